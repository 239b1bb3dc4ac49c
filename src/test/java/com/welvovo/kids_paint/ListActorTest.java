/*
 * Checks the sticker list's geometry with blank bitmaps: zoom steps and their limits, cropping at
 * the canvas edge, and z order after a drag. Stickers are added at a centre point, and each test
 * keeps the MyActor returned by add so it can read back the width, x, y and z that the list
 * changes.
 */
package com.welvovo.kids_paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListActorTest {

    private final ListActor stickers = new ListActor();

    /**
     * Adds a blank sticker centred on (x, y) and returns the list's last element, which is the one
     * just added.
     */
    private MyActor add(int width, int height, int x, int y) {
        stickers.AddToList(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888), x, y);
        return stickers.get(stickers.list_length - 1);
    }

    @Test
    public void zoomStopsAtItsStepsAndLeavesNonSquareStickers() {
        MyActor square = add(100, 100, 200, 200);
        for (int i = 0; i < 5; i++) {
            stickers.MyZoom(square.my_id, true);
        }
        assertEquals(195, square.width); // 100 / 0.8 three times, truncated each time
        assertEquals(200, square.x); // x, y are the centre, and a zoom keeps it
        for (int i = 0; i < 9; i++) {
            stickers.MyZoom(square.my_id, false);
        }
        assertEquals(32, square.width); // eight steps out, from step 4 to -4, the ninth refused
        assertEquals(200, square.x);
        assertEquals(200, square.y);

        MyActor wide = add(100, 50, 500, 500);
        stickers.MyZoom(wide.my_id, true);
        // The zoom call is expected to leave a sticker that is not square at its width of 100.
        assertEquals(100, wide.width);
    }

    @Test
    public void stickerPastTheCanvasEdgeIsCroppedToNothing() {
        MyActor right = add(100, 100, 200, 200);
        // Moved to x 500 on a 480-wide canvas, the sticker must lose all its width and pixels.
        // Moved to y 900 on an 800-high canvas, it must lose all its height.
        right.ProcessWhenGoOut(500, 700, 480, 800);
        assertEquals(0, right.width);
        assertEquals(0, right.pixel.length);
        MyActor below = add(100, 100, 200, 200);
        below.ProcessWhenGoOut(100, 900, 480, 800);
        assertEquals(0, below.height);
    }

    @Test
    public void draggedStickerComesOnTopOfThoseItMeets() {
        MyActor under = add(40, 40, 100, 100);
        MyActor moved = add(40, 40, 300, 300);
        // Both start at the same z. Only the first covers (100, 100).
        assertEquals(under.z, moved.z, 0f);
        assertEquals(under.my_id, stickers.GetFocusActor(100, 100));

        // Dragging to (105, 105) overlaps the other sticker and must raise the dragged one above
        // it. Its old place at (300, 300) is then left empty.
        assertTrue(stickers.Translate(moved.my_id, 105, 105));
        assertTrue(moved.z > under.z);
        assertEquals(moved.my_id, stickers.GetFocusActor(100, 100));
        assertEquals(-1, stickers.GetFocusActor(300, 300));
    }
}
