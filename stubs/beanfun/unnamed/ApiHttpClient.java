// Stand-in for a part of the beanfun (Dorlelio) login SDK that the repo lacks, written from the
// callers in unnamed/ and tw/dorlelio/. Sign-in is not rebuilt; this piece only lets that code run.
// Plain HttpURLConnection calls with JSON bodies.
package unnamed;

import android.net.Uri;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class ApiHttpClient {
    public final Gson responseMapper = new Gson();

    public HttpURLConnection openGetConnection(Uri uri) throws IOException {
        HttpURLConnection connection = open(uri);
        connection.setRequestMethod("GET");
        return connection;
    }

    public HttpURLConnection openPostConnection(Uri uri) throws IOException {
        HttpURLConnection connection = open(uri);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        return connection;
    }

    protected HttpURLConnection open(Uri uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setRequestProperty("Accept", "application/json");
        return connection;
    }

    public static void setHeaders(HttpURLConnection connection, Map<String, String> headers) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
    }

    public void writeBody(HttpURLConnection connection, String body) throws IOException {
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A 2xx answer is mapped onto the given class; any other is a server error with its body. */
    public static <T> ApiResponse<T> readResponse(HttpURLConnection connection, Class<T> type,
            Gson mapper) throws IOException {
        int status = connection.getResponseCode();
        boolean ok = status >= 200 && status < 300;
        String body = readAll(ok ? connection.getInputStream() : connection.getErrorStream());
        if (!ok) {
            return ApiResponse.failure(ApiErrorType.SERVER_ERROR, new ApiError(status, body));
        }
        return ApiResponse.success(mapper.fromJson(body, type));
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
