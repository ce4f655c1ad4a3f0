package com.gardevio.dress_up2.tools;

import com.gardevio.dress_up2.Game;
import com.gardevio.dress_up2.entities.Category;
import com.gardevio.dress_up2.entities.PartGeneral;
import com.gardevio.dress_up2.entities.Set;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

import com.badlogic.gdx.utils.SerializationException;
import java.util.ArrayList;

// This creates the referenceable ver. of part (part_general)
public class PartsXML{
	
	public ArrayList<PartGeneral> parts;
	public ArrayList<Set> sets;
	public ArrayList<Category> cats;
	
	/**
	 * Game.xml_parts_finished is false until every part, set and cat is built.
	 */
	public PartsXML(){
		parts = new ArrayList<PartGeneral>();
		sets = new ArrayList<Set>();
		cats = new ArrayList<Category>(); 
		
		Game.xml_parts_finished = false;
		FileHandle handle = Gdx.files.internal("resources/xml/parts.xml");
		XmlReader xml = new XmlReader();
		Element element = null;
		try {
			element = xml.parse(handle);
		} catch (SerializationException e) {
			LOG.d("Error processing PART XML!");
			e.printStackTrace();
		}
		LOG.d("PART XML LOADED");

		CreateObjects(element);
		Game.xml_parts_finished = true;

	}

	
	public void CreateObjects(Element xml_main_element){
		Element parts_ele = xml_main_element.getChild(0);
		for(int i = 0; i < parts_ele.getChildCount(); i++){
			Element part_ele = parts_ele.getChild(i);
			// HandlePart adds sub-parts to parts itself. So parts lists every descendant before
			// its ancestor.
			PartGeneral part = HandlePart(part_ele, xml_main_element);
			parts.add(part);
		}

		LOG.d("PARTSXML END DOCUMENT CALLED2");
	}
	
	public PartGeneral HandlePart(Element part_ele, Element xml_main_element){
		PartGeneral part;
		
		// If the part has an image, get it
		Boolean image = false;
		// getAttribute throws when the attribute is absent, so reaching the next line means image
		// exists.
		try{
			part_ele.getAttribute("image");
			image = true;
		}catch (GdxRuntimeException e){}
		
		if(!image){
			part = new PartGeneral(part_ele.getAttribute("name"));
		}else{
			part = new PartGeneral(part_ele.getAttribute("name"), part_ele.getAttribute("image"));
		}
		
		LOG.d("PARTSXML: handling part: " + part.name);
		// Set the set of this part, if it has one
		try{ 
			part.set = part_ele.getAttribute("set");	
		}catch (GdxRuntimeException e){}
		
		// Set the cat of this part, if it has one
		try{ 
			part.cat = part_ele.getAttribute("cat");	
		}catch (GdxRuntimeException e){}
		
		// This will also add the part to a set, so its cat will be included
		AddPartToSet(part);
		
		try{
			// texat is applied to the last set in sets. That is this part's set only when
			// AddPartToSet just created it or it is already last. With no set yet it is skipped.
			sets.get(sets.size()-1).atlas_num = Integer.valueOf(part_ele.getAttribute("texat"));
		}catch (GdxRuntimeException | IndexOutOfBoundsException e){}

		// Check if GENERAL part has any color sets
		Element colors_ele = FindChild(part_ele, "colors");
		
		if(colors_ele != null){
			if(!colors_ele.getName().equals("colors")){
				colors_ele = part_ele.getChild(1);
			}
			
			// Next, Check if this PART uses redirected colorsets
			try{
				// color_set indexes the children of the document's second top-level element. For
				// example, color_set 2 uses its third child.
				int color_set = Integer.valueOf(colors_ele.getAttribute("color_set"));
				colors_ele = xml_main_element.getChild(1).getChild(color_set);
			}catch (GdxRuntimeException e){}
			
			// LOOP THROUGH COLOR SETS for that PART
			for(int k = 0; k < colors_ele.getChildCount(); k++){
				
				Element color_ele = colors_ele.getChild(k);
				
				// Read the color, it is only logged
				Color color = new Color(Float.valueOf(color_ele.getAttribute("r"))/255,Float.valueOf(color_ele.getAttribute("g"))/255,Float.valueOf(color_ele.getAttribute("b"))/255,1);
				
				LOG.d("PARTSXML:         SUBColor found: "+color.r+", "+color.g+", "+color.b);
			}
			
		}
		
		
		// Setup PART OFFSET
		try{
			part.x_rel = Float.valueOf(part_ele.getAttribute("x"));
			part.y_rel = Float.valueOf(part_ele.getAttribute("y"));
			LOG.d("PARTSXML: setup partGneeral: " + part.name + " with x, y: "+part.x_rel +", " + part.y_rel);
		}catch (GdxRuntimeException e){}
		
		try{
			// getAttribute throws when the attribute is absent, so presence alone sets the flag.
			// back_abs="0" still gives true.
			if(part_ele.getAttribute("back_abs") != null){
				part.back_abs = true;
				LOG.d("FOUND PART THAT HAS BACK_ABS!!!");
			}
		}catch (GdxRuntimeException e){}
		
		try{
			if(part_ele.getAttribute("back") != null){
				part.back = true;
			}
		}catch (GdxRuntimeException e){}
		
		try{
			if(part_ele.getAttribute("front_abs") != null){
				part.front_abs = true;
				LOG.d("FOUND PART THAT HAS FRONT_ABS!!!");
			}
		}catch (GdxRuntimeException e){}
		
		try{
			if(part_ele.getAttribute("front_part") != null){
				part.front_part_str = part_ele.getAttribute("front_part");
				LOG.d("FOUND PART THAT HAS FRONT_PART!!!");
			}
		}catch (GdxRuntimeException e){}
		
		LOG.d("PARTSXML: Part: "+  part.name);
		
		// Loop through SUBparts of the PART
		Element sub_parts_ele = FindChild(part_ele, "parts");
		ArrayList<PartGeneral> sub_parts = new ArrayList<PartGeneral>();
		if(sub_parts_ele != null){
			for(int j = 0; j < sub_parts_ele.getChildCount(); j++){
				// SUBparts
				Element sub_part_ele = sub_parts_ele.getChild(j);
				// Recurses into the sub-part. It and its own descendants enter parts and sets
				// before this part does.
				PartGeneral sub_part = HandlePart(sub_part_ele, xml_main_element);
				// parent is set only after HandlePart returns, so it is still unset while the
				// sub-part is added to its set.
				sub_part.parent = part;
				sub_parts.add(sub_part);
				
				// It is already auto-added to SETS if it has that info, now also add to parts
				parts.add(sub_part);
			}
		}
		
		return part;
	}
	
