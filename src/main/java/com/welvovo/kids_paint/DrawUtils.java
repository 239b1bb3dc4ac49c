/*
 * Resizes bitmaps onto a target canvas with centred, uniform scaling, and extracts one 8-bit
 * channel from a packed color int.
 */
package com.welvovo.kids_paint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

public final class DrawUtils {

	public static void convertSizeClip(Bitmap src, Bitmap out) {
		Canvas canvas = new Canvas(out);
        RectF rectF = new RectF(0,0,src.getWidth(),src.getHeight());
        RectF rectF_out = new RectF(0,0,out.getWidth(),out.getHeight());
        Matrix matrix = new Matrix();
        matrix.setRectToRect(rectF_out, rectF, Matrix.ScaleToFit.CENTER);
        Matrix inverse = new Matrix();
        // Inverting the out-to-src fit makes src cover out and crops the overflow: src 200x100
        // into out 100x100 draws at scale 1, shifted left by 50.
        matrix.invert(inverse);
        Paint paint = new Paint(Paint.DITHER_FLAG);
        canvas.drawBitmap(src, inverse, paint);
	}
	
	public static void convertSizeFill(Bitmap src, Bitmap out) {
		Canvas canvas = new Canvas(out);
        RectF rectF = new RectF(0,0,src.getWidth(),src.getHeight());
        RectF rectF_out = new RectF(0,0,out.getWidth(),out.getHeight());
        Matrix matrix = new Matrix();
        // Mapping src straight to out fits it inside, and margins it does not cover are left
        // untouched.
        matrix.setRectToRect(rectF, rectF_out, Matrix.ScaleToFit.CENTER);
        Paint paint = new Paint(Paint.DITHER_FLAG);
        canvas.drawBitmap(src, matrix, paint);
	}
	
	public static int brightness(int color) {
        // Bits 16 to 23, which is the red byte of an ARGB int.
        return (color >> 16) & 0xff;
    }
}
