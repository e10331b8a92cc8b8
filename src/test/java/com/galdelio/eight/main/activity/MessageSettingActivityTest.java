/*
 * Taps the rows of MessageSettingActivity and reads its six switches and the two sub-rows as one
 * string, so each expected state is a single comparison. The settings are checked again on fresh
 * instances of the screen, which shows they are stored and not held by one activity. Screens are
 * built directly with Robolectric and are not closed afterwards.
 */
package com.galdelio.eight.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import com.galdelio.eight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Message notification settings: the switches last when the screen is opened again. */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingActivityTest {

    @Test
    public void theSettingsLast() {
        MessageSettingActivity settings = open();
        // A first open has all six switches on and both sub-rows shown.
        assertEquals("111111 sound and vibrate shown", state(settings));
        // From 111111, the four taps turn off speaker, auto-accept, sound and then notify, giving
        // 001010. Turning notify off also hides the sound and vibrate rows.
        tap(settings, R.id.rl_speaker);
        tap(settings, R.id.rl_auto_accept_group_invitation);
        tap(settings, R.id.rl_voice_notify);
        tap(settings, R.id.rl_new_message_notify);
        assertEquals("001010 sound and vibrate hidden", state(settings));

        // opened again (from the Me tab): the same switches, and with notifications off no sound or vibrate rows
        settings = open();
        assertEquals("001010 sound and vibrate hidden", state(settings));
        // Turning notify back on gives 101010: sound stays off from before, and both rows show
        // again.
        tap(settings, R.id.rl_new_message_notify);
        assertEquals("101010 sound and vibrate shown", state(open()));
    }

    private static MessageSettingActivity open() {
        // Each call builds a new instance, so any state it shows must come from storage.
        return Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
    }

    private static void tap(MessageSettingActivity settings, int row) {
        settings.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The switches (notify, sound, vibrate, speaker, delete on leaving a group, auto-accept) as 1/0, and whether sound and vibrate are shown. */
    private static String state(MessageSettingActivity settings) {
        StringBuilder on = new StringBuilder();
        for (int id : new int[]{R.id.switch_new_message_notify, R.id.switch_voice_notify, R.id.switch_shake_notify, R.id.switch_speaker,
                R.id.switch_delete_msg_when_exit_group, R.id.switch_auto_accept_group_invitation}) {
            on.append(((Switch) settings.findViewById(id)).isChecked() ? "1" : "0");
        }
        // Shown needs both rows to be visible; if either one is hidden, the state says hidden.
        boolean shown = settings.findViewById(R.id.rl_voice_notify).getVisibility() == View.VISIBLE
                && settings.findViewById(R.id.rl_shake_notify).getVisibility() == View.VISIBLE;
        return on + (shown ? " sound and vibrate shown" : " sound and vibrate hidden");
    }
}
