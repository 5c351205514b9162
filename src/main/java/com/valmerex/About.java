/*
 * Shows a static information screen. On creation it inflates its layout, attaches click listeners
 * to a text view and an image view, and fills the main text view with formatted HTML. Each
 * listener is given this activity as its constructor argument.
 */
package com.valmerex;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

public class About extends Activity {
	/**
	 * Holds the text view that receives the HTML body. It is assigned in onCreate and not read
	 * anywhere else in this class.
	 */
	TextView companyText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or the lookups below return null.
        setContentView(R.layout.activity_about);
       
        // Any exception here, such as a null view from a missing id, ends the setup at that point.
        // Whatever was set before the failure stays on screen.
        try{
        	TextView txtCommand = (TextView)findViewById(R.id.textView2);
			txtCommand.setOnClickListener(new AboutTextClickListener(About.this));
			
			ImageView imgCommand = (ImageView)findViewById(R.id.imageView);
			imgCommand.setOnClickListener(new AboutImageClickListener(About.this));
			
			companyText = (TextView)findViewById(R.id.textView);
	        // Html.fromHtml turns the markup into styled spans and collapses the newlines and tabs
	        // in the string as ordinary HTML whitespace. Only the p, strong and font tags shape
	        // the text.
	        companyText.setText(Html.fromHtml("<p>\n" +
	        		"\t                We,<strong><font color='blue'>\"Northwind Holidays\"</font> </strong>, are top-notch providers\n" +
	                "            of superior <strong><font color='red'>Travel Services.</font></strong> These solutions are\n" +
	                "            rendered under the strict supervision of our proficient employees, who strive hard\n" +
	                "            to maintain their consistency and effectiveness. Our clients appreciate the solutions\n" +
	                "            rendered by us because of the timeliness and promptness encompassed by them.</p>\n" +
	                "\n" +
	                "            <p>\n" +
	                "\t                Under the leadership of Managing Director, <strong><font color='blue'>Mr. John Doe</font></strong>,\n" +
	                "                and Director <strong><font color='red'>Mr. Richard Roe</font></strong> we have developed\n" +
	                "            a strong foothold in the market. His sharp business acumen and futuristic outlook\n" +
	                "            has enabled us to develop an extensive client base stretching across the <strong style=\"color: #0f0\">Indian Subcontinent.</strong></p>"));
        }catch(Exception ex){}
	}
}
