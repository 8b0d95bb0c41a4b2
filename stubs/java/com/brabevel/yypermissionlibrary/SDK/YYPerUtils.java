// Stand-in (stubs/) for an outside library that no registry serves; see the README.
package com.brabevel.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

/**
 * Stand-in for the permission library: checks the permission to read pictures and, where it is
 * not held, shows the reason and asks the user for it.
 */
public class YYPerUtils {

    private static Context sContext;

    public static void initContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void sdMIThree(Activity activity, String reason, OnPerListener listener) {
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ActivityCompat.checkSelfPermission(activity, permission)
                == PackageManager.PERMISSION_GRANTED) {
            listener.result(true, permission);
            return;
        }
        Toast.makeText(sContext, reason, Toast.LENGTH_LONG).show();
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
        listener.result(false, permission);
    }
}
