/*
 * Moves the runner with a fixed order each frame: it first advances x at speed_x while running and
 * pushes back from any building wall it runs into, then applies gravity and lands on building
 * tops. A hit low on a wall changes the state to STOPPED, and after that x no longer advances.
 * Only the texture constructor creates vel and accel, so Update needs a player built with that
 * constructor. on_ground, hit_right and current_building report the collision results of the
 * latest Update.
 */
package com.gardevio.dress_up2.runner;

import com.gardevio.dress_up2.tools.LOG;
import com.gardevio.dress_up2.ui.GameScreenRunner;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class Player extends GameObject
{
	public Player()
	{		
	}
	
	public Player(float x, float y, float width, float height)
	{
		super(x, y, width, height);
	}
	
	
	
	public Player(float x, float y, TextureRegion tex)
	{
		super(x, y, tex);
		
		this.vel = new Vector2(0,0);
		this.accel = new Vector2(0,0);
		
		on_ground = false;
		jump_height_start = 0.0f;
		
		hit_right = false;
		
		current_building = 0;
		
		// The increment is a share of the 500-unit range between the minimum and maximum speed;
		// for example, a complexity_incr of 0.1 gives 50.
		speed_x_increment = (speed_x_max - speed_x_min) * GameScreenRunner.complexity_incr;
		
		state = RUNNING;
	}
	
	public Player(Rectangle rect)
	{
		super(rect);
	}
	
	//Player will either be (1) Running or (2) Stopped
	public static final int RUNNING = 0, STOPPED = 1;
	
	public int state;
	public Vector2 vel, accel;
	
	public Boolean on_ground;
	
	public float speed_x_min = 400.0f, speed_x_max = 900.0f, speed_x = 400.0f, speed_x_increment;
	public float jump_height_start, jump_height_max = 150.0f;
	
	public static float gravity = -80.0f;
	public static float jump_vel_amount = 45.0f;
	
	public Boolean hit_right;
	
	public int current_building;
	
	public void Update(float deltaTime, ArrayList<Building> buildings)
	{
		// Both flags are cleared at the start of each frame, so they only describe collisions
		// found in this update.
		on_ground = false;
		hit_right = false;
		
		Building building;
		
		if(state == RUNNING)
		{
			vel.x = speed_x;
			x+= vel.x*deltaTime;
		}
		
		else
		{
			vel.x = 0.0f;
		}
		
		
			
		//First update X, and check for possible collision
		for(int i=0;i<buildings.size();i++)
		{
			building = buildings.get(i);
			
			float building_ymax = building.y + building.height;
			float this_ymax = this.y + this.height;
						
			// Collides when the front edge is strictly inside the building's horizontal span and
			// the player's bottom is below the building's top, or its top is inside the building's
			// height.
			if((this.x+this.width > building.x) && (this.x+this.width < (building.x+building.width)) && (((this.y < (building_ymax)) || ((this_ymax > building.y) && (this_ymax < building_ymax)))))
			{
				//HARD CODE THIS FOR NOW, won't work if there are updates to the game. Fix later.
				if(this.y<(building.height - 30.000002f))
				{
					// The limit uses building.height alone, not building.y plus height; with a
					// height of 300, a y under about 270 stops the player, while a higher hit only
					// pushes it back.
					this.state = STOPPED;
				}
				
				// Moves the player so its right edge touches the wall, which stops it from passing
				// through.
				this.x=building.x-this.width;
								
				this.vel.x = 0.0f;
				this.hit_right = true;
				
				LOG.d("STATE CHANGED TO STOPPED!!!");
				
				// Adds extra downward speed while against the wall, pulling the player down its
				// face.
				this.vel.y += gravity*0.3f;
			}	
		}
		
		// accel.y builds up by gravity every frame until landing resets it, so falls speed up
		// faster than they would under constant gravity.
		accel.y += gravity;
		vel.y += accel.y*deltaTime;
		y += vel.y * deltaTime;
		
		//Then update Y, and check for intersection
		for(int i=0;i<buildings.size();i++)
		{
			building = buildings.get(i);
			float building_xmax = building.x + building.width;
			float this_xmax = this.x + this.width;
			
			// Lands when the bottom is below the roof, either edge is strictly inside the
			// building's span, and y is above 0.
			if((this.y<(building.y+building.height)) && (         ((this.x > building.x) && (this.x < building_xmax))         ||        ((this_xmax > building.x) && (this_xmax < building_xmax))       ) &&   this.y>0)
			{
		
				// Snapping to the roof and zeroing vel and accel stop the fall completely.
				this.y = building.y+building.height;
				
				this.vel.y = 0.0f;
				this.accel.y = 0.0f;
				
				on_ground = true;
				
				jump_height_start = 0;
				
				// The index is taken from the buildings list, so it is only meaningful for that
				// same list.
				current_building = i;
			
			}
		}
	}
	
}
