/*
 * End-to-end checks under Robolectric: taps on the list's grid give the detail activity's intent,
 * and the tests check paging, pinch zoom, saving, cropping, sharing and ads. Gestures are built
 * MotionEvents sent through normal touch dispatch; ads are seen as log lines tagged AirPlay.
 */
package com.norvero.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ad.AdsLauncher;
import com.norvero.wallpaper.activity.WallpaperApp;
import com.norvero.wallpaper.activity.WallpaperInfoActivity;
import com.norvero.wallpaper.activity.WallpaperListActivity;
import com.norvero.wallpaper.util.FileHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import wallpaper.haily.nail.Origamistep.R;

@RunWith(RobolectricTestRunner.class)
public class WallpaperAppTest
{
	/**
	 * JUnit makes a new instance for each test method, so every test starts from a newly set up
	 * list activity.
	 */
	private WallpaperListActivity list = Robolectric.buildActivity(WallpaperListActivity.class).setup().get();
	private WallpaperApp app = (WallpaperApp) list.getApplication();

	/** Taps the paper at index 4 (row 1, second thumbnail) and returns the intent it starts. */
	private Intent tapFifthPaper()
	{
		ListView listView = list.findViewById(R.id.listView);
		// Rows hold three papers, so row 1's second thumbnail is index 1 * 3 + 1 = 4.
		listView.getChildAt(1).findViewById(R.id.thumb2).performClick();
		return shadowOf(list).getNextStartedActivity();
	}

	private WallpaperInfoActivity openFifthPaper()
	{
		// Builds the detail activity from the tap's own intent, so it gets the same index and
		// paper list extras.
		return Robolectric.buildActivity(WallpaperInfoActivity.class, tapFifthPaper()).setup().get();
	}

	private static ImageView currentPage(WallpaperInfoActivity info)
	{
		ViewGroup pager = info.findViewById(R.id.paperImage);
		// Pages lie side by side, so the one on screen has its left edge at the pager's scroll
		// offset.
		for (int i = 0;; i++)
		{
			View page = pager.getChildAt(i);
			if (page.getLeft() == pager.getScrollX())
			{
				return (ImageView) page;
			}
		}
	}

