package com.gardevio.dress_up2;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
