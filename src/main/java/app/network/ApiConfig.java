package app.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * APIの接続先設定
 */
public final class ApiConfig {

    /** The camera's API base URL, set from the gateway address before the API client is made. */
    public static String baseUrl = "https://127.0.0.1/";

    /**
     * System property that points the web services (every host named by a domain) at another
     * base URL, such as a stand-in on this machine: -Dlumixlab.web.url=http://127.0.0.1:8080/.
     * Unset, each request goes to the address the code gives.
     */
    public static final String WEB_URL_PROPERTY = "lumixlab.web.url";

    /** The web address with its scheme, host and port taken from the setting, if one is set. */
    public static String webUrl(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        return httpUrl == null ? url : webUrl(httpUrl).toString();
    }

    static HttpUrl webUrl(HttpUrl url) {
        String setting = System.getProperty(WEB_URL_PROPERTY);
        HttpUrl target = setting == null ? null : HttpUrl.parse(setting);
        String host = url.host();
        if (target == null || host.contains(":") || host.matches("[0-9.]+") || host.equals("localhost")) {
            return url;
        }
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    /** A shell command that ends in a web host (a reachability ping), aimed at the setting's host if one is set. */
    public static String webCommand(String command) {
        String setting = System.getProperty(WEB_URL_PROPERTY);
        HttpUrl target = setting == null ? null : HttpUrl.parse(setting);
        return target == null ? command : command.substring(0, command.lastIndexOf(' ') + 1) + target.host();
    }

    /** Interceptor of the web clients: sends each request to the address of the setting. */
    static okhttp3.Response redirectWeb(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request.newBuilder().url(webUrl(request.url())).build());
    }
}
