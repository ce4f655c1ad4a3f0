/*
 * Models an on-screen button as a sprite that reacts to press and release, can act as a toggle and
 * can blink, and draws a base texture, an optional overlay texture and centred text. The mouse
 * methods set down when a press passes contains() and set clicked when the release also passes it.
 * The render methods then read down, toggled and the blink fields to choose textures and tints.
 * RenderRegion advances the blink timer only by the deltaTime it receives, so blinking needs the
 * four-argument overload each frame. Tints and font scales set here are reset to white and 1 after
 * drawing.
 */
package com.gardevio.dress_up2.ui;

import com.gardevio.dress_up2.Game;
import com.gardevio.dress_up2.entities.Sprite;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;

public class Button extends Sprite {

	/**
	 * Flips on each completed click, but only when tex_addit2 is set; while true the button shows
	 * its pressed look and, if tex_addit_rect is null, shows tex_addit2 as its overlay.
	 */
	Boolean toggled;
	Boolean flip_texture_h;
	/**
	 * Applied only when non-null; with no tex_down it replaces the default grey of an unpressed
	 * button.
	 */
	Color tex_color;    //texture color when not depressed
	Color tex_color_down; 
	Boolean invert_highlight; //invert highlight when this is true
	/**
	 * Overlay drawn over tex; where it goes depends on which of tex_addit_rect, tex_addit_pos or
	 * tex_addit_pos2 a constructor filled.
	 */
	TextureRegion tex_addit;
	/**
	 * Offset and size relative to the button's bottom-left corner; when set it takes precedence
	 * over tex_addit_pos, and the pressed blinking draw scales it by down_offset.
	 */
	Rectangle tex_addit_rect;
	Color tex_addit_color_sel;
	Color tex_addit_color_unsel;
	TextureRegion tex_down;
	Vector2 tex_addit_pos; //position of tex_addit in the button (bottom left corner, using scale)
	TextureRegion tex_addit2;
	Vector2 tex_addit_pos2; //position of tex_addit2(for toggling) in the button (bottom left corner, using scale)
	
	String text; //text displayed on button
	Phrase phrase;
	float font_scale; //size of font for text
	float font_fudge_x = 0;
	float font_fudge_y = 0;
	public boolean blinking;//when this is true, blink is active
	public float blink_timer;// blink timer, counts up to blink_delay
	public float blink_delay = .4f; //seconds before blink toggles
	public Boolean blink_dark; //when this is true blink is dark stage
	public Rectangle down_offset; //offset position of texture when button is pressed, also used for scaling
	public Boolean flipX_tex_addit=false; //set this to true to flip X on additional button
	
	/**
	 * Holds the result of the last InsideHeightRect call; a negative height makes the partial draw
	 * skip.
	 */
	Rectangle partial_rect; //created by the RenderRegionInsideRect function
	
	public Button() {
		
	}
	
	public Button(float x, float y, float width, float height) {
		super(x, y, width, height);
		toggled = false;
		flip_texture_h = false;
	}
	
	public Button(float x, float y, float width, float height, TextureRegion tex, Color tex_color) {
		super(x, y, width, height);
		
		this.tex = tex;
		this.tex_color=tex_color;
		toggled = false;
		down = false;
		invert_highlight = false;
		flip_texture_h = false;
	}
	
	public Button(float x, float y, float width, float height, TextureRegion tex_addit, Color tex_addit_color_sel, Color tex_addit_color_unsel) {
		super(x, y, width, height);
		
		this.tex_addit = tex_addit;
		// Centres the overlay horizontally and sits it on the bottom edge; a width of 100 and an
		// overlay 20 wide give x = 40, y = 0.
		tex_addit_rect = new Rectangle(width/2-Game.GetTexWidth(tex_addit)/2, 0, Game.GetTexWidth(tex_addit), Game.GetTexHeight(tex_addit));
		this.tex_addit_color_sel = tex_addit_color_sel;
		this.tex_addit_color_unsel = tex_addit_color_unsel;
		toggled = false;
		down = false;
		flip_texture_h = false;
	}
	
