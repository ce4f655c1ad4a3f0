/*
 * Holds a keyframed animation built from animatable parts, grouped into named sets that can be
 * filtered by category. Playback state such as the current frame, repeat counters, reverse timing,
 * position and scale sits in public fields, and changing the frame passes it on to every part.
 * SetupNumFrames and SetFrame walk the parts list, so parts must be assigned before either is
 * called. GetBoundingBox measures the basic pose of a group of parts.
 */
package com.gardevio.dress_up2.animation;

import com.gardevio.dress_up2.entities.PartAnimatable;
import com.gardevio.dress_up2.entities.PartGeneral;
import com.gardevio.dress_up2.entities.Set;
import com.gardevio.dress_up2.tools.LOG;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;

public class Animation {

	/**
	 * Must be assigned before SetupNumFrames or SetFrame is called; no constructor fills it.
	 */
	public ArrayList<PartAnimatable> parts;
	public ArrayList<Set> sets;
	public ArrayList<Integer> frame_nums;
	public String name;
	public Boolean finished;
	
	/**
	 * Default rate; the constructor turns it into frame_delay, so 30 gives about 0.0333 per frame.
	 */
	float fps = 30;
	public Boolean flip_x = false;
	/**
	 * Starts at -1 unless the int constructor sets it.
	 */
	public int repeat = -1;
	public int repeat_count = 0;
	public int current_frame = 0;
	float frame_time = 0;
	float frame_delay;
	public Boolean reverse;
	
	public float x = 0;
	public float y = 0;
	public float x_scale;
	public float y_scale;
	
	public Boolean playing = true;
	public Boolean is_reversed = false;
	
	public float reverse_pause = 0;
	float reverse_timer = 0;
	
	Boolean is_setup = false;
	public ArrayList<PartGeneral> abs_back_part_gens, abs_front_part_gens, front_some_part_gens;
	
	public Rectangle bounding_box;
	
	/**
	 * Filled by SetCat; stays null until SetCat is first called.
	 */
	public ArrayList<Set> active_sets;
	
	public Animation(){
		this.frame_delay = 1/fps;
		this.reverse = false;
		this.x_scale = 1;
		this.y_scale = 1;
		this.sets = new ArrayList<Set>();
		this.abs_back_part_gens = new ArrayList<PartGeneral>();
		this.abs_front_part_gens = new ArrayList<PartGeneral>();
		this.front_some_part_gens = new ArrayList<PartGeneral>();
	}
	
	public Animation(int repeat){
		this();
		this.repeat = repeat;
		this.repeat_count = 0;
		this.playing = true;
		this.is_reversed = false;
		this.reverse_pause = 0;
		this.reverse_timer = 0;
	}

	
	/**
	 * Each part gets the last keyframe number plus one as its frame count, which assumes the list
	 * is ascending. For example [0, 5, 12] sets 13 frames per part. An empty list throws here.
	 */
	public void SetupNumFrames(ArrayList<Integer> frame_nums){
		this.frame_nums = frame_nums;
		for(int i = 0; i < this.parts.size(); ++i){
			this.parts.get(i).SetupNumFrames(frame_nums.get(frame_nums.size()-1)+1);
		}
	}
	
	/**
	 * Only restarts when paused: it clears repeat_count and jumps to frame 0. Calling it while
	 * already playing changes nothing.
	 */
	public void Play(){
		
		LOG.d("ANIMATION: SETTING TO PLAY");
		if(!this.playing){
			LOG.d("ANIMATION: SETTING TO PLAY");
			this.playing = true;
			this.repeat_count = 0;
			this.SetFrame(0);
		}
		
	}
	
	public void Stop(){
		this.playing = false;
	}
	
	/**
	 * Clears timers, counters and reverse state but keeps current_frame and the parts' frames as
	 * they are.
	 */
	public void Reset(){
		this.Stop();
		this.frame_time = 0;
		this.repeat_count = 0;
		
		this.is_reversed = false;
		this.reverse_pause =0;
		this.reverse_timer =0;
	}
	
