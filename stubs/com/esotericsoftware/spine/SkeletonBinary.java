/*
 * Stand-in for the Spine runtime's SkeletonBinary: no served Spine runtime has the members this
 * game uses, so this folder holds a plain replacement. It reads a skeleton in its own plain text
 * format, one entry a line ('#' starts a comment):
 *
 *   slot <name> <x> <y> <width> <height>   a slot drawn with the atlas region of the same name,
 *                                          offset from the root bone and sized in skeleton units;
 *                                          slots are drawn in file order
 *   animation <name>                       an animation that findAnimation can return
 */
package com.esotericsoftware.spine;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class SkeletonBinary {
	private final TextureAtlas atlas;

	public SkeletonBinary(TextureAtlas atlas) {
		this.atlas = atlas;
	}

	public SkeletonData readSkeletonData(FileHandle file) {
		SkeletonData data = new SkeletonData();
		for (String line : file.readString().split("\n")) {
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("slot")) {
				// A region missing from the atlas stays null and is skipped at draw; Spine's atlas
				// loader throws instead.
				data.slots.add(new SlotData(words[1], atlas.findRegion(words[1]), Float.parseFloat(words[2]),
					Float.parseFloat(words[3]), Float.parseFloat(words[4]), Float.parseFloat(words[5])));
			} else if (words[0].equals("animation")) {
				data.animations.add(new Animation(words[1]));
			}
		}
		return data;
	}
}
