/*
 * Shows the signed-in user's name and department code, lets the user switch three stored on/off
 * settings, opens the push screen and logs out. onViewCreated binds the views and fills the user
 * fields from the encrypted string saved in preferences, falling back to the static values in
 * AppInfo when nothing is saved. It then sets each toggle image from its stored boolean. onClick
 * dispatches on the clicked view's id, and each toggle re-reads its preference, flips it and
 * redraws, so preferences rather than the boolean fields decide the state. logout clears the saved
 * login data and several AppInfo values before handing over to LoginActivity.
 */
package com.seltano.mobileid.frag;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.seltano.mobileid.LoginActivity;
import com.seltano.mobileid.PushActivity;
import com.seltano.mobileid.util.AndroidUtil;
import com.seltano.mobileid.util.AppInfo;
import com.scottyab.aescrypt.AESCrypt;

import java.util.ArrayList;

import kr.ac.jbu.mobileid.R;

public class SettingFragment extends Fragment implements View.OnClickListener {

	private static final String TAG = "SettingFragment";
	/**
	 * Because this is final and true, every guarded header log in this class runs; setting it
	 * false silences only the middle line of each banner, since the separator lines around it are
	 * unguarded.
	 */
	private final boolean LOG = true;

	public static final int REQUEST_CODE = 2000;
	public static final int RESULT_LOGOUT = 500;

	

	Button logout_;
	Button push_push_;
	LinearLayout push_layout_;
	LinearLayout autologin_layout_;
	LinearLayout authcode_layout_;
	LinearLayout picture_layout_;
	ImageButton is_autologin_;
	ImageButton is_authcode_;
	ImageButton is_picture_;
	TextView version_;
	TextView name_;
	TextView deptcode_;

	/**
	 * Taken from token 1 of the decrypted saved string and passed to PushActivity as the "idno"
	 * extra; it stays "" when nothing is saved or when decryption or splitting fails before token
	 * 1 is read.
	 */
	String idno = "";
	/**
	 * Stores position in the arguments bundle under "position"; arguments set this way are kept by
	 * the framework when it recreates the fragment.
	 */
	public static SettingFragment newInstance(int position){
		SettingFragment settingFragment = new SettingFragment();

		Bundle arg = new Bundle();
		arg.putInt("position", position);
		settingFragment.setArguments(arg);
		
		return settingFragment;
	}


	/**
	 * These hold the last values read from preferences for the three toggles; onClick reads
	 * preferences again before flipping, so these fields only mirror the stored state.
	 */
	private boolean is_autologin = false;
	private boolean is_authcode = false;
	private boolean is_picture = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_setting, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Log.d("---", "---");
		Log.d("//===========//", "================================================");
		if (LOG)
			Log.d("", "\n" + "[SettingFragment > onViewCreated() 메소드 : 액티비티 실행 실시]");
		Log.d("//===========//", "================================================");
		Log.d("---", "---");

		push_layout_ = view.findViewById(R.id.push_layout);
		push_push_ = view.findViewById(R.id.push_push);
		deptcode_ = view.findViewById(R.id.deptcode_set);
		name_ = view.findViewById(R.id.name_set);
		logout_ = view.findViewById(R.id.logout);
		autologin_layout_ = view.findViewById(R.id.autologin_layout);
		authcode_layout_ = view.findViewById(R.id.authcode_layout);
		picture_layout_	 = view.findViewById(R.id.picture_layout);

		is_autologin_ = view.findViewById(R.id.imgbtn_is_autologin);
		is_authcode_ = view.findViewById(R.id.imgbtn_is_authcode);
		is_picture_ = view.findViewById(R.id.imgbtn_is_picture);
		version_ = view.findViewById(R.id.version);

		//=================================================================
		//				사용자 정보 보여주고 자동로그인 사용중인지 체크
		//-----------------------------------------------------------------
		String deptcode = "";
		String name = "";
		// The same resource string names the preference entry and serves as the AES password for
		// decrypting it; AndroidUtil keeps each key in a preference file of the same name.
		String valueKey = getActivity().getString(R.string.save_value_title);
		String savedStringEncValue = AndroidUtil.getStringApiVaule(getActivity(), getString(R.string.save_value_title));

