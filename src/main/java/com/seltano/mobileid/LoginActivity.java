/*
 * Signs the user in and sends them on to the next screen. onCreate skips the form and goes
 * straight to ParentActivity when auto-login is on and a decrypted record is stored. Otherwise the
 * form stays, and login posts the id, password, device id and stored push token. When the reply's
 * state is "T", the record goes through saveRecord before moveTo picks a screen by the "priv"
 * flag. saveRecord is static because ParentActivity calls it again after a re-issue. moveTo always
 * attaches a new AppInfo and finishes this activity.
 */
package com.seltano.mobileid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.seltano.mobileid.util.AndroidUtil;
import com.seltano.mobileid.util.AppInfo;

import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;

import kr.ac.jbu.mobileid.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher. Logs in with id and password and stores the server's record, then goes on to the
 * consent screen or, once consent is given, to ParentActivity. With auto-login on and a stored
 * record the form is skipped.
 */
public class LoginActivity extends Activity {
	private static final String TAG = "LoginActivity";
	EditText id_, pw_;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		id_ = findViewById(R.id.login_id);
		pw_ = findViewById(R.id.login_pw);

		// Only the side effect matters here; the return value is dropped. C_DeviceIDTest shows
		// that the first call may return "" while the id is still being made.
		AndroidUtil.device_id(this);

		String key = getString(R.string.save_value_title);
		// Both conditions must hold. With the flag on but no stored record, the form stays, as
		// autoLoginWithoutAStoredRecordShowsTheForm checks. The same resource string is passed as
		// both arguments of the decrypting read.
		if (AndroidUtil.getBooleanApiValue(this, getString(R.string.save_flag_title), false)
				&& AndroidUtil.getStringApiVauleDec(this, key, key).length() > 0) {
			// moveTo finishes the activity, so the form set up above is never used on this path.
			moveTo(ParentActivity.class);
		}
	}

	public void login(View v) {
		// Checked before any request is built, so with no connection only the alert appears and
		// nothing is posted.
		if (!AndroidUtil.is_network_setting(this)) {
			AndroidUtil.showAlert(this, "네트워크 연결을 확인해주세요");
			return;
		}
		AsyncHttpClient client = new AsyncHttpClient();
		String url = getString(R.string.login_url);
		// Final so the callback saves exactly the udid that was sent. It can be "" if the device
		// id has not been made yet.
		final String udid = C_DeviceID.getDeviceID(this);

		RequestParams params = new RequestParams();
		params.put("id", id_.getText().toString());
		params.put("pw", pw_.getText().toString());
		params.put("udid", udid);
		// S_Preference gives "" when no push token is stored, so the field is always present in
		// the request.
		params.put("token", S_Preference.getString(this, "pushToken"));
		client.post(this, url, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int code, Header[] header, JSONObject js) {
				try {
					// Only state "T", in any case, counts as success. Any other state shows the
					// server's message, stores nothing and leaves the form open.
					if (js.getString("state").equalsIgnoreCase("T")) {
						saveRecord(LoginActivity.this, js.getString("value"), udid);
						// optString gives "" when "priv" is missing, which routes to
						// AgreeActivity. Only "Y" goes straight to the ID card.
						moveTo(js.optString("priv").equalsIgnoreCase("Y") ? ParentActivity.class : AgreeActivity.class);
					} else {
						AndroidUtil.showAlert(LoginActivity.this, js.getString("message"));
					}
				} catch (JSONException e) {
					Log.w(TAG, e.getMessage());
				}
			}
		});
	}

	/**
	 * Stores the '/'-separated record (gubun, uid, name, major, deptcode, refresh ms, balance,
	 * memo, ...) encrypted under save_value_title, the uid and udid beside it, and fills AppInfo.
	 */
	static void saveRecord(Context context, String record, String udid) {
		String key = context.getString(R.string.save_value_title);
		AndroidUtil.saveStringApiVauleEnc(context, key, record, key);

		// Field 1, the uid, is also saved on its own under save_value_idno, which
		// ParentActivity.onIssuedClick sends as "idno".
		ArrayList<String> list = AndroidUtil.stringToken(record, "/");
		AndroidUtil.saveStringApiVaule(context, context.getString(R.string.save_value_idno), list.get(1));
		AndroidUtil.saveStringApiVaule(context, context.getString(R.string.save_value_udid), udid);

		AppInfo.set_gubun_save(list.get(0));
		AppInfo.set_uid_save(list.get(1));
		AppInfo.set_name_save(list.get(2));
		AppInfo.set_major_save(list.get(3));
		AppInfo.set_deptcode_save(list.get(4));
		// Fields 5 and 6 must be decimal integers. For example, a record beginning
		// "7/20231234/…/…/…/30000/10/" gives a refresh time of 30000 and a balance of 10.
		AppInfo.set_refreshtime_save(Integer.parseInt(list.get(5)));
		AppInfo.set_balance_save(Integer.parseInt(list.get(6)));
		AppInfo.set_memo_save(list.get(7));
		AppInfo.set_deviceid_save(udid);
	}

	/**
	 * ParentActivity reads the "app" extra with getParcelableExtra. finish() keeps Back from
	 * returning to the login form.
	 */
	private void moveTo(Class<?> next) {
		Intent i = new Intent(this, next);
		i.putExtra("app", new AppInfo());
		startActivity(i);
		finish();
	}
}
