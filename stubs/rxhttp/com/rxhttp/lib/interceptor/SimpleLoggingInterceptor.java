/*
 * Stand-in for SimpleLoggingInterceptor of the rxhttp library, which no registry serves: logs
 * each request and response through OkHttp's logging interceptor.
 */
package com.rxhttp.lib.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class SimpleLoggingInterceptor implements Interceptor {
    private final HttpLoggingInterceptor delegate;

    public SimpleLoggingInterceptor(HttpLoggingInterceptor.Logger logger) {
        delegate = new HttpLoggingInterceptor(logger).setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
