/*
 * Keeps one AirPlay instance per launcher, created on the first initAd_F call and reused after
 * that. Once it exists, showAd_FF always calls startSmartWallAd and radToShowAd_FF calls it only
 * on a random draw. destoryAd_F drops the instance, after which both show calls do nothing.
 */
package com.ad;

import android.app.Activity;

import com.ojvttpbynw.hfayhrstyl136339.AirPlay;

import java.util.Random;

public class AdsLauncher
{
	private AirPlay airPlay;
	private Activity activity;
	
	private static Random random = new Random();
	/**
	 * radToShowAd_FF 展示广告的概率
	 */
	public static final float FF_AD_P = 0.3f;

	/**
	 * 初始化
	 */
	public void initAd_F(Activity act)
	{
		this.activity = act;
		if (airPlay == null)
		{
			airPlay = new AirPlay(act, null, false);
		}
	}

	/**
	 * 展示广告
	 */
	public void showAd_FF()
	{
		if (airPlay != null)
		{
			airPlay.startSmartWallAd();
		}
		System.out.println("*******************showAd_FF**************************************");
	}

	/**
	 * 在概率范围内展示广告
	 */
	public void radToShowAd_FF()
	{
		if (airPlay != null && radToShow(FF_AD_P))
		{
			airPlay.startSmartWallAd();
		}
	}
	
	/**
	 * 销毁
	 */
	public void destoryAd_F()
	{
		airPlay = null;
	}

	/**
	 * A uniform draw in [0, 1) passes when it is at most fP, so FF_AD_P of 0.3 passes on about 30%
	 * of calls.
	 */
	public static boolean radToShow(float fP)
	{
		float fRad = random.nextFloat();
		if (fRad <= fP)
		{
			return true;
		}
		return false;
	}

	

}
