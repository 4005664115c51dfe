/*
 * Lists all wallpapers as rows of thumbnails. When one is tapped, it opens WallpaperInfoActivity
 * with the whole list, positioned on the tapped wallpaper. The screen size is stored on the
 * application first, because WallThumbAdapter's constructor and the detail screen read width and
 * height from it.
 */
package com.norvero.wallpaper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ListView;

import com.ad.AdsLauncher;
import com.norvero.wallpaper.adapter.WallThumbAdapter;
import com.norvero.wallpaper.bean.Paper;
import com.norvero.wallpaper.util.AbstractActivity;
import com.norvero.wallpaper.util.WallpagerTool;

import java.util.ArrayList;
import java.util.List;

import wallpaper.haily.nail.Origamistep.R;

public class WallpaperListActivity extends AbstractActivity implements WallThumbAdapter.PaperSelectedDelegate
{

	private ListView               mListView;
	private WallThumbAdapter       mAdapter;
	private List<Paper>            papers;

	AdsLauncher myAdsLauncher;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper_list);
		WallpaperApp app = (WallpaperApp) getApplication();
		// Must run before the adapter is built, since WallThumbAdapter sizes its thumbnails from
		// the stored width.
		app.initScreenPixels(this);
		init();
		myAdsLauncher = new AdsLauncher();
		myAdsLauncher.initAd_F(this);
	}

	@Override
	public void initData()
	{
		papers = WallpagerTool.getPapers(this);
		mAdapter = new WallThumbAdapter(this, papers, this);
	}

	@Override
	public void initView()
	{
		mListView = findViewById(R.id.listView);
	}

	@Override
	public void initViewData()
	{
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void initViewListener()
	{

	}

	/**
	 * WallThumbAdapter calls this on a tap. The full list and the tapped paper's position go to
	 * the detail screen so its pager can start on that item.
	 */
	@Override
	public void invoke(Paper selectedPaper)
	{
		Intent intent = new Intent(this, WallpaperInfoActivity.class);
		intent.putParcelableArrayListExtra("papers", (ArrayList<? extends Parcelable>) papers);
		intent.putExtra("index", papers.indexOf(selectedPaper));
		startActivityWithAnim(intent);
		
		// The ad starts right after the detail screen is launched.
		myAdsLauncher.showAd_FF();
	}
}
