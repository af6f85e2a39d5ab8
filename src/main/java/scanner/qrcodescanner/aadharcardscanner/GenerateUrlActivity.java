/*
 * Lets the user type a web address, downloads whatever it points to into a timestamped .png file
 * in the "QR Scanner Url" folder on external storage, and passes that file's path to
 * CaptureActivity to decode. onCreate builds the toolbar, the input field and the decode button,
 * and starts a native ad load whose content-ad or app-install-ad callback fills the
 * fl_adplaceholder frame. The button checks connectivity, normalizes the address and calls
 * decodeUrl, which runs DownloadImageTask. The task's onPreExecute and onPostExecute use the
 * progressDialog created in onCreate, so decodeUrl must not run before onCreate. The task closes
 * this activity once it has launched the decoder.
 */
package scanner.qrcodescanner.aadharcardscanner;

import adharcard.qrcodescanner.aadharcardscanner.R;

import adinternal.AdClientFactory;
import adinternal.AdListenerAdapter;
import adinternal.AppInstallAdListenerAdapter;
import adinternal.ContentAdListenerAdapter;
import adinternal.LoaderBuilder;
import adinternal.MediationAdapterFactory;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.common.internal.Preconditions;

import connection.ConnectionDetector;
import connection.ConnectionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import scanner.qrcodescanner.aadharcardscanner.android.CaptureActivity;

public class GenerateUrlActivity extends AppCompatActivity implements ConnectionListener {
    /**
     * Copy of the "ads_const" preference, defaulting to 0; 0 sends a plain ad request, and any
     * other value adds the createAdBundle extras.
     */
    public int adsConst;
    public Button decodeButton;
    public ConnectionDetector isInternetPresent;
    public ProgressDialog progressDialog;
    public SharedPreferences sharedpreferences;
    public Toolbar toolbar;
    /**
     * Same external folder that DownloadImageTask writes to; onCreate creates it up front, and the
     * task creates it again if it is missing.
     */
    public File urlFolder;
    public EditText urlEditText;

    /**
     * Fetches url with a GET on a background thread and streams the response body to disk. The
     * result is the saved file's absolute path, or null on any MalformedURLException or
     * IOException. url must be set before execute() is called.
     */
    public class DownloadImageTask extends AsyncTask<Void, Void, String> {
        public String url;

