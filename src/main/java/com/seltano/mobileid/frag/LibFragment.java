package com.seltano.mobileid.frag;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.seltano.mobileid.util.AndroidUtil;

import java.net.URLDecoder;

import kr.ac.jbu.mobileid.R;

/**
 * UI - 라이브러리 Fragment
 *
 */
public class LibFragment extends Fragment {

    private final boolean LOG = true;

    public LibFragment() {  }

    /**
     * Stores position in the arguments bundle under "position", so the value survives when the
     * system re-creates the fragment.
     */
    public static LibFragment newInstance(int position) {
        LibFragment fragment = new LibFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lib, null);
    }


    Intent connect;
    public void loadApp() {
        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n[LibFragment > loadApp() 메소드 : 모바일 포털 사이트 앱 이동 실시]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");

        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // sends control to the store fallback in the catch block.
            getActivity().getPackageManager().getPackageInfo(PACKAGE_NAME, 0);
            connect = getActivity().getPackageManager().getLaunchIntentForPackage(PACKAGE_NAME);
            startActivity(connect);
            Toast.makeText(getActivity(), "모바일포털 이동합니다.", Toast.LENGTH_LONG).show();
        } catch (PackageManager.NameNotFoundException e) {
            // 앱이 설치되어 있지 않으면 마켓으로 이동
            connect = new Intent(Intent.ACTION_VIEW);
            connect.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            connect.setData(Uri.parse("market://details?id="+PACKAGE_NAME));
            startActivity(connect);
            Toast.makeText(getActivity(), "모바일포털을 받기위해 \n마켓으로 이동합니다.", Toast.LENGTH_LONG).show();
        }
    }



    class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("", " shouldOverrideUrlLoading ");

            try {
                // Decodes percent-escapes, for example %2F becomes /; if decoding throws, the raw
                // URL is loaded unchanged.
                url = URLDecoder.decode(url, "UTF-8");
            } catch (Exception e) {}
            view.loadUrl(url);
            // Returning true tells the WebView the load was handled here, so it does not also pass
            // the URL to another app.
            return true;
        }
    }


    /**
     * Package name of the portal app, used for the install check, the launch intent and the store
     * link.
     */
    private final static String PACKAGE_NAME = "joongbu.main.android";

    String idno;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        Log.d("---","---");
        Log.d("//===========//", "================================================");
        Log.d("","\n[LibFragment > onViewCreated() 메소드 : 액티비티 실행 실시]");
        Log.d("//===========//", "================================================");
        Log.d("---","---");


        // Runs after the view exists, so the activity and string resources are available for the
        // lookup.
        idno = AndroidUtil.getStringApiVaule(getActivity(),getString(R.string.save_value_idno));
    }
}
