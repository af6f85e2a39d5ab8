/*
 * Robolectric tests that drive the scanner's screens end to end: decoding camera preview frames,
 * an image picked from the home menu, an image holding no code, and an image downloaded over HTTP.
 * TestSupport draws the codes into preview frames or PNG files, serves fake content rows and runs
 * the main looper. Each test then checks the text of CaptureActivity's result and format views, or
 * the latest toast.
 */
package scanner.qrcodescanner.aadharcardscanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import adharcard.qrcodescanner.aadharcardscanner.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.sun.net.httpserver.HttpServer;

import history.HistoryManager;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import scanner.qrcodescanner.aadharcardscanner.android.CaptureActivity;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * The app's cache folder under Robolectric, where every test writes its PNG files.
     */
    File cache = RuntimeEnvironment.getApplication().getCacheDir();

    @Test
    public void cameraDecodesQrCodesAndBarcodesAndRecordsThem() throws Exception {
        // openCamera registers a back camera before building the activity, and the empty intent
        // carries no type extra.
        CaptureActivity capture = TestSupport.openCamera(new Intent(), null);
        TestSupport.showToCamera(capture, "hello camera", BarcodeFormat.QR_CODE);
        assertEquals("hello camera", capture.resultText.getText().toString());
        assertEquals("QR_CODE", capture.formatText.getText().toString());

        // A second CaptureActivity for the barcode; the history read below holds both scans.
        capture = TestSupport.openCamera(new Intent(), null);
        TestSupport.showToCamera(capture, "CODE128-42", BarcodeFormat.CODE_128);
        assertEquals("CODE128-42", capture.resultText.getText().toString());
        assertEquals("CODE_128", capture.formatText.getText().toString());

        // History items come newest first: index 0 is the CODE_128 scan made second, index 1 the
        // earlier QR scan.
        assertEquals("CODE128-42", new HistoryManager(capture).buildHistoryItems().get(0).getDisplayText());
        assertEquals("hello camera", new HistoryManager(capture).buildHistoryItems().get(1).getDisplayText());
    }

    @Test
    public void homeMenuPickDecodesTheImageFile() throws Exception {
        // The PNG is a real file, so the provider row below can name its path.
        File png = TestSupport.codePng(new File(cache, "DCIM/picked.png"), "picked image");
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The first array gives the column names and the second the one row, so the "_data" column
        // holds the file's path.
        TestSupport.RowsProvider.put(picked, new String[] {"_data"}, new Object[] {png.getPath()});
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.scan_image);
        // Answers the activity that the menu item started for a result with RESULT_OK and the
        // picked address, as a picker would.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(picked));

        Intent decode = TestSupport.nextStarted(home);
        assertEquals("decodeimage", decode.getStringExtra("type"));
        // The name is the last segment of the "_data" path, "DCIM/picked.png" giving "picked.png".
        assertEquals("picked.png", decode.getStringExtra("img_name"));
        // Building the activity with that intent decodes the file during setup.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, decode).setup().get();
        assertEquals("picked image", capture.resultText.getText().toString());

        // A document provider without the path column, and one that gives no cursor: nothing opens
        Uri document = Uri.parse("content://documents/document/image:8");
        // The row has a display name but no "_data" column, so no file path can be read from it.
        TestSupport.RowsProvider.put(document, new String[] {"_display_name"}, new Object[] {"b.png"});
        shadowOf(home).clearNextStartedActivities();
        home.onActivityResult(5, Activity.RESULT_OK, new Intent().setData(document));
        // No provider is registered for the authority "nothing", so the query yields no cursor.
        home.onActivityResult(5, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nothing/1")));
        // nextStarted gives null because neither result started an activity.
        assertEquals(null, TestSupport.nextStarted(home));
    }

    @Test
    public void imageWithoutCodeGivesMessage() throws Exception {
        File blank = new File(cache, "blank.png");
        // A new TYPE_INT_RGB image is all black, so it holds no code.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(50, 50, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", blank);
        Intent intent = new Intent().putExtra("type", "decodeimage").putExtra("img_fullpath", blank.getPath());
        Robolectric.buildActivity(CaptureActivity.class, intent).setup();
        assertEquals("No QR code or barcode found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void urlImageIsDownloadedAndDecoded() throws Exception {
        byte[] png = Files.readAllBytes(TestSupport.codePng(new File(cache, "served.png"), "from the web").toPath());
        // Port 0 lets the system pick a free port on the loopback address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/qr.png", exchange -> {
            // The declared length equals the PNG's size, so the whole body is sent.
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            GenerateUrlActivity screen = Robolectric.buildActivity(GenerateUrlActivity.class).setup().get();
            EditText url = screen.findViewById(R.id.edit_url);
            // An empty address is refused with a toast before any download.
            url.setText("");
            screen.findViewById(R.id.btn_decode).performClick();
            assertEquals("Enter Valid Url", ShadowToast.getTextOfLatestToast());

            // The address has no scheme, yet the screen still fetches the image from the local
            // server.
            url.setText("127.0.0.1:" + server.getAddress().getPort() + "/qr.png");
            screen.findViewById(R.id.btn_decode).performClick();
            // The download runs off the main thread, so the test runs the looper until the decode
            // screen has been started.
            TestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
            Intent decode = TestSupport.nextStarted(screen);
            assertEquals("decodeurlimage", decode.getStringExtra("type"));
            CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, decode).setup().get();
            assertEquals("from the web", capture.resultText.getText().toString());

            // With no active network, the click below ends in the no-connection toast.
            shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            screen.findViewById(R.id.btn_decode).performClick();
            assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        } finally {
            // Runs in finally, so the port is released even when an assertion fails.
            server.stop(0);
        }
    }
}
