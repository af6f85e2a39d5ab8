/*
 * Shows the saved scan history from HistoryManager in a list and lets the user act on an entry.
 * refreshList rebuilds the HistoryItemAdapter from the store and switches between the list and an
 * empty label. A tap opens the entry in CaptureActivity. A long press shows a dialog built by
 * HistoryAlertAdapter, and the chosen row index goes to handleItemAction, which maps 0 to open, 1
 * to delete, 2 to share as a QR image, 3 to copy and 4 to clear all history. A smart banner ad is
 * loaded into the adView container in onCreate.
 */
package scanner.qrcodescanner.aadharcardscanner;

import adharcard.qrcodescanner.aadharcardscanner.R;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import history.HistoryItem;
import history.HistoryItemAdapter;
import history.HistoryManager;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import permission.PermissionHelper;

import scanner.qrcodescanner.aadharcardscanner.android.CaptureActivity;

import tools.DeleteCancelListener;
import tools.DeleteConfirmListener;
import tools.HistoryActionListener;
import tools.QrCodeEncoder;

public class HistoryActivity extends AppCompatActivity implements HistoryActionListener {
    /**
     * Copy of the "ads_const" preference, defaulting to 0; non-zero adds the createAdBundle extras
     * to the banner request.
     */
    public int adsConst;
    public ListView listView;
    public ArrayAdapter<HistoryItem> historyAdapter = null;
    public HistoryManager historyStore = null;
    public TextView emptyLabel = null;
    /**
     * Last result of buildHistoryItems, kept from the most recent refreshList.
     */
    public Iterable<HistoryItem> historyItems = null;
    public SharedPreferences sharedpreferences = null;
    public Toolbar toolbar = null;
    public RelativeLayout adContainer = null;

    /**
     * Supplies the long-press dialog rows from the history_title and history_image arrays. The row
     * index doubles as the action code in handleItemAction, so the title order must match 0 open,
     * 1 delete, 2 share, 3 copy, 4 clear.
     */
    public class HistoryAlertAdapter extends BaseAdapter {
        public Context context;
        public TypedArray images;
        public String[] titles;

        public HistoryAlertAdapter(Context c) {
            this.context = c;
            this.images = HistoryActivity.this.getResources().obtainTypedArray(R.array.history_image);
            this.titles = HistoryActivity.this.getResources().getStringArray(R.array.history_title);
        }

