/*
 * Covers the signed-in screens end to end. The tests check the ID card's contents and a QR that is
 * re-encoded over time, and the staff label. They cover the authcode and picture flags, the
 * expired-ticket re-issue and its refusal, and an unreadable stored record. They also cover the
 * settings toggles, logout, the push screen and the portal button. Each test logs in through
 * Stand, builds ParentActivity from the resulting intent and idles the main looper. That way the
 * pager's fragments are attached before views are looked up by id across the whole window.
 */
package com.seltano.mobileid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.seltano.mobileid.util.AndroidUtil;
import com.seltano.mobileid.util.AppInfo;

import java.time.Duration;
import java.util.concurrent.Callable;

import kr.ac.jbu.mobileid.R;

import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ParentActivityTest extends Stand {
    private final Context context = RuntimeEnvironment.getApplication();

    private ParentActivity parentAfterLogin(String id, String pw) throws Exception {
        // Built from the login intent, so the activity gets the "app" extra the real flow passes.
        ParentActivity activity = Robolectric.buildActivity(ParentActivity.class, login(id, pw)).setup().get();
        // Lets pending fragment transactions and posted work run so the card views exist.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(ParentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int resourceOf(ImageView view) {
        // The resource a drawable was built from. It tells the bundled placeholder photo from a
        // downloaded one, and the on image from the off image.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The QR image read back with zxing and decrypted with SEED. */
    private static String qrPayload(ParentActivity activity) throws Exception {
        // Expects a BitmapDrawable. All pixels are copied into an ARGB array for the zxing
        // luminance source.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qrcode_image)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // zxing reads the QR back into the Base64 text that ProcData.encodeProc produced.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        byte[] sealed = Base64.decode(text, Base64.DEFAULT);
        // Reverses encodeProc: SEED with the same 16-byte key and PKCS#7 padding, here in decrypt
        // mode.
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SEEDEngine());
        cipher.init(false, new KeyParameter("JBU-MobileID-QR!".getBytes("UTF-8")));
        byte[] plain = new byte[cipher.getOutputSize(sealed.length)];
        int length = cipher.processBytes(sealed, 0, sealed.length, plain, 0);
        // doFinal strips the padding and returns its own byte count. Adding it to the processBytes
        // count gives the true plaintext length.
        return new String(plain, 0, length + cipher.doFinal(plain, length), "UTF-8");
    }

    private static void waitForView(final ParentActivity activity, final int id) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // findViewById searches the whole window, so the wait ends once any attached
                // fragment supplies the view.
                return activity.findViewById(id) != null;
            }
        });
    }

    @Test
    public void idCardShowsTheRecordAndARefreshingQr() throws Exception {
        ParentActivity activity = parentAfterLogin("20231234", "pass1234");

        assertEquals("홍길동", text(activity, R.id.name));
        assertEquals("20231234", text(activity, R.id.uid));
        assertEquals("컴퓨터공학전공", text(activity, R.id.major));
        assertEquals("정보공학과", text(activity, R.id.deptcode));
        assertEquals("학생증 Mobile ID", text(activity, R.id.idcard_kind));
        assertEquals("오늘도 좋은 하루 되세요", text(activity, R.id.anitext));
        // The counter shows three two-digit groups separated by colons.
        assertTrue(text(activity, R.id.qr_count).matches("\\d\\d:\\d\\d:\\d\\d"));
        String first = qrPayload(activity);
        // Payload fields are site, gubun 7, uid, balance 10 and a 14-digit time, in the same order
        // encodeProc joins them.
        assertTrue(first, first.matches("ssu/7/20231234/10/\\d{14}"));

        // The time has one-second resolution, so sleeping just over a second ensures the next
        // payload differs.
        Thread.sleep(1100);
        // Advancing the looper by 30000 ms, the record's refresh time, lets the scheduled refresh
        // run and redraw the QR.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30000));

        String second = qrPayload(activity);
        assertTrue(second, second.matches("ssu/7/20231234/10/\\d{14}"));
        // Different payloads prove the QR was rebuilt, not just redrawn.
        assertNotEquals(first, second);
    }

    @Test
    public void theIdNumberIsNotLogged() throws Exception {
        parentAfterLogin("20231234", "pass1234");

        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // No log message may contain the id or the second fixed string. The message itself is
            // shown when the check fails.
            assertFalse(item.msg, item.msg.contains("20231234") || item.msg.contains("MjAyMzEyMzQ="));
        }
    }

    @Test
    public void staffGetTheStaffCard() throws Exception {
        // This account's record yields the staff card label instead of the student one.
        assertEquals("직원증 Mobile ID", text(parentAfterLogin("S1001", "staff1001"), R.id.idcard_kind));
    }

    @Test
    public void authCodeOffStartsNoQr() throws Exception {
        // Turning is_authcode off before the screen is built leaves no QR image and an empty
        // counter.
        AndroidUtil.saveBooleanApiValue(context, "is_authcode", false);
        ParentActivity activity = parentAfterLogin("20231234", "pass1234");

        assertNull(((ImageView) activity.findViewById(R.id.qrcode_image)).getDrawable());
        assertEquals("", text(activity, R.id.qr_count));
    }

    @Test
    public void photoComesFromTheServerUnlessPicturesAreOff() throws Exception {
        final ImageView photo = (ImageView) parentAfterLogin("20231234", "pass1234").findViewById(R.id.thumnail_image);
        // The photo loads asynchronously. The wait ends once a bitmap not built from the
        // placeholder drawable is set.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return photo.getDrawable() instanceof BitmapDrawable && resourceOf(photo) != R.drawable.jbu_pic;
            }
        });

        // With is_picture off, a newly built screen shows the placeholder and makes no request.
        AndroidUtil.saveBooleanApiValue(context, "is_picture", false);
        ImageView off = (ImageView) parentAfterLogin("20231234", "pass1234").findViewById(R.id.thumnail_image);
        assertEquals(R.drawable.jbu_pic, resourceOf(off));
    }

    @Test
    public void qrStaysAcrossPagesAndTappingItEnlargesIt() throws Exception {
        ParentActivity activity = parentAfterLogin("20231234", "pass1234");
        ImageView qr = (ImageView) activity.findViewById(R.id.qrcode_image);

        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Page 2 is far enough away that page 0's view may be destroyed. The QR view is therefore
        // fetched again after returning.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        qr = (ImageView) activity.findViewById(R.id.qrcode_image);
        assertNotNull(qr.getDrawable());

        // The tap reaches ParentActivity.onQrClick through the layout, which asks MainFragment to
        // open the enlarged dialog.
        qr.performClick();

        ImageView big = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.thumbnail_IMAGEVIEW);
        // The dialog shows the very same Drawable instance, not a copy.
        assertSame(qr.getDrawable(), big.getDrawable());
    }

    @Test
    public void expiredTicketIsReissuedIntoTheIdCard() throws Exception {
        // This account's balance is 0, so page 0 is RecreateFragment: there is no QR view, and the
        // _re views show the stored record.
        ParentActivity activity = parentAfterLogin("20230000", "pass0000");
        assertNull(activity.findViewById(R.id.qrcode_image));
        assertEquals("박만료", text(activity, R.id.name_re));
        assertEquals("20230000", text(activity, R.id.uid_re));
        assertEquals("간호학전공", text(activity, R.id.major_re));
        assertEquals("간호학과", text(activity, R.id.deptcode_re));

        // The create button reaches onIssuedClick. The wait ends once MainFragment has replaced
        // the expired page.
        activity.findViewById(R.id.create).performClick();
        waitForView(activity, R.id.qrcode_image);

        assertEquals("박만료", text(activity, R.id.name));
        // The new record carries balance 30, so the QR and AppInfo both show it.
        assertTrue(qrPayload(activity).startsWith("ssu/7/20230000/30/"));
        assertEquals(30, AppInfo.get_balance_save());
    }

    @Test
    public void anUnreadableRecordShowsAnEmptyExpiredCard() throws Exception {
        // A value with no '/' fields. No intent is passed, so the "app" extra is missing and
        // hasBalance is false.
        AndroidUtil.saveStringApiVaule(context, context.getString(R.string.save_value_title), "not a record");
        ParentActivity activity = Robolectric.buildActivity(ParentActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Unreadable fields show as empty, and the photo falls back to the placeholder.
        assertEquals("", text(activity, R.id.uid_re));
        assertEquals("", text(activity, R.id.name_re));
        assertEquals(R.drawable.jbu_pic, resourceOf((ImageView) activity.findViewById(R.id.thumnail_image_re)));
    }

    @Test
    public void refusedReissueShowsTheServersMessage() throws Exception {
        ParentActivity activity = parentAfterLogin("20230000", "pass0000");
        // The stored udid no longer matches the login device, so the server refuses the re-issue.
        AndroidUtil.saveStringApiVaule(context, context.getString(R.string.save_value_udid), "another-device");

        activity.findViewById(R.id.create).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });

        assertEquals("로그인한 기기에서만 재발급할 수 있습니다.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After the refusal the card stays expired, with still no QR view.
        assertNull(activity.findViewById(R.id.qrcode_image));
    }

    private ParentActivity settings() throws Exception {
        ParentActivity activity = parentAfterLogin("20231234", "pass1234");
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        waitForView(activity, R.id.logout);
        return activity;
    }

    @Test
    public void settingsTogglesFlipTheirFlagsAndImages() throws Exception {
        ParentActivity activity = settings();
        assertEquals("홍길동", text(activity, R.id.name_set));
        assertEquals("정보공학과", text(activity, R.id.deptcode_set));
        // Parallel arrays: each button, its preference key, and its starting state. Auto-login
        // starts off, and authcode and picture start on.
        int[] buttons = {R.id.imgbtn_is_autologin, R.id.imgbtn_is_authcode, R.id.imgbtn_is_picture};
        String[] flags = {context.getString(R.string.save_flag_title), "is_authcode", "is_picture"};
        boolean[] shown = {false, true, true};

        for (int i = 0; i < 3; i++) {
            ImageView button = (ImageView) activity.findViewById(buttons[i]);
            assertEquals(shown[i] ? R.drawable.on_btn : R.drawable.off_btn, resourceOf(button));
            button.performClick();
            // The default passed is the old state. If the click never wrote the flag, the read
            // returns the old value and the assertion fails.
            assertEquals(!shown[i], AndroidUtil.getBooleanApiValue(context, flags[i], shown[i]));
            assertEquals(shown[i] ? R.drawable.off_btn : R.drawable.on_btn, resourceOf(button));
            button.performClick();
            // Here the default is the opposite of the expected value, so the second click must
            // really write the flag back.
            assertEquals(shown[i], AndroidUtil.getBooleanApiValue(context, flags[i], !shown[i]));
        }
    }

    @Test
    public void logoutClearsTheRecordAndReturnsToLogin() throws Exception {
        ParentActivity activity = settings();
        // Auto-login is turned on first so the test can see logout clear it.
        AndroidUtil.saveBooleanApiValue(context, context.getString(R.string.save_flag_title), true);

        activity.findViewById(R.id.logout).performClick();

        assertEquals("", AndroidUtil.getStringApiVaule(context, context.getString(R.string.save_value_title)));
        assertEquals("", AndroidUtil.getStringApiVaule(context, context.getString(R.string.save_value_udid)));
        // Read with a default of true, so false proves the flag was written, not just absent.
        assertFalse(AndroidUtil.getBooleanApiValue(context, context.getString(R.string.save_flag_title), true));
        assertEquals("", AppInfo.get_uid_save());
        assertTrue(activity.isFinishing());
        // Logout finishes this screen and starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushButtonOpensPushWithTheIdno() throws Exception {
        ParentActivity activity = settings();

        activity.findViewById(R.id.push_push).performClick();

        Intent push = shadowOf(activity).getNextStartedActivity();
        assertEquals(PushActivity.class.getName(), push.getComponent().getClassName());
        // PushActivity expects the logged-in id under "idno".
        assertEquals("20231234", push.getStringExtra("idno"));
    }

    @Test
    public void portalOpensTheMarketUnlessTheAppIsInstalled() throws Exception {
        ParentActivity activity = parentAfterLogin("20231234", "pass1234");

        activity.findViewById(R.id.portal).performClick();
        // With the portal package not installed, the button opens its store details page through
        // ACTION_VIEW.
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=joongbu.main.android", market.getDataString());

        PackageInfo portal = new PackageInfo();
        portal.packageName = "joongbu.main.android";
        // Installing the package and a launcher ResolveInfo lets a main-launcher intent for it
        // resolve.
        shadowOf(context.getPackageManager()).installPackage(portal);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = portal.packageName;
        launcher.activityInfo.name = "joongbu.main.android.Main";
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(portal.packageName);
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(main, launcher);

        activity.findViewById(R.id.portal).performClick();
        // Now the portal's own activity is started instead of the store page.
        assertEquals(portal.packageName, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }
}
