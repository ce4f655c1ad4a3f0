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

import com.badlogic.gdx.utils.SerializationException;
import java.util.ArrayList;

public class PartsXMLNEW 
{
	/*Lists for all objects and elements */
	public ArrayList<PartGeneral> parts = new ArrayList<PartGeneral>();
	public ArrayList<Set> sets=new ArrayList<Set>();
	public ArrayList<Category> cats=new ArrayList<Category>();
	
	/* now the internal stuff for organizing the parts */
	ArrayList<Color[]> color_sets;
	

	/** loads the parts xml file with the XmlReader and builds all parts, sets and categories **************/
	public PartsXMLNEW() 
	{
		//** READ IN XML
		Game.xml_parts_finished=false;
		
	     /* open xml file */
		FileHandle xml_file;
		xml_file=Gdx.files.internal("resources/xml/parts-new.xml");
	
			XmlReader xml=new XmlReader( );
			XmlReader.Element xml_main_element = null;
			try 
			{
				xml_main_element = xml.parse(xml_file);
			}
			catch (SerializationException e) 
			{
				LOG.d("Error processing PART XML!");
				e.printStackTrace();
			}

		LOG.d("PART XML LOADED");
		
		/** now that we have the file loaded, we will parse the document into sets and parts */
		CreateObjects(xml_main_element);
		
		//** this will let the application know that we are finished loading the parts into memory
		Game.xml_parts_finished=true;
	}




	/** Create objects ******************************************************************************
	 * This will pull data from the XML and store its values into parts and other objects
	 * Also this will keep track of the item RGB values found in Sets and load that into the Sets */
	public void CreateObjects(XmlReader.Element xml_main_element)
	{
		/* load color set elements into arrays */
		SetupColorSets(xml_main_element);
		// The first child of the root must be the categories element; the color sets are read from
		// the second child, so the document's child order matters.
		XmlReader.Element ele_categories = xml_main_element.getChild(0);
		
		for(int i=0;i<ele_categories.getChildCount();i++)
		{
			String cat_name = ele_categories.getChild(i).getAttribute("name");
			
			for(int j=0;j<ele_categories.getChild(i).getChildCount();j++)
			{
				//global set properties
				XmlReader.Element set_ele= ele_categories.getChild(i).getChild(j);
				
				String set_name = set_ele.getAttribute("name");
				// This is a zero-based index into color_sets, in document order. The attribute is
				// required and must parse as an integer.
				int color_set = Integer.valueOf(set_ele.getAttribute("color_set"));
				
				for(int k=0;k<set_ele.getChildCount();k++)
				{
					XmlReader.Element part_ele= set_ele.getChild(k);
					String part_name = part_ele.getAttribute("name");
					
					LOG.d("PARTSXML:Looking at part: " + part_name);
					
					// HandlePart also creates or extends this part's Set, so GetSet below can find
					// it only if the set has at least one part.
					PartGeneral part = HandlePart(part_ele,cat_name,set_name);
					
					//Adds the part to the list
					parts.add(part);
				}
				
				LOG.d("PARTSXML: looking at color set name: " + set_name);
				/* finally set up the set color with this info */
				Color[] color = color_sets.get(color_set);
				Set set = GetSet(set_name);
				
				// Each color is copied, so changing a set's colors never alters the shared
				// color_sets entry or other sets using it. Slots a color set leaves empty stay null.
				set.colors = new Color[4];
				for(int k=0;k<color.length;k++)
				{
					if(color[k] != null)
						set.colors[k] = new Color(color[k].r,color[k].g,color[k].b,color[k].a);
				}
				// The set starts on its first color, as a copy of it, so the two can change
				// independently.
				set.color = set.colors[0].cpy();
			}
			
			
			
		}
		LOG.d("PARTSXML END DOCUMENT CALLED2");
	}
	
	
	/**call this when you want to load the colors from the xml into color sets ***************************/
	public void SetupColorSets(XmlReader.Element xml_main_element)
	{
		
		// Each color set gets four slots, so it holds at most four colors. The copy in
		// CreateObjects skips the slots left empty.
		XmlReader.Element ele_color_sets = xml_main_element.getChild(1);
		
		color_sets = new ArrayList<Color[]>();
		for(int i=0;i<ele_color_sets.getChildCount();i++)
		{
			color_sets.add(new Color[4]);
			
			for(int j=0;j<ele_color_sets.getChild(i).getChildCount();j++)
			{
				
				
				XmlReader.Element ele_color = ele_color_sets.getChild(i).getChild(j);
				
				//as all the properties return a string, we must convert them to the appropriate value
				color_sets.get(i)[j] = new Color((Float.valueOf(ele_color.getAttribute("r")))/255, //this creates a new color object in the sets array
					  					Float.valueOf(ele_color.getAttribute("g"))/255,
					  					Float.valueOf(ele_color.getAttribute("b"))/255,
					  					1f);
				
				//handles the alpha channel if there is one, otherwise it is set to 1f
				try
				{
					// Alpha is not divided by 255, so "a" must already be between 0 and 1. A
					// missing attribute makes getAttribute throw, which leaves alpha at 1.
					color_sets.get(i)[j].a = Float.valueOf(ele_color.getAttribute("a"));
				}
				catch(GdxRuntimeException e)
				{
					//alpha is not set
				}
				
				
				
			}
		}
	}
	
