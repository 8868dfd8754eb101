package l.f.i;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Stand-in for the HTTP library's request: t(key, value) adds a parameter (to the query of a GET,
 * to the form body of a POST), e() makes the request off the main thread and emits the body; a
 * failed request is an error. The system property "server.url", when set (as "http://host:port"),
 * replaces scheme, host and port of every URL.
 */
public final class t {
    private final String method;
    private final String url;
    private final StringBuilder params = new StringBuilder();

    t(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public t t(String key, Object value) {
        if (params.length() > 0) {
            params.append('&');
        }
        params.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8));
        return this;
    }

    public Observable<String> e() {
        return Observable.fromCallable(this::execute).subscribeOn(Schedulers.io());
    }

    private String execute() throws IOException {
        URL target = new URL(url);
        String server = System.getProperty("server.url");
        if (server != null) {
            target = new URL(new URL(server), target.getFile());
        }
        boolean get = method.equals("GET");
        if (get && params.length() > 0) {
            target = new URL(target + (target.getQuery() == null ? "?" : "&") + params);
        }
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        connection.setRequestMethod(method);
        if (!get) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(params.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = connection.getResponseCode();
        if (code >= 400) {
            throw new IOException("HTTP " + code + " from " + target);
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString(StandardCharsets.UTF_8);
        }
    }
}
