/*
 * Lets the user scan an Aadhaar QR code and see its fields. The scan button starts CaptureActivity
 * for a result, so CaptureActivity hands back the decoded text under SCAN_RESULT instead of
 * recording it in history. onActivityResult passes that text to showCard, which parses it, fills
 * the five text views and saves the card. Text that does not parse leaves the views as they were
 * and shows a toast.
 */
package scanner.qrcodescanner.aadharcardscanner.adhar;

import adharcard.qrcodescanner.aadharcardscanner.R;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import scanner.qrcodescanner.aadharcardscanner.android.CaptureActivity;

/**
 * Scans an Aadhaar card's QR code through CaptureActivity, shows the card's fields and saves it.
 */
public class MainActivity_adhar extends AppCompatActivity {
    /**
     * Marks this screen's scan request so onActivityResult can recognise the reply; the same
     * constant is used in both places.
     */
    public static final int SCAN_REQUEST = 1;

    public TextView uidText, nameText, genderText, yobText, addressText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adhar);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Aadhaar Card");
        toolbar.setTitleTextColor(Color.parseColor("#000000"));
        uidText = (TextView) findViewById(R.id.txt_uid);
        nameText = (TextView) findViewById(R.id.txt_name);
        genderText = (TextView) findViewById(R.id.txt_gender);
        yobText = (TextView) findViewById(R.id.txt_yob);
        addressText = (TextView) findViewById(R.id.txt_address);
        findViewById(R.id.btn_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MainActivity_adhar.this, CaptureActivity.class), SCAN_REQUEST);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or a reply without data, fails this check and is ignored.
        if (requestCode == SCAN_REQUEST && resultCode == RESULT_OK && data != null) {
            showCard(data.getStringExtra("SCAN_RESULT"));
        }
    }

    public void showCard(String text) {
        // A null text skips parsing and takes the same toast path as text that is not an Aadhaar
        // code.
        AadhaarCard card = text == null ? null : AadhaarCard.parse(text);
        if (card == null) {
            Toast.makeText(this, "Not an Aadhaar card QR code", Toast.LENGTH_SHORT).show();
            return;
        }
        uidText.setText(card.uid);
        nameText.setText(card.name);
        genderText.setText(card.gender);
        yobText.setText(card.yob);
        addressText.setText(card.address);
        // A store is opened for this one save and closed straight after it; saving a uid that is
        // already stored moves that card to the top of the saved list.
        AadhaarCardStore store = new AadhaarCardStore(this);
        store.save(card);
        store.close();
        Toast.makeText(this, "Card saved", Toast.LENGTH_SHORT).show();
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
