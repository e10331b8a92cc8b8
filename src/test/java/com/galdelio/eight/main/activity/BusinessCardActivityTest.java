/*
 * Tests the collected-cards list. setUp creates five users with cards, and the fifth collects the
 * other four. open first checks that the fifth is the logged-in user. Rows are read by creating
 * and binding a view holder for each position straight from the RecyclerView adapter. This gives
 * each name, with its letter header where one is shown. A removal goes through the card screen,
 * opened for a result. That result is then handed back to the list, which reloads without the
 * card.
 */
package com.galdelio.eight.main.activity;

import static com.galdelio.eight.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Browse my collected cards, A to Z; remove one of them from its card screen. */
@RunWith(RobolectricTestRunner.class)
public class BusinessCardActivityTest {

    /**
     * These are the phones of the two cards the tests look up again; the others are only
     * collected.
     */
    private String wang;
    private String li;

    @Before
    public void setUp() {
        TestSupport.server();
        wang = CardCalls.userWithCard("王五", "www.wang.example");
        li = CardCalls.userWithCard("李四", "www.li.example");
        String bob = CardCalls.userWithCard("bob", "www.bob.example");
        String liMing = CardCalls.userWithCard("李明", "www.ming.example");
        CardCalls.userWithCard("我自己", "www.me.example");
        // The cards are collected in this order, yet the list shows them sorted by initial.
        CardCalls.collect(wang);
        CardCalls.collect(li);
        CardCalls.collect(bob);
        CardCalls.collect(liMing);
    }

    @Test
    public void showsTheCollectedCardsByInitial() {
        BusinessCardActivity list = open();
        // Latin and Chinese names share one A-to-Z order by initial, and only the first card of
        // each letter shows a header.
        assertEquals("[B bob, L 李四, 李明, W 王五]", rows(list).toString());
        assertEquals("我的名片", ((TextView) list.findViewById(R.id.tv_right)).getText().toString());

        list.findViewById(R.id.tv_right).performClick();
        Intent mine = shadowOf(list).getNextStartedActivity();
        assertEquals(MyBusinessCardActivity.class.getName(), mine.getComponent().getClassName());
        // Opened for the user's own card, the intent carries no sign extra, unlike one started
        // from a tapped card.
        assertEquals(null, mine.getStringExtra("sign"));
    }

    @Test
    public void aRemovedCardLeavesTheListWithItsHeaders() {
        BusinessCardActivity list = open();
        // Position 1 is the first L card in the sorted list.
        ShadowActivity.IntentForResult card = tap(list, 1);
        assertEquals("BusinessCardActivity", card.intent.getStringExtra("sign"));
        // sth_id is the card owner's user id as the stub store holds it.
        assertEquals(TestSupport.server().store.userByTel(li).get("USER_ID"), card.intent.getStringExtra("sth_id"));

        final MyBusinessCardActivity screen = Robolectric.buildActivity(MyBusinessCardActivity.class, card.intent).setup().get();
        // Waiting for the name proves the card has loaded before the collection icon is tapped,
        // which removes it.
        waitFor(() -> "李四".equals(((TextView) screen.findViewById(R.id.tv_username)).getText().toString()));
        screen.findViewById(R.id.iv_collection).performClick();
        waitFor(() -> screen.isFinishing());
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // The two activities were built separately, so the card screen's RESULT_OK is handed to
        // the list by hand.
        shadowOf(list).receiveResult(card.intent, Activity.RESULT_OK, null);
        final RecyclerView recycler = list.findViewById(R.id.recyclerView);
        waitFor(() -> recycler.getAdapter().getItemCount() == 3);
        // The L header has moved to the remaining L card.
        assertEquals("[B bob, L 李明, W 王五]", rows(list).toString());
    }

    @Test
    public void anEmptyCollectionShowsNoData() {
        String tel = TestSupport.newTel();
        TestSupport.register(tel, TestSupport.PASSWORD);
        TestSupport.login(tel, TestSupport.PASSWORD);
        final BusinessCardActivity list = Robolectric.buildActivity(BusinessCardActivity.class).setup().get();
        // An empty collection shows the error block with its message and hides the list.
        waitFor(() -> list.findViewById(R.id.ll_error).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", ((TextView) list.findViewById(R.id.tv_error)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.recyclerView).getVisibility());
    }

    /** The list as the user who collected the cards opens it (from the Me tab, no extras), once loaded. */
    private BusinessCardActivity open() {
        // The list shows the logged-in user's collection, so the session must belong to the
        // collector.
        assertEquals("我自己", CardCalls.cardOf(Constants.USER_ID).getCARD_NAME());
        final BusinessCardActivity list = Robolectric.buildActivity(BusinessCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusinessCardActivity.class)).setup().get();
        final RecyclerView recycler = list.findViewById(R.id.recyclerView);
        waitFor(() -> recycler.getAdapter() != null);
        return list;
    }

    /** Each card as shown: its letter header (when shown) and name. */
    private static List<String> rows(BusinessCardActivity list) {
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            View row = holder(recycler, i).itemView;
            TextView header = row.findViewById(R.id.tv_header);
            rows.add((header.getVisibility() == View.VISIBLE ? header.getText() + " " : "")
                    + ((TextView) row.findViewById(R.id.tv_username)).getText());
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder holder(RecyclerView recycler, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = recycler.getAdapter();
        // A fresh holder of the right view type is built and bound for each position, so rows are
        // read without any layout pass.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** Taps the card at the position; the card screen it opens. */
    private static ShadowActivity.IntentForResult tap(BusinessCardActivity list, int position) {
        // The click goes to the bound holder's view, so it only works if binding gives that view a
        // click listener.
        holder((RecyclerView) list.findViewById(R.id.recyclerView), position).itemView.performClick();
        // The card screen is started for a result, which is why the test later feeds one back.
        return shadowOf(list).getNextStartedActivityForResult();
    }
}
