package com.gardevio.dress_up2.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Back;

import com.gardevio.dress_up2.Game;
import com.gardevio.dress_up2.animation.RectangleAnimator;
import com.gardevio.dress_up2.entities.Sprite;
import com.gardevio.dress_up2.runner.Building;
import com.gardevio.dress_up2.runner.Collectable;
import com.gardevio.dress_up2.runner.CollectableExplosion;
import com.gardevio.dress_up2.runner.GameObject;
import com.gardevio.dress_up2.runner.Player;
import com.gardevio.dress_up2.tools.LOG;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Slot;

import java.util.ArrayList;
import java.util.Random;

/**
 * Endless-runner screen. The girl runs right across generated buildings and the camera follows
 * her. The state field moves between WAITING, PLAYING, PAUSED and GAMEOVER. Buildings,
 * collectables and explosions are in world coordinates. The background layers and the UI are drawn
 * with the fixed ui_matrix.
 */
public class GameScreenRunner extends Screen {
	
	public static final int	WAITING = 0;
	public static final int	PLAYING = 1;
	public static final int PAUSED = 2;
	public static final int GAMEOVER = 3;
	
	
	Boolean						back_pressed = false;		//set while the back key is held, so that we can act on its release
	public SpriteBatch 			batcher;					//Batcher used to render game sprites
	/**
	 * These defaults are replaced in TextureSetup by each atlas's actual position in
	 * atlases_loaded. atlas_girl_parts is not reassigned there.
	 */
	public int 					atlas_girl_parts = 0,		//these refer individually to the atlas's that will be put
			atlas_game_ui_trans = 1, 	//inside of the atlases_loaded array. Must match up
			atlas_game_ui_nontrans = 2, //correctly.
			atlas_game_runner_trans = 3;
	TextureRegion[] 			trans_ui; 					//array of references to frequently used transparent regions
	//to use as app_ui
	TextureRegion[]				nontrans_ui;				//same deal.
	public final int		 	nontrans_ui_size = 2;		//constants used to identify these textures easily
	public final int			BG = 0,						//TODO: find a way to get rid of this magic number business...
			RIGHT_PANEL = 1;
	public final int			trans_ui_size = 2;
	public final int			COLOR_BG = 0,
			BANNER_AD = 1;

	//UI positioning stuff
	Rectangle[]					trans_ui_pos;
	Rectangle[] 				nontrans_ui_pos; 			//positions of gui elements not affected by transparency 
	//(like backgrounds)

	public OrthographicCamera 	camera; 					//main game camera
	Vector3 					touchPoint;					//touch point used for detecting which objects are touched
	Matrix4						game_matrix;				//matrix used to render in-game objects
	Matrix4 					ui_matrix; 					//matrix used to render overview objects
	Vector2 					camera_pos; 				//used to store camera position for accessing outside of cam object
	Player				 		girl;
	ArrayList<GameObject> 		objects;
	ArrayList<Building>			buildings;
	ArrayList<Collectable> 		collectables;
	ArrayList<CollectableExplosion> explosions;
	int							score;						//distance ran in meters

	BitmapFont 					font; 						//The font used in game

	Text 						txt_score;
	Text						txt_large, txt_large_start, txt_large2, txt_large3;		//text used for pause size 2 font.
	Text 						txt_score_unicorns;

	ArrayList<Button>			buttons_main;				//buttons used in different parts of the game.
	//We need to have the seperate states because
	ArrayList<Button>			buttons_pause;				//each state can have different buttons. For example, in
	ArrayList<Button>			buttons_game_over;			//game over, there are no buttons working in-game.

	//indexes for buttons to make code more readable
	int BTN_PAUSE;
	int BTN_HOME;
	int BTN_PLAY;
	int BTN_RESTART;
	int BTN_HOME_GO;
	int BTN_RESTART_GO;

	SkeletonRenderer			renderer;
	Skeleton					skeleton;
	SkeletonData				skeletonData;
	Bone						root_girl;
	TweenManager				manager;

	ArrayList<Animation> 		animations;					//the different animations we have. Available values are
	//the indexes below (RUNNING, etc)
	int 						curr_anim;					//the current animation we are on.

	public int 					RUNNING, JUMPING, 			//indexes of the animations we have saved in the animations list
			FALLING, LANDING, IDLE;
	Boolean						jump_allowed;
	Boolean 					first_frame_down = true;
	Sprite						unicorn_collected_icon;

	//backgrounds
	Vector2[]					buildings_bg1, buildings_bg2;
	Vector2[]					clouds;
	Sprite						building_bg1, building_bg2;
	Sprite						cloud1, cloud2;
	Sprite						block5x5;
	Texture						block5x5_texture;
	Sprite						building_fg1_TC;
	Sprite						building_fg1_TL;
	Sprite						building_fg1_C;
	Sprite						building_fg1_L;
	Sprite						building_fg1_C_T;
	Sprite						building_fg1_L_T;
	Sprite						banner_ad;

	ArrayList<Color>			building_colors;			//list of potential colors for buildings
	float						complexity;					//modifies some of the maximums, minimums and possibilities for
	//buildings and different aspects of the game
	float						cloud_spacing;
	public static float			complexity_incr = 0.1f;		//amount that complexity increase every time happens
	Sprite						window;						//used with background and buildings
	public static float			girl_start_y = 500;			//used to store girl's starting y position

	//collectables' texture and animations
	TextureRegion				tex_unicorn, tex_explosion;

	//explosion texture info - position and scale values for the animation of the explosion expanding
	Vector2						explosion_start_wh, explosion_final_wh;
	Vector2						explosion_offset;
	Vector2						explosion_final_xy_offset;

	/**
	 * The camera centre sits 0.4 screen widths right of the girl, so she appears 0.1 widths from
	 * the left edge of the view. With a width of 1280 that is 128 px.
	 */
	float						camera_x_offset = Game.ORIGINAL_SCREEN_WIDTH * 0.4f;
	float						girl_width = 50,
			girl_height = 50;
	float						animation_time = 0;					//used to track an animation timepoint - absolute time since start of
	//whatever we do
	Rectangle					girl_bounding_box = new Rectangle(0, 0, 130, 478);

	//used for parallaxing effect
	float						clouds_speed = 0.1f;
	float						building_bg1_y = 150;
	float						building_bg2_y = building_bg1_y + 75;		
	float						ground_bg1_y = 50;
	float						building_bg1_speed = 0.1f;
	float						building_bg2_speed = 0.05f;
	float						building_bg2_scale = 1.5f;
	int							unicorns_collected = 0;		//each unicorn collected adds 10 to score

	/**
	 * One metre for every 100 pixels the camera has moved past pos_starting.
	 */
	float 						pixels_to_distance = 0.01f;	//used for converting pixels to distance
	int							pos_starting = Game.ORIGINAL_SCREEN_WIDTH / 2;

	//strings used in-game for text
	String						text_start = "Touch Screen to Start!\n(Touch screen to jump in game)";				//main message shown at beginning of game
	String						text_paused = "Paused";
	String						text_game_over1 = "Game Over!";									//main message shown at end of game
	String						text_game_over2 = "You ran for ",								//"You ran for XXXm! "
			text_game_over2_5 = "m!";
	String						text_game_over2_6 = " \nCollected: ",
			text_game_over2_7 = " unicorns! \nTotal Score: ",
			text_game_over2_8 = "!!!!";
	String						text_game_over3 = "Try again to beat the high score of ",						//followed by the high score
			text_game_over3alt = "Amazing! You have the new high score!";				//used if player beats existing high score

	int 						distance_diff = 0;							//used for delta distance each time after complexity changed
	int							distance_max_change = 20;					//how many meters must be passed til complexity changes

	float						animation_max_multi = 1;					//max multiplier for animation speed
	public Boolean				space_down;									//if the space or touch was down for frame, have it go to true
	//so that we can watch for it being released

	public GameScreenRunner(Game game)
	{
		super(game);


		Game.ainterface.MoveAdToTopRight();

		// Order matters here. TextureSetup fills atlases_loaded, which SetupObjects and SetupUI
		// read. SetupObjects creates the girl, the window sprite, the collectable list and
		// tex_unicorn, which SetupUI and GenerateBuildings need. GenerateBuildings then moves the
		// girl onto the first building.
		BasicSetup();
		TextureSetup();

		SetupObjects();					//initialize instances of important game objects
		SetupUI();						//initialize UI objects
		GenerateBuildings(complexity);	//generate all of the important buildings used in the game

		space_down = false;
		state = WAITING;

		SetOverlay(0f, 0f, 0f, 0.8f);
	}

	public void BasicSetup()
	{
		camera = new OrthographicCamera(Game.ORIGINAL_SCREEN_WIDTH, Game.ORIGINAL_SCREEN_HEIGHT);		//setup camera
		camera.position.set(Game.ORIGINAL_SCREEN_WIDTH / 2, Game.ORIGINAL_SCREEN_HEIGHT / 2, 0);
		camera.update();

		touchPoint = new Vector3();							//used for converting screen coords to game coords
		batcher = new SpriteBatch();						//init main SpriteBatch
		game_matrix = camera.combined.cpy();				//copy matrix for game rendering from camera
		// ui_matrix keeps this first camera matrix, centred on the design resolution, and is never
		// refreshed. UI and background layers therefore stay in fixed 0..width, 0..height
		// coordinates.
		ui_matrix = camera.combined.cpy();					//copy matrix for ui rendering from camera
		Gdx.input.setCatchBackKey(true);					//catch back key for android so that it pauses instead of quitting
		//normally

		camera_pos = new Vector2();
	}

