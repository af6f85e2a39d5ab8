/*
 * Exercises the history screen against the real HistoryManager store: results are written straight
 * into it, then the list is read back and each long-press action is driven in turn. The action
 * numbers passed to act follow HistoryActionListener's order, 0 open through 4 clear.
 */
package scanner.qrcodescanner.aadharcardscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import history.HistoryManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import scanner.qrcodescanner.aadharcardscanner.android.CaptureActivity;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Each text is stored as a QR_CODE Result with no raw bytes or points, then the store is
     * closed.
     */
    static void record(String... texts) {
        HistoryManager store = new HistoryManager(RuntimeEnvironment.getApplication());
        for (String text : texts) {
            store.addHistoryItem(new Result(text, null, null, BarcodeFormat.QR_CODE));
        }
        store.close();
    }

    /** Long-presses the first item and picks an action of the dialog. */
    static void act(HistoryActivity history, int action) {
        // The long-click listener is called directly for position 0 with no view, then
        // clickListItem picks the action row.
        history.listView.getOnItemLongClickListener().onItemLongClick(history.listView, null, 0, 0);
        TestSupport.clickListItem(action);
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets work posted by the confirm button run before the list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void historyListsOpensCopiesSharesDeletesAndClears() {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, history.emptyLabel.getVisibility());

        record("first scan", "second scan");
        history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(2, history.listView.getAdapter().getCount());
        // Newest first: second scan, recorded last, is item 0.
        assertEquals("second scan", history.historyAdapter.getItem(0).getDisplayText());

        history.listView.performItemClick(null, 0, 0);
        // Tapping an item starts CaptureActivity with an intent that, once built, shows the stored
        // text.
        CaptureActivity opened = Robolectric.buildActivity(CaptureActivity.class, TestSupport.nextStarted(history)).setup().get();
        assertEquals("second scan", opened.resultText.getText().toString());

        act(history, 3);
        assertEquals("second scan", ((ClipboardManager) history.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        assertEquals("Copied to Clipboard", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Sharing needs storage permission; the chooser wraps an intent whose EXTRA_STREAM points
        // to a non-empty image file.
        act(history, 2);
        Intent chooser = TestSupport.nextStarted(history);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri image = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(image.getPath()).length() > 0);

        act(history, 1);
        confirm();
        assertEquals(View.VISIBLE, history.emptyLabel.getVisibility());

        record("third scan");
        // refreshList reloads from the store, since the third scan was written while the screen
        // was already open.
        history.refreshList();
        act(history, 4);
        confirm();
        assertEquals(View.VISIBLE, history.emptyLabel.getVisibility());
        // A new HistoryManager reading zero items shows the store itself was emptied, not only the
        // list.
        assertEquals(0, new HistoryManager(history).buildHistoryItems().size());
    }
}
