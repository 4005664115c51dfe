/*
 * Lays out wallpapers three per list row, decodes each thumbnail from the app's assets at one
 * third of the screen width, and reports taps to a PaperSelectedDelegate. Row p shows papers 3p,
 * 3p+1 and 3p+2. Slots past the end of the list are hidden, so a last partial row shows fewer
 * thumbnails.
 */
package com.norvero.wallpaper.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.norvero.wallpaper.activity.WallpaperApp;
import com.norvero.wallpaper.bean.Paper;
import com.norvero.wallpaper.util.BitmapTool;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import wallpaper.haily.nail.Origamistep.R;

public class WallThumbAdapter extends BaseAdapter
{
	private Context                           context;
	private List<Paper>                       data;
	private PaperSelectedDelegate             delegate;
	private int                               mWidth;
	private int								  mHeight;

	public WallThumbAdapter(Context context, List<Paper> data, PaperSelectedDelegate delegate)
	{
		super();
		this.context = context;
		this.data = data;
		this.delegate = delegate;

		WallpaperApp wallApp = (WallpaperApp) context.getApplicationContext();

		// A thumbnail is one third of the screen width and 1.3 times as tall. For example, a
		// 1080-pixel width gives 360x468, and 468 also becomes the row height.
		mWidth = (int) (wallApp.getWidth() / 3f);
		mHeight = (int) (mWidth * 1.3f);
	}

	@Override
	public int getCount()
	{
		int count = 0;
		if (data == null)
		{
			count = 0;
		}
		else
		{
			// Rounds size/3 up: 7 papers give 2 full rows plus 1 partial row, so 3 rows. Null data
			// gives 0.
			count = data.size() / 3;
			if (data.size() % 3 != 0)
			{
				count++;
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position)
	{
		return data.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Only newly inflated rows get their height set. Recycled rows keep their layout params,
		// and all three slots are refilled below.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_wall_thumb, null);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
			convertView.setLayoutParams(params);
		}
		ImageView iv1 = convertView.findViewById(R.id.thumb1);
		ImageView iv2 = convertView.findViewById(R.id.thumb2);
		ImageView iv3 = convertView.findViewById(R.id.thumb3);

		setImageViewBitmap(iv1, position * 3);
		setImageViewBitmap(iv2, position * 3 + 1);
		setImageViewBitmap(iv3, position * 3 + 2);
		return convertView;
	}

	@SuppressWarnings("deprecation")
	private void setImageViewBitmap(ImageView iv, int position)
	{
		// INVISIBLE keeps the slot's space, so the thumbnails still there stay in their columns.
		if (position >= data.size())
		{
			iv.setVisibility(View.INVISIBLE);
		}
		else
		{
			iv.setVisibility(View.VISIBLE);
			final Paper paper = data.get(position);
			// The thumbnail is decoded again on every getView call for a visible slot.
			Bitmap bt = getThumbFromPath(iv.getContext(), paper.getPath());
			iv.setBackgroundDrawable(new BitmapDrawable(bt));
			iv.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The listener holds this slot's paper, so a tap reports the paper bound here
					// most recently.
					delegate.invoke(paper);
				}
			});
		}
	}

	private Bitmap getThumbFromPath(Context context, String filename)
	{
		Bitmap b = null;
		try
		{
			// The filename is an asset path. On IOException the stack trace is printed and null is
			// returned.
			InputStream in = context.getAssets().open(filename);
			b = BitmapTool.getBitmapFromStream(in, mWidth, mHeight);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return b;
	}

	/**
	 * WallpaperListActivity implements this to open the detail screen.
	 */
	public interface PaperSelectedDelegate
	{
		void invoke(Paper selectedPaper);
	}

}
