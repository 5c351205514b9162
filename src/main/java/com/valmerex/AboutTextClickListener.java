/*
 * Click handler that opens the company website from the About screen by giving its address to
 * whichever app handles ACTION_VIEW.
 */
package com.valmerex;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class AboutTextClickListener implements View.OnClickListener {
	About screen;

	public AboutTextClickListener(About screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.tourdesk.example/")));
	}
}
