/*
 * Static helpers for the screens: a connectivity check, a reader that turns a response stream into
 * a UTF-8 string for MainLoadTask, and a WebViewClient that shows page-load errors as toasts.
 */
package com.valmerex;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class NetUtils {
	public static boolean isOnline(Context context) {
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network yields null and counts as offline, as does a network that is still
		// connecting.
		return info != null && info.isConnected();
	}

	public static String readStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1; )
			out.write(buffer, 0, n);
		in.close();
		// Decoding once at the end keeps multibyte characters that straddle two 4 KB reads intact.
		return out.toString("UTF-8");
	}

	// With a client set, a link opens in the same WebView.
	public static WebViewClient getWebViewClient(final Context context) {
		return new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Toast.makeText(context, description, Toast.LENGTH_LONG).show();
			}
		};
	}
}
