/*
 * Builds and runs the game's title screen: a static background, animated stage lights and
 * sparkles, a play button, a more-games button, three link buttons, and a settings button that
 * unfolds music, sound and info buttons. The constructor loads atlases, creates every drawable,
 * and queues the intro tweens on one TweenManager. Each frame, update advances the tweens, reads
 * the back key, and sends the unprojected touch to handlers chosen by state (MAIN, CREDITS,
 * EXIT_CONF, RATE, GAME_START). present then draws the scene plus the credits text or the popup
 * that matches the state. The back key on MAIN opens a rating popup unless rating was declined,
 * then an exit confirmation that saves data before the app exits.
 */
package com.gardevio.dress_up2.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Expo;

import com.gardevio.dress_up2.Game;
import com.gardevio.dress_up2.animation.RectangleAnimator;
import com.gardevio.dress_up2.entities.Particle;
import com.gardevio.dress_up2.entities.Sprite;
import com.gardevio.dress_up2.tools.LOG;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

/**
 * The int state inherited from Screen selects which input handler runs and which overlay is drawn.
 * GAME_START is acted on at the end of update, after the fade that carries it.
 */
public class MainMenu extends Screen {
	public static final int MAIN = 0;
	public static final int EXIT_CONF = 1;
	public static final int CREDITS = 2;
	public static final int RATE = 3;
	public static final int GAME_START = 4;
		
	/**
	 * These hold indexes into the inherited atlases_loaded list, not atlas objects. TextureSetup
	 * overwrites both initial values, so every later findRegion call depends on TextureSetup
	 * running first.
	 */
	public static int atlas_main_ui_trans=1, atlas_main_ui_nontrans=2;
	
	/**
	 * Static indexes into buttons (PLAY … WORDPRESS) or nontrans_ui (BG). Each is set to size()-1
	 * right after its element is appended, so the order of the adds in SetupObjects defines them,
	 * and each new MainMenu reassigns them.
	 */
	public static int PLAY, MORE_GAMES, SETTINGS, INFO, SOUND, MUSIC, BG, FACEBOOK, TWITTER, WORDPRESS, PLANT1, PLANT2;
	
	public SpriteBatch batcher;
	
	public OrthographicCamera camera;
	
	ArrayList<Button> buttons;
	/**
	 * Parallel lists: region i is drawn at rectangle i of the matching _pos list. An add to one
	 * list without the other would misalign every later index.
	 */
	ArrayList<TextureRegion> nontrans_ui, trans_ui;
	ArrayList<Rectangle> nontrans_ui_pos, trans_ui_pos;
	
	BitmapFont font;
	
	Vector3 touchPoint;
	/**
	 * True from the moment the settings button expands the menu until the collapse tween on INFO
	 * finishes. It gates whether MUSIC, SOUND and INFO are drawn.
	 */
	Boolean setting_open;
	/**
	 * The *_y values are the targets the settings sub-buttons slide to. The *_x values record the
	 * link buttons' resting x, so their slide-in start points keep the same spacing.
	 */
	float settings_y, info_y, sound_y, music_y, facebook_x, twitter_x, wordpress_x;
	
	/**
	 * While true, the sound button is never drawn or clickable, and info_y takes over the sound
	 * slot.
	 */
	Boolean NO_SOUND = true;
	
	TweenManager manager;
	
	TextureRegion tex_cancel;
	Rectangle cancel_rect;
	
	Sprite girls;
	
	ArrayList<Particle> flashes;
	ArrayList<Particle> BG_sparkles;
	ArrayList<Particle> logo_sparkles;
	
	Matrix4 game_matrix, ui_matrix;
	
	/**
	 * Indexes into trans_ui, assigned in SetupObjects; they also choose which entries present
	 * draws rotated.
	 */
	public static int LIGHT_CIRCLE1=0, LIGHT_CIRCLE2=0, LIGHT_CIRCLE3=0;
	Vector2 L_circle1_start, L_circle1_end;
	Vector2 L_circle2_start, L_circle2_end;
	Vector2 L_circle3_start, L_circle3_end;
	/**
	 * Scale of the small end of the light-circle tweens. Circle 1 shrinks to this fraction of full
	 * size; circles 2 and 3 start at it and grow by dividing by it.
	 */
	float L_circle_scale_top = .5f;
	public static int SPOTLIGHT1=0, SPOTLIGHT2=0;
	float spotlight1_angle;
	Boolean spotlight1_dir;
	
	float spotlight2_angle;
	Boolean spotlight2_dir;
	
	/**
	 * Rotation origin in pixels, relative to the spotlight rectangle's corner, passed to
	 * SpriteBatch.draw so the beam pivots about that point rather than its corner.
	 */
	final static float spotlight_rot_x = 63f;
	final static float spotlight_rot_y = 14f;
	
	/**
	 * Angle bounds in degrees for each spotlight sweep. At spotlight_speed 10 deg/s, a full
	 * 35-degree sweep takes 3.5 s.
	 */
	final static float spotlight1_min = -35f;
	final static float spotlight1_max = 0f;
	
	final static float spotlight2_min = 10f;
	final static float spotlight2_max = 45f;
	
	final float spotlight_speed = 10f;
	
	/**
	 * Holds whether the back or escape key was down on the previous frame, so the action fires
	 * once, on release.
	 */
	Boolean back_pressed = false;	
	
	/**
	 * The setup order matters: BasicSetup creates the camera and batch, TextureSetup fills
	 * atlases_loaded, and SetupObjects reads regions from those atlases.
	 */
	public MainMenu(Game game){
		super(game);
		
		BasicSetup();
		TextureSetup();
		
		SetupObjects();
		
		
		SetState(MAIN);
		LOG.d("MAIN MENU SCREEN: CONSTRUCTOR CALLED!!!");
		FadeIn(1f,1f,1f,1f,0f,5f, MAIN);
		
		// The interstitial is shown at most once per request, because the flag is cleared right
		// after the call.
		if (Game.RequestInterstitial == true){
			LOG.d("MAIN MENU SCREEN: Trying to request interstital ad!");
			Game.ainterface.ShowInterstitial();
			Game.RequestInterstitial = false;
		}
	}
	
	/**
	 * Builds a camera sized to the fixed virtual resolution and centred on it, so drawing and
	 * unprojected touches share one coordinate space whatever the device size is.
	 */
	public void BasicSetup(){
		camera = new OrthographicCamera(Game.ORIGINAL_SCREEN_WIDTH, Game.ORIGINAL_SCREEN_HEIGHT);
		camera.position.set(Game.ORIGINAL_SCREEN_WIDTH / 2, Game.ORIGINAL_SCREEN_HEIGHT / 2, 0);
		camera.update();
		
		touchPoint = new Vector3();
		
		batcher = new SpriteBatch();
		
		// cpy() gives each matrix its own copy of the camera's combined matrix; present refreshes
		// game_matrix each frame.
		game_matrix = camera.combined.cpy();
		ui_matrix = camera.combined.cpy();
		
		// Catching the back key keeps the platform from handling it, so update can turn it into
		// the popup and credits navigation.
		Gdx.input.setCatchBackKey(true);
	}

