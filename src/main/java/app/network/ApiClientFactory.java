/*
 * Builds and caches the OkHttp clients and Retrofit instances used to reach the app's servers, and
 * turns failed calls into error beans. Each Retrofit getter takes its client from a matching
 * client getter. The API, SSL and short-timeout Retrofits share ApiConfig.baseUrl, a customised
 * Gson and a scalars converter, while the support and LUT Retrofits use fixed base URLs and
 * default Gson. The client getters for the base-URL servers share the static sSslSocketFactory and
 * sSslConfig, resetting them and calling ApiClient.setSslSocketFactory before building.
 */
package app.network;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.ResponseErrorBodyBean;
import com.zennolor.jp.lumixlab.database.AppDatabase;

import app.wifi.connect.HexUtils;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * APIの通信クライアントファクトリ
 *
 * APIを呼び出すためのクライアントインスタンスを生成する
 */
public final class ApiClientFactory {

    public static volatile ApiClientFactory sInstance;
    /**
     * Retrofit instances cached per server and timeout; they are volatile so the double-checked
     * reads outside the lock see a fully built instance.
     */
    public static volatile Retrofit sApiRetrofit;
    public static volatile Retrofit sSslRetrofit;
    public static volatile Retrofit sShortTimeoutRetrofit;
    public static volatile Retrofit sSupportRetrofit;
    public static volatile Retrofit sLutRetrofit;

    /**
     * Holds the 15-second client; both getDefaultHttpClient and getSslHttpClient write it, so it
     * keeps whichever of them ran last.
     */
    public static volatile OkHttpClient sDefaultHttpClient;
    public static volatile OkHttpClient sShortTimeoutHttpClient;
    public static volatile OkHttpClient authHttpClient;
    public static volatile OkHttpClient sLutHttpClient;

