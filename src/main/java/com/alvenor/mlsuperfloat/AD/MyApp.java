/*
 * Holds the running Application in a static field so other code can reach a Context, and owns one
 * floating overlay view. showFloatView checks the overlay permission. On its first permitted call
 * it builds the oval view and its window params. On every permitted call it sets the size (stored
 * dp turned into pixels) and the alpha (stored percent) from DataUtil, then adds or updates the
 * window. BallTouchListener edits the same mParams while dragging and pushes them to the
 * WindowManager, reading the ball type from DataUtil on each event, so a changed setting applies
 * on the next touch without re-adding the view.
 */
package com.alvenor.mlsuperfloat.AD;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.alvenor.mlsuperfloat.Util.DataUtil;

/**
 * The application. It holds the floating ball, which showFloatView adds over other apps once and
 * updates on every later call.
 */
public class MyApp extends Application {

    /**
     * Set only in onCreate, so getInstance and getContext return null before the application has
     * been created.
     */
    private static MyApp instance;

    /**
     * Stays null until the first permitted showFloatView; after that, non-null is what marks the
     * view as already added to the window.
     */
    private View mFloatView;
    /**
     * Shared with BallTouchListener, which moves the window by writing x and y here.
     */
    private WindowManager.LayoutParams mParams;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Draws the ball with the stored size (in dp) and alpha (in percent). Without the permission to
     * draw over other apps, the user is sent to the system's screen that grants it instead.
     */
    public void showFloatView() {
        // Returns before anything is built, so mFloatView stays null and the first call after the
        // grant takes the add path.
        if (!Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            // Required because the activity is started from the Application context, which has no
            // task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Taken before the view is created below, so it records whether this call must update or
        // add.
        boolean added = mFloatView != null;
        if (!added) {
            GradientDrawable ball = new GradientDrawable();
            ball.setShape(GradientDrawable.OVAL);
            ball.setColor(0xFF2196F3);
            mFloatView = new View(this);
            mFloatView.setBackground(ball);
            mFloatView.setOnTouchListener(new BallTouchListener());
            // Width and height of 0 are replaced below before addView. Top-left gravity makes x
            // and y offsets from the screen's top-left corner, which the drag and edge-snap
            // arithmetic rely on.
            mParams = new WindowManager.LayoutParams(0, 0,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            mParams.gravity = Gravity.TOP | Gravity.LEFT;
        }
        // Stored size is in dp: 50 at density 3.0 gives 150 px; the int cast truncates any
        // fraction.
        int size = (int) (DataUtil.getSize(this) * getResources().getDisplayMetrics().density);
        mParams.width = size;
        mParams.height = size;
        // Stored percent to view alpha: 60 becomes 0.6f.
        mFloatView.setAlpha(DataUtil.getAlpha(this) / 100f);
        if (added) {
            windowManager.updateViewLayout(mFloatView, mParams);
        } else {
            windowManager.addView(mFloatView, mParams);
        }
    }

    /**
     * Ball type 0 follows the finger, 1 stays still, 2 follows the finger and on release settles
     * against the nearer side edge.
     */
    private class BallTouchListener implements View.OnTouchListener {

        private float mDownX;
        private float mDownY;
        private int mStartX;
        private int mStartY;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Read on every event rather than cached, so a setting changed while the ball is shown
            // takes effect at the next touch.
            int ballType = DataUtil.getBallType(MyApp.this);
            if (ballType == 1) {
                // Returning false for ACTION_DOWN means the view receives no later MOVE or UP of
                // that gesture, so the ball never moves.
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw coordinates are screen-based, so they don't shift when the window moves
                    // under the finger, unlike view-relative ones.
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    mStartX = mParams.x;
                    mStartY = mParams.y;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Start position plus finger travel: start x 0, down at 10, move at 110 gives
                    // x 100.
                    mParams.x = mStartX + (int) (event.getRawX() - mDownX);
                    mParams.y = mStartY + (int) (event.getRawY() - mDownY);
                    break;
                case MotionEvent.ACTION_UP:
                    if (ballType != 2) {
                        return true;
                    }
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    // Snaps by the ball's centre: on a 1080 px screen with a 150 px ball, x 400
                    // has centre 475 < 540 and goes to 0; x 500 has centre 575 and goes to 930.
                    mParams.x = mParams.x + mParams.width / 2 < screenWidth / 2
                            ? 0 : screenWidth - mParams.width;
                    break;
                default:
                    // Other actions, such as cancel, are consumed without moving the window.
                    return true;
            }
            ((WindowManager) getSystemService(WINDOW_SERVICE)).updateViewLayout(view, mParams);
            return true;
        }
    }
}
