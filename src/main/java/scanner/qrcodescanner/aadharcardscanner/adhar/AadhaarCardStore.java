/*
 * Keeps cards in one cards table in aadhaar.db, where uid is unique. save inserts with
 * CONFLICT_REPLACE: a card whose uid already exists loses its old row and gets a new one with a
 * fresh, larger id. list reads all rows by descending id, which is how a re-saved card rises to
 * the top.
 */
package scanner.qrcodescanner.aadharcardscanner.adhar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved Aadhaar cards, one row a card number; saving a card again moves it to the top.
 */
public class AadhaarCardStore extends SQLiteOpenHelper {
    /**
     * With AUTOINCREMENT, ids are never reused after deletes, so a replacing row always gets an id
     * above every other row.
     */
    public static final String CREATE_TABLE = "CREATE TABLE cards (id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "uid TEXT UNIQUE, name TEXT, gender TEXT, yob TEXT, address TEXT)";

    public AadhaarCardStore(Context context) {
        super(context, "aadhaar.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void save(AadhaarCard card) {
        ContentValues values = new ContentValues();
        values.put("uid", card.uid);
        values.put("name", card.name);
        values.put("gender", card.gender);
        values.put("yob", card.yob);
        values.put("address", card.address);
        // Cards parsed without a uid hold "", which still counts as a value under UNIQUE, so such
        // cards replace one another.
        getWritableDatabase().insertWithOnConflict("cards", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Newest first. */
    public List<AadhaarCard> list() {
        List<AadhaarCard> cards = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("cards", new String[] {"uid", "name", "gender", "yob", "address"},
                null, null, null, null, "id DESC");
        while (cursor.moveToNext()) {
            AadhaarCard card = new AadhaarCard();
            card.uid = cursor.getString(0);
            card.name = cursor.getString(1);
            card.gender = cursor.getString(2);
            card.yob = cursor.getString(3);
            card.address = cursor.getString(4);
            cards.add(card);
        }
        cursor.close();
        return cards;
    }
}
