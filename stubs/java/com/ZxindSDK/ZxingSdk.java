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
            Bitmap bitmap = toBitmap(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints));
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
            Bitmap bars = toBitmap(new Code128Writer().encode(text, BarcodeFormat.CODE_128, width, height));
            Bitmap bitmap = Bitmap.createBitmap(bars.getWidth(), height + textSize * 3 / 2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bars, 0, 0, null);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, bitmap.getWidth() / 2f, height + textSize, paint);
            return bitmap;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