	public PartGeneral HandlePart(XmlReader.Element part_ele,String cat, String set)
	{
		Boolean image = false;
		
		//check if image is null or not
		try
		{
			// Only the presence of the attribute is tested, and its value is ignored.
			part_ele.getAttribute("image");
			image = true;
		}
		catch(GdxRuntimeException e)
		{
			//there is no image
		}
		
		PartGeneral part;
		//creates the new part object
		if(!image)
		{
			part= new PartGeneral(part_ele.getAttribute("name"));
		}
		else
		{
			part= new PartGeneral(part_ele.getAttribute("name"),part_ele.getAttribute("image"));
		}
		
		LOG.d("PARTSXML: handling part: " + part.name);
		
		
		//saves if base layers or not
		try
		{
			// Any "base" attribute marks a base layer, even "0" or an empty value.
			part_ele.getAttribute("base");
			part.base = true;
			LOG.d("PARTSXML: FOUND BASE LAYER NAME: " + part.name);
		}
		catch(GdxRuntimeException e)
		{
			//not a base layer
		}
		
		LOG.d("PARTSXML: BASE? = " + (part.base) + " LAYER NAME: " + part.name);
		
		
		part.set = set;
		part.cat = cat;
		
		AddPartToSet(part);
		
		/* texture atlas variables */
		try
		{
			// This assumes the last set in the list is this part's set, which holds while each
			// set's parts are read together. If several parts carry texat, the last one wins.
			sets.get(sets.size()-1).atlas_num =  Integer.valueOf(part_ele.getAttribute("texat"));
		}
		catch(GdxRuntimeException e)
		{
			//there is no texture atlas number
		}
		

		LOG.d("PARTSXML: Part: "+part.name);
		return(part);
	}
	
	
	public void AddPartToSet(PartGeneral part)
	{
			// A part with no set name joins no set and, because AddPartToCat is only called from
			// here, no category either.
			if(part.set==null||part.set.isEmpty())//make sure no errors
			{
				return;
			}
			
			//now find the set it is supposed to be in if possible
			Set curr_set = null;
			
			//finds the set if it is stored already, stays null if not
			for(int i=0;i<sets.size();i++)
			{
				if(sets.get(i).name.equals(part.set))
				{
					curr_set = sets.get(i);
					break;
				}
			}
			
			//this set doesn't exist as of yet, so create it here
			if(curr_set==null)
			{
				LOG.d("PARTSXML: CREATING new set:"+part.set+" for item"+part.name);
				curr_set = new Set(part.set);
				sets.add(curr_set);
			}

			//now we need to add this part to its associated set
			curr_set.parts.add(part);
			
			LOG.d("PARTSXML: Adding part: "+part.name+", to set: "+curr_set.name);
			
			//now we need to add the set to its associated category
			AddPartToCat(part,curr_set);
			
	}
	