	public void TextureSetup()
	{
		font = Game.ASSETS.Font();

		//load regions into arraylist (texture regions stored in assets will be referenced)
		atlases_loaded = new ArrayList<TextureAtlas>();

		//get the texture regions we use for interface and add them into specific arrays to make us able
		//to access them later (might want to do this better in future, rather than accessing based off of
		//hardcoded values)
		Game.ASSETS.game_ui_trans = null;												//GC old atlas if necessary
		// Each index is read from the list size right after its add, so the fields always match
		// the real order of the adds.
		atlases_loaded.add( Game.ASSETS.GameUITrans() );

		atlas_game_ui_trans = atlases_loaded.size() - 1;

		//get the texture regions we use for interface and add them into specific arrays to make us able
		//to access them later (might want to do this better in future, rather than accessing based off of
		//hardcoded values)
		Game.ASSETS.game_ui_nontrans = null;												//GC old atlas if necessary
		atlases_loaded.add( Game.ASSETS.GameUINonTrans() );

		atlas_game_ui_nontrans = atlases_loaded.size() - 1;

		Game.ASSETS.game_runner_trans = null;												//GC old atlas if necessary
		atlases_loaded.add( Game.ASSETS.GameRunnerTrans() );

		atlas_game_runner_trans = atlases_loaded.size() - 1;
	}

	public void SetupObjects()
	{
		jump_allowed = false;
		objects = new ArrayList<GameObject>();
		buildings = new ArrayList<Building>();

		score = 0;
		banner_ad = new Sprite(Game.ad_rectangle.x, Game.ad_rectangle.y, 
				atlases_loaded.get(atlas_game_ui_trans).findRegion("banner_ad"));
		banner_ad.width = Game.ad_rectangle.width;
		banner_ad.height = Game.ad_rectangle.height;

		//create the player girl object with one color
		girl = new Player(0, girl_start_y, atlases_loaded.get(atlas_game_ui_trans).findRegion("btn_color_white"));
		objects.add( girl );
		girl.color = new Color(1, 0, 0, 1);

		building_colors = new ArrayList<Color>();		//add default colors to the color list 

		building_colors.add( new Color(1f, 0.4f, 0.4f, 1) );
		building_colors.add( new Color(0.4f, 1f, 0.4f, 1) );
		building_colors.add( new Color(0.4f, 0.4f, 1f, 1) );
		building_colors.add( new Color(1f, 1f, 0.4f, 1) );

		complexity = 0;			//set complexity to easiest

		Building.window_x = 50;		//set the amount of distance from left side of building that we should keep windows
		Building.window_y = -25;	//set the amount of distance from top of building that we should keep windows

		SetupAnimations();
		SetupBG();

		//setup collectables
		collectables = new ArrayList<Collectable>();
		tex_unicorn = atlases_loaded.get(atlas_game_runner_trans).findRegion("collectable_unicorn");

		explosions = new ArrayList<CollectableExplosion>();
		tex_explosion = atlases_loaded.get(atlas_game_runner_trans).findRegion("explosion");
		float explos_w = Game.GetTexWidth(tex_explosion),
				explos_h = Game.GetTexHeight(tex_explosion);
		// The explosion starts at half its texture size and is centred on a point one third across
		// and half way up the unicorn texture. With a 100x100 explosion and a 90x60 unicorn, the
		// start is 50x50 at offset (5, 5). The final size is 150x150 at offset (-45, -45).
		explosion_start_wh = new Vector2(explos_w / 2, explos_h / 2);
		explosion_offset = new Vector2(Game.GetTexWidth(tex_unicorn) / 3f - explosion_start_wh.x / 2f,
									   Game.GetTexHeight(tex_unicorn) / 2f - explosion_start_wh.y / 2f);
		explosion_final_wh = new Vector2(explos_w * 1.5f, explos_h * 1.5f);
		explosion_final_xy_offset = new Vector2(Game.GetTexWidth(tex_unicorn) / 3f - explosion_final_wh.x / 2f,
				 Game.GetTexHeight(tex_unicorn) / 2f - explosion_final_wh.y / 2f);

		//tweenmanager for explosion expanding effect
		manager = new TweenManager();
		// Lets a single tween drive four values at once (x, y, width, height), as the explosion
		// tween in UpdateCollectables does.
		Tween.setCombinedAttributesLimit(4);
		Tween.registerAccessor(Rectangle.class, new RectangleAnimator());
	}

	public void GenerateBuildings(float complexity)
	{
		//this method should be used to generate new buildings ahead of the girl and seperate ones from when
		//they start going offscreen behind..also make sure that the window height, width is not gone beyond

		float x_pos = 0;
		// New buildings continue from the right edge of the newest one. On an empty list they
		// start at x = 0.
		if (buildings.size() > 0)
		{
			x_pos = buildings.get( buildings.size() - 1 ).x + buildings.get( buildings.size() - 1 ).width;
		}
		// Fills five screen widths beyond that point. The loop ends because every pass moves x_pos
		// to the right edge of the building just added.
		float buildings_total_width = x_pos + Game.ORIGINAL_SCREEN_WIDTH * 5;

		while (x_pos < buildings_total_width) 
		{
			Random rand = new Random();

			if (buildings.size() == 0)
			{
				// The first building is always 12 segments wide at x = 0, with a height of 2 to 9
				// segments.
				int building_height = rand.nextInt(Building.MAX_SEGS_H - Building.MIN_SEGS_H) + Building.MIN_SEGS_H;
				LOG.d("BUIULDING BEING  CREATED WITH HEIGHT SEGS: " + building_height);
				Building new_building = new Building(0, 0, Building.MAX_SEGS_W, building_height);
				buildings.add(new_building);

				//adjust girl's start position to be resting on this first building regardless of height
				girl_start_y = new_building.height;
				girl.y = girl_start_y;

				LOG.d("GIRL START Y SET TO: " + girl_start_y);

				x_pos = new_building.x + new_building.width;
			}
			else 
			{
				//keep an x and y position going to place our stuff, we want to put stuff roughly where it was before
				x_pos = buildings.get( buildings.size() - 1 ).x + buildings.get( buildings.size() - 1 ).width;

				//normalized complexity goes from 0 to 1 and says how much action we want to take place
				if (complexity > 0.75f) complexity = 0.75f;

				//building width is between 5 and 11 segments
				int building_width_diff = Building.MAX_SEGS_W - Building.MIN_SEGS_W;
				int building_width = rand.nextInt( building_width_diff ) + Building.MIN_SEGS_W;

				LOG.d("complexity level: " + complexity + 
						", building width: " + building_width);

				//randomly set the amount of spacing between segments being difference between high bound from
				//new complexity and minimum bound from new complexity..
				int building_spacing, building_height = rand.nextInt( Building.MAX_SEGS_H - Building.MIN_SEGS_H ) + Building.MIN_SEGS_H,
						last_building_height = buildings.get( buildings.size() - 1 ).height_segs;

				//if the building we are making is going to be taller
				if (building_height > last_building_height)
				{
					//if the difference is bigger than 1
					if (building_height - last_building_height > Building.MAX_Y_DIFF_SMALL_TO_TALL)
					{
						//move the building height down by this difference
						building_height = last_building_height + Building.MAX_Y_DIFF_SMALL_TO_TALL;
					}

					//used to determine the minimum of the amount of spacing between buildings
					int min_spacing = (int) (Building.MIN_SPACING_SMALL_TO_TALL + 0f * complexity);
					int spacing_diff = Building.MAX_SPACING_SMALL_TO_TALL - min_spacing;
					if (spacing_diff < 1) spacing_diff = 1;
					building_spacing = rand.nextInt( spacing_diff ) + min_spacing;
				}
				else 
				{
					//if the difference is bigger than 2
					if (last_building_height - building_height > Building.MAX_Y_DIFF_TALL_TO_SMALL)
					{
						//move the building height up by this difference
						building_height = last_building_height - Building.MAX_Y_DIFF_TALL_TO_SMALL;
					}

					//used to determine the minimum of the amount of spacing between buildings
					int min_spacing = (int) (Building.MIN_SPACING_TALL_TO_SMALL + 2f * complexity);
					building_spacing = rand.nextInt( Building.MAX_SPACING_TALL_TO_SMALL - min_spacing ) + min_spacing;
				}

				Building new_building = new Building(0, 0, building_width, building_height);
				LOG.d("NEW BUILDING HEIGHT: " + new_building.height + ", last building height: "
				  + buildings.get(buildings.size() - 1).height);

				// The gap is spacing × 100 px after the previous building's right edge. For
				// example, a spacing of 2 leaves 200 px.
				new_building.x = Building.SEGMENT_W * building_spacing + x_pos;
				x_pos = new_building.x + new_building.width;

				buildings.add(new_building);
			}

			Building building = buildings.get( buildings.size() - 1 );

			//give building random color
			building.color = building_colors.get( rand.nextInt( building_colors.size() ) );

			//NOW PUT WINDOWS ALONG THE BUILDING
			int segs_perwindow = 2;
			building.windows = new ArrayList<Vector2>();
			// One window per 2x2 segments. Columns step 200 px from window_x. A window is dropped
			// if its right edge would pass 95% of the building width.
			for (int i = 0; i < building.width_segs / segs_perwindow; i++)
			{
				for (int j = 0; j < building.height_segs / segs_perwindow; j++)
				{
					float window_x = i * segs_perwindow * Building.SEGMENT_W + Building.window_x;

					//make sure that the window is contained within building
					if ( window.width + window_x < building.width * 0.95f)
					{
						LOG.d("Building.window_x: " + Building.window_x);

						// add window to arraylist in world position
						building.windows.add( 
								new Vector2(building.x + window_x,
											building.height - segs_perwindow * Building.SEGMENT_H - (j * segs_perwindow * Building.SEGMENT_H) - Building.window_y) );
					}
				}
			}

			//create collectable to put in building
			collectables.add( new Collectable( building.x + building.width / 2f, building.height, tex_unicorn ) );
		}
	}

