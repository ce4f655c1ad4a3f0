/* Stand-in for the Spine runtime's SkeletonData (see SkeletonBinary): the slots and animations read from a skeleton file. */
package com.esotericsoftware.spine;

import com.badlogic.gdx.utils.Array;

public class SkeletonData {
	final Array<SlotData> slots = new Array<SlotData>();
	final Array<Animation> animations = new Array<Animation>();

	/** Returns null when no animation has that name. */
	public Animation findAnimation(String name) {
		// A null name gives null; Spine's throws IllegalArgumentException.
		for (Animation animation : animations)
			if (animation.getName().equals(name)) return animation;
		return null;
	}
}
