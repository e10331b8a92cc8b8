/*
 * Keeps a per-user SQLite database with one table of message ids and their chose values, opened
 * through a lazily created static helper. getInstance must run before saveMessage, because
 * saveMessage writes through that shared instance rather than through its receiver. closeDB closes
 * the connection and clears the instance, so the next getInstance builds a new helper.
 */
package com.galdelio.eight.module.communication.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galdelio.eight.common.response.UmengMessageResponse;
import com.galdelio.eight.module.communication.hyphenate.DemoHelper;

public class UmengDBHelper extends SQLiteOpenHelper {

    protected static final int DATABASE_VERSION = 1;
    /**
     * The name is read once per helper construction, so a different current user only gets a
     * separate file after closeDB has cleared the instance.
     */
    private static String getUserDatabaseName() {
        return DemoHelper.getInstance().getCurrentUsernName() + "_eight.db";
    }
    protected static final String TABLE_NAME = "UmengMessage";
    protected static final String _ID = "_id";
    protected static final String MSG_ID = "msg_id";
    protected static final String CHOSE = "chose";
    protected static final String MESSAGE_TABLE_CREATE =
            "CREATE TABLE " + TABLE_NAME + " (" + _ID
                    + " INTEGER PRIMARY KEY AUTOINCREMENT, " + MSG_ID
                    + " TEXT, " + CHOSE + " TEXT); ";

    static protected UmengDBHelper instance;

    public UmengDBHelper(Context context) {
        // 调用父类构造函数
        super(context, getUserDatabaseName(), null, DATABASE_VERSION);
    }

    public static UmengDBHelper getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the static helper from holding on to an activity.
            instance = new UmengDBHelper(context.getApplicationContext());

        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(MESSAGE_TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * 关闭数据库连接
     */
    public void closeDB() {
        if (instance != null) {
            try {
                SQLiteDatabase db = instance.getWritableDatabase();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing the static reference makes the next getInstance open a new helper under the
            // database name of the user current at that moment.
            instance = null;
        }
    }


    /**
     * Returns the new row id, or -1 when the database is not open. It is synchronized so that, for
     * one caller, the insert and the following rowid query run together.
     */
    synchronized public Integer saveMessage(UmengMessageResponse message) {
        int id = -1;
        SQLiteDatabase db = instance.getWritableDatabase();
        if(db.isOpen()){
            ContentValues values = new ContentValues();
            //值添加到缓存
            values.put(MSG_ID, message.getMsg_id());
            values.put(CHOSE, message.getBody().getChose());
            //写入数据库
            db.insert(TABLE_NAME,null,values);
            //返回ID
            Cursor cursor = db.rawQuery("select last_insert_rowid() from UmengMessage",null);
            if (cursor.moveToFirst()) {
                id = cursor.getInt(0);
            }
            cursor.close();
        }
        return id;
    }
}
