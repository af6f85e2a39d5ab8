/*
 * Reads the folder named after app_name at the root of external storage and shows each file as a
 * downscaled thumbnail with its file name. One list backs both the adapter and the click listener,
 * so a tapped position always maps to the file shown there. A tap starts CaptureActivity in
 * "decodeimage" mode for that file. When the folder is empty or missing, the list is hidden and
 * the label is shown instead.
 */
package scanner.qrcodescanner.aadharcardscanner;

import adharcard.qrcodescanner.aadharcardscanner.R;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import scanner.qrcodescanner.aadharcardscanner.android.CaptureActivity;

/**
 * Lists the QR images that HistoryActivity saved (the app_name folder on external storage),
 * newest first; a tap decodes the image in CaptureActivity.
 */
public class SavedQRActivity extends AppCompatActivity {
    public ListView listView;
    public TextView emptyLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Saved QR");
        toolbar.setTitleTextColor(Color.parseColor("#000000"));
        listView = (ListView) findViewById(R.id.list_view);
        emptyLabel = (TextView) findViewById(R.id.lbl_text);
        emptyLabel.setText("No saved QR codes");

        // listFiles returns null when the folder is absent or cannot be read, and that case
        // becomes an empty list instead of a crash.
        File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
        // The sort below uses File.compareTo, which compares path names as text, and the reverse
        // order puts the greatest name first.
        final List<File> images = files == null ? Collections.<File>emptyList() : Arrays.asList(files);
        // The files are named by the time they were saved, so the names sort newest first.
        Collections.sort(images, Collections.reverseOrder());
        listView.setAdapter(new ArrayAdapter<File>(this, R.layout.saved_list_item, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.saved_list_item, parent, false);
                File image = getItem(position);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 4 keeps every fourth pixel in each direction, so a 1000×1000 image
                // decodes to about 250×250, a sixteenth of the pixels.
                options.inSampleSize = 4;
                ((ImageView) row.findViewById(R.id.img_qr)).setImageBitmap(BitmapFactory.decodeFile(image.getPath(), options));
                ((TextView) row.findViewById(R.id.txt_name)).setText(image.getName());
                return row;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File image = images.get(position);
                Intent intent = new Intent(SavedQRActivity.this, CaptureActivity.class);
                intent.putExtra("type", "decodeimage");
                // CaptureActivity decodes from img_fullpath; img_path and img_name travel with it
                // but are not read there.
                intent.putExtra("img_path", image.getParent());
                intent.putExtra("img_name", image.getName());
                intent.putExtra("img_fullpath", image.getPath());
                startActivity(intent);
            }
        });
        // The two visibilities are always opposite, so exactly one of the list and the empty label
        // is on screen.
        listView.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        emptyLabel.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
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
