/*
 * Base for activities whose setup runs in one fixed order when a subclass calls init: data, views,
 * view contents, then listeners, so each step finds the one before it done.
 */
package com.norvero.wallpaper.util;

import android.app.Activity;
import android.content.Intent;

public abstract class AbstractActivity extends Activity
{
	public abstract void initData();

	public abstract void initView();

	public abstract void initViewData();

	public abstract void initViewListener();

	protected void init()
	{
		initData();
		initView();
		initViewData();
		initViewListener();
	}

	public void startActivityWithAnim(Intent intent)
	{
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
