/*
 * Loads the new-format animation XML in the constructor and turns each animation element into an
 * Animation whose parts each carry their own key frames. CreateObjects walks animation, frame and
 * part elements; SetupPosition reads each part's pivot, and SetupFrames reads its key frames and
 * passes each frame number to BuildFrames, which gathers the distinct numbers in frame_nums. After
 * all parts are read, the part list is reversed and the sorted frame numbers are handed to the
 * animation. Parts are linked by name to Game.XML_parts, so that must be loaded first.
 */
package com.gardevio.dress_up2.tools;

import com.gardevio.dress_up2.Game;
import com.gardevio.dress_up2.animation.Animation;
import com.gardevio.dress_up2.animation.Frame;
import com.gardevio.dress_up2.entities.PartAnimatable;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

import com.badlogic.gdx.utils.SerializationException;
import java.util.ArrayList;
import java.util.Collections;

public class AnimationsXML{

	
	public ArrayList<Animation> animations_list;
	/**
	 * Distinct frame numbers gathered across all parts of the animation being built; it gets a new
	 * list at the start of each animation, so SetupFrames and BuildFrames only work inside the
	 * CreateObjects loop.
	 */
	private ArrayList<Integer> frame_nums;
	private Animation curr_anim;

	public AnimationsXML(){
		animations_list = new ArrayList<Animation>();
		Game.xml_finished = false;
		FileHandle handle = Gdx.files.internal("resources/xml/animations_new.xml");
		XmlReader xml = new XmlReader();
		Element element = null;
		try {
			element = xml.parse(handle);
		} catch (SerializationException e) {
			Gdx.app.log("DRESSUP", "Error processing XML!");
			e.printStackTrace();
		}
		Gdx.app.log("DRESSUP", "XML LOADED");
		
		CreateObjects(element);
		
		Game.xml_finished = true;


	}

	public void CreateObjects(Element xml_main_element){
		// Only the root's first child is read; its children are animations, whose children are
		// frames, whose children are parts.
		Element animations = xml_main_element.getChild(0);
		for(int i = 0; i < animations.getChildCount(); i++){
			// First, set up animation
			Animation animation = new Animation();
			curr_anim = animation;
			frame_nums = new ArrayList<Integer>();
			
			// A missing name or repeat makes get throw GdxRuntimeException, which leaves the
			// Animation's default value.
			try{
				animation.name = animations.getChild(i).get("name");
			}catch (GdxRuntimeException e){}

			
			try{
				animation.repeat = Integer.valueOf(animations.getChild(i).get("repeat"));
			}catch (GdxRuntimeException e){}
			
			ArrayList<PartAnimatable> parts_list = new ArrayList<PartAnimatable>();
			
			// Loop through all the frames and collect the parts of each of them
			for(int j = 0; j < animations.getChild(i).getChildCount(); j++){
				LOG.d("Looking at frame: " + j);
				
				for(int k = 0; k < animations.getChild(i).getChild(j).getChildCount(); k++){
					
					Element part = animations.getChild(i).getChild(j).getChild(k);
					
					// A new entry is made for every part element in every frame, so a part that
					// appears in two frames is added twice.
					PartAnimatable new_part = new PartAnimatable(part.get("name"));
					
					// ** Everything below is for the PART, not the FRAME
					
					SetupPosition(new_part, part);
					SetupFrames(new_part, part);
					
					new_part.part_general = Game.XML_parts.GetPart(new_part.name);
					parts_list.add(new_part);
				}	
			}
			
			// Reverse order of parts for animation
			ArrayList<PartAnimatable> parts_reversed = new ArrayList<PartAnimatable>();
			// Copies back to front, so parts read as A, B, C end up as C, B, A.
			for(int j = parts_list.size() - 1; j > -1; j--){
				parts_reversed.add(parts_list.get(j));
			}
			animation.parts = parts_reversed;
			
			// Sort the frame numbers collected from all parts
			Collections.sort(frame_nums);

			// Setup num frames for animation
			animation.SetupNumFrames(frame_nums);
			// Runs only after the frame numbers are sorted and set up.
			animation.SetFrame(0);
			
			animations_list.add(animation);
		}
		Gdx.app.log("DRESSUP", "END DOCUMENT CALLED2");
	}

	/**
	 * Only the first character is checked: "1" and "10" give true, "0" and "true" give false, and
	 * an empty string throws from charAt.
	 */
	public Boolean StringtoBool(String string){
		Boolean answer = false;
		if(string.charAt(0) == '1')
			answer = true;
		return answer;
	}

	public void SetupPosition(PartAnimatable new_part, Element part){
		try{
			new_part.RotFromFlash(Float.valueOf(part.get("x_rot")), Float.valueOf(part.get("y_rot")));
		}catch (GdxRuntimeException e){}
	}
	
	/**
	 * Key frames are the children of the part's first child. A missing x or y keeps (0,0), a
	 * missing angle keeps 0, and missing scales keep 1.
	 */
	public void SetupFrames(PartAnimatable new_part, Element part){
		ArrayList<Frame> frames = new ArrayList<Frame>();
		for(int i = 0; i < part.getChild(0).getChildCount(); i++){
			
			Element frame = part.getChild(0).getChild(i);
			
			Vector2 pos = new Vector2(0, 0);
			float angle = 0;
			float x_scale = 1;
			float y_scale = 1;
			
			// Get position
			try{
				pos = PartAnimatable.FromIllus(Float.valueOf(frame.get("x")), Float.valueOf(frame.get("y")));
			}catch (GdxRuntimeException e){}
			
			// LEFT IS POSITIVE, RIGHT IS NEGATIVE, so the angle is flipped
			try{
				angle = Float.valueOf(frame.get("angle")) * -1;
			}catch (GdxRuntimeException e){}
			
			// Both scales share one try, so with x_scale=2 and no y_scale the result is x_scale 2
			// and y_scale 1.
			try{
				x_scale = Float.valueOf(frame.get("x_scale"));
				y_scale = Float.valueOf(frame.get("y_scale"));
			}catch (GdxRuntimeException e){}
			
			// num and duration are read with getAttribute outside any try, so every key frame must
			// have both.
			Frame new_frame = new Frame(Integer.valueOf(frame.getAttribute("num")), Integer.valueOf(frame.getAttribute("duration")), angle, pos.x, pos.y, x_scale, y_scale);
			frames.add(new_frame);
			BuildFrames(new_frame.num);
		}
		new_part.key_frames = frames;
	}
	
	/**
	 * A linear scan that appends num only if it is not already there. For example, frames 0,10 and
	 * then 10,20 give [0,10,20]. The == compares by value because num is an int, which unboxes the
	 * list element.
	 */
	public void BuildFrames(int num){
		Boolean found = false;
		for(int i = 0; i < frame_nums.size(); i++ ){
			if(frame_nums.get(i) == num){
				found = true;
			}
		}
		if(!found)
			frame_nums.add(num);
	}
	
	/**
	 * Returns the first animation whose name matches exactly, or null if none does.
	 */
	public Animation GetAnimation(String name ){
		
		for(int i = 0; i < animations_list.size(); i++){
			if(animations_list.get(i).name.equals(name)){
				return animations_list.get(i);
			}
		}
		return null;
	}
}