        @Override
        public String doInBackground(Void... params) {
            try {
                long currentTimeMillis = System.currentTimeMillis();
                Log.i("Time Class ", " Time value in millisecinds " + currentTimeMillis);
                // The name comes from the clock, so 123456 gives 123456.png; the extension is
                // fixed whatever the response holds.
                String fileName = currentTimeMillis + ".png";
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(this.url).openConnection();
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.connect();
                File folder = new File(Environment.getExternalStorageDirectory() + "/QR Scanner Url");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                File file = new File(folder, fileName);
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // HttpURLConnection throws IOException here for error responses such as 404, which
                // leads to the null result and the Try Again toast.
                InputStream inputStream = httpURLConnection.getInputStream();
                byte[] buffer = new byte[1024];
                // Copies in 1024-byte chunks. read returns -1 at end of stream, and the <= 0 test
                // ends the loop there, closing the file and returning its path.
                while (true) {
                    int count = inputStream.read(buffer);
                    if (count <= 0) {
                        fileOutputStream.close();
                        return file.getAbsolutePath();
                    }
                    fileOutputStream.write(buffer, 0, count);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Runs on the UI thread before the download starts, so the dialog is showing while
         * doInBackground works.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            GenerateUrlActivity.this.progressDialog.setMessage(GenerateUrlActivity.this.getString(R.string.str_please_wait));
            GenerateUrlActivity.this.progressDialog.show();
        }

        @Override
        public void onPostExecute(String path) {
            super.onPostExecute(path);
            GenerateUrlActivity.this.progressDialog.dismiss();
            // null means the download failed; the user stays on this screen and can retry.
            if (path == null) {
                Toast toast = Toast.makeText(GenerateUrlActivity.this.getApplicationContext(), "Try Again", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            // Splits the saved path for the decoder: for /sdcard/QR Scanner Url/123.png the parent
            // is /sdcard/QR Scanner Url and the name is 123.png. The full path is sent as well.
            String parent = new File(path).getParent();
            String[] parts = path.split("/");
            String name = parts[parts.length - 1];
            Intent intent = new Intent(GenerateUrlActivity.this, CaptureActivity.class);
            intent.putExtra("type", "decodeurlimage");
            intent.putExtra("img_path", parent);
            intent.putExtra("img_name", name);
            intent.putExtra("img_fullpath", path);
            GenerateUrlActivity.this.startActivity(intent);
            // This screen is closed so that back from the decoder skips it;
            // overridePendingTransition(0, 0) removes the switch animation.
            GenerateUrlActivity.this.finish();
            GenerateUrlActivity.this.overridePendingTransition(0, 0);
        }
    }

    /**
     * Network extras for AdMob: "npa" set to "1" asks for non-personalized ads. Used only when
     * adsConst is non-zero.
     */
    public Bundle createAdBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("npa", "1");
        return bundle;
    }

    /**
     * Called when a native content ad arrives: it inflates content_ads, fills it, and replaces
     * whatever the placeholder held, so only the latest ad shows.
     */
    public class ContentAdLoadedListener implements NativeContentAd.OnContentAdLoadedListener {
        @Override
        public void onContentAdLoaded(NativeContentAd nativeContentAd) {
            FrameLayout frameLayout = (FrameLayout) GenerateUrlActivity.this.findViewById(R.id.fl_adplaceholder);
            NativeContentAdView nativeContentAdView = (NativeContentAdView) GenerateUrlActivity.this.getLayoutInflater().inflate(R.layout.content_ads, null);
            GenerateUrlActivity.this.populateContentAdView(nativeContentAd, nativeContentAdView);
            frameLayout.removeAllViews();
            frameLayout.addView(nativeContentAdView);
        }
    }

    /**
     * Same flow as the content listener, but it uses the app_install_app_tap layout and
     * populateAppInstallAdView.
     */
    public class AppInstallAdLoadedListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
        @Override
        public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
            FrameLayout frameLayout = (FrameLayout) GenerateUrlActivity.this.findViewById(R.id.fl_adplaceholder);
            NativeAppInstallAdView nativeAppInstallAdView = (NativeAppInstallAdView) GenerateUrlActivity.this.getLayoutInflater().inflate(R.layout.app_install_app_tap, null);
            GenerateUrlActivity.this.populateAppInstallAdView(nativeAppInstallAd, nativeAppInstallAdView);
            frameLayout.removeAllViews();
            frameLayout.addView(nativeAppInstallAdView);
        }
    }

