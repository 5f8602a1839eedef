/*
 * Wraps a single Retrofit Call as LiveData. The call is handed off the first time an observer
 * becomes active, and its outcome is posted as one CallResult holding either the response or the
 * error. Later activations don't start it again, and later observers receive the last posted
 * result.
 */
package com.prirato.sdk.core.network;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.safedk.android.internal.partials.LottieNetworkBridge;

import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallLiveData<T> extends LiveData<CallResult<T>> {

    /**
     * Needed because onActive runs each time the active observer count rises from zero to one,
     * which can happen many times.
     */
    private AtomicBoolean enqueued = new AtomicBoolean(false);

    private Call<T> call;

    public CallLiveData(Call<T> call) {
        this.call = call;
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super CallResult<T>> observer) {
        super.observe(owner, observer);
    }

    @Override
    public void observeForever(Observer<? super CallResult<T>> observer) {
        super.observeForever(observer);
    }

    @Override
    protected void onActive() {
        super.onActive();
        // The call is enqueued only once, on the first activation
        if (enqueued.compareAndSet(false, true)) {
            LottieNetworkBridge.retrofitCall_enqueue(call, new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    CallResult<T> cr = new CallResult<>();
                    cr.call = call;
                    cr.response = response;
                    // postValue is used because this callback is not guaranteed to run on the main
                    // thread, and observers are then notified on the main thread.
                    postValue(cr);
                }

                @Override
                public void onFailure(Call<T> call, Throwable throwable) {
                    CallResult<T> cr = new CallResult<>();
                    cr.call = call;
                    cr.error = throwable;
                    // Failure results leave response null, so observers tell the two cases apart
                    // by checking error.
                    postValue(cr);
                }
            });
        }
    }

}
