/*
 * Checks how C_DeviceID derives a hardware id. A given advertising id is returned unchanged.
 * Without one, the result is a name-based UUID of ANDROID_ID, or, when that is unset, of the
 * Base64 of the build fields. It also checks that the device id is made in the background, then
 * stored and returned by both C_DeviceID and AndroidUtil.
 */
package com.seltano.mobileid;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import com.seltano.mobileid.util.AndroidUtil;

import java.util.UUID;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class C_DeviceIDTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void advertisingIdIsReturnedAsIs() {
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", C_DeviceID.getHardWareID(context, "38400000-8cf0-11bd-b23e-10b96e40000d"));
    }

    @Test
    public void withoutAdvertisingIdAndroidIdComesBeforeTheBuild() {
        // Brand, board, manufacturer and device joined with ':', lowercased and stripped of
        // spaces, then Base64-encoded without line breaks.
        String build = (Build.BRAND + ":" + Build.BOARD + ":" + Build.MANUFACTURER + ":" + Build.DEVICE).toLowerCase().replaceAll(" ", "");
        String buildBase = Base64.encodeToString(build.getBytes(), Base64.NO_WRAP);
        assertEquals(UUID.nameUUIDFromBytes(buildBase.getBytes()).toString(), C_DeviceID.getHardWareID(context, ""));

        // Once ANDROID_ID is set the result changes, so it takes precedence over the build string.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals(UUID.nameUUIDFromBytes("9774d56d682e549c".getBytes()).toString(), C_DeviceID.getHardWareID(context, ""));
    }

    @Test
    public void deviceIdIsStoredOnceMadeAndThenReturned() throws Exception {
        // The first call returns "" because no id is ready yet. The wait below then polls until
        // one appears.
        assertEquals("", AndroidUtil.device_id(context));

        Stand.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return C_DeviceID.getDeviceID(context).length() > 0;
            }
        });

        assertEquals(C_DeviceID.getHardWareID(context, ""), C_DeviceID.getDeviceID(context));
        assertEquals(C_DeviceID.getDeviceID(context), AndroidUtil.device_id(context));
    }
}
