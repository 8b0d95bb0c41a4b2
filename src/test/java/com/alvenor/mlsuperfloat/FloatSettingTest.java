/*
 * Robolectric tests for the app's launch screen and MyApp's floating ball. Settings are stored
 * through DataUtil, restored into the screen's seek bars and radio buttons, and shown on the
 * overlay window. launch resolves the launcher activity from the manifest, balls keeps only
 * overlay-type views from the shadow window manager, and drag replays a down, move and up gesture.
 * Tests that need a ball first grant the overlay permission through ShadowSettings, because
 * without it showFloatView only opens the permission screen. The last test checks the ActionEnum
 * catalogue's icons and shared flags.
 */
package com.alvenor.mlsuperfloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.alvenor.mlsuperfloat.AD.MyApp;
import com.alvenor.mlsuperfloat.Activity.AppFloatSettingActivity;
import com.alvenor.mlsuperfloat.BallSDK.ActionEnum;
import com.alvenor.mlsuperfloat.Util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatSettingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the launcher screen as Android does: the manifest's launch intent for the package. */
    private ActivityController<? extends Activity> launch() throws Exception {
        // Reads the launcher entry from the manifest rather than naming the screen; if the
        // manifest declares none, the intent is null and getComponent throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, so the values are restored
        // before the test looks at the views.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The views on the window that are drawn over other apps. */
    private List<View> balls() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(WindowManager.class));
        List<View> balls = new ArrayList<>();
        for (View view : windowManager.getViews()) {
            // Only views added with the overlay type count, so any other window the shadow records
            // is left out.
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type
                    == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                balls.add(view);
            }
        }
        return balls;
    }

    private boolean checked(Activity activity, int id) {
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void startOpensSettingsWithStoredValues() throws Exception {
        assertTrue(app instanceof MyApp);
        assertSame(app, MyApp.getContext());
        // Stored before launch so the screen restores them on start: 85 shows as progress 8 (85 /
        // 10 in integer division) and 60 as 6.
        DataUtil.setSize(app, 85);
        DataUtil.setAlpha(app, 60);
        DataUtil.setBallType(app, 2);
        DataUtil.setResultType(app, 1);

        Activity activity = launch().get();

        assertTrue(activity instanceof AppFloatSettingActivity);
        assertEquals(8, ((SeekBar) activity.findViewById(R.id.id_ball_seekbar_width)).getProgress());
        assertEquals(6, ((SeekBar) activity.findViewById(R.id.id_ball_seekbar_alpha)).getProgress());
        assertTrue(checked(activity, R.id.id_bt_slide));
        assertTrue(checked(activity, R.id.id_bt_share));
        // Restoring the values saves nothing and draws no ball.
        assertEquals(85, DataUtil.getSize(app));
        assertEquals(60, DataUtil.getAlpha(app));
        assertTrue(balls().isEmpty());
        System.out.println("Started " + app.getClass().getSimpleName() + ", open: "
                + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
    }

    @Test
    public void sizeSeekBarSavesAndRedrawsBall() throws Exception {
        // Without the grant the seek bar change would open the permission screen and no ball would
        // be drawn.
        ShadowSettings.setCanDrawOverlays(true);
        Activity activity = launch().get();

        ((SeekBar) activity.findViewById(R.id.id_ball_seekbar_width)).setProgress(7);

        // Progress 7 is saved as 70 and drawn as (int) (70 * density) px on both sides.
        assertEquals(70, DataUtil.getSize(app));
        float density = app.getResources().getDisplayMetrics().density;
        assertEquals(1, balls().size());
        ViewGroup.LayoutParams params = balls().get(0).getLayoutParams();
        assertEquals((int) (70 * density), params.width);
        assertEquals((int) (70 * density), params.height);
    }

    @Test
    public void alphaSeekBarSavesAndRedrawsSameBall() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        Activity activity = launch().get();
        SeekBar alpha = activity.findViewById(R.id.id_ball_seekbar_alpha);

        // Two changes in a row: the second takes MyApp's update path, so there is still one ball,
        // and progress 3 gives 30 and alpha 0.3.
        alpha.setProgress(4);
        alpha.setProgress(3);

        assertEquals(30, DataUtil.getAlpha(app));
        assertEquals(1, balls().size());
        assertEquals(0.3f, balls().get(0).getAlpha(), 0.001f);
    }

    @Test
    public void ballTypeButtonsSaveAndAreRecheckedOnResume() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<? extends Activity> controller = launch();
        Activity activity = controller.get();
        // Array index equals the stored code: move 0, stop 1, slide 2.
        int[] ids = {R.id.id_bt_move, R.id.id_bt_stop, R.id.id_bt_slide};
        for (int code = 0; code < ids.length; code++) {
            activity.findViewById(ids[code]).performClick();
            assertEquals(code, DataUtil.getBallType(app));
        }
        assertEquals(1, balls().size());

        // Changed behind the screen's back; pause and resume must re-read it, and slide, the last
        // clicked, must be unchecked.
        DataUtil.setBallType(app, 1);
        controller.pause().resume();
        assertTrue(checked(activity, R.id.id_bt_stop));
        assertFalse(checked(activity, R.id.id_bt_slide));
    }

    @Test
    public void resultTypeButtonsSaveAndAreRecheckedOnResume() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<? extends Activity> controller = launch();
        Activity activity = controller.get();
        // Index is the result code: toast 0, share 1, edit 2.
        int[] ids = {R.id.id_bt_toast, R.id.id_bt_share, R.id.id_bt_edit};
        for (int code = 0; code < ids.length; code++) {
            activity.findViewById(ids[code]).performClick();
            assertEquals(code, DataUtil.getResultType(app));
        }

        DataUtil.setResultType(app, 0);
        controller.pause().resume();
        assertTrue(checked(activity, R.id.id_bt_toast));
    }

    @Test
    public void storedCodeOutsideRangeLeavesGroupUnchecked() throws Exception {
        // 3 and -1 match no button, so both groups are expected to start with nothing checked.
        DataUtil.setBallType(app, 3);
        DataUtil.setResultType(app, -1);

        Activity activity = launch().get();

        for (int id : new int[]{R.id.id_bt_move, R.id.id_bt_stop, R.id.id_bt_slide,
                R.id.id_bt_toast, R.id.id_bt_share, R.id.id_bt_edit}) {
            assertFalse(checked(activity, id));
        }
    }

    @Test
    public void titleBarBackClosesScreen() throws Exception {
        Activity activity = launch().get();

        ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(0).performClick();

        assertTrue(activity.isFinishing());
    }

    private int drag(View ball, int toX) {
        // Down at (10, 10), move and up at (10 + toX, 30): the finger travels toX across and 20
        // down.
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10 + toX, 30, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10 + toX, 30, 0));
        // Read after the up, so any edge snap is included.
        return ((WindowManager.LayoutParams) ball.getLayoutParams()).x;
    }

    @Test
    public void floatingBallMovesByBallType() {
        ShadowSettings.setCanDrawOverlays(true);
        // The second call takes the update path, so exactly one ball is on the window.
        MyApp.getInstance().showFloatView();
        MyApp.getInstance().showFloatView();
        assertEquals(1, balls().size());
        View ball = balls().get(0);
        int width = ball.getLayoutParams().width;
        assertTrue(width > 0);
        // Default alpha 100 gives a fully opaque ball.
        assertEquals(1f, ball.getAlpha(), 0f);
        int screenWidth = app.getResources().getDisplayMetrics().widthPixels;

        DataUtil.setBallType(app, 1);
        // Type 1 refuses the down, so x stays at its starting 0.
        assertEquals(0, drag(ball, 100));
        DataUtil.setBallType(app, 0);
        // Type 0 follows the finger: x 0 + 100, y 0 + 20.
        assertEquals(100, drag(ball, 100));
        assertEquals(20, ((WindowManager.LayoutParams) ball.getLayoutParams()).y);
        DataUtil.setBallType(app, 2);
        // Type 2 ends on an edge: e.g. on a 320 px screen with a 50 px ball, 100 + 200 = 300 has
        // centre 325 past 160 and goes to 270; 270 - 200 = 70 has centre 95 and goes to 0.
        assertEquals(screenWidth - width, drag(ball, 200));
        assertEquals(0, drag(ball, -200));
    }

    @Test
    public void floatingBallWithoutPermissionOpensPermissionScreen() {
        // With the permission refused, showFloatView must draw nothing and only start the settings
        // screen for this package.
        ShadowSettings.setCanDrawOverlays(false);

        MyApp.getInstance().showFloatView();

        assertTrue(balls().isEmpty());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        assertEquals("package:" + app.getPackageName(), intent.getDataString());
    }

    @Test
    public void actionCatalogueHoldsItsActionsAndIcons() {
        Resources resources = app.getResources();
        // Each constant's icon must name a drawable that loads, and all share an empty remark, no
        // as/vip flag and OS level 26.
        for (ActionEnum action : ActionEnum.values()) {
            assertEquals("drawable", resources.getResourceTypeName(action.getActionImg()));
            assertNotNull(action.name(), resources.getDrawable(action.getActionImg(), null));
            assertEquals("", action.getActionRemark());
            assertFalse(action.isAs() || action.isVip());
            assertEquals(26, action.getAndroidOS());
        }
        assertEquals("打开应用程序", ActionEnum.APP_OPEN.getActionName());
        assertEquals(R.drawable.a_zxing, ActionEnum.TOOL_Zxinbg.getActionImg());
        assertTrue(ActionEnum.SYSTEM_SCREEN_NUM.isHasDetail());
        assertFalse(ActionEnum.TOOL_LOCK.isHasDetail());

        // Enum constants live for the whole JVM, so the finally puts the flag back and later tests
        // still see TOOL_LOCK without detail.
        ActionEnum.valueOf("TOOL_LOCK").setHasDetail(true);
        try {
            assertTrue(ActionEnum.TOOL_LOCK.isHasDetail());
        } finally {
            ActionEnum.TOOL_LOCK.setHasDetail(false);
        }
    }
}
