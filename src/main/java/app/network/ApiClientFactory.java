package app.network;

import U6.G0_2;
import U6.q0_2;
import U6.s0_2;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.ResponseErrorBodyBean;
import com.zennolor.jp.lumixlab.database.AppDatabase;

import d9.t0_2;
import d9.v0_2;
import d9.w0_2;
import d9.x_2;

import app.wifi.connect.HexUtils;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * APIの通信クライアントファクトリ
 *
 * APIを呼び出すためのクライアントインスタンスを生成する
 */
public final class ApiClientFactory {

    public static volatile ApiClientFactory sInstance;
    public static volatile w0_2 sApiRetrofit;
    public static volatile w0_2 sSslRetrofit;
    public static volatile w0_2 sShortTimeoutRetrofit;
    public static volatile w0_2 sSupportRetrofit;
    public static volatile w0_2 sLutRetrofit;

    /**
     * sDefaultHttpClient is written by both getSslHttpClient and getDefaultHttpClient, so it holds
     * whichever of the two clients was built last.
     */
    public static volatile s0_2 sDefaultHttpClient;
    public static volatile s0_2 sShortTimeoutHttpClient;
    public static volatile s0_2 authHttpClient;
    public static volatile s0_2 sLutHttpClient;

    /**
     * The client getters install the socket factory only when both SSL fields are non-null. The
     * API, SSL and short-timeout Retrofit getters rebuild whenever either field is null.
     */
    public static SSLSocketFactory sSslSocketFactory;
    public static IndexAction sSslConfig;

    /**
     * インスタンス取得
     *
     * @return クライアントファクトリ
     */
    public static ApiClientFactory getInstance() {
        sInstance = null;
        if (sInstance == null) {
            synchronized (AppDatabase.class) {
                if (sInstance == null) {
                    sInstance = new ApiClientFactory();
                }
            }
        }
        return sInstance;
    }

    /**
     * Reads an error body shaped as {"Header": {"ResponseCode": n, "Messages": s}} from an x_2
     * throwable. In these cases it returns an empty bean with no header and without setting
     * resultSuccess: any other throwable, a missing response or body, or a body that fails to read
     * or parse.
     */
    public static ResponseErrorBodyBean parseError(Throwable throwable) {
        ResponseErrorBodyBean body = new ResponseErrorBodyBean();
        if (throwable instanceof x_2) {
            t0_2 response = ((x_2) throwable).x;
            if (response != null) {
                G0_2 responseBody = response.c;
                if (responseBody != null) {
                    try {
                        String errorResponse = responseBody.t();
                        JSONObject jsonObject = new JSONObject(errorResponse);
                        JSONObject headerObject = jsonObject.getJSONObject("Header");
                        int responseCode = headerObject.getInt("ResponseCode");
                        // A ResponseCode of 401 in the body clears the stored auth token to an
                        // empty string before the header is filled in.
                        if (401 == responseCode) {
                            LlcApplication.getContext().setAuthToken("");
                        }
                        ResponseErrorBodyBean.Header header = new ResponseErrorBodyBean.Header();
                        header.setResponseCode(responseCode);
                        header.setMessages(headerObject.getString("Messages"));

                        body.setHeader(header);
                        // resultSuccess is set only after the header was parsed, so callers can
                        // use it to tell whether a header was set.
                        body.setResultSuccess(true);
                    } catch (IOException | JSONException e) {
                        // 解析できない場合はヘッダなしのまま返す
                    }
                }
            }
        }
        return body;
    }

    /**
     * True only when the code in field q is from 500 to 599 inclusive: 503 gives true, while 499
     * and 600 give false. Any throwable that is not x_2 gives false.
     */
    public static boolean isServerError(Throwable throwable) {
        if (throwable instanceof x_2) {
            int code = ((x_2) throwable).q;
            return 500 <= code && 599 >= code;
        }
        return false;
    }

    /**
     * 短めのタイムアウト時間のクライアント生成処理。最大5秒でタイムアウト
     *
     * @return 短めのタイムアウト時間を設定済みのインスタンス
     */
    public static w0_2 getShortTimeoutRetrofit() {
        // Also rebuilt when either SSL field is null, because getShortTimeoutHttpClient clears
        // those fields on every call. The new instance then carries a newly built client.
        if (sShortTimeoutRetrofit == null || sSslSocketFactory == null || sSslConfig == null) {
            synchronized (ApiClientFactory.class) {
                if (sShortTimeoutRetrofit == null || sSslSocketFactory == null
                        || sSslConfig == null) {
                    sShortTimeoutRetrofit = null;
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.b(128);
                    gsonBuilder.m = false;
                    gsonBuilder.a();
                    Gson gson = gsonBuilder.a();

                    v0_2 build = new v0_2();
                    // Builds a fresh client on every call, which re-runs the SSL setup and applies
                    // the 5-second timeouts.
                    s0_2 client = getShortTimeoutHttpClient();
                    Objects.requireNonNull(client, "client == null");
                    build.b = client;
                    build.b(ApiConfig.API_END_POINT);
                    g9.k_2 converterFactory = g9.k_2.c();
                    build.d.add(converterFactory);
                    f9.a_2 gsonConverterFactory = f9.a_2.d(gson);
                    build.d.add(gsonConverterFactory);
                    build.a(e9.l_2.b());
                    sShortTimeoutRetrofit = build.c();
                }
            }
        }
        return sShortTimeoutRetrofit;
    }

