/*
 * Starts a QQ login as soon as it is created and sends the outcome back through
 * LoginCheckActivity.returnToHost. It reuses the intent it was started with, so whatever extras
 * the host put in travel back with the result.
 */
package com.dalralor.dockerlogin.social.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalralor.dockerlogin.LoginCheckActivity;
import com.tencent.tauth.Tencent;

public class QQAssistActivity extends Activity {
	
	static final String QQ_APP_ID="100000000";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int ret=Tencent.createInstance(QQ_APP_ID, this).login(this, "all");
		// A nonzero code means the login never started, so no activity result will follow and the
		// host must be answered here.
		if(ret!=0)
		{
			getIntent().putExtra("error_code", ret);
			LoginCheckActivity.returnToHost(this,getIntent());
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK counts as logged in; the request code and the returned data are not read.
		getIntent().putExtra("is_login", resultCode==RESULT_OK);
		LoginCheckActivity.returnToHost(this,getIntent());
	}
}