	public void SetupAnimations()
	{
		//retrieve our atlas (collection of girl parts) and skeletonbinary (which has all of the 
		//animation/skeletonData to apply to binary
		Game.ASSETS.game_runner_girl_parts = null;				//GC old atlas
		TextureAtlas girl_parts_atlas = Game.ASSETS.GameRunnerGirlParts();

		SkeletonBinary skelbinary = new SkeletonBinary(girl_parts_atlas);

		//retrieve the binary file containing outside information about animation and layout of skeleton			
		skeletonData = skelbinary.readSkeletonData( Gdx.files.internal("resources/animations/girl.skel") );

		//create & setup renderer for the skeletons, and setup skeleton
		renderer = new SkeletonRenderer();

		skeleton = new Skeleton(skeletonData);
		skeleton.setToSetupPose();

		root_girl = skeleton.getRootBone();

		//add all of our animations at startup to be able to access
		animations = new ArrayList<Animation>();

		//RUN
		animations.add( skeletonData.findAnimation("running") );
		// Each index comes from the list size right after its add. If a name is missing from the
		// skeleton data, Spine's findAnimation returns null, and that null is stored at the index.
		RUNNING = animations.size() - 1;

		//JUMP
		animations.add( skeletonData.findAnimation("jumping") );
		JUMPING = animations.size() - 1;

		//FALL
		animations.add( skeletonData.findAnimation("falling") );
		FALLING = animations.size() - 1;

		//LAND
		animations.add( skeletonData.findAnimation("landing") );
		LANDING = animations.size() - 1;

		//IDLE (SCREEN)
		animations.add( skeletonData.findAnimation("idle") );
		IDLE = animations.size() - 1;

		// The skeleton is mirrored on X. SetRootPositionToHelper matches this by setting the root
		// x to a negated value.
		skeleton.setFlipX(true);
		skeleton.updateWorldTransform();

		//scale pretty small, due to massive size of spine parts when exported.
		// With a root scale of 0.25, girl.height comes to 478 × 0.9 × 0.25 ≈ 107.6. The scale must
		// be set before the height below is derived from it.
		float root_s = 0.25f;
		root_girl.scaleY = root_s;
		root_girl.scaleX = root_s;

		//set the girl's height to something at least approximating this to keep her standing on ground...this is used
		//basically for collision detection and her resting height above the ground
		girl.height = girl_bounding_box.height * 0.9f * root_girl.scaleY;

		SetupGirlClothing();		//set initial bone/slot/attachments for girl, including visibilty/colors/transform attachments

		// The girl stays on IDLE until play starts; update switches animations only while PLAYING.
		curr_anim = IDLE;			//sets the initial state of the animations to idle

		skeleton.updateWorldTransform();
	}

	//method used to load what clothing the user has selected, and apply coloring and transforms that have been applied by
	//the user
	public void SetupGirlClothing()
	{
		Boolean save_game_loaded = false;				//have we loaded a game from save file?

		//for each slot the skeleton has
		for (Slot slot : skeleton.getSlots())
		{
			// Every slot starts hidden and is shown only when the saved data lists it.
			slot.visible = false;				//hide the slot by default, only enable it if it is in saved game data
			String name_spine = slot.getData().getName();

			for (int i = 0; i < Game.XML_parts.parts.size(); i++)
			{
				//if the attachment is not null, and the attachment exists within the xml_parts array
				if (slot.getAttachment() != null &&
						Game.XML_parts.parts.get(i).name.equals( name_spine ))
				{
					Game.XML_parts.parts.get(i).slot = slot;

					//check saved game parts to see if this part is activated - if so, enable the part and color it
					//per the color saved in our object
					for (int j = 0; j < Game.SAVED_GAME_DATA.parts_activated.size(); j++)
					{
						if (Game.SAVED_GAME_DATA.parts_activated.get(j).equals( name_spine ))
						{
							slot.visible = true;
							slot.color = Game.SAVED_GAME_DATA.GetColorFromInt( 
									Game.SAVED_GAME_DATA.parts_activated_color.get(j) );
							save_game_loaded = true;
						}
					}
				}
			}
		}
		//after every slot of the spine skeleton, if no saved part was found we'll use set 0 for everything
		//for default.
		if (save_game_loaded == false)
		{

			//select catagories for each of the different clothing categories with a default attached
			Game.XML_parts.GetCat("skin").SelectSet( 0 );
			Game.XML_parts.GetCat("eyes").SelectSet( 0 );
			Game.XML_parts.GetCat("eye_brows").SelectSet( 0 );
			Game.XML_parts.GetCat("lips").SelectSet( 0 );
			Game.XML_parts.GetCat("hair").SelectSet( 0 );
			Game.XML_parts.GetCat("underwear").SelectSet( 0 );
		}
	}

	public void SetupBG()
	{
		building_bg1 = new Sprite(0, 0, 
				atlases_loaded.get(atlas_game_runner_trans).findRegion("buildings1"));
		building_bg2 = new Sprite(0, 0,
				atlases_loaded.get(atlas_game_runner_trans).findRegion("buildings2"));

		// Three tiles per layer sit side by side, so one can be recycled to the right while the
		// others cover the screen. Layer 2 is spaced at 1.5 times the width of buildings1.
		buildings_bg1 = new Vector2[3];
		buildings_bg2 = new Vector2[3];

		buildings_bg1[0] = new Vector2(0, building_bg1_y);
		buildings_bg1[1] = new Vector2(building_bg1.width, building_bg1_y);
		buildings_bg1[2] = new Vector2(building_bg1.width * 2, building_bg1_y);

		buildings_bg2[0] = new Vector2(0, building_bg2_y);
		buildings_bg2[1] = new Vector2(building_bg1.width * building_bg2_scale, building_bg2_y);
		buildings_bg2[2] = new Vector2(building_bg1.width * 2 * building_bg2_scale, building_bg2_y);

		cloud1 = new Sprite(0, 0,
				atlases_loaded.get(atlas_game_runner_trans).findRegion("cloud1"));
		cloud2 = new Sprite(0, 0,
				atlases_loaded.get(atlas_game_runner_trans).findRegion("cloud2"));

		//setup cloud array
		clouds = new Vector2[6];
		// Clouds get a y between height - 1.2 × cloud height and height - 0.5 × cloud height. For
		// a height of 800 and a 100 px cloud, that is 680 to 750.
		int cloud_max_height = (int) (Game.ORIGINAL_SCREEN_HEIGHT - cloud1.height / 2f),
				cloud_min_height = (int) (Game.ORIGINAL_SCREEN_HEIGHT - cloud1.height * 1.2f);
		cloud_spacing = cloud1.width;
		Random rand = new Random();

		for (int i = 0; i < clouds.length; i++)
		{
			clouds[i] = new Vector2(50 + cloud_spacing * i,					//x
					cloud_min_height + 
					(rand.nextFloat() * (cloud_max_height - cloud_min_height)));//y
		}

		block5x5 = new Sprite(0, 0,
				atlases_loaded.get(atlas_game_runner_trans).findRegion("block5x5"));
		// A 1x1 light-grey texture is stretched over large areas. DrawBG tints it per layer
		// through the batcher colour.
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGB888);
		float gray = 0.91f;
		pixmap.setColor(gray, gray, gray, 1);
		pixmap.fill();
		block5x5_texture = new Texture(pixmap);
		pixmap.dispose();

