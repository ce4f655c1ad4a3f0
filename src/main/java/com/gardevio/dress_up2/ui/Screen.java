/*
 * Abstract base for a game screen that keeps an integer state and a full-screen colour overlay.
 * Subclasses supply update, pause and resume. present draws the overlay only while fade_needed is
 * set. FadeOut, FadeIn and FadeOutIn set the colour, target alpha, speed and next state, and each
 * DrawFade call then moves the alpha toward the target and writes fade_new_state into state when
 * it arrives. SetOverlay keeps a fixed overlay up until RemoveOverlay.
 */
package com.gardevio.dress_up2.ui;

import com.gardevio.dress_up2.Game;
import com.gardevio.dress_up2.tools.LOG;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.ArrayList;

public abstract class Screen {
	
	Game game;
	public int state, fade_new_state;
	public Boolean fade_needed,fading_in,fading_out,AssetsLoaded,fade_in_after;
	public ShapeRenderer shape_renderer;
	public Color fade_color;
	public float fade_speed,final_alpha;
	/**
	 * Not created here; dispose frees each atlas in it when it is non-null.
	 */
	public ArrayList<TextureAtlas> atlases_loaded;
	
	public Screen(Game game){
		
		this.game = game;
		AssetsLoaded = false;
		fade_needed = false;
		fading_in = false;
		fading_out = false;
		shape_renderer = new ShapeRenderer();
		// Alpha units per second. With delta clamped to 0.02, the default of 5 moves alpha at most
		// 0.1 per frame.
		fade_speed = 5;
		final_alpha = 1f;
		fade_in_after = false;
		fade_color = new Color(0,0,0,1);

	}
	
	public abstract void update(float delta);
	
	public void present ( float delta ){
		
		if(fade_needed){
			DrawFade(delta);
		}
		
	}
	
	public abstract void pause();
	
	public abstract void resume();
	
	public void dispose(){
		
		shape_renderer.dispose();
		
		if (atlases_loaded != null){
			if (atlases_loaded.size() > 0){
				for (int i = 0;i < atlases_loaded.size();i++){
					atlases_loaded.get(i).dispose();
				}
			}
			
			atlases_loaded = null;				
		}
		

	}
		
	
	public void DrawFade(float delta){
		
		// Clamps delta so a long frame cannot jump the fade. For example, a 0.5 s frame counts as
		// 0.02, which at speed 5 is a 0.1 alpha step.
		if (delta > 0.02f){
			delta = 0.02f;
		}
	
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shape_renderer.begin(ShapeRenderer.ShapeType.Filled);      
	      shape_renderer.setColor(fade_color);
	      // Twice the screen size, starting half a screen before the origin, so it reaches half a
	      // screen past each edge of a screen placed at the origin.
	      shape_renderer.rect(-Game.SCREEN_WIDTH/2,-Game.SCREEN_HEIGHT/2,Game.SCREEN_WIDTH*2,Game.SCREEN_HEIGHT*2);
	      shape_renderer.end();
	      
	      
	      
	      if (fading_out == true){
	    	  
	    	  if ((fade_color.a + fade_speed*delta) < final_alpha){
	    		  fade_color.a += fade_speed*delta;

	    	  }
	    	  else{

	    		  fade_color.a = final_alpha;
	    		  
	    		   // For FadeOutIn: at full cover, switch state and turn around toward alpha 0.
	    		   // Because fading_in is now set, the block below runs in the same call and
	    		   // undoes this step. For example, at speed 5 with delta 0.02, alpha goes 1 to
	    		   // 1.1 and back to 1.0.
	    		   if (fade_in_after == true)
	    		    {
	    		    	
	    		    	// fade out finished: switch state and start fading back in
	    		    	fade_needed = true;
	    		    	state = fade_new_state;
	    		    	fading_out = false;
	    				fading_in = true;
	    				fade_color.a += fade_speed*delta;
	    				fade_in_after = false;
	    				final_alpha = 0f;
	    		    	
	    		    }
	    		    else
	    		    {
	    		    	LOG.d("SCREEEN: CHANGING STATE TO NEW STATE: " + fade_new_state);

	    		    	// For a plain fade out, fade_needed stays true, so the overlay keeps being
	    		    	// drawn at final_alpha until it is removed or replaced.
	    		    	state = fade_new_state;

	    		    	fading_out = false;
	    		    }
	    		   
	    	  }
	    	  
	      }
	      
	      

	      
	      if (fading_in == true){

	    	  if ((fade_color.a - fade_speed*delta) > final_alpha){
	    		  fade_color.a -= fade_speed*delta;

	    	  }
	    	  else{

	    		  fade_color.a = final_alpha;
	    		  
	    		  	// The fade in is finished, so the overlay stops being drawn from the next
	    		  	// present.
	    		  	fade_needed = false;

	    		    fading_in = false;
		    		
	    		    state = fade_new_state;

	    	
	    	  }
	      }

	}
	
	/**
	 * Neither fading flag is set, so DrawFade redraws this colour at a constant alpha every frame.
	 */
	public void SetOverlay(float r, float g, float b, float final_a){
		
		fade_color = new Color (r,g,b,final_a);
		final_alpha = final_a;

		fading_out = false;
		fading_in = false;
		fade_needed = true;
		
		Gdx.app.log("Fluffles", "fade out called");

	}
	
	public void RemoveOverlay(){

		fading_out = false;
		fading_in = false;
		fade_needed = false;

	}
	
	
	
	/**
	 * The state changes only once alpha climbs from start_a to final_a.
	 */
	public void FadeOut(float r, float g, float b, float start_a, float final_a, float speed, int new_state){
		
		fade_color = new Color (r,g,b,start_a);
		final_alpha = final_a;
		fade_speed = speed;
				
		fading_out = true;
		fade_needed = true;
		fade_new_state = new_state;
		
		Gdx.app.log("Fluffles", "fade out called");
		
	}
	
	public void FadeIn(float r, float g, float b, float start_a, float final_a, float speed,int new_state){

		Gdx.app.log("Fluffles", "fade in called with alpha = " + start_a);

		
		fade_color = new Color (r,g,b,start_a);
		final_alpha = final_a;
		fade_speed = speed;
		
		fading_out = false;
		fading_in = true;
		fade_needed = true;	
		fade_new_state = new_state;

	}
	
	/**
	 * final_a is the peak alpha of the fade out. The fade-in target of 0 is set inside DrawFade
	 * once that peak is reached.
	 */
	public void FadeOutIn(float r, float g, float b, float start_a, float final_a, float speed,int new_state){

		Gdx.app.log("Fluffles", "fade out/in called with new state = " + new_state);

		
		fade_color = new Color (r,g,b,start_a);
		final_alpha = final_a;
		fade_speed = speed;
		
		fading_out = true;
		fade_needed = true;	
		fade_new_state = new_state;
		fade_in_after = true;

	}
	

}
