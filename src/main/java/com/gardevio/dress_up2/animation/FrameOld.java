/*
 * Groups a tree of PartOld objects for one frame and applies render, reset and default calls to
 * its top-level parts. GetAllParts flattens the whole tree, so matching by name can reach nested
 * parts too.
 */
package com.gardevio.dress_up2.animation;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class FrameOld {
	
	
	public PartOld[] parts;
	public float time_delay;
	public Boolean finished = false;
	
	public FrameOld(){
		this.time_delay = 0;
		this.finished = false;	
	}
	
	public FrameOld(float time_delay){
		this.time_delay = time_delay;
		this.finished = false;
	}
	
	public void Render(SpriteBatch batcher, float deltaTime){
		
		for(int i = 0; i < parts.length; i++){
			parts[i].Render(batcher, deltaTime);
		}
		
	}
	
	/**
	 * Resets only the top-level parts; nested parts are reached only if each part's Reset passes
	 * the call down.
	 */
	public void ResetFrame(){

		for(int i = 0; i < parts.length; ++i){
			parts[i].Reset();
		}
	}
	
	
	public void SetDefaults(){
		
		for(int i = 0; i < parts.length; ++i){
			parts[i].SetDefaults();
		}
	}
	

	/**
	 * Returns the tree in depth-first pre-order. For a top part A with children B and C, where B
	 * has child D, the order is A, B, D, C.
	 */
	public PartOld[] GetAllParts(){

		ArrayList<PartOld> all_parts = new ArrayList<PartOld>();

		for(int i = 0; i < this.parts.length; ++i){
			all_parts.add(this.parts[i]);
			
			GetParts(all_parts, this.parts[i]);
		}
		
		PartOld[] all_parts_arr = new PartOld[all_parts.size()];

		for(int i = 0; i < all_parts_arr.length; ++i){
			all_parts_arr[i] = all_parts.get(i);
		}
		
		return all_parts_arr;
	}
	
	/**
	 * Recurses through part.parts, which must not be null on any part in the tree.
	 */
	private void GetParts(ArrayList<PartOld> all_parts, PartOld part){
		for(int i = 0; i < part.parts.size(); ++i){
			all_parts.add(part.parts.get(i));
			
			GetParts(all_parts, part.parts.get(i));
		}
		
	}
	
}
