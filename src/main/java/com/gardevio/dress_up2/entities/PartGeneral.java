/*
 * Describes a part by its names, placement flags, optional parent, category and set names, and two
 * Spine slots: slot, and slot_basic for the basic pose. Each constructor stamps ID from the static
 * part_count and then increments it, so IDs rise from 0 in creation order across all instances.
 * Setup logs and records Game.ERROR_MESSAGE only on its first call, then marks the part set up.
 * SetColor and SetVisible act on slot only when it is non-null, and SetBasicPoseVisible likewise
 * on slot_basic.
 */
package com.gardevio.dress_up2.entities;

import com.gardevio.dress_up2.Game;
import com.gardevio.dress_up2.tools.LOG;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.Slot;

public class PartGeneral {
	
	public String image_name, name;
	public Boolean base, setup;
	public Boolean back_abs, back, front_abs;
	public PartGeneral parent;
	public String cat, set; // category and set it is in
	public Slot slot, slot_basic; // skeleton animation parts
	public float x_rel, y_rel;
	public float[] vertices, vertices_basic_pose;
	public String front_part_str;
	public int front_part, ID;
	public static int part_count;
	public PartAnimatable btn3_part;
	
	public PartGeneral(String name) {
		setup = false;
		back_abs = false;
		back = false;
		front_abs = false;
		front_part_str = null;
		front_part = -1;
		this.name = name;
		image_name = name;
		ID = part_count;
		part_count++;
		base = false;
	}
	
	public PartGeneral(String name, String image_name) {
		setup = false;
		back_abs = false;
		back = false;
		front_abs = false;
		front_part_str = null;
		front_part = -1;
		this.name = name;
		this.image_name = image_name;
		ID = part_count;
		part_count++;
		base = false;
	}
	
	/**
	 * Walks parent links until null and returns the last part reached, which is this part when it
	 * has no parent. A cycle of parents would loop forever.
	 */
	public PartGeneral GetTopParent() {
		PartGeneral temp_parent = this;
		PartGeneral top_parent = this;
		while(temp_parent != null) {
			top_parent = temp_parent;
			temp_parent = temp_parent.parent;
			
		}
		
		return top_parent;
	} // end GetTopParent
	
	public void Setup(TextureAtlas texat, Boolean recursive) {
		if(!setup) {
			LOG.d("PARTGENERAL: setting up part: " + this.name);
			Game.ERROR_MESSAGE = "PARTGENERAL: setting up part: " + this.name;
			
			setup = true;
		}
	}
	
	public void Reset() {
	}
	
	public void SetColor(Color color) {
		if(this.slot != null) {
			this.slot.setColor(color);
		}
	}
	
	public void SetVisible(Boolean visible, Color color) {
		if(this.slot != null) {
			this.slot.visible = visible;
			if(color != null) {
				this.slot.setColor(color);
			}
		}
	}
	
	public void SetBasicPoseVisible(Boolean visible, Boolean parent_also, Boolean children_also, Color color) {
		if(this.slot_basic != null) {
			this.slot_basic.visible = visible;
			this.slot_basic.setColor(color);
		}
	}
	
}