	public Button(float x, float y, float width, float height, TextureRegion tex, TextureRegion tex_down, TextureRegion tex_addit, Color tex_addit_color_sel, Color tex_addit_color_unsel) {
		super(x, y, width, height);
		
		this.tex = tex;
		this.tex_down = tex_down;
		this.tex_addit = tex_addit;
		// Centres the overlay on both axes, using the width and height arguments.
		tex_addit_rect = new Rectangle(width/2-Game.GetTexWidth(tex_addit)/2, height/2-Game.GetTexHeight(tex_addit)/2, Game.GetTexWidth(tex_addit), Game.GetTexHeight(tex_addit));
		this.tex_addit_color_sel = tex_addit_color_sel;
		this.tex_addit_color_unsel = tex_addit_color_unsel;
		toggled = false;
		down = false;
		invert_highlight = false;
		flip_texture_h = false;
	}
	
	public Button(float x, float y, float width, float height, TextureRegion tex, TextureRegion tex_down, TextureRegion tex_addit, TextureRegion tex_addit2, String text) {
		super(x, y, width, height);
		
		this.tex = tex;
		this.tex_down = tex_down;
		this.tex_addit = tex_addit;
		// Centres the overlay inside tex rather than the button, turning region pixels into world
		// units with Game.tex_scale and tex_scale_y; a 200 pixel tex and a 40 pixel overlay with
		// tex_scale 2 give x = 100/2 - 20/2 = 40.
		tex_addit_pos = new Vector2(((tex.getRegionWidth()/Game.tex_scale)/2)-(tex_addit.getRegionWidth()/Game.tex_scale)/2,
														(tex.getRegionHeight()/Game.tex_scale_y)/2-(tex_addit.getRegionHeight()/Game.tex_scale_y)/2);
		this.tex_addit2 = tex_addit2;
		// tex_addit2 is centred the same way, so swapping to it on toggle keeps the overlay
		// centred on tex even if the two overlays differ in size.
		tex_addit_pos2 = new Vector2(((tex.getRegionWidth()/Game.tex_scale)/2)-(tex_addit2.getRegionWidth()/Game.tex_scale)/2,
				(tex.getRegionHeight()/Game.tex_scale_y)/2-(tex_addit2.getRegionHeight()/Game.tex_scale_y)/2);
		toggled = false;
		this.text = text;
		font_scale = 1f;		
		invert_highlight = false;
		flip_texture_h = false;
		blinking = false;
		blink_timer = 0;
		blink_dark = false;
	}
	
	public Button(float x, float y, float width, float height, TextureRegion tex, TextureRegion tex_down, TextureRegion tex_addit, String text) {
		super(x, y, width, height);
		this.tex = tex;
		this.tex_down = tex_down;
		this.tex_addit = tex_addit;
		// Centres the overlay within tex's size as reported by Game.GetTexWidth and GetTexHeight,
		// independent of the width and height arguments.
		tex_addit_pos = new Vector2(Game.GetTexWidth(tex)/2-Game.GetTexWidth(tex_addit)/2,
									Game.GetTexHeight(tex)/2-Game.GetTexHeight(tex_addit)/2);
		this.text = text;
		font_scale = 1f;	
		invert_highlight = false;
		toggled = false;
		flip_texture_h = false;
		blinking = false;
		blink_timer = 0;
		blink_dark = false;
	}
	
	public Button(float x, float y, float width, float height, TextureRegion tex, TextureRegion tex_down, String text) {
		super(x, y, width, height);
		this.tex = tex;
		this.tex_down = tex_down;
		this.text = text;
		font_scale = 1f;	
		invert_highlight = false;
		toggled = false;
		flip_texture_h = false;
		blinking = false;
		blink_timer = 0;
		blink_dark = false;
	}
	
	public Button(float x, float y, float width, float height, TextureRegion tex, TextureRegion tex_down, String text, float font_scale) {
		super(x, y, width, height);
		this.tex = tex;
		this.tex_down = tex_down;
		this.text = text;
		this.font_scale = font_scale;
		invert_highlight = false;
		toggled = false;
		flip_texture_h = false;
		blinking = false;
		blink_timer = 0;
		blink_dark = false;
	}
	
	public Button(float x, float y, float width, float height, TextureRegion tex, TextureRegion tex_down, String text, float font_scale, Rectangle down_offset) {
		// The sprite size comes from tex; the width and height arguments only feed the down_offset
		// centring below.
		super(x, y, Game.GetTexWidth(tex), Game.GetTexHeight(tex));
		this.tex = tex;
		this.tex_down = tex_down;
		this.text = text;
		this.font_scale = font_scale;
		invert_highlight = false;
		toggled = false;
		flip_texture_h = false;
		// Changes the caller's Rectangle in place: its width and height act as scale factors, and
		// x and y gain half the size lost so the shrunk pressed texture stays centred. With width
		// 100 and a factor of 0.9, x grows by 100/2*0.1 = 5 and the pressed image is drawn 90 wide
		// at +5. Centring is exact when the width argument equals tex's width. Passing one
		// Rectangle to two buttons shifts it twice.
		down_offset.x = down_offset.x + (width/2*(1-down_offset.width));
		down_offset.y = down_offset.y + (height/2*(1-down_offset.height));
		this.down_offset = down_offset;
		blinking = false;
		blink_timer = 0;
		blink_dark = false;
	}
	
