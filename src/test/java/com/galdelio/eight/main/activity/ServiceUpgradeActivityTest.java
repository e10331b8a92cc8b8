/*
 * Robolectric tests of redeeming an upgrade card and of the upgrade history. MeApi.issueCard puts
 * each card into the test server before the test redeems it through the recharge dialog. redeem()
 * fills in the number and password, confirms, and waits for either an error toast or the
 * card-details dialog. That dialog's confirm button applies the upgrade and moves on to
 * UpgradeHistoryActivity. history() opens that screen and turns each row into one string, and
 * today() builds the expected dates from the current day.
 */
package com.galdelio.eight.main.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.main.activity.MyBusinessCardActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.stubserver.MeApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Redeem an upgrade card (billing: the stand-in knows only the cards a test issues); the upgrade history. */
@RunWith(RobolectricTestRunner.class)
public class ServiceUpgradeActivityTest {

    /**
     * Static, so every issued card gets a new number, C1, C2 and so on, for as long as the class
     * is loaded, and no number is issued twice.
     */
    private static int cards;

    @Before
    public void setUp() {
        TestSupport.server();
        String manager = newTel();
        // The company the screens below show belongs to this manager.
        TestSupport.newManager(manager);
        // any member may redeem a card
        TestSupport.newEmployee(manager, newTel());
    }

    @Test
    public void redeemsAnIssuedCardAndOpensTheHistory() {
        ServiceUpgradeActivity upgrade = open();
        // The company from setUp is shown with 10 in the authorised field and 2 in the own field.
        assertEquals("测试公司 10 2", text(upgrade, R.id.tv_service_company) + " " + text(upgrade, R.id.tv_auth_number) + " " + text(upgrade, R.id.tv_own_number));
        tap(upgrade, R.id.iv_num_plus);
        tap(upgrade, R.id.iv_num_plus);
        tap(upgrade, R.id.iv_time_plus);
        tap(upgrade, R.id.iv_time_minus);
        tap(upgrade, R.id.iv_time_minus);
        // Two seat increases, then one year up and two down, leave the summary at 3 people, 1 year
        // and 1080 yuan.
        assertEquals("升级人数：3人,服务年限：1年,升级费用：1080元。", text(upgrade, R.id.tv_upgrade_info));

        String number = "C" + (++cards);
        // Issues a card worth 5 seats and 2 years; the id it returns is what the details dialog
        // shows.
        String cardId = MeApi.issueCard(TestSupport.server(), number, "pw", 5, 2);
        // The errors come in this order: empty password, unknown number, wrong password. None of
        // them uses up the card, since the right password still works below.
        assertEquals("不能为空", redeem(upgrade, number, ""));
        assertEquals("卡号或密码错误", redeem(upgrade, "unknown", "pw"));
        assertEquals("卡号或密码错误", redeem(upgrade, number, "wrong"));
        // The right number and password bring up the card-details dialog, read from the latest
        // dialog.
        redeem(upgrade, number, "pw");
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals(cardId + " 2年 5人", shown(card.findViewById(R.id.tv_card)) + " " + shown(card.findViewById(R.id.tv_useful_life)) + " " + shown(card.findViewById(R.id.tv_useful_num)));
        card.findViewById(R.id.tv_card_confirm).performClick();
        // Confirming applies the upgrade, toasts success, finishes the screen and opens the
        // history.
        waitFor(() -> upgrade.isFinishing());
        assertEquals("升级成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(UpgradeHistoryActivity.class.getName(), next.getComponent().getClassName());
        // The single row: bought today, 5 seats, valid from today until two years on, in the valid
        // state.
        assertEquals("[" + today(0) + " 5人 " + today(0) + "～" + today(2) + " 有效]", history(next).toString());

        // the seats are raised; a used card is refused
        ServiceUpgradeActivity again = open();
        // 10 + 5 = 15: the redeemed card's seats are added to the authorised number.
        assertEquals("15", text(again, R.id.tv_auth_number));
        // Redeeming the same card again is refused as already used.
        assertEquals("该升级卡已被使用", redeem(again, number, "pw"));
    }

    @Test
    public void theHistoryListsEachUpgradeNewestFirst() {
        // Before any upgrade, the history answers with the no-data toast.
        Robolectric.buildActivity(UpgradeHistoryActivity.class).setup();
        waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));

        use(3, 1);
        use(4, 2);
        // The 4-seat card, redeemed second, comes first, and its term ends three years on: the
        // first card's one year plus its own two.
        assertEquals("[" + today(0) + " 4人 " + today(0) + "～" + today(3) + " 有效, " + today(0) + " 3人 " + today(0) + "～" + today(1) + " 有效]",
                history(new Intent(RuntimeEnvironment.getApplication(), UpgradeHistoryActivity.class)).toString());
    }

    private static ServiceUpgradeActivity open() {
        final ServiceUpgradeActivity upgrade = Robolectric.buildActivity(ServiceUpgradeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceUpgradeActivity.class)).setup().get();
        // The screen hides its spinner once the company data is in, which shows it is ready for
        // taps.
        waitFor(() -> upgrade.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return upgrade;
    }

    /** Redeems a newly issued card through the screen. */
    private static void use(int seats, int years) {
        // Each card gets a new number, so the server never sees a card that was used before.
        String number = "C" + (++cards);
        MeApi.issueCard(TestSupport.server(), number, "pw", seats, years);
        final ServiceUpgradeActivity upgrade = open();
        redeem(upgrade, number, "pw");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_card_confirm).performClick();
        waitFor(() -> upgrade.isFinishing());
    }

    /** Types the card and password into the recharge dialog and confirms; the toast, if any, once the reply came. */
    private static String redeem(ServiceUpgradeActivity upgrade, String number, String password) {
        // Clears old toasts so that an earlier one can neither end the wait nor be returned.
        ShadowToast.reset();
        tap(upgrade, R.id.tv_recharge_card);
        final Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_input_card)).setText(number);
        ((TextView) input.findViewById(R.id.et_input_pwd)).setText(password);
        input.findViewById(R.id.tv_confirm).performClick();
        // Ends on an error toast or on a new dialog replacing the input dialog, which is how
        // success shows.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null || ShadowDialog.getLatestDialog() != input);
        // The input dialog is dismissed either way, so the next redeem finds a fresh one.
        input.dismiss();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void tap(ServiceUpgradeActivity upgrade, int id) {
        // Idles before and after the click, so earlier posted work is done and the tap's effect is
        // visible right after.
        shadowOf(Looper.getMainLooper()).idle();
        upgrade.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of the history screen opened with the intent: date, seats, term, state. */
    private static List<String> history(Intent intent) {
        UpgradeHistoryActivity history = Robolectric.buildActivity(UpgradeHistoryActivity.class, intent).setup().get();
        final ListView list = history.findViewById(R.id.listView);
        // The adapter is set only when the server's list arrives.
        waitFor(() -> list.getAdapter() != null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built from the adapter with no recycled view, whatever the ListView has
            // laid out.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(shown(row.findViewById(R.id.tv_buy_time)) + " " + shown(row.findViewById(R.id.tv_buy_number)) + " " + shown(row.findViewById(R.id.tv_term)) + " " + shown(row.findViewById(R.id.tv_overdue)));
        }
        return rows;
    }

    private static String today(int years) {
        Calendar calendar = Calendar.getInstance();
        // The local calendar date moved by whole years, formatted as the history screen prints
        // dates.
        calendar.add(Calendar.YEAR, years);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    private static String shown(View view) {
        return ((TextView) view).getText().toString();
    }
}
