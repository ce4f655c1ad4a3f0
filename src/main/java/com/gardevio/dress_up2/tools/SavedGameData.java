package com.gardevio.dress_up2.tools;

import com.gardevio.dress_up2.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.ArrayList;

public class SavedGameData
{
	/* Preferences= special class used to store stuff */
	private Preferences prefs;
	
	public Boolean music;
	public Boolean sound;
	public Boolean rate_no_ask;
	
	public int startups;
	


	/** stores all the parts active on the player currently */
	public ArrayList<String> parts_activated;
	public ArrayList<Integer> parts_activated_color;

	//high scores
	public int high_score_runner;
	
	
	public SavedGameData()
	{
		// this is the name i will use to access the file for preferences
		prefs=Gdx.app.getPreferences(".gardevio_dressup2");
		LOG.d("preferences retrieved, with value =  "+prefs);
		
		//the parts activated are organized by one name and one color
		parts_activated = new ArrayList<String>();
		parts_activated_color = new ArrayList<Integer>();
		
		//high scores
		high_score_runner=0;
		
		LoadSavedGameData();
	}
	
	/** Loads all my saved game data.**/

	public void LoadSavedGameData()
	{
		try
		{
			//Checks if the preferences file exists, if it does, it will be true and load the data in if not, load default values.
			if(prefs.getBoolean("exists"))
			{
				
				sound= prefs.getBoolean("sound");
				music= prefs.getBoolean("music");

				rate_no_ask = prefs.getBoolean("rate_no_ask");
				startups=prefs.getInteger("startups");
				
				
				high_score_runner=prefs.getInteger("high_score_runner");
				
				
				// The count is raised in memory only. It is stored the next time SaveSavedGameData
				// runs.
				startups++;
				Game.ainterface.TrackPageView("Startup_num"+startups);
			}
			else
			{
				//load default values and SAVE THEM
				sound=true;
				music=true;
				rate_no_ask=false;
				
				// ResetGame saves before startups is set, so the stored startups stays 0 and
				// "exists" becomes true until the next save.
				ResetGame();
				startups=1;
			}
			


			LOG.d("preferences retrieved, with sound =  "+sound);
		}
		//incase of null values just log the problem
		catch(NullPointerException e)
		{
			LOG.d("ERROR: could not load saved game data due to null value");
		}
	}
	
	/** save data */
	public void SaveSavedGameData()
	{
		prefs.putBoolean("music", music);
		prefs.putBoolean("sound", sound);
		prefs.putBoolean("rate_no_ask",rate_no_ask);
		prefs.putBoolean("exists", true);
		
		prefs.putInteger("startups", startups);
		
		
		prefs.putInteger("high_score_runner", high_score_runner);
				
		//FLUSHES data to prevent problems
		try
		{ 
			prefs.flush();
		}
		catch(GdxRuntimeException e) 
		{
			LOG.d("ERROR(SavedGameData): Could not flush preferences(maybe due to online version)!!");
		}
	}
	
	
	
	
	/** SAVE GIRL ******************************************************************/
	/** saves the currently dressed up girl */
	public void SaveGirl()
	{
		// Both lists are rebuilt in parallel: parts_activated_color[i] is the color of
		// parts_activated[i].
		parts_activated = new ArrayList<String>();
		parts_activated_color = new ArrayList<Integer>();
		
		//this will list all the parts if part slot has something
		for(int i=0;i<Game.XML_parts.parts.size();i++)
		{
			if(Game.XML_parts.parts.get(i).slot != null)
			{
				if(Game.XML_parts.parts.get(i).slot.visible)
				{
					parts_activated.add(Game.XML_parts.parts.get(i).name);
					
					parts_activated_color.add(GetIntFromColor(Game.XML_parts.parts.get(i).slot.color));
					
				}
			}
		}
	}
	
	public void SaveHighScore(int score)
	{
		this.high_score_runner = score;
		SaveSavedGameData();
	}
	
	/**
	 * Packs the color as ARGB with 8 bits each, truncating the values. For example, r=1, g=0.5,
	 * b=0, a=1 gives 0xFFFF7F00, which is a negative int. A round trip turns g 0.5 into 127/255,
	 * about 0.498.
	 */
	public int GetIntFromColor(Color color)
	{
		int r=(int)(color.r*255);
		int g=(int)(color.g*255);
		int b=(int)(color.b*255);
		int a=(int)(color.a*255);
		int value = ((a & 0xFF) << 24) | 
	        		((r & 0xFF) << 16) | 
	        		((g & 0xFF) << 8)  | 
	        		((b & 0xFF) << 0);
		return value;
	}
	
	public Color GetColorFromInt(int value)
	{
		// The mask undoes the sign extension of >> when alpha is above 127.
		int a = (value >> 24) & 0xFF;
		int r = (value >> 16) & 0xFF;
		int g = (value >> 8)  & 0xFF;
		int b = (value >> 0)  & 0xFF;
		Color color = new Color(r/255f,g/255f,b/255f,a/255f);
		return color;
	}
	
	
	
	public void ResetGame()
	{
		SaveSavedGameData();
	}
	
	
}