		building_fg1_TC = new Sprite(0, 0,
				atlases_loaded.get(atlas_game_runner_trans).findRegion("building_fg1_TC"));
		building_fg1_TL = new Sprite(0, 0,
				atlases_loaded.get(atlas_game_runner_trans).findRegion("building_fg1_TL"));
		building_fg1_C = new Sprite(0, 0,
				atlases_loaded.get(atlas_game_runner_trans).findRegion("building_fg1_C"));
		building_fg1_L = new Sprite(0, 0,
				atlases_loaded.get(atlas_game_runner_trans).findRegion("building_fg1_L"));
		building_fg1_C_T = new Sprite(0, 0,
				atlases_loaded.get(atlas_game_runner_trans).findRegion("building_fg1_C_T"));
		building_fg1_L_T = new Sprite(0, 0,
				atlases_loaded.get(atlas_game_runner_trans).findRegion("building_fg1_L_T"));

		window = new Sprite(0, 0,
				atlases_loaded.get(atlas_game_runner_trans).findRegion("window"));
	}

	public void SetupUI()
	{
		buttons_main = new ArrayList<Button>();
		buttons_pause = new ArrayList<Button>();
		buttons_game_over = new ArrayList<Button>();

		//quick reference for fields that we will be using over and over
		TextureRegion btn_round = atlases_loaded.get(atlas_game_runner_trans).findRegion("btn_round");
		TextureRegion icon_home = atlases_loaded.get(atlas_game_runner_trans).findRegion("icon_home"),
				icon_pause = atlases_loaded.get(atlas_game_runner_trans).findRegion("icon_pause"),
				icon_play = atlases_loaded.get(atlas_game_runner_trans).findRegion("icon_play"),
				icon_restart = atlases_loaded.get(atlas_game_runner_trans).findRegion("icon_restart");

		//add buttons to relative arraylist individually (since positions vary on the screen) - 

		buttons_main.add( new Button(10,			//pause button 															
				Game.ORIGINAL_SCREEN_HEIGHT - Game.GetTexHeight(btn_round) - 
				Game.ad_rectangle.height - 10,		//y
				Game.GetTexWidth(btn_round),		//width
				Game.GetTexHeight(btn_round),		//height
				btn_round,							//tex main
				btn_round,							//tex hilite
				"",									//no text
				0.5f,								//small text
				new Rectangle(0, 0, 0.9f, 0.9f),
				icon_pause,
				new Color(0f, 1f, 0f, 1f),
				new Color(1f, 1f, 1f, 1f)) );
		BTN_PAUSE = buttons_main.size() - 1;

		//score in-game
		txt_score = new Text
				("355m",										//starting text
						0,											//x
						buttons_main.get(BTN_PAUSE).y + font.getLineHeight(),
						Game.ORIGINAL_SCREEN_WIDTH - 20,
						0,
						Align.right,
						1f);
		txt_score.font_scale = 1.5f * Game.tex_scale_inv;
		txt_score.color = new Color(1f, 0.17f, 0.41f, 1f);

		//unicorn collected icon (top right)
		unicorn_collected_icon = new Sprite(Game.ORIGINAL_SCREEN_WIDTH - 20,
				buttons_main.get(BTN_PAUSE).y - font.getLineHeight() / 2f - font.getLineHeight() - 20f,
				tex_unicorn);  
		// The icon is shrunk to 70%, then shifted left by its new width so its right edge sits 20
		// px from the screen's right.
		unicorn_collected_icon.width *= 0.7f;
		unicorn_collected_icon.height *= 0.7f;
		unicorn_collected_icon.x = unicorn_collected_icon.x - unicorn_collected_icon.width;
		unicorn_collected_icon.color = new Color(1f, 1f, 0.2f, 0.8f);

		//unicorn collected text (next to icon)
		txt_score_unicorns = new Text(
				"x2",		//starting text
				0,
				buttons_main.get(BTN_PAUSE).y -
				2f * font.getLineHeight() / 3f - 20,  //"smaller than line height
				Game.ORIGINAL_SCREEN_WIDTH - ( Game.ORIGINAL_SCREEN_WIDTH -  //subtract off distance 
						unicorn_collected_icon.x + 20 ),//from right side
						0,
						Align.right,
						1f);	//line spacing scale
		txt_score_unicorns.font_scale = 1.5f * Game.tex_scale_inv;
		txt_score_unicorns.color = new Color(1f, 0.17f, 0.41f, 1f);


		// BUTTONS FOR PAUSE MENU //

		float spacing = (1.5f * Game.GetTexWidth( btn_round ));		// separate each button by this many pixels - starts center of sreen
		// Three buttons are centred as a group spanning 2 × spacing + button width. For a 100 px
		// button, spacing is 150, the span is 400, x = width/2 - 200, and the buttons sit at x,
		// x+150 and x+300. The game-over buttons reuse this x.
		float x = Game.ORIGINAL_SCREEN_WIDTH / 2 - ( (spacing * 2f + Game.GetTexWidth( btn_round )) / 2f );	  
		float y = Game.ORIGINAL_SCREEN_HEIGHT / 2 - ( (Game.GetTexHeight( btn_round )) * 0.5f );		

		buttons_pause.add( new Button(x,		//home button  															
				y,						//y
				Game.GetTexWidth(btn_round),		//width
				Game.GetTexHeight(btn_round),		//height
				btn_round,							//tex main
				btn_round,							//tex hilite
				"",									//no text
				0.5f,								//small text
				new Rectangle(0, 0, 0.9f, 0.9f),
				icon_home,
				new Color(0f, 1f, 0f, 1f),
				new Color(1f, 1f, 1f, 1f)) );
		BTN_HOME = buttons_pause.size() - 1;

		buttons_pause.add( new Button(x + spacing,		//restart button  															
				y,						//y
				Game.GetTexWidth(btn_round),		//width
				Game.GetTexHeight(btn_round),		//height
				btn_round,							//tex main
				btn_round,							//tex hilite
				"",									//no text
				0.5f,								//small text
				new Rectangle(0, 0, 0.9f, 0.9f),
				icon_restart,
				new Color(0f, 1f, 0f, 1f),
				new Color(1f, 1f, 1f, 1f)) );
		BTN_RESTART = buttons_pause.size() - 1;

		buttons_pause.add( new Button(x + spacing * 2f,		//play button  															
				y,						//y
				Game.GetTexWidth(btn_round),		//width
				Game.GetTexHeight(btn_round),		//height
				btn_round,							//tex main
				btn_round,							//tex hilite
				"",									//no text
				0.5f,								//small text
				new Rectangle(0, 0, 0.9f, 0.9f),
				icon_play,
				new Color(0f, 1f, 0f, 1f),
				new Color(1f, 1f, 1f, 1f)) );
		BTN_PLAY = buttons_pause.size() - 1;

		// BUTTONS FOR GAMEOVER MENU //

		//large text in middle of screen
		Game.ASSETS.SetFontScale( 2f * Game.tex_scale_inv );
		txt_large = new Text(
				text_start,     //starting text - replaced later by pause and game over messages
				0,				//left
				buttons_pause.get(BTN_PLAY).y + 								//above play button...
				buttons_pause.get(BTN_PLAY).height + font.getLineHeight() + 40,	//...one linespace, plus padding
				Game.ORIGINAL_SCREEN_WIDTH,
				0,
				Align.center,
				1f);	//line spacing scale
		txt_large.font_scale = 2f * Game.tex_scale_inv;

		//large text in middle of screen
		txt_large_start = new Text(
				text_start,     //starting text
				0,				//left
				buttons_pause.get(BTN_PLAY).y + buttons_pause.get(BTN_PLAY).height,
				Game.ORIGINAL_SCREEN_WIDTH,
				0,
				Align.center,
				1f);	//line spacing scale
		txt_large_start.font_scale = 2f * Game.tex_scale_inv;

		//large text in middle of screen
		txt_large2 = new Text(
				text_start,     //starting text - replaced later by game over message
				0,				//left
				txt_large.y - (font.getLineHeight() * 1.5f) + 20,
				Game.ORIGINAL_SCREEN_WIDTH,
				0,
				Align.center,
				1f);	//line spacing scale
		txt_large2.font_scale = 1.5f * Game.tex_scale_inv;
		txt_large2.color = new Color(1f, 1f, 0f, 1f);

		//large text in middle of screen
		txt_large3 = new Text(
				text_start,     //starting text - replaced later by high score message
				0,				//left
				txt_large2.y - (font.getLineHeight() * 3),
				Game.ORIGINAL_SCREEN_WIDTH,
				0,
				Align.center,
				1f);	//line spacing scale					
		txt_large3.font_scale = 1.5f * Game.tex_scale_inv;

		// The game-over buttons sit 40 px below the third line of game-over text.
		y = txt_large3.y - 40 - Game.GetTexHeight(btn_round);		

		buttons_game_over.add( new Button(x,		//home button  															
				y,									//y
				Game.GetTexWidth(btn_round),		//width
				Game.GetTexHeight(btn_round),		//height
				btn_round,							//tex main
				btn_round,							//tex hilite
				"",									//no text
				0.5f,								//small text
				new Rectangle(0, 0, 0.9f, 0.9f),
				icon_home,
				new Color(0f, 1f, 0f, 1f),
				new Color(1f, 1f, 1f, 1f)) );
		// UpdateUI tests game-over clicks against BTN_HOME and BTN_RESTART. This list must
		// therefore keep the pause menu's order: home at 0, restart at 1.
		BTN_HOME_GO = buttons_game_over.size() - 1;

		buttons_game_over.add( new Button(x + spacing,		//restart button  															
				y,									//y
				Game.GetTexWidth(btn_round),		//width
				Game.GetTexHeight(btn_round),		//height
				btn_round,							//tex main
				btn_round,							//tex hilite
				"",									//no text
				0.5f,								//small text
				new Rectangle(0, 0, 0.9f, 0.9f),
				icon_restart,
				new Color(0f, 1f, 0f, 1f),
				new Color(1f, 1f, 1f, 1f)) );
		BTN_RESTART_GO = buttons_game_over.size() - 1;

	}

	public void SetRoot(float x, float y, float scale_x, float scale_y)
	{
		root_girl.setX(x);
		root_girl.setY(y);
		root_girl.setScaleX(scale_x);
		root_girl.setScaleY(scale_y);	
	}

	public void SetRootPositionToHelper(float x, float y)
	{
		//offset girl's position - offset values given help line up with where the girl's physical position....
		//x,y passed in should be girl's position
		root_girl.x = -x - 30;
		root_girl.y = y - 10;
	}

	@Override
	public void update(float deltaTime) 
	{
		if (state == WAITING)
		{
			// A press is only remembered here, and play begins on release. This way the starting
			// touch is no longer held when PLAYING reads input for jumps.
			if (Gdx.input.isKeyPressed(Keys.SPACE) || Gdx.input.isTouched() ||
					Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.ESCAPE))
			{	
				space_down = true;
			}
			else if (space_down)
			{
				FadeIn(0, 0, 0, 0.8f, 0, 5, PLAYING);
				space_down = false;
			}

			//keep camera following girl
			camera_pos.set(girl.x + camera_x_offset, girl.y);

			//make sure that our camera doesn't go negative, that would be bad....
			if (camera_pos.y - Game.ORIGINAL_SCREEN_HEIGHT / 2 < 0)
			{
				camera_pos.y = Game.ORIGINAL_SCREEN_HEIGHT / 2;
			}

			if (camera_pos.x - Game.ORIGINAL_SCREEN_WIDTH / 2 < 0)
			{
				camera_pos.x = Game.ORIGINAL_SCREEN_WIDTH / 2;
			}

			camera.position.set(camera_pos.x, camera_pos.y, 0);
			camera.update();
		}
		else
		{
			if (state == PLAYING)
			{
				//move our camera upwards towards the girl's level smoothly instead of jumping to it, 
				//(just Y though, we don't want X to adjust) - since we're always accelerating upward, we can probably
				//use the linear algorithm, then change it if we need to to something more fancy like s curve but we're
				//not trying to get very complicated here...
				float y_pos = camera_pos.y,
						destination_y = girl.y;

				//if the girl is in an unreachable area, we need to change where the camera wants to go and where 
				//the girl is at the same time
				if (girl.current_building + 1 < buildings.size() - 1)
				{
					Building building = buildings.get( girl.current_building + 1 );
					float building_top = building.y + building.height * 0.80f;		//up building_top in reference to world co-ords
					// If the view's bottom is above 80% of the next building's height, the camera
					// aims to put the view's bottom at that level, so the next roof comes into
					// view.
					if ( y_pos - Game.ORIGINAL_SCREEN_HEIGHT / 2 > building_top )
					{
						destination_y = building_top + Game.ORIGINAL_SCREEN_HEIGHT / 2;
					}
				}

				//how far away from the bottom of the screen is center of the screen co-ords are
				float camera_gap = (Game.ORIGINAL_SCREEN_HEIGHT / 2 + y_pos - destination_y);
				float speed = 0.05f;	//how fast camera returns to girl...

				//if we are below
				if (y_pos < destination_y)
				{
					// The camera closes 5% of the remaining gap each frame, not scaled by
					// deltaTime. A 200 px gap moves 10 px.
					y_pos += (destination_y - y_pos) * speed;	//move the screen up towards the girl
				}
				else 
				{
					y_pos -= ( y_pos - destination_y) * speed;	//move the screen down towards the girl
				}

				//keep camera following girl
				camera_pos.set(girl.x + camera_x_offset, y_pos);

				//make sure that our camera doesn't go negative, that would be bad....
				if (camera_pos.y - Game.ORIGINAL_SCREEN_HEIGHT / 2 < 0)
				{
					camera_pos.y = Game.ORIGINAL_SCREEN_HEIGHT / 2;
				}

				if (camera_pos.x - Game.ORIGINAL_SCREEN_WIDTH / 2 < 0)
				{
					camera_pos.x = Game.ORIGINAL_SCREEN_WIDTH / 2;
				}

				camera.position.set(camera_pos.x, camera_pos.y, 0);
				camera.update();

				//update girl - girl will update movement and velocity in here
				girl.Update(deltaTime, buildings);

				//check and see if the girl is below everything, ie, game over
				if ( girl.y + girl.height < 0 )
				{
					state = GAMEOVER;
					FadeOut(0, 0, 0, 0,  0.8f, 5, GAMEOVER);

					//time to calculate the final score
					int unicorn_multi = 10;
					// For example, 120 m and 3 unicorns give 120 + 30 = 150.
					int total_score = score + unicorns_collected * unicorn_multi;

					txt_large.text = text_game_over1;
					txt_large2.text = text_game_over2 + score + text_game_over2_5 +
							text_game_over2_6 + unicorns_collected + text_game_over2_7 + 
							total_score + text_game_over2_8;

					// The comparison is strictly greater, so a tie shows the old high score.
					if (total_score > Game.SAVED_GAME_DATA.high_score_runner)
					{
						txt_large3.text = text_game_over3alt;

						//save the new high score with saved_game_data
						Game.SAVED_GAME_DATA.SaveHighScore( total_score );
					}
					else 
					{
						txt_large3.text = text_game_over3 + Game.SAVED_GAME_DATA.high_score_runner;
					}
					// Returning skips UpdateUI for this frame.
					return;
				}
				else
				{
					//check and see if our jumping button is activated in some capacity...
					if ( buttons_main.get(BTN_PAUSE).down == false)
					{
						if (Gdx.input.isKeyPressed(Keys.SPACE) || Gdx.input.isTouched())
						{	
							// Touching a wall on the right blocks jumping.
							if (girl.hit_right)
							{
								jump_allowed = false;
							}
							else if (girl.on_ground)
							{
								jump_allowed = true;
								girl.vel.y += Player.jump_vel_amount;
								girl.jump_height_start = girl.y;

								//since we just started jumping, we know we want to apply the jump animation...
								curr_anim = JUMPING;
							}

							//once we have started jumping, if we are not at our maximum jump velocity and jump is allowed, 
							//continue applying velocity upwards each frame...
							else if (jump_allowed)
							{
								// Holding keeps adding velocity until she is jump_height_max above
								// takeoff. Releasing clears jump_allowed, so a jump cannot resume
								// in mid-air.
								if ( girl.y - girl.jump_height_start < girl.jump_height_max)
								{
									girl.vel.y += Player.jump_vel_amount;
									curr_anim = JUMPING;
								}
								else 
								{
									jump_allowed = false;
									curr_anim = FALLING;
								}					
							}
						}
						else
						{
							girl.jump_height_start = 0;
							jump_allowed = false;

							//no longer touching space or screen - start falling..
							curr_anim = FALLING;
						}
					}

					//if we are on the ground, start running!
					if (girl.on_ground)	curr_anim = RUNNING;

					CheckBuildings();

					//increase complexity every time enough distance has been passed
					if (score - distance_diff > distance_max_change)
					{
						IncreaseComplexity();
						distance_diff = score;
					}

					UpdateCollectables( deltaTime );
				}
			}

			//universal update code for ui elements should happen here...
			UpdateUI(deltaTime);
		}
	}

	public void IncreaseComplexity()
	{
		// Steps of 0.1 up to 1 give about ten steps, and the girl's speed grows with each.
		// GenerateBuildings caps its copy at 0.75, so past that only speed and running animation
		// rate change.
		if (complexity < 1)
		{
			complexity += complexity_incr;
			girl.speed_x += girl.speed_x_increment;
			LOG.d("COMPLEXITY CHANGED TO: " + complexity);
		}
	}

	public void Restart()
	{
		score = 0;
		unicorns_collected = 0;
		// The buildings must be empty before GenerateBuildings. This makes it build the first
		// building at x = 0 and put the girl on its roof.
		buildings.clear();
		collectables.clear();
		explosions.clear();
		complexity = 0;
		distance_diff = 0;
		GenerateBuildings( complexity );

		girl.x = 0;
		girl.vel.y = 0;
		girl.accel.y = 0;

		state = WAITING;
		curr_anim = IDLE;
		animation_time = 0;
		girl.speed_x = girl.speed_x_min;
		girl.state = Player.RUNNING;

		LOG.d("RESTARTING!!!");
		LOG.d("GIRL Y RESET TO: " + girl.y);

		// The camera is placed on the girl. The WAITING branch of update then reapplies
		// camera_x_offset and the clamps.
		camera_pos.set(girl.x, girl.y);
		camera.position.set(camera_pos.x, camera_pos.y, 0);	
	}

	public void CheckBuildings()
	{
		//check to see whether or not we're completely out of buildings to the right - if so, add buildings out there...
		if (buildings.get( buildings.size() - 1).x <  camera_pos.x + Game.ORIGINAL_SCREEN_WIDTH / 2)
		{
			LOG.d("GOING TO MAKE NEW BUILDINGS!!! building size was: " + buildings.size());

			//remove buildings off the left side that should be removed if they exist
			float building_x_width = buildings.get( 0 ).x + buildings.get(0).width;			//first building's x + width
			// Buildings whose right edge is past the view's left edge are dropped from the front,
			// which shifts every index in buildings.
			while (building_x_width < camera_pos.x - Game.ORIGINAL_SCREEN_WIDTH / 2) 
			{
				buildings.remove(0);
				building_x_width = buildings.get( 0 ).x + buildings.get(0).width;
			}
			LOG.d("FINISHED REMOVING!!! building size now: " + buildings.size());

			GenerateBuildings( complexity );
			LOG.d("FINISHED MAKING NEW BUILDINGS!!!!! building size now: " + buildings.size());
		}
	}

	public void UpdateUI(float deltaTime)
	{
		//store this touch point's position in our touch point object
		camera.unproject( touchPoint.set( Gdx.input.getX(), Gdx.input.getY(), 0) );

		//normalize the position by subtracting our current camera position, and adding camera view's distance
		//from left side of screen
		touchPoint.x = touchPoint.x - camera_pos.x + Game.ORIGINAL_SCREEN_WIDTH / 2;
		touchPoint.y = touchPoint.y - camera_pos.y + Game.ORIGINAL_SCREEN_HEIGHT / 2;

		//if we clicked on the advertisement
		if (Game.show_ads && Gdx.input.justTouched() && banner_ad.contains(touchPoint.x, touchPoint.y ) )
		{
			LOG.d("Banner clicked");
			Game.ainterface.TrackPageView("Banner");
			Game.ainterface.OpenLink("http://www.runner-studio.example");
		}
		else 
		{
			// The back key acts on release. In WAITING it is handled in update as a start. The desktop
			// has no back key: Escape stands for it.
			if (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.ESCAPE))
			{
				back_pressed = true;
			}
			else if (back_pressed)
			{
				back_pressed = false;
				if (state == PLAYING)
				{
					FadeOut(0, 0, 0, 0, 0.8f, 5, PAUSED);
					txt_large.text = text_paused;
				}
				else if (state == PAUSED)
				{
					FadeIn(0, 0, 0, 0.8f, 0, 5, PLAYING);
				}
				else if (state == GAMEOVER)
				{
					Restart();
					state = WAITING;
					txt_large.text = text_start;
				}
			}

			if (Gdx.input.isTouched())
			{
				//if this is the initial frame the mouse was pressed on, iterate through the buttons and set the initial
				//down and up position of the buttons. If we release the mouse on frames afterwards, it won't register as a 
				//valid click because the first_frame_down button was not set to true.
				if (first_frame_down)
				{	
					LOG.d("GDX INPUT X, Y: " + touchPoint.x + ", " + touchPoint.y);

					// Only the button list of the current state receives events.
					if (state == PLAYING)
					{
						//the touchable area
						for (int i = 0; i < buttons_main.size(); i++)
						{
							buttons_main.get(i).UpdateMouseDown(touchPoint.x, touchPoint.y);
						}
					}
					//if we are paused
					else if (state == PAUSED)
					{
						for (int i = 0; i < buttons_pause.size(); i++)
						{
							buttons_pause.get(i).UpdateMouseDown(touchPoint.x, touchPoint.y);
						}
					}
					//game over screen buttons
					else if (state == GAMEOVER)
					{
						for (int i = 0; i < buttons_game_over.size(); i++)
						{
							buttons_game_over.get(i).UpdateMouseDown(touchPoint.x, touchPoint.y);
							if (i == BTN_RESTART_GO)
							{
								LOG.d("btn game over: " + buttons_game_over.get(i).x + ", " + buttons_game_over.get(i).y
										+ ", " + buttons_game_over.get(i).width + ", " + buttons_game_over.get(i).height);
							}
						}
					}
				}
				first_frame_down = false;
			}
			//mouse button is no longer down...did we click and let go of a button?
			else
			{
				if (state == PLAYING)
				{

					//the touchable area
					for (int i = 0; i < buttons_main.size(); i++)
					{
						buttons_main.get(i).UpdateMouseUp(touchPoint.x, touchPoint.y);
						if (buttons_main.get(i).Clicked())
						{
							if (i == BTN_PAUSE)
							{	
								FadeOut(0, 0, 0, 0, 0.8f, 5, PAUSED);
								txt_large.text = text_paused;
							}
						}
					}
				}
				//if we are paused
				else if (state == PAUSED)
				{
					for (int i = 0; i < buttons_pause.size(); i++)
					{
						buttons_pause.get(i).UpdateMouseUp(touchPoint.x, touchPoint.y);
						if (buttons_pause.get(i).Clicked())
						{
							if (i == BTN_PLAY)
							{
								FadeIn(0, 0, 0, 0.8f, 0, 5, PLAYING);
							}
							else if (i == BTN_RESTART)
							{
								Restart();
								state = WAITING;
								txt_large.text = text_start;
							}
							else if (i == BTN_HOME)
							{	
								Game.RequestInterstitial = true;
								game.SetScreen(1);			//set state for home (home)
								Game.ainterface.ShowInterstitial();
							}
						}
					}
				}
				else if (state == GAMEOVER)
				{
					for (int i = 0; i < buttons_game_over.size(); i++)
					{
						buttons_game_over.get(i).UpdateMouseUp(touchPoint.x, touchPoint.y);
						if (buttons_game_over.get(i).Clicked())
						{
							// BTN_RESTART and BTN_HOME are pause-menu indexes. They line up here
							// only because buttons_game_over was filled in the same home, restart
							// order.
							if (i == BTN_RESTART)
							{
								Restart();
								state = WAITING;
								txt_large.text = text_start;
							}
							else if (i == BTN_HOME)
							{
								game.SetScreen(1);			//set state for home (home)

							}
						}
					}
				}
				first_frame_down = true;
			}
		}
	}

	public void UpdateCollectables(float deltaTime)
	{
		int j;

		//update collectables
		for (j = collectables.size() - 1; j > -1; j--)
		{			
			float x = collectables.get( j ).x;

			//out of camera range
			if ( collectables.get( j ).width + x < camera_pos.x - Game.ORIGINAL_SCREEN_WIDTH / 2)
			{
				collectables.remove( j );
			}
			else 
			{
				// Collected unicorns stay in the list, undrawn, until they scroll off the left
				// edge.
				if (collectables.get( j ).collected == false)
				{
					//if the player is touching collectable
					if ( girl.overlaps( collectables.get( j ) ) )
					{
						collectables.get( j ).collected = true;

						//create an explosion animation
						float collectable_x = collectables.get( j ).x,
								explosion_x = collectable_x + explosion_offset.x,
								explosion_y = collectables.get( j ).y + explosion_offset.y;
						final CollectableExplosion explosion = new CollectableExplosion( explosion_x,		//x
								explosion_y,		//y
								tex_explosion);
						explosions.add( explosion );
						unicorns_collected++;

						// The explosion grows from half to 1.5 times its texture size over 0.2 s.
						// Back.OUT makes it overshoot, and the final offset keeps it centred.
						explosion.width = explosion_start_wh.x;
						explosion.height = explosion_start_wh.y;

						TweenCallback callback = new TweenCallback() 
						{		
							@Override
							public void onEvent(int type, BaseTween<?> source) 
							{	
							}
						};

						//start tweening the explosion outwards
						Tween.to( explosion,		//target
								RectangleAnimator.XY_WIDTH_HEIGHT,
								0.2f)												//seconds
								.target( explosion.x + explosion_final_xy_offset.x, 				//x (translate)
										explosion.y + explosion_final_xy_offset.y,				//y (translate)
										explosion_final_wh.x,			//w (scale)
										explosion_final_wh.y)				//h (scale)
										.start( manager )
										.setCallback(callback)
										.ease(Back.OUT);

					}

					collectables.get( j ).Update( deltaTime );
				}
			}
		}

		// This runs after the adds, so new tweens advance in the same frame.
		manager.update(deltaTime);

		//update explosions
		for (j = explosions.size() - 1; j > -1; j--)
		{
			float x = explosions.get( j ).x;

			//out of camera range
			if ( explosions.get( j ).width + x < camera_pos.x - Game.ORIGINAL_SCREEN_WIDTH / 2)
			{
				explosions.remove( j );
			}
		}
	}

	@Override
	public void present(float deltaTime) 
	{
		// The clear colour set below takes effect on the next glClear call.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | GL20.GL_STENCIL_BUFFER_BIT);
		Gdx.gl.glClearColor(0.51f, 0.86f, 1f, 1f);

		//set matrix to rendering game objects to camera's pos
		game_matrix = camera.combined.cpy();

		//set batcher to matrix, which should be moved with camera
		batcher.setProjectionMatrix(game_matrix);

		//render everything that needs to move with camera here
		batcher.begin();

		DrawBG( deltaTime );			//draw the background

		DrawBuildings( deltaTime );		//draw the buildings on the top of background

		DrawCollectables( deltaTime ); 	//draw collectables

		DrawGirl( deltaTime );

		//render everything that won't move around with camera here, so we switch to ui matrix

		batcher.setProjectionMatrix(ui_matrix);

		//draw the buttons
		buttons_main.get(BTN_PAUSE).RenderRegion(batcher);

		//draw the unicorn icon
		unicorn_collected_icon.RenderRegion(batcher);

		//update and draw the distance score
		score = (int) ( (camera.position.x - pos_starting ) * pixels_to_distance );
		txt_score.text = "" + score + "m";	
		txt_score.Render(batcher, font);

		//draw unicorn score text
		txt_score_unicorns.text = "x" + unicorns_collected;
		txt_score_unicorns.Render(batcher, font);

		//end any currently running spritebatch (batcher)
		batcher.end();

		//render the fades and other elements in super class
		super.present(deltaTime);

		//if in waiting state, show start screen. If we're paused, show the pause menu.
		//render all of the above items on top of black overlay
		batcher.begin();

		if (state == PAUSED)
		{							
			//draw the buttons
			for (int i = 0; i < buttons_pause.size(); i++)
			{
				buttons_pause.get(i).RenderRegion(batcher);
			}
		}
		// The banner is drawn in every state, above the overlay.
		banner_ad.RenderRegion(batcher);

		if (state == WAITING)
		{
			//render large font text
			txt_large_start.Render(batcher, font);
		}
		else if (state == PAUSED)
		{
			//render large font text
			txt_large.Render(batcher, font);
		}

		if (state == GAMEOVER)
		{
			for (int i = 0; i < buttons_game_over.size(); i++)
			{
				buttons_game_over.get(i).RenderRegion(batcher);
			}
			txt_large.Render(batcher, font);
			txt_large2.Render(batcher, font);
			txt_large3.Render(batcher, font);
		}

		//end our UI re-rendering
		batcher.end();
	}

	public void DrawBG(float deltaTime)
	{
		batcher.setProjectionMatrix(ui_matrix);		//draw everything relative to the static menu, not the camera

		/* DRAW BACK LAYER */
		batcher.setColor(0.45f, 0.80f, 0.90f, 1f);	//tinge the back layer on textures drawn after this
		// Each fill runs from y = 0 to 2 px above the layer's base, closing the gap under the
		// tiles.
		batcher.draw(block5x5_texture, 
				0,										//x						
				0,										//y
				Game.ORIGINAL_SCREEN_WIDTH,
				building_bg2_y + 2);					//constant over by two to avoid odd gaps
		// Tiles are drawn 2 px wider than their spacing to hide seams. All tiles use the height of
		// buildings1.
		batcher.draw(building_bg2.tex, 				//buildings 1													
				buildings_bg2[0].x, buildings_bg2[0].y, building_bg1.width * building_bg2_scale + 2,
				building_bg1.height);
		batcher.draw(building_bg1.tex, 				//buildings 2														
				buildings_bg2[1].x, buildings_bg2[1].y, building_bg1.width * building_bg2_scale + 2,
				building_bg1.height);													
		batcher.draw(building_bg2.tex, 				//buildings 3													
				buildings_bg2[2].x, buildings_bg2[2].y, building_bg1.width * building_bg2_scale + 2,
				building_bg1.height);

		if (state == PLAYING)
		{
			// Parallax, applied only while PLAYING. Layer 2 moves at 5% of girl.vel.x, layer 1 and
			// the clouds at 10%.
			buildings_bg2[0].x -= building_bg2_speed * deltaTime * girl.vel.x;
			buildings_bg2[1].x -= building_bg2_speed * deltaTime * girl.vel.x;
			buildings_bg2[2].x -= building_bg2_speed * deltaTime * girl.vel.x;

			//if building 0 has gone out of range to the left, move building 0 to the right of building 2
			if (buildings_bg2[0].x + building_bg1.width * building_bg2_scale < 0)
			{
				buildings_bg2[0].x = buildings_bg2[2].x + building_bg1.width * building_bg2_scale;
			}

			//if building 1 has gone out of range to left, move building 1 to right of building 0
			if (buildings_bg2[1].x + building_bg1.width * building_bg2_scale < 0)
			{
				buildings_bg2[1].x = buildings_bg2[0].x + building_bg1.width * building_bg2_scale;
			}

			//if building 2 has gone out of range to left, move building 2 to right of building 1
			if (buildings_bg2[2].x + building_bg1.width * building_bg2_scale < 0)
			{
				buildings_bg2[2].x = buildings_bg2[1].x + building_bg1.width * building_bg2_scale;
			}
		}

		/* DRAW FRONT LAYER */
		batcher.setColor(0.4f, 0.80f, 0.6f, 1f);	//tinge that teal green on drawn textures
		batcher.draw(block5x5_texture, 
				0,										//x						
				0,										//y
				Game.ORIGINAL_SCREEN_WIDTH,
				building_bg1_y + 2);
		batcher.draw(building_bg1.tex, 				//buildings 1													
				buildings_bg1[0].x, buildings_bg1[0].y, building_bg1.width + 2,
				building_bg1.height);
		batcher.draw(building_bg2.tex, 				//buildings 2													
				buildings_bg1[1].x, buildings_bg1[1].y, building_bg1.width + 2,
				building_bg1.height);
		batcher.draw(building_bg1.tex, 				//buildings 3	
				buildings_bg1[2].x, buildings_bg1[2].y, building_bg1.width + 2,
				building_bg1.height);

		if (state == PLAYING)
		{
			buildings_bg1[0].x -= building_bg1_speed * deltaTime * girl.vel.x;
			buildings_bg1[1].x -= building_bg1_speed * deltaTime * girl.vel.x;
			buildings_bg1[2].x -= building_bg1_speed * deltaTime * girl.vel.x;

			//if building 0 has gone out of range to the left, move building 0 to the right of building 2
			if (buildings_bg1[0].x + building_bg1.width < 0)
			{
				buildings_bg1[0].x = buildings_bg1[2].x + building_bg1.width;
			}

			//if building 1 has gone out of range to left, move building 1 to right of building 0
			if (buildings_bg1[1].x + building_bg1.width < 0)
			{
				buildings_bg1[1].x = buildings_bg1[0].x + building_bg1.width;
			}

			//if building 2 has gone out of range to left, move building 2 to right of building 1
			if (buildings_bg1[2].x + building_bg1.width < 0)
			{
				buildings_bg1[2].x = buildings_bg1[1].x + building_bg1.width;
			}
		}

		//render the ground colored sprite
		batcher.setColor (0.8f, 0.8f, 0.4f, 1.0f);
		batcher.draw(block5x5_texture, 
				0,										//x						
				0,										//y
				Game.ORIGINAL_SCREEN_WIDTH,
				ground_bg1_y);
		batcher.setColor (1.0f, 1.0f, 1.0f, 1.0f);

		/* DRAW CLOUDS */
		for (int i = 0; i < clouds.length; i++)
		{
			// Even indexes draw cloud2 and odd ones cloud1. The wrap test uses the width of the
			// sprite actually drawn.
			Sprite curr_cloud = cloud1;
			if (i % 2 == 0)
			{
				curr_cloud = cloud2;
			}

			batcher.draw(curr_cloud.tex, 		//cloud														
					clouds[i].x, clouds[i].y, curr_cloud.width,
					curr_cloud.height);

			if (state == PLAYING)
			{
				clouds[i].x -= clouds_speed * deltaTime * girl.vel.x;

				if (clouds[i].x + curr_cloud.width < 0)
				{
					int prev_cloud = i - 1;
					if (prev_cloud < 0)
					{
						prev_cloud = clouds.length - 1;
					}
					// A wrapped cloud goes 1.5 spacings after the previous cloud in the array,
					// with index 0 following the last one.
					clouds[i].x = clouds[prev_cloud].x + cloud_spacing * 1.5f;
				}
			}
		}

		batcher.setProjectionMatrix(game_matrix);	//now draw everything relative to the camera
	}

	public void DrawBuildings(float deltaTime)
	{
		Building building;

		int pixel_round = 2,
				tiles_drawn = 0;
		for (int i = 0; i < buildings.size(); i++)
		{
			building = buildings.get( i );
			//if the building starts more than screen/2 to right of camera skip it
			if ( building.x > camera_pos.x + Game.ORIGINAL_SCREEN_WIDTH / 2 )
			{
				continue;
			}

			batcher.setColor( buildings.get(i).color );

			// Left column: one L tile per height segment, counting down from the roof.
			for (int k = 0; k < buildings.get(i).height_segs; k++)
			{
				float x = buildings.get( i ).x,
						y = buildings.get( i ).height - building_fg1_L.height * (k + 1),
						width = building_fg1_L.getWidth() + pixel_round,
						height = building_fg1_L.getHeight() + pixel_round;

				//only render if on screen
				if ( OnScreen( x, y, width, height ) )
				{
					batcher.draw(building_fg1_L.tex,					//texture - use arraylist to change which texture we use
							x,											//x
							y,											//y
							width,										//width
							height);									//height

					//we want to draw the top pieces of the complex sprite only on the top segment
					if (k == 0)
					{
						batcher.draw(building_fg1_L_T.tex,						//texture - use arraylist to change which texture we use
								buildings.get( i ).x,										//x
								buildings.get( i ).height,									//y (top of segment)
								building_fg1_L_T.width + pixel_round,						//width
								building_fg1_L_T.height);									//height		

						//change color to white then draw base building corners, draw these over other draw() call
						batcher.setColor( 1f, 1f, 1f, 1f );

						batcher.draw(building_fg1_TL.tex,										//texture - use arraylist to change which texture we use
								buildings.get( i ).x,											//x
								buildings.get( i ).height - building_fg1_TL.height * (k + 1),	//y
								building_fg1_TL.width + pixel_round,							//width
								building_fg1_TL.height);										//height		

						//revert back to being the building' specific color
						batcher.setColor( buildings.get(i).color );
					}

					tiles_drawn++;
				}
			}

			//now find the center parts of the graphics...
			for (int j = 0; j < buildings.get(i).width_segs - 2; j++)
			{
				for (int k = 0; k < buildings.get(i).height_segs; k++)
				{
					//current height = (full building height)											-  (amount of ROWS below this one)
					float 	x = buildings.get(i).x + (j + 1) * building_fg1_C.getWidth(),
							y = buildings.get(i).height - 
							building_fg1_C.height * (k + 1),
							width = building_fg1_C.getWidth() + pixel_round,
							height = building_fg1_C.getHeight() + pixel_round;

					//only render if on screen
					if ( OnScreen( x, y, width, height ) )
					{
						batcher.draw(building_fg1_C.tex,					//texture - use arraylist to change which texture we use
								x,											//x
								y,											//y
								width,										//width
								height);									//height

						//we want to draw the top pieces of the complex sprite only on the top segment
						if (k == 0)
						{
							batcher.draw(building_fg1_C_T.tex,												//texture - use arraylist to change which texture we use
									buildings.get( i ).x + (j + 1) * building_fg1_C.getWidth(),				//x
									buildings.get( i ).height,												//y
									building_fg1_C_T.width + pixel_round,									//width
									building_fg1_C_T.height);												//height		

							//change color to white then draw base building corners, draw these over other draw() call
							batcher.setColor( 1f, 1f, 1f, 1f );

							batcher.draw(building_fg1_TC.tex,										//texture - use arraylist to change which texture we use
									buildings.get( i ).x + (j + 1) * building_fg1_C.getWidth(),		//x
									buildings.get( i ).height - 
									building_fg1_TC.height * (k + 1),								//y (top of segment)
									building_fg1_TC.getWidth() + pixel_round,						//width
									building_fg1_TC.getHeight());									//height		

							//revert back to being the building' specific color
							batcher.setColor( buildings.get(i).color );
						}

						tiles_drawn++;
					}
				}
			}

			//now that we have drawn the inner stuff, draw the ending tiles mirrored...
			for (int k = 0; k < buildings.get(i).height_segs; k++)
			{
				// The right column mirrors L by drawing from x + width with a negative width.
				// OnScreen gets the real left edge and a positive width.
				float x = buildings.get( i ).x + buildings.get( i ).width,
						y = buildings.get( i ).height - building_fg1_L.height * (k + 1),
						width = -(building_fg1_L.width + pixel_round),
						height = building_fg1_L.height + pixel_round;

				//only render if on screen
				if ( OnScreen( x + width, y, -width, height ) )
				{
					batcher.draw(building_fg1_L.tex,					//texture - use arraylist to change which texture we use
							x,											//x
							y,											//y
							width,										//width
							height);									//height

					//we want to draw the top pieces of the complex sprite only on the top segment
					if (k == 0)
					{
						batcher.draw(building_fg1_L_T.tex,											//texture - use arraylist to change which texture we use
								buildings.get( i ).x + buildings.get( i ).width,						//x
								buildings.get( i ).height,												//y (top of segment)
								-(building_fg1_L_T.width + pixel_round),								//width
								building_fg1_L_T.height);												//height						

						//change color to white then draw base building corners, draw these over other draw() call
						batcher.setColor( 1f, 1f, 1f, 1f );

						batcher.draw(building_fg1_TL.tex,												//texture - use arraylist to change which texture we use
								buildings.get( i ).x + buildings.get( i ).width,						//x
								buildings.get( i ).height - 
								building_fg1_TL.height * (k + 1),										//y (middle of segment)
								-(building_fg1_TL.width + pixel_round),									//width
								building_fg1_TL.height);												//height		

						//revert back to being the building' specific color
						batcher.setColor( buildings.get(i).color );
					}

					tiles_drawn++;

				}
			}
			// Reset to white so windows are drawn untinted.
			batcher.setColor (1f,1f,1f,1f);

			//we have built the building, now add windows
			for (int j = 0; j < buildings.get( i ).windows.size(); j++)
			{
				// Window positions are world coordinates fixed when the building was generated.
				if ( OnScreen( buildings.get( i ).windows.get( j ).x,									//position windows accordingly
						buildings.get( i ).windows.get( j ).y , 
						window.width, window.height) )
				{
					batcher.draw(window.tex,															//texture - use arraylist to change which texture we use
							buildings.get( i ).windows.get( j ).x,									//position windows accordingly
							buildings.get( i ).windows.get( j ).y , 
							window.width,																//width
							window.height);																//height					
				}
			}
		}
	}

	public void DrawCollectables(float deltaTime)
	{
		int j;
		//draw collectables
		for (j = 0; j < collectables.size(); j++)
		{
			//only draw collectables that have not been collected yet
			if ( collectables.get( j ).collected == false)
			{
				collectables.get( j ).RenderRegion(batcher);
			}
		}

		//draw explosions
		for (j = 0; j < explosions.size(); j++)
		{
			explosions.get( j ).RenderRegion(batcher);
		}
	}

	public void DrawGirl(float deltaTime)
	{	
		//offset girl's position - offset values given help line up with where the girl's physical position....
		SetRootPositionToHelper(girl.x, girl.y);

		// Animation time is frozen while PAUSED or GAMEOVER, but the skeleton is still drawn.
		if (state == PLAYING || state == WAITING)
		{
			//if running animation, add speed as complexity goes up...
			if (curr_anim == RUNNING)
			{
				// The running animation speeds up with complexity: 0.5 gives 1.5 times normal
				// speed.
				animation_time += deltaTime * (1f + animation_max_multi * complexity);
			}
			else 
			{
				animation_time += deltaTime;
			}

			// Applies the step from last time to current time, looping, without collecting events.
			animations.get(curr_anim).apply( skeleton, animation_time - deltaTime, animation_time, true, null );
		}

		//update our bones, reset animations and stuff, then draw...
		skeleton.updateWorldTransform();			//update the state of each bone separately
		skeleton.update(deltaTime);					//update the current animations			

		//draw the skeleton
		renderer.draw(batcher, skeleton);
	}

	public Boolean OnScreen(Rectangle rect)
	{
		// An object counts as on screen unless it lies fully beyond an edge of the camera
		// rectangle; touching an edge counts as on screen. The y tests treat y as the lower edge
		// with height going up.
		if (rect.x > camera_pos.x + Game.ORIGINAL_SCREEN_WIDTH / 2)		return false;		//begins after camera rect
		if (rect.x + rect.width < camera_pos.x - Game.ORIGINAL_SCREEN_WIDTH / 2)		return false;		//begins before camera rect

		//y position of item is at top, not at bottom, and we have higher values as we get higher up

		if (rect.y > camera_pos.y + Game.ORIGINAL_SCREEN_HEIGHT / 2)		return false;		//begins after camera rect
		if (rect.y + rect.height < camera_pos.y - Game.ORIGINAL_SCREEN_HEIGHT / 2)		return false;		//begins before camera rect

		return true;
	}

	public Boolean OnScreen(float x, float y, float width, float height)
	{
		if (x > camera_pos.x + Game.ORIGINAL_SCREEN_WIDTH / 2)		return false;		//begins after camera rect
		if (x + width < camera_pos.x - Game.ORIGINAL_SCREEN_WIDTH / 2)		return false;		//begins before camera rect

		//y position of item is at top, not at bottom, and we have higher values as we get higher up
		if (y > camera_pos.y + Game.ORIGINAL_SCREEN_HEIGHT / 2)		return false;		//begins after camera rect
		if (y + height < camera_pos.y - Game.ORIGINAL_SCREEN_HEIGHT / 2)		return false;		//begins before camera rect

		return true;
	}

	@Override
	public void pause() 
	{
		//show the pause overlay, switch us into pause state; only a run in play is paused
		if (state != PLAYING) return;
		fade_color = new Color(0, 0, 0, 0.8f);
		final_alpha = 0.8f;
		fade_speed = 5;
		fade_needed = true;
		state = PAUSED;
		txt_large.text = text_paused;
	}

	@Override
	public void resume() 
	{

	}

	@Override
	public void dispose()
	{
		super.dispose();
		batcher.dispose();
	}

}
