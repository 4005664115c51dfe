/*
 * Lists the wallpapers in the assets' papers folder, copies one out to the app's external folder,
 * and sets a bitmap as the system wallpaper. Failures are only printed: getPapers returns what it
 * gathered (empty if listing fails), savePaperToSdcard returns null, and setWallpaper tells the
 * caller nothing.
 */
package com.norvero.wallpaper.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.norvero.wallpaper.bean.Paper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class WallpagerTool
{
	/**
	 * The assets' folder that holds the wallpapers.
	 */
	private static final String PAPERS = "papers";

	public static ArrayList<Paper> getPapers(Context context)
	{
		ArrayList<Paper> papers = new ArrayList<Paper>();
		try
		{
			for (String name : context.getAssets().list(PAPERS))
			{
				// Paths are relative to the assets root, e.g. papers/paper5.png, the form
				// AssetManager.open takes.
				papers.add(new Paper(PAPERS + "/" + name));
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return papers;
	}

	/**
	 * Copies the asset into FileHelper.getRootPath; returns the saved file's path, or null if the
	 * copy fails.
	 */
	public static String savePaperToSdcard(Context context, String path)
	{
		// Only the file name is kept, so papers/paper5.png is saved as paper5.png, replacing any
		// file of that name.
		File file = new File(FileHelper.getRootPath(context), new File(path).getName());
		try (InputStream in = context.getAssets().open(path); OutputStream out = new FileOutputStream(file))
		{
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;)
			{
				out.write(buffer, 0, n);
			}
			return file.getAbsolutePath();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public static void setWallpaper(Context context, Bitmap bitmap)
	{
		try
		{
			WallpaperManager.getInstance(context).setBitmap(bitmap);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
