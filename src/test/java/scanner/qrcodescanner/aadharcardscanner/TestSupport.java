/*
 * Helpers the screen tests share. codePng and showToCamera draw ZXing-encoded codes into a PNG
 * file or an NV21 camera frame, and decode reads a code back from an ImageView. openCamera and
 * start build activities the way Android would open them, and waitFor and clickListItem run the
 * main looper so that posted work finishes. RowsProvider answers content queries from a static
 * map, which keeps its rows across tests for as long as the class stays loaded.
 */
package scanner.qrcodescanner.aadharcardscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import scanner.qrcodescanner.aadharcardscanner.android.CaptureActivity;

/** What the screen tests share: codes to scan, a content provider, waiting and decoding. */
public class TestSupport {
    /** A PNG file holding the code of the text. */
    public static File codePng(File file, String text) throws Exception {
        // The matrix is requested at 300x300, the same size the loop below copies pixel by pixel.
        BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // Dark modules become black and all else white.
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        // Creates missing parent folders, such as DCIM in ScanTest, before writing.
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Feeds CaptureActivity's camera a 640x480 NV21 frame showing the code of the text. */
    public static void showToCamera(CaptureActivity capture, String text, BarcodeFormat format) throws Exception {
        // QR codes are square at 400x400, while linear formats get 400x200.
        BitMatrix matrix = new MultiFormatWriter().encode(text, format, 400, format == BarcodeFormat.QR_CODE ? 400 : 200);
        // NV21 holds a 640x480 luma plane (307200 bytes) followed by interleaved chroma at half
        // that size, 460800 bytes in all.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // A luma of 255 makes the background white, and a chroma of 128 leaves it without colour.
        java.util.Arrays.fill(frame, 0, 640 * 480, (byte) 255);
        java.util.Arrays.fill(frame, 640 * 480, frame.length, (byte) 128);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    // The offsets centre a 400x400 code: (640-400)/2 = 120 across and (480-400)/2
                    // = 40 down; a 400x200 barcode starts at the same corner.
                    frame[(y + 40) * 640 + x + 120] = 0;
                }
            }
        }
        // capture.camera must already be open, as openCamera arranges, for its preview callback to
        // receive the frame.
        shadowOf(capture.camera).invokePreviewCallback(frame);
    }

    /** Makes a back camera visible and opens CaptureActivity on it, started by the caller when one is given. */
    public static CaptureActivity openCamera(Intent intent, Activity caller) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers camera id 0 as facing back, so the activity finds a camera to open.
        ShadowCamera.addCameraInfo(0, info);
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, intent);
        if (caller != null) {
            // Set before setup, so the activity already sees its caller while it is being created.
            shadowOf(controller.get()).setCallingActivity(caller.getComponentName());
        }
        return controller.setup().get();
    }

    /** The text of the code an ImageView shows. */
    public static String decode(ImageView view) throws Exception {
        // The view must hold a BitmapDrawable; any other drawable throws ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing throws NotFoundException when the image holds no code.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** Starts the activity that the intent resolves to, as Android would. */
    public static <T extends Activity> T start(Intent intent, Class<T> expected) {
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // The test fails if the intent resolves to a different activity than expected.
        assertEquals(expected.getName(), name);
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static Intent nextStarted(Activity activity) {
        // Takes the next started intent off Robolectric's queue, giving null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void clickListItem(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getListView().performItemClick(null, position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work done on other threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds with a 10 ms sleep each, about ten seconds before the test fails.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Answers queries from rows the test gives, by the queried address. */
    public static class RowsProvider extends ContentProvider {
        /**
         * Rows are keyed by the full address string, and a later put for the same address replaces
         * them.
         */
        public static final Map<String, Object[][]> ROWS = new HashMap<>();

        /** The first row holds the column names. */
        public static void put(Uri uri, Object[]... rows) {
            ROWS.put(uri.toString(), rows);
            // Registers this provider under the address's authority; every instance reads the same
            // static map.
            Robolectric.setupContentProvider(RowsProvider.class, uri.getAuthority());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            Object[][] rows = ROWS.get(uri.toString());
            // The first row must be a String[], as the tests pass it; an Object[] there would
            // throw ClassCastException.
            MatrixCursor cursor = new MatrixCursor((String[]) rows[0]);
            // Each later row becomes one data row; put(uri, {"_data"}, {path}) gives one column
            // and one row.
            for (int i = 1; i < rows.length; i++) {
                cursor.addRow(rows[i]);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Only query answers anything; type, insert, delete and update report nothing done.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
