/*
 * Serves as the home menu, where six tappable layouts lead either to a server-backed list or to
 * one of three local screens. onCreate binds the layouts, routes them all to onClick, and gives
 * the footer its own listener. The international, domestic and visa taps disable the main panel,
 * show the loading panel and start a MainLoadTask with the matching query string. The feedback,
 * about and bank taps start their activities directly.
 */
package com.valmerex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Main extends Activity implements View.OnClickListener{
	RelativeLayout intlButton;
	RelativeLayout feedbackButton;
	RelativeLayout domesticButton;
	RelativeLayout aboutButton;
	RelativeLayout visaButton;
	RelativeLayout bankButton;
	/**
	 * Reused for each navigation tap, so it holds only the last Intent started.
	 */
	Intent intent;
	/**
	 * Records the last query passed to MainLoadTask. It starts empty and is overwritten on each
	 * list tap.
	 */
	String queryType = "";
	/**
	 * The loading and main panels overlap, and bringing loadingLayout to front places it over the
	 * menu.
	 */
	RelativeLayout loadingLayout;
	RelativeLayout mainLayout;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        try{
	        intlButton = (RelativeLayout)this.findViewById(R.id.btnIntr);
	        feedbackButton = (RelativeLayout)this.findViewById(R.id.btnFeedback);
	        domesticButton = (RelativeLayout)this.findViewById(R.id.btnDom);
	        aboutButton = (RelativeLayout)this.findViewById(R.id.btnAbout);
	        visaButton = (RelativeLayout)this.findViewById(R.id.btnVisa);
	        bankButton = (RelativeLayout)this.findViewById(R.id.btnBank);
	        intlButton.setOnClickListener(this);
			feedbackButton.setOnClickListener(this);
			domesticButton.setOnClickListener(this);
			aboutButton.setOnClickListener(this);
			visaButton.setOnClickListener(this);
			bankButton.setOnClickListener(this);
			
			loadingLayout = (RelativeLayout)this.findViewById(R.id.pnlloading);
			mainLayout = (RelativeLayout)this.findViewById(R.id.pnlmain);
			
			
			TextView txtFooter = (TextView)findViewById(R.id.Footer);
			txtFooter.setOnClickListener(new MainFooterClickListener(Main.this));
         }catch(Exception ex){
        	 try{
        		 Log.e("VTT", ex.toString());
        	 }catch(Exception logEx){}
         }
	}

	/**
	 * Has an empty body and no super call, so the view hierarchy's saved state is not restored
	 * from the bundle after recreation.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}
    
	
	@Override
	public void onClick(View v) {
        try{
        	// The connectivity check runs before the switch on every tap, so when offline the
        	// toast also replaces the feedback, about and bank screens.
        	if(NetUtils.isOnline(getApplicationContext()))
        		switch(v.getId())
        		{
	        		case R.id.btnIntr:
	        			mainLayout.setEnabled(false);
        	    		loadingLayout.setVisibility(View.VISIBLE);
        	    		loadingLayout.bringToFront();
        	    		
	        			// The three list cases differ only in this string, which MainLoadTask
	        			// receives as its single argument.
	        			queryType = "international";
	        			new MainLoadTask(Main.this).execute(queryType);
	        			break;
	        		case R.id.btnDom:
	        			mainLayout.setEnabled(false);
        	    		loadingLayout.setVisibility(View.VISIBLE);
        	    		loadingLayout.bringToFront();
        	    		
	        			queryType = "domestic";
	        			new MainLoadTask(Main.this).execute(queryType);
	        			break;
	        		case R.id.btnVisa:
	        			mainLayout.setEnabled(false);
        	    		loadingLayout.setVisibility(View.VISIBLE);
        	    		loadingLayout.bringToFront();
        	    		
	        			queryType = "visacountry";
	        			new MainLoadTask(Main.this).execute(queryType);
	        			break;
	        		case R.id.btnFeedback:
	        			// These three cases open a screen directly and leave the loading panel
	        			// untouched.
	        			intent = new Intent(this, Feedback.class);
	        			startActivity(intent);
	        			break;
	        		case R.id.btnAbout:
	        			intent = new Intent(this, About.class);
	        			startActivity(intent);
	        			break;
	        		case R.id.btnBank:
	        			intent = new Intent(this, BankInfo.class);
	        			startActivity(intent);
	        			break;
        		}
        	else
        		Toast.makeText(getApplicationContext(), "Please check Internet Connetction", Toast.LENGTH_LONG).show();
        }catch(Exception ex){
        	try{
        		Log.e("VTT", ex.toString());
        	}catch(Exception logEx){}
		}
	}
}
