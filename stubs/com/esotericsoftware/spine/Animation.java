/* Stand-in for the Spine runtime's Animation (see SkeletonBinary): a named animation; the stand-in's slots carry no keys, so apply poses nothing. */
package com.esotericsoftware.spine;

import com.badlogic.gdx.utils.Array;

public class Animation {
	final String name;

	Animation(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void apply(Skeleton skeleton, float lastTime, float time, boolean loop, Array<?> events) {
	}
}
