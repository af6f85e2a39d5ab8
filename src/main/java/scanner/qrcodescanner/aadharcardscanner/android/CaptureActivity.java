/*
 * onCreate picks one of three modes from the "type" extra. In camera mode, opening the camera and
 * creating the preview surface can happen in either order. openCamera and surfaceCreated each
 * check for the other, so whichever runs second calls startPreview. Frames go through decode until
 * one succeeds; then scanning is cleared and the camera released, so onResume no longer reopens
 * it. Image mode runs a whole bitmap through the same decode. History mode shows a stored result
 * without recording it again. handleResult decides whether to return the text to a caller or to
 * record and show it.
 */
package scanner.qrcodescanner.aadharcardscanner.android;

import adharcard.qrcodescanner.aadharcardscanner.R;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import history.HistoryItem;
import history.HistoryManager;

import java.io.IOException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Decodes QR codes and barcodes. With no "type" extra it scans the back camera's preview frames;
 * type "decodeimage" or "decodeurlimage" decodes the image file at "img_fullpath"; type "history"
 * shows the history item at "ITEM_NUMBER". A result is shown and recorded in the history, or,
 * when the screen was started for a result, handed back as the extra "SCAN_RESULT".
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public Camera camera;
    public Camera.Size previewSize;
    public SurfaceView previewView;
    /**
     * Set while the preview surface exists, so openCamera knows whether it can start the preview
     * right away.
     */
    public boolean hasSurface;
    /**
     * True only in camera mode, until the first successful decode; onResume and onPreviewFrame
     * both check it.
     */
    public boolean scanning;
    public MultiFormatReader reader;
    public HistoryManager historyManager;
    public View resultView;
    public TextView formatText, resultText, statusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture);
        previewView = (SurfaceView) findViewById(R.id.preview_view);
        resultView = findViewById(R.id.result_view);
        formatText = (TextView) findViewById(R.id.txt_format);
        resultText = (TextView) findViewById(R.id.txt_result);
        statusText = (TextView) findViewById(R.id.status_view);
        historyManager = new HistoryManager(this);
        reader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER makes the reader spend more time on each image, in exchange for finding codes
        // more reliably.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);

        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        if ("decodeimage".equals(type) || "decodeurlimage".equals(type)) {
            decodeImage(intent.getStringExtra("img_fullpath"));
        } else if ("history".equals(type)) {
            List<HistoryItem> items = historyManager.buildHistoryItems();
            int position = intent.getIntExtra("ITEM_NUMBER", -1);
            // Positions count from the newest scan, because buildHistoryItems orders by descending
            // id; a missing or out-of-range ITEM_NUMBER leaves the screen without a result.
            if (position >= 0 && position < items.size()) {
                showResult(items.get(position).result);
            }
        } else {
            scanning = true;
            // The surface callback is registered only in camera mode, so image and history modes
            // never touch the camera.
            previewView.getHolder().addCallback(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scanning) {
            openCamera();
        }
    }

    @Override
    public void onPause() {
        // The camera is released in onPause so it is not held while this screen is in the
        // background; closeCamera does nothing when no camera is open.
        closeCamera();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        historyManager.close();
        super.onDestroy();
    }

    public void openCamera() {
        try {
            // Camera.open with no argument opens the first back-facing camera and returns null
            // when there is none; it throws when the camera cannot be opened, and that case joins
            // the same null path.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            statusText.setText("Camera is not available");
            return;
        }
        // The size is read once per open and is used to interpret the buffer of every frame.
        previewSize = camera.getParameters().getPreviewSize();
        camera.setPreviewCallback(this);
        // If the surface is not ready yet, surfaceCreated starts the preview once it is.
        if (hasSurface) {
            startPreview();
        }
    }

    public void startPreview() {
        try {
            camera.setPreviewDisplay(previewView.getHolder());
            camera.startPreview();
        } catch (IOException e) {
            statusText.setText("Camera is not available");
        }
    }

    public void closeCamera() {
        if (camera != null) {
            // The callback is cleared before the preview stops, so no frame is delivered for a
            // released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /** Each preview frame is NV21: its first width * height bytes are the luminance. */
    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        // Frames already queued when a result was found can still arrive; this check keeps them
        // from being decoded again.
        if (!scanning) {
            return;
        }
        // The whole frame is the scan area, with no crop and no mirroring.
        Result result = decode(new PlanarYUVLuminanceSource(data, previewSize.width, previewSize.height, 0, 0,
                previewSize.width, previewSize.height, false));
        if (result != null) {
            // Scanning is cleared before the camera closes and the result is handled, so only the
            // first successful frame counts.
            scanning = false;
            closeCamera();
            handleResult(result);
        }
    }

    public void decodeImage(String path) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        Result result = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The array holds one ARGB int per pixel, so a 1000×1000 image needs a million
            // entries, about 4 MB, because the file is decoded at full size.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            result = decode(new RGBLuminanceSource(width, height, pixels));
        }
        if (result == null) {
            statusText.setText("No QR code or barcode found");
            Toast.makeText(this, "No QR code or barcode found", Toast.LENGTH_SHORT).show();
        } else {
            handleResult(result);
        }
    }

    public Result decode(LuminanceSource source) {
        try {
            // decodeWithState reuses the hints set in onCreate instead of passing them on every
            // call.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            // The reset runs after success and failure alike, so no state from one image carries
            // over to the next.
            reader.reset();
        }
    }

    public void handleResult(Result result) {
        // getCallingActivity is non-null only when this screen was started for a result, as
        // MainActivity_adhar does; in that case nothing is written to history.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", result.getText())
                    .putExtra("SCAN_RESULT_FORMAT", result.getBarcodeFormat().toString()));
            finish();
            return;
        }
        historyManager.addHistoryItem(result);
        showResult(result);
    }

    public void showResult(Result result) {
        // Hiding the preview and the status leaves only the result view; in image and history
        // modes the preview was never started.
        previewView.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        formatText.setText(result.getBarcodeFormat().toString());
        resultText.setText(result.getText());
    }
}
