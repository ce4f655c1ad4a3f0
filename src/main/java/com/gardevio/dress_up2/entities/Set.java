/*
 * A named outfit set groups clothing parts that share one atlas number and a colour palette. The
 * first call to SetVisible or SetActive loads the atlas and sets up every part; the setup flag
 * stops a second load, and Reset clears that flag along with visibility and the colour index. Base
 * parts are shown in the set's colour, which defaults to a copy of the first palette entry; other
 * parts are shown in white.
 */
package com.gardevio.dress_up2.entities;

import com.gardevio.dress_up2.Game;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;

public class Set
{
	public String name;
	public String category;
	public ArrayList<PartGeneral> parts;
	public Boolean setup;
	public int curr_color, atlas_num;
	public Color[] colors;
	public Color color;
	public Boolean visible;
	
	public Rectangle dim_set_frm;
	
	public Set(String name)
	{
		this.name = name;
		this.parts = new ArrayList<PartGeneral>(); 
		this.setup = false;
		this.curr_color = 0;
		this.visible = false;
	}
	
	/**
	 * This constructor leaves parts null, so a list must be assigned before Reset, SetVisible or
	 * SetActive loops over it.
	 */
	public Set(String name, String category)
	{
		this.name = name;
		this.category = category;
		this.setup = false;
		this.curr_color = 0;
		this.visible = false;
	}
	
	public Set(String name, ArrayList<PartGeneral> parts)
	{
		this.name = name;
		this.parts = parts;
		this.setup = false;
		this.curr_color = 0;
		this.visible = false;
	}
	
	public float scale = -1, x_offset = -1, y_offset = -1; 
	
	/**
	 * Only stores the palette index; the color used by SetVisible is left as it is.
	 */
	public void ChangeColor(int num)
	{		
		curr_color = num;
	}
	
	
	public void Reset()
	{
		curr_color = 0;
		visible = false;
		setup = false;
		
		dim_set_frm = null; 
		
		for(int i=0;i<parts.size();i++)
		{
			parts.get(i).Reset();
		}
	}
		
	public void SetVisible(Boolean visible)
	{
		this.visible = visible;
		
		// Parts are set up from the atlas only on the first show after construction or Reset;
		// later calls only change visibility.
		if(setup == false)
		{
			this.setup = true;
			
			TextureAtlas texat = Game.ASSETS.LoadAtlas(atlas_num);
			
			for(int i=0;i<parts.size();i++)
			{					
				parts.get(i).Setup(texat, false);					
			}
		}
		
		// A new white Color is created on each call, so parts never share one white instance.
		Color color_white = new Color(1,1,1,1);
		
		// colors needs at least one entry whenever color is still null; cpy gives a separate
		// Color, so changes to color leave the palette entry as it is.
		if(color == null)
			color = colors[0].cpy();
		
		for(int i=0;i<parts.size();i++)
		{		
			if(parts.get(i).base == true)
				parts.get(i).SetVisible(visible, color);
			
			else
				parts.get(i).SetVisible(visible, color_white);
		}
	}
	
	/**
	 * Uses the same base/white colour split as SetVisible but never sets up parts, so the set must
	 * already be set up.
	 */
	public void SetBasicPoseVisible(Boolean visible, Boolean parent_also, Boolean children_also)
	{
		Color color_white = new Color(1,1,1,1);
		
		if(color == null)
			color = colors[0].cpy();
		
		for(int i=0;i<parts.size();i++)
		{			
			if(parts.get(i).base == true)
				parts.get(i).SetBasicPoseVisible(visible, parent_also, children_also, color);
			
			else
				parts.get(i).SetBasicPoseVisible(visible, parent_also, children_also, color_white);
		}
	}
	
	/**
	 * Loads and sets up parts the same way SetVisible does, but leaves visibility unchanged.
	 */
	public void SetActive()
	{
		if(setup == false)
		{
			this.setup = true;
			
			TextureAtlas texat = Game.ASSETS.LoadAtlas(atlas_num);
						
			for(int i=0;i<parts.size();i++)
			{					
				parts.get(i).Setup(texat, false);
			}
			
		}
	}
}
