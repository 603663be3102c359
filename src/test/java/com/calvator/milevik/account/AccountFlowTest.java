/*
 * Drives one account's whole life through the user centre against a replacement server that is
 * started fresh for each test, so the SMS codes it issued can be read back. Each screen the app
 * starts is caught as an intent, through Flow.nextStarted or Screens.open, and then launched by
 * hand; the test itself carries every step from one screen to the next. The user centre and its
 * login button stay alive for the whole test and are read to see the login state. The steps must
 * run in order: the SMS code exists only after the send click, and the reset needs the phone
 * registered earlier.
 */
package com.calvator.milevik.account;

import static com.calvator.milevik.account.Screens.click;
import static com.calvator.milevik.account.Screens.open;
import static com.calvator.milevik.account.Screens.prefs;
import static com.calvator.milevik.account.Screens.text;
import static com.calvator.milevik.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.FeedBackActivity;
import com.calvator.milevik.activity.ForgetOneActivity;
import com.calvator.milevik.activity.ForgetThreeActivity;
import com.calvator.milevik.activity.ForgetTwoActivity;
import com.calvator.milevik.activity.LoginActivity;
import com.calvator.milevik.activity.MineActivity;
import com.calvator.milevik.activity.RegistActivity;
import com.calvator.milevik.start.Flow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ReplacementServer;

/**
 * From the user centre a new user registers with the SMS code the server sent, logs in, is shown
 * by name, sends feedback, logs out, resets the password in three steps (the old one is then
 * refused), logs in with the new one and logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {
	/**
	 * Kept so the test can ask which SMS code the server last sent to a phone.
	 */
	private ReplacementServer server;

	@Before
	public void setUp() {
		// Screens.freshToken stores a token that stays valid for an hour from now.
		server = TestServer.start();
		Screens.freshToken();
	}

	@After
	public void tearDown() {
		// Destroys every launched screen, hides the loading view and releases the message
		// dispatcher, so the next test starts with none of them.
		Screens.tearDown();
	}

	@Test
	public void aNewUserRegistersLogsInSendsFeedbackResetsThePasswordAndLogsOut() {
		// Seconds since the epoch times ten, plus a per-run counter, keep the last eight digits
		// after 139, so numbers differ between runs and between calls in one run.
		final String phone = Screens.newPhone();
		MineActivity mine = Flow.launch(MineActivity.class, new Intent(Flow.app(), MineActivity.class));
		Button loginButton = (Button) mine.findViewById(R.id.loginbtn);
		// Logged out, the button shows the login/register label; after login it shows the phone
		// instead (checked below).
		assertEquals("登录/注册", loginButton.getText().toString());

		// register
		click(mine, R.id.loginbtn);
		LoginActivity login = open(LoginActivity.class);
		click(login, R.id.registerBtn);
		// The registration intent is kept because the same request is answered at the
		// receiveResult call below.
		Intent registIntent = Flow.nextStarted(RegistActivity.class, 5000);
		RegistActivity regist = (RegistActivity) Flow.launch(registIntent);
		type(regist, R.id.editTextPhoneNumber, phone);
		click(regist, R.id.btn_sms_code);
		assertTrue(Screens.waitToast("验证码已发送"));
		// The send button stays disabled while its countdown runs.
		assertFalse("no second code during the countdown", regist.findViewById(R.id.btn_sms_code).isEnabled());
		// The code is read only after the sent toast, because the server records it on the send
		// request.
		type(regist, R.id.codeInput, server.getLastSmsCode(phone));
		type(regist, R.id.editTextPassword, "first1");
		click(regist, R.id.regist_button);
		assertTrue(Screens.waitFinished(regist));
		// Robolectric does not deliver activity results by itself; the registration's result code
		// and intent are handed to the login screen, which fills in the new name from them.
		Screens.receiveResult(login, registIntent, regist);
		assertEquals("the login screen takes the new name", phone, text(login, R.id.nameEdit));

		// log in: the user centre shows the name
		loginIn(login, "first1");
		assertEquals(phone, loginButton.getText().toString());
		assertFalse(loginButton.isEnabled());
		assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_logout).getVisibility());
		// A successful login leaves a session cookie containing SID= in PatrolerInfo.
		assertTrue(prefs("PatrolerInfo").getString("cookie", "").contains("SID="));

		// feedback
		click(mine, R.id.feedback_layout);
		FeedBackActivity feedback = open(FeedBackActivity.class);
		type(feedback, R.id.feedback_content_input, "地图找房很好用");
		click(feedback, R.id.feedback_submit_button);
		assertTrue(Screens.waitFinished(feedback));
		assertEquals("感谢您的反馈", Screens.toast());

		logOut(mine);

		// forgot password: step one sends the code, step two checks it, step three sets the new one
		click(mine, R.id.loginbtn);
		// The first login screen finished in loginIn, so the one opened now replaces it.
		login = open(LoginActivity.class);
		type(login, R.id.nameEdit, phone);
		click(login, R.id.forgetView);
		ForgetOneActivity one = open(ForgetOneActivity.class);
		assertEquals(phone, text(one, R.id.reg_input_account));
		type(one, R.id.reg_input_phone, phone);
		click(one, R.id.reg_next_button);
		ForgetTwoActivity two = open(ForgetTwoActivity.class);
		type(two, R.id.forget_two_input_verify_phone, server.getLastSmsCode(phone));
		click(two, R.id.reg_next_button);
		ForgetThreeActivity three = open(ForgetThreeActivity.class);
		type(three, R.id.forget_new_password_input, "second2");
		click(three, R.id.reg_next_button);
		assertTrue(Screens.waitFinished(three));
		// Finishing step three also closes steps one and two.
		assertTrue("the three steps close", one.isFinishing() && two.isFinishing());

		// the old password (still saved) is refused with the server's message, the new one logs in
		assertEquals("first1", text(login, R.id.passwordEdit));
		click(login, R.id.loginBtn);
		assertTrue(Screens.waitToast("用户名或密码错误"));
		// A refused login leaves the screen open, so loginIn can retry on this same screen.
		assertFalse(login.isFinishing());
		loginIn(login, "second2");
		assertEquals(phone, loginButton.getText().toString());

		logOut(mine);
	}

	/**
	 * Types the password, clicks login, waits up to 10 s for the screen to finish and checks that
	 * it finished with RESULT_OK.
	 */
	private static void loginIn(LoginActivity login, String password) {
		type(login, R.id.passwordEdit, password);
		click(login, R.id.loginBtn);
		assertTrue(Screens.waitFinished(login));
		assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(login).getResultCode());
		// Lets the user centre handle the login before callers read its button.
		Flow.step();
	}

	private static void logOut(MineActivity mine) {
		// A client_id is stored first, so the empty chat_message check below proves that logout
		// cleared it rather than that it was never set.
		prefs("chat_message").edit().putString("client_id", "cid-1").commit();
		click(mine, R.id.logout);
		Button loginButton = (Button) mine.findViewById(R.id.loginbtn);
		// Logout is asynchronous, so the label is polled for up to 10 s.
		assertTrue(Flow.runUntil(() -> "登录/注册".equals(loginButton.getText().toString()), 10000));
		assertEquals("", prefs("PatrolerInfo").getString("CustId", ""));
		assertEquals("", prefs("PatrolerInfo").getString("Name", ""));
		assertTrue("the chat data is cleared", prefs("chat_message").getAll().isEmpty());
		assertEquals(View.GONE, mine.findViewById(R.id.layout_logout).getVisibility());
		assertNotNull(loginButton);
	}
}
