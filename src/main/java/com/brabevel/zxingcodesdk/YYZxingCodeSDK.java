/*
 * Singleton entry point that keeps a result listener in a static field and launches
 * YYZxingCodeActivity, which reads that field after a successful save.
 */
package com.brabevel.zxingcodesdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.text.DecimalFormat;

public class YYZxingCodeSDK {

    private static final YYZxingCodeSDK ourInstance = new YYZxingCodeSDK();
    public static final String TAG = "YYZxingCodeSDK";
    public static OnZxingCodeListener mOnZxingCodeListener;

    public static YYZxingCodeSDK getInstance() {
        return ourInstance;
    }

    private YYZxingCodeSDK() {
    }

    public interface OnZxingCodeListener {
        void result(boolean isSuccess,String path);
    }


    public void start(Context context,OnZxingCodeListener listener) {

        mOnZxingCodeListener = listener;

        Intent intent = new Intent(context, YYZxingCodeActivity.class);
        // Starting an activity from an Application context requires FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    public String getReadableFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The power of 1024 picks the unit: 1536 gives about 1.06, so index 1, and the result is
        // "1.5 KB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(
                size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
