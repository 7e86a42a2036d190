/*
 * Exercises LoginActivity under Robolectric against the server behind Stand's login helper. The
 * cases are a consenting account, one without consent, a wrong password, no network, and
 * auto-login with and without a stored record. Assertions read the encrypted record back through
 * AndroidUtil and check AppInfo's static fields, which saveRecord fills.
 */
package com.seltano.mobileid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.seltano.mobileid.util.AndroidUtil;
import com.seltano.mobileid.util.AppInfo;

import java.util.concurrent.Callable;

import kr.ac.jbu.mobileid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends Stand {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same resource string LoginActivity passes as both arguments when it decrypts the record.
     */
    private final String key = context.getString(R.string.save_value_title);

    @Test
    public void consentedUserIsStoredAndGoesToTheIdCard() throws Exception {
        Intent next = login("20231234", "pass1234");

        assertEquals(ParentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("app"));
        String record = AndroidUtil.getStringApiVauleDec(context, key, key);
        // The record itself is the failure message. Its first seven fields are gubun 7, uid, name,
        // major, department, refresh time 30000 and balance 10.
        assertTrue(record, record.startsWith("7/20231234/홍길동/컴퓨터공학전공/정보공학과/30000/10/"));
        // The uid is also saved on its own for later re-issue requests.
        assertEquals("20231234", AndroidUtil.getStringApiVaule(context, context.getString(R.string.save_value_idno)));
        assertEquals("20231234", AppInfo.get_uid_save());
        assertEquals("홍길동", AppInfo.get_name_save());
        // Fields 6 and 5 of the record, parsed to int by saveRecord.
        assertEquals(10, AppInfo.get_balance_save());
        assertEquals(30000, AppInfo.get_refreshtime_save());
    }

    @Test
    public void userWithoutConsentGoesToAgree() throws Exception {
        assertEquals(AgreeActivity.class.getName(), login("20235678", "pass5678").getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNothing() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_id)).setText("20231234");
        ((EditText) activity.findViewById(R.id.login_pw)).setText("wrong");
        // Clicking the real button goes through the layout's binding to login, not a direct call.
        activity.findViewById(R.id.login_button).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("아이디 또는 비밀번호가 올바르지 않습니다.", shadowOf(alert).getMessage().toString());
        assertFalse(activity.isFinishing());
        // A plain read of the record key returns "", so nothing was saved on failure.
        assertEquals("", AndroidUtil.getStringApiVaule(context, key));
    }

    @Test
    public void withoutNetworkTheFormAlertsAndPostsNothing() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is disconnected, so is_network_setting fails. The alert then appears
        // at once, without waiting.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_BLUETOOTH, 0, true, NetworkInfo.State.DISCONNECTED));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.login_button).performClick();

        assertEquals("네트워크 연결을 확인해주세요", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void autoLoginSkipsTheForm() throws Exception {
        // A real login first stores a record. Turning the flag on afterwards gives onCreate both
        // conditions it needs.
        login("20231234", "pass1234");
        AndroidUtil.saveBooleanApiValue(context, context.getString(R.string.save_flag_title), true);

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // onCreate itself calls moveTo, so the activity is already finishing when setup returns.
        assertTrue(activity.isFinishing());
        assertEquals(ParentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void autoLoginWithoutAStoredRecordShowsTheForm() {
        AndroidUtil.saveBooleanApiValue(context, context.getString(R.string.save_flag_title), true);

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // Flag on but no record: the form stays, and no activity is started.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