	public Button(float x, float y, float width, float height, TextureRegion tex, TextureRegion tex_down, String text, float font_scale, Rectangle down_offset, TextureRegion tex_addit, Color tex_addit_color_sel, Color tex_addit_color_unsel) {
		super(x, y, Game.GetTexWidth(tex), Game.GetTexHeight(tex));
		this.tex = tex;
		this.tex_down = tex_down;
		this.text = text;
		this.font_scale = font_scale;
		invert_highlight = false;
		toggled = false;
		flip_texture_h = false;
		// Same in-place centring of the caller's down_offset as the constructor above.
		down_offset.x = down_offset.x + (width/2*(1-down_offset.width));
		down_offset.y = down_offset.y + (height/2*(1-down_offset.height));
		this.down_offset = down_offset;
		blinking = false;
		blink_timer = 0;
		blink_dark = false;
		this.tex_addit = tex_addit;
		// Centred on the width and height arguments, which may differ from the sprite size taken
		// from tex.
		tex_addit_rect = new Rectangle(width/2-Game.GetTexWidth(tex_addit)/2, height/2-Game.GetTexHeight(tex_addit)/2, Game.GetTexWidth(tex_addit), Game.GetTexHeight(tex_addit));
		this.tex_addit_color_sel = tex_addit_color_sel;
		this.tex_addit_color_unsel = tex_addit_color_unsel;
	}
	
	/**
	 * The text argument is not stored, so text stays null and RenderText takes the phrase branch;
	 * font_scale is seeded from phrase.font_scale_eng, but RenderText scales with
	 * phrase.font_scale() instead.
	 */
	public Button(float x, float y, float width, float height, TextureRegion tex, TextureRegion tex_down, String text, Phrase phrase) {
		super(x, y, width, height);
		this.tex = tex;
		this.tex_down = tex_down;
		this.phrase = phrase;
		this.font_scale = phrase.font_scale_eng;
		invert_highlight = false;
		toggled = false;
		flip_texture_h = false;
		blinking = false;
		blink_timer = 0;
		blink_dark = false;
	}
	
	public Button(float x, float y, float width, float height, TextureRegion tex, String text) {
		super(x, y, width, height);
		this.tex = tex;
		this.text = text;
		font_scale = 1f;	
		invert_highlight = false;
		toggled = false;
		flip_texture_h = false;
	}
	
	public Button(float x, float y, float width, float height, TextureRegion tex, String text, Boolean invert_highlight) {
		super(x, y, width, height);
		this.tex = tex;
		this.text = text;
		font_scale = 1f;
		this.invert_highlight = invert_highlight;
		toggled = false;
		flip_texture_h = false;
		blinking = false;
		blink_timer = 0;
		blink_dark = false;
	}
	
	public Button(Rectangle rect) {
		super(rect);
	}
	
	@Override
	//detect touch
	public void UpdateMouseDown(float mouse_x, float mouse_y) {
		// Only ever sets down; clearing it is left to the release handlers.
		if(contains(mouse_x, mouse_y))
			down = true;
	}
	
	@Override
	//detect button release
	public void UpdateMouseUp(float mouse_x, float mouse_y) {
		// A click needs both press and release inside the bounds; dragging off before release
		// cancels it, because down is cleared below either way.
		if(contains(mouse_x, mouse_y) && down) {
			clicked = true;
			// tex_addit2 marks a toggle button: each click flips toggled.
			if(tex_addit2 != null) {
				if(toggled)
					toggled = false;
				else
					toggled = true;
			}
		
		}
		down = false;
	}
	
	public void UpdateMouseDownOffset(float mouse_x, float mouse_y, float x_offset, float y_offset) {
		// Subtracting the offsets maps the pointer into the button's coordinates: a button at x 10
		// in a container shifted by 50 is hit by a pointer at 65, tested as 15.
		if(contains(mouse_x - x_offset, mouse_y - y_offset))
			down = true;
	}
	
