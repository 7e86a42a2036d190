/*
 * Hosts the signed-in screens in a three-page ViewPager and re-issues an expired card. Page 0 is
 * decided each time the adapter asks, by hasBalance, which decrypts the stored record again and
 * checks field 6. onIssuedClick saves the server's new record through LoginActivity.saveRecord and
 * then calls notifyDataSetChanged. The adapter then drops the RecreateFragment, and a new
 * getItemId lets it build a fresh page 0 instead of reusing the cached one. onQrClick and
 * onPortalClick pass taps to any attached fragment of the matching type.
 */
package com.seltano.mobileid;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.seltano.mobileid.frag.LibFragment;
import com.seltano.mobileid.frag.MainFragment;
import com.seltano.mobileid.frag.RecreateFragment;
import com.seltano.mobileid.frag.SettingFragment;
import com.seltano.mobileid.util.AndroidUtil;
import com.seltano.mobileid.util.AppInfo;

import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;

import kr.ac.jbu.mobileid.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pages: 0 the ID card (RecreateFragment while the stored ticket has no balance), 1 the portal
 * link, 2 the settings.
 */
public class ParentActivity extends FragmentActivity implements RecreateFragment.MobileIssuedClickLestener {
	private AppInfo info;
	private ViewPager pager_;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parent);

		// This is null when the activity starts without the extra, as in ParentActivityTest's
		// unreadable-record case. This class does not read info anywhere else.
		info = getIntent().getParcelableExtra("app");

		pager_ = findViewById(R.id.pager);
		pager_.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				switch (position) {
				case 0:
					// Decided on every call, so page 0 follows whatever record is stored at that
					// moment.
					return hasBalance() ? MainFragment.newInstance(position) : RecreateFragment.newInstance(position);
				case 1:
					return LibFragment.newInstance(position);
				default:
					return SettingFragment.newInstance(position);
				}
			}

			// The expired ticket's page has an id of its own, so a re-issued card replaces it.
			@Override
			public long getItemId(int position) {
				// FragmentPagerAdapter finds cached fragments by this id. While the balance is 0
				// the page uses id 3. After a re-issue, the lookup for id 0 misses, so getItem
				// builds a MainFragment instead of returning the old RecreateFragment.
				return position == 0 && !hasBalance() ? 3 : position;
			}

			@Override
			public int getItemPosition(Object object) {
				// On notifyDataSetChanged only a RecreateFragment is reported gone; the card,
				// portal and settings pages are kept in place.
				return object instanceof RecreateFragment ? PagerAdapter.POSITION_NONE : PagerAdapter.POSITION_UNCHANGED;
			}

			@Override
			public int getCount() {
				// The count is fixed, so page 0 is present whichever fragment fills it.
				return 3;
			}
		});
	}

	private boolean hasBalance() {
		String key = getString(R.string.save_value_title);
		// Field 6 of the decrypted record is the balance.
		ArrayList<String> list = AndroidUtil.stringToken(AndroidUtil.getStringApiVauleDec(this, key, key), "/");
		// The size check guards short records. A value such as "not a record" has fewer than seven
		// fields and gives false without parsing. ".../30000/10/..." gives 10, so the result is
		// true. A non-numeric field 6 makes parseInt throw.
		return list.size() > 6 && Integer.parseInt(list.get(6)) > 0;
	}

	@Override
	public void onIssuedClick(int id) {
		AsyncHttpClient client = new AsyncHttpClient();
		// The udid saved at login is sent and then saved again, not a freshly read device id.
		// ParentActivityTest shows that the server refuses the request once the stored udid
		// changes.
		final String udid = AndroidUtil.getStringApiVaule(this, getString(R.string.save_value_udid));

		RequestParams params = new RequestParams();
		params.put("idno", AndroidUtil.getStringApiVaule(this, getString(R.string.save_value_idno)));
		params.put("udid", udid);
		client.post(this, getString(R.string.reissue_url), params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int code, Header[] header, JSONObject js) {
				try {
					if (js.getString("state").equalsIgnoreCase("T")) {
						LoginActivity.saveRecord(ParentActivity.this, js.getString("value"), udid);
						// hasBalance now sees the new balance. The adapter removes the
						// RecreateFragment and builds a MainFragment for page 0.
						pager_.getAdapter().notifyDataSetChanged();
					} else {
						AndroidUtil.showAlert(ParentActivity.this, js.getString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/** activity_main's QR image: the enlarged QR dialog. */
	public void onQrClick(View v) {
		// Passes the tap to every attached MainFragment. If none is attached, the tap does
		// nothing.
		for (Fragment f : getSupportFragmentManager().getFragments()) {
			if (f instanceof MainFragment) {
				((MainFragment) f).showEnlargedQr();
			}
		}
	}

	/** layout lib's button: the portal app, or its market page. */
	public void onPortalClick(View v) {
		// Same lookup as onQrClick, for the portal page's fragment.
		for (Fragment f : getSupportFragmentManager().getFragments()) {
			if (f instanceof LibFragment) {
				((LibFragment) f).loadApp();
			}
		}
	}
}
