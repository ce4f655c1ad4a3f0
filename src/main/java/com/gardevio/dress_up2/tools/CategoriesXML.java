/*
 * Reads the categories file at construction into TopCat entries, each holding Category objects,
 * and records the index of the top category named "jewelry". PartsXML looks categories up here
 * through Game.XML_cats.GetCat, so this must be loaded before it.
 */
package com.gardevio.dress_up2.tools;

import com.gardevio.dress_up2.entities.Category;
import com.gardevio.dress_up2.entities.TopCat;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

import com.badlogic.gdx.utils.SerializationException;
import java.util.ArrayList;

public class CategoriesXML{
	
	public ArrayList<TopCat> top_cats;
	/**
	 * Index in top_cats of the top category named "jewelry". It stays 0 if there is none, and the
	 * last one wins if several share the name.
	 */
	public int jewelry;
	
	public CategoriesXML(){

		FileHandle handle = Gdx.files.internal("resources/xml/categories.xml");
		XmlReader xml = new XmlReader();
		Element element = null;
		try {
			element = xml.parse(handle);
		} catch (SerializationException e) {
			LOG.d("Error processing Category XML!");
			e.printStackTrace();
		}
		LOG.d("Category XML LOADED");
		// The list is created before CreateObjects fills it.
		top_cats = new ArrayList<TopCat>();

		CreateObjects(element);
	}

	public void CreateObjects(Element xml_main_element){
		Element btns1_ele = xml_main_element.getChild(0);
		for(int i = 0; i < btns1_ele.getChildCount(); i++){
			Element btn1_ele = btns1_ele.getChild(i);
			
			TopCat top_cat = HandleEle(btn1_ele);
			top_cats.add(top_cat);
			
			if(top_cat.name.equals("jewelry")){
				this.jewelry = top_cats.size()-1;
			}
		}

		LOG.d("CATSXML END DOCUMENT CALLED2");
	}
	
	public TopCat HandleEle(Element btn1_ele){
		
		// New top cat per <btn1>
		TopCat top_cat = new TopCat(btn1_ele.getAttribute("name"));
		
		// Go through all cats and add their info
		for(int i = 0; i < btn1_ele.getChild(0).getChildCount(); i++){
			Element btn2 = btn1_ele.getChild(0).getChild(i);
			Category cat = new Category(btn2.getAttribute("name"));
			try{
				// mult and deact are optional; if missing, the Category default is kept.
				cat.multiple = StringtoBool(btn2.getAttribute("mult"));
			}catch (GdxRuntimeException e){}
			try{
				cat.deactivate = StringtoBool(btn2.getAttribute("deact"));
			}catch (GdxRuntimeException e){}
			
			top_cat.cats.add(cat);
		}
		return top_cat;
	}
	
	public void ResetCatsVisible(){
		// Reset the sets of every cat in every top cat
		for(int i = 0; i < top_cats.size(); i++){
			for(int j = 0; j < top_cats.get(i).cats.size(); j++){
				top_cats.get(i).cats.get(j).ResetSets();
			}
		}
	}
	
	/**
	 * Searches top categories in order and returns the first exact match, or null.
	 */
	public Category GetCat(String cat_name){
		for(int i = 0; i < top_cats.size(); i++){
			for(int j = 0; j < top_cats.get(i).cats.size(); j++){
				 if(top_cats.get(i).cats.get(j).name.equals(cat_name)){
					 return top_cats.get(i).cats.get(j) ;
				 }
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
