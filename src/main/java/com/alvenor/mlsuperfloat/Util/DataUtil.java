/*
 * Static accessors over one private SharedPreferences file named by NAME, one int per setting.
 * Each setter writes through apply, which updates the in-memory preferences at once, so a getter
 * in the same process sees the new value straight away. Nothing is range-checked: any int is
 * stored and returned as given. Unset keys read as size 50, alpha 100, ball type 0 and result type
 * 0.
 */
package com.alvenor.mlsuperfloat.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The float settings, kept in SharedPreferences. Size and alpha are on a 0..100 scale, which the
 * seek bars show as value / 10. Ball type: 0 move, 1 stop, 2 slide. Result type: 0 toast, 1 share,
 * 2 edit.
 */
public class DataUtil {

    private static final String NAME = "float_setting";
    private static final String SIZE = "size";
    private static final String ALPHA = "alpha";
    private static final String BALL_TYPE = "ball_type";
    private static final String RESULT_TYPE = "result_type";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Every setter goes through here, so all four settings share one file and one write path.
     */
    private static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static int getSize(Context context) {
        // Default 50 is in dp before MyApp scales it, e.g. 100 px at density 2.0.
        return getSp(context).getInt(SIZE, 50);
    }

    public static void setSize(Context context, int size) {
        putInt(context, SIZE, size);
    }

    public static int getAlpha(Context context) {
        // Default 100 means a fully opaque ball until the user changes it.
        return getSp(context).getInt(ALPHA, 100);
    }

    public static void setAlpha(Context context, int alpha) {
        putInt(context, ALPHA, alpha);
    }

    public static int getBallType(Context context) {
        return getSp(context).getInt(BALL_TYPE, 0);
    }

    public static void setBallType(Context context, int ballType) {
        putInt(context, BALL_TYPE, ballType);
    }

    public static int getResultType(Context context) {
        return getSp(context).getInt(RESULT_TYPE, 0);
    }

    public static void setResultType(Context context, int resultType) {
        putInt(context, RESULT_TYPE, resultType);
    }
}
