/*
 * Static helpers carry one gallery pick across activity results. showPicker records whether
 * cropping is wanted and asks the listener for storage permission; the listener then calls
 * openGallery, and the activity forwards its onActivityResult to handleResult. A gallery result is
 * copied into the cache directory. If cropping was asked and a crop activity resolves, a second
 * request writes a 400x400 square to cropFile, and that file is delivered instead. needCrop and
 * cropFile are static, so all pick flows share them.
 */
package com.galvino.hardhittercharge.utils.selectImage;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.galvino.hardhittercharge.util.FileUriUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 从相册选图（crop 为 true 时再裁成正方形），选好的图片复制到缓存目录，以文件路径交给监听者。
 */
public class ImageSelector {

    public static final int REQUEST_GALLERY = 0x1A01;
    public static final int REQUEST_CROP = 0x1A02;

    /**
     * Set by showPicker and read when the gallery result arrives, in a later callback.
     */
    private static boolean needCrop;
    /**
     * The crop output file is assigned only in startCrop. It is checked on the crop result, where
     * a missing or empty file means nothing is delivered.
     */
    private static File cropFile;

    public interface ImagePickerListener {
        void onImageSelected(String path);

        /** key "store": 需要存储权限，授权后调用 openGallery */
        void requestPermission(String key);
    }

    public static void showPicker(Activity activity, boolean crop, ImagePickerListener listener) {
        needCrop = crop;
        // The gallery opens only when the listener, once storage is granted, calls openGallery.
        listener.requestPermission("store");
    }

    public static void select(Activity activity, boolean crop, ImagePickerListener listener) {
        showPicker(activity, crop, listener);
    }

    public static void showSelectDialog(Activity activity, boolean crop, ImagePickerListener listener) {
        showPicker(activity, crop, listener);
    }

    public static void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // handleResult matches REQUEST_GALLERY to tell this result apart from the crop result.
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * The activity is both the receiver of the results and the listener, so a finished pick goes
     * straight to its onImageSelected.
     */
    public static <T extends Activity & ImagePickerListener> void handleResult(T activity, int requestCode, int resultCode, Intent data) {
        // A cancelled pick or crop delivers nothing; after a cancelled crop, the copied gallery
        // file is not delivered either.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            File file;
            try {
                file = copyToCache(activity, data.getData());
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // When no crop activity resolves, control falls through and the uncropped cached copy
            // is delivered.
            if (needCrop && startCrop(activity, file)) {
                return;
            }
            activity.onImageSelected(file.getAbsolutePath());
        } else if (requestCode == REQUEST_CROP && cropFile != null && cropFile.length() > 0) {
            activity.onImageSelected(cropFile.getAbsolutePath());
        }
    }

    public static <T extends Activity & ImagePickerListener> void onActivityResult(T activity, int requestCode, int resultCode, Intent data) {
        handleResult(activity, requestCode, resultCode, data);
    }

    private static File copyToCache(Activity activity, Uri uri) throws IOException {
        // Copying into the app's cache turns a content URI into a real file path that later steps,
        // such as ImageCompressor, can read by path.
        File file = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("无法读取图片: " + uri);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } finally {
            // The input stream is outside the try-with-resources, so finally closes it even when
            // writing fails.
            in.close();
        }
        return file;
    }

    /** 没有能裁剪的应用时返回 false，直接使用原图 */
    private static boolean startCrop(Activity activity, File source) {
        cropFile = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        Uri output = FileUriUtil.getFileUri(cropFile);
        // Asks for a 1:1 crop scaled to 400x400 and written to cropFile through EXTRA_OUTPUT
        // rather than returned as data. The ClipData and the grant flags let the crop activity
        // read the source and write the output URI.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(FileUriUtil.getFileUri(source), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.setClipData(ClipData.newRawUri(null, output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // With no matching activity, startActivityForResult would throw ActivityNotFoundException,
        // so false is returned and the caller keeps the original image.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivityForResult(intent, REQUEST_CROP);
        return true;
    }
}