	public void UpdateMouseUpOffset(float mouse_x, float mouse_y, float x_offset, float y_offset) {
		// Same click and toggle rules as UpdateMouseUp; press and release are each mapped with
		// their own offsets, so a container that moves between them changes the hit test.
		if(contains(mouse_x - x_offset, mouse_y - y_offset) && down) {
			clicked = true;
			if(tex_addit2 != null) {
				if(toggled)
					toggled = false;
				else
					toggled = true;
			}
		}
		down = false;
	}
	
	@Override
	//draw image with effect for pressing
	public void RenderRegion(SpriteBatch batcher) {
		// Zero offsets and zero deltaTime, so a blinking button drawn this way never changes
		// phase.
		RenderRegion(batcher, 0, 0);
	}
	
	@Override
	//draw image with effect for pressing
	public void RenderRegion(SpriteBatch batcher, float x_offset, float y_offset) {
		// Passes deltaTime 0, so the blink timer does not advance through this overload either.
		RenderRegion(batcher, x_offset, y_offset, 0);
	}
	
	//draw image with effect for pressing
	public void RenderRegion(SpriteBatch batcher, float x_offset, float y_offset, float deltaTime) {
		// Works on local copies so the flip below never changes the sprite's stored position or
		// size.
		float x = this.x;
		float y = this.y;
		float width = this.width;
		float height = this.height;
		// Drawing from the right edge with a negative width mirrors the image: x 10 and width 40
		// become x 50 and width -40.
		if(flip_texture_h) { //flip the texture if this boolean is set
			x = x + width;
			width = -width;
		}
			
		if(tex != null) {
			if(tex_down == null) {
				// With no pressed texture, pressing is shown by tint: a normal button is grey
				// (0.6) until pressed and left untinted while pressed, unless tex_color fixes the
				// tint.
				if(!invert_highlight) {
					if(tex_color != null) 
						batcher.setColor(tex_color);
					else
						if(!down)
							batcher.setColor(0.6f, 0.6f, 0.6f, 1);
						
					batcher.draw(tex, x + x_offset, y + y_offset, width, height);
					batcher.setColor(1, 1, 1, 1);
				}
				else {
					// Inverted highlight: grey only while pressed; when blinking, the blink phase
					// overrides that tint.
					if(down)
						batcher.setColor(0.6f, 0.6f, 0.6f, 1);
					
					if(blinking) {//blinking
						blink_timer += deltaTime;
						if(blink_dark)//dark
							batcher.setColor(0.6f, 0.6f, 0.6f, 1);
						else
							batcher.setColor(1, 1, 1, 1);
						
						// The timer resets to 0 instead of subtracting blink_delay, so leftover
						// time is dropped; with delay 0.4 and 0.25 second frames the phase flips
						// at 0.5, every second frame.
						if(blink_timer > blink_delay) {
							if(blink_dark)
								blink_dark = false;
							else
								blink_dark = true;
							blink_timer = 0;
						}
					}
					
					batcher.draw(tex, x + x_offset, y + y_offset, width, height);
					batcher.setColor(1, 1, 1, 1);
				}
			}
			else {
				// When tex_color_down is null, the pressed draws below keep tex_color from here.
				if(tex_color != null) 
					batcher.setColor(tex_color);
				if(down && tex_color_down != null)
					batcher.setColor(tex_color_down);
				// The phase is advanced before the state test, so a flip shows in this same frame.
				if(blinking) {//blinking
					blink_timer += deltaTime;
					if(blink_timer > blink_delay) {
						if(blink_dark)
							blink_dark = false;
						else
							blink_dark = true;
						blink_timer = 0;
					}
				}
				
				// The dark blink phase is drawn like a press, so a blinking button alternates
				// between tex and tex_down.
				if(!down && !toggled && (!blinking || !blink_dark)) { //not selected, toggled or in the dark blink stage
					if(tex_color != null) 
						batcher.setColor(tex_color);
					
					batcher.draw(tex, x + x_offset, y + y_offset, width, height);
					// In the light phase the blink overlay is drawn at tex_addit_rect with the
					// unselected colour, or white.
					if(blinking) { //draw the tex_addit, tex_addit is the "star" texture
						if(tex_addit_color_unsel != null)
							batcher.setColor(tex_addit_color_unsel);
						else
							batcher.setColor(1, 1, 1, 1);
						
						if(tex_addit != null)
							batcher.draw(tex_addit, tex_addit_rect.x + x + x_offset, tex_addit_rect.y + y + y_offset, tex_addit_rect.width, tex_addit_rect.height);
					}
				}
				else if(down_offset == null){ //selected, toggled or dark blink
					
					if(tex_color_down != null)
						batcher.setColor(tex_color_down);
					batcher.draw(tex_down, x + x_offset, y + y_offset, width, height);
				}
				else { //special scaled down version
					if(tex_color_down != null)
						batcher.setColor(tex_color_down);
					// The pressed texture is shrunk by down_offset's factors and shifted by its
					// centring offset; the blink overlay below gets the same scale and shift so it
					// stays aligned.
					batcher.draw(tex_down, x + x_offset + down_offset.x, y + y_offset + down_offset.y, width * down_offset.width, height * down_offset.height);
					
					if(tex_addit_color_sel != null)
						batcher.setColor(tex_addit_color_sel);
					else
						batcher.setColor(1, 1, 1, 1);
					
					//draw the tex_addit, tex_addit is the "star" texture
					if(blinking && tex_addit != null)
						batcher.draw(tex_addit, tex_addit_rect.x + x + x_offset + down_offset.x, tex_addit_rect.y + y + y_offset + down_offset.y, tex_addit_rect.width * down_offset.width, tex_addit_rect.height * down_offset.height);
				}
				batcher.setColor(1, 1, 1, 1);
			}
		}
		
		// Blinking buttons draw their overlay in the branch above, so this handles only the
		// non-blink overlay; its colour follows the pressed or toggled state, and a null colour
		// leaves the current tint.
		if(!blinking && tex_addit != null){ //general case for a tex_addit that is not the blink type
			if(!down && !toggled){
				if(tex_addit_color_unsel != null)
					batcher.setColor(tex_addit_color_unsel);
			}
			else {
				if(tex_addit_color_sel != null)
					batcher.setColor(tex_addit_color_sel);
			}
			
			
			// Buttons that only set tex_addit_pos draw their overlay there, and tex_addit2 at
			// tex_addit_pos2 while toggled.
			if(tex_addit_rect != null) {
				// The mirrored overlay starts at the right edge of tex_addit_rect with a negative
				// width, so it fills the same box.
				if(!flipX_tex_addit)
					batcher.draw(tex_addit, tex_addit_rect.x + x + x_offset, tex_addit_rect.y + y + y_offset, tex_addit_rect.width, tex_addit_rect.height);
				else
					batcher.draw(tex_addit, (tex_addit_rect.x + x + x_offset) + tex_addit_rect.width, tex_addit_rect.y + y + y_offset, -tex_addit_rect.width, tex_addit_rect.height);
			}
			else if(toggled && tex_addit2 != null)
				batcher.draw(tex_addit2, tex_addit_pos2.x + x + x_offset, tex_addit_pos2.y + y + y_offset, Game.GetTexWidth(tex_addit2), Game.GetTexHeight(tex_addit2));
			else if(tex_addit_pos != null)
				batcher.draw(tex_addit, tex_addit_pos.x + x + x_offset, tex_addit_pos.y + y + y_offset, Game.GetTexWidth(tex_addit), Game.GetTexHeight(tex_addit));
			batcher.setColor(1, 1, 1, 1);
		}
	}
	
