/*
 * Keeps the logged-in user's local contact and friend-request records in SQLite through a single
 * shared instance. The first call to db() opens a database named after the current user, and later
 * calls reuse it until closeDB drops the helper. saveMessage keeps at most one request per sender
 * and raises the unread count, updateMessage changes only the status, and the unread count lives
 * as a single row that is replaced on each write. All data methods are synchronized on the
 * instance, so calls from different threads run one at a time.
 */
package com.galdelio.eight.module.communication.hyphenate;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galdelio.eight.common.global.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat database of the current user (one file per user, named after him): his contacts, the
 * friend requests he got and their unread count. closeDB must run before another user's
 * database can be opened.
 */
public class DemoDBManager {

    /**
     * Created eagerly when the class loads, and shared by every caller.
     */
    private static DemoDBManager dbMgr = new DemoDBManager();

    /**
     * Created lazily for whichever user is current at that moment; null means nothing is open.
     */
    private SQLiteOpenHelper dbHelper;

    public static synchronized DemoDBManager getInstance() {
        return dbMgr;
    }

    private SQLiteDatabase db() {
        if (dbHelper == null) {
            // The file name is fixed when the helper is made, so switching users needs closeDB
            // first or the old user's file stays in use.
            dbHelper = new SQLiteOpenHelper(MyApplication.getContext(), DemoHelper.getInstance().getCurrentUsernName() + "_demo.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE users (username TEXT PRIMARY KEY)");
                    db.execSQL("CREATE TABLE new_friends_msgs (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, reason TEXT, status INTEGER)");
                    db.execSQL("CREATE TABLE unread_msg_count (count INTEGER)");
                }

                // Empty at version 1, so changing the schema means raising the version and filling
                // this in.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return dbHelper.getWritableDatabase();
    }

    synchronized void deleteContact(String username) {
        db().delete("users", "username = ?", new String[]{username});
    }

    synchronized void saveMessage(InviteMessage message) {
        // Removes the sender's earlier requests first, so each sender has at most one row.
        deleteMessage(message.getFrom());
        ContentValues values = new ContentValues();
        values.put("username", message.getFrom());
        values.put("reason", message.getReason());
        // Status is stored as its enum ordinal, so reordering InviteMessageStatus would change how
        // stored rows read back.
        values.put("status", message.getStatus().ordinal());
        // The new row id is written back to the message so updateMessage can find it later.
        message.setId((int) db().insert("new_friends_msgs", null, values));
        // Every saved request adds one to the unread count, even when it replaces an earlier one
        // from the same sender.
        setUnreadNotifyCount(getUnreadNotifyCount() + 1);
    }

    synchronized void updateMessage(int id, InviteMessage.InviteMessageStatus status) {
        ContentValues values = new ContentValues();
        values.put("status", status.ordinal());
        db().update("new_friends_msgs", values, "id = ?", new String[]{String.valueOf(id)});
    }

    synchronized List<InviteMessage> getMessagesList() {
        List<InviteMessage> msgs = new ArrayList<InviteMessage>();
        // Ordered by id, which means in the order the requests were saved.
        Cursor cursor = db().rawQuery("SELECT id, username, reason, status FROM new_friends_msgs ORDER BY id", null);
        while (cursor.moveToNext()) {
            InviteMessage msg = new InviteMessage();
            msg.setId(cursor.getInt(0));
            msg.setFrom(cursor.getString(1));
            msg.setReason(cursor.getString(2));
            // Turns the stored ordinal back into a status; an ordinal with no matching constant
            // throws.
            msg.setStatus(InviteMessage.InviteMessageStatus.values()[cursor.getInt(3)]);
            msgs.add(msg);
        }
        cursor.close();
        return msgs;
    }

    synchronized void deleteMessage(String from) {
        db().delete("new_friends_msgs", "username = ?", new String[]{from});
    }

    synchronized int getUnreadNotifyCount() {
        Cursor cursor = db().rawQuery("SELECT count FROM unread_msg_count", null);
        // An empty table reads as 0.
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }

    synchronized void setUnreadNotifyCount(int count) {
        ContentValues values = new ContentValues();
        values.put("count", count);
        // The old row is deleted before the insert so the table always holds a single count.
        db().delete("unread_msg_count", null, null);
        db().insert("unread_msg_count", null, values);
    }

    public synchronized void closeDB() {
        if (dbHelper != null) {
            dbHelper.close();
            // Clearing the helper makes the next db() open the file of whoever is current then.
            dbHelper = null;
        }
    }
}
