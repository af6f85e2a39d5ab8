/*
 * Home screen of a scanner app: it sets up the toolbar menu, the tiles that open scanning, QR
 * generation, history and saved-item screens, and the ad loading. A tile click stores a code in
 * pendingScreen and, if an interstitial is ready, shows it. The ad listener then opens the screen
 * matching that code when the ad closes or fails to load. adsConstant, read from preferences in
 * onCreate, decides whether requestAd adds non-personalized extras. The scan_image menu item picks
 * a gallery image with request code 5, and onActivityResult turns the result into a file path that
 * it hands to CaptureActivity.
 */
package scanner.qrcodescanner.aadharcardscanner;

import adharcard.qrcodescanner.aadharcardscanner.R;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.sdk.adsbase.StartAppAd;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;


import scanner.qrcodescanner.aadharcardscanner.adhar.MainActivity_adhar;
import scanner.qrcodescanner.aadharcardscanner.adhar.SavedAadhaarCardActivity;
import scanner.qrcodescanner.aadharcardscanner.android.CaptureActivity;

/**
 * Launcher-style hub whose fields are filled in onCreate and read later by click handlers, the ad
 * listener and menu callbacks.
 */
public class MainActivity extends AppCompatActivity {
    public Toolbar toolbar;
    // Screen to open once the interstitial is closed or fails to load
    public int pendingScreen;
    /**
     * Set to this in onCreate; the rate and share items use it to build store links from the
     * package name.
     */
    public Context activityContext;
    /**
     * Tiles bound in onCreate, each given its own click listener there.
     */
    public LinearLayout savedLayout,urlLayout,historyLayout,generateLayout,barcodeLayout,qrScanLayout,fileLayout;
    /**
     * Private preferences file "pref_ads", opened once in onCreate.
     */
    public SharedPreferences adPrefs;
    /**
     * Copy of "ads_const", defaulting to 0 when the key is absent; 0 makes requestAd send a plain
     * request and any other value adds the extras from buildAdExtras.
     */
    public int adsConstant;
    /**
     * Application context, passed to StartAppAd.onBackPressed.
     */
    public Context appContext;
    /**
     * Created in onCreate before any tile listener exists; its listener, not the click handler,
     * opens the screen once an ad is shown.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 5 && data != null) {
            // "_data" is the MediaStore column holding the file system path of the picked item. A
            // provider that gives no cursor, no row or no such column leaves the path null.
            String[] projection = {"_data"};
            Cursor cursor = getContentResolver().query(data.getData(), projection, null, null, null);
            String path = cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(projection[0]) >= 0 ? cursor.getString(cursor.getColumnIndex(projection[0])) : null;
            // The cursor is closed as soon as the path string has been read, on both the found and
            // not-found paths.
            if (cursor != null) {
                cursor.close();
            }
            if (path != null) {
                String[] split = null;
                if (path.contains("/")) {
                    split = path.split("/");
                }
                // The last path segment is the file name; for "/storage/emulated/0/DCIM/a.jpg" the
                // split ends with "a.jpg".
                String name = split[split.length - 1];
                Log.i("picturepath", path + "name" + name);
                Log.e("picture", "real path" + new File(path).getParent());
                // CaptureActivity gets type "decodeimage" plus the parent folder, the name and the
                // full path; for the example above these are "/storage/emulated/0/DCIM", "a.jpg"
                // and the whole string.
                Intent captureIntent = new Intent(this, CaptureActivity.class);
                captureIntent.putExtra("type", "decodeimage");
                captureIntent.putExtra("img_path", new File(path).getParent());
                captureIntent.putExtra("img_name", name);
                captureIntent.putExtra("img_fullpath", path);
                startActivity(captureIntent);
            }
        }
    }



    /**
     * The superclass call runs first, then the interstitial is shown, then the StartApp back hook
     * runs, and finish closes this screen.
     */
    public void onBackPressed() {
        super.onBackPressed();
        interstitialAd.show();

        StartAppAd.onBackPressed(appContext);
        finish();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Application context kept for StartAppAd, which outlives this activity's views.
        appContext = getApplicationContext();

        // The toolbar becomes the action bar, so the items from menu_main appear in it. The up
        // arrow enabled here arrives as android.R.id.home in onOptionsItemSelected.
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));

        // Black title text, parsed from a hex colour string.
        toolbar.setTitleTextColor(Color.parseColor("#000000"));
        // Kept as a field so the anonymous listeners and menu code can reach the activity context.
        this.activityContext = this;

        // Installs an empty VM policy, turning off any VM-wide StrictMode detections set earlier
        // in the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());


        // MODE_PRIVATE: only this app can read the ad settings.
        adPrefs = this.getSharedPreferences("pref_ads", MODE_PRIVATE);

        // Read once here, so a later change to "ads_const" takes effect only when this activity is
        // created again.
        adsConstant = adPrefs.getInt("ads_const", 0);

        // The no-argument Handler binds to the calling thread's looper, and onCreate runs on the
        // main thread. The StartApp ad is shown 3000 ms after creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StartAppAd.showAd(MainActivity.this.getApplicationContext());
            }
        }, 3000);

        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.adView);
        // The ad unit id must be set before the first loadAd call inside requestAd below.
        interstitialAd = new InterstitialAd(this);
        try {
            interstitialAd.setAdUnitId(getResources().getString(R.string.INTRESTITIAL_AD_PUB_ID));
            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    // The next ad is loaded before navigating, so a later tap can find an ad
                    // ready. onAdFailedToLoad does not reload, so after a failure no new load
                    // starts from this listener.
                    requestAd();
                    // Codes map to screens: 1 and 3 open CaptureActivity, 2 GenerateQRActivity, 4
                    // HistoryActivity, 5 SavedQRActivity, 7 SavedAadhaarCardActivity and 8
                    // MainActivity_adhar. With 0 or any other value nothing opens.
                    if (pendingScreen == 1) {
                        Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
                        // An existing CaptureActivity in the task is brought forward and the
                        // activities above it are cleared, rather than a second copy being stacked.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        StartAppAd.showAd(getApplicationContext());
                    }
                    if (pendingScreen == 2) {

                        Intent intent = new Intent(MainActivity.this, GenerateQRActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        StartAppAd.showAd(getApplicationContext());
                    }
                    if (pendingScreen == 3) {
                        Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        StartAppAd.showAd(getApplicationContext());
                    }
                    if (pendingScreen == 4) {
                        Intent intent = new Intent(MainActivity.this, HistoryActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        StartAppAd.showAd(getApplicationContext());
                    }
                    if (pendingScreen == 5) {
                        Intent intent = new Intent(MainActivity.this, SavedQRActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        StartAppAd.showAd(getApplicationContext());
                    }
                    // Codes 7 and 8 start their screens without FLAG_ACTIVITY_CLEAR_TOP, unlike
                    // the codes above.
                    if(pendingScreen==7){
                        startActivity(new Intent(MainActivity.this, SavedAadhaarCardActivity.class));
                        StartAppAd.showAd(getApplicationContext());
                    }
                    if(pendingScreen==8){
                        startActivity(new Intent(MainActivity.this, MainActivity_adhar.class));
                        StartAppAd.showAd(getApplicationContext());
                    }
                    // The screen is open, so a failure of the reload above opens nothing again.
                    pendingScreen = 0;
                }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // This mirrors onAdClosed, so a failed load still takes the user to the
                        // chosen screen instead of leaving the tap with no effect.
                        if (pendingScreen == 1) {
                            // Same mapping as in onAdClosed: code 1 opens the scanner with
                            // CLEAR_TOP followed by a StartApp ad.
                            Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            StartAppAd.showAd(getApplicationContext());
                        }
                        if (pendingScreen == 2) {
                            Intent intent = new Intent(MainActivity.this, GenerateQRActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            StartAppAd.showAd(getApplicationContext());
                        }
                        if (pendingScreen == 3) {
                            Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                            StartAppAd.showAd(getApplicationContext());
                        }
                        if (pendingScreen == 4) {
                            Intent intent = new Intent(MainActivity.this, HistoryActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            StartAppAd.showAd(getApplicationContext());
                        }
                        if (pendingScreen == 5) {
                            Intent intent = new Intent(MainActivity.this, SavedQRActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            StartAppAd.showAd(getApplicationContext());
                        }
                        if(pendingScreen==7){
                            startActivity(new Intent(MainActivity.this, SavedAadhaarCardActivity.class));
                            StartAppAd.showAd(getApplicationContext());
                        }
                        if(pendingScreen==8){
                            startActivity(new Intent(MainActivity.this, MainActivity_adhar.class));
                            StartAppAd.showAd(getApplicationContext());
                        }

                    }
                });
            // The first interstitial load; onAdClosed loads each next one.
            requestAd();
            }
        catch (Exception unused) {
        }

        // Checks run only when the API level is above 21. Each permission must be granted, and
        // request code 1 is matched in onRequestPermissionsResult. From API 23 WRITE_SETTINGS is a
        // special permission that no runtime request grants, so it is checked only below that.
        if (Build.VERSION.SDK_INT > 21) {
            // The && chain stops at the first denied permission. From API 23 the WRITE_SETTINGS
            // term is true without being checked, so there ten checks shrink to nine.
            boolean allGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED &&
                    (Build.VERSION.SDK_INT >= 23 || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED) &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

            if (!allGranted) {

                // The order of this array fixes each result's index in grantResults: 0
                // WRITE_EXTERNAL_STORAGE, 1 READ_EXTERNAL_STORAGE, 2 and 3 calendar, 4
                // READ_CONTACTS, 5 GET_ACCOUNTS, 6 WRITE_SETTINGS, 7 and 8 location, 9 CAMERA.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE , Manifest.permission.READ_EXTERNAL_STORAGE , Manifest.permission.READ_CALENDAR , Manifest.permission.WRITE_CALENDAR , Manifest.permission.READ_CONTACTS , Manifest.permission.GET_ACCOUNTS , Manifest.permission.WRITE_SETTINGS,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.CAMERA} , 1);
            }


        }

      

        // These ids must exist in activity_main; findViewById returns null for a missing id, and
        // the setOnClickListener calls below would then throw.
        qrScanLayout = (LinearLayout) findViewById(R.id.lin_qrscan);
        generateLayout = (LinearLayout) findViewById(R.id.lin_generate);
        barcodeLayout = (LinearLayout) findViewById(R.id.lin_barcode);
        historyLayout = (LinearLayout) findViewById(R.id.lin_history);
        savedLayout = (LinearLayout) findViewById(R.id.lin_saved);
        fileLayout =(LinearLayout)findViewById(R.id.lin_file);
        urlLayout = (LinearLayout)findViewById(R.id.lin_url);

        // The scan tile is the only tile shown here that goes through the interstitial.
        qrScanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View argView) {
                // This is set before the ad is shown, because onAdClosed and onAdFailedToLoad
                // read it later to decide which screen to open.
                pendingScreen = 1;
                // With no ad object the scanner opens at once, with a StartApp ad instead.
                if (interstitialAd == null) {
                    Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    StartAppAd.showAd(getApplicationContext());

                } else if (interstitialAd.isLoaded()) {
                    // Navigation is left to onAdClosed, which reads the pendingScreen value of 1
                    // set above.
                    interstitialAd.show();
                } else {
                    // Opened now, so a load that fails later opens it no second time.
                    pendingScreen = 0;
                    // No StartApp ad follows in this branch, unlike the other two.
                    Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

        // This tile and the ones below open their screen straight away, followed by a StartApp ad,
        // and leave pendingScreen unchanged.
        generateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View argView) {

                Intent intent = new Intent(MainActivity.this, GenerateQRActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                StartAppAd.showAd(getApplicationContext());

            }
        });
        // The barcode tile opens the same CaptureActivity as the scan tile, with the same
        // CLEAR_TOP flag.
        barcodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                StartAppAd.showAd(getApplicationContext());
            }
        });
        // Opens HistoryActivity, reusing an existing instance above which activities are cleared.
        historyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, HistoryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                StartAppAd.showAd(getApplicationContext());
            }
        });


        // Opens SavedQRActivity with CLEAR_TOP, as pendingScreen 5 does in the ad listener.
        savedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SavedQRActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                StartAppAd.showAd(getApplicationContext());
            }
        });
        // The file tile opens MainActivity_adhar, the screen that pendingScreen 8 leads to.
        fileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(MainActivity.this, MainActivity_adhar.class));
                StartAppAd.showAd(getApplicationContext());

            }
        });
        // The url tile opens SavedAadhaarCardActivity, the screen that pendingScreen 7 leads to.
        urlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SavedAadhaarCardActivity.class));
                StartAppAd.showAd(getApplicationContext());
            }
        });


        
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The indices follow the array order from onCreate. The condition requires request code 1
        // and grants at indices 0 to 8, the storage, calendar, contacts, accounts, settings and
        // location entries.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&  grantResults[1] == PackageManager.PERMISSION_GRANTED &&grantResults[2] == PackageManager.PERMISSION_GRANTED&&  grantResults[3] == PackageManager.PERMISSION_GRANTED &&grantResults[4] == PackageManager.PERMISSION_GRANTED&& grantResults[5] == PackageManager.PERMISSION_GRANTED &&

                    grantResults[6] == PackageManager.PERMISSION_GRANTED&&  grantResults[7] == PackageManager.PERMISSION_GRANTED&&  grantResults[8] == PackageManager.PERMISSION_GRANTED)
                {
            // Index 9 is the CAMERA result.
            int i2 = grantResults[9];
        }
    }


    /**
     * Returning true makes the inflated menu_main items visible in the toolbar.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    // Extras asking for non-personalized ads
    public Bundle buildAdExtras() {
        Bundle bundle = new Bundle();
        // Used by requestAd only when adsConstant is non-zero, attached for AdMobAdapter.
        bundle.putString("npa", "1");
        return bundle;
    }


    /**
     * Each handled id returns true to consume the event; any other id goes to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent rateIntent;

        switch (item.getItemId()) {

            case android.R.id.home:
                // The toolbar up arrow closes this screen instead of navigating to a parent.
                finish();
                return true;
            case R.id.noads:

                try {
                    // Any exception from building or starting this VIEW intent, such as no app
                    // handling the link, is caught and shown as a short toast.
                    Intent purchaseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=scanner.qrcodescannerpro.aadharcardscannerpro"));
                    startActivity(purchaseIntent);
                } catch (Exception e) {
                    Toast.makeText(MainActivity.this, "Network Problem", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                return true;

            case R.id.rate:
                // Rating needs an active or connecting network; without one a centred toast is
                // shown and the store is not opened.
                boolean isConnected = isNetworkAvailable();
                if (isConnected) {

                    // The store link ends with this app's own package name, so it points at this
                    // app's listing.
                    rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activityContext.getPackageName()));
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // FLAG_ACTIVITY_NEW_TASK starts the store page in its own task rather than on
                    // top of this one.
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(rateIntent);
                } else {
                    Toast internetToast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    internetToast.setGravity(Gravity.CENTER, 0, 0);
                    internetToast.show();
                }
                return true;

            case R.id.share:

                // Same network gate as the rate item; the share text ends with the store link
                // built from the package name.
                boolean isConnected1 = isNetworkAvailable();
                if (isConnected1) {
                    rateIntent = new Intent(Intent.ACTION_SEND);
                    rateIntent.setType("text/plain");
                    rateIntent.putExtra(Intent.EXTRA_TEXT, "Hi! I'm using a great QR and Barcode Scanner application. Check it out:" + "http://play.google.com/store/apps/details?id=" + activityContext.getPackageName());
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The chooser lets the user pick the app that receives the plain-text message.
                    startActivity(Intent.createChooser(rateIntent, "Share with Friends"));
                } else {
                    Toast internetToast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    internetToast.setGravity(Gravity.CENTER, 0, 0);
                    internetToast.show();
                }
                return true;
            case R.id.scan_image:
                // Request code 5 is the value onActivityResult checks before reading the picked
                // image.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 5);
                return true;
            case R.id.decode_url:
                // Opens GenerateUrlActivity directly, with no network check or ad.
                startActivity(new Intent(this, GenerateUrlActivity.class));
                return true;
            case R.id.consent:
                // Opens ChangeConsent_Activity.
                startActivity(new Intent(this, ChangeConsent_Activity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A null active network gives false. A network that is still connecting counts as available,
     * because isConnectedOrConnecting is true for it.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Called once from onCreate after the listener is set, and again from onAdClosed.
     * interstitialAd must already exist with its unit id.
     */
    public void requestAd() {
        if (adsConstant == 0) {
            // With adsConstant 0 the request carries only the test-device entry.
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
            AdRequest adRequest = builder.build();
            interstitialAd.loadAd(adRequest);
        } else {
            // Any non-zero adsConstant builds the same request plus the AdMobAdapter extras bundle
            // from buildAdExtras.
            AdRequest.Builder builder2 = new AdRequest.Builder();
            builder2.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
            builder2.addNetworkExtrasBundle(AdMobAdapter.class, buildAdExtras());
            AdRequest adRequest2 = builder2.build();
            interstitialAd.loadAd(adRequest2);
        }
    }

    public void onDestroy() {
        // Only the superclass teardown runs; the ad objects get no explicit cleanup here.
        super.onDestroy();
    }


}
