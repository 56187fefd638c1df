/*
 * Builds a WeChat API object from the shared application context and registers the app id, giving
 * null when registration fails.
 */
package com.dalralor.dockerlogin.social.manager;

import com.dalralor.dockerlogin.app.AppContextProvider;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class SocialApiManager {
	
	static final String WX_APP_ID="wx0000000000000000";
	
	/**
	 * Every call returns a new instance, because no state is kept between calls.
	 */
	public static SocialApiManager getInstance()
	{
		return new SocialApiManager();
	}
	public IWXAPI getWxApi()
	{
		// Relies on AppContextProvider.onCreate having run already; before that the context passed
		// here is null.
		IWXAPI api=WXAPIFactory.createWXAPI(AppContextProvider.getContext(), WX_APP_ID, false);
		if(!api.registerApp(WX_APP_ID))
		{
			return null;
		}
		return api;
	}
}
