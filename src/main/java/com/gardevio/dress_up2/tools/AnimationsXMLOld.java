/*
 * Older loader that reads a different animation file into AnimationOld objects, in which each
 * frame holds its own full tree of parts. CreateObjects walks animation, frame and top-level part
 * elements; each part is registered through PartOld.RegisterPart and given a colour and position,
 * and GetParts then builds its nested sub-parts recursively. Each frame's parts and each
 * animation's frames are copied into arrays in the order they were read. Game.xml_finished is
 * false while parsing and true afterwards.
 */
package com.gardevio.dress_up2.tools;

import com.gardevio.dress_up2.Game;
import com.gardevio.dress_up2.animation.AnimationOld;
import com.gardevio.dress_up2.animation.FrameOld;
import com.gardevio.dress_up2.animation.PartOld;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

import com.badlogic.gdx.utils.SerializationException;
import java.util.ArrayList;

public class AnimationsXMLOld{

	public ArrayList<AnimationOld> animations_list;

	public AnimationsXMLOld(){
		animations_list = new ArrayList<AnimationOld>();
		Game.xml_finished = false;
		FileHandle handle = Gdx.files.internal("resources/xml/animations.xml");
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
		Element animations = xml_main_element.getChild(0);
		for(int i = 0; i < animations.getChildCount(); i++){
			AnimationOld animation = new AnimationOld();
			try{
				// In this format repeat is a boolean taken from StringtoBool, so a value starting
				// with '1' means true.
				animation.repeat = StringtoBool(animations.getChild(i).get("repeat"));
			}catch (GdxRuntimeException e){}
			
			ArrayList<FrameOld> frames_list = new ArrayList<FrameOld>();
			for(int j = 0; j < animations.getChild(i).getChildCount(); j++){
				LOG.d("Looking at frame: " + j);
				ArrayList<PartOld> parts_list = new ArrayList<PartOld>();
				for(int k = 0; k < animations.getChild(i).getChild(j).getChildCount(); k++){
					Element part = animations.getChild(i).getChild(j).getChild(k);
					PartOld new_part = PartOld.RegisterPart(part.get("name"), Game.ASSETS.GirlParts());
					SetUpColors(new_part, part);
					SetupPosition(new_part, part);
					
					// Every child element of the part is treated as a sub-part.
					new_part.Add(GetParts(part, new_part));
					
					parts_list.add(new_part);
				}
				FrameOld frame = new FrameOld();
				try{
					// time_delay is read from the frame element; if it is missing, the FrameOld
					// default is kept.
					frame.time_delay = Float.valueOf(animations.getChild(i).getChild(j).get("time_delay"));
					LOG.d("time delay found: " + frame.time_delay);
				}catch (GdxRuntimeException e){}
				// The list is copied to an array in reading order, with no reversal.
				frame.parts = new PartOld[parts_list.size()];
				for(int k = 0; k < parts_list.size(); k++){
					frame.parts[k] = parts_list.get(k);
				}
				frames_list.add(frame);
			}
			animation.frames = new FrameOld[frames_list.size()];
			for(int j = 0; j < animation.frames.length; j++){
				animation.frames[j] = frames_list.get(j);
			}
			animation.SetDefaults();
			animation.SetFrame(0);
			
			animations_list.add(animation);
		}
		Gdx.app.log("DRESSUP", "END DOCUMENT CALLED2");
	}

	public Boolean StringtoBool(String string){
		Boolean answer = false;
		if(string.charAt(0) == '1')
			answer = true;
		return answer;
	}

	/**
	 * Recurses once per level of nesting. Each child gets parent set and its own sub-parts
	 * attached, and a leaf returns an empty list.
	 */
	public ArrayList<PartOld> GetParts(Element element, PartOld parent){
		ArrayList<PartOld> parts = new ArrayList<PartOld>();
		for(int i = 0; i < element.getChildCount(); i++){
			Element part = element.getChild(i);
			// Register each sub part and attach it to its parent
			PartOld new_part = PartOld.RegisterPart(part.get("name"), Game.ASSETS.GirlParts());
			parts.add(new_part);
			new_part.parent = parent;
			// ** Everything below is for the SubParts, not frame
			
			SetUpColors(new_part, part);
			
			SetupPosition(new_part, part);
			
			new_part.Add(GetParts(part, new_part));
		}
		
		return parts;
	}
	
	/**
	 * Channels are written as 0–255 and divided by 255, so r=128 becomes about 0.502. Alpha is
	 * read separately, so a missing a leaves the part opaque.
	 */
	public void SetUpColors(PartOld new_part, Element part){
		float r = 1f;
		float g = 1f;
		float b = 1f;
		float a = 1f;
		
		// r, g and b share one try, so if b is missing, r and g keep their parsed values and b
		// stays 1.
		try{
			r = Float.valueOf(part.get("r"))/255;
			g = Float.valueOf(part.get("g"))/255;
			b = Float.valueOf(part.get("b"))/255;
		}catch(GdxRuntimeException e){}
		
		try{
			a = Float.valueOf(part.get("a"))/255;
		}catch(GdxRuntimeException e){}
		
		new_part.color = new Color(r,g,b,a);
	}
	
	/**
	 * Each group is read independently, so a missing attribute skips only its own group. The
	 * absolute position is set before the relative one.
	 */
	public void SetupPosition(PartOld new_part, Element part){
		try{
			new_part.SetAbsolute(PartOld.FromIllus(Float.valueOf(part.get("x_abs")),Float.valueOf(part.get("y_abs"))));
		}catch (GdxRuntimeException e){}
		
		try{
			new_part.Set(PartOld.FromIllus(Float.valueOf(part.get("x")),Float.valueOf(part.get("y"))));
		}catch (GdxRuntimeException e){}
		
		try{
			new_part.angle = Float.valueOf(part.get("angle"));
			LOG.d(new_part.name + ": setting up part with angle!" + new_part.angle);
		}catch (GdxRuntimeException e){}
		
		try{
			// If height is missing, width is still set.
			new_part.width = Float.valueOf(part.get("width")); 
			new_part.height = Float.valueOf(part.get("height")); 
		}catch (GdxRuntimeException e){}
		
		// If part sets absolute rotation to its parents pivot, add it
		try{
			new_part.SetAbsRot(PartOld.FromIllus(Float.valueOf(part.get("x_rot")),Float.valueOf(part.get("y_rot"))));
		}catch (GdxRuntimeException e){}
	}
	
	
}
