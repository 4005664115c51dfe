/*
 * Supplies WallpaperInfoActivity's pager with one page per paper, each a screen-sized asset image
 * with a MulitPointTouchListener attached. The adapter passes itself to that listener as the
 * ImageViewState. Its scaleImage and resetImage forward to the activity to lock paging or allow it
 * again. Pages are built in instantiateItem and removed in destroyItem, which also calls
 * showAd_FF.
 */
package com.norvero.wallpaper.adapter;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ad.AdsLauncher;
import com.norvero.wallpaper.activity.WallpaperApp;
import com.norvero.wallpaper.activity.WallpaperInfoActivity;
import com.norvero.wallpaper.bean.Paper;
import com.norvero.wallpaper.util.BitmapTool;
import com.norvero.wallpaper.util.MulitPointTouchListener;

import java.util.List;

import wallpaper.haily.nail.Origamistep.R;

public class WallpapersAdapter extends PagerAdapter implements MulitPointTouchListener.ImageViewState
{

	private WallpaperInfoActivity context;
	private List<Paper>          papers;
	
	AdsLauncher myAdsLauncher;

	public WallpapersAdapter(WallpaperInfoActivity context, List<Paper> papers)
	{
		this.context = context;
		this.papers = papers;
		
		myAdsLauncher = new AdsLauncher();
		myAdsLauncher.initAd_F(context);
	}

	public void setParentViewPageScroll(boolean b)
	{
		if (context != null)
		{
			context.setViewPageScroll(b);
		}
	}

	@Override
	public int getCount()
	{
		return papers.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// instantiateItem returns the page view itself as the key, so an identity check matches a
		// page to its view.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		// The pager calls this when it discards a page out of view, so showAd_FF runs as the user
		// swipes away from pages.
		container.removeView((View) object);
		myAdsLauncher.showAd_FF();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		View v = getInstantiateView(papers.get(position));
		container.addView(v);
		return v;
	}

	private View getInstantiateView(Paper p)
	{
		WallpaperApp app = (WallpaperApp) context.getApplication();
		// Each page decodes its own screen-sized bitmap when it is instantiated.
		Bitmap b = BitmapTool.getScaledBitmapFromAssert(context, p.getPath(), app.getWidth(), app.getHeight());
		View v = LayoutInflater.from(context).inflate(R.layout.viewpage_wallpapers, null);
		ImageView imageView = v.findViewById(R.id.imageView);
		imageView.setImageBitmap(b);
		imageView.setOnTouchListener(new MulitPointTouchListener(imageView, this));
		return v;
	}

	@Override
	public void resetImage()
	{
		// Re-enables swiping between pages once the image is back to normal.
		context.setViewPageScroll(true);
	}

	@Override
	public void scaleImage()
	{
		// Stops the pager from swiping so touch gestures go to the zoomed image.
		context.setViewPageScroll(false);
	}
}
