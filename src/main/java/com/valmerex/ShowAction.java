/*
 * Fetches a detail page for one tour package or visa country and shows it as HTML in a WebView.
 * onCreate reads the "q" and "p" extras, wires the header, footer and feedback button, and starts
 * an AsyncTask whose background step calls fetchDetails and wraps the result in a div.
 * onPostExecute adds a stylesheet link when the body has none, loads the page against the asset
 * folder, and swaps the loading layout for the WebView. The feedback button opens Feedback with a
 * pre-filled enquiry message.
 */
package com.valmerex;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ShowAction extends Activity implements View.OnClickListener{
	Button feedbackButton;

	String queryType;
	String packageName;
	WebView webView;
	
	/**
	 * Returns the body for a 200 status with an entity, and an empty string in every other case,
	 * including any exception during the request. The p value is URL-encoded before it is
	 * appended.
	 */
	String fetchDetails(String q, String p){
		HttpClient client = new DefaultHttpClient();
		String response = "";
		
    	try{
    		HttpGet get = new HttpGet("http://www.tourdesk.example/api.aspx?q=" + q + "&p=" + URLEncoder.encode(p, "UTF-8"));
    		HttpResponse get_response = client.execute(get);
    		
    		if (get_response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = get_response.getEntity();
				if (entity != null) {
					response = NetUtils.readStream(entity.getContent());
				}
    		}
    	}catch(Exception ex){
    		try{
    			Log.e("VTT", ex.toString());
    		}catch(Exception logEx){}
		}
		// Runs after the try on both success and failure, because the catch does not return.
		client.getConnectionManager().shutdown();
		return response;
	}

	@Override
	public void onClick(View v) {
		try{
			switch(v.getId())
			{
			case R.id.btnfeed:
				Intent intent = new Intent(this, Feedback.class);
				// Any queryType other than visadetail gives the tour package wording. For example,
				// visadetail with France gives "Enquiry about Visa detail for France", using the
				// untrimmed packageName.
				String msg = queryType.equals("visadetail") ? "Visa detail" : "Tour package";
				intent.putExtra("msg", "Enquiry about " + msg + " for " + packageName);
    			startActivity(intent);
				break;
			}
		}catch(Exception ex){}
	}

	public void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_showaction);
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy); 
	
			TextView footerText = (TextView)findViewById(R.id.footer);
			footerText.setOnClickListener(new ShowActionFooterClickListener(ShowAction.this));
			
			ImageView headerImg = (ImageView)findViewById(R.id.header); 
			headerImg.setOnClickListener(new ShowActionHeaderClickListener(ShowAction.this));
			
			RelativeLayout loadLayout = (RelativeLayout)findViewById(R.id.actionloading);
			// The loading layout starts on top, covering the WebView until onPostExecute hides it.
			loadLayout.bringToFront();
			feedbackButton = (Button)findViewById(R.id.btnfeed); 
			webView = (WebView)findViewById(R.id.webView); 
			
			feedbackButton.setOnClickListener(this);
	
			queryType = getIntent().getExtras().getString("q");
	    	packageName = getIntent().getExtras().getString("p");
	    	
	    	new AsyncTask<Void, Void, String>() {
	    		@Override
	    		protected String doInBackground(Void... none) {
			    	// Both values are trimmed and lowercased first, so an entry "New Zealand " is
			    	// sent as new+zealand after encoding. An empty fetch result still yields an
			    	// empty div.
			    	return "<div id=pkg>" + fetchDetails(queryType.trim().toLowerCase(), packageName.trim().toLowerCase()) + "</div>";
	    		}

	    		@Override
	    		protected void onPostExecute(String content) {
			    	// Set before loadDataWithBaseURL so the client is in place for this page load.
			    	webView.setWebViewClient(NetUtils.getWebViewClient(getApplicationContext()));

			    	// This only checks for the substring "<link", so a body that already links any
			    	// stylesheet keeps its own and style.css is not added.
			    	if(!content.contains("<link"))
			    		content = "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />" + content;
			    	
			    	// With the asset folder as base URL, the relative href style.css resolves to a
			    	// file in the app's assets.
			    	webView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
			    	
			    	loadLayout.setVisibility(RelativeLayout.INVISIBLE);
			    	webView.setVisibility(WebView.VISIBLE);
				    webView.bringToFront();
	    		}
	    	}.execute();
		}
		catch(Exception ex){
			Toast toast = Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_LONG);
			toast.show();
			try{
				Log.e("VTT", ex.toString());
			}catch(Exception logEx){}
		}
	}
}
