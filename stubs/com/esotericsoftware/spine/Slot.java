/* Stand-in for the Spine runtime's Slot (see SkeletonBinary): one part of the skeleton, shown when visible, tinted by color. */
package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Slot {
	final SlotData data;
	public boolean visible = true;
	public Color color = new Color(1, 1, 1, 1);

	Slot(SlotData data) {
		this.data = data;
	}

	public SlotData getData() {
		return data;
	}

	/** The region drawn for this slot; null when the atlas has none of the slot's name. */
	public TextureRegion getAttachment() {
		// Spine's own returns an Attachment, not a TextureRegion.
		return data.region;
	}

	public void setColor(Color color) {
		this.color = color.cpy();
	}
}
