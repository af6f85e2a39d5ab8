/*
 * Drives the consent screen under a German locale and then a US one, checking what each answer
 * writes to the ads_const preference that other screens read. Opening the screen runs the full
 * lifecycle and drains the main looper so that the consent form dialog exists before it is
 * clicked.
 */
package scanner.qrcodescanner.aadharcardscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adharcard.qrcodescanner.aadharcardscanner.R;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    /**
     * Idling the main looper runs anything posted during setup before the caller looks for the
     * form dialog.
     */
    static ChangeConsent_Activity open() {
        ChangeConsent_Activity consent = Robolectric.buildActivity(ChangeConsent_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return consent;
    }

    @Test
    public void consentIsAskedInTheEeaAndStored() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pref_ads", Context.MODE_PRIVATE);
        RuntimeEnvironment.setQualifiers("de-rDE");
        // Left with back before the consent answer arrives: no form on the finished screen
        ChangeConsent_Activity left = Robolectric.buildActivity(ChangeConsent_Activity.class).create().get();
        // Only create has run, so the screen goes before the form could appear; the looper is
        // drained to prove none is shown later.
        left.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowDialog.getLatestDialog());

        ChangeConsent_Activity consent = open();
        Dialog form = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.txt_privacy).performClick();
        Privacy_Policy_activity privacy = TestSupport.start(TestSupport.nextStarted(consent), Privacy_Policy_activity.class);
        assertEquals("http://privacy.example", shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());

        form.findViewById(R.id.lin_no).performClick();
        // Declining stores 1 and finishes the screen, and a new HistoryActivity reads that same 1.
        assertEquals(1, prefs.getInt("ads_const", -1));
        assertTrue(consent.isFinishing());
        assertEquals(1, Robolectric.buildActivity(HistoryActivity.class).setup().get().adsConst);

        consent = open();
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_yes).performClick();
        assertEquals(0, prefs.getInt("ads_const", -1));

        // Stored 1 is set first so that the 0 read after opening outside the EEA must have been
        // written by the screen.
        prefs.edit().putInt("ads_const", 1).commit();
        RuntimeEnvironment.setQualifiers("en-rUS");
        consent = open();
        assertEquals("You are not in EEA Country ", ((TextView) consent.findViewById(R.id.txtConcent)).getText().toString());
        assertEquals(0, prefs.getInt("ads_const", -1));
    }
}