	/**
	 * Rebuilds the atlas list on each construction. The asset fields are nulled before each loader
	 * call, and the returned atlas is stored at the index recorded just after the add.
	 */
	public void TextureSetup(){
		//atlases
		atlases_loaded = new ArrayList<TextureAtlas>();
		
		Game.ASSETS.main_ui_trans = null;
		atlases_loaded.add(Game.ASSETS.MainUITrans());
		// With two adds on a fresh list, atlas_main_ui_trans becomes 0 and atlas_main_ui_nontrans
		// becomes 1.
		atlas_main_ui_trans = atlases_loaded.size()-1;
		
		Game.ASSETS.main_ui_nontrans = null;
		atlases_loaded.add(Game.ASSETS.MainUINonTrans());
		atlas_main_ui_nontrans = atlases_loaded.size()-1;
	}
	
	Button btn_exit_yes, btn_exit_no;
	/**
	 * Exit popup geometry. popup_final_y is the resting y that slide-in tweens target and that
	 * present compares against while the popup is moving.
	 */
	Rectangle popup_rect;
	TextureRegion tex_popup;
	float popup_final_y;
	
	Button btn_rate_rate, btn_rate_later, btn_rate_never;
	Rectangle popup_rate_rect;
	TextureRegion tex_popup_rate;
	float popup_rate_final_y;
	
