/*
 * Holds the application context in a static field once onCreate runs, for callers with no Context
 * of their own; until then it is null.
 */
package com.dalralor.dockerlogin.app;

import android.app.Application;
import android.content.Context;

public class AppContextProvider extends Application {
	
	static Context context=null;
	
	public static Context getContext()
	{
		return context;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		context=getApplicationContext();
	}
}