	private static MotionEvent touch(long time, int action, float... xs)
	{
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++)
		{
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 200;
		}
		// Every pointer sits at y = 200, so only x distances matter; the trailing arguments are
		// meta state, buttons, precisions, device, edge flags, source and flags.
		return MotionEvent.obtain(0, time, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** Two fingers that start 100 px apart and end `to` px apart. */
	private static void pinch(View view, float to)
	{
		// Pointer index 1 packed above the action bits, so these down and up events refer to the
		// second finger.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		view.dispatchTouchEvent(touch(0, MotionEvent.ACTION_DOWN, 100));
		view.dispatchTouchEvent(touch(10, MotionEvent.ACTION_POINTER_DOWN | second, 100, 200));
		// Both fingers stay centred on x = 150: to = 200 puts them at 50 and 250, scale 200 / 100
		// = 2; to = 50 puts them at 125 and 175, scale 0.5.
		view.dispatchTouchEvent(touch(20, MotionEvent.ACTION_MOVE, 150 - to / 2, 150 + to / 2));
		view.dispatchTouchEvent(touch(30, MotionEvent.ACTION_POINTER_UP | second, 150 - to / 2, 150 + to / 2));
		view.dispatchTouchEvent(touch(40, MotionEvent.ACTION_UP, 150 - to / 2));
	}

	/** A swipe from right to left over the pager; returns the page shown after it. */
	private static int swipe(WallpaperInfoActivity info)
	{
		ViewPager pager = info.findViewById(R.id.paperImage);
		int right = pager.getWidth() - 10;
		pager.dispatchTouchEvent(touch(0, MotionEvent.ACTION_DOWN, right));
		pager.dispatchTouchEvent(touch(20, MotionEvent.ACTION_MOVE, right - 50));
		pager.dispatchTouchEvent(touch(40, MotionEvent.ACTION_MOVE, 10));
		pager.dispatchTouchEvent(touch(60, MotionEvent.ACTION_UP, 10));
		shadowOf(Looper.getMainLooper()).idle();
		return pager.getCurrentItem();
	}

	private static String latestMessage()
	{
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void listShowsAllPapersThreeToARow()
	{
		ListView listView = list.findViewById(R.id.listView);
		// Seven papers at three a row give three rows; the last holds only the seventh, and its
		// empty slots are invisible, which keeps their space so the columns line up.
		assertEquals(3, listView.getAdapter().getCount());
		View lastRow = listView.getChildAt(2);
		ImageView thumb = lastRow.findViewById(R.id.thumb1);
		Bitmap bitmap = ((BitmapDrawable) thumb.getBackground()).getBitmap();
		// Thumbnails are decoded at a third of the screen width by integer division: 1080 px gives
		// 360.
		assertEquals(app.getWidth() / 3, bitmap.getWidth());
		assertEquals(app.getWidth() / 3, thumb.getWidth(), 1);
		assertEquals(View.VISIBLE, thumb.getVisibility());
		assertEquals(View.INVISIBLE, lastRow.findViewById(R.id.thumb2).getVisibility());
		assertEquals(View.INVISIBLE, lastRow.findViewById(R.id.thumb3).getVisibility());
	}

	@Test
	public void tapOpensThePaperWithATransitionAndAnAd()
	{
		Intent intent = tapFifthPaper();
		assertEquals(WallpaperInfoActivity.class.getName(), intent.getComponent().getClassName());
		// The whole list of 7 papers travels along, not only the tapped one.
		assertEquals(4, intent.getIntExtra("index", -1));
		assertEquals(7, intent.getParcelableArrayListExtra("papers").size());
		assertEquals(android.R.anim.fade_in, shadowOf(list).getPendingTransitionEnterAnimationResourceId());
		// An ad shows up as an AirPlay log line ending with the calling activity's class name.
		assertTrue(ShadowLog.getLogsForTag("AirPlay").get(0).msg.endsWith("WallpaperListActivity"));
	}

	@Test
	public void pagerOpensAtTheTappedPaperAndRemovedPagesShowAds()
	{
		WallpaperInfoActivity info = openFifthPaper();
		ViewPager pager = info.findViewById(R.id.paperImage);
		assertEquals(4, pager.getCurrentItem());
		Bitmap page = ((BitmapDrawable) currentPage(info).getDrawable()).getBitmap();
		assertEquals(app.getWidth(), page.getWidth());
		assertEquals(app.getHeight(), page.getHeight());
		// Clearing the log first means only an ad logged during the jump from page 4 to page 0 can
		// fill it.
		ShadowLog.clear();
		pager.setCurrentItem(0, false);
		assertFalse(ShadowLog.getLogsForTag("AirPlay").isEmpty());
	}

	@Test
	public void zoomStopsPagingUntilTheImageIsBackAtItsStart()
	{
		WallpaperInfoActivity info = openFifthPaper();
		ImageView image = currentPage(info);
		// Spreading to 200 px doubles the scale, so the matrix leaves identity and the swipe must
		// leave the pager on page 4.
		pinch(image, 200);
		assertFalse(image.getImageMatrix().isIdentity());
		assertEquals(4, swipe(info));
		// Pinching to 50 px gives scale 0.5, not above 1, so the matrix returns to identity and
		// the next swipe moves to page 5.
		pinch(image, 50);
		assertTrue(image.getImageMatrix().isIdentity());
		assertEquals(5, swipe(info));
	}

	@Test
	public void saveCopiesTheAssetAndSaysWhere() throws Exception
	{
		WallpaperInfoActivity info = openFifthPaper();
		info.findViewById(R.id.mobile).performClick();
		// The copy keeps the asset's file name inside the app's external folder.
		File saved = new File(FileHelper.getRootPath(info), "paper5.png");
		assertEquals("保存成功,保存路径是" + saved.getAbsolutePath(), latestMessage());
		try (InputStream in = info.getAssets().open("papers/paper5.png"))
		{
			// Reads as many asset bytes as the saved file has, then expects end of stream, so
			// length and content must both match.
			byte[] asset = new byte[(int) saved.length()];
			assertEquals(asset.length, in.read(asset));
			assertEquals(-1, in.read());
			assertArrayEquals(asset, Files.readAllBytes(saved.toPath()));
		}
	}

	@Test
	public void saveThatFailsSaysSo()
	{
		WallpaperInfoActivity info = openFifthPaper();
		// A directory in place of the target file makes FileOutputStream throw, so the copy fails
		// before any byte is written.
		assertTrue(new File(FileHelper.getRootPath(info), "paper5.png").mkdir());
		info.findViewById(R.id.mobile).performClick();
		assertEquals("保存失败", latestMessage());
		// Without the reset the second check could pass on the first dialog's message.
		ShadowAlertDialog.reset();
		info.findViewById(R.id.lock).performClick();
		assertEquals("保存失败", latestMessage());
		assertNull(shadowOf(info).getNextStartedActivity());
	}

	@Test
	public void finishedCropBecomesTheWallpaper() throws Exception
	{
		WallpaperInfoActivity info = openFifthPaper();
		info.findViewById(R.id.lock).performClick();
		Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(new File(FileHelper.getRootPath(info), "paper5.png"), new File(crop.getData().getPath()));
		// 80% of the screen, truncated: for 1080 x 1920 px, (int) (1080 * 0.8f) = 864 and (int)
		// (1920 * 0.8f) = 1536.
		assertEquals((int) (app.getWidth() * 0.8f), crop.getIntExtra("aspectX", 0));
		assertEquals((int) (app.getHeight() * 0.8f), crop.getIntExtra("outputY", 0));
		Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Acts as the crop app: a 40 x 60 red PNG written to the output the intent asked for.
		Bitmap cropped = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
		cropped.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(output.getPath()))
		{
			cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		WallpaperManager manager = WallpaperManager.getInstance(info);
		shadowOf(info).receiveResult(crop, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
		Bitmap wallpaper = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
		// The small crop is expected to be scaled to full screen before it is set; a solid red
		// image stays red at every pixel.
		assertEquals(app.getWidth(), wallpaper.getWidth());
		assertEquals(app.getHeight(), wallpaper.getHeight());
		assertEquals(Color.RED, wallpaper.getPixel(0, 0));
		assertEquals("设置成功", latestMessage());
	}

	@Test
	public void shareOpensThePanelWithoutQzoneAndDouban()
	{
		WallpaperInfoActivity info = openFifthPaper();
		info.findViewById(R.id.share).performClick();
		AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
		ListAdapter platforms = panel.getListView().getAdapter();
		ArrayList<Object> names = new ArrayList<Object>();
		for (int i = 0; i < platforms.getCount(); i++)
		{
			names.add(platforms.getItem(i));
		}
		// The panel lists the platform names left after these two are removed from the share
		// config.
		assertFalse(names.contains("QZONE") || names.contains("DOUBAN"));
		assertTrue(names.contains("SINA"));
		Bitmap image = ((BitmapDrawable) ((ImageView) panel.findViewById(android.R.id.icon)).getDrawable()).getBitmap();
		assertEquals(app.getWidth(), image.getWidth());
		assertEquals(app.getHeight(), image.getHeight());
	}

	@Test
	public void adsShowAfterInitAndNoneAfterDestroy()
	{
		AdsLauncher ads = new AdsLauncher();
		ShadowLog.clear();
		ads.showAd_FF();
		assertTrue(ShadowLog.getLogsForTag("AirPlay").isEmpty());
		ads.initAd_F(list);
		ads.showAd_FF();
		assertEquals(1, ShadowLog.getLogsForTag("AirPlay").size());
		ads.destoryAd_F();
		ads.showAd_FF();
		ads.radToShowAd_FF();
		// After destoryAd_F neither show call logs, so the count stays at the one from before.
		assertEquals(1, ShadowLog.getLogsForTag("AirPlay").size());
		assertTrue(AdsLauncher.radToShow(1f));
		assertFalse(AdsLauncher.radToShow(0f));
	}
}
