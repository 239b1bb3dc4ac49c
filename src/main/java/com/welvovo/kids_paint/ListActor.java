/*
 * Keeps up to 30 placed image actors in insertion order and layers them by a float z, where a
 * higher z is on top. Hit tests treat each actor's x,y as its centre. GetListSamePosition gathers
 * the hits; GetFocusActor, SetZ and AddToList sort them by z, read the topmost entry and clear the
 * count. New and moved actors get z 0.1 above the highest actor under their centre, or 0.1 when
 * nothing is there. Actors are addressed by my_id from a static counter, so ids are not reused
 * after deletion.
 */
package com.welvovo.kids_paint;

import android.graphics.Bitmap;

class ListActor {

	MyActor[] list = new MyActor[30];
	int list_length = 0;
	int list_same_pos_length = 0;
	static final int max_list_length = 30;
	ListActor listActor_instance = this;
	static int list_id;
	
	
	public ListActor() {
		
	}

	/**
	 * Bubble sort of the first max entries ascending by z, so the topmost actor ends at index
	 * max-1; slots beyond max, which may be null, are never read.
	 */
	public void Sort(MyActor[] a, int max) {

		for (int i = max - 1; i >= 0; i--) {
			for (int j = 0; j < i; j++) {
				if (a[j].z > a[j + 1].z) {
					MyActor temp = a[j + 1];
					a[j + 1] = a[j];
					a[j] = temp;
				}
			}
		}
	}

	public MyActor get(int index) {
		return list[index];
	}

	public void add(MyActor actor) {
		list[list_length] = actor;
		list[list_length].my_id = list_id;
		list_id++;
		list_length++;
	}

	public int[] GetPositionDraw(int pixel_x, int pixel_y, int width, int height) {

		int[] find_pos = new int[2];
		// Converts a centre to a top-left corner: centre (100,50) with size 40x20 gives (80,40).
		int pos_x = pixel_x - width / 2;
		int pos_y = pixel_y - height / 2;
		find_pos[0] = pos_x;
		find_pos[1] = pos_y;
		return find_pos;

	}

	/**
	 * Treats each actor's x,y as its centre and uses strict bounds. Every actor may be a hit. The
	 * hit count is left in list_same_pos_length, which callers reset.
	 */
	public MyActor[] GetListSamePosition(int pos_x, int pos_y) {
		MyActor[] list_same_pos = new MyActor[max_list_length];
		int length_list = 0;

		for (int i = 0; i < list_length; i++) {
			if (pos_x < list[i].GetPosX() + list[i].GetWidth() / 2
					&& pos_x > list[i].GetPosX() - list[i].GetWidth() / 2
					&& pos_y < list[i].GetPosY() + list[i].GetHeight() / 2
					&& pos_y > list[i].GetPosY() - list[i].GetHeight() / 2) {
				list_same_pos[length_list] = list[i];
				length_list++;

			}
		}

		list_same_pos_length = length_list;
		return list_same_pos;
	}

	public int GetFocusActor(int pos_x, int pos_y) {
		int id_focus = -1;
		MyActor[] list_same_pos = GetListSamePosition(pos_x, pos_y);
		Sort(list_same_pos, list_same_pos_length);
		if (list_same_pos_length > 0) {
			// After sorting, the last hit has the highest z, the actor on top.
			id_focus = list_same_pos[list_same_pos_length - 1].my_id;
			list_same_pos_length = 0;
			return id_focus;
		} else {
			return -1;
		}

	}

	public boolean Translate(int id_actor, int despos_x, int despos_y) {

		int index = -1;
		MyActor actor_move = null;
		
		for (int i = 0; i < list_length; i++) {
			if (list[i].my_id == id_actor) {
				actor_move = list[i];
				index = i;				
			}
		}
		
		if (actor_move == null)
			return false;

		list[index].SetPosX(despos_x);
		list[index].SetPosY(despos_y);
		// The moved actor is hit at its own centre whenever its half sizes are at least 1, so it
		// lands 0.1 above the highest z there, its own old z included.
		SetZ(list[index], despos_x, despos_y);

		return true;
	}
	
	/**
	 * Returns the last matching index, or -1 when no actor has that id.
	 */
	public int FindIndexByID(int id_actor) {
		/// find actor
		int index = -1;
		for (int i = 0; i < list_length; i++) {
			if (list[i].my_id == id_actor) {
				index = i;
			}
		}
		return index;
	}

