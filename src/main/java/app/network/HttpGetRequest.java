/*
 * Performs one HTTPS GET. The stored URL is extended with URL-encoded query parameters, the
 * request is sent with any entries put into the headers map, and the response code and body text
 * are returned together. buildQueryUrl is static, and execute calls it before opening the
 * connection.
 */
package app.network;

import a4.d_2;

import android.util.Log;

import androidx.fragment.app.e1_2;

import com.google.android.gms.internal.ads.an1;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest {

  public final HashMap headers;

  public final Map<String, String> params;

  public final String url;

  /**
   * headers starts empty and is public, so callers add entries to it before execute(); params
   * keeps the same map object that was passed in.
   */
  public HttpGetRequest(String str, HashMap params) {
    this.url = str;
    this.params = params;
    this.headers = new HashMap();
  }

  // Appends the URL-encoded query parameters to the given URL.
  public static String buildQueryUrl(String str, Map params) throws UnsupportedEncodingException {
    StringBuilder sb = new StringBuilder();
    Iterator it = params.entrySet().iterator();
    // The first entry is read before any hasNext check, so params must contain at least one entry.
    Map.Entry entry = (Map.Entry) it.next();
    sb.append((String) entry.getKey());
    sb.append("=");
    // Keys go in unencoded, values are UTF-8 URL-encoded, and a null value leaves just "key=". For
    // example, {q="a b", n=null} gives q=a+b&n= in the map's iteration order.
    sb.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");
    while (it.hasNext()) {
      Map.Entry entry2 = (Map.Entry) it.next();
      sb.append("&");
      sb.append((String) entry2.getKey());
      sb.append("=");
      sb.append(entry2.getValue() != null ? URLEncoder.encode((String) entry2.getValue(), "UTF-8") : "");
    }
    String sb3 = sb.toString();
    if (sb3.isEmpty()) {
      return str;
    }
    if (str.contains("?")) {
      return d_2.f(str, !str.endsWith("&") ? "&".concat(sb3) : sb3);
    }
    return e1_2.h(str, "?", sb3);
  }

  public final an1 execute() throws IOException {
    String responseBody = null;
    InputStream inputStream = null;
    HttpsURLConnection httpsURLConnection = null;
    int responseCode;
    try {
      String buildQueryUrl = buildQueryUrl(this.url, this.params);
      String logMessage = "GET Request URL: " + buildQueryUrl;
      if (Log.isLoggable("FirebaseCrashlytics", 2)) {
        Log.v("FirebaseCrashlytics", logMessage, null);
      }
      // The cast requires an https URL; an http URL yields a connection of another class, and the
      // cast then throws ClassCastException.
      httpsURLConnection = (HttpsURLConnection) new URL(buildQueryUrl).openConnection();
      httpsURLConnection.setReadTimeout(10000);
      httpsURLConnection.setConnectTimeout(10000);
      httpsURLConnection.setRequestMethod("GET");
      // Headers have to be added before connect(), which is why this loop comes first.
      for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
        httpsURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
      }
      httpsURLConnection.connect();
      responseCode = httpsURLConnection.getResponseCode();
      // For an error status, getInputStream throws IOException, so the catch block runs and no
      // result object is made.
      inputStream = httpsURLConnection.getInputStream();
      if (inputStream != null) {
        Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        char[] buffer = new char[8192];
        StringBuilder sb = new StringBuilder();
        int read;
        while ((read = reader.read(buffer)) != -1) {
          sb.append(buffer, 0, read);
        }
        responseBody = sb.toString();
      }
    } catch (Throwable th) {
      // Both cleanup steps also run on failure, before the exception is rethrown unchanged.
      if (inputStream != null) {
        inputStream.close();
      }
      if (httpsURLConnection != null) {
        httpsURLConnection.disconnect();
      }
      throw th;
    }
    if (inputStream != null) {
      inputStream.close();
    }
    httpsURLConnection.disconnect();
    return new an1(responseCode, responseBody);
  }

}
