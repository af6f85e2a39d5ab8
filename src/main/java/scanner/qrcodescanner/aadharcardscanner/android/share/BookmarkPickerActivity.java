/*
 * Reads every row of the browser bookmark provider into a plain list screen and, on a tap, ends
 * with RESULT_OK and the tapped row's address as the result. One pass over the cursor fills both
 * the shown rows and urls in the same order, so a click position indexes both.
 */
package scanner.qrcodescanner.aadharcardscanner.android.share;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the browser's bookmarks and returns the picked one's address in the extra "url".
 */
public class BookmarkPickerActivity extends AppCompatActivity {
    public static final Uri BOOKMARK_URI = Uri.parse("content://browser/bookmarks");
    public static final String[] BOOKMARK_PROJECTION = {"title", "url"};

    /**
     * Parallel to the adapter's rows: entry i is the address of row i.
     */
    public final List<String> urls = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        List<String> rows = new ArrayList<>();
        Cursor cursor = getContentResolver().query(BOOKMARK_URI, BOOKMARK_PROJECTION, null, null, null);
        // With a null cursor both lists stay empty and an empty list is shown.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is title and column 1 is url, following the projection's order.
                rows.add(cursor.getString(0) + "\n" + cursor.getString(1));
                urls.add(cursor.getString(1));
            }
            cursor.close();
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra("url", urls.get(position)));
                finish();
            }
        });
    }
}