	/**
	 * Appends every drawable in a set order and records its index. It queues the intro and looping
	 * tweens on manager, and builds the two popups, whose buttons are placed relative to the popup
	 * corner.
	 */
	public void SetupObjects(){		
		setting_open = false;
		credits_mouse_down = false;
		
		font = Game.ASSETS.Font();
		
		manager = new TweenManager();
		
		// XY_WIDTH_HEIGHT on a Rectangle drives four values at once (x, y, width, height in the
		// light-circle tweens below), so the combined-attributes limit has to be at least 4 or
		// those tweens cannot be built.
		Tween.setCombinedAttributesLimit(4);
		Tween.registerAccessor(Rectangle.class, new RectangleAnimator());
		
		buttons = new ArrayList<Button>();
		nontrans_ui = new ArrayList<TextureRegion>();
		nontrans_ui_pos = new ArrayList<Rectangle>();
		
		trans_ui = new ArrayList<TextureRegion>();
		trans_ui_pos = new ArrayList<Rectangle>();
		
		//main background
		nontrans_ui.add(atlases_loaded.get(atlas_main_ui_nontrans).findRegion("bg_main"));
		nontrans_ui_pos.add(new Rectangle(0f,0f,Game.ORIGINAL_SCREEN_WIDTH, Game.ORIGINAL_SCREEN_HEIGHT));
		// The background is the only non-transparent entry, so present draws it first, under
		// everything else.
		BG = nontrans_ui.size()-1;
		
		
		//buttons -----------
		//play
		TextureRegion tex_btn_play = atlases_loaded.get(atlas_main_ui_trans).findRegion("btn_play");
		// The final true and null arguments differ from the settings buttons, which pass a
		// pressed-state region, an icon and two colours; what Button does with each set is decided
		// in Button.
		buttons.add(new Button(480f,150f,Game.GetTexWidth(tex_btn_play), Game.GetTexHeight(tex_btn_play),tex_btn_play,null,true));
		PLAY = buttons.size()-1;
		
		//more games button
		TextureRegion tex_btn_more = atlases_loaded.get(atlas_main_ui_trans).findRegion("btn_more");
		buttons.add(new Button(500, 70f, 
				Game.GetTexWidth(tex_btn_more), Game.GetTexHeight(tex_btn_more),
				tex_btn_more, null,true));
		MORE_GAMES = buttons.size()-1;
		
		//settings button
		TextureRegion tex_btn_settings = atlases_loaded.get(atlas_main_ui_trans).findRegion("btn_settings");
		TextureRegion tex_btn_settings_down = atlases_loaded.get(atlas_main_ui_trans).findRegion("btn_settings_down");
		
		// The settings column starts 10 units above the ad area. Example: an ad height of 50 gives
		// settings_y 60, and with a settings texture width of 64 the targets are music 136.8,
		// sound 213.6 and info 290.4.
		settings_y = 10f + Game.ad_rectangle.height;
		info_y = settings_y + Game.GetTexWidth(tex_btn_settings)*3.6f;
		sound_y = settings_y + Game.GetTexWidth(tex_btn_settings)*2.4f;
		music_y = settings_y + Game.GetTexWidth(tex_btn_settings)*1.2f;
		

		// With sound hidden, INFO moves down into the sound slot (213.6 in the example), leaving
		// no gap in the column.
		if (NO_SOUND)
			info_y = sound_y;
		

		
		//info
		TextureRegion info_icon =atlases_loaded.get(atlas_main_ui_trans).findRegion("info_icon");
		// INFO, SOUND and MUSIC all start at settings_y, stacked exactly behind the settings
		// button. They are added before SETTINGS, so the settings button is drawn after them and
		// covers them while the menu is collapsed.
		buttons.add(new Button(10f, settings_y, Game.GetTexWidth(tex_btn_settings), Game.GetTexHeight(tex_btn_settings),
				tex_btn_settings, tex_btn_settings_down,info_icon,new Color(179/255.0f, 62/255.0f, 104/255.0f, 1),new Color(1,1,1,1)));
		INFO = buttons.size()-1;
		
		//sound
		TextureRegion sound_icon =atlases_loaded.get(atlas_main_ui_trans).findRegion("sound_icon");
		buttons.add(new Button(10f, settings_y, Game.GetTexWidth(tex_btn_settings), Game.GetTexHeight(tex_btn_settings),
				tex_btn_settings, tex_btn_settings_down,sound_icon,new Color(179/255.0f, 62/255.0f, 104/255.0f, 1),new Color(1,1,1,1)));
		SOUND = buttons.size()-1;
		
		//music
		TextureRegion music_icon =atlases_loaded.get(atlas_main_ui_trans).findRegion("music_icon");
		buttons.add(new Button(10f, settings_y, Game.GetTexWidth(tex_btn_settings), Game.GetTexHeight(tex_btn_settings), 
				tex_btn_settings,tex_btn_settings_down,music_icon, new Color(179/255.0f, 62/255.0f, 104/255.0f, 1), new Color(1,1,1,1)));
		MUSIC = buttons.size()-1;
		
		//settings (icon)
		TextureRegion settings_icon =atlases_loaded.get(atlas_main_ui_trans).findRegion("settings_icon");
		buttons.add(new Button(10f, settings_y, Game.GetTexWidth(tex_btn_settings), Game.GetTexHeight(tex_btn_settings), 
				tex_btn_settings, tex_btn_settings_down,settings_icon ,new Color(179/255.0f, 62/255.0f, 104/255.0f, 1),new Color(1,1,1,1)));
		// Tween.from starts at the given target, one button height below 0, and animates back to
		// the button's current position over 1 s.
		SETTINGS = buttons.size()-1;
		//slide in from below the screen
		Tween.from(buttons.get(SETTINGS),RectangleAnimator.POSITION_Y,1f).target(-buttons.get(SETTINGS).height).start(manager);

		float cancel_x=0f;
		float cancel_y = 0f;
		float cancel_width=0;
		float cancel_height=0;
		
		//cancel icon
		tex_cancel = atlases_loaded.get(atlas_main_ui_trans).findRegion("off_icon");
		// cancel_rect stores an offset, not a screen position: the cancel icon centred inside a
		// settings-sized button. present adds the button's live x and y to it.
		cancel_x = buttons.get(SETTINGS).width/2-Game.GetTexWidth(tex_cancel)/2;
		cancel_y = buttons.get(SETTINGS).height/2-Game.GetTexHeight(tex_cancel)/2;
		cancel_width = Game.GetTexWidth(tex_cancel);
		cancel_height = Game.GetTexHeight(tex_cancel);
		cancel_rect = new Rectangle(cancel_x, cancel_y, cancel_width, cancel_height);
		
		// Pushes the link buttons right when the ad is wider than 580. Example: ad width 728 gives
		// room_for_ad 148, so the three buttons sit at x 728, 773 and 818.
		int room_for_ad = 0;
		if((Game.ad_rectangle.width) > 580){
			room_for_ad = (int)((Game.ad_rectangle.width)-580);
		}
		
		//facebook
		TextureRegion tex_btn_facebook = atlases_loaded.get(atlas_main_ui_trans).findRegion("btn_facebook");
		// The link buttons are spaced 45 units apart, at 580, 625 and 670 before the ad shift.
		buttons.add(new Button( (580+ room_for_ad), 10, 
				Game.GetTexWidth(tex_btn_facebook), Game.GetTexHeight(tex_btn_facebook), 
				tex_btn_facebook, null,true));
		FACEBOOK = buttons.size()-1;
		facebook_x = buttons.get(FACEBOOK).x;
		
		//twitter
		TextureRegion tex_btn_twitter = atlases_loaded.get(atlas_main_ui_trans).findRegion("btn_twitter");
		buttons.add(new Button((625+ room_for_ad), 10, 
				Game.GetTexWidth(tex_btn_twitter), Game.GetTexHeight(tex_btn_twitter),
				tex_btn_twitter, null,true));
		TWITTER = buttons.size()-1;
		twitter_x = buttons.get(TWITTER).x;
		
		//wordpress
		TextureRegion tex_btn_wordpress = atlases_loaded.get(atlas_main_ui_trans).findRegion("btn_wordpress");
		buttons.add(new Button(670+ room_for_ad, 10, 
				Game.GetTexWidth(tex_btn_wordpress), Game.GetTexHeight(tex_btn_wordpress),
				tex_btn_wordpress, null,true));
		WORDPRESS = buttons.size()-1;
		wordpress_x = buttons.get(WORDPRESS).x;
		
		//slide in from the right edge of the screen
		Tween.from(buttons.get(FACEBOOK),RectangleAnimator.POSITION_X, 1f).target(Game.ORIGINAL_SCREEN_WIDTH).start(manager);
		// Each start point is the screen width plus the button's distance from the first link
		// button, so the three keep their 45-unit spacing off-screen and arrive in a staggered
		// order (1 s, 1.2 s, 1.4 s).
		Tween.from(buttons.get(TWITTER),RectangleAnimator.POSITION_X, 1.2f).target(Game.ORIGINAL_SCREEN_WIDTH+(twitter_x-facebook_x)).start(manager);
		Tween.from(buttons.get(WORDPRESS),RectangleAnimator.POSITION_X, 1.4f).target(Game.ORIGINAL_SCREEN_WIDTH+(wordpress_x-facebook_x)).start(manager);
		
		
		//transparent UI ---------------------------------------
		//spotlight
		trans_ui.add(atlases_loaded.get(atlas_main_ui_trans).findRegion("spotlight_left"));
		SPOTLIGHT1 = trans_ui.size()-1;
		// The spotlight rectangles take their size from SPOTLIGHT1's region; present draws both
		// rotated about (spotlight_rot_x, spotlight_rot_y).
		trans_ui_pos.add(new Rectangle(385f, 10f, Game.GetTexWidth(trans_ui.get(SPOTLIGHT1)), Game.GetTexHeight(trans_ui.get(SPOTLIGHT1))));
		// Spotlight 1 starts at its 0 maximum moving up, so it passes 0 on the first frame and
		// then turns back toward -35.
		spotlight1_angle = 0;
		spotlight1_dir = true;
		
		trans_ui.add(atlases_loaded.get(atlas_main_ui_trans).findRegion("spotlight_left"));
		SPOTLIGHT2 = trans_ui.size()-1;
		trans_ui_pos.add(new Rectangle(700f, 10f, Game.GetTexWidth(trans_ui.get(SPOTLIGHT1)), Game.GetTexHeight(trans_ui.get(SPOTLIGHT1))));
		// Spotlight 2 starts at its 10 minimum moving up toward 45, so the two beams sweep
		// different arcs.
		spotlight2_angle = 10;
		spotlight2_dir = true;
		
		//plant 1 and 2
		trans_ui.add(atlases_loaded.get(atlas_main_ui_trans).findRegion("plant1"));
		int plant1 = trans_ui.size()-1;
		
		trans_ui_pos.add(new Rectangle(430f, -10f, 
				Game.GetTexWidth(trans_ui.get(plant1)),Game.GetTexHeight(trans_ui.get(plant1))));
		
		//plant 2
		trans_ui.add(atlases_loaded.get(atlas_main_ui_trans).findRegion("plant2"));
		trans_ui_pos.add(new Rectangle(730f, -20f, 
				Game.GetTexWidth(trans_ui.get(trans_ui.size()-1)),Game.GetTexHeight(trans_ui.get(trans_ui.size()-1))));
		
		//camera flashes
		flashes = new ArrayList<Particle>();
		TextureRegion tex_flash = atlases_loaded.get(atlas_main_ui_trans).findRegion("camera_flash");
		// Particle positions are absolute screen coordinates in the virtual resolution; each
		// Particle handles its own timing, and present renders the flashes, sparkles and logo
		// sparkles in that order.
		flashes.add(new Particle(395f,190f,tex_flash));
		flashes.add(new Particle(330f,165f,tex_flash));
		flashes.add(new Particle(272f,158f,tex_flash));
		flashes.add(new Particle(74, 162, tex_flash));
		flashes.add(new Particle(22, 164, tex_flash));

		for (int i=0; i<flashes.size(); i++){
			// All five flashes share one configuration; how the seven numbers are used is decided
			// inside Particle.Setup.
			flashes.get(i).Setup(0f, 1f, 1f, 2f, 0.5f, 0.5f, 200f);
		}
		
		//bg sparkle
		BG_sparkles = new ArrayList<Particle>();
		TextureRegion tex_bg_sparkles = atlases_loaded.get(atlas_main_ui_trans).findRegion("bg_sparkle");
		BG_sparkles.add(new Particle(62f,423f,tex_bg_sparkles));
		BG_sparkles.add(new Particle(100f,300f,tex_bg_sparkles));
		BG_sparkles.add(new Particle(216f,340f,tex_bg_sparkles));
		BG_sparkles.add(new Particle(534f,380f,tex_bg_sparkles));
		BG_sparkles.add(new Particle(719f,440f,tex_bg_sparkles));
		for (int i=0; i<BG_sparkles.size(); i++){
			// speed_scale is set after Setup for each sparkle, and each group uses a different
			// scale (20 for the background, 50 for the logo).
			BG_sparkles.get(i).Setup(0f, 1f, 0f, 1f, 4f, 7f, 400f);
			BG_sparkles.get(i).speed_scale = 20.0f;
		}
		
		logo_sparkles = new ArrayList<Particle>();
		TextureRegion tex_logo_sparkles = atlases_loaded.get(atlas_main_ui_trans).findRegion("logo_sparkle");
		logo_sparkles.add(new Particle(480f,270f,tex_logo_sparkles));
		logo_sparkles.add(new Particle(500f,400f,tex_logo_sparkles));
		logo_sparkles.add(new Particle(650f,400f,tex_logo_sparkles));
		logo_sparkles.add(new Particle(680f,270f,tex_logo_sparkles));
		for (int i=0; i<logo_sparkles.size(); i++){
			logo_sparkles.get(i).Setup(0f, 1f, 0.5f, 2f, 2f, 6f, 200f);
			logo_sparkles.get(i).speed_scale = 50.0f;
		}
		
		//light emulator
		//spotlight 1
		trans_ui.add(atlases_loaded.get(atlas_main_ui_trans).findRegion("red_carpet_spotlight"));
		LIGHT_CIRCLE1 = trans_ui.size()-1;
		trans_ui_pos.add(new Rectangle(65f, 0f, 
				Game.GetTexWidth(trans_ui.get(LIGHT_CIRCLE1))*1f, Game.GetTexHeight(trans_ui.get(LIGHT_CIRCLE1))*1f));
		// Circle 1 yoyos forever between (65,0) at full texture size and (150,80) at half size,
		// taking 2 s per leg with a 1 s pause at each end. Example: a 200-wide texture shrinks to
		// 100.
		L_circle1_start = new Vector2(65f,0f);  L_circle1_end = new Vector2(150f,80f);
		//moves and scales the light circle back and forth
		Tween.to(trans_ui_pos.get(LIGHT_CIRCLE1),RectangleAnimator.XY_WIDTH_HEIGHT,2f)
		.repeatYoyo(Tween.INFINITY, 1f)
		.target(L_circle1_end.x, L_circle1_end.y, 
				trans_ui_pos.get(LIGHT_CIRCLE1).width*L_circle_scale_top,
				trans_ui_pos.get(LIGHT_CIRCLE1).height*L_circle_scale_top).start(manager);

		//spotlight 2
		trans_ui.add(atlases_loaded.get(atlas_main_ui_trans).findRegion("red_carpet_spotlight"));
		LIGHT_CIRCLE2 = trans_ui.size()-1;
		trans_ui_pos.add(new Rectangle(170f, 70f, 
				Game.GetTexWidth(trans_ui.get(LIGHT_CIRCLE1))*L_circle_scale_top, Game.GetTexHeight(trans_ui.get(LIGHT_CIRCLE1))*L_circle_scale_top));
		L_circle2_start = new Vector2(170f,70f);  L_circle2_end = new Vector2(200f,10f);
		// Circle 2 starts at half of LIGHT_CIRCLE1's texture size and grows to double that (back
		// to full) while moving from (170,70) to (200,10), pausing 1.5 s between legs.
		Tween.to(trans_ui_pos.get(LIGHT_CIRCLE2),RectangleAnimator.XY_WIDTH_HEIGHT,2f)
		.repeatYoyo(Tween.INFINITY, 1.5f)
		.target(L_circle2_end.x, L_circle2_end.y, 
				trans_ui_pos.get(LIGHT_CIRCLE2).width/L_circle_scale_top,
				trans_ui_pos.get(LIGHT_CIRCLE2).height/L_circle_scale_top).start(manager);
		
		
		
		
		//spotlight 3
		trans_ui.add(atlases_loaded.get(atlas_main_ui_trans).findRegion("red_carpet_spotlight"));
		LIGHT_CIRCLE3 = trans_ui.size()-1;
		
		L_circle3_start = new Vector2(220f,75f);  L_circle3_end = new Vector2(120f,5f);
		trans_ui_pos.add(new Rectangle(L_circle3_start.x, L_circle3_start.y, 
				Game.GetTexWidth(trans_ui.get(LIGHT_CIRCLE3))*L_circle_scale_top, Game.GetTexHeight(trans_ui.get(LIGHT_CIRCLE3))*L_circle_scale_top));
		// Circle 3 grows from half to full size between (220,75) and (120,5) with a faster 1.5 s
		// leg and a 2 s pause, so the three circles drift out of phase.
		Tween.to(trans_ui_pos.get(LIGHT_CIRCLE3),RectangleAnimator.XY_WIDTH_HEIGHT,1.5f)
		.repeatYoyo(Tween.INFINITY, 2f)
		.target(L_circle3_end.x, L_circle3_end.y, 
				trans_ui_pos.get(LIGHT_CIRCLE3).width/L_circle_scale_top,
				trans_ui_pos.get(LIGHT_CIRCLE3).height/L_circle_scale_top).start(manager);
		
		// setup exit pop up ---------------------
		//tex_popup
		tex_popup = atlases_loaded.get(atlas_main_ui_trans).findRegion("popup_rate");
		// Centres the popup in the virtual screen: x = width/2 − popup width/2, and likewise for
		// y.
		float popup_x = (Game.ORIGINAL_SCREEN_WIDTH/2)-(Game.GetTexWidth(tex_popup)/2);
		float popup_y = (Game.ORIGINAL_SCREEN_HEIGHT/2)-(Game.GetTexHeight(tex_popup)/2);
		float popup_width = Game.GetTexWidth(tex_popup);
		float popup_height = Game.GetTexHeight(tex_popup);
		popup_rect = new Rectangle(popup_x, popup_y,popup_width, popup_height);
		popup_final_y = popup_rect.y;
		
		//yes button
		TextureRegion tex_btn_rate_app = atlases_loaded.get(atlas_main_ui_trans).findRegion("btn_rate_app");
		
		// The yes and no buttons reuse the rate button's region, stretched to 1.3 times its
		// height.
		TextureRegion tex_btn_yes_no = tex_btn_rate_app;
		// Button coordinates here are relative to popup_rect; the update and render code pass the
		// popup corner as the offset.
		btn_exit_yes = new Button(18, 105,Game.GetTexWidth(tex_btn_yes_no),Game.GetTexHeight(tex_btn_yes_no)*1.3f,tex_btn_yes_no, "Yes");
		btn_exit_yes.font_scale = 1.8f*Game.tex_scale_inv;
		btn_exit_yes.font_fudge_y = 35f*Game.tex_scale;
		btn_exit_yes.invert_highlight = true;
		
		
		//no button
		btn_exit_no = new Button(18, 25,Game.GetTexWidth(tex_btn_yes_no),Game.GetTexHeight(tex_btn_yes_no)*1.3f,tex_btn_yes_no, "No");
		btn_exit_no.font_scale = 1.8f*Game.tex_scale_inv;
		btn_exit_no.font_fudge_y = 35f*Game.tex_scale;
		btn_exit_no.invert_highlight = true;
		
		// setup rate pop up ---------------------
		//tex_popup
		tex_popup_rate = atlases_loaded.get(atlas_main_ui_trans).findRegion("popup_rate");
		float popup_rate_x = (Game.ORIGINAL_SCREEN_WIDTH/2)-(Game.GetTexWidth(tex_popup_rate)/2);
		float popup_rate_y = (Game.ORIGINAL_SCREEN_HEIGHT/2)-(Game.GetTexHeight(tex_popup_rate)/2);
		float popup_rate_width = Game.GetTexWidth(tex_popup_rate);
		float popup_rate_height = Game.GetTexHeight(tex_popup_rate);
		popup_rate_rect = new Rectangle(popup_rate_x, popup_rate_y,popup_rate_width, popup_rate_height);
		// Both popups read the same region, so they share size and resting position; only their
		// contents differ.
		popup_rate_final_y = popup_rate_rect.y;
		
		//rate btn
		btn_rate_rate = new Button(18,125f,Game.GetTexWidth(tex_btn_rate_app), Game.GetTexHeight(tex_btn_rate_app),
				tex_btn_rate_app, "Rate Now!");
		btn_rate_rate.font_scale = 1.5f*Game.tex_scale_inv;
		btn_rate_rate.font_fudge_y = 30f*Game.tex_scale;
		btn_rate_rate.invert_highlight = true;
		
		//later button
		btn_rate_later = new Button(18,70f,Game.GetTexWidth(tex_btn_rate_app), Game.GetTexHeight(tex_btn_rate_app),
				tex_btn_rate_app, "Remind Me Later");
		btn_rate_later.font_scale = 1.5f*Game.tex_scale_inv;
		btn_rate_later.font_fudge_y = 30f*Game.tex_scale;
		btn_rate_later.invert_highlight = true;
		
		//never button
		btn_rate_never = new Button(18,15f,Game.GetTexWidth(tex_btn_rate_app), Game.GetTexHeight(tex_btn_rate_app),
				tex_btn_rate_app, "Don't Ask Again :(");
		btn_rate_never.font_scale = 1.5f*Game.tex_scale_inv;
		btn_rate_never.font_fudge_y = 30f*Game.tex_scale;
		btn_rate_never.invert_highlight = true;
		
		//sprites
		TextureAtlas.AtlasRegion region= atlases_loaded.get(atlas_main_ui_trans).findRegion("girls");
		// The girls sprite is drawn after the particles and before the buttons, so buttons appear
		// over it.
		girls = new Sprite(0, -80f, region);
	}
	
