/*
 * Holds a string with position, box size, alignment, font scale and colour. Render draws it
 * through Game.ASSETS.font1 only when type is WRAPPED, which only the second constructor sets,
 * wrapping within width. The font scale is set before drawing and reset to 1 afterwards.
 */
package com.gardevio.dress_up2.ui;

import com.gardevio.dress_up2.Game;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class Text {
	
	String text;
	
	float x, y, width, height;
	int align;
	float font_scale;
	int type;
	/**
	 * Type codes kept as instance fields. The default type of 0 equals PLAIN, which Render does
	 * not draw.
	 */
	int PLAIN = 0,WRAPPED = 1;
	public Color color;
	
	public Text(String Text, float X, float Y){
		
		text = Text;
		x = X;
		y = Y;
		
		color = new Color(1,1,1,1);
		
	}
	
	/**
	 * Align is passed as the horizontal alignment to BitmapFont.draw, with wrapping turned on.
	 */
	public Text(String Text, float X, float Y, float Width, float Height, int Align, float FontScale){
		
		text = Text;
		x = X;
		y = Y;
		width = Width;
		height = Height;
		align = Align;
		font_scale = FontScale;
		
		type = WRAPPED;
		
		color = new Color(1,1,1,1);
		
	}
	

	public void Render(SpriteBatch batcher, BitmapFont font){
		
		
		font.setColor(color);
		Game.ASSETS.SetFontScale(font_scale);

		
		if (type == WRAPPED){

			// Line height is read after scaling. For example, with y=100, height=40 and a line
			// height of 20, the draw y is 100 + 10 + 20 = 130.
			Game.ASSETS.font1.draw(batcher, text, x, y + Game.ASSETS.font1.getLineHeight()*0.5f +  height/2f , width, align, true);

		}
		
		// Restores scale 1 so later text drawn with the shared font is not affected.
		Game.ASSETS.SetFontScale(1);
		
		font.setColor(1, 1, 1, 1);


	}
	
	public void Render(SpriteBatch batcher, BitmapFont font, Vector2 offset){

		Game.ASSETS.SetFontScale(font_scale);

		
		if (type == WRAPPED){

			// Same placement as the other Render, plus the offset on both axes.
			Game.ASSETS.font1.draw(batcher, text, x + offset.x, y + Game.ASSETS.font1.getLineHeight()*0.5f + height/2f + offset.y, width, align, true);

		}
		
		Game.ASSETS.SetFontScale(1);

		

	}

}