	public void MyZoom(int id_actor, boolean is_zoomin) {

		int index = FindIndexByID(id_actor);
		MyActor actor_zoom = list[index];
		if (actor_zoom.root_width == actor_zoom.root_height) {
		
		// zoom steps are clamped to the range [-5, 4]
		if (is_zoomin) {
			actor_zoom.numchangeActor++;
			if (actor_zoom.numchangeActor >= 4) {
				actor_zoom.numchangeActor = 4;
			}
		} else {
			actor_zoom.numchangeActor--;
			if (actor_zoom.numchangeActor <= -5) {
				actor_zoom.numchangeActor = -5;
			}
		}

		if (actor_zoom.numchangeActor <= -5
				|| actor_zoom.numchangeActor >= 4) {
			return;
		}

		int[] pixel = new int[actor_zoom.root_width
				* actor_zoom.root_height];
		int index_pixel = 0;

		for (int x = 0; x < actor_zoom.root_width; x++) {
			for (int y = 0; y < actor_zoom.root_height; y++) {
				// For a square actor the swapped indices and the column-outer loop cancel out:
				// index x*n+y holds arrBitmap[y][x], the pixel at column y and row x, which
				// createBitmap places back at row x and column y.
				pixel[index_pixel] = actor_zoom.arrBitmap[y][x];
				index_pixel++;
			}
		}

		Bitmap mbitmap = Bitmap.createBitmap(pixel,actor_zoom.root_width, actor_zoom.root_height, Bitmap.Config.ARGB_8888);
				
		int newWidth = 0;
		int newHeight = 0;

		final float scale = 0.8f;
		// x and y are the actor's centre, so they stay as they are and the actor keeps its place.
		if (is_zoomin) {
			// Each step rescales the current size and truncates, so steps compound: 100 zoomed in
			// gives 125, then 156, while zooming out gives 80.
			newWidth = (int) (list[index].width / scale);
			newHeight = (int) (list[index].height / scale);
		} else {
			newWidth = (int) (list[index].width * scale);
			newHeight = (int) (list[index].height * scale);
		}
		
		Bitmap mbitmap_out = Bitmap.createScaledBitmap(mbitmap, newWidth,
				newHeight, true);
		
		list[index].width = newWidth;
		list[index].height = newHeight;
		
		list[index].root_height = list[index].height;
		list[index].root_width = list[index].width;
		
		 // The root sizes now equal the new size, so later zooms and crops start from this
		 // rescaled image instead of the original.
		 actor_zoom.arrBitmap = new int[list[index].root_width][list[index].root_height];
		
		for (int x = 0; x < actor_zoom.root_width; x++) {
			for (int y = 0; y < actor_zoom.root_height; y++) {
				actor_zoom.arrBitmap[x][y] = mbitmap_out.getPixel(x, y);
			}
		}
		
		list[index].pixel = new int[list[index].width * list[index].height];

		list[index].UpdatePixels(false, list[index].width, list[index].height);
		
	}
		
}

	public void DeleteActor(int id_actor) {
		int pos_index = FindIndexByID(id_actor);

		if (list_length > 0) {
			// Shifting later actors left keeps live entries dense and in their order.
			for (int i = pos_index; i < list_length - 1; i++) {
				list[i] = list[i + 1];
			}
			list[list_length - 1] = null;
			list_length--;
		}

	}

	public void SetZ(MyActor actor, int pos_x, int pos_y) {
		MyActor[] list_same_pos = GetListSamePosition(pos_x, pos_y);
		if (list_same_pos_length < 1) {
			actor.z = 0.1f;
		} else {
			Sort(list_same_pos, list_same_pos_length);
			actor.z = list_same_pos[list_same_pos_length - 1].z + 0.1f;
		}
		list_same_pos_length = 0;
	}

	public void AddToList(Bitmap bImage, int pixel_x, int pixel_y) {

		MyActor[] list_same_pos = GetListSamePosition(pixel_x, pixel_y);
		Sort(list_same_pos, list_same_pos_length);

		new MyActor(pixel_x, pixel_y, bImage);

		MyActor new_actor;
		if (list_same_pos_length > 0) {
			float z_max = list_same_pos[list_same_pos_length - 1].z + 0.1f;
			new_actor = new MyActor(pixel_x, pixel_y, bImage, z_max);
			list_same_pos_length = 0;

		} else {

			new_actor = new MyActor(pixel_x, pixel_y, bImage, 0.1f);

		}

		add(new_actor);

	}

}
