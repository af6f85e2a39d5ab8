/*
 * Collects an email address, typed in or picked from the device contacts, checks it against
 * Android's email pattern and passes it in an intent that asks another screen to encode it as a QR
 * code. onCreate sets up a native ad request, the toolbar and the two buttons. Ad callbacks
 * inflate either a content layout or an app-install layout into the placeholder frame. The contact
 * path goes through a READ_CONTACTS check. When access is granted, showContactPicker lists the
 * addresses returned by loadContactEmails. When it is refused, the permission result opens the
 * app's settings, and onActivityResult tries the picker again when the user comes back.
 */
package scanner.qrcodescanner.aadharcardscanner;

import adharcard.qrcodescanner.aadharcardscanner.R;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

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
import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;

import adinternal.AdClientFactory;
import adinternal.AdListenerAdapter;
import adinternal.AppInstallAdListenerAdapter;
import adinternal.ContentAdListenerAdapter;
import adinternal.LoaderBuilder;
import adinternal.MediationAdapterFactory;

import permission.PermissionHelper;

/**
 * Screen for entering or choosing one email address. The ad views and the contact picker are
 * filled only from callbacks that onCreate registers.
 */
public class EmailActivity extends AppCompatActivity {

    /**
     * Text field read by the encode button; its id is lbl_telephone.
     */
    public EditText emailInput;
    public SharedPreferences preferences;
    public Button encodeButton, pickContactButton;
    /**
     * Kept as a field so the dialog's click listener can fetch the item at the tapped position.
     */
    public ArrayAdapter<String> emailAdapter;
    public Toolbar toolbar;
    /**
     * Read once in onCreate from "pref_ads". A value of 0 sends a plain ad request; any other
     * value adds the extras from buildAdExtras.
     */
    public int adsConst;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window when the keyboard opens, so the focused field stays visible without the
        // layout being resized.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_email);
        MobileAds.initialize(this, "");
        preferences = getSharedPreferences("pref_ads", MODE_PRIVATE);
        // Defaults to 0 when the key has never been written, so a fresh install sends the plain
        // request.
        adsConst = preferences.getInt("ads_const", 0);
        // The catch at the end of this block swallows any exception from the ad setup, so the
        // toolbar and buttons below are still set up.
        try {
            String admobUnitIdValue = getResources().getString(R.string.NATIVE_ADVANCE_AD_PUB_ID);
            Preconditions.checkNotNull(this, "context cannot be null");
            // The builder collects the listeners registered below; the loader is created from it
            // only after all of them have been added.
            LoaderBuilder builder = AdClientFactory.getInstance().createLoaderBuilder(this, admobUnitIdValue, new MediationAdapterFactory());
            NativeContentAd.OnContentAdLoadedListener contentAdListener = new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd contentAd) {
                    FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                    LayoutInflater inflater = getLayoutInflater();
                    NativeContentAdView adView =
                            (NativeContentAdView) inflater.inflate(R.layout.content_ads, null);
                    populateContentAd(contentAd, adView);
                    // Clearing the frame first means a later ad replaces the earlier one instead
                    // of stacking under it.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            };
            try {
                // Each registration catches its own RemoteException and only logs it, so one
                // failed listener does not stop the next step.
                builder.addContentAdListener(new ContentAdListenerAdapter(contentAdListener));
            } catch (RemoteException e) {
                support.Utils.logWarning("Failed to add content ad listener", e);
            }
            NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener = new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                    // Same placement as the content ad, but using the app-install layout and its
                    // populate method.
                    FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                    LayoutInflater inflater = getLayoutInflater();
                    NativeAppInstallAdView adView =
                            (NativeAppInstallAdView) inflater.inflate(R.layout.app_install_app_tap, null);
                    populateAppInstallAd(ad, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            };
            try {
                builder.addAppInstallAdListener(new AppInstallAdListenerAdapter(appInstallListener));
            } catch (RemoteException e) {
                support.Utils.logWarning("Failed to add app install ad listener", e);
            }

            // The failure callback is empty, so on a failed load the placeholder keeps whatever it
            // already shows.
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                }
            };
            try {
                builder.setAdListener(new AdListenerAdapter(adListener));
            } catch (RemoteException e) {
                support.Utils.logWarning("Failed to set AdListener.", e);
            }

            AdLoader adLoader;
            try {
                adLoader = new AdLoader(this, builder.createLoader());
            } catch (RemoteException e) {
                support.Utils.logError("Failed to build AdLoader.", e);
                adLoader = null;
            }
            // With ads_const 0 the request has no extras. With, for example, 1 the request carries
            // the AdMobAdapter bundle built by buildAdExtras.
            if (adsConst == 0) {
                adLoader.loadAd(new AdRequest.Builder().build());
            } else {
                AdRequest.Builder builders = new AdRequest.Builder();
                builders.addNetworkExtrasBundle(AdMobAdapter.class, buildAdExtras());
                adLoader.loadAd(builders.build());
            }
        } catch (Exception e1) {
        }
        toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        // Enables the up arrow, which onOptionsItemSelected handles as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Email");
        toolbar.setTitleTextColor(Color.parseColor("#000000"));
        emailInput = findViewById(R.id.lbl_telephone);
        encodeButton = findViewById(R.id.btn_encode);
        pickContactButton = findViewById(R.id.btn_pick_contact);
        encodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = emailInput.getText().toString();
                // Blank input is rejected here. encodeEmail shows the same toast for text that
                // fails the pattern, so both cases give the same message.
                if (text.equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(), "Enter Valid Email", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    encodeEmail(text);
                }
            }
        });
        pickContactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runtime permissions start at API 23. On older versions READ_CONTACTS is granted
                // at install time, so the picker opens directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (PermissionHelper.hasPermissions(EmailActivity.this, new String[]{Manifest.permission.READ_CONTACTS})) {
                        showContactPicker();
                    } else {
                        // Request code 126 is the case handled in onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(EmailActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 126);
                    }
                } else {
                    showContactPicker();
                }
            }
        });

    }

    public void encodeEmail(String email) {
        boolean result = true;
        if (email == null) {
            result = false;
        } else {
            result = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
        if (result) {
            // An implicit intent identified by this action string. The extras give the encode
            // type, the raw address, a type name and the QR_CODE format as its enum name.
            Intent intent = new Intent("scanner.qrcodescanner.aadharcardscanner.android.ENCODE");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("ENCODE_TYPE", "EMAIL_TYPE");
            intent.putExtra("ENCODE_DATA", email);
            intent.putExtra("typename", "email");
            intent.putExtra("ENCODE_FORMAT", BarcodeFormat.QR_CODE.toString());
            startActivity(intent);
            // Closes this screen after handing off, so pressing back from the encode screen does
            // not return here.
            finish();
        } else {
            Toast toast = Toast.makeText(getApplicationContext(), "Enter Valid Email", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Registers each asset view with the ad view, fills it from the ad, and only then calls
     * setNativeAd. The media view is found by the same appinstall_media id that the app-install
     * layout uses.
     */
    public void populateContentAd(NativeContentAd nativeContentAd,
                                  NativeContentAdView adView) {
        // The video end callback is empty; it is set without changing behaviour.
        nativeContentAd.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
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
        ((TextView) adView.getCallToActionView())
                .setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        NativeAd.Image logoImage = nativeContentAd.getLogo();

        // A missing logo is hidden with INVISIBLE rather than GONE, so the layout keeps its space.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView())
                    .setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }
        // Called after all assets are set, so the ad is bound to views that already show its
        // content.
        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Fills the app-install layout. Price, store and star rating are optional, and each is made
     * INVISIBLE when the ad returns null for it.
     */
    public void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd,
                                     NativeAppInstallAdView adView) {
        nativeAppInstallAd.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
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
        NativeAd.Image icon = nativeAppInstallAd.getIcon();
        ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView())
                    .setText(nativeAppInstallAd.getPrice());
        }
        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView())
                    .setText(nativeAppInstallAd.getStore());
        }
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Only delegates to the superclass; the ad request is made once in onCreate, not on each
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the screen, which behaves like back.
            case android.R.id.home:
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Request code 124 is the one used when the settings screen is opened after a refusal. The
     * permission is checked again before the picker opens, because the result code alone does not
     * show whether access was turned on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 124:
                    if (PermissionHelper.hasPermissions(this, new String[]{
                            Manifest.permission.READ_CONTACTS})) {
                        showContactPicker();
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 126:
                // Only the first result is read, since the request asks for a single permission.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (PermissionHelper.hasPermissions(this, new String[]{
                            Manifest.permission.READ_CONTACTS
                    })) {
                        showContactPicker();
                    }
                } else {
                    Intent myAppSettings = new Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));
                    myAppSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Opens this app's details page in system settings by a "package:" URI, with
                    // request code 124, so onActivityResult sees the return.
                    Intent dialogIntent = new Intent();
                    dialogIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    dialogIntent.setData(Uri.parse("package:" + getPackageName()));
                    this.startActivityForResult(dialogIntent,
                            124);
                    Toast toast = Toast.makeText(getApplicationContext(), "Enable All the Permissions", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
        }
    }

    public Bundle buildAdExtras() {
        Bundle extras = new Bundle();
        // The AdMob adapter treats "npa" set to "1" as a request for non-personalized ads.
        extras.putString("npa", "1");
        return extras;
    }


    /**
     * Shows a list dialog of contact addresses, or a toast when there are none. The click handler
     * indexes into emailAdapter, so the list shown is the list read on click.
     */
    public void showContactPicker() {
        ArrayList<String> emails = loadContactEmails();
        if (emails.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(EmailActivity.this);
            emailAdapter =
                    new ArrayAdapter<String>(EmailActivity.this,
                            android.R.layout.simple_list_item_1, loadContactEmails());
            builder.setAdapter(emailAdapter,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A picked address still goes through encodeEmail's pattern check, so
                            // a contact entry that fails it shows the toast instead of being
                            // encoded.
                            encodeEmail(emailAdapter.getItem(which));
                            dialog.dismiss();
                        }
                    });
            builder.show();
        } else {
            Toast toast = Toast.makeText(getApplicationContext(),
                    "No Email in your Contact", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }


    /**
     * Runs one query for all contacts and then, for each contact id, a second query for Email rows
     * with a matching CONTACT_ID, keeping every non-null DATA value in cursor order. Duplicates
     * are kept. For example, two contacts with two and zero addresses give a list of two.
     */
    public ArrayList<String> loadContactEmails() {
        ArrayList<String> emails = new ArrayList<>();
        ContentResolver cr = getContentResolver();
        Cursor cur = cr.query(
                ContactsContract.Contacts.CONTENT_URI,
                null,
                null,
                null,
                null);

        // With no contacts the loop is skipped and an empty list is returned, which
        // showContactPicker reports with its toast.
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                String contactId = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                Cursor emailCur = cr.query(
                        ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                        new String[]{contactId},
                        null);

                while (emailCur.moveToNext()) {
                    String email = emailCur.getString(emailCur.getColumnIndex(
                            ContactsContract.CommonDataKinds.Email.DATA));
                    if (email != null) {
                        emails.add(email);
                    }
                }
                // Each per-contact cursor is closed inside the loop, so only one email cursor is
                // open at a time.
                emailCur.close();
            }
        }
        cur.close();

        return emails;
    }
}
