/*
 * Screen where the user types text, builds a QR code or barcode from it, can place a picked and
 * cropped logo on the QR code, and then shares or saves the image. onClick routes every button:
 * generation stores the image in mQrCodeBitmap and shows it with Glide, while share and save both
 * first write that bitmap to an app-private file through saveBitmapToAppFile. The logo file path
 * stays in mLogoPath between clicks, so later QR generations reuse it until reset clears it or a
 * new logo replaces it. A successful gallery save reports the app-file path to the static listener
 * in YYZxingCodeSDK and then closes the screen.
 */
package com.brabevel.zxingcodesdk;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ZxindSDK.ZxingSdk;
import com.bumptech.glide.Glide;
import com.brabevel.yychosesdk.SDK.YYChoseSDK;
import com.brabevel.yychosesdk.models.album.entity.Photo;
import com.brabevel.yycutsdklibrary.SDK.YYCutSDK;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.MyEditView;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YYZxingCodeActivity extends AppCompatActivity implements View.OnClickListener {


    private TitleBarView mIdTitleBar;
    private TextView mBtReset;
    private TextView mBtLogo;
    private TextView mBtShare;
    private TextView mBtSave;
    private RadioButton mBtQrCode;
    private RadioButton mBtLineCode;
    private PercentLinearLayout mIdZxingResultLayout;
    private ImageView mIdImg;

    private MyEditView mIdMyEdit;
    private TextView mBtStart;

    /**
     * Path of the saved logo file. It is null at start and "" after reset, and TextUtils.isEmpty
     * treats both as no logo, so generation then embeds nothing.
     */
    String mLogoPath;
    /**
     * Last generated image, QR or barcode, read by share and save; it stays null until the first
     * generation.
     */
    private Bitmap mQrCodeBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._yy_activity_zxing_code);

        initView();
        YYPerUtils.initContext(this);

        // Only the back item acts; menu and title clicks are ignored.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }


    private void initView() {

        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdImg = findViewById(R.id.id_img);
        mBtReset = findViewById(R.id.bt_reset);
        mBtLogo = findViewById(R.id.bt_logo);
        mBtShare = findViewById(R.id.bt_share);
        mBtSave = findViewById(R.id.bt_save);
        mBtQrCode = findViewById(R.id.bt_qr_code);
        mBtLineCode = findViewById(R.id.bt_line_code);
        mIdMyEdit = findViewById(R.id.id_my_edit);
        mBtStart = findViewById(R.id.bt_start);

        mBtReset.setOnClickListener(this);
        mBtLogo.setOnClickListener(this);
        mBtShare.setOnClickListener(this);
        mBtSave.setOnClickListener(this);
        mBtQrCode.setOnClickListener(this);
        mBtLineCode.setOnClickListener(this);
        mBtStart.setOnClickListener(this);
        mIdZxingResultLayout = findViewById(R.id.id_zxing_result_layout);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_share) {

            // Each share writes a fresh file under a new ID. With nothing generated yet, the null
            // bitmap makes the save return "" and share shows its failure toast.
            String path = saveBitmapToAppFile(mQrCodeBitmap, createID());
            share(path);

        } else if (id == R.id.bt_reset) {

            // Clearing the path makes the next QR generation logo-free; mQrCodeBitmap itself is
            // left as it is.
            mIdZxingResultLayout.setVisibility(View.GONE);
            mLogoPath = "";

        } else if (id == R.id.bt_logo) {

            // The picker and crop run only after storage permission is granted; a denial does
            // nothing.
            YYPerUtils.sdMIThree(YYZxingCodeActivity.this, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                @Override
                public void result(boolean isGranted, String permission) {
                    if (isGranted) {

                        YYChoseSDK.getInstance(YYZxingCodeActivity.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                            @Override
                            public void onResult(ArrayList<Photo> photos, boolean isOriginalImg) {

                                // photos.get(0) expects at least one selected photo, and the crop
                                // is asked for a square shape.
                                YYCutSDK.getInstance(YYZxingCodeActivity.this)
                                        .cut(photos.get(0).path,
                                                true,
                                                YYCutSDK.CutShape.Squar,
                                                new YYCutSDK.OnYYCutListener() {
                                                    @Override
                                                    public void result(boolean isSuccess, String path, Bitmap bitmap) {
                                                        if (isSuccess) {

                                                            // The cropped logo is scaled to 200 px wide with its
                                                            // aspect ratio kept, then given 20 px rounded
                                                            // corners.
                                                            Bitmap zoomedBitmap = zoomBitmap(bitmap, 200);
                                                            Bitmap roundedCornerBitmap = getRoundedCornerBitmap(zoomedBitmap, 20);

                                                            // The white-background writer fills the now
                                                            // transparent corners with white before JPEG
                                                            // encoding, and later generations decode the logo
                                                            // from this stored path.
                                                            mLogoPath = saveBitmapToAppFile(roundedCornerBitmap, createID());


                                                            // In QR mode with text present, the shown code is
                                                            // rebuilt at once with the new logo; in barcode mode
                                                            // only the path is stored.
                                                            if(mBtQrCode.isChecked()){
                                                                String editStr = mIdMyEdit.getText();

                                                                if (!TextUtils.isEmpty(editStr)) {

                                                                    mQrCodeBitmap = ZxingSdk.createQRCode(editStr,
                                                                            500, BitmapFactory.decodeFile(mLogoPath));
                                                                    Glide.with(YYZxingCodeActivity.this).load(mQrCodeBitmap).into(mIdImg);
                                                                }

                                                            }

                                                        }
                                                    }
                                                });
                            }

                            @Override
                            public void onCancel() {
                            }
                        });

                    }
                }
            });


        } else if (id == R.id.bt_save) {

            // The app file is written first and then decoded back, and the gallery copy gets a
            // second, separate ID. An empty path, for example before any generation, or a failed
            // gallery insert ends with the error toast.
            String path = saveBitmapToAppFile(mQrCodeBitmap, createID());
            if (TextUtils.isEmpty(path) || !saveToGallery(this, BitmapFactory.decodeFile(path), createID())) {
                ToastUtil.err("保存失败！");
                return;
            }
            ToastUtil.success("已保存到手机系统相册！");

            // The listener gets the app-private file path, not the gallery entry, and the screen
            // closes only after a successful save.
            if(YYZxingCodeSDK.mOnZxingCodeListener!=null){
                YYZxingCodeSDK.mOnZxingCodeListener.result(true,path);
            }

            finish();


        } else if (id == R.id.bt_start) {

            String editStr = mIdMyEdit.getText();
            // Empty input stops both modes here.
            if (TextUtils.isEmpty(editStr)) {

                ToastUtil.warning("请先输入二维码内容");
                return;
            }

            if (mBtQrCode.isChecked()) {

                mIdZxingResultLayout.setVisibility(View.VISIBLE);
                mBtLogo.setVisibility(View.VISIBLE);
                // A logo picked earlier is decoded from disk and embedded at the same 500 size.
                if (TextUtils.isEmpty(mLogoPath)) {
                    // 二维码生成
                    mQrCodeBitmap = ZxingSdk.createQRCode(editStr, 500, null);
                    Glide.with(YYZxingCodeActivity.this).load(mQrCodeBitmap).into(mIdImg);

                } else {
                    mQrCodeBitmap = ZxingSdk.createQRCode(editStr, 500, BitmapFactory.decodeFile(mLogoPath));
                    Glide.with(YYZxingCodeActivity.this).load(mQrCodeBitmap).into(mIdImg);
                }

            } else {

                // Barcode text is refused if it holds any character that hasChinese matches, and
                // the logo button is hidden because barcodes take no logo.
                if(hasChinese(editStr)){
                    ToastUtil.err("条形码内容不能含中文");
                    return;
                }

                mIdZxingResultLayout.setVisibility(View.VISIBLE);
                mBtLogo.setVisibility(View.GONE);

                mQrCodeBitmap = ZxingSdk.createBarCode(editStr, 500,100,35);
                Glide.with(YYZxingCodeActivity.this).load(mQrCodeBitmap).into(mIdImg);

            }

            // The same success toast is shown for QR and barcode output.
            ToastUtil.success("二维码生成成功!");
            // The keyboard is hidden through the inner EditText of the custom edit view, whose
            // window token hideSoftInputFromWindow needs.
            closeKeyboard(YYZxingCodeActivity.this,mIdMyEdit.findViewById(R.id.bt_yy_edit));
        }
    }


    /**
     * 按目标宽度等比缩放图片
     * @param bitmap
     * @param dst_w
     * @return
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int dst_w) {

        // The scale comes from the width only and is applied to both axes, so the aspect ratio
        // holds: an 800x600 input with dst_w 200 gives scale 0.25 and a 200x150 result.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();

        float scale = (float) dst_w / width;
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * 圆角处理
     * @param bitmap
     * @param roundPx
     * @return
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        try {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(rect);
            paint.setAntiAlias(true);
            // The canvas starts fully transparent, and the black rounded rectangle marks the area
            // to keep.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.BLACK);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            // SRC_IN draws source pixels only where the destination is already opaque, so the
            // image shows inside the rounded rectangle and the corners stay transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);

            return output;
        } catch (Exception e) {
            // On any failure the input bitmap comes back unchanged, so callers always get a
            // bitmap.
            return bitmap;
        }

    }


    /**
     * Copies the bitmap into the shared Pictures folder as imgName + ".jpg". It returns false for
     * null or empty arguments, a failed insert, no output stream or an exception.
     */
    public boolean saveToGallery(Context context, Bitmap bitmap, String imgName) {
        if (context == null || bitmap == null || imgName == null || imgName.isEmpty()) return false;

        OutputStream fos = null;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, imgName + ".jpg");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            // From API 29 the image is placed by relative path under Pictures; older versions need
            // the absolute file path in the DATA column.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            } else {
                values.put(MediaStore.MediaColumns.DATA,
                        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), imgName + ".jpg").getAbsolutePath());
            }

            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // A null URI means the MediaStore insert failed.
            if (uri == null) return false;

            fos = context.getContentResolver().openOutputStream(uri);
            if (fos != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }
            // True once a stream was opened and the compress call was made on it.
            return fos != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 生成由时间戳和4位随机数组成的ID
     *
     * @return String
     */
    public static String createID() {
        Random random = new Random();
        // nextInt(9999) gives 0..9998 and % 9000 maps that to 0..8999, so adding 1000 yields
        // 1000..9999, always four digits; for example 9500 becomes 500, then 1500.
        int randomNumber = random.nextInt(9999) % (9999 - 1000 + 1) + 1000;// 获取4位随机数
        // The 14-digit timestamp followed by the four digits gives an 18-character ID.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(new java.util.Date(System.currentTimeMillis())) + randomNumber;
    }


    /**
     * 保存图片到APP（写入白底）
     *
     * @param bitmap
     */
    public String saveBitmapToAppFile(Bitmap bitmap, String createName) {

        try {

            // The mutable copy is painted fully white and the original is drawn over it, so
            // transparent pixels turn white rather than depending on how JPEG drops alpha.
            Bitmap bm = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(bm);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0f, 0f, null);


            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Encoded as JPEG at quality 100, whatever extension the file name gets below.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            InputStream is = new ByteArrayInputStream(outputStream.toByteArray());


            // The file goes into the app's private files directory, and an existing file of the
            // same name is overwritten.
            File newFile = new File(getFilesDir(), createName + ".png");
            //如果文件不存在，就创建
            if (!newFile.exists()) {
                File parentFile = new File(newFile.getParent());
                //判断父级目录是否存在，不存在就创建
                parentFile.mkdirs();
                newFile.createNewFile();
            }

            FileOutputStream out = new FileOutputStream(newFile);

            // The bytes pass through a second in-memory stream and then go to the file in one
            // write.
            byte[] buffer = new byte[10];
            int len = -1;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            //获取所有字节
            byte[] bytesAll = baos.toByteArray();
            out.write(bytesAll);

            //关闭流
            baos.close();
            is.close();
            //刷新输出流
            out.flush();
            out.close();

            // Returns the absolute path on success; any exception, including one from a null
            // bitmap, yields "".
            return newFile.getAbsolutePath();

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Callers treat this empty string as failure.
        return "";
    }

    /**
     * 保存图片到APP（不写入白底）
     *
     * @param bitmap
     */
    public String saveBitmapToAppFileWithoutWhiteBackground(Bitmap bitmap, String createName) {

        try {

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Like saveBitmapToAppFile, but the bitmap is compressed directly with no white fill
            // first.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            InputStream is = new ByteArrayInputStream(outputStream.toByteArray());


            File newFile = new File(getFilesDir(), createName + ".png");
            //如果文件不存在，就创建
            if (!newFile.exists()) {
                File parentFile = new File(newFile.getParent());
                //判断父级目录是否存在，不存在就创建
                parentFile.mkdirs();
                newFile.createNewFile();
            }

            FileOutputStream out = new FileOutputStream(newFile);

            byte[] buffer = new byte[10];
            int len = -1;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            //获取所有字节
            byte[] bytesAll = baos.toByteArray();
            out.write(bytesAll);

            //关闭流
            baos.close();
            is.close();
            //刷新输出流
            out.flush();
            out.close();

            // Same return rule: the absolute path, or "" after an exception.
            return newFile.getAbsolutePath();

        } catch (Exception e) {
            e.printStackTrace();
        }


        return "";
    }

    /**
     * 分享
     */
    private void share(String filePath) {

        // An empty path is what the save helpers return on failure.
        if(TextUtils.isEmpty(filePath)){
            ToastUtil.err("分享失败！");

        }else{

            Uri uri = Uri.fromFile(new File(filePath));
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                uri = FileProvider.getUriForFile(YYZxingCodeActivity.this,  getPackageName() + ".fileprovider",new File(filePath));
            }


            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent shareIntent = Intent.createChooser(intent, "分享到");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(shareIntent);

        }
    }




    /**
     * Returns true if the text holds at least one character in U+4E00..U+9FA5, the common CJK
     * unified ideographs; for example "abc中" gives count 1 and so true.
     */
    public boolean hasChinese(String content){

        String regEx="[\\u4e00-\\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher ms = p.matcher(content);
        int count = 0;
        while(ms.find()){
            count ++;
        }

        return count>0;
    }





    /**
     * 获取软件盘的状态
     *
     * @param activity
     * @return
     */
    public static boolean isSoftInputShow(Activity activity) {
        // peekDecorView returns null while the window has no decor yet, and that case counts as
        // hidden.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // 如果输入法是隐藏状态，就没必要再进行判断是否显示
            if (!im.isActive()) {
                return false;
            }

            View currentFocus = activity.getWindow().getCurrentFocus();
            // With an active input method, the result depends only on whether some view holds
            // focus.
            return currentFocus != null;
        }
        return false;
    }


    /**
     * 开启键盘
     *
     * @param context
     * @param editText
     */
    public static void openKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks for the keyboard on the edit text, then also toggles it with forced-show flags.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }


    /**
     * 关闭键盘
     */
    public static void closeKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard tied to the edit text's window; flag 0 adds no extra conditions.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


 }
