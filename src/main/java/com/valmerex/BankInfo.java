/*
 * Displays payment details for three bank accounts. On creation it inflates its layout, fills
 * three text views with HTML-formatted account blocks, and attaches click listeners to a header
 * text view and image view. Any failure during this setup is shown as a long toast with the
 * exception text, and the screen stays open.
 */
package com.valmerex;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class BankInfo extends Activity{
	/**
	 * One text view per account block, each looked up and filled once in onCreate.
	 */
	TextView axisText;
	TextView obcText;
	TextView hdfcText;
	
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_bank_info);
         try{
        	 axisText = (TextView)findViewById(R.id.txtaxis);
        	 obcText = (TextView)findViewById(R.id.txtobc);
        	 hdfcText = (TextView)findViewById(R.id.txthdfc);
        	 // Each block uses b tags for the bank and holder lines and br tags for line breaks,
        	 // because Html.fromHtml collapses plain whitespace.
        	 hdfcText.setText(Html.fromHtml(
        			 "<b>HDFC Bank<br />Northwind Trading</b><br />" +
        					 "Account No. <b>00000000000001</b><br /> " +
        			 		 "IFS Code: HDFC0000103 <br />" +
        			 		 "Branch: Fergusson College Rd.,Pune "));
        	 obcText.setText(Html.fromHtml(
        			 "<b>OBC Bank<br />Northwind Trading</b><br />" +
        					 "Account No. <b>00000000000002</b><br /> " +
        			 		 "IFS Code: ORBC0100861 <br />" +
        			 		 "Branch: AUNDH BRANCH PUNE"));
        			 
         	 axisText.setText(Html.fromHtml(
        			 "<b>Axis Bank<br />Northwind Trading</b><br /> " +
         					 "Account No. <b>000000000000003</b><br />" +
         			 		 "IFS Code: UTIB0000315 <br />" +
         			 		 "Branch: Senapati Bapat Road, Pune"));
         	 
         	 // The header listeners are attached after the text is set, so a missing header view
         	 // fails only after the account details are shown.
         	 TextView txtCommand = (TextView)findViewById(R.id.textView);
 			 txtCommand.setOnClickListener(new BankTextClickListener(BankInfo.this));
 			
 			ImageView imgCommand = (ImageView)findViewById(R.id.imageView);
 		    imgCommand.setOnClickListener(new BankImageClickListener(BankInfo.this));
         }catch(Exception ex){
        	 // Uses the application context and the exception's toString, so the message shows the
        	 // exception class and its detail text.
        	 Toast toast = Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_LONG);
        	 toast.show();
         }
	}
}
