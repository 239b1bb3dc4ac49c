package com.caldarel.englishforkid;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class CommonFunction {

    /**
     * The argument order is height before width. The resource is decoded at full size before
     * scaling.
     */
    public static Drawable getResizedBitmapByResourceId(int id, float height,
                                                        float width) {
        Bitmap bm_temp = BitmapFactory.decodeResource(RuntimeConstant.getAppResources(), id);
        return CommonFunction.getResizedBitmapByBitmap(bm_temp, height, width);
    }

    public static Drawable getResizedBitmapByBitmap(Bitmap bm_temp,
                                                    Float height, Float width) {
        // A bitmap that did not decode, such as one from a resource id of 0, is replaced by the
        // no_image_available picture.
        if (bm_temp == null) {
            bm_temp = BitmapFactory.decodeResource(RuntimeConstant.getAppResources(), R.drawable.no_image_available);

        }
        Bitmap bm = null;

        int id_width = bm_temp.getWidth();
        int id_height = bm_temp.getHeight();
        // Each scale factor is target size over source size. For example, a 300x200 bitmap scaled
        // to width 150 and height 100 gives 0.5 for each.
        float scale_width = width / id_width;
        float scale_height = height / id_height;

        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scale_width, scale_height);

        // "RECREATE" THE NEW BITMAP
        Drawable resizedDrawable = null;
        try {
            bm = Bitmap.createBitmap(bm_temp, 0, 0, id_width, id_height,
                    matrix, false);
            resizedDrawable = new BitmapDrawable(RuntimeConstant.getAppResources(), bm);
        } catch (OutOfMemoryError e) {
            bm_temp.recycle();
            if (bm != null) {
                bm.recycle();
            }
        }
        // The source is recycled here, so callers must not draw the bitmap they passed in
        // afterwards. An identity scale returns the source itself, which is then kept.
        if (bm != bm_temp) {
            bm_temp.recycle();
        }
        matrix.reset();
        return resizedDrawable;
    }


}
