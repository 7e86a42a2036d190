package com.seltano.mobileid;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import kr.ac.jbu.mobileid.R;

/**
 * Shows the last push message received, which MyFirebaseMessagingService keeps.
 */
public class PushActivity extends Activity {
	/** The signed-in user's id, handed on by SettingFragment. */
	private String idno;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push);

		// Supplied by SettingFragment's push button.
		idno = getIntent().getStringExtra("idno");

		((TextView) findViewById(R.id.push_title)).setText(MyFirebaseMessagingService.title);
		((TextView) findViewById(R.id.push_message)).setText(MyFirebaseMessagingService.messagae);
	}
}
