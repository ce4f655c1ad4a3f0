/*
 * Debug logging: prints to stdout for HTML5 or with no app, otherwise to the app log.
 */
package com.gardevio.dress_up2.tools;

import com.gardevio.dress_up2.Game;
import com.badlogic.gdx.Gdx;

	public class LOG{
		public static void d(String s){
			if(Game.html5 || Gdx.app == null)
				System.out.println(s);
			else
				Gdx.app.log("ACKMIDU2", s);
		}
		
	}