	public void AddPartToCat(PartGeneral part,Set curr_set)
	{
		if(part.cat == null || part.cat.isEmpty())
		{
			return;
		}
		Category curr_cat = null;
		
		/* finds the cats if currently in categories */
		for(int i=0;i<cats.size();i++)
		{
			if(cats.get(i).name.equals(part.cat))
			{
				curr_cat = cats.get(i);
				break;
			}
		}
		
		/* takes the category from the category xml if it isn't stored yet */
		if(curr_cat==null)
		{
			LOG.d("PARTSXML: CREATING new cat:"+part.cat+" for item"+part.name);
			
			// Categories come from Game.XML_cats, so this list holds those same Category objects.
			curr_cat = Game.XML_cats.GetCat(part.cat);
			cats.add(curr_cat);
		}
		
		LOG.d("PASRTS XML curr cat: " + curr_cat);
		LOG.d("PASRTS XML curr_cat.sets: " + curr_cat.sets);

		
		 //find the set name in the category, if it exists
		Boolean set_already_stored = false;
		// Matching is by name, so each set is added to a category only once however many of its
		// parts arrive.
		for(int i = 0;i<curr_cat.sets.size();i++)
		{
			if(curr_cat.sets.get(i).name.equals(part.set))
			{
				set_already_stored = true;
			}
		}
		
		//now we need to add the set to its associated category
		if(!set_already_stored)
		{
			curr_cat.AddSet(curr_set);
			LOG.d("PARTSXML: Adding set: "+curr_set.name+", to cat: "+curr_cat.name);
		}
		
	}
	
	
	
	
	/* finds the first child element with the given name */
	public XmlReader.Element FindChild(XmlReader.Element part_ele,String child_name)
	{
		XmlReader.Element found_ele=null;
		// Returns null when no direct child has that name. Only the first match is returned.
		for(int i=0;i<part_ele.getChildCount();i++)
		{
			if(part_ele.getChild(i).getName().equals(child_name))
			{
				found_ele=part_ele.getChild(i);
				break;
			}
		}
		return found_ele;
	}
	
	
	public PartGeneral GetPart(String name)
	{
		PartGeneral part = null;
		// Returns the first part with this name, or null. GetSet and GetCat below follow the same
		// rule.
		for(int i=0;i<parts.size();i++)
		{
			if(parts.get(i).name.equals(name))
			{
				part=parts.get(i);
				break;
			}
		}
		return part;
	}
	
	
	
	//Resets the sets of all categories
	public void ResetCatsVisible()
	{
		for(int i=0;i<cats.size();i++)
		{
			cats.get(i).ResetSets();
		}
	}
	
	/* Gets set based on its name */
	public Set GetSet(String name)
	{
		Set set=null;
		for(int i=0;i<sets.size();i++)
		{
			if(sets.get(i).name.equals(name))
			{
				set=sets.get(i);
				break;
			}
			
		}
		return set;
	}
	
	/* Gets category based on its name */
	public Category GetCat(String name)
	{
		Category cat=null;
		for(int i=0;i<cats.size();i++)
		{
			if(cats.get(i).name.equals(name))
			{
				cat=cats.get(i);
				break;
			}
			
		}
		return cat;
	}
	
	
	/**
	 * Returns TRUE if the string has a 1 in the beginning.
	 * Returns FALSE in any other case.
	 * @param string string to check
	 * @return Boolean	 */
	public Boolean StringtoBool(String string)
	{
		// Only the first character counts, so "10" and "1x" give true. An empty string throws
		// StringIndexOutOfBoundsException.
		Boolean answer=false;
		if(string.charAt(0)=='1') answer=true;
		return answer;
	}
	
	
	
}
