package com.gardevio.dress_up2.entities;

import com.gardevio.dress_up2.animation.Animation;
import com.gardevio.dress_up2.tools.LOG;
import com.gardevio.dress_up2.ui.Button;
import com.gardevio.dress_up2.ui.ButtonGroup;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

/**
 * A clothing category: its sets are shown a page of max_active at a time, with offset as the
 * current page and num_pages as the page count.
 */
public class Category {
	public String name;
	public ArrayList<Set> sets;
	public ButtonGroup btn3s;
	public Button btn; // category button on side menu
	public Boolean multiple;
	public Boolean deactivate; // can turn off only set
	public int visible_set; // which of the sets are visible
	/**
	 * Static and not final, so changing it changes paging for every category at once.
	 */
	public static int max_active = 6; // maximum number of btns and sets per category
	public int offset; // how scrolled down the category is
	public int num_pages; // how many pages for category (for scrolling)
	/**
	 * -1 means the page width has not been measured yet; Scroll and ResetScroll measure it on
	 * first use.
	 */
	public float page_x_offset = -1; // how much to shift btns and sets over on right
	
	// indices of the corner coordinates in a 20 float vertex array
	public static final int x1_i = 0;
	public static final int x2_i = 5;
	public static final int x3_i = 10;
	public static final int x4_i = 15;
	public static final int y1_i = 1;
	public static final int y2_i = 6;
	public static final int y3_i = 11;
	public static final int y4_i = 16;
	public static final int[] corners_x = {x1_i, x2_i, x3_i, x4_i};
	public static final int[] corners_y = {y1_i, y2_i, y3_i, y4_i};
		
	/**
	 * multiple and deactivate are left null here. SelectSet unboxes both, so they must be assigned
	 * before it is called or it throws a NullPointerException.
	 */
	public Category(String name) {
		this.name = name;
		sets = new ArrayList<Set>();
		visible_set = -1;
		offset = 0;
	}
	
	public Category(String name, ArrayList<Set> sets) {
		this.name = name;
		this.sets = sets;
		visible_set = -1;
		offset = 0;
	}
	
	public Set AddSet(Set set) {
		sets.add(set);
		return set;
	}
	
	public void ResetSets() {
		visible_set = -1;
		offset = 0;
		for(int i=0; i<sets.size(); i++) {
			sets.get(i).Reset();
		}	
	}
	
	/**
	 * set_num must be a valid index into sets. Without multiple, every other set is hidden first,
	 * so at most one stays visible.
	 */
	public void SelectSet(int set_num) {
		// if not multiple, then deactivate rest
		if(!this.multiple) {
			for(int i=0; i<sets.size(); i++) { // deactivate others that may have been active
				if(i != set_num) {
					sets.get(i).SetVisible(false);
				}
			}
		}
		
		LOG.d("CATEGORY: changing active set to: " + sets.get(set_num).name + ", num: " + set_num);
		if(!this.deactivate) { // not allowing deactivation
			sets.get(set_num).SetVisible(true);
			visible_set = set_num;
		}
		else {
			LOG.d("alllowing deactivation!!, sets.get(set_num).visible: " + sets.get(set_num).visible);
			if(sets.get(set_num).visible) { // selected visible set, so deactivate
				sets.get(set_num).SetVisible(false);
				visible_set = -1;
				
				// With multiple, visible_set falls back to the highest-index set still visible, or
				// stays -1 if none is.
				if(this.multiple) {
					for(int i=0; i<sets.size(); i++) {
						if(sets.get(i).visible) {
							visible_set = i;
						}
					}
				}
			}
			else { // select set
				sets.get(set_num).SetVisible(true);
				visible_set = set_num;
			}
			
		}
	}
	
	public void SetActive() {
		// Sets up the sets of the current page: offset 1 with 6 per page gives sets 6 to 11.
		// num_pages is only computed here, so Scroll refuses every move until this has run. Rounds
		// up: 13 sets at 6 per page gives 3 pages, and no sets gives 0.
		for(int i=offset*max_active; i<max_active*(offset+1) && i<sets.size(); i++) {
			sets.get(i).SetActive();		
		} // end for set
		num_pages = (int) Math.ceil((float)sets.size()/max_active);
	} // end SetActive()
	
	public void RenderButtons(SpriteBatch batcher) {
		// Range covers the page plus two more buttons: offset 1 with 6 per page renders 6 to 14.
		btn3s.RenderRange(batcher, offset*max_active, (offset+1)*max_active + 2);
	}
	
	public void RenderButtonsOffset(SpriteBatch batcher, float x_offset, float y_offset) {
		btn3s.RenderRangeOffset(batcher, offset*max_active, (offset+1)*max_active + 2, x_offset, y_offset);
	}
	public void RenderButtonsOffset(SpriteBatch batcher, float x_offset, float y_offset, Color color) {
		btn3s.RenderRangeOffset(batcher, offset*max_active, (offset+1)*max_active + 2, x_offset, y_offset, color);
	}
	
