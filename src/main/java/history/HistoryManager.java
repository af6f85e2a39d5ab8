/*
 * Keeps the scans in one SQLite table in history.db. addHistoryItem stores a Result's text, format
 * name and timestamp. buildHistoryItems turns every row back into a HistoryItem in descending id
 * order, and clearHistory deletes all rows. That descending order makes position 0 the most recent
 * scan for callers such as CaptureActivity's history mode.
 */
package history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the scans in the app's database and reads them back, newest first.
 */
public class HistoryManager extends SQLiteOpenHelper {
    public static final String CREATE_TABLE = "CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "text TEXT NOT NULL, format TEXT NOT NULL, timestamp INTEGER NOT NULL)";

    public HistoryManager(Context context) {
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addHistoryItem(Result result) {
        ContentValues values = new ContentValues();
        values.put("text", result.getText());
        values.put("format", result.getBarcodeFormat().toString());
        // The timestamp is the Result's own time in milliseconds, which HistoryItemAdapter later
        // formats for display.
        values.put("timestamp", result.getTimestamp());
        getWritableDatabase().insert("history", null, values);
    }

    public List<HistoryItem> buildHistoryItems() {
        List<HistoryItem> items = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("history", new String[] {"text", "format", "timestamp"},
                null, null, null, null, "id DESC");
        while (cursor.moveToNext()) {
            // The rebuilt Result carries only text, format and time, with no raw bytes or result
            // points; valueOf reads back the enum name that addHistoryItem wrote with toString.
            items.add(new HistoryItem(new Result(cursor.getString(0), null, null,
                    BarcodeFormat.valueOf(cursor.getString(1)), cursor.getLong(2))));
        }
        cursor.close();
        return items;
    }

    public void clearHistory() {
        getWritableDatabase().delete("history", null, null);
    }
}
