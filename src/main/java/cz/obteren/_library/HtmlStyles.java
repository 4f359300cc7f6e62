package cz.obteren._library;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the dictionary pages over HTTP and gives the style block put before each page shown.
 */
public class HtmlStyles {
    /**
     * Null until init succeeds. While it is null, fetchHtml sends no User-Agent header at all.
     */
    private static String userAgent = null;
    private static String styleHeader = null;

    /**
     * Builds the User-Agent sent with every request from the app's package name and version.
     */
    public static void init(Context context) {
        // A failure here is only printed, so userAgent keeps its earlier value and requests still
        // go out.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            userAgent = context.getString(StringIds.template_user_agent, info.packageName, info.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * HTTP GET of the URL, the body as text. Any failure, or an answer other than 200, throws
     * LibraryException.
     */
    public static String fetchHtml(String url) throws LibraryException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            // getResponseCode sends the request. Any status but 200, even another 2xx, is refused
            // before the body is read.
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new LibraryException("Invalid response from server: " + status);
            }
            InputStream input = connection.getInputStream();
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                content.write(buffer, 0, read);
            }
            input.close();
            // The body is decoded as UTF-8, whatever charset the server names.
            return new String(content.toByteArray(), "UTF-8");
        } catch (IOException e) {
            throw new LibraryException("Problem communicating with API", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The style block for the dictionary view, whose background is black, so the text is light.
     */
    public static String getStyleHeader() {
        // Built on first use and then kept, so the same string comes back until reset.
        if (styleHeader == null) {
            styleHeader = "<style type=\"text/css\">body { background-color: #000000; color: #e8e8e8; }"
                    + " b { color: #ffffff; } i { color: #ffb060; } a { color: #80c0ff; }</style>";
        }
        return styleHeader;
    }

    /**
     * Drops the built style block, so the next getStyleHeader builds it anew.
     */
    public static void reset() {
        styleHeader = null;
    }
}
