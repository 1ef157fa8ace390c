/*
 * Starts the app from its launch intent and follows the screens it opens, up to eight of them.
 * Each activity is built with the intent that opened it. The main looper runs for 3 seconds of
 * idle time, and then the visible texts and a native-graphics PNG of the decor view are written
 * under target/start. The next screen is whatever activity the current one started. The run ends
 * when no activity was started.
 */
package com.brilano.storymaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import app.ads.promo.VersionFetchTask;
import com.velsavan.crosspromote.CrossPromoteManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (see README): runs the app as Android would, from the manifest's Application
 * class and its launcher activity, follows each screen it opens, and writes what each one shows
 * (its texts, and a PNG) under target/start/. Not part of the test run: `mvn test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The store page's version check and the promotion page go to this machine, not to the network.
        VersionFetchTask.storeUrl = "http://127.0.0.1:9/";
        CrossPromoteManager.getInstance().adUrl = "http://127.0.0.1:9/promo.html";
        // mkdirs is needed before the writer opens screens.txt inside the folder.
        File dir = new File("target/start");
        dir.mkdirs();
        try (PrintWriter out = new PrintWriter(new File(dir, "screens.txt"), "UTF-8")) {
            // The launcher activity as declared in the manifest. It is null if there is none,
            // which skips the loop.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // At most eight screens, so screens that keep opening one another cannot run forever.
            for (int screen = 1; intent != null && screen <= 8; screen++) {
                Class<? extends Activity> type =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                // Three seconds of main-looper time let delayed work, such as a splash screen's
                // timer, run before the screen is captured.
                ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
                // A two-digit number keeps the files in order, for example "01-" followed by the
                // activity's simple name.
                String name = String.format("%02d-%s", screen, type.getSimpleName());
                StringBuilder texts = new StringBuilder();
                View root = activity.getWindow().getDecorView();
                collectTexts(root, texts);
                out.println(name + ":" + texts);
                System.out.println("screen " + name + ":" + texts);
                // createBitmap refuses a width or height of 0, so a view that was never laid out
                // still gets a 1x1 image.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                        Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream png = new FileOutputStream(new File(dir, name + ".png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                }
                // Takes the activity the current screen started. Null ends the walk.
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
    }

    /**
     * Walks the view tree parents first. A view that is not VISIBLE is skipped together with all
     * its children, and only non-empty texts are added, as " [text]".
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
