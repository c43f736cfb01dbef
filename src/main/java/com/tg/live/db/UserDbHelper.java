package com.tg.live.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tg.live.entity.User;

/**
 * The saved login of this device: one row with the login name, the password (or third-party
 * token), the user id, the login type and when it was saved. saveUser and saveLoginInfo both
 * replace it; getUser gives it back for the automatic login at start; clearUser forgets it.
 */
public class UserDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "live_user.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "login_user";

    private static volatile UserDbHelper instance;

    private UserDbHelper(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    public static UserDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (UserDbHelper.class) {
                if (instance == null) {
                    instance = new UserDbHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (login_name TEXT, password TEXT, idx INTEGER,"
                + " login_type INTEGER, save_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public synchronized void saveUser(String loginName, String password, int idx, int loginType, long time) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("login_name", loginName);
        values.put("password", password);
        values.put("idx", idx);
        values.put("login_type", loginType);
        values.put("save_time", time);
        db.beginTransaction();
        try {
            db.delete(TABLE, null, null);
            db.insert(TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The login that just succeeded: the third-party open id and token stand as name and password. */
    public void saveLoginInfo(String openId, String accessToken, int idx, int loginType, long time) {
        saveUser(openId, accessToken, idx, loginType, time);
    }

    /** The saved login, or null when there is none. */
    public synchronized User getUser() {
        Cursor cursor = getReadableDatabase().query(TABLE,
                new String[]{"login_name", "password", "idx", "login_type"},
                null, null, null, null, "save_time DESC", "1");
        try {
            if (!cursor.moveToFirst()) return null;
            User user = new User();
            user.setLoginName(cursor.getString(0));
            user.setPassword(cursor.getString(1));
            user.setIdx(cursor.getLong(2));
            user.setLoginType(cursor.getInt(3));
            return user;
        } finally {
            cursor.close();
        }
    }

    public synchronized void clearUser() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
