// Stand-in (stubs/) for an outside library that no registry serves; see the README.
package com.ZxindSDK;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the code-making library: QR and CODE_128 bar codes encoded by zxing core and drawn
 * into bitmaps. A code that can't be encoded gives null.
 */
public class ZxingSdk {

    /**
     * A size x size QR code in UTF-8, at the highest error correction so that a logo drawn over its
     * middle fifth still reads.
     */
    public static Bitmap createQRCode(String text, int size, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        try {
            Bitmap bitmap = toBitmap(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints), 0);
            if (logo != null) {
                int side = size / 5;
                int left = (size - side) / 2;
                new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, left, left + side, left + side), null);
            }
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }

    /**
     * A CODE_128 bar code of the given width and bar height, its text printed under the bars.
     */
    public static Bitmap createBarCode(String text, int width, int height, int textSize) {
        try {
            Bitmap bitmap = toBitmap(new Code128Writer().encode(text, BarcodeFormat.CODE_128, width, height),
                    textSize * 3 / 2);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            new Canvas(bitmap).drawText(text, bitmap.getWidth() / 2f, height + textSize, paint);
            return bitmap;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The matrix in black on white, with extraHeight white rows below it.
     */
    private static Bitmap toBitmap(BitMatrix matrix, int extraHeight) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height + extraHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