	/**
	 * Sets the inherited state directly, with no fade.
	 */
	public void SetState(int state){
		this.state = state;
	}
	
	/**
	 * Records that a touch started while credits were showing, so that releasing it (not merely
	 * touching) returns to MAIN.
	 */
	Boolean credits_mouse_down;
	
	/**
	 * Runs once per frame in a set order: tweens advance first, then the back key is handled, then
	 * touch input, and a GAME_START state reached during this frame switches screens at the end.
	 */
	public void update(float deltaTime){
		camera.position.set(Game.ORIGINAL_SCREEN_WIDTH/2,Game.ORIGINAL_SCREEN_HEIGHT/2,0);
		camera.update();
		
		// Every slide, yoyo and popup tween, with its callbacks, is driven only by this call, so
		// nothing animates if update stops running.
		manager.update(deltaTime);
		
		
		
		//back key press (the desktop has no back key: Escape stands for it)
		if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.ESCAPE)){
			back_pressed = true;
		}
		else if (back_pressed == true){
			// The back action runs on the first frame after the key is released; holding the key
			// only keeps back_pressed true, so one press never triggers twice.
			back_pressed = false;
			
			// From credits, back fades to MAIN and clears credits_mouse_down, so a touch started
			// during credits does not fire a second fade.
			if (state == CREDITS){
				FadeIn(0f,0f,0f,.5f,0f,5f, MAIN);
				credits_mouse_down = false;
			}
			
			else if(state == MAIN){ //if you hit back button on main menu, ask if you want to quit too

				//ask for a rating first, unless the player declined before
				if (Game.SAVED_GAME_DATA.rate_no_ask == false){
					LOG.d("MAIN MENU: ASKING FOR RATING");
					
					// The popup is placed just below the screen, then tweened up to its resting y
					// with an Expo.OUT ease, so it decelerates into place.
					FadeOut(0f,0f,0f,0f,.8f,5f, RATE);
					popup_rate_rect.y = -popup_rate_rect.height;
					Tween.to(popup_rate_rect,RectangleAnimator.POSITION_Y, 1f).target(popup_rate_final_y).ease(Expo.OUT).start(manager);
				}else{
					FadeOut(0f,0f,0f,0f,.8f,5f, EXIT_CONF);
					popup_rect.y = -popup_rect.height;
					Tween.to(popup_rect,RectangleAnimator.POSITION_Y, 1f).target(popup_final_y).ease(Expo.OUT).start(manager);
				}
			}	
			else if (state == RATE){
				// Back on the rating popup acts like "later": the rating prompt stays enabled, and
				// the exit popup snaps into place without animation.
				Game.SAVED_GAME_DATA.rate_no_ask = false;
				state = EXIT_CONF;
				popup_rate_rect.y = -popup_rate_rect.height;
				popup_rect.y = popup_final_y;
			}
			else if(state==EXIT_CONF){   //go back to main from exit conf
				// The fade back to MAIN is deferred to the tween callback, so the popup finishes
				// sliding up off-screen before the fade starts.
				TweenCallback tcb = new TweenCallback(){
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						FadeIn(0f,0f,0f,0.8f,0f,5f, MAIN);
					}
				};
			
				Tween.to(popup_rect,RectangleAnimator.POSITION_Y, 0.5f).target(Game.ORIGINAL_SCREEN_HEIGHT).ease(Expo.IN).setCallback(tcb).start(manager);
			}
		}
		
		// Touch is handled after the back key, so a back action that changes state this frame also
		// changes which touch handler runs.
		UpdateUI(deltaTime);
		
		// Saves before switching, because the screen change happens on the same frame that state
		// becomes GAME_START.
		if (state == GAME_START){
			Game.SAVED_GAME_DATA.SaveSavedGameData();
			game.SetScreen(2);
		}
	}
	
	/**
	 * Touch down feeds the press handlers and no touch feeds the release handlers, where Clicked
	 * is checked. The handlers are chosen by state, so only the active layer reacts.
	 */
	public void UpdateUI(float deltaTime){
		// Converts the screen pixel position to virtual coordinates through the camera, which is
		// the same space the buttons are laid out in.
		camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		
		if(Gdx.input.isTouched()){
			if(state == MAIN)
				UpdateUIMouseDown(deltaTime);	
			else if (state == CREDITS){
				// Any touch while credits show is remembered; the release branch below then leaves
				// credits.
				credits_mouse_down = true;
			}
			else if (state == EXIT_CONF){
				UpdateExitMouseDown();
			}
			else if (state == RATE){
				UpdateRateMouseDown();
			}
		}
		else{
			if(state == MAIN)
				UpdateUIMouseUp(deltaTime);		
			else if(state==CREDITS){
				if(credits_mouse_down==true){
					FadeIn(0f,0f,0f,0.5f,0f,5f, MAIN);
					credits_mouse_down=false;
				}
			}	
			else if(state==EXIT_CONF){
				UpdateExitMouseUp();
					
			}
			else if (state == RATE){
				UpdateRateMouseUp();
			}
		}
		
		
	}
	
	/**
	 * The settings sub-buttons accept a press only at their exact expanded y. While stacked behind
	 * SETTINGS or mid-slide, a touch on that spot goes to SETTINGS alone.
	 */
	public void UpdateUIMouseDown(float deltaTime){		
		int i=0;
		for (i=0; i<buttons.size(); i++){
			if(i == INFO){
				// Exact float equality holds once the open tween has finished on its target value.
				if (buttons.get(i).y == info_y)
					buttons.get(i).UpdateMouseDownOffset(touchPoint.x, touchPoint.y, 0, 0);
			}
			else if (i == MUSIC){
				if (buttons.get(i).y == music_y)
					buttons.get(i).UpdateMouseDownOffset(touchPoint.x, touchPoint.y, 0, 0);
			}
			else if (i == SOUND){
				// The sound button needs both conditions, sound enabled and fully expanded, before
				// it takes a press.
				if (NO_SOUND == false){
					if (buttons.get(i).y == sound_y)
						buttons.get(i).UpdateMouseDownOffset(touchPoint.x, touchPoint.y, 0, 0);
				}
			}
			else
				buttons.get(i).UpdateMouseDownOffset(touchPoint.x, touchPoint.y, 0, 0);		
		}
	}
	
	
	/**
	 * Every button gets the release event first, then the branch for its index checks Clicked and
	 * runs its action.
	 */
	public void UpdateUIMouseUp(float deltaTime){	
		for (int i=0; i<buttons.size(); i++){
			// The release update runs for every button, hidden or not; the branches below decide
			// whether a click counts.
			buttons.get(i).UpdateMouseUpOffset(touchPoint.x, touchPoint.y, 0, 0);
			if (i == PLAY){
				if(buttons.get(i).Clicked() == true){
					Game.ainterface.TrackPageView("Play");
					FadeOut(1f,1f,1f,0f,1f,5f, GAME_START);
				}
			}
			else if (i==MORE_GAMES){
				if(buttons.get(i).Clicked() == true){
					LOG.d("More games button clicked");
					Game.ainterface.TrackPageView("MoreGames");
					// The link is chosen by Game.APP_STORE, and any store value not matched here
					// falls to the last branch.
					if (Game.APP_STORE == Game.AMAZON){
						Game.ainterface.OpenLink("http://www.amazon.com/gp/mas/dl/android?p=com.gardevio.amazing_dress_up&showAll=1");
					}
					else if(Game.APP_STORE == Game.SLIDE_ME){
						Game.ainterface.OpenLink("sam://search?q=pub:examplestudio");
					}
					else if(Game.APP_STORE == Game.SAMSUNG){
						Game.ainterface.OpenLink("samsungapps://ProductDetail/com.gardevio.amazing_dress_up");
					}
					else{
						Game.ainterface.OpenLink("https://play.google.com/store/apps/developer?id=ExampleStudio");
					}
				}
			}
			else if (i == SETTINGS){
				if(buttons.get(i).Clicked() == true){
					// Opening requires INFO to be back at settings_y, so a click during the
					// collapse animation is ignored. The three sub-buttons fan out with staggered
					// times (0.6, 0.8, 1 s), each reaching its own target.
					if (setting_open == false){
						if (buttons.get(INFO).y == settings_y){
							setting_open = true;
							
							Tween.to(buttons.get(MUSIC),RectangleAnimator.POSITION_Y,1f).target(music_y).start(manager);
							Tween.to(buttons.get(SOUND),RectangleAnimator.POSITION_Y,.8f).target(sound_y).start(manager);
							Tween.to(buttons.get(INFO),RectangleAnimator.POSITION_Y,.6f).target(info_y).start(manager);
						}
					}
					else{
						// Closing requires MUSIC to be fully expanded, so a click during the open
						// animation is ignored.
						if (buttons.get(MUSIC).y == music_y){
							
							
							
							// setting_open stays true until INFO, the slowest at 1 s, lands back
							// on settings_y. The sub-buttons keep being drawn while they slide
							// behind the settings button, and a new open waits for that landing.
							TweenCallback cb = new TweenCallback(){
								@Override
								public void onEvent(int type, BaseTween<?> source) {
									setting_open = false;									
								}								
							};					
															
							Tween.to(buttons.get(MUSIC),RectangleAnimator.POSITION_Y,.2f).target(settings_y).start(manager);
							Tween.to(buttons.get(SOUND),RectangleAnimator.POSITION_Y,.6f).target(settings_y).start(manager);
							Tween.to(buttons.get(INFO),RectangleAnimator.POSITION_Y,1f).target(settings_y).setCallback(cb).start(manager);
						}
					}
				}
			}
			else if (i == INFO){
				// Credits open only from the fully expanded info button; FadeOut is handed CREDITS
				// as its state.
				if (buttons.get(i).y == info_y && buttons.get(i).Clicked() == true){
					Game.ainterface.TrackPageView("Credits");
					FadeOut(0f,0f,0f,0f,.8f,5f, CREDITS);
				}
			}
			else if (i == FACEBOOK){
				if(buttons.get(i).Clicked() == true){
					LOG.d("Facebook button clicked");
					Game.ainterface.TrackPageView("Facebook");
					Game.ainterface.OpenLink("https://www.facebook.com/ExampleStudio");
				}
			}
			else if (i == TWITTER){
				if(buttons.get(i).Clicked() == true){
					LOG.d("twitter button clicked");
					Game.ainterface.TrackPageView("Twitter");
					Game.ainterface.OpenLink("http://twitter.com/#!/ExampleStudio");
				}
			}
			else if (i == WORDPRESS){
				if(buttons.get(i).Clicked() == true){
					LOG.d("Website button clicked");
					Game.ainterface.TrackPageView("Website");
					Game.ainterface.OpenLink("https://www.studio.example");
				}
			}
			else if (i == MUSIC){
				// Music toggles only from the fully expanded position, the same rule the press
				// handler applies.
				if (buttons.get(i).y == music_y){
					if(buttons.get(i).Clicked() == true){
						Game.ainterface.TrackPageView("Music");
						LOG.d("Music button clicked");
						ToggleMusic();
					}
				}
			}
			else if (i == SOUND){
				if(NO_SOUND == false){
					if (buttons.get(i).y == sound_y){
						if(buttons.get(i).Clicked() == true){
							Game.ainterface.TrackPageView("Sound");
							LOG.d("Sound button clicked");
							ToggleSound();
						}
					}
				}
			}
		}	
	}
	
	/**
	 * Passing the popup corner as the offset makes hit tests match where the buttons are drawn on
	 * the moving popup.
	 */
	public void UpdateExitMouseDown(){
		btn_exit_yes.UpdateMouseDownOffset(touchPoint.x, touchPoint.y, popup_rect.x, popup_rect.y);
		btn_exit_no.UpdateMouseDownOffset(touchPoint.x, touchPoint.y, popup_rect.x, popup_rect.y);
	}
	
	/**
	 * No slides the popup up to the top edge and fades back to MAIN once it arrives. Yes saves and
	 * exits right away.
	 */
	public void UpdateExitMouseUp(){
		btn_exit_yes.UpdateMouseUpOffset(touchPoint.x, touchPoint.y, popup_rect.x, popup_rect.y);
		btn_exit_no.UpdateMouseUpOffset(touchPoint.x, touchPoint.y, popup_rect.x, popup_rect.y);
		
		if(btn_exit_no.Clicked() == true){
			TweenCallback tcb = new TweenCallback(){
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					FadeIn(0f,0f,0f,0.8f,0f,5f, MAIN);
				}
			};
		
			Tween.to(popup_rect,RectangleAnimator.POSITION_Y, 0.5f).target(Game.ORIGINAL_SCREEN_HEIGHT).ease(Expo.IN).setCallback(tcb).start(manager);
		}
		
		// Saves before exit(); sound changes made from the settings menu are written only by a
		// save like this one.
		if (btn_exit_yes.Clicked() == true){
			Game.SAVED_GAME_DATA.SaveSavedGameData();
			Gdx.app.exit();
		}
	}
	
	/**
	 * The same offset rule as the exit popup, using the rate popup's corner.
	 */
	public void UpdateRateMouseDown(){
		btn_rate_rate.UpdateMouseDownOffset(touchPoint.x, touchPoint.y, popup_rate_rect.x, popup_rate_rect.y);
		btn_rate_later.UpdateMouseDownOffset(touchPoint.x, touchPoint.y, popup_rate_rect.x, popup_rate_rect.y);
		btn_rate_never.UpdateMouseDownOffset(touchPoint.x, touchPoint.y, popup_rate_rect.x, popup_rate_rect.y);
	}
	
	/**
	 * Each of the three choices moves straight to the exit confirmation, differing only in the
	 * tracked page name, the rate_no_ask value and whether a store link opens. The else-if chain
	 * lets only the first clicked button act in one frame.
	 */
	public void UpdateRateMouseUp(){
		btn_rate_rate.UpdateMouseUpOffset(touchPoint.x, touchPoint.y, popup_rate_rect.x, popup_rate_rect.y);
		btn_rate_later.UpdateMouseUpOffset(touchPoint.x, touchPoint.y, popup_rate_rect.x, popup_rate_rect.y);
		btn_rate_never.UpdateMouseUpOffset(touchPoint.x, touchPoint.y, popup_rate_rect.x, popup_rate_rect.y);
		
		// Store selection for the rating link. A Game.APP_STORE value outside the four branches
		// opens no link but still leaves the popup.
		if(btn_rate_rate.Clicked() == true){
			Game.ainterface.TrackPageView("RATE_YES");
			if (Game.APP_STORE == Game.GOOGLE_PLAY){
				Game.ainterface.OpenLink("market://details?id=com.gardevio.dress_up2");
			}
			else if (Game.APP_STORE == Game.AMAZON){
				Game.ainterface.OpenLink("http://www.amazon.com/gp/mas/dl/android?p=com.gardevio.dress_up2");
			}
			else if(Game.APP_STORE == Game.SAMSUNG){
				Game.ainterface.OpenLink("samsungapps://ProductDetail/com.gardevio.dress_up2");
			}
			else if (Game.APP_STORE == Game.SLIDE_ME){
				Game.ainterface.OpenLink("sam://search?q=pub:examplestudio");
			}
			
			// Rating once turns the prompt off for later back presses, the same as "never".
			Game.SAVED_GAME_DATA.rate_no_ask = true;
			state = EXIT_CONF;
			popup_rate_rect.y = -popup_rate_rect.height;
			popup_rect.y = popup_final_y;
		}
		else if(btn_rate_later.Clicked() == true){
			Game.ainterface.TrackPageView("RATE_LATER");
			// Later keeps rate_no_ask false, so the next back press on MAIN shows the rating popup
			// again.
			Game.SAVED_GAME_DATA.rate_no_ask = false;
			state = EXIT_CONF;
			popup_rate_rect.y = -popup_rate_rect.height;
			popup_rect.y = popup_final_y;
		}
		else if(btn_rate_never.Clicked() == true){
			Game.ainterface.TrackPageView("RATE_NEVER");
			Game.SAVED_GAME_DATA.rate_no_ask = true;
			state = EXIT_CONF;
			popup_rate_rect.y = -popup_rate_rect.height;
			popup_rect.y = popup_final_y;
		}
	}
	
	/**
	 * Draws in back-to-front order: background, spotlights, plants, light circles, particles,
	 * girls and buttons. After super.present it adds the credits text or a popup, so those
	 * overlays are drawn above whatever super.present draws.
	 */
	public void present(float deltaTime){
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | GL20.GL_STENCIL_BUFFER_BIT);
		camera.update();
		// The matrix is re-copied from the camera each frame, so any camera change made in update
		// is applied here.
		game_matrix = camera.combined.cpy();
		batcher.setProjectionMatrix(game_matrix);
		batcher.begin();
		int i=0;
		for (i=0; i<nontrans_ui.size(); i++){
			batcher.draw(nontrans_ui.get(i),
					nontrans_ui_pos.get(i).x, nontrans_ui_pos.get(i).y,
					nontrans_ui_pos.get(i).width, nontrans_ui_pos.get(i).height);					
		}
		
		//render trans ui
		for (i=0; i<trans_ui.size(); i++){
			// Spotlight angles are advanced here, in the render pass, by the render deltaTime
			// after drawing, not in update.
			if (i==SPOTLIGHT1){	
				batcher.draw(trans_ui.get(i), 
					trans_ui_pos.get(i).x, trans_ui_pos.get(i).y,
					spotlight_rot_x, spotlight_rot_y,
					trans_ui_pos.get(i).width, trans_ui_pos.get(i).height,
					1f,1f,spotlight1_angle);
				
				// The direction flips only after the bound is passed, so the angle can overshoot
				// by one frame's step. At 60 fps that is 10/60 ≈ 0.17 degrees.
				if (spotlight1_dir == true){
					spotlight1_angle += (spotlight_speed*deltaTime);
					if(spotlight1_angle > spotlight1_max)
						spotlight1_dir = false;
				}
				else{
					spotlight1_angle -= (spotlight_speed*deltaTime);
					if(spotlight1_angle < spotlight1_min)
						spotlight1_dir = true;
				}

			}
			else if (i==SPOTLIGHT2){
				batcher.draw(trans_ui.get(i), 
						trans_ui_pos.get(i).x, trans_ui_pos.get(i).y,
						spotlight_rot_x, spotlight_rot_y,
						trans_ui_pos.get(i).width, trans_ui_pos.get(i).height,
						1f,1f,spotlight2_angle);
					
					if (spotlight2_dir == true){
						spotlight2_angle += (spotlight_speed*deltaTime);
						if(spotlight2_angle > spotlight2_max)
							spotlight2_dir = false;
					}
					else{
						spotlight2_angle -= (spotlight_speed*deltaTime);
						if(spotlight2_angle < spotlight2_min)
							spotlight2_dir = true;
					}

			}
			else{
				batcher.draw(trans_ui.get(i), 
						trans_ui_pos.get(i).x, trans_ui_pos.get(i).y,
						trans_ui_pos.get(i).width, trans_ui_pos.get(i).height);
			}
		}		 
		
		for(i=0; i<flashes.size(); i++){
			flashes.get(i).Render(batcher, deltaTime);
		}	
		for(i=0; i<BG_sparkles.size(); i++){
			BG_sparkles.get(i).Render(batcher, deltaTime);
		}
		
		for(i=0; i<logo_sparkles.size(); i++){
			logo_sparkles.get(i).Render(batcher, deltaTime);
		}
		
		girls.RenderRegion(batcher);
		
		// Buttons are drawn in index order. MUSIC, SOUND and INFO are drawn only while
		// setting_open is true, and SOUND also needs NO_SOUND false.
		for (i=0; i<buttons.size(); i++){			
			if(i!=MUSIC && i!=SOUND && i!=INFO){ //render all buttons except music, sound and info no matter what, those only render if settings has been opened
				buttons.get(i).RenderRegion(batcher, 0, 0);
			}
			else if (setting_open == true){
				if ( i != SOUND)
					buttons.get(i).RenderRegion(batcher, 0, 0);
				else{
					if (NO_SOUND == false){
						buttons.get(i).RenderRegion(batcher, 0, 0);
					}
				}
				
				if (i==MUSIC){
					// The cancel icon over music appears only when a music asset exists and the
					// saved music setting is off.
					if (Game.ASSETS.music != null){
						if (Game.SAVED_GAME_DATA.music == false){
							// The button's live position plus the stored centring offset keeps the
							// icon centred while the button slides.
							batcher.draw(tex_cancel, buttons.get(i).x+cancel_rect.x, buttons.get(i).y+cancel_rect.y, cancel_rect.width, cancel_rect.height);
						}
					}
				}
				else if(i==SOUND){
					if (NO_SOUND == false){
						if (Game.SAVED_GAME_DATA.sound == false){
							batcher.draw(tex_cancel, buttons.get(i).x+cancel_rect.x, buttons.get(i).y+cancel_rect.y, cancel_rect.width, cancel_rect.height);
						}
					}
				}
			}	
		}
			
		batcher.end();
		
		super.present(deltaTime);
		
		// Credits lines are placed downward from the top in whole line heights (1, 2, 4, 7, 10,
		// 14, 17), leaving room for the multi-line entries between them.
		if (state==CREDITS){
			float font_ln_height=0;
			batcher.begin();				
				// The font scale is set before getLineHeight, so the spacing matches the scale
				// used to draw the text.
				Game.ASSETS.SetFontScale(Game.tex_scale_inv);
				font_ln_height = font.getLineHeight();
				font.draw(batcher, "Copyright 2012", 0, Game.ORIGINAL_SCREEN_HEIGHT-font_ln_height,
						Game.ORIGINAL_SCREEN_WIDTH,Align.center,true);			
				font.draw(batcher, "www.studio.example", 0, Game.ORIGINAL_SCREEN_HEIGHT-2*font_ln_height,
						Game.ORIGINAL_SCREEN_WIDTH,Align.center,true);
				font.draw(batcher, "Lead Developer:\nAlex Sample", 0, Game.ORIGINAL_SCREEN_HEIGHT-4*font_ln_height,
						Game.ORIGINAL_SCREEN_WIDTH,Align.center,true);	
				font.draw(batcher, "Lead Designer:\nJamie Sample", 0, Game.ORIGINAL_SCREEN_HEIGHT-7*font_ln_height,
						Game.ORIGINAL_SCREEN_WIDTH,Align.center,true);		
				font.draw(batcher, "Character Artist & Animator:\nRobin Sample\nwww.artist.example" ,
						0, Game.ORIGINAL_SCREEN_HEIGHT-10*font_ln_height,
						Game.ORIGINAL_SCREEN_WIDTH,Align.center,true);				
				font.draw(batcher, "Special Thanks to:\nwww.BadLogicGames.com" ,
						0, Game.ORIGINAL_SCREEN_HEIGHT-14*font_ln_height,
						Game.ORIGINAL_SCREEN_WIDTH,Align.center,true);	
				font.draw(batcher, "Blown Away: Casey Sample \n(incompetech.com)" ,
						0, Game.ORIGINAL_SCREEN_HEIGHT-17*font_ln_height,
						Game.ORIGINAL_SCREEN_WIDTH,Align.center,true);	
			batcher.end();
		}
		else if(state == EXIT_CONF || popup_rect.y > popup_final_y  && popup_rect.y != Game.ORIGINAL_SCREEN_HEIGHT){
			batcher.begin();
				batcher.draw(tex_popup, popup_rect.x, popup_rect.y, popup_rect.width, popup_rect.height);
				btn_exit_yes.RenderRegion(batcher, popup_rect.x, popup_rect.y);
				btn_exit_no.RenderRegion(batcher, popup_rect.x, popup_rect.y);

				btn_exit_yes.RenderTextFinal(batcher, font, popup_rect.x, popup_rect.y);
				btn_exit_no.RenderTextFinal(batcher, font, popup_rect.x, popup_rect.y);
				
				// The message is drawn larger, and the scale is reset after the text so later
				// frames start from the base scale.
				Game.ASSETS.SetFontScale(1.5f*Game.tex_scale_inv);
				font.draw(batcher, "Are you sure you want\nto exit the game?", popup_rect.x,
						popup_rect.y+(popup_rect.height*.9f),popup_rect.width,Align.center,true);
				Game.ASSETS.SetFontScale(Game.tex_scale_inv);
			batcher.end();
		}
		else if(state == RATE || popup_rate_rect.y > popup_rate_final_y  && popup_rate_rect.y != Game.ORIGINAL_SCREEN_HEIGHT){
			batcher.begin();
				batcher.draw(tex_popup_rate, popup_rate_rect.x, popup_rate_rect.y, popup_rate_rect.width, popup_rate_rect.height);
				btn_rate_rate.RenderRegion(batcher, popup_rate_rect.x,popup_rate_rect.y);
				btn_rate_later.RenderRegion(batcher, popup_rate_rect.x, popup_rate_rect.y);
				btn_rate_never.RenderRegion(batcher, popup_rate_rect.x, popup_rate_rect.y);

				btn_rate_rate.RenderTextFinal(batcher, font, popup_rate_rect.x, popup_rate_rect.y);
				btn_rate_later.RenderTextFinal(batcher, font, popup_rate_rect.x, popup_rate_rect.y);
				btn_rate_never.RenderTextFinal(batcher, font, popup_rate_rect.x, popup_rate_rect.y);
				
				Game.ASSETS.SetFontScale(1.3f*Game.tex_scale_inv);
				font.draw(batcher, "If you like Example Studio Dress Up 2.0, \nplease rate it. Thanks!", popup_rate_rect.x,
						popup_rate_rect.y+(popup_rate_rect.height*.9f),popup_rate_rect.width,Align.center,true);
				Game.ASSETS.SetFontScale(Game.tex_scale_inv);
			batcher.end();
		}
	}
	
	/**
	 * pause and resume do nothing on this screen; the tweens and spotlight angles simply continue
	 * from their values.
	 */
	public void pause(){
		
	}
	
	public void resume(){
		
	}

	/**
	 * Only the batch created in BasicSetup is disposed here; the atlases are in the inherited list
	 * and go through super.dispose.
	 */
	public void dispose(){
		super.dispose();
		batcher.dispose();
		LOG.d("MAIN MENU SCREEN: Dispose called!");
	}
	
	/**
	 * Flips only the in-memory flag and does not save; the value is written at the next save, on
	 * exit or when starting the game.
	 */
	public void ToggleSound(){
		if(Game.SAVED_GAME_DATA.sound ==true){
			Game.SAVED_GAME_DATA.sound = false;
		}
		else{
			Game.SAVED_GAME_DATA.sound = true;
		}
		LOG.d("sound toggled to: " + Game.SAVED_GAME_DATA.sound);
	}
	
	/**
	 * Flips the flag, starts or stops the music immediately, and saves. A null music asset or an
	 * illegal player state is caught and reported with the device model. If the exception comes
	 * from stop() or play(), the flag has already flipped but the save on the next line is
	 * skipped.
	 */
	public void ToggleMusic(){
		try{
			if (Game.SAVED_GAME_DATA.music == true){
				Game.SAVED_GAME_DATA.music = false;
				Game.ASSETS.music.stop();		//if music setting is changed, immediately turn on/off music
				Game.SAVED_GAME_DATA.SaveSavedGameData();
				Game.ainterface.TrackPageView("Mute");
			}
			else{
				Game.SAVED_GAME_DATA.music = true;
				Game.ASSETS.music.play();
				Game.SAVED_GAME_DATA.SaveSavedGameData();
				Game.ainterface.TrackPageView("Unmute");
			}
		}
		catch(NullPointerException e){
			// The tracked name carries Game.MODEL, so failures can be grouped by device.
			Game.ainterface.TrackPageView("CRASH_MM3_music_null_"+Game.MODEL);
			LOG.d("ERROR: MM13-Avoided potential crash NullPointerException, from checking music");
		}
		catch(IllegalStateException e){
			Game.ainterface.TrackPageView("CRASH_MM4_music_illegal_state_"+Game.MODEL);
			LOG.d("ERROR: MM14-Avoided potential crash Illegal state exception, from checking music");
		}
		LOG.d("music toggled to: " + Game.SAVED_GAME_DATA.music);
	}
	
}
