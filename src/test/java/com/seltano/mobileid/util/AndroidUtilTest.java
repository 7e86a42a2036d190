package com.seltano.mobileid.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcel;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;

import kr.ac.jbu.mobileid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private boolean networkOfType(int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        return AndroidUtil.is_network_setting(context);
    }

    @Test
    public void networkIsUsableOnWifiMobileOrUnknown() {
        assertTrue(networkOfType(ConnectivityManager.TYPE_WIFI));
        assertTrue(networkOfType(ConnectivityManager.TYPE_MOBILE));
        assertFalse(networkOfType(ConnectivityManager.TYPE_ETHERNET));
        assertTrue(networkOfType(-1));
    }

    @Test
    public void encryptedValueNeedsItsPassword() {
        assertEquals("", AndroidUtil.getStringApiVauleDec(context, "record", "secret"));

        AndroidUtil.saveStringApiVauleEnc(context, "record", "7/20231234/홍길동", "secret");

        assertEquals("", AndroidUtil.getStringApiVauleDec(context, "record", "wrong"));
        assertEquals("7/20231234/홍길동", AndroidUtil.getStringApiVauleDec(context, "record", "secret"));
    }

    @Test
    public void tokenizerDropsEmptyFields() {
        assertEquals(Arrays.asList("7", "20231234", "0"), AndroidUtil.stringToken("7//20231234/0/", "/"));
    }

    @Test
    public void imageLoaderShowsTheGivenDrawableForAnEmptyUri() {
        ImageLoader.getInstance().init(AndroidUtil.ImageLoaderInit(context));
        ImageView view = new ImageView(context);

        ImageLoader.getInstance().displayImage("", view, AndroidUtil.ImageLoaderDisplay(context, R.drawable.jbu_pic));

        assertTrue(ImageLoader.getInstance().isInited());
        assertEquals(R.drawable.jbu_pic, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void appInfoParcelHandsEveryFieldOnInOrder() {
        AppInfo.set_uid_save("20231234");
        AppInfo.set_name_save("홍길동");
        AppInfo.set_gubun_save("7");
        AppInfo.set_major_save("컴퓨터공학전공");
        AppInfo.set_deptcode_save("정보공학과");
        AppInfo.set_deviceid_save("device");
        AppInfo.set_balance_save(10);
        AppInfo.set_refreshtime_save(30000);
        AppInfo.set_memo_save("memo");
        Parcel parcel = Parcel.obtain();
        new AppInfo().writeToParcel(parcel, 0);
        AppInfo.set_uid_save("");
        AppInfo.set_name_save("");
        AppInfo.set_balance_save(0);
        AppInfo.set_memo_save("");
        parcel.setDataPosition(0);

        AppInfo.CREATOR.createFromParcel(parcel);

        assertEquals(Arrays.asList("20231234", "홍길동", "7", "컴퓨터공학전공", "정보공학과", "device", "memo"),
                Arrays.asList(AppInfo.get_uid_save(), AppInfo.get_name_save(), AppInfo.get_gubun_save(), AppInfo.get_major_save(),
                        AppInfo.get_deptcode_save(), AppInfo.get_deviceid_save(), AppInfo.get_memo_save()));
        assertEquals(10, AppInfo.get_balance_save());
        assertEquals(30000, AppInfo.get_refreshtime_save());
    }
}
