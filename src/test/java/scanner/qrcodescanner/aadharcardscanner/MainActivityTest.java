/*
 * Walks the home screen end to end: its toolbar title, the permissions it asks for at start, each
 * tile's target screen, each menu item's intent, behaviour without a network, and finishing on
 * back. Each started intent is read back in click order through nextStarted, so every click is
 * checked before the next.
 */
package scanner.qrcodescanner.aadharcardscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adharcard.qrcodescanner.aadharcardscanner.R;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import scanner.qrcodescanner.aadharcardscanner.adhar.MainActivity_adhar;
import scanner.qrcodescanner.aadharcardscanner.adhar.SavedAadhaarCardActivity;
import scanner.qrcodescanner.aadharcardscanner.android.CaptureActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void homeScreenOpensEachScreenAndServesTheMenu() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("QR Aadhaar Scanner", ((Toolbar) home.findViewById(R.id.toolBar)).getTitle());
        // Ten permissions are asked in one request when none is granted yet.
        assertEquals(10, shadowOf(home).getLastRequestedPermission().requestedPermissions.length);
        // Drops anything start-up launched so the tile loop sees only its own launches.
        shadowOf(home).clearNextStartedActivities();

        int[] tiles = {R.id.lin_qrscan, R.id.lin_barcode, R.id.lin_generate, R.id.lin_history, R.id.lin_saved, R.id.lin_file, R.id.lin_url};
        // Both scan tiles lead to CaptureActivity; entries pair with tiles by index.
        Class<?>[] screens = {CaptureActivity.class, CaptureActivity.class, GenerateQRActivity.class, HistoryActivity.class,
                SavedQRActivity.class, MainActivity_adhar.class, SavedAadhaarCardActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), TestSupport.nextStarted(home).getComponent().getClassName());
        }

        RoboMenu menu = new RoboMenu(home);
        // The options menu must be created before clickMenuItem can find items by id.
        home.onCreateOptionsMenu(menu);
        // Rate and noads open view intents, share opens a chooser, and decode_url and consent
        // start app screens.
        shadowOf(home).clickMenuItem(R.id.rate);
        assertEquals(Intent.ACTION_VIEW, TestSupport.nextStarted(home).getAction());
        shadowOf(home).clickMenuItem(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, TestSupport.nextStarted(home).getAction());
        shadowOf(home).clickMenuItem(R.id.noads);
        assertEquals(Intent.ACTION_VIEW, TestSupport.nextStarted(home).getAction());
        shadowOf(home).clickMenuItem(R.id.decode_url);
        assertEquals(GenerateUrlActivity.class.getName(), TestSupport.nextStarted(home).getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.consent);
        assertEquals(ChangeConsent_Activity.class.getName(), TestSupport.nextStarted(home).getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.scan_image);
        // scan_image starts a pick intent for a result with request code 5.
        assertEquals(5, shadowOf(home).getNextStartedActivityForResult().requestCode);
        assertEquals(Intent.ACTION_PICK, TestSupport.nextStarted(home).getAction());

        // A null active network makes the screen treat itself as offline.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(home).clickMenuItem(R.id.rate);
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        // Offline, share starts nothing at all, while rate shows the toast above.
        shadowOf(home).clickMenuItem(R.id.share);
        assertEquals(null, TestSupport.nextStarted(home));

        home.onBackPressed();
        // Back finishes the home screen directly.
        assertTrue(home.isFinishing());

        // WRITE_SETTINGS is no runtime permission: with the others granted, nothing is asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR",
                "android.permission.READ_CONTACTS", "android.permission.GET_ACCOUNTS", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA");
        // With the nine runtime permissions granted, the new screen records no request at all,
        // which is why the first assertion counted ten.
        assertEquals(null, shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getLastRequestedPermission());
    }
}