	public void RenderSets(SpriteBatch batcher, Animation anim_basic_pose, float x_offset, float y_offset) {
		// find which set will be highest up in drawing order
		Set set;
		PartGeneral part;
		// Last set index on the current page, clamped to the list: offset 1 with 8 sets gives 11,
		// clamped to 7.
		int max_set = max_active * (offset+1) - 1; // the set on the top of stack to be drawn on bottom
		if(max_set > sets.size() - 1) {
			max_set = sets.size() - 1;
		}
		
		// report sets that are not set up
		for(int i=0; i<sets.size(); i++) {
			set = sets.get(i);
			if(set.dim_set_frm == null) {
				LOG.d("CATEGORY: set not setup, but trying to render: " + set.name);
			}
		}
		
		// Walks from the page's last set down to its first, and each set's parts from last to
		// first, so lower indexes are drawn later.
		for(int i=max_set; i>(offset*max_active) - 1; i--) {
			set = sets.get(i);
			if(set.dim_set_frm != null) { // already set up
				for(int j=sets.get(i).parts.size()-1; j>-1; j--) {
					part = sets.get(i).parts.get(j);
					RenderParts(batcher, part, x_offset, y_offset);
				} // end for sets.get(i).parts.size()
			} // end if setup
        } // end for max_set
   	} // end RenderSets() 
	
	/**
	 * Every shift applied to vertices_basic_pose is undone below, so the array keeps its values;
	 * the two blocks must stay paired. Between them the quad is drawn with the texture of the
	 * basic pose slot's region. The batch colour is reset to opaque white afterwards.
	 */
	public void RenderParts(SpriteBatch batcher, PartGeneral part, float x_offset, float y_offset) {
		if(part.vertices_basic_pose != null) {
			for(int i=0; i<corners_x.length; i++) {
        		// Shift is offset*page_x_offset - x_offset, matching how far the page's buttons
        		// were moved.
        		part.vertices_basic_pose[corners_x[i]] -= (offset*page_x_offset - x_offset);
        	}
			if(y_offset != 0) {
				for(int i=0; i<corners_y.length; i++) {
					part.vertices_basic_pose[corners_y[i]] += (y_offset);
				}
			}
			batcher.draw(part.slot_basic.getAttachment().getTexture(), part.vertices_basic_pose, 0, 20);
			
			// move back to original vertices
			for(int i=0; i<corners_x.length; i++) {
        		part.vertices_basic_pose[corners_x[i]] += (offset*page_x_offset - x_offset);
        	}
			if(y_offset != 0) {
				for(int i=0; i<corners_y.length; i++) {
					part.vertices_basic_pose[corners_y[i]] -= (y_offset);
				}
			}
			batcher.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		} // end if vertices
	}
	
	public void UpdateDownOffset(float x_touch, float y_touch, float x_offset, float y_offset) {
		// Touch range is exactly one page, without the two extra buttons that are rendered.
		btn3s.UpdateDownRangeOffset(x_touch, y_touch, offset*max_active, (offset+1)*max_active, x_offset, y_offset);
	}
	
	public void UpdateUpOffset(float x_touch, float y_touch, float x_offset, float y_offset) {
		btn3s.UpdateUpRangeOffset(x_touch, y_touch, offset*max_active, (offset+1)*max_active, x_offset, y_offset);
	}
	
	public void Scroll(int dir) { // + down, - up
		// Keeps offset within 0 to num_pages-1, so a scroll past either end is ignored.
		if(offset+dir >= num_pages || offset + dir <= -1) { // hit bottom or top of scroll bar
			return;
		}
		
		offset += dir;
		
		// change buttons
		// get x offset from difference between first btn of first page and first btn of second page
		if(page_x_offset == -1) {
			// Page width is the gap between the first button of the second page, max_active, and
			// button 0, so btns needs more than max_active entries.
			page_x_offset = btn3s.btns[max_active].x - btn3s.btns[0].x;
		}
		
		// Buttons move against the scroll: page width 400 and dir 1 moves each button 400 left.
		for(int i=0; i<btn3s.btns.length; i++) {
			btn3s.btns[i].x -= page_x_offset * dir;
		}
	} //end Scroll()
	
	public void ResetScroll() {
		if(offset == 0) {
			LOG.d("CATEGORY: NOTRESETGTING SCROLL");
			return;
		}
		LOG.d("CATEGORY: RESETTING SCROLL");
		
		// Returns to page 0 in one step: offset 2 gives dir -2, moving buttons right by two page
		// widths.
		int dir = -offset;
		offset += dir;
		
		// change buttons
		// get x offset from difference between first btn of first page and first btn of second page
		if(page_x_offset == -1) {
			page_x_offset = btn3s.btns[max_active].x - btn3s.btns[0].x;
		}
		
		for(int i=0; i<btn3s.btns.length; i++) {
			btn3s.btns[i].x -= page_x_offset * dir;
		}
	} //end ResetScroll()
	
	
} // end class: CATEGORY
