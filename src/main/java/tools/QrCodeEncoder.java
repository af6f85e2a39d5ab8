package tools;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws the code of one piece of content. The type tells how the content is written:
 * TEXT_TYPE and CALENDAR_TYPE as given, EMAIL_TYPE as a mailto: link, LOCATION_TYPE from the
 * bundle's doubles LAT and LONG as a geo: link.
 */
public class QrCodeEncoder {
    public String contents;
    public BarcodeFormat format;
    public int dimension;

    public QrCodeEncoder(String data, Bundle bundle, String type, String format, int dimension) {
        this.format = BarcodeFormat.valueOf(format);
        this.dimension = dimension;
        if ("EMAIL_TYPE".equals(type)) {
            this.contents = "mailto:" + data;
        } else if ("LOCATION_TYPE".equals(type)) {
            this.contents = "geo:" + bundle.getDouble("LAT") + "," + bundle.getDouble("LONG");
        } else {
            this.contents = data;
        }
    }

    /** Dark modules take the given colour, light ones white. */
    public Bitmap encodeAsBitmap(int color) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = new MultiFormatWriter().encode(contents, format, dimension, dimension, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? color : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
