/*
 * Robolectric tests start LoginCheckActivity with host extras and a target package, then read the
 * next activity it started from the application's shadow. They check three things: an unknown
 * package sends the host straight back with the package echoed, a WeChat response reaches the host
 * with a login flag, and a failed QQ start returns an error code.
 */
package com.dalralor.dockerlogin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalralor.dockerlogin.social.qq.QQAssistActivity;
import com.dalralor.dockerlogin.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class LoginCheckActivityTest {
	
	boolean finishing;
	
	/**
	 * Records whether the check finished during setup and returns the first intent it started.
	 */
	Intent check(String pkg)
	{
		Intent intent=new Intent().putExtra("host_pkg_name", "host").putExtra("host_class_name", "host.Main").putExtra("login_check_pkg", pkg);
		finishing=Robolectric.buildActivity(LoginCheckActivity.class, intent).setup().get().isFinishing();
		return started();
	}
	Intent started()
	{
		// Takes the oldest unread started intent off the queue, so each call consumes exactly one.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
	@Test
	public void otherPackageGoesStraightBack()
	{
		Intent back=check("org.other");
		assertEquals("host.Main", back.getComponent().getClassName());
		assertEquals("org.other", back.getStringExtra("pkg"));
		// A partial name such as "mm" is expected to go back to the host like any other package.
		assertEquals("host.Main", check("mm").getComponent().getClassName());
		// Only requires that a null package does not throw.
		check(null);
	}
	@Test
	public void weChatAnswerReachesHost()
	{
		check("com.tencent.mm");
		// A fresh SendAuth.Resp is expected to count as a successful login.
		Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(new SendAuth.Resp());
		assertTrue(started().getBooleanExtra("is_login", false));
		check("com.tencent.mm");
		assertFalse(finishing);
	}
	@Test
	public void qqMissingGivesErrorCode()
	{
		// Hands over the intent started by the check, so the QQ activity runs with the host
		// extras.
		Robolectric.buildActivity(QQAssistActivity.class, check("com.tencent.mobileqq")).create();
		// -6 is what the Tencent stub returns when no QQ launch intent exists.
		assertEquals(-6, started().getIntExtra("error_code", 0));
	}
}
