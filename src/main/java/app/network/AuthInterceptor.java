package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Adds the Basic authorization header to every request of the support site's client. */
public final class AuthInterceptor implements Interceptor {

    public final String basic;

    public AuthInterceptor(String basic) {
        this.basic = basic;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Basic " + basic).build());
    }
}
