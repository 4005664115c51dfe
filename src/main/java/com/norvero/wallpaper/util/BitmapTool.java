/*
 * Decodes an image from an asset or a file into a bitmap of exactly the asked width and height.
 * The asset and file helpers only open a stream and hand it to getBitmapFromStream, which always
 * closes it. The image is stretched, not cropped, so a 1000 x 500 image asked for at 300 x 300
 * comes out square.
 */
package com.norvero.wallpaper.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images at a given size in pixels. Each method returns null if the image cannot be read.
 */
public class BitmapTool
{
	public static Bitmap getBitmapFromStream(InputStream in, int width, int height)
	{
		try
		{
			Bitmap b = BitmapFactory.decodeStream(in);
			// decodeStream gives null for data it cannot decode; the true flag smooths the scaling
			// by filtering.
			return b == null ? null : Bitmap.createScaledBitmap(b, width, height, true);
		}
		finally
		{
			try
			{
				in.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	public static Bitmap getBitmapFromAssert(Context context, String path, int width, int height)
	{
		try
		{
			return getBitmapFromStream(context.getAssets().open(path), width, height);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public static Bitmap getScaledBitmapFromAssert(Context context, String path, int width, int height)
	{
		return getBitmapFromAssert(context, path, width, height);
	}

	public static Bitmap getBitmapFromFile(Context context, File file, int width, int height)
	{
		try
		{
			return getBitmapFromStream(new FileInputStream(file), width, height);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
