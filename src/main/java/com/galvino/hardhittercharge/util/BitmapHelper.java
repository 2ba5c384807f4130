/*
 * Loads a drawable resource and stretches it to a 25 dp by 25 dp bitmap, then wraps it as a Baidu
 * map descriptor. createScaledDescriptor decodes the resource, hands it to scaleBitmap to resize,
 * and passes the result to the descriptor factory.
 */
package com.galvino.hardhittercharge.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;

/**
 * BitmapDescriptor相关
 */
public class BitmapHelper {

    public static BitmapDescriptor createScaledDescriptor(Context context, int bitmapId){
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), bitmapId);
        // Both sides use the same 25 dp, so the source's aspect ratio is not kept and a non-square
        // image is stretched.
        Bitmap targetBitmap = scaleBitmap(bitmap, DensityUtils.dpToPx(context, 25.0F),DensityUtils.dpToPx(context, 25.0F));
        return BitmapDescriptorFactory.fromBitmap(targetBitmap);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int oldWidth = bitmap.getWidth();
        int oldHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Each axis gets its own ratio. For example, a 100x50 source with a 75x75 target gives
        // scales of 0.75 and 1.5.
        float scaleWidth = (float) newWidth / oldWidth;
        float sacleHeight = (float) newHeight / oldHeight;
        matrix.postScale(scaleWidth, sacleHeight);
        // The final true turns on bilinear filtering while the matrix resamples the pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix, true);
    }
}
