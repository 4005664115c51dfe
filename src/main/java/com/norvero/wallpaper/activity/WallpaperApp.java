/*
 * Keeps the screen's pixel size for the whole app: an activity must call initScreenPixels before
 * getWidth or getHeight is read, since both stay 0 until then.
 */
package com.norvero.wallpaper.activity;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

public class WallpaperApp extends Application
{
	private int width;
	private int height;

	/**
	 * Keeps the screen size in pixels for the adapters and decoders.
	 */
	public void initScreenPixels(Activity activity)
	{
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		width = metrics.widthPixels;
		height = metrics.heightPixels;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}
}
