/*
 * Opens the login screen under Robolectric with native graphics and dumps what a user would see.
 * Each shown TextView's text is printed, or its hint in brackets when empty, and the whole window
 * is drawn to a PNG. The server is started on port 8080 before any screen and stopped in finally,
 * even if a step throws. The second screen is whichever activity the login intent names.
 */
package com.seltano.mobileid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import kr.ac.jbu.mobileid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.UniversityServer;

/**
 * The start command (README): opens the app in its host, Robolectric, against the stand-in
 * server. Prints the texts of each screen and writes it to target/NAME.png. With -Dlogin.id and
 * -Dlogin.pw it logs in and shows the next screen too. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        UniversityServer server = UniversityServer.start(8080, new File("stubs/standin"));
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            show(login, "login");
            String id = System.getProperty("login.id");
            // Without login.id only the login screen is dumped. A missing login.pw is sent as "".
            if (id != null) {
                ((EditText) login.findViewById(R.id.login_id)).setText(id);
                ((EditText) login.findViewById(R.id.login_pw)).setText(System.getProperty("login.pw", ""));
                login.findViewById(R.id.login_button).performClick();
                // The started intent is read only after the login activity finishes, because the
                // post completes asynchronously.
                Stand.waitFor(Stand.finished(login));
                // The class comes from the started intent, so ParentActivity or AgreeActivity is
                // shown, whichever the server's reply chose.
                Class<? extends Activity> next = Class.forName(shadowOf(login).getNextStartedActivity().getComponent().getClassName()).asSubclass(Activity.class);
                // Built with that same intent, so the next screen gets the "app" extra.
                Activity screen = Robolectric.buildActivity(next, shadowOf(login).getNextStartedActivity()).setup().get();
                // Runs pending main-looper work so fragments and posted updates are in place
                // before the screenshot.
                shadowOf(Looper.getMainLooper()).idle();
                show(screen, next.getSimpleName());
            }
        } finally {
            server.stop();
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(root);
        // Uses the decor view's laid-out size. A zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or the FileOutputStream cannot be opened.
        File png = new File("target", name + ".png");
        OutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen: " + png);
    }

    private static void print(View view) {
        // isShown is false for views under hidden ancestors, so only what is on screen prints.
        // EditText and Button extend TextView and print too. An empty field with no hint prints as
        // "[null]".
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        // Depth-first, in child order, so lines appear in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
