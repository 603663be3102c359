/*
 * Tests the checks that registration and password recovery make, one rule at a time on the same
 * screen, against the replacement server. Each input is changed so that only the rule under test
 * fails, and the toast or hint it produces is read back. The code sent to the server is kept and
 * then deliberately altered, so that the server's own refusal is what gets tested.
 */
package com.calvator.milevik.account;

import static com.calvator.milevik.account.Screens.click;
import static com.calvator.milevik.account.Screens.text;
import static com.calvator.milevik.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.ForgetOneActivity;
import com.calvator.milevik.activity.ForgetTwoActivity;
import com.calvator.milevik.activity.RegistActivity;
import com.calvator.milevik.activity.ServiceActivity;
import com.calvator.milevik.start.Flow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

/**
 * The rules registration and recovery rest on: a mobile number, a 6-21 character password, the
 * 4-digit code the server sent (a wrong one is refused with its message), a registered phone is
 * not registered twice, recovery knows only registered phones; the agreement opens from the
 * registration.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistRulesTest {
	private ReplacementServer server;

	@Before
	public void setUp() {
		server = TestServer.start();
		Screens.freshToken();
	}

	@After
	public void tearDown() {
		Screens.tearDown();
	}

	@Test
	public void registrationChecksPhonePasswordAndCode() {
		RegistActivity regist = Flow.launch(RegistActivity.class, new Intent(Flow.app(), RegistActivity.class));
		assertEquals("注册", text(regist, R.id.title));
		// The second digit 2 fails the mobile-number check, so the toast appears at once, without
		// a server call.
		type(regist, R.id.editTextPhoneNumber, "12345678901");
		click(regist, R.id.btn_sms_code);
		assertEquals("请输入正确的手机号", Screens.toast());

		// 13800000001 is a phone the server already knows, so it gets no code and the button stays
		// usable.
		type(regist, R.id.editTextPhoneNumber, "13800000001");
		click(regist, R.id.btn_sms_code);
		assertTrue("a registered phone gets no code", Screens.waitToast("该手机号已注册"));
		assertTrue(regist.findViewById(R.id.btn_sms_code).isEnabled());

		String phone = Screens.newPhone();
		type(regist, R.id.editTextPhoneNumber, phone);
		click(regist, R.id.btn_sms_code);
		assertTrue(Screens.waitToast("验证码已发送"));
		assertTrue(text(regist, R.id.btn_sms_code).endsWith("秒后重新获取"));
		String code = server.getLastSmsCode(phone);

		// The password is too short at 5 characters; the valid code is typed first, so only the
		// password rule can fail.
		type(regist, R.id.editTextPassword, "12345");
		type(regist, R.id.codeInput, code);
		click(regist, R.id.regist_button);
		assertEquals("密码为6-20位字母、数字或符号，以字母或数字开头", Screens.toast());
		type(regist, R.id.editTextPassword, "abcdefghij0123456789x");
		// Clears the earlier identical toast, so the message read below must come from this click.
		ShadowToast.reset();
		click(regist, R.id.regist_button);
		assertEquals("21 characters are one too many", "密码为6-20位字母、数字或符号，以字母或数字开头", Screens.toast());
		type(regist, R.id.editTextPassword, "abc123");
		// Two digits fail the four-digit format check on the device.
		type(regist, R.id.codeInput, "12");
		click(regist, R.id.regist_button);
		assertEquals("请输入4位数字验证码", Screens.toast());
		// Adds one to the sent code and wraps it to four digits. For example, 1234 becomes 1235,
		// and 9999 becomes 0000. The result always differs from the real code yet still passes the
		// format check, so the server is the one that refuses it.
		type(regist, R.id.codeInput, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
		click(regist, R.id.regist_button);
		assertTrue(Screens.waitToast("验证码错误或已过期"));
		// A refused code leaves the registration open.
		assertFalse(regist.isFinishing());

		click(regist, R.id.btn_view_agreement);
		ServiceActivity service = Screens.open(ServiceActivity.class);
		assertEquals("服务协议", text(service, R.id.title));
		assertTrue(Flow.texts(service.getWindow().getDecorView()).toString().contains("米乐居服务协议"));
	}

	@Test
	public void recoveryKnowsOnlyRegisteredPhonesAndTheCodeSent() {
		ForgetOneActivity one = Flow.launch(ForgetOneActivity.class, new Intent(Flow.app(), ForgetOneActivity.class));
		// A brand-new phone has no account, so step one shows the not-found hint instead of moving
		// on.
		type(one, R.id.reg_input_phone, Screens.newPhone());
		click(one, R.id.reg_next_button);
		assertTrue(Flow.runUntil(() -> "账号不存在".equals(text(one, R.id.forget_hint)), 10000));

		type(one, R.id.reg_input_account, "不存在的账号");
		type(one, R.id.reg_input_phone, "13800000001");
		click(one, R.id.reg_next_button);
		// An account name that does not match the phone starts no next screen within 3 s.
		assertEquals("the phone is checked against the account typed", null, Flow.nextStarted(3000));

		type(one, R.id.reg_input_account, "测试用户");
		click(one, R.id.reg_next_button);
		ForgetTwoActivity two = Screens.open(ForgetTwoActivity.class);
		assertFalse("resend waits for the countdown", two.findViewById(R.id.forget_input_verify_resend).isEnabled());
		assertTrue(text(two, R.id.forget_two_input_verify_timer).endsWith("秒后重新获取"));
		// The server recorded this code when step one passed for the registered phone.
		String code = server.getLastSmsCode("13800000001");
		type(two, R.id.forget_two_input_verify_phone, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
		click(two, R.id.reg_next_button);
		assertTrue(Screens.waitToast("验证码错误或已过期"));
		// The wrong code starts no step three.
		assertEquals(null, Flow.nextStarted(300));
	}
}
