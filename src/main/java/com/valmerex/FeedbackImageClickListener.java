/*
 * Click handler that returns from the Feedback screen to Main, using CLEAR_TOP so the screens
 * above an existing Main are finished instead of stacked.
 */
package com.valmerex;

import android.content.Intent;
import android.view.View;

public class FeedbackImageClickListener implements View.OnClickListener {
	Feedback screen;

	public FeedbackImageClickListener(Feedback screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(screen, Main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		screen.startActivity(intent);
	}
}
