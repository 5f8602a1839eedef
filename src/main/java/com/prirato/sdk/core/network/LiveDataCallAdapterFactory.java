/*
 * Lets a Retrofit interface method declare CallLiveData<T> as its return type. The factory claims
 * only that raw type and reports T as the body type for Gson. It wraps each Call in a new
 * CallLiveData. Other return types get null, so Retrofit tries its other adapters.
 */
package com.prirato.sdk.core.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

class LiveDataCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != CallLiveData.class) {
            return null;
        }

        // Index 0 is the T of CallLiveData<T>. A raw CallLiveData without a type argument fails
        // this cast.
        Type type = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new LiveDataCallAdapter<Object>(type);
    }

    private class LiveDataCallAdapter<R> implements CallAdapter {
        private Type type;

        LiveDataCallAdapter(Type type) {
            this.type = type;
        }

        @Override
        public Type responseType() {
            return type;
        }

        @Override
        public Object adapt(Call call) {
            return toLiveData(call);
        }

        public CallLiveData<R> toLiveData(Call<R> call) {
            return new CallLiveData<>(call);
        }
    }
}
