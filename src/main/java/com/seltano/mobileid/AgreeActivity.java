/*
 * Shows a privacy-policy page in a WebView and records the user's consent on a server before
 * moving on. onCreate binds the WebView and checkbox, keeps the parcelable app info and the saved
 * id number, then loadWeb sets up the WebView and loads the policy URL from string resources.
 * submit checks the box: if ticked, updatePrivate posts priv=Y with the id number, otherwise a
 * dialog asks for consent. A JSON reply whose state is T opens ParentActivity with the same app
 * info and closes this screen, and any other state shows the server's message.
 */
package com.seltano.mobileid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.seltano.mobileid.util.AppInfo;

import cz.msebera.android.httpclient.Header;

import kr.ac.jbu.mobileid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreeActivity extends Activity {
	private static final String TAG = "AgreeActivity";
	private AppInfo info;
	CheckBox checkBox2;
	WebView webView3_ ;
	private String idno;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agree);
		Log.d( "---","---" );
		Log.d( "//===========//","================================================" );
        Log.d( "", "\n[AgreeActivity > onCreate() 메소드 : 액티비티 실행 실시]" );
        Log.d("//===========//", "================================================");
        Log.d( "---","---" );
        
		webView3_ = findViewById(R.id.webView3);
	
		checkBox2 = findViewById(R.id.checkBox2);
		
		// getParcelableExtra returns null when the starting intent has no "app" extra; info is
		// only handed on to ParentActivity after a successful update.
		info = getIntent().getParcelableExtra("app");
		// The id number is read once here, so submit sends this value even if the saved one
		// changes later.
		idno = AppInfo.get_uid_save();
		
		loadWeb(); //웹 로드
		getActionBar();
	}
	
	
	private void loadWeb() {

		Log.d( "---","---" );
		Log.d( "//===========//","================================================" );
        Log.d( "", "\n[AgreeActivity > loadWeb() 메소드 : 웹뷰 호출 실시]" );
        Log.d("//===========//", "================================================");
        Log.d( "---","---" );
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
					
				webView3_.setWebViewClient(new WebViewClient() {	//WebViewClient 오버라이딩하여 클라이언트 측 이벤트를 처리할 수 있습니다.
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return true;
					}
				});
				
				webView3_.setWebChromeClient(new WebChromeClient()); //WebChromeClient 오버라이딩하여 UI, Javascript의 Alert 등과 같은 이벤트를 처리하는데 사용
				
				WebSettings ws = webView3_.getSettings(); //웹뷰 기능 설정
				ws.setJavaScriptEnabled(true); //javascript 활성화
				ws.setUseWideViewPort(true);
				ws.setLoadWithOverviewMode(true);
					
				// Registered before loadUrl so the page's script can call android.logout() from
				// its first load.
				webView3_.addJavascriptInterface(new AndroidBridge(), "android");
				webView3_.loadUrl(getString(R.string.private_policy));
				
			
					
				}
			});		
		}
	
	
	/**
	 * The View parameter gives this the signature of a click handler; no request is sent unless
	 * checkBox2 is checked.
	 */
	public void submit( View v ) {
		if( checkBox2.isChecked() ) {
			updatePrivate( idno );				
		}
		else {
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setTitle("알림");
			ad.setMessage("개인정보 제공에 동의해주셔야 합니다");
			ad.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {                              
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			ad.show();
		}
	}

	private void updatePrivate( String idNo ) {
		AsyncHttpClient client = new AsyncHttpClient();
		String url = getString( R.string.private_update );
	
		RequestParams params = new RequestParams();
		params.put("priv","Y");
		params.put("idno", idNo );
		Log.e(TAG,url+"?"+params.toString());
		client.post( this, url, params, new JsonHttpResponseHandler(){
			@Override
			public void onStart() {
			}
			@Override
			public void onSuccess(int code, Header[] header, JSONObject js) {
				try{
					// equalsIgnoreCase accepts "t" as well as "T"; if "state" is absent, getString
					// throws and the catch below only logs, so the user sees no dialog.
					if(js.getString("state").equalsIgnoreCase("T")) {
						Intent i = new Intent(getApplicationContext(), ParentActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						// FLAG_ACTIVITY_CLEAR_TOP reuses an existing ParentActivity in the task
						// and removes the activities above it.
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						
						Bundle b = new Bundle();
						b.putParcelable("app", info);
						i.putExtras(b);
						startActivity(i);
						// Calling overridePendingTransition(0, 0) after both startActivity and
						// finish turns off the open and close animations.
						overridePendingTransition(0, 0);
						finish();
						overridePendingTransition(0, 0);
						
					} else {
						AlertDialog.Builder ad = new AlertDialog.Builder(AgreeActivity.this);
						ad.setTitle("알림");
						ad.setMessage(js.getString("message"));
						ad.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {                              
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						ad.show();
					}
					
				}catch (JSONException e2) {
					Log.w(TAG, e2.getMessage());
					e2.printStackTrace();
				}
			}
			@Override
			public void onFailure(int code, Header[] header, String str, Throwable e) {
			}
			@Override
			public void onRetry(int code) {
			}
		});
	}
	
	
	class AndroidBridge 
	{
		@JavascriptInterface
		public void logout() {
			finish();
		}
	}
}
