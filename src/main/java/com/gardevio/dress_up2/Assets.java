/*
 * Loads and caches the game's textures, fonts and background music, choosing atlas and font files
 * that match the texture size in Game.tex_size. Each getter loads its resource on its first call,
 * stores it in a public field and returns that same object afterwards, so callers share one
 * instance. Game.tex_size must be set before the first getter call, because the choice is fixed
 * once a resource is cached.
 */
package com.gardevio.dress_up2;

import com.gardevio.dress_up2.tools.LOG;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class Assets {

	public Music music;

	// panels
	final public static int girl_parts_1        = 0;
	
	// Atlases:
	// Atlas directories
	private final String girl_parts1280x800_file = "resources/atlases/in_game/1280x800/girl_parts.txt";
	private final String game_ui_nontrans1280x800_file = "resources/atlases/in_game/1280x800/game_ui_nontrans.txt";
	private final String game_ui_trans1280x800_file = "resources/atlases/in_game/1280x800/game_ui_trans.txt";
	private final String main_ui_nontrans1280x800_file = "resources/atlases/main/1280x800/main_ui_nontrans.txt";
	private final String main_ui_trans1280x800_file = "resources/atlases/main/1280x800/main_ui_trans.txt";
	private final String font_pristina_1280x800 = "resources/fonts/pristina/pristina_37_high";

	private final String girl_parts800x480_file = "resources/atlases/in_game/800x480/girl_parts.txt";
	private final String game_ui_nontrans800x480_file = "resources/atlases/in_game/800x480/game_ui_nontrans.txt";
	private final String game_ui_trans800x480_file = "resources/atlases/in_game/800x480/game_ui_trans.txt";
	private final String main_ui_nontrans800x480_file = "resources/atlases/main/800x480/main_ui_nontrans.txt";
	private final String main_ui_trans800x480_file = "resources/atlases/main/800x480/main_ui_trans.txt";
	private final String font_pristina_800x480 = "resources/fonts/pristina/pristina_23_med";

	private final String girl_parts480x320_file = "resources/atlases/in_game/480x320/girl_parts.txt";
	private final String game_ui_nontrans480x320_file = "resources/atlases/in_game/480x320/game_ui_nontrans.txt";
	private final String game_ui_trans480x320_file = "resources/atlases/in_game/480x320/game_ui_trans.txt";
	private final String main_ui_nontrans480x320_file = "resources/atlases/main/480x320/main_ui_nontrans.txt";
	private final String main_ui_trans480x320_file = "resources/atlases/main/480x320/main_ui_trans.txt";
        private final String font_pristina_480x320 = "resources/fonts/pristina/pristina_14_low";
	
	private final String in_game_trans_file = "resources/atlases/cesar_final.txt";
	private final String in_game_non_trans_file = "resources/atlases/in_game/ingame_non_trans.txt";

	/**
	 * Each atlas field stays null until its getter runs; null means either not loaded yet or no
	 * texture size matched.
	 */
	public TextureAtlas game_girl_parts;
	public TextureAtlas game_ui_trans;
	public TextureAtlas game_ui_nontrans;
	public TextureAtlas main_ui_trans;
	public TextureAtlas main_ui_nontrans;
	public TextureAtlas game_runner_trans;
	public TextureAtlas game_runner_girl_parts;

	public TextureAtlas in_game_non_trans;
	
	public BitmapFont font1;
	public final String font1_file = "resources/fonts/arm_wrestler_41";

	public BitmapFont basic_font;
	public final String basic_font_file = "resources/fonts/arial_black_14_wht_blk_OLP4";
	
	public float font_scale_file = 1;
	/**
	 * Scale last applied to font1 through SetFontScale; it starts at 1, the font's size as stored
	 * in its file.
	 */
	public float font_scale = 1;

	
	public Assets() {
		
	}

	/**
	 * Streams the looping track from internal storage and starts it only when the saved settings
	 * enable music; otherwise it stays loaded for a later play(). A load failure is logged and
	 * reported to analytics instead of being thrown, so the game keeps running without sound.
	 */
	public void LoadMusic(){	
		try{
		
		music = Gdx.audio.newMusic(Gdx.files.internal("resources/sound/blown_away_half.mp3"));
		music.setLooping(true);
		music.setVolume(1);
		if (Game.SAVED_GAME_DATA.music){
			music.play();
		}
		} catch (GdxRuntimeException e){
			LOG.d("ERROR: Could not load music, error:"+e);
			Game.ainterface.TrackPageView("MusicLoadError");
		}
	}
	
	/**
	 * Nulling the field after dispose makes a second call do nothing and lets LoadMusic create a
	 * fresh instance.
	 */
	public void DisposeMusic(){
		if (music != null){
			music.dispose();
			music = null;
		}
		
	}
	
	/**
	 * Returns the cached atlas without loading it, so it gives null before LoadAtlas or GirlParts
	 * has run, and for any id other than girl_parts_1 (0).
	 */
	public TextureAtlas GetAtlas(int id){	
		TextureAtlas retval = null;
		if (id == girl_parts_1){
			retval = game_girl_parts;
		}
		return retval;
	}
	
	/**
	 * Loading counterpart of GetAtlas: for girl_parts_1 it returns the cached atlas or loads it
	 * through GirlParts; any other id gives null.
	 */
	public TextureAtlas LoadAtlas(int id){
		TextureAtlas retval = null;
		if (id == girl_parts_1){
			if (game_girl_parts == null){
				retval = GirlParts();
			} else {
				retval = game_girl_parts;
			}
			
		}
		return retval;
	}
	
	/**
	 * Picks the file for the current texture size; for example tex_size_800x480 loads the 800x480
	 * girl_parts file. If tex_size equals none of the three sizes, the field stays null, null is
	 * returned and the next call tries again.
	 */
	public TextureAtlas GirlParts(){
		if (game_girl_parts == null){
			
			if (Game.tex_size == Game.tex_size_1280x800){
				game_girl_parts = new TextureAtlas(girl_parts1280x800_file);
			} else if (Game.tex_size == Game.tex_size_800x480){
				game_girl_parts = new TextureAtlas(girl_parts800x480_file);
			} else if (Game.tex_size == Game.tex_size_480x320){
				game_girl_parts = new TextureAtlas(girl_parts480x320_file);
			}
			
		}
		return game_girl_parts;
	}
	
	public TextureAtlas GameUITrans(){
		if (game_ui_trans == null){

			if (Game.tex_size == Game.tex_size_1280x800){
				game_ui_trans = new TextureAtlas(game_ui_trans1280x800_file);
			} else if (Game.tex_size == Game.tex_size_800x480){
				game_ui_trans = new TextureAtlas(game_ui_trans800x480_file);
			} else if (Game.tex_size == Game.tex_size_480x320){
				game_ui_trans = new TextureAtlas(game_ui_trans480x320_file);
			}

		}
		return game_ui_trans;
	}
	
	public TextureAtlas GameUINonTrans(){
		if (game_ui_nontrans == null){

			if (Game.tex_size == Game.tex_size_1280x800){
				game_ui_nontrans = new TextureAtlas(game_ui_nontrans1280x800_file);
			} else if (Game.tex_size == Game.tex_size_800x480){
				game_ui_nontrans = new TextureAtlas(game_ui_nontrans800x480_file);
			} else if (Game.tex_size == Game.tex_size_480x320){
				game_ui_nontrans = new TextureAtlas(game_ui_nontrans480x320_file);
			}

		}
		return game_ui_nontrans;
	}
	
	public TextureAtlas MainUITrans(){
		if (main_ui_trans == null){

			if (Game.tex_size == Game.tex_size_1280x800){
				main_ui_trans = new TextureAtlas(main_ui_trans1280x800_file);
			} else if (Game.tex_size == Game.tex_size_800x480){
				main_ui_trans = new TextureAtlas(main_ui_trans800x480_file);
			} else if (Game.tex_size == Game.tex_size_480x320){
				main_ui_trans = new TextureAtlas(main_ui_trans480x320_file);
			}

		}
		return main_ui_trans;
	}
	
	/**
	 * The log runs before the null check, so it shows null on the first load and the cached atlas
	 * on later calls.
	 */
	public TextureAtlas MainUINonTrans(){
		LOG.d("ASSETS: MAIN MENU NON TRANS: "+main_ui_nontrans);
		if (main_ui_nontrans == null){
			
			if (Game.tex_size == Game.tex_size_1280x800){
				main_ui_nontrans = new TextureAtlas(main_ui_nontrans1280x800_file);
			} else if (Game.tex_size == Game.tex_size_800x480){
				main_ui_nontrans = new TextureAtlas(main_ui_nontrans800x480_file);
			} else if (Game.tex_size == Game.tex_size_480x320){
				main_ui_nontrans = new TextureAtlas(main_ui_nontrans480x320_file);
			}

		}
		return main_ui_nontrans;
	}
	
	/**
	 * Unlike the getters above, the runner atlases fall back to the 800x480 directory for any
	 * tex_size other than 1280x800 or 480x320, so an unknown size still loads an atlas instead of
	 * leaving the field null.
	 */
	public TextureAtlas GameRunnerTrans(){
		if (game_runner_trans == null){	
			
			String dir = "800x480";
			if (Game.tex_size == Game.tex_size_1280x800){
				dir = "1280x800";
			} else if (Game.tex_size == Game.tex_size_480x320){
				dir = "480x320";
			}
			game_runner_trans = new TextureAtlas("resources/atlases/runner/"+dir+"/trans.txt");
		}
		return game_runner_trans;
	}
	
	public TextureAtlas GameRunnerGirlParts(){
		if (game_runner_girl_parts == null){	
			
			String dir = "800x480";
			if (Game.tex_size == Game.tex_size_1280x800){
				dir = "1280x800";
			} else if (Game.tex_size == Game.tex_size_480x320){
				dir = "480x320";
			}
			game_runner_girl_parts = new TextureAtlas("resources/atlases/runner/"+dir+"/girl_parts.txt");
		}
		return game_runner_girl_parts;
	}
	

	/**
	 * Loads the Pristina font for the current texture size from its .fnt and .png pair; the false
	 * argument leaves the glyphs unflipped. Linear filtering on the glyph texture smooths text
	 * when SetFontScale enlarges or shrinks it.
	 */
	public BitmapFont Font(){
		if (font1 == null){
			String font_file = "";
			if (Game.tex_size == Game.tex_size_1280x800){
				font_file = font_pristina_1280x800;
			} else if (Game.tex_size == Game.tex_size_800x480){
				font_file  = font_pristina_800x480;
			} else if (Game.tex_size == Game.tex_size_480x320) {
                            font_file = font_pristina_480x320;
                        }

			LOG.d("ASSETS: FONT PRISTINA LOADED!!!!!");
			font1 = new BitmapFont(  Gdx.files.internal(font_file+".fnt"),
					Gdx.files.internal(font_file+".png"), false);
			
			font1.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);			
		}
		return font1;
	}
	
	public BitmapFont BasicFont(){
		if (basic_font == null){
			
			basic_font = new BitmapFont(  Gdx.files.internal(basic_font_file+".fnt"),
					Gdx.files.internal(basic_font_file+".png"), false);
			
			basic_font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);			
			// The basic font is drawn at twice its file size from its first load; SetFontScale
			// changes only font1, never this font.
			basic_font.getData().setScale(2);
		}
		return basic_font;
	}
	
	/**
	 * Sets font1's scale to newscale, and returns at once when the value is unchanged. font1 must
	 * already exist, so Font() has to be called first or the scale calls fail on null. Example:
	 * going from 1 to 1.5 stores 1.5 in font_scale and draws font1 at 1.5 times its file size.
	 */
	public void SetFontScale(float newscale){
		if (newscale != font_scale){

			// A zero scale is only logged; the font cannot take it, so the scale is left as it is.
			if (newscale == 0){
				Gdx.app.log("Fluffles", "Error: font being set to zero!!!");
				return;
			}
										
			font1.getData().setScale(1/font_scale);
						
			// make new scale so
			font_scale = newscale;
			font1.getData().setScale(font_scale);
		}
	}
	
}
