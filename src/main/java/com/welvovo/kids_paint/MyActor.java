/*
 * Holds one placed image: its centre x,y, current and root sizes, z layer, a copy of the bitmap in
 * arrBitmap indexed [x][y], and a flattened pixel array. The four-argument constructor copies the
 * bitmap and builds pixel. The three-argument one records only position and sizes, leaving
 * arrBitmap, pixel and z unset. UpdatePixels regenerates pixel column by column whenever the
 * visible size changes.
 */
package com.welvovo.kids_paint;

import android.graphics.Bitmap;

class MyActor {
	int x;
	int y;
	int height;
	int width;
	int[] pixel;
	float z;
	int my_id;
	boolean go_out = false;
	boolean go_inv = false;
	boolean first_go_in = false;
	boolean go_y = false;
	int root_height;
	int root_width;
	int[][] arrBitmap;
	final int MAX_CHANGE = 5;
	final int MIN_CHANGE = -2;
	int numchangeActor = 0;

	public MyActor(int pos_x, int pos_y, Bitmap bImage) {

		x = pos_x;
		y = pos_y;
		root_height = bImage.getHeight();
		root_width = bImage.getWidth();
		width = root_width;
		height = root_height;

	}

	public MyActor(int pos_x, int pos_y, Bitmap bImage, float z_max) {
		x = pos_x;
		y = pos_y;
		root_height = bImage.getHeight();
		root_width = bImage.getWidth();
		width = root_width;
		height = root_height;

		arrBitmap = new int[width][height];
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				arrBitmap[x][y] = bImage.getPixel(x, y);
			}
		}

		UpdatePixels(false, root_width, root_height);

		z = z_max;

	}

	/**
	 * Crops width and height so the actor ends within gl_w x gl_h. Example: gl_w 480, pos_x 400
	 * and width 100 give width 80; at pos_x 480 or beyond, width is 0.
	 */
	public void ProcessWhenGoOut(int pos_x, int pos_y, int gl_w, int gl_h) {

		// An actor that fits but is already cropped below its root size still falls through,
		// rebuilding pixel at its current size and setting go_out; nothing here restores the root
		// size.
		if (pos_x + width <= gl_w && pos_y + height <= gl_h
				&& width >= root_width && height >= root_height) {
			return;
		}

		if (width + pos_x > gl_w) {
			width = gl_w > pos_x ? gl_w - pos_x : 0;
		}

		if (height + pos_y > gl_h) {
			height = gl_h > pos_y ? gl_h - pos_y : 0;
		}

		UpdatePixels(false, width, height);
		go_out = true;

	}

	/**
	 * Copies columns from min(root_width, width_pixel) and rows from min(gl_h, height_pixels) up
	 * to root_width and gl_h, so gl_h must not exceed root_height. Example: root_width 100,
	 * width_pixel 60, gl_h 50, height_pixels 30 give 40 x 20 = 800 pixels.
	 */
	public void SpecialUpdatePixels(int width_pixel, int height_pixels, int gl_h) {
		int drawpos = 0;
		int start_x = root_width < width_pixel ? root_width : width_pixel;
		int start_y = gl_h < height_pixels ? gl_h : height_pixels;
		int length_x = root_width;
		int length_y = gl_h;
		pixel = new int[(length_x - start_x) * (length_y - start_y)];
		for (int x = start_x; x < root_width; x++) {
			for (int y = start_y; y < length_y; y++) {
				pixel[drawpos] = GetPixelFromArray(arrBitmap, x, y);
				drawpos++;
			}
		}

	}

	public int GetPixelFromArray(int[][] arr, int x, int y) {
		return arr[x][y];
	}

	/**
	 * With is_all false, copies the top-left width_pixel x height_pixels block, so both must stay
	 * within the root size; with true, copies the bottom-right remainder from min(root, argument)
	 * to the root size, e.g. root 100x80 with 60,50 gives 40 columns of 30.
	 */
	public void UpdatePixels(boolean is_all, int width_pixel, int height_pixels) {
		int drawpos = 0;
		if (is_all == false) {
			int length_x = width_pixel;
			int length_y = height_pixels;
			pixel = new int[length_x * length_y];

			for (int x = 0; x < length_x; x++) {
				for (int y = 0; y < length_y; y++) {
					if (drawpos < pixel.length)
						pixel[drawpos++] = GetPixelFromArray(arrBitmap, x, y);
				}
			}
		}

		else {

			int start_x = root_width < width_pixel ? root_width : width_pixel;
			int start_y = root_height < height_pixels ? root_height
					: height_pixels;
			int length_x = root_width;
			int length_y = root_height;

			pixel = new int[(length_x - start_x) * (length_y - start_y)];

			for (int x = start_x; x < root_width; x++) {
				for (int y = start_y; y < root_height; y++) {
					if (drawpos < pixel.length)
						pixel[drawpos++] = GetPixelFromArray(arrBitmap, x, y);
				}
			}

		}

	}

	int GetPosX() {
		return x;
	}

	void SetPosX(int pos_x) {
		x = pos_x;
	}

	int GetPosY() {
		return y;
	}

	void SetPosY(int pos_y) {
		y = pos_y;
	}

	int GetHeight() {
		return height;
	}

	void SetHeight(int new_height) {
		height = new_height;
	}

	int GetWidth() {
		return width;
	}

	void SetWidth(int new_width) {
		width = new_width;
	}
}
