/*
 * Covers two flows: sharing history items leaves QR images that the saved screen lists and
 * reopens, and scanning an Aadhaar card QR through the camera fills the card screen and saves the
 * card. Scans are simulated by following the for-result intent into CaptureActivity, showing it
 * the text, and passing its result back to the screen that asked.
 */
package scanner.qrcodescanner.aadharcardscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adharcard.qrcodescanner.aadharcardscanner.R;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import history.HistoryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import scanner.qrcodescanner.aadharcardscanner.adhar.MainActivity_adhar;
import scanner.qrcodescanner.aadharcardscanner.adhar.SavedAadhaarCardActivity;
import scanner.qrcodescanner.aadharcardscanner.android.CaptureActivity;

@RunWith(RobolectricTestRunner.class)
public class SavedAndAadhaarTest {
    /**
     * Card QR as XML: the name, gender and yob attributes fill their fields, the address
     * attributes are joined, and uid goes into the saved entry.
     */
    static final String CARD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><PrintLetterBarcodeData uid=\"234567890123\" "
            + "name=\"Asha Rao\" gender=\"F\" yob=\"1990\" co=\"D/O: Ravi Rao\" house=\"12\" street=\"MG Road\" "
            + "loc=\"Indiranagar\" vtc=\"Bengaluru\" dist=\"Bengaluru\" state=\"Karnataka\" pc=\"560038\"/>";

    @Test
    public void savedListsTheSharedQrImageAndOpensIt() {
        SavedQRActivity saved = Robolectric.buildActivity(SavedQRActivity.class).setup().get();
        // No shared images yet, so only the empty label shows.
        assertEquals(View.VISIBLE, saved.emptyLabel.getVisibility());

        HistoryManager store = new HistoryManager(RuntimeEnvironment.getApplication());
        store.addHistoryItem(new Result("older code", null, null, BarcodeFormat.QR_CODE));
        store.addHistoryItem(new Result("saved code", null, null, BarcodeFormat.QR_CODE));
        store.close();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // Action 2 is share; sharing position 1 then 0 writes two images, with the newest-first
        // item 0, saved code, written last.
        history.handleItemAction(2, 1);
        history.handleItemAction(2, 0);

        saved = Robolectric.buildActivity(SavedQRActivity.class).setup().get();
        assertEquals(2, saved.listView.getAdapter().getCount());
        // Item 0 of the saved list opens saved code, the image shared last.
        saved.listView.performItemClick(null, 0, 0);
        CaptureActivity opened = Robolectric.buildActivity(CaptureActivity.class, TestSupport.nextStarted(saved)).setup().get();
        assertEquals("saved code", opened.resultText.getText().toString());
    }

    /** Scans the text with the camera from MainActivity_adhar's scan button and hands the result back. */
    static MainActivity_adhar scanCard(String text, BarcodeFormat format) throws Exception {
        MainActivity_adhar adhar = Robolectric.buildActivity(MainActivity_adhar.class).setup().get();
        adhar.findViewById(R.id.btn_scan).performClick();
        // The scan button starts the camera for a result; that same intent is replayed into
        // CaptureActivity and later used to deliver its result.
        Intent scan = shadowOf(adhar).getNextStartedActivityForResult().intent;
        CaptureActivity capture = TestSupport.openCamera(scan, adhar);
        TestSupport.showToCamera(capture, text, format);
        // A recognised code finishes the capture screen, which sets the result handed back below.
        assertTrue(capture.isFinishing());
        shadowOf(adhar).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return adhar;
    }

    static ListView savedCards() {
        return Robolectric.buildActivity(SavedAadhaarCardActivity.class).setup().get().findViewById(R.id.list_view);
    }

    @Test
    public void aadhaarQrIsShownAndSaved() throws Exception {
        // The saved list stays gone while no card has been stored.
        assertEquals(View.GONE, savedCards().getVisibility());
        MainActivity_adhar adhar = scanCard(CARD, BarcodeFormat.QR_CODE);
        assertEquals("Asha Rao", ((TextView) adhar.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("F", ((TextView) adhar.findViewById(R.id.txt_gender)).getText().toString());
        assertEquals("1990", ((TextView) adhar.findViewById(R.id.txt_yob)).getText().toString());
        // co, house, street, loc, vtc, dist, state and pc are joined in that order with a comma
        // and a space.
        assertEquals("D/O: Ravi Rao, 12, MG Road, Indiranagar, Bengaluru, Bengaluru, Karnataka, 560038",
                ((TextView) adhar.findViewById(R.id.txt_address)).getText().toString());
        ListView cards = savedCards();
        assertEquals(1, cards.getAdapter().getCount());
        // A saved row is the name, a newline, then the uid.
        assertEquals("Asha Rao\n234567890123", cards.getAdapter().getItem(0));
    }

    @Test
    public void plainQrIsNotSavedAsACard() throws Exception {
        scanCard("just some text", BarcodeFormat.QR_CODE);
        // Text that is not card XML gets this toast and no saved entry, so the list remains
        // hidden.
        assertEquals("Not an Aadhaar card QR code", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, savedCards().getVisibility());
    }
}