    /**
     * Registers each asset view of the content layout with adView and copies the ad's text into
     * it. The views must exist in content_ads with these ids and types, or the TextView and
     * MediaView casts fail.
     */
    public void populateContentAdView(NativeContentAd nativeContentAd, NativeContentAdView adView) {
        VideoController videoController = nativeContentAd.getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
            }
        });
        adView.setMediaView((MediaView) adView.findViewById(R.id.appinstall_media));
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());
        NativeAd.Image nativeAdImage = nativeContentAd.getLogo();
        // When there is no logo, INVISIBLE rather than GONE keeps the slot's space, so the layout
        // does not shift.
        if (nativeAdImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(nativeAdImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }
        // Attached last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeContentAd);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window when the keyboard opens instead of resizing it, keeping the focused URL
        // field in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_urlgenerate);
        this.isInternetPresent = new ConnectionDetector(this);
        MobileAds.initialize(this, "");
        this.sharedpreferences = getSharedPreferences("pref_ads", MODE_PRIVATE);
        // Read once here; a later change to the preference reaches this screen only on the next
        // onCreate.
        this.adsConst = this.sharedpreferences.getInt("ads_const", 0);
        // All ad setup sits in one try block. Any exception, including loadAd on a loader that
        // failed to build, is swallowed, so the rest of onCreate still builds the screen.
        try {
            String nativeAdUnitId = getResources().getString(R.string.NATIVE_ADVANCE_AD_PUB_ID);
            Preconditions.checkNotNull((Object) this, (Object) "context cannot be null");
            // The builder gets two format listeners, content and app install; whichever format is
            // served calls its own listener.
            LoaderBuilder loaderBuilder = AdClientFactory.getInstance().createLoaderBuilder(this, nativeAdUnitId, new MediationAdapterFactory());
            try {
                loaderBuilder.addContentAdListener(new ContentAdListenerAdapter(new ContentAdLoadedListener()));
            } catch (RemoteException e) {
                support.Utils.logWarning("Failed to add content ad listener", e);
            }
            try {
                loaderBuilder.addAppInstallAdListener(new AppInstallAdListenerAdapter(new AppInstallAdLoadedListener()));
            } catch (RemoteException e) {
                support.Utils.logWarning("Failed to add app install ad listener", e);
            }
            try {
                // Load failures are ignored.
                loaderBuilder.setAdListener(new AdListenerAdapter(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                    }
                }));
            } catch (RemoteException e) {
                support.Utils.logWarning("Failed to set AdListener.", e);
            }
            AdLoader adLoader = null;
            try {
                adLoader = new AdLoader(this, loaderBuilder.createLoader());
            } catch (RemoteException e) {
                support.Utils.logError("Failed to build AdLoader.", e);
            }
            // 0 sends a default request; other values attach the npa extras from createAdBundle.
            if (this.adsConst == 0) {
                adLoader.loadAd(new AdRequest.Builder().build());
            } else {
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, createAdBundle());
                adLoader.loadAd(requestBuilder.build());
            }
        } catch (Exception unused) {
        }
        this.toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Decode URL");
        this.toolbar.setTitleTextColor(Color.parseColor("#000000"));
        this.urlEditText = (EditText) findViewById(R.id.edit_url);
        this.decodeButton = (Button) findViewById(R.id.btn_decode);
        this.urlEditText.setText("http://");
        this.urlEditText.setSelection(this.urlEditText.getText().length());
        // Must exist before decodeUrl runs, because DownloadImageTask shows and dismisses it.
        this.progressDialog = new ProgressDialog(this);
        this.urlFolder = new File(Environment.getExternalStorageDirectory(), "QR Scanner Url");
        if (!this.urlFolder.exists()) {
            // mkdir creates only the last level, so this works only when the storage root already
            // exists.
            this.urlFolder.mkdir();
        }
        this.decodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before the input, so with no connection the user sees
                // only No Internet Connection, whatever was typed.
                if (GenerateUrlActivity.this.isInternetPresent.isConnectingToInternet()) {
                    String url = GenerateUrlActivity.this.urlEditText.getText().toString().trim();
                    if (url.equals("")) {
                        Toast toast = Toast.makeText(GenerateUrlActivity.this.getApplicationContext(), "Enter Valid Url", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    } else if (url.startsWith("http://") || url.startsWith("https://")) {
                        GenerateUrlActivity.this.decodeUrl(url);
                        return;
                    } else {
                        GenerateUrlActivity.this.decodeUrl("http://" + url);
                        return;
                    }
                }
                Toast toast = Toast.makeText(GenerateUrlActivity.this.getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
        (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? new File(Environment.getExternalStorageDirectory(), "TTImages_cache") : getCacheDir()).mkdirs();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled here, closing the screen the same way as back.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
        VideoController videoController = nativeAppInstallAd.getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
            }
        });
        adView.setMediaView((MediaView) adView.findViewById(R.id.appinstall_media));
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }
        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAppInstallAd);
    }

    public void decodeUrl(String surl) {
        DownloadImageTask task = new DownloadImageTask();
        task.url = surl;
        task.execute();
    }
}
