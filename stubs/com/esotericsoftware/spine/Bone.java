/* Stand-in for the Spine runtime's Bone (see SkeletonBinary): the root bone that places and scales the skeleton. */
package com.esotericsoftware.spine;

public class Bone {
	public float x, y, scaleX = 1, scaleY = 1;
	float worldX, worldY;

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}
}