	//draw a partial texture
	@Override
	public void RenderRegionInsideRect(SpriteBatch batcher, Vector2 offset, Rectangle rect) {
		if(tex != null) {
			partial_rect = InsideHeightRect(rect, offset.y); //adjust height of image to fall within rect
			// A height of 0 still builds and draws an empty region; only a negative height skips
			// drawing.
			if(partial_rect.height >= 0) {
				// The sub-region is offset from tex's own origin in its texture and its
				// coordinates are truncated to whole pixels; a new TextureRegion is built on every
				// call.
				TextureRegion tex_partial = new TextureRegion(tex.getTexture(), (int)(partial_rect.x + tex.getRegionX()), (int)(partial_rect.y + tex.getRegionY()), (int)partial_rect.width, (int)partial_rect.height);
				
				// For example, a tex 100 pixels tall cut to 60 with tex_scale_y 2 gives a raise of
				// 20.
				float tex_y_offset = 0.0f;
				// When the button's bottom lies below rect, the draw is raised by the height cut off
				// the region, in world units.
				if(y + offset.y < rect.y)
					tex_y_offset = (tex.getRegionHeight() - tex_partial.getRegionHeight()) / Game.tex_scale_y;
			
				// Draw size is pixel size divided by tex_scale and tex_scale_y, keeping the full
				// button's scale; the grey rules match RenderRegion, but tex_color, blinking and
				// flipping are not applied.
				if(tex_down == null) {	
					if(!invert_highlight) {
						if(!down)
							batcher.setColor(0.6f, 0.6f, 0.6f, 1);
					
						batcher.draw(tex_partial, x + offset.x, y + offset.y + tex_y_offset, tex_partial.getRegionWidth() / Game.tex_scale, tex_partial.getRegionHeight() / Game.tex_scale_y);
						batcher.setColor(1, 1, 1, 1);
					}
					else {
						if(down)
							batcher.setColor(0.6f, 0.6f, 0.6f, 1);
						batcher.draw(tex_partial, x + offset.x, y + offset.y + tex_y_offset, tex_partial.getRegionWidth() / Game.tex_scale, tex_partial.getRegionHeight() / Game.tex_scale_y);
						batcher.setColor(1, 1, 1, 1);
					}
				}
				else {
					// The pressed region is cut with the same rectangle, so the same part of
					// tex_down is shown; this branch draws with whatever tint the batch already
					// has.
					TextureRegion tex_down_partial = new TextureRegion(tex_down.getTexture(), (int)(partial_rect.x + tex_down.getRegionX()), (int)(partial_rect.y + tex_down.getRegionY()), (int)partial_rect.width, (int)partial_rect.height);
					if(!down)
						batcher.draw(tex_partial, x + offset.x, y + offset.y + tex_y_offset, tex_partial.getRegionWidth()/Game.tex_scale, tex_partial.getRegionHeight()/Game.tex_scale_y);
					else
						batcher.draw(tex_down_partial, x + offset.x, y + offset.y + tex_y_offset, tex_down_partial.getRegionWidth()/Game.tex_scale, tex_down_partial.getRegionHeight()/Game.tex_scale_y);		
				}
			}
		}
	}
	