	public void GoToAndStop(int frame){
		this.playing = false;
		this.SetFrame(frame);
	}
	
	/**
	 * Pushes the same frame index to every part with no range check, so each part's own SetFrame
	 * must accept it.
	 */
	public void SetFrame(int frame){
		this.current_frame = frame;
		for(int i = 0; i < parts.size(); ++i){
			this.parts.get(i).SetFrame(frame);
		}

	}

	/**
	 * Returns the first set whose name matches, or null if none matches.
	 */
	public Set GetSet(String name){
		Set set = null;
		
		for(int i = 0; i < this.sets.size(); ++i){
			if(this.sets.get(i).name.equals(name)){
				set = this.sets.get(i);
				break;
			}
		}
		
		return set;
	}
	
	/**
	 * Replaces active_sets with a new list rather than adding to it. A category with no matches
	 * leaves it empty, not null.
	 */
	public void SetCat(String name){
		this.active_sets = new ArrayList<Set>();
		
		for(int i = 0; i < this.sets.size(); ++i){
			if(this.sets.get(i).category.equals(name)){
				this.active_sets.add(this.sets.get(i));
				LOG.d("ANIMATION: ACTIVE SET ADDED: " + this.sets.get(i).name );
			}
		}
		
		LOG.d("ANIMATION: SET NEW CAT, sets: " + this.active_sets.size() + ", name: " + name);
	}
	
	/**
	 * Returns the axis-aligned box around the basic-pose corners of the given parts. For corners
	 * with x from 2 to 8 and y from 3 to 7 it returns Rectangle(2, 3, 6, 4). An empty list leaves
	 * the extremes at their start values, so width and height come out negative.
	 */
	public Rectangle GetBoundingBox(ArrayList<PartGeneral> parts_in_set){
		
		float x_lowest = Integer.MAX_VALUE;
		float y_lowest = Integer.MAX_VALUE;
		float x_highest = Integer.MIN_VALUE;
		float y_highest = Integer.MIN_VALUE;
		
		// Four corners are read at a stride of five floats, with x and y as the first two floats
		// of each group.
		int x1_i = 0;
		int y1_i = 1;
		int x2_i = 5;
		int y2_i = 6;
		int x3_i = 10;
		int y3_i = 11;
		int x4_i = 15;
		int y4_i = 16;
		
		for(int i = 0; i < parts_in_set.size(); ++i){
			
			
			PartGeneral part = parts_in_set.get(i);
			float[] v = part.vertices_basic_pose;
			
			if(v[x1_i] < x_lowest)
				x_lowest = v[x1_i];
			if(v[x2_i] < x_lowest)
				x_lowest = v[x2_i];
			if(v[x3_i] < x_lowest)
				x_lowest = v[x3_i];
			if(v[x4_i] < x_lowest)
				x_lowest = v[x4_i];
			
			if(v[y1_i] < y_lowest)
				y_lowest = v[y1_i];
			if(v[y2_i] < y_lowest)
				y_lowest = v[y2_i];
			if(v[y3_i] < y_lowest)
				y_lowest = v[y3_i];
			if(v[y4_i] < y_lowest)
				y_lowest = v[y4_i];
			
			if(v[x1_i] > x_highest)
				x_highest = v[x1_i];
			if(v[x2_i] > x_highest)
				x_highest = v[x2_i];
			if(v[x3_i] > x_highest)
				x_highest = v[x3_i];
			if(v[x4_i] > x_highest)
				x_highest = v[x4_i];
			
			if(v[y1_i] > y_highest)
				y_highest = v[y1_i];
			if(v[y2_i] > y_highest)
				y_highest = v[y2_i];
			if(v[y3_i] > y_highest)
				y_highest = v[y3_i];
			if(v[y4_i] > y_highest)
				y_highest = v[y4_i];
		}
			
		Rectangle bounding_box = new Rectangle(x_lowest, y_lowest, x_highest-x_lowest, y_highest-y_lowest);
		return bounding_box;
	}
}
