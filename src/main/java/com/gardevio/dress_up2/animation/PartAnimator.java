/*
 * Lets the tween engine read and write a PartOld's angle, the only tween type it supports;
 * getValues returns how many values it wrote, here one.
 */
package com.gardevio.dress_up2.animation;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tween accessor for PartOld. Type 4 tweens the part's angle, as AnimationOld uses it.
 */
public class PartAnimator implements TweenAccessor<PartOld> {

	public static final int ANGLE=4;

	@Override
	public int getValues(PartOld target, int type, float[] returnValues) {
		switch(type)
		{
			case ANGLE:
				returnValues[0]=target.angle;
				return 1;
			default:
				// Any other type fails the assertion when assertions are on and otherwise returns
				// -1.
				assert(false);
				return -1;
		}
	}

	@Override
	public void setValues(PartOld target, int type, float[] newValues) {
		switch(type)
		{
			case ANGLE:
				target.angle=newValues[0];
				return;
			default:
				assert(false);
		}
	}

}
