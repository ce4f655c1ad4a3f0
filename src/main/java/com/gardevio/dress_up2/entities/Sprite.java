/*
 * A rectangle that can carry a texture and a tint, draw itself at its own bounds, and turn a press
 * followed by a release into one click. UpdateMouseDown and UpdateMouseUp are meant to be called
 * as a pair, and Clicked reports the result once. The text and inside-rect methods do nothing
 * here, which leaves subclasses to override them.
 */
package com.gardevio.dress_up2.entities;

import com.gardevio.dress_up2.Game;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Sprite extends Rectangle
{
	public Color color;
	public TextureRegion tex;
	public Boolean down = false, clicked = false;
	
	public Sprite()
	{
		
	}
	
	public Sprite(Rectangle rect)
	{
		super(rect);
	}
	
	public Sprite(float x, float y, float width, float height)
	{
		super(x, y, width, height);
	}
	
	public Sprite(float x, float y, TextureRegion tex)
	{
		// The rectangle's size comes from the texture through Game's width and height helpers.
		super(x, y, Game.GetTexWidth(tex), Game.GetTexHeight(tex));
		this.tex = tex;
	}
	
	public void RenderText(SpriteBatch batcher, BitmapFont font)
	{
		
	}
	
	public void RenderText(SpriteBatch batcher, BitmapFont font, Vector2 offset)
	{
		
	}
	
	
	public void RenderRegionInsideRect(SpriteBatch batcher, Vector2 offset, Rectangle rect)
	{
		
	}
	
	public void RenderRegion(SpriteBatch batcher)
	{		
		if(color != null)
		{
			// The tint applies only to this draw; the batch is set back to opaque white afterwards
			// so later draws are untinted.
			batcher.setColor(this.color);
			
			if(tex != null)
			{
				batcher.draw(tex, x, y, width, height);
			}
			
			batcher.setColor(1, 1, 1, 1);
		}
		
		else
		{
			if(tex != null)
			{
				batcher.draw(tex, x, y, width, height);
			}
		}		
	}
	
	/**
	 * The offset versions draw at the position plus the offset and do not apply color.
	 */
	public void RenderRegion(SpriteBatch batcher, Vector2 offset)
	{
		if(tex != null)
		{
			batcher.draw(tex, x+offset.x, y+offset.y, width, height);
		}
	}
	
	public void RenderRegion(SpriteBatch batcher, float x_offset, float y_offset)
	{
		if(tex != null)
		{
			batcher.draw(tex, x+x_offset, y+y_offset, width, height);
		}
	}
	
	
	public void UpdateMouseDown(float x, float y)
	{
		if(this.contains(x, y))
			this.down = true;		
	}
	
	/**
	 * A click counts only when the release lands inside after a press that also landed inside;
	 * down is cleared on every release, so the next click needs a new press.
	 */
	public void UpdateMouseUp(float x, float y)
	{
		if(this.contains(x, y) && this.down)
		{
			this.clicked = true;
		}
		
		this.down = false;
	}
	
	
	
	/**
	 * Reading the click clears it, so each click is reported once.
	 */
	public Boolean Clicked()
	{		
		Boolean answer = this.clicked;
		this.clicked = false;
		return answer;
	}
	
	
	

	//Checks if this collider is within the height of "rect" 
	public Boolean InsideHeight(Rectangle rect, float offset)
	{
		Boolean ans = true;
				
		// For example, with this.y=10, height 20 and rect y=0, height 5, and an offset of 0, 10 is
		// above 5, so the result is false.
		if(this.y+offset > rect.y+rect.height)
			ans = false;
		
		else if(this.y+this.height+offset < rect.y)
			ans = false;

		return ans;
	}
	
	public Rectangle InsideHeightRect(Rectangle rect, float offset)
	{
		// Builds a new rectangle at the origin sized to the texture region; tex must not be null.
		return (new Rectangle(0, 0, tex.getRegionWidth(), tex.getRegionHeight()));
	}
	
	
	public Rectangle GetRectangle()
	{
		// Returns this object, not a copy, so changing the result moves or resizes the sprite.
		return this;
	}
}