	@Override
	public void RenderText(SpriteBatch batcher, BitmapFont font) {
		// Draws at the button's own position with no offset.
		RenderText(batcher, font, 0, 0);
	}
	
	//draws text over top of button texture at the proper position
	public void RenderText(SpriteBatch batcher, BitmapFont font, float x_offset, float y_offset) {		
		// With neither text nor phrase nothing is drawn; the font scale is still reset to 1.
		if(this.text == null && phrase == null) {
			Game.ASSETS.SetFontScale(1);
		}
		else {
			// Always 0, so it adds nothing to the vertical position.
			int font_fudge_factor = 0; //used to adjust the font vertically
			if(phrase == null) {
				Game.ASSETS.SetFontScale(font_scale);
				// Align.center centres the text across the button width with wrapping. Since text is
				// drawn from its top, adding half a line height to the vertical centre centres one
				// line. The line height is read from the font parameter while font1 draws.
				Game.ASSETS.font1.draw(batcher, text, x + x_offset,
						  y+font.getLineHeight()*0.5f + height/2 + font_fudge_factor + y_offset, 
						  width, Align.center, true);
			}
			else {
				// A phrase supplies both its string and its own scale through phrase() and
				// font_scale(), ignoring the font_scale field.
				Game.ASSETS.SetFontScale(phrase.font_scale());
				Game.ASSETS.font1.draw(batcher, phrase.phrase(), x + x_offset,
						  y+font.getLineHeight()*0.5f + height/2 + font_fudge_factor + y_offset, 
						  width, Align.center, true);
			}
			// Restores scale 1 so later text drawn with the shared font is unaffected.
			Game.ASSETS.SetFontScale(1);
		}
	}
	
	//draws text over top of button texture at the proper position, this doesn't use any corrections based on the text
	public void RenderTextFinal(SpriteBatch batcher, BitmapFont font, float x_offset, float y_offset) {
		// Unlike RenderText, draws with the font argument and adds no fudge term; text is not
		// checked for null.
		Game.ASSETS.SetFontScale(font_scale);
		font.draw(batcher, text, x + x_offset, y+font.getLineHeight()*0.5f + height/2 + y_offset, width, Align.center, true);
		Game.ASSETS.SetFontScale(1);
	}
	
	/**
	 * Returns the index of the first ch at or after start, or text's length when none is found;
	 * "ab,c" with ',' gives 2 from start 0 and 4 from start 3, and a start past the end also
	 * returns the length.
	 */
	static int indexOf (CharSequence text, char ch, int start) {
		int n = text.length();
        for (int i = start; i < n; i++)
        	if (text.charAt(i) == ch) return i;
        return n;
    }
	
}
