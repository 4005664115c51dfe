/*
 * A ViewPager that ignores touches while canScroll is false: it neither takes them from its pages
 * nor handles them itself, so a gesture stays with the child view. The flag starts true and
 * changes only through setCanScroll.
 */
package com.norvero.wallpaper.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose paging can be turned off, e.g. while a page's image is zoomed.
 */
public class CusViewPage extends ViewPager
{
	private boolean canScroll = true;

	public CusViewPage(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setCanScroll(boolean canScroll)
	{
		this.canScroll = canScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		return canScroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		return canScroll && super.onTouchEvent(ev);
	}
}
