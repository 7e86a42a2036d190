package com.seltano.mobileid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.io.File;
import java.util.concurrent.Callable;

import kr.ac.jbu.mobileid.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.UniversityServer;

/** Test helper: the stand-in server around each test, and the app's own login. */
public abstract class Stand {
    protected UniversityServer server;

    @Before
    public void startServer() throws Exception {
        server = UniversityServer.start(8080, new File("stubs/standin"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Logs in through LoginActivity's form and returns the screen it finished into. */
    public static Intent login(String id, String pw) throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        final LoginActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.login_id)).setText(id);
        ((EditText) activity.findViewById(R.id.login_pw)).setText(pw);
        activity.findViewById(R.id.login_button).performClick();
        waitFor(finished(activity));
        return shadowOf(activity).getNextStartedActivity();
    }

    public static Callable<Boolean> finished(final Activity activity) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }
}
