/* Stand-in for the Spine runtime's SlotData (see SkeletonBinary): a slot's name, region and place. */
package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SlotData {
	final String name;
	final TextureRegion region;
	final float x, y, width, height;

	SlotData(String name, TextureRegion region, float x, float y, float width, float height) {
		this.name = name;
		this.region = region;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public String getName() {
		return name;
	}
}
