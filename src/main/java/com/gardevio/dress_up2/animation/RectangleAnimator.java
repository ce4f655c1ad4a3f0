/*
 * Lets the Universal Tween Engine animate a libGDX Rectangle. The type constants choose which
 * fields are tweened. getValues copies those fields into the array and returns how many it wrote.
 * setValues writes the new values back in the same order.
 */
package com.gardevio.dress_up2.animation;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.math.Rectangle;

public class RectangleAnimator implements TweenAccessor<Rectangle>{

	/**
	 * The tween type passed to the engine; the combined types fix the slot order, such as y then
	 * height.
	 */
	public static final int POSITION_X=1;
	public static final int POSITION_Y=2;
	public static final int WIDTH=3;
	public static final int HEIGHT=4;
	public static final int Y_HEIGHT=5;
	/**
	 * Fills four slots in the order x, y, width, height.
	 */
	public static final int XY_WIDTH_HEIGHT=6;
	public static final int WIDTH_HEIGHT=7;

	@Override
	public int getValues(Rectangle r, int type, float[] returnValues) {
		
		switch(type)
		{
			case POSITION_X:
				returnValues[0]=r.x;
				return 1;
			case POSITION_Y:
				returnValues[0]=r.y;
				return 1;
			case WIDTH:
				returnValues[0]=r.width;
				return 1;
			case HEIGHT:
				returnValues[0]=r.height;
				return 1;
			case Y_HEIGHT:
				returnValues[0]=r.y;
				returnValues[1]=r.height;
				return 2;
			case XY_WIDTH_HEIGHT:
				returnValues[0]=r.x;
				returnValues[1]=r.y;
				returnValues[2]=r.width;
				returnValues[3]=r.height;
				return 4;
			case WIDTH_HEIGHT:
				returnValues[0]=r.width;
				returnValues[1]=r.height;
				return 2;
			// An unknown type returns -1, and the assert fails only when assertions are enabled.
			default:
				assert(false);
				return -1;
		}		
	}

	@Override
	public void setValues(Rectangle r, int type, float[] newValues) {
		switch(type)
		{
			case POSITION_X:
				r.x=newValues[0];
				return;
			case POSITION_Y:
				r.y=newValues[0];
				return;
			case WIDTH:
				r.width=newValues[0];
				return;
			case HEIGHT:
				r.height=newValues[0];
				return;
			case Y_HEIGHT:
				r.y=newValues[0];
				r.height=newValues[1];
				return;
			case XY_WIDTH_HEIGHT:
				r.x=newValues[0];
				r.y=newValues[1];
				r.width=newValues[2];
				r.height=newValues[3];
				return;
			case WIDTH_HEIGHT:
				r.width=newValues[0];
				r.height=newValues[1];
				return;
			default:
				assert(false);
		}
	}

}
