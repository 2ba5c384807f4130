/*
 * Decodes an image file downsampled by a power of two and re-encodes it as JPEG at falling quality
 * until it fits maxSizeKb or the quality reaches 10. It then writes the bytes to a new file beside
 * the source and returns that path; compress just forwards to compressImage.
 */
package com.galvino.hardhittercharge.utils.selectImage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 压缩图片：最长边缩到 1280 以内，再降低 JPEG 质量直到不超过 maxSizeKb，写到原图所在目录的新文件。
 */
public class ImageCompressor {

    private static final int MAX_SIDE = 1280;

    public static String compressImage(String path, int maxSizeKb) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The bounds-only decode gives the size. For a 4000x3000 image sampleSize goes 1, 2, 4,
        // since 4000/4 = 1000 ≤ 1280, so the image is decoded at a quarter of each side.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("无法解析图片: " + path);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps 90, 80 … 10. At 10 the loop stops even if the output is still too large,
        // so the size limit is not guaranteed.
        while (out.size() > maxSizeKb * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        // The millisecond timestamp in the name keeps repeated calls from overwriting each other's
        // output.
        File file = new File(new File(path).getParentFile(), "small_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        }
        return file.getAbsolutePath();
    }

    public static String compress(String path, int maxSizeKb) throws IOException {
        return compressImage(path, maxSizeKb);
    }
}
