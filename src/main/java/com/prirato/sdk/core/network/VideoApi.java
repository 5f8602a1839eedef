/*
 * Declares two GET endpoints relative to the API base URL, each returning a wrapped list of
 * MediaObject. The arguments become the vid, tag and last query parameters.
 */
package com.prirato.sdk.core.network;

import com.dalroria.tube.video.ui.video.tab.MediaObject;
import com.prirato.sdk.core.bu.ResponseWrapper;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VideoApi {

    @GET("v/recommend")
    Call<ResponseWrapper<List<MediaObject>>> getRecommendations(@Query("vid") String vid);

    @GET("v/more")
    Call<ResponseWrapper<List<MediaObject>>> getMoreMedia(@Query("tag") String tag, @Query("last") String last);
}