	public void AddPartToSet(PartGeneral part){
		// This will add a part to a set, which will later have its cat added
		
		// Only add sets if it has a set name
		if(part.set != null && !part.set.equals("")){
			
			// Find its set, or create a new one
			Set curr_set = null;
			for(int i = 0; i < sets.size(); i++ ){
				if(sets.get(i).name.equals(part.set)){
					curr_set = sets.get(i);
					break;
				}
			}
			if(curr_set == null){
				LOG.d("PARTSXML: CREATING new set:" + part.set + " for item" + part.name);
				curr_set = new Set(part.set);
				sets.add(curr_set);
			}
			
			// Add part to the SET, and the SET to the CAT
			curr_set.parts.add(part);
			LOG.d("PARTSXML: Adding part: " + part.name + ", to set: " + curr_set.name);
			
			// Add part to a cat, if it has one
			AddPartToCat(part, curr_set);
		}
	}
	
	public void AddPartToCat(PartGeneral part, Set curr_set){
		
		// Only add to a cat if it has a cat name
		if(part.cat != null && !part.cat.equals("")){
			
			// Find its cat, or take it from the categories XML
			Category curr_cat = null;
			for(int i = 0; i < cats.size(); i++ ){
				if(cats.get(i).name.equals(part.cat)){
					curr_cat = cats.get(i);
					break;
				}
			}
			if(curr_cat == null){
				LOG.d("PARTSXML: CREATING new cat:" + part.cat + " for item" + part.name);
				// The Category comes from Game.XML_cats, so categories must load before parts.
				// Sets added here appear in CategoriesXML too, since the same object is shared.
				curr_cat = Game.XML_cats.GetCat(part.cat);
				cats.add(curr_cat);
			}
			
			// Only add the set if the cat does not have it already
			Boolean set_already_stored = false; 
			for(int i=0; i < curr_cat.sets.size(); i++){
				// Matched by set name, so a set is stored once per cat however many of its parts
				// name that cat.
				if(curr_cat.sets.get(i).name.equals(part.set)){
					set_already_stored = true;
				}
			}
			
			if(!set_already_stored){
				curr_cat.AddSet(curr_set);
				LOG.d("PARTSXML: Adding set: " + curr_set.name + ", to cat: " + curr_cat.name);
			}
		}
	}
	
	
	/**
	 * Only direct children are searched. Returns the first with this name, or null.
	 */
	public Element FindChild(Element part_ele, String child_name){
		Element element = null;
		
		for(int i = 0; i < part_ele.getChildCount(); i++){
			// Return the first child with the given name
			if(part_ele.getChild(i).getName().equals(child_name)){
				element = part_ele.getChild(i);
				break;
			}
		}
		return element;
		
	}
	
	/**
	 * Returns the first match in parts order, where sub-parts come before their parents.
	 */
	public PartGeneral GetPart(String name){
		PartGeneral part = null;
		for(int i = 0; i < parts.size(); i++){
			if(parts.get(i).name.equals(name)){
				part = parts.get(i);
				break;
			}
		}		
		return part;
	}
	
	/**
	 * Covers only the cats that some part was added to.
	 */
	public void ResetCatsVisible(){
		// Reset the sets of every cat
		for(int i = 0; i < cats.size(); i++){
			cats.get(i).ResetSets();
		}
		
	}
	
	public Set GetSet(String name){
		for(int i = 0; i < sets.size(); i++){
			if(sets.get(i).name.equals(name)){
				return sets.get(i);
			}
		}		
		return null;
	}

	public Category GetCat(String name){
		for(int i = 0; i < cats.size(); i++){
			if(cats.get(i).name.equals(name)){
				return cats.get(i);
			}
		}		
		return null;
	}
	
	public Boolean StringtoBool(String string){
		Boolean answer = false;
		if(string.charAt(0) == '1')
			answer = true;
		return answer;
	}
	
}
