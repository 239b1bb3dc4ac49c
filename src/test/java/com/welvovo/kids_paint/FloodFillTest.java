/*
 * Runs the flood fill on a 7 by 5 mask given as strings, and checks that it spreads only through
 * the light cells connected to the tapped cell. It also checks that a tap on a line cell changes
 * nothing.
 */
package com.welvovo.kids_paint;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class FloodFillTest {

    // 1 = light (fillable), 0 = a line. Column 2 is open at the bottom, column 5 is closed.
    private static final String[] AREA = {
            "1101101",
            "1101101",
            "1101101",
            "1111101",
            "1111101"};

    /**
     * Row-major like the pixels: index i is row i / 7 and column i % 7, so index 9 is row 1,
     * column 2.
     */
    private static byte[] mask() {
        byte[] mask = new byte[35];
        for (int i = 0; i < 35; i++) {
            mask[i] = (byte) (AREA[i / 7].charAt(i % 7) - '0');
        }
        return mask;
    }

    @Test
    public void fillsRoundALineButNotAcrossAClosedOne() {
        int[] pixels = new int[35];
        // The fill starts at x 3, y 0, goes down column 3, crosses under column 2's line through
        // the bottom rows and fills columns 0 to 4. Column 5 is a line on every row, so column 6
        // stays 0.
        FloodFill.fillRaw(3, 0, 7, 5, mask(), pixels, 9);
        int[] expected = new int[35];
        for (int i = 0; i < 35; i++) {
            expected[i] = AREA[i / 7].charAt(i % 7) == '1' && i % 7 < 5 ? 9 : 0;
        }
        assertArrayEquals(expected, pixels);
    }

    @Test
    public void tapOnALineFillsNothing() {
        int[] pixels = new int[35];
        // Cell (2, 1) is a line, so every pixel must stay 0.
        FloodFill.fillRaw(2, 1, 7, 5, mask(), pixels, 9);
        assertArrayEquals(new int[35], pixels);
    }
}
