// Stand-in for the social share SDK's share service: its panel is a dialog that shows the image
// and lists the platforms left in its config. Posting to a platform is a sign-in service and is
// not rebuilt.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UMSocialService
{
	private Config config = new Config();
	private UMImage image;

	public Config getConfig()
	{
		return config;
	}

	public void setShareImage(UMImage image)
	{
		this.image = image;
	}

	public void openShare(Activity activity, boolean forceLogin)
	{
		String[] names = new String[config.platforms.size()];
		for (int i = 0; i < names.length; i++)
		{
			names[i] = config.platforms.get(i).name();
		}
		new AlertDialog.Builder(activity).setIcon(new BitmapDrawable(activity.getResources(), image.getBitmap()))
				.setTitle("Share").setItems(names, null).show();
	}

	public static class Config
	{
		private List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>(Arrays.asList(SHARE_MEDIA.values()));

		public void removePlatform(SHARE_MEDIA... media)
		{
			platforms.removeAll(Arrays.asList(media));
		}
	}
}
