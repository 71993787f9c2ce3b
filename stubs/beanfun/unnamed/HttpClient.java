// Stand-in for a part of the beanfun (Dorlelio) login SDK that the repo lacks, written from the
// callers in unnamed/ and tw/dorlelio/. Sign-in is not rebuilt; this piece only lets that code run.
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;

/** The app's HTTP client: names the SDK version and the app package in its requests. */
public class HttpClient extends ApiHttpClient {
    private final String userAgent;

    public HttpClient(Context context, String sdkVersion) {
        this.userAgent = context.getPackageName() + " beanfunsdk/" + sdkVersion;
    }

    @Override
    protected HttpURLConnection open(Uri uri) throws IOException {
        HttpURLConnection connection = super.open(uri);
        connection.setRequestProperty("User-Agent", userAgent);
        return connection;
    }
}
