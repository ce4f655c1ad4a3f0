/*
 * Groups a list of categories under one top-level name, along with a button and a button group;
 * cats starts empty and InitButton does nothing.
 */
package com.gardevio.dress_up2.entities;

import com.gardevio.dress_up2.ui.Button;
import com.gardevio.dress_up2.ui.ButtonGroup;

import java.util.ArrayList;

public class TopCat
{
	public ArrayList<Category> cats;
	public Button btn;
	public ButtonGroup btns2;
	
	public String name;
	
	public TopCat(String name)
	{
		this.name = name;
		this.cats = new ArrayList<Category>();
	}
	
	public void InitButton()
	{
	}
}
