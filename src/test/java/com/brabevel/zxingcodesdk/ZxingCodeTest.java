/*
 * Robolectric tests for the code screen opened through YYZxingCodeSDK.start: QR and bar codes from
 * typed text, a picked logo, reset, share, save, and the byte-size formatter. Each shown picture
 * is read back from the ImageView and decoded with zxing's MultiFormatReader, so a test proves the
 * code carries the typed text, not just that an image appeared. Glide finishes off the main
 * thread, so shown polls the main looper until a new drawable arrives. results records each
 * listener call as "isSuccess path", which the save tests inspect.
 */
package com.brabevel.zxingcodesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * At xxhdpi the 250dp image is wider than the 500 px code, so Glide shows the code unscaled and the
 * shown bitmap can be read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class ZxingCodeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled only by the listener that open registers; it stays empty in tests that never save.
     */
    private final List<String> results = new ArrayList<>();

    /** Opens the code screen through the library's start, from the app. */
    private YYZxingCodeActivity open() {
        // Starting from the Application context gives an intent with NEW_TASK; the activity is
        // then built from the very intent that start produced.
        YYZxingCodeSDK.getInstance().start(app, (isSuccess, path) -> results.add(isSuccess + " " + path));
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(YYZxingCodeActivity.class, intent).setup().get();
    }

    private static void make(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.bt_yy_edit)).setText(text);
        activity.findViewById(R.id.bt_start).performClick();
    }

    /** Waits for Glide to show a picture other than the one shown before. */
    private static Bitmap shown(Activity activity, Drawable before) throws InterruptedException {
        ImageView img = activity.findViewById(R.id.id_img);
        // Up to 500 rounds of 10 ms, about 5 s, idling the main looper so Glide's posted callbacks
        // run. Passing null accepts any first picture; passing the current drawable waits for its
        // replacement. If time runs out, the cast or getBitmap below fails the test.
        for (int i = 0; i < 500 && (img.getDrawable() == null || img.getDrawable() == before); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ((BitmapDrawable) img.getDrawable()).getBitmap();
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Turns ARGB pixels into luminance, then black and white by HybridBinarizer; TRY_HARDER
        // makes the reader search more thoroughly.
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        return new MultiFormatReader().decode(binary,
                Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void startOpensScreenWithNewTaskOnlyFromApplication() {
        YYZxingCodeSDK.OnZxingCodeListener listener = (isSuccess, path) -> { };
        YYZxingCodeSDK.getInstance().start(app, listener);
        Intent fromApp = shadowOf(app).getNextStartedActivity();
        assertEquals(YYZxingCodeActivity.class.getName(), fromApp.getComponent().getClassName());
        // NEW_TASK is expected because an Application context has no task to start into.
        assertTrue((fromApp.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Identity check: start stores the very listener in the static field.
        assertTrue(YYZxingCodeSDK.mOnZxingCodeListener == listener);

        Activity activity = Robolectric.buildActivity(YYZxingCodeActivity.class, fromApp).setup().get();
        YYZxingCodeSDK.getInstance().start(activity, listener);
        Intent fromActivity = shadowOf(activity).getNextStartedActivity();
        assertEquals(YYZxingCodeActivity.class.getName(), fromActivity.getComponent().getClassName());
        // From an activity the flag is expected to be absent.
        assertEquals(0, fromActivity.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void qrCodeShowsTextThatDecodesBack() throws Exception {
        YYZxingCodeActivity activity = open();

        make(activity, "https://example.org/qr?id=42");
        Bitmap first = shown(activity, null);
        // 500 px wide: at xxhdpi the image is wide enough that Glide keeps the code unscaled.
        assertEquals(500, first.getWidth());
        assertEquals(View.VISIBLE, visibility(activity, R.id.id_zxing_result_layout));
        assertEquals(View.VISIBLE, visibility(activity, R.id.bt_logo));
        assertEquals("二维码生成成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("https://example.org/qr?id=42", decode(first));

        // Passing the current drawable makes shown wait for the new code; with null it would
        // decode the first one again.
        make(activity, "你好，二维码");
        assertEquals("你好，二维码", decode(shown(activity, ((ImageView) activity.findViewById(R.id.id_img)).getDrawable())));
    }

    @Test
    public void emptyTextGivesOnlyWarning() {
        YYZxingCodeActivity activity = open();

        make(activity, "");

        assertEquals("请先输入二维码内容", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.GONE, visibility(activity, R.id.id_zxing_result_layout));
    }

    @Test
    public void barCodeRefusesChineseAndDecodesBack() throws Exception {
        YYZxingCodeActivity activity = open();
        // Switches the screen to bar code mode before any text is made.
        activity.findViewById(R.id.bt_line_code).performClick();

        make(activity, "条码ABC");
        // Chinese text is refused: warning toast, result hidden, no picture drawn.
        assertEquals("条形码内容不能含中文", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, visibility(activity, R.id.id_zxing_result_layout));
        assertNull(((ImageView) activity.findViewById(R.id.id_img)).getDrawable());

        make(activity, "ABC-12345");
        assertEquals("ABC-12345", decode(shown(activity, null)));
        assertEquals(View.VISIBLE, visibility(activity, R.id.id_zxing_result_layout));
        // The logo button is hidden in bar code mode.
        assertEquals(View.GONE, visibility(activity, R.id.bt_logo));
    }

    @Test
    public void logoIsPickedCroppedScaledAndDrawnIntoQrCode() throws Exception {
        // Granted so the logo click goes straight to the picker; the next test covers the refused
        // case.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // A 400 x 300 red PNG is served under a content URI, so the picked result can be opened
        // through the shadow content resolver.
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/picked/1");
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        YYZxingCodeActivity activity = open();
        make(activity, "logo text");
        shown(activity, null);
        // Kept so shown waits for the redraw with the logo rather than returning the first code.
        Drawable before = ((ImageView) activity.findViewById(R.id.id_img)).getDrawable();

        activity.findViewById(R.id.bt_logo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Delivers the picker's result as if the user had picked the URI.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        Bitmap logo = BitmapFactory.decodeFile(activity.mLogoPath);
        assertTrue(activity.mLogoPath.startsWith(app.getFilesDir().getPath()));
        // The 400 x 300 picture ends up 200 x 200 in the app's files directory.
        assertEquals(200, logo.getWidth());
        assertEquals(200, logo.getHeight());
        // The code must still decode with the logo drawn over its centre.
        assertEquals("logo text", decode(shown(activity, before)));
    }

    @Test
    public void logoWithoutPermissionPicksNothing() {
        YYZxingCodeActivity activity = open();

        activity.findViewById(R.id.bt_logo).performClick();

        // The click asks for the permission instead; the loop drains every started intent to check
        // that none is the picker.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_GET_CONTENT, started.getAction());
        }
        assertNull(activity.mLogoPath);
    }

    @Test
    public void resetHidesResultAndDropsLogo() {
        YYZxingCodeActivity activity = open();
        make(activity, "reset me");
        // Set by hand so the test can see reset replace it; reset leaves "" rather than null.
        activity.mLogoPath = new File(app.getFilesDir(), "logo.png").getPath();

        activity.findViewById(R.id.bt_reset).performClick();

        assertEquals(View.GONE, visibility(activity, R.id.id_zxing_result_layout));
        assertEquals("", activity.mLogoPath);
    }

    @Test
    public void shareSendsCodeThroughFileProvider() {
        YYZxingCodeActivity activity = open();
        make(activity, "share me");

        activity.findViewById(R.id.bt_share).performClick();

        // Sharing goes through a chooser whose wrapped intent carries an image type and a content
        // URI from the app's FileProvider authority.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.alvenor.mlsuperfloat.fileprovider", stream.getAuthority());
    }

    @Test
    public void shareWithoutCodeFails() {
        YYZxingCodeActivity activity = open();

        activity.findViewById(R.id.bt_share).performClick();

        // With no code made, sharing only shows the failure toast and starts nothing.
        assertEquals("分享失败！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void saveWritesFileAndGalleryThenCloses() throws Exception {
        YYZxingCodeActivity activity = open();
        make(activity, "save me");

        activity.findViewById(R.id.bt_save).performClick();

        assertEquals(1, results.size());
        // Strips the "true " prefix to get the saved path; the next line checks the prefix was
        // there.
        String path = results.get(0).substring("true ".length());
        assertTrue(results.get(0).startsWith("true "));
        // Saved straight into the files directory, not a subfolder.
        assertEquals(app.getFilesDir(), new File(path).getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(500, saved.getWidth());
        assertEquals("save me", decode(saved));
        // The first insert into the content resolver is the gallery entry, written as a JPEG.
        ContentValues gallery = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertTrue(gallery.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".jpg"));
        assertEquals("image/jpeg", gallery.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("已保存到手机系统相册！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWithoutCodeFailsAndStays() {
        YYZxingCodeActivity activity = open();

        activity.findViewById(R.id.bt_save).performClick();

        assertEquals("保存失败！", ShadowToast.getTextOfLatestToast());
        // On failure the listener is not called and the screen stays open.
        assertTrue(results.isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void titleBarBackClosesScreen() {
        YYZxingCodeActivity activity = open();

        ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(0).performClick();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void readableFileSize() {
        YYZxingCodeSDK sdk = YYZxingCodeSDK.getInstance();
        // 0 and negative sizes both give "0"; 1536 = 1.5 * 1024 gives "1.5 KB"; 2L << 40 = 2 *
        // 2^40 gives "2 TB"; 1023 stays below the KB unit.
        assertEquals("0", sdk.getReadableFileSize(0));
        assertEquals("0", sdk.getReadableFileSize(-1));
        assertEquals("500 B", sdk.getReadableFileSize(500));
        assertEquals("1.5 KB", sdk.getReadableFileSize(1536));
        assertEquals("2 TB", sdk.getReadableFileSize(2L << 40));
        assertFalse(sdk.getReadableFileSize(1023).endsWith("KB"));
    }
}
