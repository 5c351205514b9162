/*
 * Loads one list for Main in the background, then on the UI thread restores Main's buttons and
 * either shows a failure toast or opens Package with the answer and the list type. queryType
 * carries the type from doInBackground to onPostExecute.
 */
package com.valmerex;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class MainLoadTask extends AsyncTask<String, Void, String> {
	Main main;
	String queryType;

	public MainLoadTask(Main main) {
		this.main = main;
	}

	@Override
	protected String doInBackground(String... params) {
		queryType = params[0];
		try{
			HttpResponse response = new DefaultHttpClient().execute(new HttpGet("http://www.tourdesk.example/api.aspx?q=" + queryType));
			HttpEntity entity = response.getEntity();
			if (response.getStatusLine().getStatusCode() == 200 && entity != null)
				return NetUtils.readStream(entity.getContent());
		}catch(Exception ex){
			Log.e("VTT", ex.toString());
		}
		// A non-200 status, a missing body or any exception all end here, as the empty string that
		// onPostExecute treats as failure.
		return "";
	}

	@Override
	protected void onPostExecute(String result) {
		main.loadingLayout.setVisibility(View.INVISIBLE);
		main.mainLayout.setEnabled(true);
		main.mainLayout.bringToFront();
		if (result.length() == 0) {
			Toast.makeText(main.getApplicationContext(), "Loading failed", Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent = new Intent(main, Package.class);
		intent.putExtra("data", result);
		intent.putExtra("q", queryType);
		main.startActivity(intent);
	}
}
