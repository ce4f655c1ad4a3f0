/*
 * Holds a texture region with its colour and visibility. Width and height are the region's pixel
 * size times Game.tex_scale_inv and Game.tex_scale_y_inv. Starts invisible.
 */
package com.gardevio.dress_up2.entities;

import com.gardevio.dress_up2.Game;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PartDrawable {
	public TextureRegion tex;
	public float width, height; // width, height
	public Color color;
	public Boolean visible;
	
	public PartDrawable(TextureRegion tex, Color color) {
		this.tex = tex;
		width = tex.getRegionWidth() * Game.tex_scale_inv;
		height = tex.getRegionHeight() * Game.tex_scale_y_inv;
		this.color = color;
		this.visible = false;
	}
}
