/*
 * Runs the app headless from its launcher entry and reports the screen it ends up on. After
 * starting the stub server, the test follows each activity a screen starts until one starts none
 * within three seconds. It then prints that screen's visible texts and hints with print and writes
 * a PNG of its window.
 */
package com.galdelio.eight;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (not in the test suite; mvn -B test -Dtest=Start): starts the stand-in server, launches
 * the launcher as Android does, follows the screens it opens, prints where it lands and saves its
 * picture to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        // The stub server must be listening on the port in NetworkService.httpurl before the first
        // screen sends its requests.
        TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        // the user allows what Android asks for at the first start
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The first activity is the one the manifest marks as launcher, resolved the way the
        // system does it.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // The loop ends only when a screen starts no activity within its wait. Each iteration
        // replaces screen, so the last screen is the one reported.
        while (intent != null) {
            Class<? extends Activity> next = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() drives the activity through create, start, resume and visible, so its layout
            // exists and can be drawn later.
            screen = Robolectric.buildActivity(next, intent).setup().get();
            long deadline = System.currentTimeMillis() + 3000;
            // Each pass idles the main looper once, since waitFor with an always-true condition
            // returns after a single idle. Posted work such as network replies and delayed
            // launches therefore gets to run before the next check.
            while (shadowOf(screen).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
                TestSupport.waitFor(() -> true);
                Thread.sleep(50);
            }
            // getNextStartedActivity consumes the intent, unlike peek, so the same start is not
            // followed twice.
            intent = shadowOf(screen).getNextStartedActivity();
        }
        System.out.println("The app shows " + screen.getClass().getSimpleName() + ":");
        print(screen.getWindow().getDecorView(), "  ");

        // The decor view has a size after setup(), and a bitmap of that size receives its drawing.
        View root = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/start.png");
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Its picture: " + file.getAbsolutePath());
    }

    /** The visible texts, and empty fields' hints in brackets. */
    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Non-empty text is printed first. An empty EditText shows its hint in brackets
            // instead, while other empty TextViews print nothing. Children are visited depth-first
            // with the same indent, so the output is a flat list in layout order.
            if (text.getText().length() > 0) {
                System.out.println(indent + text.getText());
            } else if (view instanceof EditText && text.getHint() != null) {
                System.out.println(indent + "[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
