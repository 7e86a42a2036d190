/*
 * Drives AgreeActivity under Robolectric after a login that the server routes to consent, using
 * Stand's login and waitFor helpers. The tests cover four cases: a checked box leading to
 * ParentActivity, and later logins going there too; an unchecked box raising an alert and
 * recording nothing; a refusal when AppInfo's uid no longer matches a known user; and logout
 * through the page's JavaScript bridge.
 */
package com.seltano.mobileid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.seltano.mobileid.util.AppInfo;

import java.util.concurrent.Callable;

import kr.ac.jbu.mobileid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AgreeActivityTest extends Stand {

    private AgreeActivity agreeAfterLogin() throws Exception {
        // This account has not given consent yet, so login routes it to AgreeActivity.
        Intent next = login("20235678", "pass5678");
        assertEquals(AgreeActivity.class.getName(), next.getComponent().getClassName());
        // Built from the login intent, so the screen receives the same "app" extra the app would
        // hand it.
        return Robolectric.buildActivity(AgreeActivity.class, next).setup().get();
    }

    private static String waitForAlert() throws Exception {
        // Polls until any alert dialog exists, then returns the message of the latest one.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void checkedConsentIsRecordedAndTheIdCardFollows() throws Exception {
        AgreeActivity activity = agreeAfterLogin();
        // The consent page loads the private_policy URL into webView3.
        assertEquals(activity.getString(R.string.private_policy), shadowOf((WebView) activity.findViewById(R.id.webView3)).getLastLoadedUrl());

        ((CheckBox) activity.findViewById(R.id.checkBox2)).setChecked(true);
        activity.submit(null);
        // The next started activity is read only after the screen has finished, since submit
        // completes asynchronously.
        waitFor(finished(activity));

        assertEquals(ParentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A fresh login now routes to ParentActivity, so the consent outlasted this activity.
        assertEquals(ParentActivity.class.getName(), login("20235678", "pass5678").getComponent().getClassName());
    }

    @Test
    public void uncheckedConsentAlertsAndSendsNothing() throws Exception {
        AgreeActivity activity = agreeAfterLogin();

        activity.submit(null);

        assertEquals("개인정보 제공에 동의해주셔야 합니다", waitForAlert());
        assertFalse(activity.isFinishing());
        // The same account still routes to AgreeActivity, so the unchecked submit recorded
        // nothing.
        assertEquals(AgreeActivity.class.getName(), login("20235678", "pass5678").getComponent().getClassName());
    }

    @Test
    public void refusedUpdateShowsTheServersMessage() throws Exception {
        AgreeActivity activity = agreeAfterLogin();
        // The static uid is replaced, then a new AgreeActivity is built from the same intent. Its
        // submit is refused, and the server's message appears.
        AppInfo.set_uid_save("99999999");
        activity = Robolectric.buildActivity(AgreeActivity.class, activity.getIntent()).setup().get();

        ((CheckBox) activity.findViewById(R.id.checkBox2)).setChecked(true);
        activity.submit(null);

        assertEquals("등록되지 않은 사용자입니다.", waitForAlert());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pageBridgeLogoutClosesTheScreen() throws Exception {
        AgreeActivity activity = agreeAfterLogin();
        // Fetches the object registered on webView3 under the name "android" and calls its logout
        // method by reflection, as page script would.
        Object bridge = shadowOf((WebView) activity.findViewById(R.id.webView3)).getJavascriptInterface("android");

        bridge.getClass().getMethod("logout").invoke(bridge);

        assertTrue(activity.isFinishing());
    }
}
