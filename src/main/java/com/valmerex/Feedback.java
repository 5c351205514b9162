/*
 * Collects a name, email, mobile number and message and submits them as an HTTP feedback request.
 * onCreate binds the form views, optionally pre-fills the message from a "msg" intent extra, and
 * routes both buttons to onClick. Send disables the form, shows the loading panel, builds a GET
 * whose query carries each field URL-encoded, and runs it on an AsyncTask. onPostExecute clears
 * the form when the reply starts with "Ok", and in both cases restores the form. Clear empties the
 * four fields without any network call.
 */
package com.valmerex;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URI;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Feedback extends Activity implements View.OnClickListener{
	EditText nameField;
	EditText emailField;
	EditText mobileField;
	EditText messageField;
	Button sendButton;
	Button clearButton;
	/**
	 * formPanel and loadingPanel overlap, and whichever was last brought to front is the one on
	 * top while a send is in flight.
	 */
	RelativeLayout formPanel;
	RelativeLayout loadingPanel;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy); 
		setContentView(R.layout.acivity_feedback);
		
		try{
			TextView txtCommand = (TextView)findViewById(R.id.textView);
			txtCommand.setOnClickListener(new FeedbackTextClickListener(Feedback.this));
			
			ImageView imgCommand = (ImageView)findViewById(R.id.imageView);
		    imgCommand.setOnClickListener(new FeedbackImageClickListener(Feedback.this));
		}catch(Exception ex){}
		
		nameField = (EditText) findViewById(R.id.txtName);
		emailField = (EditText) findViewById(R.id.txtEmail);
		mobileField = (EditText) findViewById(R.id.txtMobile);
		messageField = (EditText) findViewById(R.id.txtMessage);
		sendButton = (Button) findViewById(R.id.btnSend);
		clearButton = (Button) findViewById(R.id.btnClr);
		formPanel = (RelativeLayout) findViewById(R.id.pnlmail);
		loadingPanel = (RelativeLayout) findViewById(R.id.loading);
		try{
			// getExtras returns null when the activity starts without extras, and the catch then
			// leaves the message empty. When extras exist, the default argument makes a missing
			// "msg" key yield an empty string.
			messageField.setText(getIntent().getExtras().getString("msg",""));
		}catch(Exception ex){}
		
		// Both buttons share this activity as listener, and onClick tells them apart by view id.
		sendButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		try{
			switch (v.getId()) {
			case R.id.btnSend:
				formPanel.setEnabled(false);
				loadingPanel.setVisibility(View.VISIBLE);
				loadingPanel.bringToFront();
				
				HttpClient client = new DefaultHttpClient();
    			// URLEncoder escapes reserved characters and turns spaces into plus signs, so a
    			// name like "A&B Co" becomes A%26B+Co and cannot split the query into extra
    			// parameters.
    			HttpGet get = new HttpGet(URI.create("http://www.tourdesk.example/api.aspx?q=feedback&n=" + 
    					URLEncoder.encode(nameField.getText().toString(), "UTF-8") + 
    					"&e=" + URLEncoder.encode(emailField.getText().toString(), "UTF-8") + 
    					"&m=" + URLEncoder.encode(mobileField.getText().toString(), "UTF-8") +
    					"&msg=" + URLEncoder.encode(messageField.getText().toString(), "UTF-8")));
    			
				// The request is built on the UI thread and captured by the task, and the network
				// call itself runs in doInBackground.
				new AsyncTask<Void, Void, String>() {
					@Override
					protected String doInBackground(Void... none) {
						// Starts empty, so a non-200 status, a null entity or an exception all
						// return an empty string, which onPostExecute treats as failure.
						String responseText = "";
		    			try{
		    				HttpResponse response = client.execute(get);
		    				if (response.getStatusLine().getStatusCode() == 200) {
								HttpEntity entity = response.getEntity();
								if (entity != null) {
									responseText = NetUtils.readStream(entity.getContent());
								}
		    				}
		    			}catch(Exception ex){
		    				try{
		    					Log.e("VTT", ex.toString());
		    				}catch(Exception logEx){}
				    	}
						// Reached after both the success path and the exception path, because the
						// catch does not return early.
						client.getConnectionManager().shutdown();
						return responseText;
					}

					@Override
					protected void onPostExecute(String responseText) {
						// Only a body starting with the case-sensitive prefix "Ok" counts as
						// success, and an empty string fails this check.
						if(responseText.startsWith("Ok")){
							Toast toast = Toast.makeText(getBaseContext(), "Message Sent", Toast.LENGTH_LONG);
							toast.show();
							nameField.setText("");
							emailField.setText("");
							mobileField.setText("");
							messageField.setText("");
						}else{
							Toast toast = Toast.makeText(getBaseContext(), "Message Sending failed", Toast.LENGTH_LONG);
							toast.show();
						}
						// These steps run on both outcomes, hiding the loader and putting the form
						// back on top.
						loadingPanel.setVisibility(View.INVISIBLE);
						formPanel.setEnabled(true);
						formPanel.bringToFront();
					}
				}.execute();
				break;

			case R.id.btnClr:
				nameField.setText("");
				emailField.setText("");
				mobileField.setText("");
				messageField.setText("");
				break;
			}
		}catch(Exception ex){
			try{
				Log.e("VTT", ex.toString());
			}catch(Exception logEx){}
		}
	}
}
