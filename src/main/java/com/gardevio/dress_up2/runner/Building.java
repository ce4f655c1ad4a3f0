package com.gardevio.dress_up2.runner;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class Building extends Rectangle
{
	//Note: This class should be initalized with width/height in # of segments, not the actual width/height
	public static final int SEGMENT_W = 100;
	public static final int SEGMENT_H = 100;
	
	//Window position coordinates
	public static float window_x = 0.0f, window_y = 0.0f;
	
	public static final int TILE_NEW_SCALE = 2; 
		
	public static final int MIN_SEGS_W = 5;
	public static final int MAX_SEGS_W = 12;
	
	public static final int MIN_SEGS_H = 2;
	public static final int MAX_SEGS_H = 10;

	//These are for tall->small
	public static final int MIN_Y_DIFF_TALL_TO_SMALL = 0;
	public static final int MAX_Y_DIFF_TALL_TO_SMALL = 2;
		
	public static final int MIN_SPACING_TALL_TO_SMALL = 2;
	public static final int MAX_SPACING_TALL_TO_SMALL = 4;
	
	//These are for small->tall
	public static final int MIN_Y_DIFF_SMALL_TO_TALL = 0;
	public static final int MAX_Y_DIFF_SMALL_TO_TALL = 1;
	
	public static final int MIN_SPACING_SMALL_TO_TALL = 2;
	public static final int MAX_SPACING_SMALL_TO_TALL = 2;	
	
	/**
	 * This field hides Rectangle.x. The constructor sets both, and code reading x through a
	 * Building reference gets this field.
	 */
	public float x;
	public int width_segs, height_segs;
	public Color color;
	public ArrayList<Vector2> windows;
	
	/**
	 * Sizes are given in segments: 5 by 3 segments gives 500 by 300 units.
	 */
	public Building(float x, float y, int width_segs, int height_segs)
	{
		super(x, y, width_segs*SEGMENT_W, height_segs*SEGMENT_H);
		this.x = x;
		
		this.width_segs = width_segs;
		this.height_segs = height_segs;
	}
}
