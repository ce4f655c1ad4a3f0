/*
 * Holds a name, a start time and recorded times for each instance, plus two static counters that
 * every instance shares.
 */
package com.gardevio.dress_up2.tools;

import java.util.ArrayList;

public class SpeedCheck 
{
	public String name;
	public Long start_time;
	public float total_time;
	public ArrayList<Float> total_times;
	
	/**
	 * Static, so any change here is seen by every SpeedCheck.
	 */
	public static int num_av=0;
	public static int max_av=30;
	
	public SpeedCheck(String name)
	{
	}
	
	public void AddPoint()
	{
	}

	public void Stop()
	{	
	}
	
	public float Average()
	{
		// Nothing is added before the return, so every call gives 0f.
		float av_time=0;
		
		return av_time;
	}
}
