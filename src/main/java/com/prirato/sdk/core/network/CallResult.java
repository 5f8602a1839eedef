/*
 * Outcome of one call: response on reply or error on failure, plus the call.
 */
package com.prirato.sdk.core.network;

import retrofit2.Call;
import retrofit2.Response;

class CallResult<T> {
    Response<T> response;
    Throwable error;
    Call<T> call;
}
