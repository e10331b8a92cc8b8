/*
 * Drives activities under Robolectric the way Android would. open builds and sets up an activity
 * and records its controller in a shared list, next follows the intent a screen started, and
 * closeFinished and closeAll run screens down to destroy. Clicks, taps and replies idle the main
 * looper so that posted work runs before a test looks. The list is static and shared by every
 * test, so each test must end with closeAll, which also empties it.
 */
package com.galdelio.eight.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.main.factory.FragmentFactory;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Screens opened and closed as Android does, typing, taps and what the user sees. */
class MainCalls {

    /**
     * Holds every controller that open creates, in order, so finished screens can be destroyed and
     * leftovers closed after the test.
     */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Starting the stub server here lets a test open a screen before it sets up any account.
        TestSupport.server();
        // the user allows what the screens ask for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        opened.add(controller);
        // setup takes the activity through create, start, resume and on to visible, so the
        // returned screen is already showing.
        return controller.setup().get();
    }

    /** Opens the screen the activity started; it must be of the class. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent becomes a failed comparison against the expected class name rather than a
        // NullPointerException.
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        // Finished screens are destroyed before the next one opens, as Android would do.
        closeFinished();
        return open(screen, intent);
    }

    /** Android destroys the screens that finished. */
    static void closeFinished() {
        for (ActivityController<? extends Activity> controller : opened) {
            // The isDestroyed check keeps a screen that was already closed from being run down a
            // second time on a later call.
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** After a test: the replies on their way reach the screens that asked; then every screen closes. */
    static void closeAll() {
        // Replies are drained first, so their callbacks land while the screens are still alive and
        // not after destroy.
        replies();
        for (ActivityController<? extends Activity> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.get().finish();
            }
        }
        closeFinished();
        opened.clear();
    }

    /** Waits for the replies on their way. */
    static void replies() {
        try {
            // The OkHttp client is a private field of NetworkService, read by reflection to learn
            // how many calls are still running.
            Field field = NetworkService.class.getDeclaredField("client");
            field.setAccessible(true);
            final OkHttpClient client = (OkHttpClient) field.get(NetworkService.getInstance());
            TestSupport.waitFor(() -> client.dispatcher().runningCallsCount() == 0);
            // Once no call is running, idling the main looper delivers the callbacks that those
            // calls posted.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits for the toast. */
    static void toast(final String text) {
        // Only the latest toast counts, so an earlier toast with the same text does not end the
        // wait.
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The account LoginActivity keeps for the next start. */
    static void saved(String tel, String password) {
        // A null password is kept as an empty string; otherwise only its Utils.md digest is
        // stored, the same form the login test reads back.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("phone", tel).putString("password", password == null ? "" : Utils.md(password)).commit();
    }

    static String savedPassword() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).getString("password", "");
    }

    /** The main screen on the Me tab. */
    static MainActivity meTab() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rl_mine);
        return main;
    }

    /** A view of the tab's page. */
    static <T extends View> T tab(int position, int id) {
        // The view is read from the fragment that FragmentFactory.createFragment returns for the
        // position, so that tab must already have been shown for getView to hold its page.
        return FragmentFactory.createFragment(position).getView().findViewById(id);
    }

    /** A view of the Me tab's page. */
    static <T extends View> T me(int id) {
        // Position 4 is the Me tab, the last of the five.
        return tab(4, id);
    }

    /** Taps the Me tab's row and opens the screen it starts. */
    static <T extends Activity> T fromMe(Class<T> screen, int row) {
        MainActivity main = meTab();
        tap(me(row));
        return next(main, screen);
    }
}
