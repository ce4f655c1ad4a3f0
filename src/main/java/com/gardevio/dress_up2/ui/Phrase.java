/*
 * Holds one piece of text in four languages, with a font scale for each. phrase() and font_scale()
 * read the global Game.LANGUAGE on every call and return the matching entry.
 */
package com.gardevio.dress_up2.ui;

import com.gardevio.dress_up2.Game;

public class Phrase {
	
	public String name,english,german,spanish,french;
	public float font_scale_eng, font_scale_ger,font_scale_spn,font_scale_fre;


	/**
	 * The arguments run English, Spanish, German, French for both texts and scales, which differs
	 * from the order of the field declarations.
	 */
	public Phrase (String Name, String English, String Spanish, String German, String French, float FontScaleEng, float FontScaleSpn, float FontScaleGer, float FontScaleFre){
		
		name = Name;
		english = English;
		spanish = Spanish;
		german = German;
		french = French;
		
		font_scale_eng = FontScaleEng;
		font_scale_spn = FontScaleSpn;
		font_scale_ger = FontScaleGer;
		font_scale_fre = FontScaleFre;


	}
	
	// 0 = English, 1 = Spanish, 2 = German, 3 = French
	public String phrase(){
		
		// Any LANGUAGE value outside 0 to 3 returns this empty string.
		String proper = "";
		
		if (Game.LANGUAGE == 0){
			proper = english;
		}
		else if (Game.LANGUAGE == 1){
			proper = spanish;
		}
		else if (Game.LANGUAGE == 2){
			proper = german;
		}
		else if (Game.LANGUAGE == 3){
			proper = french;
		}
		
		return proper;

	}
	
	public float font_scale(){
		
		// Any LANGUAGE value outside 0 to 3 falls back to a scale of 1.
		float proper = 1f;
		
		if (Game.LANGUAGE == 0){
			proper = font_scale_eng;
		}
		else if (Game.LANGUAGE == 1){
			proper = font_scale_spn;
		}
		else if (Game.LANGUAGE == 2){
			proper = font_scale_ger;
		}
		else if (Game.LANGUAGE == 3){
			proper = font_scale_fre;
		}
		
		return proper;

	}




}
