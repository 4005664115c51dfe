/*
 * Shows the wallpapers received by intent in a swipeable pager, opened at the given index, with
 * three actions on the page in view: save it to storage, crop it and set it as the system
 * wallpaper, or share it. The init overrides read the intent extras, build the adapter, bind the
 * views and attach the listeners. Cropping takes two steps: the lock handler stores cropTempPath
 * and starts the crop activity, and onActivityResult later reads that same file. WallpapersAdapter
 * calls setViewPageScroll to stop paging while an image is zoomed.
 */
package com.norvero.wallpaper.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.ad.AdsLauncher;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.norvero.wallpaper.adapter.WallpapersAdapter;
import com.norvero.wallpaper.bean.Paper;
import com.norvero.wallpaper.util.AbstractActivity;
import com.norvero.wallpaper.util.BitmapTool;
import com.norvero.wallpaper.util.CusViewPage;
import com.norvero.wallpaper.util.FileHelper;
import com.norvero.wallpaper.util.WallpagerTool;

import java.io.File;
import java.io.IOException;
import java.util.List;

import wallpaper.haily.nail.Origamistep.R;

public class WallpaperInfoActivity extends AbstractActivity
{

	/**
	 * Request code that onActivityResult checks to recognise the crop result.
	 */
	private final int cropImage = 1;

	private int index;
	private List<Paper> papers;
	private CusViewPage mViewPage;
	private WallpapersAdapter mAdapter;
	private ImageView mMobile;
	private ImageView mLock;
	private ImageView mShare;

	/**
	 * Crop output file, set in the lock handler and read in onActivityResult, so it must hold its
	 * value between the two.
	 */
	private File cropTempPath;

	AdsLauncher myAdsLauncher;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper_info);
		init();
		myAdsLauncher = new AdsLauncher();
		myAdsLauncher.initAd_F(this);
	}

	@Override
	public void initData()
	{
		// With no index extra the pager opens on the first page.
		index = getIntent().getIntExtra("index", 0);

		// This is the list WallpaperListActivity sends as "papers". The adapter and all three
		// click handlers index into it with the pager's current item.
		papers = getIntent().getParcelableArrayListExtra("papers");
		mAdapter = new WallpapersAdapter(this, papers);
	}

	@Override
	public void initView()
	{
		mViewPage = findViewById(R.id.paperImage);
		mMobile = findViewById(R.id.mobile);
		mLock = findViewById(R.id.lock);
		mShare = findViewById(R.id.share);
	}

	@Override
	public void initViewData()
	{
		mViewPage.setAdapter(mAdapter);
		mViewPage.setCurrentItem(index);
	}

	@Override
	public void initViewListener()
	{
		mMobile.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				// The current pager item is the paper on screen, so that is the one saved.
				Paper p = papers.get(mViewPage.getCurrentItem());
				String path = WallpagerTool.savePaperToSdcard(WallpaperInfoActivity.this, p.getPath());

				String message = null;
				if (path != null)
				{
					message = "保存成功,保存路径是" + path;
				}
				else
				{
					message = "保存失败";
				}

				AlertDialog.Builder builder = new AlertDialog.Builder(WallpaperInfoActivity.this);
				builder.setTitle("提示").setMessage(message);
				builder.setPositiveButton("确认", null);
				builder.create().show();
				
				// The ad call runs after the dialog is shown, whether or not the save worked.
				myAdsLauncher.showAd_FF();
			}
		});

		mLock.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The file name is fixed, so every crop reuses the same temp file in the root
				// path. If creating it fails, the stack trace is printed and the crop still goes
				// ahead with its URI.
				cropTempPath = new File(FileHelper.getRootPath(WallpaperInfoActivity.this), "temp.jpg");
				try
				{
					cropTempPath.createNewFile();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				Uri outputUri = Uri.fromFile(cropTempPath);

				Paper p = papers.get(mViewPage.getCurrentItem());
				String path = WallpagerTool.savePaperToSdcard(WallpaperInfoActivity.this, p.getPath());
				// A null path means the copy to storage failed, so there is nothing to crop.
				if (path == null)
				{
					new AlertDialog.Builder(WallpaperInfoActivity.this).setTitle("提示").setMessage("保存失败").setPositiveButton("确认", null).create().show();
					return;
				}

				// Asks an outside crop activity for a result at 80% of the screen size, written to
				// outputUri. For example, a 1080x1920 screen gives aspect and output values of
				// 864x1536.
				Intent intent = new Intent("com.android.camera.action.CROP");
				Uri inputUri = Uri.fromFile(new File(path));
				WallpaperApp wallpaperApp = (WallpaperApp) getApplication();
				intent.setDataAndType(inputUri, "image/*");
				intent.putExtra("crop", "true");
				intent.putExtra("aspectX", (int) (wallpaperApp.getWidth() * 0.8f));
				intent.putExtra("aspectY", (int) (wallpaperApp.getHeight() * 0.8f));
				intent.putExtra("scale", true);
				intent.putExtra("outputX", (int) (wallpaperApp.getWidth() * 0.8f));
				intent.putExtra("outputY", (int) (wallpaperApp.getHeight() * 0.8f));
				intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
				startActivityForResult(intent, cropImage);
			}
		});

		
		mShare.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				
				WallpaperApp wallPaperApp = (WallpaperApp) getApplication();
				Paper p = papers.get(mViewPage.getCurrentItem());
				
				Bitmap b = BitmapTool.getBitmapFromAssert(WallpaperInfoActivity.this, p.getPath(), wallPaperApp.getWidth(),wallPaperApp.getHeight());
				
				// QZONE and DOUBAN are removed from the share panel before it opens with the
				// decoded bitmap.
				final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share",RequestType.SOCIAL);

				mController.getConfig().removePlatform( SHARE_MEDIA.QZONE, SHARE_MEDIA.DOUBAN);
				
				mController.setShareImage(new UMImage(WallpaperInfoActivity.this, b)); 
				mController.openShare(WallpaperInfoActivity.this, false);
				

			}
		});
	}

	/**
	 * WallpapersAdapter passes false while an image is scaled, so gestures move the image instead
	 * of the page, and true once it is reset. The null check covers calls made before initView
	 * sets the pager.
	 */
	public void setViewPageScroll(boolean b)
	{
		if (mViewPage != null)
		{
			mViewPage.setCanScroll(b);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful crop goes on; a cancelled crop leaves the wallpaper as it was.
		if (resultCode == RESULT_OK && requestCode == cropImage)
		{
			WallpaperApp app = (WallpaperApp) getApplication();

			// Reads the crop output back from cropTempPath at screen size and applies it as the
			// wallpaper.
			Bitmap bm = BitmapTool.getBitmapFromFile(this, cropTempPath, app.getWidth(), app.getHeight());

			WallpagerTool.setWallpaper(WallpaperInfoActivity.this, bm);

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示").setMessage("设置成功").setPositiveButton("确认", null);
			builder.create().show();
		}
	}
}
