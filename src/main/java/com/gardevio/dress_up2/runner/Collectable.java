/*
 * A game object that bobs up and down between MIN_Y and MAX_Y above its spawn height, starting at
 * a random height in that band and moving in a random direction.
 */
package com.gardevio.dress_up2.runner;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

public class Collectable extends GameObject
{
	public Collectable()
	{
	}
	
	public int points = 10;
	public Boolean collected;
	
	public Collectable(float x, float y, TextureRegion tex)
	{
		super(x, y, tex);
		
		Random rand = new Random();
		
		this.max_y = y+MAX_Y;
		this.min_y = y+MIN_Y;
		
		// The start height is random within the band: a spawn y of 0 gives a y from 100 up to 150.
		this.y+= ((rand.nextFloat() * (MAX_Y - MIN_Y)) + MIN_Y);
		
		this.dir = rand.nextBoolean();	
		
		collected = false;
	}
	
	float max_y, min_y;
	public static final int MAX_Y = 150; 
	public static final int MIN_Y = 100;
	
	public static final Boolean UP = true, DOWN = false;
	
	public Boolean dir;
	
	
	public float move_speed = 50.0f;
	
	@Override
	public void Update(float deltaTime)
	{
		if(dir == UP)
		{
			 y+=move_speed*deltaTime;
			 
			 // The direction flips only after a bound is crossed, so the object can overshoot by
			 // one frame's movement.
			 if(y > max_y)
				 dir = DOWN;
		}
		
		else
		{
			y-=move_speed*deltaTime;
			
			if(y < min_y)
				 dir = UP;
		}
	}
}
