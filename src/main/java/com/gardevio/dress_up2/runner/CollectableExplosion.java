/*
 * A game object with a timer and a lifetime limit of 3 seconds; its constructors only pass their
 * arguments to GameObject.
 */
package com.gardevio.dress_up2.runner;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class CollectableExplosion extends GameObject
{
	public CollectableExplosion()
	{
	}
	
	public CollectableExplosion(float x, float y, float width, float height)
	{
		super(x, y, width, height);
	}
	
	public CollectableExplosion(float x, float y, TextureRegion tex)
	{
		super(x, y, tex);
	}
	
	public CollectableExplosion(Rectangle rect)
	{
		super(rect);
	}
	
	
	public float timer;
	/**
	 * Three seconds is the default limit; the timer starts at 0.
	 */
	public float max_time = 3.0f;

}
