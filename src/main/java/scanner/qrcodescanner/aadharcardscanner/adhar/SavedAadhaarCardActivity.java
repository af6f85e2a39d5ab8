/*
 * Reads every saved card from AadhaarCardStore once, in onCreate, and shows each as its name above
 * its uid in a simple list, newest first. Cards saved while this screen is open appear only when
 * it is created again. With no cards, the list is hidden and the label says so.
 */
package scanner.qrcodescanner.aadharcardscanner.adhar;

import adharcard.qrcodescanner.aadharcardscanner.R;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the saved Aadhaar cards by name and number, newest first.
 */
public class SavedAadhaarCardActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Saved Aadhaar Cards");
        toolbar.setTitleTextColor(Color.parseColor("#000000"));
        ListView listView = (ListView) findViewById(R.id.list_view);
        TextView emptyLabel = (TextView) findViewById(R.id.lbl_text);
        emptyLabel.setText("No saved Aadhaar cards");

        List<String> rows = new ArrayList<>();
        AadhaarCardStore store = new AadhaarCardStore(this);
        for (AadhaarCard card : store.list()) {
            // The newline makes simple_list_item_1 show the name and the number on two lines.
            rows.add(card.name + "\n" + card.uid);
        }
        // list() has already copied every row into objects, so the store can close before the
        // adapter uses them.
        store.close();
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        emptyLabel.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
