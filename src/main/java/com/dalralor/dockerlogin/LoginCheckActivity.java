/*
 * Relays a login check to WeChat or QQ and reports the outcome to a host activity. onCreate stores
 * the host package, host class and target package from the launching intent in static fields, then
 * starts a WeChat auth request, opens QQAssistActivity, or replies at once. returnToHost builds
 * the reply from those statics plus extras of a given intent and sets finishRequested, which
 * onResume checks so this activity closes.
 */
package com.dalralor.dockerlogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dalralor.dockerlogin.app.AppContextProvider;
import com.dalralor.dockerlogin.social.manager.SocialApiManager;
import com.dalralor.dockerlogin.social.qq.QQAssistActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class LoginCheckActivity extends Activity {
	
	/**
	 * Static so the static returnToHost can read them; they keep earlier values unless all three
	 * extras arrive together.
	 */
	static String hostPkgName=null;
	static String hostClassName=null;
	static String loginCheckPkg=null;
	boolean wechatLogin=false;
	boolean firstResume=false;
	static boolean finishRequested=false;
	
	public static void returnToHost(Activity act,Intent oldIntent)
	{
		try
		{
			Intent intent=new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClassName(hostPkgName,hostClassName);
			// Without a source intent the reply always reports is_login false for the stored
			// package.
			if(oldIntent==null)
			{
				intent.putExtra("is_login", false);
				intent.putExtra("pkg", loginCheckPkg);
			}else
			{
				// A login_check_pkg extra on the source intent takes precedence over the stored
				// package.
				if(oldIntent.hasExtra("login_check_pkg"))
				{
					intent.putExtra("pkg", oldIntent.getStringExtra("login_check_pkg"));
				}else
				{
					intent.putExtra("pkg", loginCheckPkg);
				}
				intent.putExtra("is_login", oldIntent.getBooleanExtra("is_login", false));
				if(oldIntent.hasExtra("error_code"))
				{
					intent.putExtra("error_code", oldIntent.getIntExtra("error_code", -1));
				}
				if(oldIntent.hasExtra("error_message"))
				{
					intent.putExtra("error_message", oldIntent.getStringExtra("error_message"));
				}
			}			
			// The application context is used because act may be null, which is why
			// FLAG_ACTIVITY_NEW_TASK is set.
			AppContextProvider.getContext().startActivity(intent);
		}catch(Throwable  e)
		{
			e.printStackTrace();
		}
		if(act!=null)
		{
			act.finish();
		}
		// Set even when the launch threw, so onResume still finishes this activity.
		finishRequested=true;
	}
	public void loginWithWeChat(Intent iData)
	{
		IWXAPI wxApi=SocialApiManager.getInstance().getWxApi();
		if(wxApi==null)
		{
			returnToHost(this,iData);
			return;
		}
		boolean ret = wxApi.openWXApp();
		Log.e("LoginChecker", "wechat openWXApp "+ret);
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "com_dalralor_dockerlogin_wechat_login";
		// On failure the incoming extras go straight back to the host; on success the reply waits
		// for a later onResume.
		if(!wxApi.sendReq(req))
		{
			returnToHost(this,iData);
		}
	}
	public void loginWithQQ(Intent iData)
	{
		Intent intent=new Intent(this,QQAssistActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Copies every incoming extra so QQAssistActivity also receives the host details.
		intent.putExtras(iData);
		startActivity(intent);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		final Intent iData=getIntent();
		if(iData!=null)
		{
			if(iData.hasExtra("host_pkg_name") && iData.hasExtra("host_class_name") && iData.hasExtra("login_check_pkg"))
			{
				hostPkgName=iData.getStringExtra("host_pkg_name");
				hostClassName=iData.getStringExtra("host_class_name");
				loginCheckPkg=iData.getStringExtra("login_check_pkg");
			}
		}
		
		// Recreation from saved state does not restart the login.
		if(savedInstanceState==null)
		{
			firstResume=true;
			finishRequested=false;
			if("com.tencent.mm".equals(loginCheckPkg))
			{
				wechatLogin=true;
				loginWithWeChat(iData);
			}else if("com.tencent.mobileqq".equals(loginCheckPkg))
			{
				wechatLogin=false;
				loginWithQQ(iData);
			}else
			{
				returnToHost(this,iData);
			}			
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Returning from WeChat: the first resume follows onCreate, later ones mean the user came back
		if(wechatLogin)
		{
			// Example: onCreate, then first onResume (skipped), WeChat opens, user returns, second
			// onResume replies with the original intent.
			if(firstResume)
			{
				firstResume=false;
			}else
			{
				returnToHost(this,getIntent());
			}
		}
		if(finishRequested)
		{
			finish();
		}
	}
}
