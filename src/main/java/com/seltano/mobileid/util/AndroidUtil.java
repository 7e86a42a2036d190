/*
 * Static helpers for preferences, encryption, network checks, dialogs, the device id and
 * image-loader setup. Each preference helper opens a private SharedPreferences file named by the
 * key and reads or writes the entry under that same key, so every value lives in its own file and
 * a read must use the key used for the write. The encrypted pair wraps the plain string helpers
 * with AESCrypt and a caller-supplied password that has to match on both sides. The network,
 * encryption and decryption helpers catch failures, print them and return a default result instead
 * of throwing.
 */
package com.seltano.mobileid.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.seltano.mobileid.C_DeviceID;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.scottyab.aescrypt.AESCrypt;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class AndroidUtil {

    /**
     * 외부 네트워크에 연결이 가능한 상태인지 체크한다.
     * 네트워크 정보를 얻을 수 없으면 연결된 것으로 간주한다.
     */
    public static boolean is_network_setting(Context context) {
        // Only an active network whose type is neither WIFI nor MOBILE returns false; a null
        // active network and any exception both fall through to the code after the try and return
        // true.
        try {
            final ConnectivityManager connMan = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetInfo = connMan.getActiveNetworkInfo();

            if (activeNetInfo != null) {
                if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    Log.d("---", "---");
                    Log.w("//===========//", "================================================");
                    Log.d("", "\n"
                            + "[AndroidUtil > is_network_setting() 메소드 : 현재 사용중인 네트워크 상태 확인 실시]");
                    Log.d("", "\n[연결 상태 : " + "와이파이" + "]");
                    Log.w("//===========//", "================================================");
                    Log.d("---", "---");

                    return true;
                } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

                    Log.d("---", "---");
                    Log.w("//===========//", "================================================");
                    Log.d("", "\n"
                            + "[AndroidUtil > is_network_setting() 메소드 : 현재 사용중인 네트워크 상태 확인 실시]");
                    Log.d("", "\n[연결 상태 : " + "모바일" + "]");
                    Log.w("//===========//", "================================================");
                    Log.d("---", "---");

                    return true;
                } else {

                    Log.d("---", "---");
                    Log.e("//===========//", "================================================");
                    Log.d("", "\n"
                            + "[AndroidUtil > is_network_setting() 메소드 : 현재 사용중인 네트워크 상태 확인 실시]");
                    Log.d("", "\n[연결 상태 : " + "없음" + "]");
                    Log.e("//===========//", "================================================");
                    Log.d("---", "---");

                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("---", "---");
        Log.e("//===========//", "================================================");
        Log.d("", "\n"
                + "[AndroidUtil > is_network_setting() 메소드 : 현재 사용중인 네트워크 상태 확인 실시]");
        Log.d("", "\n[연결 상태 : " + "모바일" + "]");
        Log.e("//===========//", "================================================");
        Log.d("---", "---");

        return true;
    }

    //======================================================================
    //	알림창 띄우기
    //----------------------------------------------------------------------
    public static void showAlert(Context context, String strText) {
        // AlertDialog needs an Activity context and the UI thread; the empty OK listener is enough
        // because pressing a dialog button dismisses the dialog by itself.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(strText);
        builder.setNeutralButton(context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    //  mac address 구하기
    public static String mac_address(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wm.getConnectionInfo().getMacAddress();
    }

    //======================================================================
    //	Api Value 값 있는지 여부 확인 메소드
    //----------------------------------------------------------------------
    public static boolean getBooleanApiVaule(Context _context, String _key) {
        // This reads the same store as the three-argument getters, with a fixed default of false.
        SharedPreferences pref = _context.getSharedPreferences(_key, Context.MODE_PRIVATE);
        return pref.getBoolean(_key, false);
    }

    //======================================================================
    //	Boolean 값 얻어오기
    //----------------------------------------------------------------------
    public static boolean getBooleanApiVaule(Context _context, String _key, boolean _default) {
        // Behaves exactly like getBooleanApiValue below, so either spelling reads a flag saved by
        // saveApiVaule or by saveBooleanApiValue.
        SharedPreferences pref = _context.getSharedPreferences(_key, Context.MODE_PRIVATE);
        return pref.getBoolean(_key, _default);
    }

    //======================================================================
    //	Api Value 값 저장하기위한 메소드
    //----------------------------------------------------------------------
    public static void saveApiVaule(Context _context, String _key, boolean _value) {
        // Writes exactly as saveBooleanApiValue does; commit is synchronous, so a read right after
        // it sees the new value.
        SharedPreferences pref = _context.getSharedPreferences(_key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putBoolean(_key, _value);
        editor.commit();
    }

    /**
     * Returns the string value stored under key, or an empty string.
     */
    public static String getStringApiVaule(final Context context, final String key) {
        SharedPreferences pref = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // The file name and the entry key are both key, so the value is found only by a caller
        // passing the same string, e.g. SettingFragment's save_value_title resource.
        return pref.getString(key, "");
    }

    /**
     * '"value"' is stored as string type.
     */
    public static void saveStringApiVaule(final Context context, final String key, final String value) {
        SharedPreferences pref = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // An empty value is stored as "", which SettingFragment and getStringApiVauleDec treat the
        // same as a value that was never saved.
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * "boolean" value is stored.
     */
    public static void saveBooleanApiValue(Context context, String key, boolean value) {
        SharedPreferences pref = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Returns the boolean value stored under key, or defaultValue.
     */
    public static boolean getBooleanApiValue(Context context, String key, boolean defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // SettingFragment passes false for the autologin flag and true for "is_authcode" and
        // "is_picture", so an unsaved flag shows as off in the first case and on in the other two.
        return pref.getBoolean(key, defaultValue);
    }

    //======================================================================
    //	복호화만 작업해서 반환
    //----------------------------------------------------------------------
    public static String getStringApiVauleDec(Context context, String key, String pass) {
        String value = getStringApiVaule(context, key);

        // Missing or empty values return "" before any decryption, so the caller gets the same
        // result for an absent value and for one that decrypts to blank.
        if (value == null || value.compareTo("") == 0)
            return "";

        String result = "";
        try {
            // trim strips whitespace around the plaintext; a wrong pass or a corrupt stored value
            // is caught, and "" is returned.
            result = AESCrypt.decrypt(pass, value).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //======================================================================
    //	암호화 하여 저장
    //----------------------------------------------------------------------
    public static void saveStringApiVauleEnc(Context context, String key, String value, String pass) {
        try {
            // If encryption throws, nothing is written and the previous value stays; pass must be
            // the same password later given to getStringApiVauleDec.
            saveStringApiVaule(context, key, AESCrypt.encrypt(pass, value));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //======================================================================
    //	문자열 쪼개기
    //----------------------------------------------------------------------
    public static ArrayList<String> stringToken(String _str, String _regular) {

        ArrayList<String> str = new ArrayList<String>();
        // Every character of _regular is a separate delimiter, and runs of delimiters give no
        // empty tokens, so "a//b/" split on "/" gives [a, b] and an empty _str gives an empty
        // list.
        StringTokenizer st = new StringTokenizer(_str, _regular);

        while (st.hasMoreElements()) {
            str.add(st.nextToken());
        }

        return str;
    }

    //======================================================================
    //	디바이스 유니크값 불러오기
    //----------------------------------------------------------------------
    public static String device_id(Context context) {


        Log.d("---", "---");
        Log.d("//===========//", "================================================");
        Log.d("", "\n" + "[AndroidUtil > device_id() 메소드 : 디바이스 고유값 저장 확인 실시]");
        Log.d("//===========//", "================================================");
        Log.d("---", "---");

        String id = C_DeviceID.getDeviceID(context);

        // random id 미 존재시 생성
        if (id == null || id.length() <= 0 || id.equals("") || id.contains("null"))
            C_DeviceID.setDeviceID(context);

        return id;
    }

    //======================================================================
    //	이미지 로더 초기값
    //----------------------------------------------------------------------
    public static ImageLoaderConfiguration ImageLoaderInit(Context _context) {
        // The returned configuration takes effect only once it is passed to ImageLoader's init;
        // writeDebugLogs makes the library log each load.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(_context);
        config.threadPriority(Thread.NORM_PRIORITY);
        config.memoryCacheSize(2 * 1024 * 1024);              // 2 Mb
        // The memory cache is 2 * 1024 * 1024 = 2,097,152 bytes and keeps one decoded size per
        // image URI; FIFO runs load tasks in the order they are requested.
        config.denyCacheImageMultipleSizesInMemory();
        config.imageDownloader(new BaseImageDownloader(_context));
        config.tasksProcessingOrder(QueueProcessingType.FIFO);
        config.writeDebugLogs();

        return config.build();
    }

    //======================================================================
    //	이미지 로더 실행 옵션들
    //----------------------------------------------------------------------
    public static DisplayImageOptions ImageLoaderDisplay(Context _context, int _id) {
        // _id is a drawable resource shown both for an empty URI and when loading fails; loads
        // start after a 500 ms delay and are kept in the memory cache set up by ImageLoaderInit.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageForEmptyUri( _id );			    // empty URL
        builder.showImageOnFail( _id );				        // 읽기 실패시
        builder.delayBeforeLoading( 500 );			        // 지연시간
        builder.cacheInMemory( true );				        // memory 캐쉬 실행

        return builder.build();
    }

}
