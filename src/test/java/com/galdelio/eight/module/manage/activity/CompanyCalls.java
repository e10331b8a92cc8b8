/*
 * Test helpers that drive the app's NetworkService directly against the test server and then act
 * on screens under Robolectric. Each network helper stores the listener's result in a one-element
 * array and hands it to TestSupport.ok, while onFailure throws an AssertionError that fails the
 * test. The helpers read and depend on the logged-in user held in Constants, which
 * TestSupport.login replaces, so apply logs in as the new user and then as the manager again. The
 * view helpers lay out lists at a fixed size, read row texts, replay swipe and tap gestures, and
 * pick items in the latest dialog, idling the main looper so posted work runs.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.ApplyJoinCompany2Response;
import com.galdelio.eight.common.response.ApplyJoinCompanyResponse;
import com.galdelio.eight.common.response.BaseResponse;



import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Departments and join applications made through the app's own calls, and the gestures the company screens take. */
public class CompanyCalls {

    /** The logged-in manager adds a department, as OrganizationalActivity does. */
    static void addDepartment(String name) {
        // A one-element array, because the anonymous listener can only capture an effectively
        // final local but still needs to hand its result back.
        final Object[] got = new Object[1];
        NetworkService.getInstance().addDepartment(Constants.CORPORATION_ID, "0", name, Constants.USER_ID, "0",
                new NetworkService.OnHttpResponseListener<BaseResponse>() {
            public void onSuccess(BaseResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        TestSupport.ok(got);
    }

    /** A new user applies to join the manager's company with its code (as BelongsActivity does); the manager logs in again. */
    static String apply(String managerTel, String tel) {
        // Read before the new user registers and logs in, while Constants.CORPORATION_ID is still
        // the manager's company.
        final String code = (String) TestSupport.server().store.companyById(Constants.CORPORATION_ID).get("CORPORATION_CODE");
        TestSupport.register(tel, TestSupport.PASSWORD);
        TestSupport.login(tel, TestSupport.PASSWORD);
        // The same holder serves both join calls below and is cleared between them.
        final Object[] got = new Object[1];
        NetworkService.getInstance().applyJoinCompany(Constants.USER_ID, code, new NetworkService.OnHttpResponseListener<ApplyJoinCompanyResponse>() {
            public void onSuccess(ApplyJoinCompanyResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        // The first call's key list supplies the corporation id that the second call needs along
        // with the code, so the order of the two calls matters.
        String corporationId = TestSupport.<ApplyJoinCompanyResponse>ok(got).getKey().get(0).getCORPORATION_ID();
        // Cleared so that TestSupport.ok below sees only the second call's result and not the one
        // left over from the first.
        got[0] = null;
        NetworkService.getInstance().applyJoinCompany2(Constants.USER_ID, corporationId, code, new NetworkService.OnHttpResponseListener<ApplyJoinCompany2Response>() {
            public void onSuccess(ApplyJoinCompany2Response r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        TestSupport.ok(got);
        // Captured before the manager logs in again, so the returned name is the new applicant's
        // and not the manager's.
        String name = Constants.USER_NAME;
        TestSupport.login(managerTel, TestSupport.PASSWORD);
        return name;
    }

    /** The logged-in employee leaves the company, as BelongsActivity does. */
    public static void leave() {
        final Object[] got = new Object[1];
        NetworkService.getInstance().dismissWithCompany(Constants.USER_ID, Constants.USER_ID, Constants.CORPORATION_ID, Constants.EMPLOYEE_ID,
                new NetworkService.OnHttpResponseListener<BaseResponse>() {
            public void onSuccess(BaseResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        TestSupport.ok(got);
    }

    /** Starts the screen the activity asked for last, with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent. On a class mismatch the assertion message is
        // the class that was actually started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError(intent.getComponent().getClassName());
        }
        // setup() takes the screen through create, start and resume with the same intent it was
        // started with.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the list shows the rows (header rows included) laid out on the screen. */
    static void shown(final ListView list, final int rows) {
        // Without an explicit measure and layout pass, a ListView under Robolectric has no child
        // views and getChildCount stays 0. The check needs both the adapter count and the laid-out
        // children to equal rows, so every row must fit within the 800-pixel height.
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.getAdapter() != null && list.getCount() == rows && list.getChildCount() == rows;
        });
    }

    /** Waits until the list's row, laid out, shows the texts. */
    static void shows(final ListView list, final int position, final String texts) {
        waitFor(() -> {
            // Lays the list out again at whatever count it has now, so the row read below exists
            // as a child view.
            shown(list, list.getCount());
            return texts.equals(row(list, position));
        });
    }

    /** The texts the list's row shows, joined by spaces (hidden views left out). */
    static String row(ListView list, int position) {
        // getChildAt indexes only the visible children, so the adapter position is shifted by the
        // first visible one. For example, position 5 with the first visible row at 2 reads child
        // 3.
        return texts(list.getChildAt(position - list.getFirstVisiblePosition())).trim();
    }

    /**
     * Walks the view tree depth-first. A view that is not VISIBLE drops its whole subtree, and
     * each TextView (buttons included) adds its text with a leading space, so "A" and "B" become "
     * A B", which row then trims to "A B".
     */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return " " + ((TextView) view).getText();
        }
        String all = "";
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all += texts(((ViewGroup) view).getChildAt(i));
            }
        }
        return all;
    }

    /** Slides the list's row to the left with a finger, by the distance in pixels. */
    static void swipe(ListView list, int position, int distance) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // The touch is placed halfway down the row and 10 pixels in from the list's right edge.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 10;
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, x, y);
        // Ten MOVE events advance the finger by a tenth of the distance each. With distance 200
        // the steps reach x-20, x-40 and so on up to x-200, which is where UP lands.
        for (int step = 1; step <= 10; step++) {
            touch(list, down, MotionEvent.ACTION_MOVE, x - distance * step / 10f, y);
        }
        touch(list, down, MotionEvent.ACTION_UP, x - distance, y);
    }

    private static void touch(ListView list, long down, int action, float x, float y) {
        // Every event in the gesture shares the same down time, so the list treats them as one
        // gesture. The meta state is 0.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
        // Runs the work the list posted in response, such as scrolling or animations, before the
        // next event arrives.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown view of the row that says the text (a menu button of a row slid open). */
    static void tap(View view, String text) {
        // Taps every visible TextView in the subtree whose text matches, not only the first one.
        // It does not descend into children of a hidden view.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tap(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Taps the field and, when its picker has come, the named item in it. */
    static void pick(Activity activity, int field, final String name) {
        final View view = activity.findViewById(field);
        // An array so the lambda can record the index it finds. When several labels match, the
        // last match wins.
        final int[] at = {-1};
        waitFor(() -> {
            // The click is repeated on each poll until a showing dialog lists the name, so a
            // picker that loads its items late is still caught.
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // This is null when no dialog has appeared yet or the latest one has been dismissed.
            ListView items = dialog == null || !dialog.isShowing() ? null : (ListView) dialog.findViewById(R.id.listView);
            for (int i = 0; items != null && i < items.getAdapter().getCount(); i++) {
                // Builds a fresh view for each item from the adapter, so items outside the
                // laid-out children are checked as well.
                TextView label = items.getAdapter().getView(i, null, items).findViewById(R.id.textView);
                at[0] = name.equals(label.getText().toString()) ? i : at[0];
            }
            return at[0] >= 0;
        });
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, at[0], 0);
    }

    /** Types the text into the dialog's field and taps the dialog's view. */
    static Dialog dialog(int field, String text, int button) {
        // Acts on whichever dialog was shown last and returns it so the caller can check its state
        // afterwards.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(field)).setText(text);
        dialog.findViewById(button).performClick();
        return dialog;
    }
}
