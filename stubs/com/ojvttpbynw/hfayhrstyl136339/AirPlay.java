// Stand-in for the ad SDK's AirPlay (an ad service, not rebuilt): it shows nothing and fetches
// nothing, but logs each ad point that the app reaches.
package com.ojvttpbynw.hfayhrstyl136339;

import android.app.Activity;
import android.util.Log;

public class AirPlay
{
	private Activity activity;

	public AirPlay(Activity activity, Object listener, boolean caching)
	{
		this.activity = activity;
	}

	public void startSmartWallAd()
	{
		Log.i("AirPlay", "startSmartWallAd " + activity.getClass().getName());
	}
}
