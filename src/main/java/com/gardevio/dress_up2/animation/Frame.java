/*
 * Stores one keyframe's timing, visibility, position, scale and angle for a part.
 */
package com.gardevio.dress_up2.animation;

public class Frame {

	public float duration;
	public Boolean visible;
	public float x;
	public float y;
	public float x_scale;
	public float y_scale;
	public float angle;
	
	public int num;
	
	/**
	 * The int duration is stored as a float.
	 */
	public Frame(int num, int duration, float angle, float x, float y, float x_scale, float y_scale){
		
		this.num = num;
		this.duration = duration;
		this.angle = angle;
		this.x = x;
		this.y = y;
		this.x_scale = x_scale;
		this.y_scale = y_scale;
		
		this.visible = true;
	}
	
	//non-visible frame
	public Frame(int num){
		this.num = num;
		this.visible = false;
	}
	
}