    /**
     * Builds a new client with 15-second timeouts on each call. PhotoClickListener is the only
     * interceptor added here.
     */
    public static s0_2 getLutHttpClient() {
        sLutHttpClient = null;
        if (sLutHttpClient == null) {
            synchronized (ApiClientFactory.class) {
                sLutHttpClient = null;
                q0_2 builder = new q0_2();
                PhotoClickListener defaultHeaderInterceptor = new PhotoClickListener();
                builder.c.add(defaultHeaderInterceptor);
                TimeUnit unit = TimeUnit.SECONDS;
                builder.a(15, unit);
                builder.b(15, unit);
                builder.d(15, unit);
                sLutHttpClient = new s0_2(builder);
            }
        }
        return sLutHttpClient;
    }

    /**
     * Uses the plain Gson converter from f9.a_2.c() and no g9 converter, unlike the instances
     * built on ApiConfig.API_END_POINT.
     */
    public static w0_2 getLutRetrofit() {
        sLutRetrofit = null;
        if (sLutRetrofit == null) {
            synchronized (ApiClientFactory.class) {
                if (sLutRetrofit == null) {
                    sLutRetrofit = null;
                    v0_2 build = new v0_2();
                    s0_2 client = getLutHttpClient();
                    Objects.requireNonNull(client, "client == null");
                    build.b = client;
                    build.b("https://lut.vendor.example/lutapi/v2/");
                    f9.a_2 gsonConverterFactory = f9.a_2.c();
                    build.d.add(gsonConverterFactory);
                    build.a(e9.l_2.b());
                    sLutRetrofit = build.c();
                }
            }
        }
        return sLutRetrofit;
    }


    /**
     * Clears the cached client and SSL fields first, so every call re-runs
     * ApiClient.setSslSocketFactory and builds a new client. No hostname verifier is set here,
     * unlike getDefaultHttpClient.
     */
    public static s0_2 getSslHttpClient() {
        sDefaultHttpClient = null;
        sSslSocketFactory = null;
        sSslConfig = null;
        synchronized (ApiClientFactory.class) {
            if (sDefaultHttpClient == null
                    || sSslSocketFactory == null || sSslConfig == null) {
                sDefaultHttpClient = null;
                // The SSL fields are read after this call. If either is still null, this method
                // gives the builder no socket factory.
                ApiClient.setSslSocketFactory(new ApiClient(0));

                q0_2 builder = new q0_2();
                if (sSslSocketFactory != null && sSslConfig != null) {
                    builder.c(sSslSocketFactory, sSslConfig);
                }

                TimeUnit unit = TimeUnit.SECONDS;
                builder.a(15, unit);
                builder.b(15, unit);
                builder.d(15, unit);
                sDefaultHttpClient = new s0_2(builder);
            }
        }
        return sDefaultHttpClient;
    }

    public static w0_2 getSslRetrofit() {
        // Rebuilt when the cached instance or either SSL field is null, using a client newly built
        // by getSslHttpClient.
        if (sSslRetrofit == null || sSslSocketFactory == null || sSslConfig == null) {
            synchronized (ApiClientFactory.class) {
                if (sSslRetrofit == null || sSslSocketFactory == null || sSslConfig == null) {
                    sSslRetrofit = null;
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.b(128);
                    gsonBuilder.m = false;
                    gsonBuilder.a();
                    Gson gson = gsonBuilder.a();

                    v0_2 build = new v0_2();
                    s0_2 client = getSslHttpClient();
                    Objects.requireNonNull(client, "client == null");
                    build.b = client;
                    build.b(ApiConfig.API_END_POINT);
                    g9.k_2 converterFactory = g9.k_2.c();
                    build.d.add(converterFactory);
                    f9.a_2 gsonConverterFactory = f9.a_2.d(gson);
                    build.d.add(gsonConverterFactory);
                    build.a(e9.l_2.b());
                    sSslRetrofit = build.c();
                }
            }
        }
        return sSslRetrofit;
    }

    /**
     * Same flow as getDefaultHttpClient, but with 5-second timeouts and UpdateDialogFragment(1) as
     * the hostname verifier.
     */
    public static s0_2 getShortTimeoutHttpClient() {
        sShortTimeoutHttpClient = null;
        sSslSocketFactory = null;
        sSslConfig = null;
        synchronized (ApiClientFactory.class) {
            if (sShortTimeoutHttpClient == null
                    || sSslSocketFactory == null || sSslConfig == null) {
                sShortTimeoutHttpClient = null;
                ApiClient.setSslSocketFactory(new ApiClient(0));

                q0_2 builder = new q0_2();
                if (sSslSocketFactory != null && sSslConfig != null) {
                    builder.c(sSslSocketFactory, sSslConfig);
                    UpdateDialogFragment hostnameVerifier = new UpdateDialogFragment(1);
                    if (!hostnameVerifier.equals(builder.s)) {
                        builder.z = null;
                    }
                    builder.s = hostnameVerifier;
                }

                TimeUnit unit = TimeUnit.SECONDS;
                builder.a(5, unit);
                builder.b(5, unit);
                builder.d(5, unit);
                sShortTimeoutHttpClient = new s0_2(builder);
            }
        }
        return sShortTimeoutHttpClient;
    }

