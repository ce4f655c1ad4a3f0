/*
 * Holds a parent's transform (position, angle, rotation pivot, x and y scale) and an optional
 * name. The fields match the parent arguments of PartAnimatable.DoParentTranslations. The first
 * constructor leaves name null, so toString then begins with "null".
 */
package com.gardevio.dress_up2.entities;

public class PartBasicParentInfo {
	public float x, y, angle;
	public float x_rot, y_rot, x_scale, y_scale;
	public String name;
	
	public PartBasicParentInfo(float x, float y, float angle, float x_rot, float y_rot, float x_scale, float y_scale) {
		this.x = x;
		this.y = y;
		this.angle = angle;
		this.x_rot = x_rot;
		this.y_rot = y_rot;
		this.x_scale = x_scale;
		this.y_scale = y_scale;
	}
	
	public PartBasicParentInfo(float x, float y, float angle, float x_rot, float y_rot, float x_scale, float y_scale, String name) {
		this.x = x;
		this.y = y;
		this.angle = angle;
		this.x_rot = x_rot;
		this.y_rot = y_rot;
		this.x_scale = x_scale;
		this.y_scale = y_scale;
		this.name = name;
	}
	
	public String toString() {
		return name + ": x:" + x + ", y:" + y + ", angle: " + angle;
	}
}
