/*
 * Drives one particle through a loop: it waits a random delay, then draws itself each frame while
 * its angle and scale grow, fades out during the second half of its life, and then restarts. Setup
 * reads the current x and y as start and end points, stores the ranges, and calls Reset to pick
 * the first delay. Render both advances the timers and draws, so it must run once per frame. Life
 * always takes life_min, and life_max is only stored.
 */
package com.gardevio.dress_up2.entities;

import com.gardevio.dress_up2.tools.LOG;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Particle extends Sprite
{
	public Particle()
	{

	}
	
	public Particle(Rectangle rect)
	{
		super(rect);
	}
	
	public Particle(float x, float y, float width, float height)
	{
		super(x, y, width, height);
	}
	
	public Particle(float x, float y, TextureRegion tex)
	{		
		super(x, y, tex);
		
		// The texture constructor treats the given x and y as the centre: super sizes the
		// rectangle from the texture, and half of that size is then subtracted, so x=100 with
		// width 40 gives a left edge of 80.
		this.x = x-(this.width/2);
		this.y = y-(this.height/2);
	}
	
	
	
	
	public float x_start, y_start, speed_scale;
	public float angle_start, angle_end, angle;
	public float x_end, y_end;
	public float scale, alpha;	
	public float scale_start, scale_end;
	public float delay, delay_min, delay_max, delay_timer;
	public float life, life_min, life_max, life_timer;
	public float speed;
	
	public void Reset()
	{		
		
		angle = 0;		
		
		// A new random delay on every Reset staggers particles that share the same settings.
		delay = GetRandom(delay_min, delay_max);
				
		scale = scale_start;
		life = life_min;
		
		delay_timer = 0.0f;
		life_timer = 0.0f;
		
		alpha = 1.0f;
	}
	
	public void Setup(float scale_start, float scale_end, float delay_min, float delay_max, float life_min, float life_max, float speed)
	{		
		x_start = x_end = x;
		y_start = y_end = y; 
		
		angle_end = -1.0f;
		angle_start = -1.0f;
		
		this.scale_start = scale_start;
		this.scale_end = scale_end;
		
		this.delay_min = delay_min;
		this.delay_max = delay_max;
		
		this.life_min = life_min;
		this.life_max = life_max;
		
		this.speed = speed;
		
		speed_scale = speed;
		
		LOG.d("PARTICLE: setup with life min:" + life_min + ", max: " + life_max + ", life: " + life);
		
		Reset();
	}

	/**
	 * Accepts its bounds in either order and returns a value between the smaller and the larger;
	 * equal bounds return that value.
	 */
	public float GetRandom(float start, float end)
	{
		float num;

		if (end > start)
		{
			num = (float) (Math.random() * (end - start) + start);
		} else
		{
			num = (float) (Math.random() * (start - end) + end);
		}
		return num;
	}
	

	public void Render(SpriteBatch batcher, float deltaTime)
	{
		//Delay timer
		if(delay_timer > delay)
		{
			//Life timer
			if(life_timer < life)
			{
				// Fading starts once half the life has passed, losing speed*deltaTime/50 per
				// frame; with speed 50 and deltaTime 0.02, alpha drops 0.02 per frame and is then
				// clamped at 0.
				if(life_timer > life/2)
				{
					alpha -=(speed * deltaTime)/50.0f;
				}
				
				if(alpha < 0)
					alpha = 0.0f;
				
				batcher.setColor(1, 1, 1, alpha);
				
				// The origin at half the width and height makes rotation and scaling happen about
				// the particle's centre.
				batcher.draw(tex, x, y, width/2, height/2, width, height, scale, scale, angle);				
				
				// Restoring opaque white keeps the fade from tinting whatever the batch draws
				// next.
				batcher.setColor(1, 1, 1, 1);		
					
				angle += (speed * deltaTime)/2.0f;
				
				// A scale_start of -1 turns growth off, and the particle keeps that scale.
				if(scale_start != -1)
					scale += (speed_scale * deltaTime)/40.0f;
				life_timer += deltaTime;
			}
			
			else
			{
				// Reset sets delay_timer back to 0 and picks a new delay, so the particle waits
				// again before it reappears.
				Reset();
			}
			
		}
		
		else
			delay_timer += deltaTime;
		
	}
}
