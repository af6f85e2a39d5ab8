/*
 * Sets up the toolbar with an up arrow and binds four tiles to the screens that make bookmark,
 * calendar, email and location codes. openOnClick attaches a listener that starts the given
 * activity class from this screen, and the up arrow finishes it.
 */
package scanner.qrcodescanner.aadharcardscanner;

import adharcard.qrcodescanner.aadharcardscanner.R;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The generator hub: each tile opens the screen that makes one kind of QR code.
 */
public class GenerateQRActivity extends AppCompatActivity {
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate);
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Generate QR");
        toolbar.setTitleTextColor(Color.parseColor("#000000"));
        openOnClick(R.id.lin_bookmark, BookmakActivity.class);
        openOnClick(R.id.lin_calendar, CalendarActivity.class);
        openOnClick(R.id.lin_email, EmailActivity.class);
        openOnClick(R.id.lin_location, LocationActivity.class);
    }

    /**
     * tileId must exist in activity_generate; otherwise findViewById returns null and the
     * setOnClickListener call throws.
     */
    public void openOnClick(int tileId, final Class<?> screen) {
        findViewById(tileId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GenerateQRActivity.this, screen));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item other than the up arrow goes to the default handling, and its result is
        // returned unchanged.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
