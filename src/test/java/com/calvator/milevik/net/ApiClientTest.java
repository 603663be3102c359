/*
 * Calls ApiClient.request directly against TestServer, or against a small local HttpServer, and
 * checks its side effects in the "PatrolerInfo" preferences: the device token, the session cookie
 * and the stored account. setUp puts a token valid for another hour (3600000 ms past now) in those
 * preferences. Each test can overwrite fields to reach its own branch. Two tests point
 * ApiClient.serverUrl at a local address, one with a server that returns an error status and one
 * with nothing listening; tearDown stops that server and calls TestServer.start again.
 */
package com.calvator.milevik.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.calvator.milevik.TestServer;
import com.calvator.milevik.activity.LoginActivity;
import com.calvator.milevik.bean.BaseResultBean;
import com.calvator.milevik.bean.CityBean;
import com.calvator.milevik.bean.LoginBean;
import com.calvator.milevik.bean.LoginResult;
import com.calvator.milevik.bean.RegionsResultBean;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;

/**
 * The "api/..." calls (ApiClient.request over Utils.submitPostData) against the replacement
 * server, and their error paths.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {

	private Application context;
	/**
	 * The preferences ApiClient reads and writes; the tests inspect Token, SaveTime, cookie,
	 * CustId and PassWord here after each call.
	 */
	private SharedPreferences prefs;
	/**
	 * Set only by startLocal, so it stays null in tests that never replace the server.
	 */
	private HttpServer local;

	@Before
	public void setUp() {
		TestServer.start();
		context = RuntimeEnvironment.getApplication();
		// Mode 0 is Context.MODE_PRIVATE.
		prefs = context.getSharedPreferences("PatrolerInfo", 0);
		// a device token that is still valid, so no token request is made first
		prefs.edit().putString("Token", "test-token")
				.putLong("SaveTime", System.currentTimeMillis() + 3600000L).commit();
	}

	@After
	public void tearDown() {
		if (local != null) {
			local.stop(0);
		}
		TestServer.start();
	}

	@Test
	public void aMissingDeviceTokenIsFetchedOnceAndKeptUntilItExpires() throws Exception {
		// An empty token whose SaveTime of 0 is already past forces the first request to fetch a
		// token before the regions call.
		prefs.edit().putString("Token", "").putLong("SaveTime", 0L).commit();
		CityBean cityBean = new CityBean();
		cityBean.setCity("hangzhou");
		RegionsResultBean regions = ApiClient.request(cityBean, RegionsResultBean.class,
				"api/common/getregions", context, 0);
		assertEquals("0", regions.getErrorCode());
		String token = prefs.getString("Token", "");
		assertFalse(token.isEmpty());
		// The fetched token is stored with an expiry later than now.
		assertTrue(prefs.getLong("SaveTime", 0L) > System.currentTimeMillis());

		// The second call finds the token unexpired, so the stored value must not change.
		ApiClient.request(cityBean, RegionsResultBean.class, "api/common/getregions", context, 0);
		assertEquals(token, prefs.getString("Token", ""));
	}

	@Test
	public void loginStoresTheSessionCookieThatLaterCallsSendBack() throws Exception {
		// Clearing the cookie means only the login reply can put one back.
		prefs.edit().putString("cookie", null).commit();
		LoginBean bean = new LoginBean();
		bean.setName("13800000001");
		bean.setPassword("123456");
		bean.setCustType(1);
		bean.setToken("test-token");
		// The last argument is 1 for the login call, as the other test's comment describes.
		LoginResult result = ApiClient.request(bean, LoginResult.class, "api/common/login", context, 1);
		assertEquals("0", result.getErrorCode());
		assertEquals(Long.valueOf(10001L), result.getCustId());
		String cookie = prefs.getString("cookie", null);
		assertNotNull(cookie);
		assertTrue(cookie.startsWith("SID="));

		CityBean cityBean = new CityBean();
		cityBean.setCity("hangzhou");
		BaseResultBean favourites = ApiClient.request(cityBean, BaseResultBean.class,
				"api/collector/gettrades", context, 0);
		assertEquals("0", favourites.getErrorCode());
		// No activity was started, so gettrades accepted the stored cookie and did not send the
		// user to log in.
		assertNull(shadowOf(context).getNextStartedActivity());
	}

	@Test
	public void notLoggedInOpensTheLoginScreenAndClearsTheAccount() throws Exception {
		// With no cookie but a stored account, gettrades answers not-logged-in and the account
		// fields must be wiped.
		prefs.edit().putString("cookie", null).putString("CustId", "9").putString("PassWord", "secret").commit();
		CityBean cityBean = new CityBean();
		cityBean.setCity("hangzhou");
		// the screens pass themselves: the login screen is started from an Activity
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

		BaseResultBean result = ApiClient.request(cityBean, BaseResultBean.class,
				"api/collector/gettrades", screen, 0);
		// ErrorCode "2" is the not-logged-in answer passed through to the caller.
		assertEquals("2", result.getErrorCode());
		assertEquals("", prefs.getString("CustId", ""));
		assertEquals("", prefs.getString("PassWord", ""));
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
		List<Intent> broadcasts = shadowOf(context).getBroadcastIntents();
		assertTrue(broadcasts.size() > 0);
		// Only the last broadcast is checked, since other broadcasts may precede it.
		assertEquals("com.example.milevik.activity.login", broadcasts.get(broadcasts.size() - 1).getAction());

		// flag 1 (login, logout): the account is cleared, no screen opens, ErrorCode 0
		prefs.edit().putString("CustId", "9").commit();
		result = ApiClient.request(cityBean, BaseResultBean.class, "api/collector/gettrades", screen, 1);
		assertEquals("0", result.getErrorCode());
		assertEquals("", prefs.getString("CustId", ""));
		// The earlier getNextStartedActivity call already took the login screen, so null here
		// means this call started nothing.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void anotherErrorStatusIsAnIOException() throws Exception {
		// Every path on the local server returns status 500 with body "boom"; request turns that
		// into an IOException whose message is "服务器异常".
		startLocal(500, "boom");
		try {
			ApiClient.request(new CityBean(), BaseResultBean.class, "api/common/getregions", context, 0);
			fail("500 should fail");
		} catch (IOException expected) {
			assertEquals("服务器异常", expected.getMessage());
		}
	}

	@Test
	public void aServerThatDoesNotAnswerIsAnIOException() throws Exception {
		int port;
		// Binding port 0 takes a free port, and closing the socket right away leaves nothing
		// listening there, so the connection is refused.
		ServerSocket socket = new ServerSocket(0);
		port = socket.getLocalPort();
		socket.close();
		ApiClient.serverUrl = "http://127.0.0.1:" + port + "/";
		try {
			ApiClient.request(new CityBean(), RegionsResultBean.class, "api/common/getregions", context, 0);
			fail("nothing listens there");
		} catch (IOException expected) {
		}
	}

	/**
	 * Binds an ephemeral loopback port, answers every path with the same status and body, and
	 * points ApiClient.serverUrl at it.
	 */
	private void startLocal(final int status, final String body) throws IOException {
		local = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		local.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				reply(exchange, status, body);
			}
		});
		local.start();
		ApiClient.serverUrl = "http://127.0.0.1:" + local.getAddress().getPort() + "/";
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		// The posted body is read to the end before the reply is sent.
		exchange.getRequestBody().readAllBytes();
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
		// The length given is the UTF-8 byte count, which differs from the character count once
		// the body holds non-ASCII text.
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