    /**
     * Shared TLS setup read by the client getters after ApiClient.setSslSocketFactory; the
     * Retrofit getters rebuild whenever either field is null. sSslConfig is passed to OkHttp as
     * the trust manager paired with the socket factory.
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
     * Turns a failed call into a ResponseErrorBodyBean. Only an HttpException whose response has
     * an error body can fill in the header. Any other throwable, or a body that is not JSON with a
     * Header object holding ResponseCode and Messages, returns the bean as first built. For
     * example, a Header with ResponseCode 401 and Messages x clears the stored auth token and
     * yields a header with code 401 and message x.
     */
    public static ResponseErrorBodyBean parseError(Throwable throwable) {
        ResponseErrorBodyBean body = new ResponseErrorBodyBean();
        if (throwable instanceof HttpException) {
            Response<?> response = ((HttpException) throwable).response();
            if (response != null) {
                ResponseBody responseBody = response.errorBody();
                if (responseBody != null) {
                    try {
                        // string() reads and closes the body, so the same error body can't be read
                        // again after this call.
                        String errorResponse = responseBody.string();
                        JSONObject jsonObject = new JSONObject(errorResponse);
                        JSONObject headerObject = jsonObject.getJSONObject("Header");
                        int responseCode = headerObject.getInt("ResponseCode");
                        // The server's own code inside the JSON header, not the HTTP status,
                        // decides whether the stored token is cleared.
                        if (401 == responseCode) {
                            LlcApplication.getContext().setAuthToken("");
                        }
                        ResponseErrorBodyBean.Header header = new ResponseErrorBodyBean.Header();
                        header.setResponseCode(responseCode);
                        header.setMessages(headerObject.getString("Messages"));

                        body.setHeader(header);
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
     * Returns true only for HTTP statuses 500 through 599: 503 gives true and 404 gives false, and
     * a non-HTTP failure such as a network IOException gives false.
     */
    public static boolean isServerError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            int code = ((HttpException) throwable).code();
            return 500 <= code && 599 >= code;
        }
        return false;
    }

    /**
     * 短めのタイムアウト時間のクライアント生成処理。最大5秒でタイムアウト
     *
     * @return 短めのタイムアウト時間を設定済みのインスタンス
     */
    public static Retrofit getShortTimeoutRetrofit() {
        // The Retrofit is rebuilt when it or either shared SSL field is null; the check is
        // repeated under the class lock so two threads don't both build it.
        if (sShortTimeoutRetrofit == null || sSslSocketFactory == null || sSslConfig == null) {
            synchronized (ApiClientFactory.class) {
                if (sShortTimeoutRetrofit == null || sSslSocketFactory == null
                        || sSslConfig == null) {
                    sShortTimeoutRetrofit = null;
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    // Replaces Gson's default modifier exclusion with the mask 128.
                    // disableHtmlEscaping writes characters such as < > & = literally instead of
                    // as unicode escapes.
                    gsonBuilder.excludeFieldsWithModifiers(128);
                    gsonBuilder.disableHtmlEscaping();
                    gsonBuilder.create();
                    Gson gson = gsonBuilder.create();

                    Retrofit.Builder build = new Retrofit.Builder();
                    OkHttpClient client = getShortTimeoutHttpClient();
                    Objects.requireNonNull(client, "client == null");
                    build.client(client);
                    build.baseUrl(ApiConfig.baseUrl);
                    // Converter order matters: Retrofit asks the factories in the order added, so
                    // String and primitive bodies go through the scalars converter as plain text
                    // and everything else falls through to Gson.
                    ScalarsConverterFactory converterFactory = ScalarsConverterFactory.create();
                    build.addConverterFactory(converterFactory);
                    GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);
                    build.addConverterFactory(gsonConverterFactory);
                    // Lets the API interface methods return RxJava 3 types such as Observable or
                    // Single.
                    build.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
                    sShortTimeoutRetrofit = build.build();
                }
            }
        }
        return sShortTimeoutRetrofit;
    }

    /**
     * Builds the LUT client. PhotoClickListener and then ApiConfig.redirectWeb run as application
     * interceptors in the order they are added. It uses 15-second connect, read and write timeouts
     * and OkHttp's default TLS setup.
     */
    public static OkHttpClient getLutHttpClient() {
        sLutHttpClient = null;
        if (sLutHttpClient == null) {
            synchronized (ApiClientFactory.class) {
                sLutHttpClient = null;
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                PhotoClickListener defaultHeaderInterceptor = new PhotoClickListener();
                builder.addInterceptor(defaultHeaderInterceptor);
                builder.addInterceptor(ApiConfig::redirectWeb);
                TimeUnit unit = TimeUnit.SECONDS;
                builder.connectTimeout(15, unit);
                builder.readTimeout(15, unit);
                builder.writeTimeout(15, unit);
                sLutHttpClient = builder.build();
            }
        }
        return sLutHttpClient;
    }

    /**
     * Uses the plain Gson converter from f9.a_2.c() and no g9 converter, unlike the instances
     * built on ApiConfig.baseUrl.
     */
    public static Retrofit getLutRetrofit() {
        sLutRetrofit = null;
        if (sLutRetrofit == null) {
            synchronized (ApiClientFactory.class) {
                if (sLutRetrofit == null) {
                    sLutRetrofit = null;
                    Retrofit.Builder build = new Retrofit.Builder();
                    OkHttpClient client = getLutHttpClient();
                    Objects.requireNonNull(client, "client == null");
                    build.client(client);
                    build.baseUrl("https://lut.vendor.example/lutapi/v2/");
                    // Only default Gson is registered, so every response is parsed as JSON, with
                    // no scalars converter for plain-text String bodies.
                    GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create();
                    build.addConverterFactory(gsonConverterFactory);
                    build.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
                    sLutRetrofit = build.build();
                }
            }
        }
        return sLutRetrofit;
    }


    /**
     * Builds a 15-second client on the shared SSL setup without a custom hostname verifier, so
     * OkHttp's default hostname check applies. It stores the client in sDefaultHttpClient, the
     * same field that getDefaultHttpClient fills.
     */
    public static synchronized OkHttpClient getSslHttpClient() {
        sDefaultHttpClient = null;
        sSslSocketFactory = null;
        sSslConfig = null;
        synchronized (ApiClientFactory.class) {
            if (sDefaultHttpClient == null
                    || sSslSocketFactory == null || sSslConfig == null) {
                sDefaultHttpClient = null;
                ApiClient.setSslSocketFactory(new ApiClient(0));

                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // The socket factory is installed only if both shared fields are non-null after
                // ApiClient.setSslSocketFactory; otherwise the client keeps OkHttp's platform TLS
                // defaults.
                if (sSslSocketFactory != null && sSslConfig != null) {
                    builder.sslSocketFactory(sSslSocketFactory, sSslConfig);
                }

                TimeUnit unit = TimeUnit.SECONDS;
                builder.connectTimeout(15, unit);
                builder.readTimeout(15, unit);
                builder.writeTimeout(15, unit);
                sDefaultHttpClient = builder.build();
            }
        }
        return sDefaultHttpClient;
    }

    /**
     * Same build and converters as getApiRetrofit, but the client comes from getSslHttpClient,
     * which sets no custom hostname verifier.
     */
    public static Retrofit getSslRetrofit() {
        if (sSslRetrofit == null || sSslSocketFactory == null || sSslConfig == null) {
            synchronized (ApiClientFactory.class) {
                if (sSslRetrofit == null || sSslSocketFactory == null || sSslConfig == null) {
                    sSslRetrofit = null;
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.excludeFieldsWithModifiers(128);
                    gsonBuilder.disableHtmlEscaping();
                    gsonBuilder.create();
                    Gson gson = gsonBuilder.create();

                    Retrofit.Builder build = new Retrofit.Builder();
                    OkHttpClient client = getSslHttpClient();
                    Objects.requireNonNull(client, "client == null");
                    build.client(client);
                    build.baseUrl(ApiConfig.baseUrl);
                    ScalarsConverterFactory converterFactory = ScalarsConverterFactory.create();
                    build.addConverterFactory(converterFactory);
                    GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);
                    build.addConverterFactory(gsonConverterFactory);
                    build.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
                    sSslRetrofit = build.build();
                }
            }
        }
        return sSslRetrofit;
    }

    /**
     * Same steps as getDefaultHttpClient, except that each timeout is 5 seconds and the hostname
     * verifier is UpdateDialogFragment(1) instead of (0).
     */
    public static synchronized OkHttpClient getShortTimeoutHttpClient() {
        sShortTimeoutHttpClient = null;
        sSslSocketFactory = null;
        sSslConfig = null;
        synchronized (ApiClientFactory.class) {
            if (sShortTimeoutHttpClient == null
                    || sSslSocketFactory == null || sSslConfig == null) {
                sShortTimeoutHttpClient = null;
                ApiClient.setSslSocketFactory(new ApiClient(0));

                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                if (sSslSocketFactory != null && sSslConfig != null) {
                    builder.sslSocketFactory(sSslSocketFactory, sSslConfig);
                    UpdateDialogFragment hostnameVerifier = new UpdateDialogFragment(1);
                    builder.hostnameVerifier(hostnameVerifier);
                }

                TimeUnit unit = TimeUnit.SECONDS;
                // Connect, read and write are each limited to 5 seconds separately, so one call
                // with slow phases can take longer than 5 seconds in total.
                builder.connectTimeout(5, unit);
                builder.readTimeout(5, unit);
                builder.writeTimeout(5, unit);
                sShortTimeoutHttpClient = builder.build();
            }
        }
        return sShortTimeoutHttpClient;
    }

    /**
     * Builds the main 15-second client. After ApiClient.setSslSocketFactory, and only when both
     * shared fields are set, it installs the shared socket factory with sSslConfig and the
     * UpdateDialogFragment(0) hostname verifier.
     */
    public static synchronized OkHttpClient getDefaultHttpClient() {
        sDefaultHttpClient = null;
        sSslSocketFactory = null;
        sSslConfig = null;
        synchronized (ApiClientFactory.class) {
            if (sDefaultHttpClient == null
                    || sSslSocketFactory == null || sSslConfig == null) {
                sDefaultHttpClient = null;
                ApiClient.setSslSocketFactory(new ApiClient(0));

                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                if (sSslSocketFactory != null && sSslConfig != null) {
                    builder.sslSocketFactory(sSslSocketFactory, sSslConfig);
                    UpdateDialogFragment hostnameVerifier = new UpdateDialogFragment(0);
                    builder.hostnameVerifier(hostnameVerifier);
                }

                TimeUnit unit = TimeUnit.SECONDS;
                builder.connectTimeout(15, unit);
                builder.readTimeout(15, unit);
                builder.writeTimeout(15, unit);
                sDefaultHttpClient = builder.build();
            }
        }
        return sDefaultHttpClient;
    }

    /**
     * Builds the support-server client once and reuses it while authHttpClient stays non-null. The
     * two strings are Base64-decoded to ASCII, joined as name:password and re-encoded for
     * AuthInterceptor, which runs before ApiConfig.redirectWeb.
     */
    public static OkHttpClient getAuthHttpClient() {
        if (authHttpClient == null) {
            synchronized (ApiClientFactory.class) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                final String basicLogin =
                        HexUtils.bytesToAscii(
                                Base64.decode("c3ViLWF2Y3dlYg==", Base64.DEFAULT));
                final String basicPass =
                        HexUtils.bytesToAscii(
                                Base64.decode("MXFheg==", Base64.DEFAULT));
                String credentials = basicLogin + ":" + basicPass;
                // NO_WRAP keeps the encoded value on one line, with no trailing newline that would
                // break an HTTP header value.
                String basic = Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
                TimeUnit unit = TimeUnit.SECONDS;
                builder.connectTimeout(15, unit);
                AuthInterceptor authInterceptor = new AuthInterceptor(basic);
                builder.addInterceptor(authInterceptor);
                builder.addInterceptor(ApiConfig::redirectWeb);
                builder.readTimeout(15, unit);
                builder.writeTimeout(15, unit);
                authHttpClient = builder.build();
            }
        }
        return authHttpClient;
    }

