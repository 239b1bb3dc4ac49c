/*
 * Scanline flood fill from a seed, worked breadth-first through a queue of Pixel seeds. Each seed
 * that still matches is widened left and right into the longest matching run of its row, and that
 * run is filled at once. The rows directly above and below are then scanned, queuing one new seed
 * per contiguous matching stretch. fill works through the PixelMatcher and PixelSetter callbacks;
 * fillRaw works on arrays, where a non-zero byte in oldpixels marks a fillable pixel and filling
 * zeroes it.
 */
package com.welvovo.kids_paint;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

public class FloodFill {
	
	/**
	 * The matcher is probed one step past each run and at rows y-1 and y+1, so it must return
	 * false outside the image; set must also make the run stop matching, or the rows around it
	 * keep re-queuing it forever.
	 */
	public static void fill(int x, int y, PixelMatcher matcher, PixelSetter setter) {
        Queue<Pixel> q = new LinkedList<Pixel>();
        q.add(new Pixel(x, y));
        
        while (!q.isEmpty()) {
            Pixel n = q.remove();
            int x1 = n._x, x2 = n._x, y1 = n._y;

            if (matcher.match(x1, y1)) {
            	while (matcher.match(x1, y1)) x1--;
            	x1++;
            	while (matcher.match(x2, y1)) x2++;
            	
            	setter.set(x1, x2, y1);
            	
            	boolean spanAbove = false, spanBelow = false;
            	
            	// The span flags queue only the first pixel of each stretch: a neighbour row
            	// matching as 0110110 under a 7-pixel run queues offsets 1 and 4.
            	for (int i = x1; i < x2; i++) {
            		boolean match_above = matcher.match(i, y1 - 1);
            		if (match_above && !spanAbove) {
            			q.add(new Pixel(i, y1 - 1));
            		}
            		spanAbove = match_above;
            		
            		boolean match_below = matcher.match(i, y1 + 1);
            		if (match_below && !spanBelow) {
            			q.add(new Pixel(i, y1 + 1));
            		}
            		spanBelow = match_below;
            	}
            }
        }
	}
	
	public static void fillRaw(int x, int y, int width, int height, byte[] oldpixels, int[] pixels, int newPixel) {
        Queue<Pixel> q = new LinkedList<Pixel>();
        q.add(new Pixel(x, y));
        
        while (!q.isEmpty()) {
            Pixel n = q.remove();
            int x1 = n._x, x2 = n._x, y1 = n._y;

            int offset = x1 + (y1 * width);
            // One run can be seeded from both the row above and the row below, so seeds that are
            // already cleared are skipped here.
            if (offset >= oldpixels.length || offset < 0 || oldpixels[offset] == 0) continue;
            while (x1 >= 0) {
            	offset = x1 + (y1 * width);
            	if (oldpixels[offset] != 0) x1--;
            	else break;
            }
            x1++;
            
            while (x2 < width) {
            	offset = x2 + (y1 * width);
            	if (oldpixels[offset] != 0) x2++;
            	else break;
            }

            Arrays.fill(pixels, x1 + (y1 * width), x2 + (y1 * width), newPixel);
            // Zeroing the mask over [x1, x2) is what keeps this run from being queued again and
            // lets the loop end.
            Arrays.fill(oldpixels, x1 + (y1 * width), x2 + (y1 * width), (byte) 0);
            
        	boolean spanAbove = false, spanBelow = false;
    		int below = y1 + 1;
    		int above = y1 - 1;
    		
        	for (int i = x1; i < x2; i++) {
        		int match;
        		
        		if (y1 > 0) {
        			match = oldpixels[i + (above * width)] != 0 ? 1 : 0;
        			if (match == 1 && spanAbove == false) {
        				q.add(new Pixel(i, y1 - 1));
        			}
        			spanAbove = match == 1 ? true : false;
        		}
        		
        		if (y1 < (height - 1)) {
        			match = oldpixels[i + (below * width)] != 0 ? 1 : 0;
            		if (match == 1 && spanBelow == false) {
            			q.add(new Pixel(i, y1 + 1));
            		}
            		spanBelow = match == 1 ? true : false;
        		}
        	}
            
        }
	}
	
    private static class Pixel {
        public int _x, _y;

        public Pixel(int x, int y) {
            _x = x; _y = y;
        }
    }
    
    public static interface PixelMatcher {
    	boolean match(int x, int y);
    }
    
    public static interface PixelSetter {
    	void set(int x1, int x2, int y);
    }
}
