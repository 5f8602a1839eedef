/*
 * Turns Retrofit's two callbacks into onSuccess, onError and onFinish, where onFinish runs once
 * after either outcome.
 */
package com.prirato.sdk.core.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<T> implements Callback<T> {
    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        // A null body, as for a non-2xx status, goes to onFailure with a NullPointerException, so
        // subclasses handle it in onError.
        T body = response.body();
        if (body != null) {
            onSuccess(call, body);
            onFinish();
        } else {
            onFailure(call, new NullPointerException("Check your network~"));
        }
    }

    public abstract void onSuccess(Call<T> call, T t);

    public void onError(Call<T> call, Throwable t) {
    }

    public void onFinish() {
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        onError(call, t);
        onFinish();
    }
}