		// getStringApiVaule returns "" for a missing entry, so an unsaved value and one cleared by
		// logout both take the AppInfo fallback branch.
		if (savedStringEncValue != null && savedStringEncValue.compareTo("") != 0) {

			try {
				String savedStringDecValue = AESCrypt.decrypt(valueKey, savedStringEncValue).trim();
				// StringTokenizer splits on "/" and drops empty fields, so "u/7/A/x/D1/m/n/d"
				// yields idno "7", name "A" and deptcode "D1" with index 3 unread, while
				// "u//A/..." shifts every later index down by one.
				ArrayList<String> token_array = AndroidUtil.stringToken(savedStringDecValue, "/");

				// With fewer than eight tokens a get throws and the catch below prints it; fields
				// already assigned keep their new values, e.g. five tokens set idno, name and
				// deptcode before get(5) fails.
				String uid = token_array.get(0);
				idno = token_array.get(1);
				name = token_array.get(2);
				deptcode = token_array.get(4);

				String major = token_array.get(5);
				String memo = token_array.get(6);
				String deviceid = token_array.get(7);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Reads the process-wide static values in AppInfo; after logout in this process they
			// are "", so both text views come out blank.
			deptcode = AppInfo.get_deptcode_save();
			name = AppInfo.get_name_save();
			Log.e(TAG, "name = " + name);
			Log.e(TAG, "deptcode = " + deptcode);
		}

		// The literal text "null", compared ignoring case, is shown as blank rather than printed.
		name_.setText(name.equalsIgnoreCase("null") ? "" : name);
		deptcode_.setText(deptcode.equalsIgnoreCase("null") ? "" : deptcode);

		Log.i(TAG, "name = [" + name + "]");
		Log.i(TAG, "deptcode = [" + deptcode + "]");

		// The assignment inside the condition both caches the flag and chooses the image;
		// autologin counts as off when never saved, while the authcode and picture flags below
		// count as on.
		if ((is_autologin = AndroidUtil.getBooleanApiValue(getActivity(), getString(R.string.save_flag_title), false))) {
			is_autologin_.setImageResource(R.drawable.on_btn);
		} else {
			is_autologin_.setImageResource(R.drawable.off_btn);
		}

		if ((is_authcode = AndroidUtil.getBooleanApiValue(getActivity(), "is_authcode", true))) {
			is_authcode_.setImageResource(R.drawable.on_btn);
		} else {
			is_authcode_.setImageResource(R.drawable.off_btn);
		}

		if ((is_picture = AndroidUtil.getBooleanApiValue(getActivity(), "is_picture", true))) {
			is_picture_.setImageResource(R.drawable.on_btn);
		} else {
			is_picture_.setImageResource(R.drawable.off_btn);
		}
		
		// Six views share this fragment as their listener, and onClick tells them apart only by
		// view id.
		logout_.setOnClickListener(this);
		
		is_autologin_.setOnClickListener(this);
		is_authcode_.setOnClickListener(this);
		is_picture_.setOnClickListener(this);

		push_layout_.setOnClickListener(this);
		push_push_.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		
		// Each case logs a banner and then handles its own view; ids with no case reach default
		// and are ignored.
		switch(v.getId()) {

		//******************************************************
		//    로그아웃 버튼 클릭 이벤트
		//------------------------------------------------------
		case R.id.logout:
			
			Log.d("---", "---");
			Log.d("//===========//", "================================================");
			if (LOG)
				Log.d("", "\n" + "[SettingFragment > logout 클릭 이벤트]");
			Log.d("//===========//", "================================================");
			Log.d("---", "---");
			
			logout();
			break;

		case R.id.push_push:

			Log.d("---", "---");
			Log.d("//===========//", "================================================");
			if (LOG)
				Log.d("", "\n" + "[SettingFragment > push_push 클릭 이벤트]");
			Log.d("//===========//", "================================================");
			Log.d("---", "---");

			//======================================================================
			//	푸시 액티비티로 인텐트, 전환 애니메이션 제거
			//----------------------------------------------------------------------
			Log.d(TAG, "inininininini");
			Intent intent = new Intent(getActivity(), PushActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			// setFlags replaces the NO_ANIMATION flag added on the line above, leaving only
			// CLEAR_TOP; the transition is instead suppressed by overridePendingTransition after
			// startActivity.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("idno", idno);
			startActivity(intent);
			// Passing 0 for both animations makes the switch instant; the call has to follow
			// startActivity to apply to that transition.
			getActivity().overridePendingTransition(0, 0);
			break;

		//******************************************************
		//    자동 로그인 on, off 버튼 클릭 이벤트
		//------------------------------------------------------
		case R.id.imgbtn_is_autologin:
			Log.d("---", "---");
			Log.d("//===========//", "================================================");
			if (LOG)
				Log.d("", "\n" + "[SettingFragment > imgbtn_is_autologin 클릭 이벤트]");
			Log.d("//===========//", "================================================");
			Log.d("---", "---");

			// The stored flag, not the cached field, decides the flip, so the toggle follows
			// preferences even if they changed elsewhere; the default of false matches
			// onViewCreated.
			is_autologin = AndroidUtil.getBooleanApiValue(getActivity(), getString(R.string.save_flag_title), false);

			// A true flag is saved as false and shown with the off image, and otherwise saved as
			// true and shown with the on image; commit writes synchronously, so the next click
			// reads the new value.
			if (is_autologin) {
				is_autologin_.setImageResource(R.drawable.off_btn);
				AndroidUtil.saveBooleanApiValue(getActivity(), getString(R.string.save_flag_title), false);
			}
			else {
				is_autologin_.setImageResource(R.drawable.on_btn);
				AndroidUtil.saveBooleanApiValue(getActivity(), getString(R.string.save_flag_title), true);
			}
			break;
			
		//******************************************************
		//    인증코드 on, off 버튼 클릭 이벤트
		//------------------------------------------------------
		case R.id.imgbtn_is_authcode:
			Log.d("---", "---");
			Log.d("//===========//", "================================================");
			if (LOG)
				Log.d("", "\n" + "[SettingFragment > imgbtn_is_authcode 클릭 이벤트]");
			Log.d("//===========//", "================================================");
			Log.d("---", "---");
			
			// Defaults to true, as onViewCreated shows an unset flag.
			is_authcode = AndroidUtil.getBooleanApiValue(getActivity(), "is_authcode", true);
			
			// This is the same flip as autologin, kept in its own preference file named
			// "is_authcode".
			if ( is_authcode ) {
				is_authcode_.setImageResource(R.drawable.off_btn);
				AndroidUtil.saveBooleanApiValue(getActivity(), "is_authcode", false);
			} else {
				is_authcode_.setImageResource(R.drawable.on_btn);
				AndroidUtil.saveBooleanApiValue(getActivity(), "is_authcode", true);
			}
			
			
			break;
		case R.id.imgbtn_is_picture:
				Log.d("---", "---");
				Log.d("//===========//", "================================================");
				if (LOG)
					Log.d("", "\n" + "[SettingFragment > imgbtn_is_picture 클릭 이벤트]");
				Log.d("//===========//", "================================================");
				Log.d("---", "---");

			// Same default as the authcode toggle.
			is_picture = AndroidUtil.getBooleanApiValue(getActivity(), "is_picture", true);

			// In both branches the image and the saved "is_picture" value change together, so the
			// view keeps matching preferences.
			if ( is_picture ) {
				is_picture_.setImageResource(R.drawable.off_btn);
				AndroidUtil.saveBooleanApiValue(getActivity(), "is_picture", false);
			} else {
				is_picture_.setImageResource(R.drawable.on_btn);
				AndroidUtil.saveBooleanApiValue(getActivity(), "is_picture", true);
			}



				break;

		default:
			break;
		
		}
	}
	
	//******************************************************
	// 로그아웃
	//------------------------------------------------------
	private void logout() {
		Log.d("---", "---");
		Log.d("//===========//", "================================================");
		if (LOG)
			Log.d("", "\n" + "[SettingFragment > logout() 메소드 : 로그아웃 수행 실시]");
		Log.d("//===========//", "================================================");
		Log.d("---", "---");
		
		// The steps run in order inside one try, so a failure at any step is printed and skips the
		// rest, including the move to LoginActivity, while the clears already done stay applied.
		try {
			//======================================================================
			//	저장된 모든 데이터 삭제
			//----------------------------------------------------------------------
			AndroidUtil.saveStringApiVaule(getActivity(), getString(R.string.save_value_title), "");

			// 자동로그인 플래그 삭제
			AndroidUtil.saveBooleanApiValue(getActivity(), getString(R.string.save_flag_title), false);

			// udid 삭제
			AndroidUtil.saveStringApiVaule(getActivity(), getString(R.string.save_value_udid), "");

			// Only gubun, uid, name, deptcode and deviceid are reset here; major, memo, balance,
			// refreshtime and the flag and info strings keep their values for the rest of the
			// process.
			AppInfo.set_gubun_save( "" );
			AppInfo.set_uid_save( "" );
			AppInfo.set_name_save( "" );
			AppInfo.set_deptcode_save( "" );
			AppInfo.set_deviceid_save( "" );
			
			//======================================================================
			//	로그인 액티비티로 인텐트, 종료 애니메이션 제거
			//----------------------------------------------------------------------
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			// This replaces the flag added above.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
			// Once the flags are replaced, CLEAR_TOP, PREVIOUS_IS_TOP, RESET_TASK_IF_NEEDED and
			// NEW_DOCUMENT decide where LoginActivity is placed; overridePendingTransition(0, 0)
			// right after it removes the opening animation.
			startActivity(intent);
			getActivity().overridePendingTransition(0, 0);
			
			// finish closes the hosting activity, so Back cannot return to this screen, and the
			// second overridePendingTransition applies to that exit.
			getActivity().finish();
			getActivity().overridePendingTransition(0, 0);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
