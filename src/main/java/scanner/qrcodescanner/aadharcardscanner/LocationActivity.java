/*
 * Lets the user fill a latitude and longitude pair and then either open it in a maps viewer or
 * hand it to an encode screen that renders it as a QR code. The pair comes from the device's
 * current fix or from geocoding the address box, which can be typed or filled from a contact's
 * postal address. onCreate wires the buttons. Permission prompts, settings screens and the contact
 * picker come back through onRequestPermissionsResult and onActivityResult, keyed by request codes
 * 1, 2, 124 and 126. The latitude and longitude EditTexts are the shared state: each source writes
 * them, and the encode and map buttons read them.
 */
package scanner.qrcodescanner.aadharcardscanner;

import adharcard.qrcodescanner.aadharcardscanner.R;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.zxing.BarcodeFormat;

import helpers.AppInternetConnection;
import helpers.GeocoderLocation;
import helpers.LocationTracker;

import permission.PermissionHelper;

public class LocationActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public LocationTracker locationTracker;
    public SharedPreferences prefs;
    public AppInternetConnection appInternetConnection;
    public EditText addressField, latitudeField, longitudeField;
    public Button mapButton, encodeButton, currentPosButton, pickContactButton ;
    public ImageView btn_search;

    /**
     * Last fix read from locationTracker, kept as text built by string concatenation of the
     * doubles; empty until a fix arrives.
     */
    public String latitude = "", longitude = "";

    /**
     * lat and lng must parse as doubles. The encode button rejects only empty text before calling
     * this, so other text that is no number gets the same toast here and nothing is encoded.
     */
    public void encodeLocation(String lat, String lng) {
        // For example, lat "12.97" and lng "77.59" put LAT=12.97 and LONG=77.59 in this bundle,
        // while the raw strings are used nowhere else in the intent.
        Bundle data = new Bundle();
        try {
            data.putDouble("LAT", Double.parseDouble(lat));
            data.putDouble("LONG", Double.parseDouble(lng));
        } catch (NumberFormatException e) {
            Toast toast = Toast.makeText(getApplicationContext(),
                    "Enter Lat,Lng", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_HORIZONTAL
                    | Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        String geo = "http://maps.google.com/maps?q=" + lat + "," + lng;
        // The custom action, with the ENCODE_TYPE, ENCODE_DATA, ENCODE_FORMAT and typename extras
        // below, forms the contract with whichever activity handles that action. Changing any key
        // or value here must match on the receiving side.
        Intent intent = new Intent("scanner.qrcodescanner.aadharcardscanner.android.ENCODE");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("ENCODE_TYPE",
                "LOCATION_TYPE");
        intent.putExtra("ENCODE_DATA", data);
        intent.putExtra("ENCODE_FORMAT",
                BarcodeFormat.QR_CODE.toString());
        intent.putExtra("typename", "loc");

        // finish() runs after the encode screen starts, so Back from that screen does not return
        // here.
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The settings screens behind codes 1 and 126 give no result, so only the contact pick
        // (code 2) needs RESULT_OK.
        if (resultCode == Activity.RESULT_OK || requestCode != 2) {
            // Request 1 is the location-source settings screen opened by
            // showLocationSettingsDialog. If the tracker still has no fix on return, the dialog is
            // shown again, so the user cycles between the two until a fix appears or they press
            // Cancel.
            if (requestCode == 1) {
                Location location = locationTracker.getLocation();

                // check if location is captured
                if (location != null) {
                    latitude = location.getLatitude() + "";
                    longitude = location.getLongitude() + "";
                    latitudeField.setText(latitude);
                    longitudeField.setText(longitude);
                } else {
                    showLocationSettingsDialog();
                }
            }



            if (requestCode == 2) {
                Uri uri = intent.getData();
                String contactId = null;

                // Only the _ID column of the picked row is read. If the cursor is empty,
                // contactId stays null.
                Cursor cursor = getContentResolver().query(uri,
                        new String[]{ContactsContract.Contacts._ID}, null,
                        null, null);

                if (cursor.moveToFirst()) {
                    contactId = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Contacts._ID));
                }

                cursor.close();

                // The second query selects that one postal row by _ID to read its address columns.
                // Only the first row, if any, is used.
                cursor = getContentResolver().query(
                        ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.StructuredPostal._ID + "= ? ", new String[]{contactId}, null
                );

                if (cursor.moveToFirst()) {
                    String name = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DISPLAY_NAME));

                    String street
                            = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                    String city
                            = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                    String region
                            = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION));
                    String zip
                            = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
                    String country
                            = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY));
                    String type
                            = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE)); // type 1 is a home address, type 2 a work address

                    // Missing parts become empty strings so the joined text never shows "null".
                    // For example, street "5 Main St", city null and country "India" give "5 Main
                    // St   India", with the blank parts leaving extra spaces.
                    if (street == null) {
                        street = "";
                    }
                    if (city == null) {
                        city = "";
                    }
                    if (region == null) {
                        region = "";
                    }
                    if (zip == null) {
                        zip = "";
                    }
                    if (country == null) {
                        country = "";
                    }
                    // Only the address box is filled. Coordinates come later, when the user
                    // presses the search icon to geocode this text.
                    addressField.setText(street + " " + city + " " + region + " " + zip + " " + country);
                }
                cursor.close();

            }

            // Request 126 returns from the app-details settings screen opened after a location
            // permission denial. The location is filled only if the user granted both permissions
            // there.
            if(requestCode == 126)
            {
                if(PermissionHelper.hasPermissions(LocationActivity.this,new String[] {Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION}))
                {
                    fillCurrentLocation();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window to keep the focused field visible instead of resizing the
        // layout when the keyboard opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_location);

        prefs = getSharedPreferences("pref_ads", Context.MODE_PRIVATE);
        int add_count = prefs.getInt("ads_const", 0);

        appInternetConnection = new AppInternetConnection(this);
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        // Enabling the Up arrow makes android.R.id.home arrive in onOptionsItemSelected, which
        // closes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Location");
        toolbar.setTitleTextColor(Color.parseColor("#000000"));
        TextView addressTxt = (TextView) findViewById(R.id.lbl_address),
                latTxt = (TextView) findViewById(R.id.lbl_latitude),
                lngTxt = (TextView) findViewById(R.id.lbl_longitude);

        addressField = (EditText) findViewById(R.id.ed_address);
        latitudeField = (EditText) findViewById(R.id.ed_lat);
        longitudeField = (EditText) findViewById(R.id.ed_lng);

        pickContactButton = (Button) findViewById(R.id.btn_pick_contact);
        currentPosButton = (Button) findViewById(R.id.btn_curr_pos);
        encodeButton = (Button) findViewById(R.id.btn_encode);
        mapButton = (Button) findViewById(R.id.btn_map);
        locationTracker = new LocationTracker(LocationActivity.this);

        // A fix taken here only sets latitude and longitude. The EditTexts stay empty until the
        // current-position button or a later path writes them.
        Location location = locationTracker.getLocation();

        // check if location is captured
        if (location != null) {
            latitude = location.getLatitude() + "";
            longitude = location.getLongitude() + "";
        }
        btn_search = (ImageView) findViewById(R.id.btn_search);

        final Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        currentPosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From API 23 on, location permissions are granted at run time, so they are
                // checked first. Below 23 they are granted at install and the location is read
                // directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    if(PermissionHelper.hasPermissions(LocationActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION}))
                    {
                        locationTracker.getLocation();
                        fillCurrentLocation();
                    }else{
                        // Both location permissions are requested under code 126, and the answer
                        // arrives in onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(LocationActivity.this,new String[] {Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION},126);
                    }
                }
                else{
                    fillCurrentLocation();
                }
            }
        });

        pickContactButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reading the contact's address needs READ_CONTACTS at run time from API 23. A
                // missing grant is requested under code 124, and onRequestPermissionsResult then
                // starts the same picker.
                if (Build.VERSION.SDK_INT >= 23) {
                    if(PermissionHelper.hasPermissions(LocationActivity.this,
                            new String[]{Manifest.permission.READ_CONTACTS}))
                    {
                        Intent i = new Intent(Intent.ACTION_PICK,
                                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI);
                        // Request code 2 is the contact pick, the only code onActivityResult
                        // requires RESULT_OK for.
                        startActivityForResult(i, 2);
                    }else{
                        ActivityCompat.requestPermissions(LocationActivity.this,new String[] {Manifest.permission.READ_CONTACTS},124);
                    }
                }
                else{
                    Intent i = new Intent(Intent.ACTION_PICK,
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI);
                    startActivityForResult(i, 2);
                }

            }
        });

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address is trimmed, so text made only of spaces counts as empty and gets the
                // "Enter Address" toast.
                String addressText = addressField.getText().toString().trim();

                if (addressText.equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(),
                            "Enter Address", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER_HORIZONTAL
                            | Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    if (appInternetConnection.isConnected()) {
                        // The handler is created on the main thread inside this click, so its
                        // messages are handled there and it may write to the EditTexts.
                        LocationResultHandler locationhandler = new LocationResultHandler();
                        GeocoderLocation geocoderlocation = new GeocoderLocation(LocationActivity.this, addressText, locationhandler);
                        // The GeocoderLocation receives the address text and the handler. Any
                        // coordinates it finds reach LocationResultHandler.handleMessage with what
                        // equal to 1.
                        geocoderlocation.start();

                    } else {
                        Toast toast = Toast.makeText(getApplicationContext(),
                                getString(R.string.lbl_ntwrk_title), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER_HORIZONTAL
                                | Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            }
        });

        encodeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String lat = latitudeField.getText().toString().trim(), lng = longitudeField
                        .getText().toString().trim();
                // Only empty text is rejected here. Text that is not a number is caught by
                // encodeLocation's parse.
                if (lat.equals("") || lng.equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(),
                            "Enter Lat,Lng", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER_HORIZONTAL
                            | Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    encodeLocation(lat, lng);
                }
            }
        });

        mapButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String lat = latitudeField.getText().toString().trim(), lng = longitudeField
                        .getText().toString().trim();
                if (lat.equals("") || lng.equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(),
                            "Enter Lat,Lng", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER_HORIZONTAL
                            | Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("http://maps.google.com/maps?q=" + lat + ","
                                    + lng));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Receives geocoding results posted for the search icon. Only message code 1 is acted on, and
     * any other code is ignored.
     */
    public class LocationResultHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    String address = bundle.getString("address");

                    // Both coordinates must be present before either field changes, so a partial
                    // result never leaves the fields holding a mixed pair.
                    if (bundle.getString("lat") != null
                            && bundle.getString("lng") != null) {
                        latitudeField.setText(bundle.getString("lat"));
                        longitudeField.setText(bundle.getString("lng"));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads the tracker's current fix into both the string fields and the EditTexts. With no fix,
     * it offers the location settings screen instead.
     */
    public void fillCurrentLocation() {

        Location location = locationTracker.getLocation();

        // check if location is captured
        if (location != null) {
            latitude = location.getLatitude() + "";
            longitude = location.getLongitude() + "";
            latitudeField.setText(latitude);
            longitudeField.setText(longitude);
        } else {
            showLocationSettingsDialog();
        }
    }

    /**
     * Shown whenever the tracker returns no location. Settings opens the system location-source
     * screen under request 1, and Cancel only dismisses, leaving the fields as they were.
     */
    public void showLocationSettingsDialog()
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                LocationActivity.this);
        dialogBuilder.setTitle("SETTINGS");

        dialogBuilder.setMessage("Enable Location Provider! Go to settings menu?");
        dialogBuilder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        // Dismiss first the
                        // alert dialog

                        dialog.dismiss();

                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Started for a result so that onActivityResult can retry the location
                        // read when the user comes back.
                        startActivityForResult(
                                intent, 1);

                        dialog.cancel();
                    }
                });

        // set negative button
        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        // Dismiss first the
                        // alert dialog
                        dialog.dismiss();

                    }
                });
        dialogBuilder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 126)
        {
            // the request was interrupted before any answer
            if(grantResults.length < 2)
            {
                return;
            }
            // Both permissions must be granted to fill the location. Any denial takes the user to
            // this app's details screen instead.
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
            {
                if(PermissionHelper.hasPermissions(LocationActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION}))
                {
                    fillCurrentLocation();
                }
            }else {
                Intent intent1 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                // Opened under 126 so that returning from the app's settings goes to
                // onActivityResult, which checks the permissions again and fills the location if
                // both are now granted.
                startActivityForResult(intent, 126);
                Toast toast = Toast.makeText(getApplicationContext(),
                        "Enable All the Permissions", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER_HORIZONTAL
                        | Gravity.CENTER, 0, 0);
                toast.show();
            }
        }else if(requestCode == 124){
            // Code 124 is the contacts request. When it is granted, the picker opens under request
            // 2 as if the button had been pressed with permission already held, and a denial does
            // nothing further.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                if(PermissionHelper.hasPermissions(LocationActivity.this,new String[] {Manifest.permission.READ_CONTACTS}))
                {
                    Intent i = new Intent(Intent.ACTION_PICK,
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI);
                    startActivityForResult(i, 2);
                }
            }
        }
    }
}