        @Override
        public int getCount() {
            // The row count follows the titles, so images must hold at least as many entries.
            return this.titles.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0L;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is not reused; each row inflates a fresh history_alert view.
            View history_bubble = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.history_alert, null);
            ImageView image_back = (ImageView) history_bubble.findViewById(R.id.lbl_bg);
            TextView textView = (TextView) history_bubble.findViewById(R.id.lbl_text);
            textView.setText(this.titles[position]);
            // -1 is the fallback when an image entry is not a resource.
            image_back.setImageResource(this.images.getResourceId(position, -1));
            return history_bubble;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        this.toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("History");
        this.toolbar.setTitleTextColor(Color.parseColor("#000000"));
        this.sharedpreferences = getSharedPreferences("pref_ads", MODE_PRIVATE);
        this.adsConst = this.sharedpreferences.getInt("ads_const", 0);
        this.adContainer = (RelativeLayout) findViewById(R.id.adView);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 8000L);
        try {
            // The two branches differ only in the request: a non-zero adsConst adds the
            // createAdBundle extras. Failures are swallowed so the list still loads.
            if (this.adsConst == 0) {
                AdView adLargeView = new AdView(this);
                adLargeView.setAdSize(AdSize.SMART_BANNER);
                adLargeView.setAdUnitId(getResources().getString(R.string.BANNER_AD_PUB_ID));
                this.adContainer.addView(adLargeView);
                adLargeView.loadAd(new AdRequest.Builder().build());
            } else {
                AdView adLargeView2 = new AdView(this);
                adLargeView2.setAdSize(AdSize.SMART_BANNER);
                adLargeView2.setAdUnitId(getResources().getString(R.string.BANNER_AD_PUB_ID));
                this.adContainer.addView(adLargeView2);
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, createAdBundle());
                adLargeView2.loadAd(requestBuilder.build());
            }
        } catch (Exception e) {
        }
        this.listView = (ListView) findViewById(R.id.list_view);
        this.emptyLabel = (TextView) findViewById(R.id.lbl_text);
        this.historyStore = new HistoryManager(this);
        // The adapter starts empty and is filled by refreshList, which must run after historyStore
        // is created.
        this.historyAdapter = new HistoryItemAdapter(this);
        refreshList();
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A plain tap is the same as choosing action 0, open.
                HistoryActivity.this.handleItemAction(0, position);
            }
        });
        this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(HistoryActivity.this).setAdapter(new HistoryAlertAdapter(HistoryActivity.this), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the dialog row index, used directly as the action code.
                        HistoryActivity.this.handleItemAction(which, position);
                    }
                }).show();
                // Returning true consumes the long press, so no tap event follows it.
                return true;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    public void refreshList() {
        this.historyItems = this.historyStore.buildHistoryItems();
        // Cleared and refilled from the store on every call, so deletions and clears show up
        // afterward.
        this.historyAdapter.clear();
        for (HistoryItem item : this.historyItems) {
            this.historyAdapter.add(item);
        }
        // For an empty history, the list is hidden and the label shown; the adapter is attached
        // only when there is something to show.
        if (this.historyAdapter.isEmpty()) {
            this.listView.setVisibility(View.GONE);
            this.emptyLabel.setVisibility(View.VISIBLE);
        } else {
            this.listView.setVisibility(View.VISIBLE);
            this.listView.setAdapter(this.historyAdapter);
            this.emptyLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches on the action code; values outside 0 to 4 do nothing. position indexes
     * historyAdapter.
     */
    public void handleItemAction(int action, int position) {
        if (action == 0) {
            Intent intent = new Intent(this, CaptureActivity.class);
            intent.setAction("scanner.qrcodescanner.aadharcardscanner.android.SCAN");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // CaptureActivity receives the list position, not the item, under ITEM_NUMBER, along
            // with type history.
            intent.putExtra("ITEM_NUMBER", position);
            intent.putExtra("type", "history");
            intent.putExtra("typename", "text");
            startActivity(intent);
            return;
        }
        if (action == 1) {
            showDeleteDataDialog();
            return;
        }
        if (action == 2) {
            // On API 23 and up, storage permission is checked at run time. If it is missing, it is
            // requested with code 128 and this call returns without sharing. Below 23, the entry
            // is shared directly.
            if (Build.VERSION.SDK_INT >= 23) {
                String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (!PermissionHelper.hasPermissions(this, PERMISSIONS)) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS, 128);
                    return;
                } else {
                    shareQrCode(position);
                    return;
                }
            }
            shareQrCode(position);
            return;
        }
        if (action == 3) {
            // Copies the entry's display text, the same text that shareQrCode puts in EXTRA_TEXT.
            copyToClipboard(this, this.historyAdapter.getItem(position).getDisplayText());
        } else if (action == 4) {
            showClearHistoryDialog();
        }
    }

    public void shareQrCode(int position) {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        // The QR side is three quarters of the shorter screen edge: 1080 by 1920 gives 1080 * 3 /
        // 4 = 810 pixels.
        if (width >= height) {
            width = height;
        }
        int smallerDimension = (width * 3) / 4;
        String qrvaluefinal = this.historyAdapter.getItem(position).getDisplayText();
        File file = null;
        try {
            // The QR image encodes the raw result text, while the share message uses the display
            // text.
            String inputValue = this.historyAdapter.getItem(position).result.getText();
            QrCodeEncoder qrgEncoder = new QrCodeEncoder(inputValue, new Bundle(), "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(), smallerDimension);
            Bitmap bitmap = qrgEncoder.encodeAsBitmap(Color.parseColor("#000000"));
            file = saveBitmapToFile(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
            return;
        }
        // Asks the media scanner to index the new image before it is shared.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        // saveBitmapToFile returns the File even when writing failed, so existence is checked
        // before sharing.
        if (file.exists()) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            shareIntent.putExtra(Intent.EXTRA_TEXT, qrvaluefinal);
            startActivity(Intent.createChooser(shareIntent, "Select"));
        }
    }

    /**
     * Writes image as a JPEG at quality 90 into a folder named after app_name on external storage,
     * creating the folder if needed. The file name is the current time to the millisecond in
     * yyyyMMdd_HHmmssSSS form, followed by the lbl_jpeg string. Errors are only printed, and the
     * File is returned regardless.
     */
    public final File saveBitmapToFile(Bitmap image) {
        String extr = Environment.getExternalStorageDirectory().toString();
        File mFolder = new File(extr + "/" + getString(R.string.app_name));
        if (!mFolder.exists()) {
            mFolder.mkdirs();
        }
        String postmill = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.ENGLISH).format(new Date());
        String postmill2 = getString(R.string.lbl_jpeg);
        File f = new File(mFolder, postmill + postmill2);
        try {
            FileOutputStream fout = new FileOutputStream(f);
            image.compress(Bitmap.CompressFormat.JPEG, 90, fout);
            fout.flush();
            fout.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return f;
    }

    public void showDeleteDataDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String title = getString(R.string.app_name);
        builder.setTitle(title);
        builder.setMessage("Are you sure want to delete the data?");
        // DELETE and CANCEL are handled by DeleteConfirmListener and DeleteCancelListener, each
        // given this activity.
        DeleteConfirmListener confirmListener = new DeleteConfirmListener(this);
        builder.setPositiveButton("DELETE", confirmListener);
        DeleteCancelListener cancelListener = new DeleteCancelListener(this);
        builder.setNegativeButton("CANCEL", cancelListener);
        builder.show();
    }

    public void showClearHistoryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String title = getString(R.string.app_name);
        builder.setTitle(title);
        builder.setMessage("Are you sure want to clear the history?");
        DialogInterface.OnClickListener clearListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the store first; refreshList then re-reads it, so the empty label
                // appears.
                HistoryActivity.this.historyStore.clearHistory();
                HistoryActivity.this.refreshList();
                dialog.dismiss();
            }
        };
        builder.setPositiveButton("CLEAR", clearListener);
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        builder.setNegativeButton("CANCEL", cancelListener);
        builder.show();
    }

    /**
     * Same npa extras as GenerateUrlActivity.createAdBundle, used only when adsConst is non-zero.
     */
    public Bundle createAdBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    /**
     * Puts text on the clipboard under the label message and shows a toast. Returns true on
     * success, and false with no toast if any step throws.
     */
    public boolean copyToClipboard(Context context, String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("message", text);
            clipboard.setPrimaryClip(clip);
            Toast toast = Toast.makeText(getApplicationContext(), "Copied to Clipboard", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
