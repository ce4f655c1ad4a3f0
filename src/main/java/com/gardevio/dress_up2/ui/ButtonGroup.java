/*
 * Keeps a row of buttons in which the one last chosen stays toggled and is remembered in selected.
 * Pointer-down positions are passed straight to each button. On pointer-up, each button is asked
 * through Clicked() whether it was hit; if one was, it becomes the selection, the rest are
 * untoggled and the clicked flag is raised for that update. The range variants work on a half-open
 * slice [start, end) of the array. Drawing shifts the selected button by sel_offset on top of any
 * caller offset.
 */
package com.gardevio.dress_up2.ui;

import com.gardevio.dress_up2.tools.LOG;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class ButtonGroup{
		
	
	public Button btns[];
	public int selected;
	public Vector2 sel_offset;
	public Boolean clicked;
		
	
	public ButtonGroup(Button[] Btns){
		
		btns = Btns;
		selected = 0;
		// Btns must hold at least one button, or indexing slot 0 throws. Other buttons keep
		// whatever toggled value they already had.
		btns[selected].toggled = true;
		sel_offset = new Vector2(0,0);
		clicked = false;

	}
	
	/**
	 * num must be a valid index. Unlike a pointer release, this sets the selection without raising
	 * clicked.
	 */
	public void SetCurrButton(int num){
		
		btns[num].toggled = true;
		
		for (int i = 0; i < btns.length;i++){
			if (i != num){
				btns[i].toggled = false;
			}
		}
		
		selected = num;
		LOG.d("BTRN GROUND: sel: " + selected);
		
	}	
		
	
	public void UpdateUp(float delta,float x, float y){
		UpdateUpOffset(delta,x,y,0,0);
	}
	
	public void UpdateUpOffset(float delta,float x, float y, float x_offset, float y_offset){

			// Reset first so clicked only reports a release that hit a button in this call.
			clicked = false;
		
			int clicked_num = -1;
		
			for (int i = 0; i < btns.length;i++){
			

				btns[i].UpdateMouseUpOffset(x,y,x_offset,y_offset);
				
				// If several buttons report a click, the highest index wins. For example, with
				// hits on 1 and 3, both are toggled here, then button 1 is cleared below and
				// selected becomes 3.
				if (btns[i].Clicked()){
					clicked_num = i;
					btns[i].toggled = true;
				}
				
			}
						
			// With no hit, the selection and all toggles stay as they were.
			if (clicked_num != -1){
				
					clicked = true;
				
					for (int i = 0; i < btns.length;i++){
						if (i != clicked_num){
							btns[i].toggled = false;
						}
					}
					
					selected = clicked_num;
				      LOG.d("BTRN GROUND: sel: " + selected);

			}
		
	}
	
	
	public void UpdateDown(float delta,float x, float y){
		
		UpdateDownOffset(delta,x,y,0,0);
		
	}

	
	public void UpdateDownOffset(float delta,float x, float y, float x_offset, float y_offset){

		for (int i = 0; i < btns.length;i++){
			
			btns[i].UpdateMouseDownOffset(x,y,x_offset,y_offset);
			
		}
		
	}
	
	public void UpdateDownRangeOffset(float x, float y,int start, int end, float x_offset,float y_offset){
		
		// end is clamped to the array length, but start is not checked, so it must be between 0
		// and the length.
		if (end > btns.length){
			end = btns.length;
		}
		
		for (int i = start; i < end;i++){
			
			btns[i].UpdateMouseDownOffset(x,y,x_offset,y_offset);
			
		}
		
	}
	
	
	public void UpdateUpRangeOffset(float x, float y,int start, int end, float x_offset,float y_offset){
		
		if (end > btns.length){
			end = btns.length;
		}
		
		clicked = false;
	
		int clicked_num = -1;
	
		for (int i = start; i < end;i++){
		

			btns[i].UpdateMouseUpOffset(x, y, x_offset, y_offset);
			
			if (btns[i].Clicked()){
				clicked_num = i;
				btns[i].toggled = true;
			}
			
		}
					
		if (clicked_num != -1){
			
				clicked = true;
			
				// Untoggles across the whole array, not just the range, so only one button stays
				// toggled even when just a slice was updated.
				for (int i = 0; i < btns.length;i++){
					if (i != clicked_num){
						btns[i].toggled = false;
					}
				}
				
				selected = clicked_num;
			      LOG.d("BTRN GROUND: sel: " + selected);

		}			
		
	}
	
	
	public void Render(SpriteBatch batcher){

		RenderOffset(batcher,0,0);
		
	}
	
	
	public void RenderOffset(SpriteBatch batcher, float x_offset, float y_offset){

		RenderRangeOffset(batcher,0,btns.length,x_offset,y_offset);

	}
	
	
	public void RenderRange(SpriteBatch batcher, int start, int end){

		RenderRangeOffset(batcher,start,end,0,0);

	}
	
	
	public void RenderRangeOffset(SpriteBatch batcher,int start, int end, float x_offset, float y_offset){

		
		
		if (end > btns.length){
			end = btns.length;
		}
		
		for (int i = start; i < end;i++){
			
			// The selected button gets sel_offset added to the caller offset. With sel_offset
			// (0,5) and offset (10,0), it is drawn shifted by (10,5).
			if (i == selected){
				
				btns[i].RenderRegion(batcher,sel_offset.x + x_offset,sel_offset.y + y_offset);
				
			}
			else{
				
				btns[i].RenderRegion(batcher,x_offset,y_offset);
	
			}
			
		}
		
	}
	
	/**
	 * Tinted variant: draws each button's tex directly at its x, y, width and height instead of
	 * calling RenderRegion.
	 */
	public void RenderRangeOffset(SpriteBatch batcher,int start, int end, float x_offset, float y_offset, Color color){

		if (end > btns.length){
			end = btns.length;
		}
		
		batcher.setColor(color);
		
		for (int i = start; i < end;i++){
			
			if (i == selected){
				
				batcher.draw(btns[i].tex, btns[i].x + x_offset + sel_offset.x, btns[i].y + y_offset + sel_offset.y, btns[i].width, btns[i].height);
				
			}
			else{
				
				batcher.draw(btns[i].tex, btns[i].x + x_offset, btns[i].y + y_offset, btns[i].width, btns[i].height);

	
			}
			
		}
		
		// Resets the batch to opaque white so later draws are not tinted, whatever colour was set
		// before the call.
		batcher.setColor(1,1,1,1);

		
	}

}
