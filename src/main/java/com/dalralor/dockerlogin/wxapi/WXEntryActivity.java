/*
 * Receives WeChat's callback intent and lets the registered WeChat API dispatch it to this
 * handler. The response is then forwarded to the host through LoginCheckActivity.returnToHost as a
 * login flag, an error code and an error message.
 */
package com.dalralor.dockerlogin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalralor.dockerlogin.LoginCheckActivity;
import com.dalralor.dockerlogin.social.manager.SocialApiManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IWXAPI wxApi=SocialApiManager.getInstance().getWxApi();
		// Finishes at once when registration failed or the intent was not handled, since no onResp
		// call would follow.
		if(wxApi==null || !wxApi.handleIntent(getIntent(), this))
		{
			finish();
		}
	}
	@Override
	public void onReq(BaseReq req)
	{
	}
	@Override
	public void onResp(BaseResp resp)
	{
		// A new intent, unlike on the QQ path, so extras from the starting intent are not carried
		// back.
		Intent intent=new Intent();
		// Only ERR_OK counts as success. The raw code and text go along as well, so failures stay
		// visible to the host.
		intent.putExtra("is_login", resp.errCode==BaseResp.ErrCode.ERR_OK);
		intent.putExtra("error_code", resp.errCode);
		intent.putExtra("error_message", resp.errStr);
		LoginCheckActivity.returnToHost(this,intent);
	}
}
