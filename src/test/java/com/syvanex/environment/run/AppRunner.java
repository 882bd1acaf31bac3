package com.syvanex.environment.run;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.syvanex.environment.AppHost;
import com.syvanex.environment.R;
import com.syvanex.environment.TestBackend;
import com.syvanex.environment.ui.activity.LauncherActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app from its launcher, with Robolectric as its host and the backend stand-in as its
 * server: it agrees to the agreement, prints what the screens show, and writes a screenshot of the
 * main screen to target/main-screen.png. Started by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {

    @Test
    public void run() throws Exception {
        AppHost.fresh();
        AppHost.start(LauncherActivity.class, null);
        // The launcher is expected to show the agreement as a dialog; with none, getLatestDialog
        // returns null and the next line fails.
        Dialog agreement = ShadowDialog.getLatestDialog();
        System.out.println("[agreement] " + AppHost.texts(agreement.getWindow().getDecorView()));
        // Agreeing makes the launcher start the main screen, which startNext picks up.
        agreement.findViewById(R.id.ensure_tv).performClick();

        Activity main = AppHost.startNext();
        // Three seconds of wall time while the looper idles, so the main screen's answers are in
        // before it is read.
        long until = System.currentTimeMillis() + 3000;
        TestBackend.await(() -> System.currentTimeMillis() > until);
        View screen = main.getWindow().getDecorView();
        System.out.println("[" + main.getClass().getSimpleName() + "] " + AppHost.texts(screen));

        // At these qualifiers the screen is 720x1280 px (360x640 dp at xhdpi, 2x).
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // target/ is resolved against the working directory and must exist, or FileOutputStream
        // throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // For PNG the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/main-screen.png");
    }
}
