/*
 * Builds a stable device identifier and keeps it in app-private shared preferences. setDeviceID
 * starts a background thread that asks for the advertising ID. When that value is missing or looks
 * like a placeholder, it falls back to getHardWareID, which gathers several hardware and build
 * traits and picks the first usable one in a fixed order. Either way the chosen string is stored
 * under the key "DeviceSpecialData", and getDeviceID reads it back. Because the write happens on
 * that thread, a read made right after setDeviceID returns may still see the empty default.
 */
package com.seltano.mobileid;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaDrm;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * Holds no instance state; every member is static, and all of them share one preferences file.
 */
public class C_DeviceID {
    /**
     * Name of the preferences file that both setDeviceString and getDeviceID use, so changing it
     * leaves any value already stored out of reach.
     */
    public static final String PREFERENCES_NAME = "rebuild_preference";
    /**
     * What getDeviceID returns when nothing has been stored yet, including while setDeviceID's
     * thread is still running.
     */
    private static final String DEFAULT_VALUE_STRING = "";


    /**
     * Returns at once; the advertising-ID lookup, which may block, and the write both happen on a
     * new thread.
     */
    public static void setDeviceID(Context mContext) {
        // One-element arrays let the anonymous Runnable write results into locals it can only
        // capture as effectively final.
        final String[] getAdId = new String[1];
        final String[] getHardId = new String[1];

        try {
            Thread mThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        // If the returned ID is null, the replaceAll call throws, so control goes
                        // to the catch block and takes the hardware fallback there.
                        String androidID = AdvertisingIdClient.getAdvertisingIdInfo(mContext).getId();
                        getAdId[0] = androidID.replaceAll(" ", "");

                        // Treats the ID as unusable when it is empty, contains the text "null", or
                        // holds a run of six zeros, ones or lowercase f's. For example, an ID made
                        // of zero digits contains "000000" and goes to the hardware fallback.
                        if (getAdId[0] == null || getAdId[0].length() <= 0 || getAdId[0].equals("") || getAdId[0].contains("null") ||
                                getAdId[0].contains("000000") || getAdId[0].contains("111111") || getAdId[0].contains("ffffff")) {
                            // Passes an empty ADID, so getHardWareID skips its advertising-ID
                            // branch and starts its choice at the Widevine value.
                            getHardId[0] = getHardWareID(mContext, "");
                            setDeviceString(mContext, "DeviceSpecialData", String.valueOf(getHardId[0]));
                            setDeviceString(mContext, "DeviceSpecialData", String.valueOf(getHardId[0]));

                            Log.d("---", "---");
                            Log.w("//===========//", "================================================");
                            Log.d("", "\n[C_DeviceID > 디바이스 고유값 저장된 데이터 확인 실시 - ELSE]");
                            Log.d("", "\n[Device : " + getDeviceID(mContext) + "]");
                            Log.w("//===========//", "================================================");
                            Log.d("---", "---");

                        } else {

                            // Stores the advertising ID as it is, without turning it into a
                            // name-based UUID as the hardware paths do.
                            setDeviceString(mContext, "DeviceSpecialData", String.valueOf(getAdId[0]));
                            setDeviceString(mContext, "DeviceSpecialData", String.valueOf(getAdId[0]));

                            Log.d("---", "---");
                            Log.w("//===========//", "================================================");
                            Log.d("", "\n[C_DeviceID > 디바이스 고유값 [구글 광고값] 선택 및 저장]");
                            Log.d("", "\n[ADID : " + getAdId[0] + "]");
                            Log.w("//===========//", "================================================");
                            Log.d("---", "---");

                            Log.d("---", "---");
                            Log.w("//===========//", "================================================");
                            Log.d("", "\n[C_DeviceID > 디바이스 고유값 저장된 데이터 확인 실시 - IF]");
                            Log.d("", "\n[Device : " + getDeviceID(mContext) + "]");
                            Log.w("//===========//", "================================================");
                            Log.d("---", "---");

                        }

                    } catch (Exception e) {
                        // Any exception thrown while fetching or cleaning the advertising ID ends
                        // here, with the same hardware fallback as the placeholder case.
                        getHardId[0] = getHardWareID(mContext, "");
                        setDeviceString(mContext, "DeviceSpecialData", String.valueOf(getHardId[0]));
                        setDeviceString(mContext, "DeviceSpecialData", String.valueOf(getHardId[0]));

                        Log.d("---", "---");
                        Log.w("//===========//", "================================================");
                        Log.d("", "\n[C_DeviceID > 디바이스 고유값 저장된 데이터 확인 실시 - CATCH]");
                        Log.d("", "\n[Device : " + getDeviceID(mContext) + "]");
                        Log.w("//===========//", "================================================");
                        Log.d("---", "---");
                    }

                }
            });
            // The outer try only wraps start; failures inside run are handled by the inner catch,
            // not by this one.
            mThread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Collects a Widevine DRM device ID, the ANDROID_ID setting, a MAC derived from the p2p0
     * interface and a Build summary, logs them, then returns the first usable one after ADID. Each
     * source is read in its own try block, so one failure leaves the others intact. Every return
     * value other than ADID is a name-based UUID string, so the same input always yields the same
     * ID.
     */
    public static String getHardWareID(Context context, String ADID) {

        // String.valueOf turns a null ADID into the text "null", which the selection test below
        // rejects.
        String google_adid = String.valueOf(ADID);
        String androidid = "";
        String wifi_mac = "";
        String wifi_mac_build = "";
        String wifi_mac_base = "";
        String wifimac = "";

        //p2p0 인터페이스 주소에서 와이파이 맥 값을 유추함
        try {

            // Any exception while walking the interfaces lands in the catch below and leaves the
            // MAC strings at whatever they held, empty if p2p0 was not reached.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {

                // Interfaces without a hardware address return null here and are skipped.
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    continue;
                }

                StringBuilder res1 = new StringBuilder();
                // Formats each byte as two uppercase hex digits plus a colon. Formatter prints a
                // negative byte as unsigned, so (byte)0xAB gives "AB", and bytes {0x12, 0x34} give
                // "12:34:" before the trailing colon is dropped.
                for (byte b : macBytes) {
                    res1.append(String.format("%02X:", b));
                }

                // Guards the delete for an empty address, where there is no trailing colon to
                // remove.
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }

                wifimac += "[" + nif.getName() + "] Addr = " + res1.toString() + "\n";

                //wifimac 주소에서 p2p0 추출하는 식
                if (nif.getName().contains("p2p0")) {
                    // Takes the two hex characters of the first octet, the only part of the p2p0
                    // address that gets changed.
                    String PrifixWifi = res1.substring(0, 2);

                    // Subtracts 0x02 from the first octet, kept to two hex digits. For example,
                    // "12" becomes "10" and "01" becomes "FF".
                    String ChangeOui = String.format("%02X", (Integer.parseInt(PrifixWifi, 16) - 0x02) & 0xFF);
                    StringBuilder ChangeMac = new StringBuilder(res1);

                    // Overwrites just the first two characters and keeps the rest. With p2p0 at
                    // "12:34:56:78:9A:BC" the result is "10:34:56:78:9A:BC". If several interface
                    // names contain "p2p0", the last one wins.
                    for (int i = 0; i < ChangeOui.length(); i++) {
                        ChangeMac.setCharAt(i, ChangeOui.charAt(i));
                    }

                    wifi_mac = ChangeMac.toString().toUpperCase();
                    wifi_mac = wifi_mac.replaceAll(" ", "");
                    // Drops the colons, so the example becomes "103456789ABC"; manufacturer and
                    // board are appended to it further down.
                    wifi_mac_build = wifi_mac.replace(":", "");

                    wifimac += "[WifiMac] Addr = " + wifi_mac + "\n";


                    // The Base64 of the colon form is what the wifi_mac_base branch hashes.
                    wifi_mac_base = Base64.encodeToString(wifi_mac.getBytes(), Base64.NO_WRAP);

                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {

            // Strips spaces. A null from getString would throw on replaceAll, and the catch then
            // leaves androidid as "".
            androidid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            androidid = androidid.replaceAll(" ", "");

        } catch (Exception e) {
            e.printStackTrace();
        }

        String total = "";
        String totalBase = "";
        try {
            // Joins brand, board, manufacturer and device in lower case with colons, as in
            // "brand:board:maker:device". It is the last device-derived fallback, and it is the
            // same for every unit of a model.
            total += Build.BRAND.toLowerCase() + ":"
                    + Build.BOARD.toLowerCase() + ":"
                    + Build.MANUFACTURER.toLowerCase() + ":"
                    + Build.DEVICE.toLowerCase();

            total = total.replaceAll(" ", "");
            totalBase = Base64.encodeToString(total.getBytes(), Base64.NO_WRAP);


            // Runs whether or not p2p0 was found, so wifi_mac_build normally ends up non-empty.
            // The branch below tests wifi_mac, so build text alone never selects it.
            wifi_mac_build += Build.MANUFACTURER.toLowerCase() + Build.BOARD.toLowerCase();

        } catch (Exception e) {
            e.printStackTrace();
        }

        String widevineId = "";
        try {

            // The MediaDrm constructor throws for a scheme it does not support, and the catch then
            // leaves widevineId empty.
            UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
            MediaDrm wvDrm = null;
            // MediaDrm exists only from API 18, so on older devices widevineId stays empty and
            // selection moves on to ANDROID_ID.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                wvDrm = new MediaDrm(WIDEVINE_UUID);
            }

            byte[] widevineByteArray = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                widevineByteArray = wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
                wvDrm.release();
                // Base64.DEFAULT appends a newline, which trim strips; line breaks inside long
                // output stay.
                widevineId = Base64.encodeToString(widevineByteArray, Base64.DEFAULT).trim();
            }

        } catch (Exception ignore) {
            ignore.printStackTrace();
        }


        Log.d("---", "---");
        Log.w("//===========//", "================================================");
        Log.d("", "\n[C_DeviceID > 디바이스 고유값 추출 정보 확인 실시]");
        Log.d("", "\n[GOOGLE ADID : " + google_adid + "]");
        Log.d("", "\n--");
        Log.d("", "\n[WIDE BEAN : " + widevineId + "]");
        Log.d("", "\n--");
        Log.d("", "\n[ANDROID ID : " + androidid + "]");
        Log.d("", "\n--");
        Log.d("", "\n[WIFI MAC + BUILD: " + wifi_mac_build + "]");
        Log.d("", "\n--");
        Log.d("", "\n[WIFI MAC : " + wifi_mac + "]");
        Log.d("", "\n[WIFI MAC BASE : " + wifi_mac_base + "]");
        Log.d("", "\n--");
        Log.d("", "\n[BUILD TOTAL : " + total + "]");
        Log.d("", "\n[BUILD TOTAL BASE : " + totalBase + "]");
        Log.w("//===========//", "================================================");
        Log.d("---", "---");


        // These per-source UUIDs only feed the log below, and each branch recomputes the one it
        // returns. An empty source still hashes to a fixed UUID, so the selection tests the raw
        // strings rather than these.
        String deviceIdWifiMac = UUID.nameUUIDFromBytes(String.valueOf(wifi_mac_base).getBytes()).toString();
        String deviceIdWifiMacBuild = UUID.nameUUIDFromBytes(String.valueOf(wifi_mac_build).getBytes()).toString();
        String deviceIdAndroid = UUID.nameUUIDFromBytes(String.valueOf(androidid).getBytes()).toString();
        String deviceIdTotal = UUID.nameUUIDFromBytes(String.valueOf(totalBase).getBytes()).toString();
        String deviceIdWidevine = UUID.nameUUIDFromBytes(String.valueOf(widevineId).getBytes()).toString();

        Log.d("---", "---");
        Log.w("//===========//", "================================================");
        Log.d("", "\n[C_DeviceID > 디바이스 고유값 리턴 정보 확인 실시]");
        Log.d("", "\n[GOOGLE ADID : " + google_adid + "]");
        Log.d("", "\n--");
        Log.d("", "\n[WIDE BEAN : " + deviceIdWidevine + "]");
        Log.d("", "\n--");
        Log.d("", "\n[ANDROID ID : " + deviceIdAndroid + "]");
        Log.d("", "\n--");
        Log.d("", "\n[WIFI MAC + BUILD: " + deviceIdWifiMacBuild + "]");
        Log.d("", "\n--");
        Log.d("", "\n[WIFI MAC BASE : " + deviceIdWifiMac + "]");
        Log.d("", "\n--");
        Log.d("", "\n[BUILD TOTAL BASE : " + deviceIdTotal + "]");
        Log.w("//===========//", "================================================");
        Log.d("---", "---");


        // Priority runs: raw ADID, Widevine, ANDROID_ID, the p2p0-derived MAC with build text, the
        // Base64 MAC, the Build summary, and finally a fixed constant. Each test rejects empty
        // strings and any value containing "null", the text String.valueOf yields for a null.
        if (google_adid != null && google_adid.length() > 0 && !google_adid.equals("") && !google_adid.contains("null")) {
            //구글 광고 ID 값이 정상적으로 나왓을 경우 --> ID 값 리턴


            Log.d("---", "---");
            Log.w("//===========//", "================================================");
            Log.d("", "\n[C_DeviceID > 디바이스 고유값 [구글 광고값] 선택 및 저장]");
            Log.d("", "\n[ADID : " + google_adid + "]");
            Log.w("//===========//", "================================================");
            Log.d("---", "---");


            // ADID is returned unhashed, unlike every later branch.
            return google_adid;
        } else if (widevineId != null && widevineId.length() > 0 && !widevineId.equals("") && !widevineId.contains("null")) {

            String changeToUUID = UUID.nameUUIDFromBytes(String.valueOf(widevineId).getBytes()).toString();

            Log.d("---", "---");
            Log.w("//===========//", "================================================");
            Log.d("", "\n[C_DeviceID > 디바이스 고유값 [와이드 빈] 선택 및 저장]");
            Log.d("", "\n[WIDE BEAN : " + widevineId + "]");
            Log.d("", "\n[UUID 변환 : " + changeToUUID + "]");
            Log.w("//===========//", "================================================");
            Log.d("---", "---");


            return changeToUUID;
        } else if (androidid != null && androidid.length() > 0 && !androidid.equals("") && !androidid.contains("null")) {
            //기기 ID 값이 정상적으로 나왓을 경우 --> ANDROID ID 값을 UUID 형식으로 변환후 리턴


            String changeToUUID = UUID.nameUUIDFromBytes(String.valueOf(androidid).getBytes()).toString();

            Log.d("---", "---");
            Log.w("//===========//", "================================================");
            Log.d("", "\n[C_DeviceID > 디바이스 고유값 [안드로이드 ID] 선택 및 저장]");
            Log.d("", "\n[ANDROID ID : " + androidid + "]");
            Log.d("", "\n[UUID 변환 : " + changeToUUID + "]");
            Log.w("//===========//", "================================================");
            Log.d("---", "---");


            return changeToUUID;
        } else if (wifi_mac != null && wifi_mac.length() > 0 && !wifi_mac.equals("") && !wifi_mac.contains("null")) {
            //와이파이 값이 정상적으로 나왓을 경우 --> 와이파이 맥 값 + 빌드 정보를 UUID 형식으로 변환후 리턴

            String changeToUUID = UUID.nameUUIDFromBytes(String.valueOf(wifi_mac_build).getBytes()).toString();

            Log.d("---", "---");
            Log.w("//===========//", "================================================");
            Log.d("", "\n[C_DeviceID > 디바이스 고유값 [와이파이 맥값 + 빌드정보] 선택 및 저장]");
            Log.d("", "\n[와이파이 맥값 + 빌드정보 : " + wifi_mac_build + "]");
            Log.d("", "\n[UUID 변환 : " + changeToUUID + "]");
            Log.w("//===========//", "================================================");
            Log.d("---", "---");


            // Hashes wifi_mac_build, the MAC without colons plus manufacturer and board, even
            // though this branch is chosen by wifi_mac being present.
            return changeToUUID;
        } else if (wifi_mac_base != null && wifi_mac_base.length() > 0 && !wifi_mac_base.equals("") && !wifi_mac_base.contains("null")) {
            //와이파이 값이 정상적으로 나왓을 경우 --> 와이파이 맥 값을 UUID 형식으로 변환후 리턴


            String changeToUUID = UUID.nameUUIDFromBytes(String.valueOf(wifi_mac_base).getBytes()).toString();

            Log.d("---", "---");
            Log.w("//===========//", "================================================");
            Log.d("", "\n[C_DeviceID > 디바이스 고유값 [와이파이 맥] 선택 및 저장]");
            Log.d("", "\n[WIFI MAC BASE : " + wifi_mac_base + "]");
            Log.d("", "\n[UUID 변환 : " + changeToUUID + "]");
            Log.w("//===========//", "================================================");
            Log.d("---", "---");


            return changeToUUID;
        } else if (totalBase != null && totalBase.length() > 0 && !totalBase.equals("") && !totalBase.contains("null")) {
            //빌드 값이 정상적으로 나왓을 경우 --> 빌드 값을 UUID 형식으로 변환후 리턴


            String changeToUUID = UUID.nameUUIDFromBytes(String.valueOf(totalBase).getBytes()).toString();

            Log.d("---", "---");
            Log.w("//===========//", "================================================");
            Log.d("", "\n[C_DeviceID > 디바이스 고유값 [빌드 정보] 선택 및 저장]");
            Log.d("", "\n[BUILD TOTAL BASE : " + totalBase + "]");
            Log.d("", "\n[UUID 변환 : " + changeToUUID + "]");
            Log.w("//===========//", "================================================");
            Log.d("---", "---");


            return changeToUUID;
        } else {
            //와이파이도 없을 경우엔 쓸 곡 없는 기본 값을 UUID 형식으로 변환후 리턴


            String changebase = Base64.encodeToString("02:00:00:00:00:00".getBytes(), Base64.NO_WRAP);

            //기본값을 UUID 기준으로 변경
            String changeToUUID = UUID.nameUUIDFromBytes(String.valueOf(changebase).getBytes()).toString();


            Log.d("---", "---");
            Log.w("//===========//", "================================================");
            Log.d("", "\n[C_DeviceID > 디바이스 고유값 [기본 하드코딩 값] 선택 및 저장]");
            Log.d("", "\n[DATA : " + "02:00:00:00:00:00" + "]");
            Log.d("", "\n[UUID 변환 : " + changeToUUID + "]");
            Log.w("//===========//", "================================================");
            Log.d("---", "---");

            // Reached only when every source is empty. Every such device then shares one UUID,
            // hashed from the Base64 of a fixed address string.
            return changeToUUID;
        }
    }


    /**
     * MODE_PRIVATE limits the file to this app, and every read and write in the class goes through
     * here.
     */
    private static SharedPreferences getPreferences(Context mContext) {
        return mContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void setDeviceString(Context mContext, String key, String value) {
        SharedPreferences.Editor editor = getPreferences(mContext).edit();
        editor.putString(key, value);
        // commit writes synchronously before returning, so the getDeviceID calls that follow in
        // setDeviceID see the new value.
        editor.commit();
        editor.apply();
    }

    /**
     * Returns the empty DEFAULT_VALUE_STRING until setDeviceID's thread has stored something, so
     * an empty result means the ID is not yet available.
     */
    public static String getDeviceID(Context mContext) {
        return getPreferences(mContext).getString("DeviceSpecialData", DEFAULT_VALUE_STRING);
    }


}
