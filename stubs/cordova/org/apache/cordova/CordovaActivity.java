// Stand-in for Apache Cordova's CordovaActivity, which can't be used here (see README):
// only what MainActivity uses. It reads the start page from res/xml/config.xml and shows it in a WebView.
package org.apache.cordova;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.webkit.WebView;

public class CordovaActivity extends Activity {
    protected String launchUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String src = "index.html";
        XmlResourceParser parser = getResources().getXml(getResources().getIdentifier("config", "xml", getPackageName()));
        try {
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next())
                if (event == XmlResourceParser.START_TAG && parser.getName().equals("content"))
                    src = parser.getAttributeValue(null, "src");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        } finally {
            parser.close();
        }
        launchUrl = "file:///android_asset/www/" + src;
    }

    public void loadUrl(String url) {
        // A new plain WebView on every call here; Cordova's loadUrl builds its view once and
        // reuses it.
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(url);
    }
}
