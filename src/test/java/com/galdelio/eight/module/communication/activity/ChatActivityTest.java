/*
 * Covers ChatActivity for one-to-one and group chat. setUp makes 李四 a friend of both 张三 and 王五, so
 * the chosen card comes from his two contacts. ContactsCalls.user switches who is logged in, and
 * ChatCalls.open, say, list and pull open a chat, send text, read its rows and load older pages.
 * Each test sends as one user and then checks the other's conversations and chat. It covers paging
 * of 20 messages, card messages that open a collectable business card, and a group whose
 * conversation row shows the group name and icon.
 */
package com.galdelio.eight.module.communication.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.module.communication.activity.ChatCalls.id;
import static com.galdelio.eight.module.communication.activity.ChatCalls.list;
import static com.galdelio.eight.module.communication.activity.ChatCalls.open;
import static com.galdelio.eight.module.communication.activity.ChatCalls.pull;
import static com.galdelio.eight.module.communication.activity.ChatCalls.say;
import static com.galdelio.eight.module.communication.activity.ContactsCalls.click;
import static com.galdelio.eight.module.communication.activity.ContactsCalls.text;
import static com.galdelio.eight.module.communication.activity.ContactsCalls.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.main.activity.MyBusinessCardActivity;
import com.galdelio.eight.module.communication.fragment.ConversationFragment;
import com.galdelio.eight.module.communication.hyphenate.GroupsActivity;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Chat with a person, send a business card in chat, open a card received in chat and collect it, chat in a group. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private String me;
    private String li;
    private String wang;

    @Before
    public void setUp() {
        TestSupport.server();
        me = user(newTel(), "张三");
        li = user(newTel(), "李四");
        wang = user(newTel(), "王五");
        ContactsCalls.friends(li, wang);
        ContactsCalls.friends(me, li);
    }

    @Test
    public void sendsTextsAndLoadsOlderOnes() {
        // 李四 sends, so 张三 later sees the messages as received.
        user(li);
        ChatActivity chat = open(me);
        // A message of only spaces is refused with a toast and is never added.
        say(chat, "  ");
        assertEquals("不能发送空白消息", ShadowToast.getTextOfLatestToast());
        for (int i = 1; i <= 21; i++) {
            say(chat, "消息" + i);
        }
        // The sender sees all 21 messages he sent in this session.
        assertEquals(21, list(chat).getCount());
        assertEquals("消息21", text(list(chat), 20, R.id.tv_message));

        user(me);
        ListView conversations = ContactsCalls.host(new ConversationFragment()).findViewById(R.id.listView);
        // 21 unread messages from 李四 show on the first conversation row.
        assertEquals("21", text(conversations, 0, R.id.tv_unread));
        chat = open(li);
        assertEquals("李四", text(chat, R.id.tv_center));
        // the newest page: 消息2 to 消息21, received ones on the left
        assertEquals(20, list(chat).getCount());
        assertEquals("消息2", text(list(chat), 0, R.id.tv_message));
        assertEquals(Gravity.LEFT, side(list(chat), 19));
        // One pull loads the only older message. A second pull finds none, shows a toast and
        // leaves 21 rows.
        pull(chat);
        assertEquals(21, list(chat).getCount());
        assertEquals("消息1", text(list(chat), 0, R.id.tv_message));
        pull(chat);
        assertEquals("没有更多的消息了", ShadowToast.getTextOfLatestToast());
        assertEquals(21, list(chat).getCount());
        say(chat, "你好");
        // The sent message is appended at index 21 and aligned right.
        assertEquals(Gravity.RIGHT, side(list(chat), 21));

        ContactsCalls.host(new ConversationFragment());
        // After reading, the unread count on the conversation row is hidden.
        assertEquals(View.INVISIBLE, conversations.getAdapter().getView(0, null, conversations).findViewById(R.id.tv_unread).getVisibility());
        user(li);
        chat = open(me);
        // Back as 李四, the newest page of 20 is 消息3 to 消息21 plus 你好, so 你好 sits at index 19.
        assertEquals("你好", text(list(chat), 19, R.id.tv_message));
    }

    private static int side(ListView list, int position) {
        // A row's side is the horizontal part of its root LinearLayout's gravity, with the
        // vertical bits masked off.
        return ((LinearLayout) list.getAdapter().getView(position, null, list)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    @Test
    public void sendsAChosenCardThatTheReceiverCollects() {
        user(wang);
        // ChatCalls.card is called while 王五 is the current user.
        ChatCalls.card("王五");
        user(li);
        ChatActivity chat = open(me);
        click(chat.findViewById(R.id.btn_card));
        Intent request = shadowOf(chat).getNextStartedActivity();
        ChooseCardActivity choose = Robolectric.buildActivity(ChooseCardActivity.class, request).setup().get();
        ListView contacts = choose.findViewById(R.id.listView);
        assertEquals(2, contacts.getCount());
        // The order of the two contacts is not fixed, so the row showing 王五 is chosen by its text.
        int position = text(contacts, 0, R.id.tv_username).equals("王五") ? 0 : 1;
        contacts.performItemClick(null, position, position);
        assertTrue(choose.isFinishing());
        // The chooser must finish on a pick. Its result is handed to the chat by hand, and the
        // chat then sends the card as a message.
        shadowOf(chat).receiveResult(request, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("[个人名片]王五", text(list(chat), 0, R.id.tv_message));

        user(me);
        ListView conversations = ContactsCalls.host(new ConversationFragment()).findViewById(R.id.listView);
        // The conversation preview shows only the card tag, without the name.
        assertEquals("[个人名片]", text(conversations, 0, R.id.tv_message));
        chat = open(li);
        assertEquals("[个人名片]王五", text(list(chat), 0, R.id.tv_message));
        list(chat).performItemClick(null, 0, 0);
        Intent intent = shadowOf(chat).getNextStartedActivity();
        // A card row opens MyBusinessCardActivity marked with the "EaseChatRowCard" sign and the
        // carded user's id.
        assertEquals("EaseChatRowCard", intent.getStringExtra("sign"));
        assertEquals(id(wang), intent.getStringExtra("sth_id"));
        final MyBusinessCardActivity card = Robolectric.buildActivity(MyBusinessCardActivity.class, intent).setup().get();
        // The card loads from the server, so the test waits for the name before tapping collect.
        waitFor(() -> "王五".equals(text(card, R.id.tv_username)));
        click(card.findViewById(R.id.iv_collection));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sendsNothingWhenNoCardIsChosenAndOpensTheDetails() {
        user(me);
        ChatActivity chat = open(li);
        say(chat, "你好");
        click(chat.findViewById(R.id.btn_card));
        Intent request = shadowOf(chat).getNextStartedActivity();
        // A cancelled chooser must send nothing, so the single text message is all that remains.
        shadowOf(chat).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(1, list(chat).getCount());
        // a text row opens nothing
        list(chat).performItemClick(null, 0, 0);
        assertNull(shadowOf(chat).getNextStartedActivity());

        // The title's right action opens the partner's details, and the left icon closes the chat.
        click(chat.findViewById(R.id.tv_right));
        Intent details = shadowOf(chat).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(id(li), details.getStringExtra("userId"));
        click(chat.findViewById(R.id.iv_left));
        assertTrue(chat.isFinishing());
    }

    @Test
    public void groupChatShowsForItsMembersAndReachesThemUnderItsName() {
        // the IM server's console makes the group
        EMClient.getInstance().groupManager().createGroup("销售群", id(me), id(li));
        // 王五 is not in the group, so his group list shows the empty view.
        user(wang);
        assertEquals(View.VISIBLE, Robolectric.buildActivity(GroupsActivity.class).setup().get().findViewById(R.id.ll_error).getVisibility());

        user(me);
        GroupsActivity groups = Robolectric.buildActivity(GroupsActivity.class).setup().get();
        ListView list = groups.findViewById(R.id.listView);
        assertEquals("销售群", text(list, 0, R.id.textView));
        list.performItemClick(null, 0, 0);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(groups).getNextStartedActivity()).setup().get();
        assertEquals("销售群", text(chat, R.id.tv_center));
        // A group chat has no details action in its title.
        assertEquals(View.GONE, chat.findViewById(R.id.tv_right).getVisibility());
        say(chat, "大家好");

        user(li);
        ListView conversations = ContactsCalls.host(new ConversationFragment()).findViewById(R.id.listView);
        View row = conversations.getAdapter().getView(0, null, conversations);
        assertEquals("销售群", text(row, R.id.tv_username));
        assertEquals("1", text(row, R.id.tv_unread));
        // The group's conversation row shows its name, one unread message and the group icon
        // resource.
        assertEquals(R.mipmap.groups_icon, shadowOf(((ImageView) row.findViewById(R.id.iv_avatar)).getDrawable()).getCreatedFromResId());
        conversations.performItemClick(null, 0, 0);
        // The fragment's host activity is the list's context, and it started the chat that opens
        // under the group name.
        chat = Robolectric.buildActivity(ChatActivity.class, shadowOf((Activity) conversations.getContext()).getNextStartedActivity()).setup().get();
        assertEquals("销售群", text(chat, R.id.tv_center));
        assertEquals("大家好", text(list(chat), 0, R.id.tv_message));
    }
}
