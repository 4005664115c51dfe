/*
 * Wraps one asset path so a list of wallpapers can travel between activities inside an Intent; the
 * path is its only state and crosses the Parcel as a single string.
 */
package com.norvero.wallpaper.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A wallpaper in the assets.
 */
public class Paper implements Parcelable
{
	private String path;

	public Paper(String path)
	{
		this.path = path;
	}

	/**
	 * The asset's path.
	 */
	public String getPath()
	{
		return path;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(path);
	}

	public static final Parcelable.Creator<Paper> CREATOR = new Parcelable.Creator<Paper>()
	{
		@Override
		public Paper createFromParcel(Parcel source)
		{
			// Must read exactly what writeToParcel wrote, and in the same order.
			return new Paper(source.readString());
		}

		@Override
		public Paper[] newArray(int size)
		{
			return new Paper[size];
		}
	};
}
