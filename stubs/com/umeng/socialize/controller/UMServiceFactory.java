// Stand-in for the social share SDK: gives a share service.
package com.umeng.socialize.controller;

public class UMServiceFactory
{
	public static UMSocialService getUMSocialService(String descriptor, RequestType type)
	{
		return new UMSocialService();
	}
}
