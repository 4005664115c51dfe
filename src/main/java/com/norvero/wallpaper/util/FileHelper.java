/*
 * Gives the folder that saved wallpapers go to: the app's external files folder, as an absolute
 * path.
 */
package com.norvero.wallpaper.util;

import android.content.Context;

public class FileHelper
{
	/**
	 * The app's own folder on external storage; it exists after the call.
	 */
	public static String getRootPath(Context context)
	{
		return context.getExternalFilesDir(null).getAbsolutePath();
	}
}
