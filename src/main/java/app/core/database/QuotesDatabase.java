/*
 * Wraps an SQLiteOpenHelper for quotes.db at version 1, whose onCreate builds tblLoveQuotes and
 * inserts one row per template quote. Creating this object opens nothing; the helper creates the
 * database the first time a caller asks it for one.
 */
package app.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The template quotes offered by the text composer, in table tblLoveQuotes (id, category, quote).
 * The table is made and filled the first time the database is opened.
 */
public class QuotesDatabase {
    public static final String DATABASE_NAME = "quotes.db";
    /**
     * Read only in onCreate, so editing this array changes only databases created afterwards, not
     * an existing quotes.db.
     */
    public static final String[] TEMPLATE_QUOTES = {
            "Love is composed of a single soul inhabiting two bodies.",
            "You are my today and all of my tomorrows.",
            "Every love story is beautiful, but ours is my favorite.",
            "I love you more than yesterday, less than tomorrow.",
            "Home is wherever I am with you."
    };
    public static QuotesDatabase instance;
    public SQLiteDatabase database;
    public SQLiteOpenHelper openHelper;

    public QuotesDatabase(Context context) {
        openHelper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE tblLoveQuotes (_id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT, quote TEXT)");
                // On a fresh table, the five quotes get ids 1 to 5 in array order, each with
                // category "love".
                for (String quote : TEMPLATE_QUOTES) {
                    ContentValues values = new ContentValues();
                    values.put("category", "love");
                    values.put("quote", quote);
                    db.insert("tblLoveQuotes", null, values);
                }
            }

            // Empty, so with the fixed version 1 an existing table keeps its rows.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }
}
