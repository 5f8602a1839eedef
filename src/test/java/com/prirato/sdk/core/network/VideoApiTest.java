/*
 * Calls the app's Retrofit video service against the local backend and checks which media ids it
 * returns. The list call pages by the last id seen and can be filtered by category. The
 * recommendations call returns the videos that share tags with a given one. Ids are compared as
 * ordered lists, so both contents and order are checked.
 */
package com.prirato.sdk.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalroria.tube.video.ui.video.tab.MediaObject;
import com.prirato.sdk.core.bu.ResponseWrapper;

import local.backend.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The video API through the app's Retrofit client against the local backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoApiTest {
    /**
     * The backend's base URL, kept so the test can check the absolute media URLs built from it.
     */
    private static String baseUrl;

    @BeforeClass
    public static void startBackend() {
        baseUrl = TestBackend.start();
    }

    @Test
    public void videoListPagesOnFromTheLastId() throws Exception {
        // An empty category and an empty last id give the first page of four.
        List<MediaObject> first = ApiClient.getService().getMoreMedia("", "").execute().body().data;
        assertEquals(ids("v001", "v002", "v003", "v004"), ids(first));
        // A media URL is the base URL followed by "media/" and the video id.
        assertEquals(baseUrl + "media/v001", first.get(0).mediaUrl);

        // Passing the last id of a page, v004, returns the four ids after it.
        List<MediaObject> next = ApiClient.getService().getMoreMedia("", first.get(3).id).execute().body().data;
        assertEquals(ids("v005", "v006", "v007", "v008"), ids(next));
        List<MediaObject> end = ApiClient.getService().getMoreMedia("", "v008").execute().body().data;
        // There is nothing after v008, so the result is an empty list and not null.
        assertTrue(end.isEmpty());

        List<MediaObject> cooking = ApiClient.getService().getMoreMedia("cooking", "").execute().body().data;
        // The category filter keeps only the cooking videos, in id order.
        assertEquals(ids("v003", "v004", "v007"), ids(cooking));
    }

    @Test
    public void relatedVideosShareATagMostSharedFirst() throws Exception {
        ResponseWrapper<List<MediaObject>> related = ApiClient.getService().getRecommendations("v008").execute().body();
        // Code 0 marks a successful response wrapper.
        assertEquals(0, related.code);
        // v008 is travel, morning, relax: v001 (morning), v004 (morning), v005 (relax), v006 (relax), v007 (travel)
        assertEquals(ids("v001", "v004", "v005", "v006", "v007"), ids(related.data));
        assertEquals(ids("v002", "v004", "v006", "v008"), ids(ApiClient.getService().getRecommendations("v001").execute().body().data));
    }

    private static List<String> ids(String... ids) {
        return List.of(ids);
    }

    /**
     * Reduces the media to their ids, keeping their order, so that whole lists can be compared
     * with one assertEquals.
     */
    private static List<String> ids(List<MediaObject> list) {
        List<String> ids = new ArrayList<>();
        for (MediaObject media : list) {
            ids.add(media.id);
        }
        return ids;
    }
}
