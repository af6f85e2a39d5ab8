/*
 * Builds one code image in onCreate, sized to three quarters of the display's shorter side, and
 * shows it in black with a caption; the toolbar title comes from the "typename" extra. A
 * WriterException from the encoder leaves the image empty and shows an error line instead of a
 * caption.
 */
package scanner.qrcodescanner.aadharcardscanner.android.encode;

import adharcard.qrcodescanner.aadharcardscanner.R;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.WriterException;

import tools.QrCodeEncoder;

/**
 * Answers the ENCODE action: shows the code of ENCODE_DATA (a Bundle with LAT and LONG for
 * LOCATION_TYPE, text otherwise) in ENCODE_FORMAT, under the readable "text" extra where given.
 */
public class EncodeActivity extends AppCompatActivity {
    public ImageView imageView;
    public TextView contentsText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.encode);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.parseColor("#000000"));
        imageView = (ImageView) findViewById(R.id.image_view);
        contentsText = (TextView) findViewById(R.id.contents_text_view);

        Intent intent = getIntent();
        getSupportActionBar().setTitle(intent.getStringExtra("typename"));
        String type = intent.getStringExtra("ENCODE_TYPE");
        // For LOCATION_TYPE the data is read as a Bundle; if that Bundle is missing, data falls
        // back to the string extra. So at most one of data and bundle is non-null.
        Bundle bundle = "LOCATION_TYPE".equals(type) ? intent.getBundleExtra("ENCODE_DATA") : null;
        String data = bundle == null ? intent.getStringExtra("ENCODE_DATA") : null;
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        try {
            QrCodeEncoder encoder = new QrCodeEncoder(data, bundle, type, intent.getStringExtra("ENCODE_FORMAT"),
                    Math.min(size.x, size.y) * 3 / 4);
            imageView.setImageBitmap(encoder.encodeAsBitmap(Color.BLACK));
            String text = intent.getStringExtra("text");
            // When the "text" extra is present it replaces the encoder's contents as the caption
            // shown under the image.
            contentsText.setText(text != null ? text : encoder.contents);
        } catch (WriterException e) {
            contentsText.setText("Could not encode the data");
        }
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