    /**
     * Clears the cached client and SSL fields first, so every call re-runs the SSL setup. It
     * returns a new 15-second client with UpdateDialogFragment(0) as the hostname verifier.
     */
    public static s0_2 getDefaultHttpClient() {
        sDefaultHttpClient = null;
        sSslSocketFactory = null;
        sSslConfig = null;
        synchronized (ApiClientFactory.class) {
            if (sDefaultHttpClient == null
                    || sSslSocketFactory == null || sSslConfig == null) {
                sDefaultHttpClient = null;
                ApiClient.setSslSocketFactory(new ApiClient(0));

                q0_2 builder = new q0_2();
                if (sSslSocketFactory != null && sSslConfig != null) {
                    builder.c(sSslSocketFactory, sSslConfig);
                    UpdateDialogFragment hostnameVerifier = new UpdateDialogFragment(0);
                    if (!hostnameVerifier.equals(builder.s)) {
                        builder.z = null;
                    }
                    builder.s = hostnameVerifier;
                }

                TimeUnit unit = TimeUnit.SECONDS;
                builder.a(15, unit);
                builder.b(15, unit);
                builder.d(15, unit);
                sDefaultHttpClient = new s0_2(builder);
            }
        }
        return sDefaultHttpClient;
    }

    /**
     * Built on the first call and reused afterwards. AuthInterceptor is added to the builder's
     * list c with the encoded credential.
     */
    public static s0_2 getAuthHttpClient() {
        if (authHttpClient == null) {
            synchronized (ApiClientFactory.class) {
                q0_2 builder = new q0_2();
                final String basicLogin =
                        HexUtils.bytesToAscii(
                                Base64.decode("c3ViLWF2Y3dlYg==", Base64.DEFAULT));
                final String basicPass =
                        HexUtils.bytesToAscii(
                                Base64.decode("MXFheg==", Base64.DEFAULT));
                String credentials = basicLogin + ":" + basicPass;
                // The login and password are joined as login:password and Base64-encoded with
                // NO_WRAP, so no line break ends up in the value. For example, "a" and "b" give
                // "YTpi".
                String basic = Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
                TimeUnit unit = TimeUnit.SECONDS;
                builder.a(15, unit);
                AuthInterceptor authInterceptor = new AuthInterceptor(basic);
                builder.c.add(authInterceptor);
                builder.b(15, unit);
                builder.d(15, unit);
                authHttpClient = new s0_2(builder);
            }
        }
        return authHttpClient;
    }

    /**
     * Built once with the auth client and the plain Gson converter; later calls return the cached
     * instance.
     */
    public static w0_2 getSupportRetrofit() {
        if (sSupportRetrofit == null) {
            synchronized (ApiClientFactory.class) {
                if (sSupportRetrofit == null) {
                    sSupportRetrofit = null;
                    v0_2 build = new v0_2();
                    s0_2 client = getAuthHttpClient();
                    Objects.requireNonNull(client, "client == null");
                    build.b = client;
                    build.b("https://support.vendor.example/software/app/");
                    f9.a_2 gsonConverterFactory = f9.a_2.c();
                    build.d.add(gsonConverterFactory);
                    build.a(e9.l_2.b());
                    sSupportRetrofit = build.c();
                }
            }
        }
        return sSupportRetrofit;
    }

    /**
     * デフォルトクライアント生成処理
     *
     * @return デフォルトインスタンス
     */
    public static w0_2 getApiRetrofit() {
        // Rebuilt when the cached instance or either SSL field is null, using a client newly built
        // by getDefaultHttpClient.
        if (sApiRetrofit == null || sSslSocketFactory == null || sSslConfig == null) {
            synchronized (ApiClientFactory.class) {
                if (sApiRetrofit == null || sSslSocketFactory == null || sSslConfig == null) {
                    sApiRetrofit = null;
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.b(128);
                    gsonBuilder.m = false;
                    gsonBuilder.a();
                    Gson gson = gsonBuilder.a();

                    v0_2 build = new v0_2();
                    s0_2 client = getDefaultHttpClient();
                    Objects.requireNonNull(client, "client == null");
                    build.b = client;
                    build.b(ApiConfig.API_END_POINT);
                    g9.k_2 converterFactory = g9.k_2.c();
                    build.d.add(converterFactory);
                    f9.a_2 gsonConverterFactory = f9.a_2.d(gson);
                    build.d.add(gsonConverterFactory);
                    build.a(e9.l_2.b());
                    sApiRetrofit = build.c();
                }
            }
        }
        return sApiRetrofit;
    }
}
