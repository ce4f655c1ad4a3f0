/*
 * Gives runner objects Sprite's constructors and a per-frame Update hook that does nothing, so
 * objects that never move need no override.
 */
package com.gardevio.dress_up2.runner;

import com.gardevio.dress_up2.entities.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * Base of the runner's moving objects. Update does nothing here; subclasses that move override it.
 */
public class GameObject extends Sprite
{
	public GameObject()
	{
	}
	
	public GameObject(float x, float y, float width, float height)
	{
		super(x, y, width, height);
	}
	
	public GameObject(float x, float y, TextureRegion tex)
	{
		super(x, y, tex);
	}
	
	public GameObject(Rectangle rect)
	{
		super(rect);
	}
	
	public void Update(float deltaTime)
	{
	}
}
