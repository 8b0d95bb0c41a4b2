// Stand-in (stubs/) for an outside library that no registry serves; see the README.
package com.brabevel.yychosesdk.SDK;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.brabevel.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stand-in for the picture chooser library: the user picks pictures in the system's picker, and
 * each is copied to a file in the app's cache, whose path the listener gets.
 */
public class YYChoseSDK {

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> photos, boolean isOriginalImg);

        void onCancel();
    }

    private final FragmentActivity mActivity;

    private YYChoseSDK(FragmentActivity activity) {
        mActivity = activity;
    }

    public static YYChoseSDK getInstance(Context context) {
        return new YYChoseSDK((FragmentActivity) context);
    }

    /**
     * The system's picker has no camera entry, so isShowCamera changes nothing here.
     */
    public void chosePic(boolean isShowCamera, int count, OnSelectListener listener) {
        PickFragment fragment = new PickFragment();
        fragment.mCount = count;
        fragment.mListener = listener;
        mActivity.getSupportFragmentManager().beginTransaction().add(fragment, "yy_chose").commitNow();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        fragment.startActivityForResult(intent, 1);
    }

    /**
     * Receives the picker's answer for the screen that asked.
     */
    public static class PickFragment extends Fragment {

        private int mCount;
        private OnSelectListener mListener;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            ArrayList<Photo> photos = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                int total = clip == null ? 1 : Math.min(clip.getItemCount(), mCount);
                for (int i = 0; i < total; i++) {
                    Uri uri = clip == null ? data.getData() : clip.getItemAt(i).getUri();
                    File file = new File(getContext().getCacheDir(),
                            "chose_" + System.currentTimeMillis() + "_" + i);
                    try (InputStream in = getContext().getContentResolver().openInputStream(uri);
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int len; (len = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, len);
                        }
                        photos.add(new Photo(file.getAbsolutePath()));
                    } catch (IOException | RuntimeException e) {
                        file.delete();
                    }
                }
            }
            if (photos.isEmpty()) {
                mListener.onCancel();
            } else {
                mListener.onResult(photos, true);
            }
        }
    }
}