    /**
     * Builds the support Retrofit on the authenticated client. It registers default Gson only, so
     * it gets none of the scalars conversion or HTML-escaping change that the base-URL Retrofits
     * use.
     */
    public static Retrofit getSupportRetrofit() {
        if (sSupportRetrofit == null) {
            synchronized (ApiClientFactory.class) {
                if (sSupportRetrofit == null) {
                    sSupportRetrofit = null;
                    Retrofit.Builder build = new Retrofit.Builder();
                    OkHttpClient client = getAuthHttpClient();
                    Objects.requireNonNull(client, "client == null");
                    build.client(client);
                    build.baseUrl("https://support.vendor.example/software/app/");
                    GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create();
                    build.addConverterFactory(gsonConverterFactory);
                    build.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
                    sSupportRetrofit = build.build();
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
    public static Retrofit getApiRetrofit() {
        // Rebuilt when the instance or either shared SSL field is null. The client comes from
        // getDefaultHttpClient, which resets those fields and calls ApiClient.setSslSocketFactory
        // before building.
        if (sApiRetrofit == null || sSslSocketFactory == null || sSslConfig == null) {
            synchronized (ApiClientFactory.class) {
                if (sApiRetrofit == null || sSslSocketFactory == null || sSslConfig == null) {
                    sApiRetrofit = null;
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.excludeFieldsWithModifiers(128);
                    gsonBuilder.disableHtmlEscaping();
                    gsonBuilder.create();
                    Gson gson = gsonBuilder.create();

                    Retrofit.Builder build = new Retrofit.Builder();
                    OkHttpClient client = getDefaultHttpClient();
                    Objects.requireNonNull(client, "client == null");
                    build.client(client);
                    build.baseUrl(ApiConfig.baseUrl);
                    ScalarsConverterFactory converterFactory = ScalarsConverterFactory.create();
                    build.addConverterFactory(converterFactory);
                    GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);
                    build.addConverterFactory(gsonConverterFactory);
                    build.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
                    sApiRetrofit = build.build();
                }
            }
        }
        return sApiRetrofit;
    }
}
