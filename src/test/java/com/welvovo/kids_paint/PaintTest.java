/*
 * Robolectric tests that drive PaintActivity and its PaintView with simulated touches and button
 * clicks, then read pixels of the view's painting bitmap. Native graphics mode makes those pixels
 * come from real drawing. Each test gets a fresh activity from open(), which also records the
 * view's centre and the outline scale that the helpers use. The @After step puts Config.shop back
 * to 1, so the shop switch in the link test does not leak into other tests.
 */
package com.welvovo.kids_paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.caldarel.englishforkid.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintTest {

    /**
     * Used to read the intents the activity starts and to look up drawable ids by name.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private PaintActivity paint;
    private PaintView view;
    private int cx, cy;
    /** Source pixels of a 96 px outline to canvas pixels. */
    private float scale;

    @Before
    public void open() {
        paint = Robolectric.buildActivity(PaintActivity.class).setup().visible().get();
        // Runs queued main-thread work so that the view is laid out before its size is read.
        shadowOf(Looper.getMainLooper()).idle();
        view = paint.findViewById(R.id.paint_view);
        cx = view.getWidth() / 2;
        cy = view.getHeight() / 2;
        // For example, a 480 by 800 view gives 480 / 96 = 5, so 35 outline pixels become 175
        // canvas pixels.
        scale = Math.min(view.getWidth(), view.getHeight()) / 96f;
    }

    @After
    public void googleShop() {
        Config.shop = 1;
    }

    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal and meta state is 0. Dispatching through the view
        // runs its own touch handling.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private int ring() {
        // Samples a point 35 outline pixels right of centre; the first test checks it is darker
        // than PaintView.LIGHT.
        return view.painting.getPixel(cx + Math.round(35 * scale), cy);
    }

    @Test
    public void tapFillsEnclosedAreaInChosenColourAndNextOpensCleanPicture() {
        assertEquals(view.getWidth(), view.painting.getWidth());
        assertEquals(Color.WHITE, view.painting.getPixel(cx, cy));
        int ring = ring();
        assertTrue(DrawUtils.brightness(ring) < PaintView.LIGHT);

        tap(cx, cy);
        assertEquals(PaintActivity.PALETTE[0], view.painting.getPixel(cx, cy));
        // A point 25 outline pixels out, inside the ring, is filled too, while the ring pixel
        // keeps its colour.
        assertEquals(PaintActivity.PALETTE[0], view.painting.getPixel(cx + Math.round(25 * scale), cy));
        assertEquals(ring, ring());
        assertEquals(Color.WHITE, view.painting.getPixel(1, 1));

        paint.findViewById(R.id.colorButton).performClick();
        assertEquals(PaintActivity.PALETTE[1],
                ((ColorDrawable) paint.findViewById(R.id.colorButton).getBackground()).getColor());
        tap(cx, cy);
        assertEquals(PaintActivity.PALETTE[1], view.painting.getPixel(cx, cy));
        // A tap in the corner fills the outside region up to the far corner. The centre keeps its
        // colour because the ring bounds both regions.
        tap(1, 1);
        assertEquals(PaintActivity.PALETTE[1], view.painting.getPixel(view.getWidth() - 1, view.getHeight() - 1));
        assertEquals(PaintActivity.PALETTE[1], view.painting.getPixel(cx, cy));

        paint.findViewById(R.id.nextButton).performClick();
        assertEquals(Color.WHITE, view.painting.getPixel(cx, cy));
        // The next outline puts a different pixel at the ring point.
        assertNotEquals(ring, ring());
        assertEquals(app.getResources().getIdentifier("outline002", "drawable", app.getPackageName()), view.pictureId);
    }

    @Test
    public void nextAfterTheLastPictureOpensTheFirst() {
        // Set to 177 so that Next has to wrap round to outline001.
        paint.pictureNumber = 177;
        paint.findViewById(R.id.nextButton).performClick();
        assertEquals(R.drawable.outline001, view.pictureId);
    }

    @Test
    public void stickersAreAddedDrawnDraggedZoomedAndDeleted() {
        paint.findViewById(R.id.stickerButton).performClick();
        MyActor first = view.stickers.get(0);
        int side = view.getWidth() / 4;
        assertEquals(side, first.width);

        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        int left = cx - side / 2, top = cy - side / 2;
        for (int x = 0; x < side; x++) {
            for (int y = 0; y < side; y++) {
                // The sticker's pixel array is indexed column by column, as x * side + y.
                assertEquals(first.pixel[x * side + y], shown.getPixel(left + x, top + y));
            }
        }

        touch(MotionEvent.ACTION_DOWN, cx, cy);
        assertEquals(first.my_id, view.focusId);
        // A touch on a sticker focuses it and paints nothing.
        assertEquals(Color.WHITE, view.painting.getPixel(cx, cy));
        touch(MotionEvent.ACTION_MOVE, cx + 10, cy + 20);
        // Dragging sets the sticker's x and y to the touch point.
        assertEquals(cx + 10, first.x);
        assertEquals(cy + 20, first.y);

        paint.findViewById(R.id.stickerButton).performClick();
        MyActor second = view.stickers.get(1);
        // The newer sticker has a higher z, so the touch at 130 selects it rather than the first.
        assertTrue(second.z > first.z);
        touch(MotionEvent.ACTION_DOWN, cx + 5, cy + 5);
        assertEquals(second.my_id, view.focusId);

        paint.findViewById(R.id.zoomInButton).performClick();
        // Zooming in divides the width by 0.8 and truncates, for example 120 to 150. Zooming out
        // multiplies by 0.8, giving 120 again.
        assertEquals((int) (side / 0.8f), second.width);
        assertEquals(second.width * second.height, second.pixel.length);
        paint.findViewById(R.id.zoomOutButton).performClick();
        assertEquals((int) ((int) (side / 0.8f) * 0.8f), second.width);

        paint.findViewById(R.id.deleteButton).performClick();
        assertEquals(1, view.stickers.list_length);
        assertEquals(first, view.stickers.get(0));

        // One click more than the limit still leaves the list at max_list_length.
        for (int i = 0; i < ListActor.max_list_length + 1; i++) {
            paint.findViewById(R.id.stickerButton).performClick();
        }
        assertEquals(ListActor.max_list_length, view.stickers.list_length);
    }

    @Test
    public void rateAndMoreOpenTheShopsLinks() {
        paint.findViewById(R.id.rateButton).performClick();
        // getNextStartedActivity takes the recorded intent off the queue, so each check sees the
        // intent from the click just before it.
        assertEquals(Config.google_app_url, shadowOf(app).getNextStartedActivity().getDataString());
        paint.findViewById(R.id.moreButton).performClick();
        assertEquals(Config.google_shop_url, shadowOf(app).getNextStartedActivity().getDataString());
        // Shop 2 switches both buttons to the Samsung links.
        Config.shop = 2;
        paint.findViewById(R.id.rateButton).performClick();
        assertEquals(Config.samsung_app_url, shadowOf(app).getNextStartedActivity().getDataString());
        paint.findViewById(R.id.moreButton).performClick();
        assertEquals(Config.samsung_shop_url, shadowOf(app).getNextStartedActivity().getDataString());
    }
}
