/*
 * Keeps the login screen's remembered accounts in a SQLite table with one row per user name.
 * openDataBase must be called before any insert, delete or query, because those methods use the
 * database it stores. insertOneData deletes any row with the same name before inserting a new one,
 * so the growing _id records how recently each account was saved. queryDataList reads the rows
 * back in _id order.
 */
package a987st.kyzh.com.db;

import a987st.kyzh.com.bean.AccountNumber;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/** The accounts the login screen remembers (SQLite), oldest first, one row per user name. */
public class AccountDBDao {
    private static final String TABLE = "account";
    private final Helper helper;
    /**
     * Null until openDataBase runs; every query and update method uses it without checking.
     */
    private SQLiteDatabase db;

    public AccountDBDao(Context context) {
        // The helper keeps the application context, not the one passed in, so it does not hold on
        // to an activity.
        helper = new Helper(context.getApplicationContext());
    }

    public void openDataBase() {
        db = helper.getWritableDatabase();
    }

    public void closeDataBase() {
        helper.close();
    }

    /** Remembers the account; one logged in again moves to the end with its new password. */
    public void insertOneData(AccountNumber account) {
        // The table has no unique constraint, so this delete is what keeps one row per name. It
        // also gives the re-added row the highest _id: with a(1) and b(2) stored, inserting a
        // again leaves b(2) and a(3).
        deleteOneData(account.getUser_name());
        db.execSQL("INSERT INTO " + TABLE + " (user_name, password) VALUES (?, ?)",
                new Object[]{account.getUser_name(), account.getPassword()});
    }

    public void deleteOneData(String userName) {
        db.execSQL("DELETE FROM " + TABLE + " WHERE user_name = ?", new Object[]{userName});
    }

    /** The remembered accounts, oldest first; null when there are none. */
    public List<AccountNumber> queryDataList() {
        List<AccountNumber> list = new ArrayList<>();
        // Try-with-resources closes the cursor even if reading fails. Columns 0 and 1 follow the
        // SELECT order: user_name, then password.
        try (Cursor cursor = db.rawQuery("SELECT user_name, password FROM " + TABLE + " ORDER BY _id", null)) {
            while (cursor.moveToNext()) {
                list.add(new AccountNumber(cursor.getString(0), cursor.getString(1)));
            }
        }
        // Callers must check for null here, because no rows gives null rather than an empty list.
        return list.isEmpty() ? null : list;
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "bjkyzh_account.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT makes _id grow with each insert, which is the order queryDataList
            // sorts by. Password may be null.
            db.execSQL("CREATE TABLE " + TABLE
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_name TEXT NOT NULL, password TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
