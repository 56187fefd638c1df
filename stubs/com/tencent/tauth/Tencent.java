// Stand-in for the QQ open SDK: it opens the installed QQ for a result.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Tencent {
	
	public static Tencent createInstance(String appId, Context context)
	{
		// Ignores the app id, which the real SDK uses.
		return new Tencent();
	}
	public int login(Activity activity, String scope)
	{
		Intent intent=activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
		if(intent==null)
		{
			return -6;
		}
		activity.startActivityForResult(intent, 0);
		return 0;
	}
}
