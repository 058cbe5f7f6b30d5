// Stand-in for App Inventor's Web: a real HTTP GET with java.net, answered on the calling thread.
package com.google.appinventor.components.runtime;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Web extends AbstractComponent {
   String url = "";
   int timeout;

   public Web(Form container) {
      super(container);
   }

   public void Url(String url) {
      this.url = url;
   }

   /** Connect and read timeout in milliseconds; 0 waits for ever. */
   public void Timeout(int millis) {
      timeout = millis;
   }

   /** Fires GotText(url, responseCode, responseType, responseContent); a connection error goes to the caller. */
   public void Get() throws IOException {
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      connection.setConnectTimeout(timeout);
      connection.setReadTimeout(timeout);
      // Blocks the calling thread until the server answers, whereas App Inventor's Web runs
      // requests on a background thread.
      int code = connection.getResponseCode();
      InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
      String content = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
      EventDispatcher.dispatchEvent(this, "GotText", url, code, String.valueOf(connection.getContentType()), content);
   }
}
