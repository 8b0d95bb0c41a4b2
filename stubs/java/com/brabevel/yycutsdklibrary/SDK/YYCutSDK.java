// Stand-in (stubs/) for an outside library that no registry serves; see the README.
package com.brabevel.yycutsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the crop library: cuts a picture to its centred square and saves it in the app's
 * files.
 */
public class YYCutSDK {

    public enum CutShape {
        Squar
    }

    public interface OnYYCutListener {
        void result(boolean isSuccess, String path, Bitmap bitmap);
    }

    private final Context mContext;

    private YYCutSDK(Context context) {
        mContext = context;
    }

    public static YYCutSDK getInstance(Context context) {
        return new YYCutSDK(context);
    }

    /**
     * The square is cut at once, with no screen to adjust it, so isShowUI changes nothing here.
     */
    public void cut(String path, boolean isShowUI, CutShape shape, OnYYCutListener listener) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            listener.result(false, path, null);
            return;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side);
        File file = new File(mContext.getFilesDir(), "cut_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            listener.result(false, path, null);
            return;
        }
        listener.result(true, file.getAbsolutePath(), square);
    }
}
