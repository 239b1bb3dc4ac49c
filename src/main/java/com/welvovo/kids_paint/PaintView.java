package com.welvovo.kids_paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The colouring book's canvas: the picture fitted on white, the colours filled into it, and the
 * stickers of a ListActor drawn over it in z order.
 */
public class PaintView extends View {

    /** Pixels whose brightness is above this are fillable; darker ones are the picture's lines. */
    static final int LIGHT = 128;

    int pictureId;
    Bitmap picture;
    /** 1 where the picture is light enough to fill, 0 on its lines. */
    byte[] light;
    Bitmap painting;
    int color;
    ListActor stickers = new ListActor();
    int focusId = -1;
    /**
     * Each sticker's bitmap by its pixel array. MyActor replaces that array whenever its pixels
     * change (zoom), so a drag redraws from here and a replaced array's entry goes with it.
     */
    final Map<int[], Bitmap> stickerBitmaps = new WeakHashMap<>();

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens a picture on a clean canvas, once the view has its size. */
    public void setPicture(int resId) {
        pictureId = resId;
        if (getWidth() > 0 && getHeight() > 0) {
            picture = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.WHITE);
            DrawUtils.convertSizeFill(BitmapFactory.decodeResource(getResources(), resId), picture);
            painting = picture.copy(Bitmap.Config.ARGB_8888, true);
            int[] lines = new int[getWidth() * getHeight()];
            picture.getPixels(lines, 0, getWidth(), 0, 0, getWidth(), getHeight());
            light = new byte[lines.length];
            for (int i = 0; i < lines.length; i++) {
                light[i] = (byte) (DrawUtils.brightness(lines[i]) > LIGHT ? 1 : 0);
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setPicture(pictureId);
    }

    /** Fills the area under (x, y) that the picture's dark pixels enclose. */
    public void fill(int x, int y) {
        int width = painting.getWidth();
        int height = painting.getHeight();
        int[] pixels = new int[width * height];
        painting.getPixels(pixels, 0, width, 0, 0, width, height);
        // fillRaw clears the mask as it goes, so it gets a copy.
        FloodFill.fillRaw(x, y, width, height, light.clone(), pixels, color);
        painting.setPixels(pixels, 0, width, 0, 0, width, height);
        invalidate();
    }

    /** Adds the picture, cut square, as a sticker at the centre, while there is room. */
    public void addSticker() {
        if (picture == null || stickers.list_length >= ListActor.max_list_length) {
            return;
        }
        Bitmap square = Bitmap.createBitmap(getWidth() / 4, getWidth() / 4, Bitmap.Config.ARGB_8888);
        DrawUtils.convertSizeClip(picture, square);
        stickers.AddToList(square, getWidth() / 2, getHeight() / 2);
        focusId = stickers.get(stickers.list_length - 1).my_id;
        invalidate();
    }

    public void zoomSticker(boolean zoomIn) {
        if (focusId != -1) {
            stickers.MyZoom(focusId, zoomIn);
            invalidate();
        }
    }

    public void deleteSticker() {
        if (focusId != -1) {
            stickers.DeleteActor(focusId);
            focusId = -1;
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            focusId = stickers.GetFocusActor(x, y);
            if (focusId == -1) {
                fill(x, y);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && focusId != -1) {
            stickers.Translate(focusId, x, y);
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (painting == null) {
            return;
        }
        canvas.drawBitmap(painting, 0, 0, null);
        stickers.Sort(stickers.list, stickers.list_length);
        for (int i = 0; i < stickers.list_length; i++) {
            MyActor actor = stickers.get(i);
            Bitmap bitmap = stickerBitmaps.get(actor.pixel);
            if (bitmap == null) {
                // The actor's pixels are x-major; a bitmap wants rows.
                int[] rows = new int[actor.width * actor.height];
                for (int x = 0; x < actor.width; x++) {
                    for (int y = 0; y < actor.height; y++) {
                        rows[y * actor.width + x] = actor.pixel[x * actor.height + y];
                    }
                }
                bitmap = Bitmap.createBitmap(rows, actor.width, actor.height, Bitmap.Config.ARGB_8888);
                stickerBitmaps.put(actor.pixel, bitmap);
            }
            int[] pos = stickers.GetPositionDraw(actor.x, actor.y, actor.width, actor.height);
            canvas.drawBitmap(bitmap, pos[0], pos[1], null);
        }
    }
}
