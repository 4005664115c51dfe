// Stand-in for the social share SDK: the platforms that a share can go to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA
{
	SINA, QZONE, QQ, WEIXIN, WEIXIN_CIRCLE, DOUBAN, RENREN, SMS, EMAIL
}
