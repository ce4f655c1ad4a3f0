/*
 * Lets the Universal Tween Engine animate a Spine Bone's x, y, scaleX and scaleY. getValues fills
 * the array for the chosen type and returns the number of values, and setValues writes them back
 * in the same slot order.
 */
package com.gardevio.dress_up2.animation;

import aurelienribon.tweenengine.TweenAccessor;

import com.esotericsoftware.spine.Bone;

public class SpineBoneAnimator implements TweenAccessor<Bone> {

	public static final int POSITION_X=1;
	public static final int POSITION_Y=2;
	/**
	 * Despite the names, WIDTH and HEIGHT tween the bone's scaleX and scaleY, not a size.
	 */
	public static final int WIDTH=3;
	public static final int HEIGHT=4;
	public static final int Y_HEIGHT=5;
	public static final int XY_WIDTH_HEIGHT=6;

	@Override
	public int getValues(Bone target, int type, float[] returnValues) {
		
		switch(type)
		{
			case POSITION_X:
				returnValues[0]=target.x;
				return 1;
			case POSITION_Y:
				returnValues[0]=target.y;
				return 1;
			case WIDTH:
				returnValues[0]=target.scaleX;
				return 1;
			case HEIGHT:
				returnValues[0]=target.scaleY;
				return 1;
			case Y_HEIGHT:
				returnValues[0]=target.y;
				returnValues[1]=target.scaleY;
				return 2;
			// Fills four slots in the order x, y, scaleX, scaleY.
			case XY_WIDTH_HEIGHT:
				returnValues[0]=target.x;
				returnValues[1]=target.y;
				returnValues[2]=target.scaleX;
				returnValues[3]=target.scaleY;
				return 4;
			// An unknown type returns -1, and the assert fails only when assertions are enabled.
			default:
				assert(false);
				return -1;
		}		
	}

	@Override
	public void setValues(Bone target, int type, float[] newValues) {
		switch(type)
		{
			case POSITION_X:
				target.x=newValues[0];
				return;
			case POSITION_Y:
				target.y=newValues[0];
				return;
			case WIDTH:
				target.scaleX=newValues[0];
				return;
			case HEIGHT:
				target.scaleY=newValues[0];
				return;
			case Y_HEIGHT:
				target.y=newValues[0];
				target.scaleY=newValues[1];
				return;
			case XY_WIDTH_HEIGHT:
				target.x=newValues[0];
				target.y=newValues[1];
				target.scaleX=newValues[2];
				target.scaleY=newValues[3];
				return;
			default:
				assert(false);
		}
	}

}
