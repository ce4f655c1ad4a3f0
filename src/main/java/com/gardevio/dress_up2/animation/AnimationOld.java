/*
 * Plays an array of frames built from part trees, using a TweenManager to move parts toward the
 * next frame. SetFrame resets the chosen frame and starts tweens toward the one after it. Render
 * advances those tweens by deltaTime before drawing the current frame.
 */
package com.gardevio.dress_up2.animation;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Expo;

import com.gardevio.dress_up2.tools.LOG;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class AnimationOld {

	public FrameOld[] frames;
	public Boolean repeat = false;
	public int current_frame = 0;
	TweenManager manager;
	
	public AnimationOld(){
		this.manager = new TweenManager();
		// Registers PartAnimator for PartOld with the global Tween registry on every construction.
		Tween.registerAccessor(PartOld.class, new PartAnimator());
		
	}
	
	public AnimationOld(Boolean repeat){
		this();
		this.repeat = repeat;
		this.current_frame = 0;
	}
	
	
	public void SetFrame(int frame){
		
		LOG.d("Setting frame " + frame);
		
		this.current_frame = frame;

		// No bounds check: frame must index frames, and frames must be assigned.
		frames[this.current_frame].ResetFrame();
		
		this.StartTween();
		
	}
	
	public void StartTween(){
		
		// The last frame has no successor, so it starts no tweens.
		if(this.current_frame+1 < this.frames.length){
			
			
			PartOld[] all_parts =  frames[this.current_frame].GetAllParts();
			PartOld[] all_new_parts = frames[this.current_frame+1].GetAllParts();
			
			
			
			for(int i = 0; i < all_parts.length; ++i){
				// Parts are matched by name across both flattened trees, so duplicate names pair
				// every copy with every other copy.
				for(int j = 0; j < all_new_parts.length; ++j){
					//only start for parts that match
					if(all_parts[i].name.equals(all_new_parts[j].name)){
						
						if(all_parts[i].x != all_new_parts[j].x){
							LOG.d("Adding tween x for part: " + all_parts[i].name);
				
						}
						if(all_parts[i].y != all_new_parts[j].y){
							LOG.d("Adding tween y for part: " + all_parts[i].name);
						}
						if(all_parts[i].angle != all_new_parts[j].angle){
							LOG.d("Adding tween angle for part: " + all_parts[i].name);
							
							// Only an angle change starts a tween: one time unit toward the next
							// frame's angle, repeating back and forth without end (-1) with a
							// delay of 1 between swings.
							Tween.to(all_parts[i], PartAnimator.ANGLE, 1).target(all_new_parts[j].angle).repeatYoyo(-1, 1).ease(Expo.INOUT).start(this.manager);
							
							LOG.d("manager size: " + manager.size());
						}
					}
				}
			}
				
		}
	}
	
	public void Render(SpriteBatch batcher, float deltaTime){
		
		// Updating the tweens first means the parts are drawn with this step's values.
		manager.update(deltaTime);
		frames[this.current_frame].Render( batcher, deltaTime);
		
	}
	
	public void SetDefaults(){
		for(int i = 0; i < frames.length; ++i){
			frames[i].SetDefaults();
		}
	}
}
