package com.calvator.milevik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.TestServer;
import com.calvator.milevik.model.Dialog;
import com.calvator.milevik.start.Flow;
import com.milevik.plugin.message.ChatMessage;
import com.milevik.plugin.message.ConnectionState2;
import com.milevik.plugin.message.MessageDispatcher;
import com.milevik.plugin.message.MessageType;
import com.milevik.plugin.message.dao.ChatMessageDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * The chat and the dialog list against the replacement server: a visitor's device and
 * the user 10001 write to each other (text, a picture, a voice note), the user finds the visitor in
 * the dialog list and deletes the dialog; blank text and a chat without ids go nowhere.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	private static final String USER = "10001";
	private String guest;

	@Before
	public void setUp() {
		TestServer.start();
		guest = "guest-" + System.nanoTime();
	}

	@After
	public void tearDown() {
		Flow.destroyAll();
		MessageDispatcher.release();
	}

	@Test
	public void twoUsersExchangeMessagesAndEachSeesTheOthers() throws Exception {
		asGuest();
		ChatActivity visitor = openChat(guest, USER, "测试用户");
		// a face from the emoji panel goes into the text as its token
		visitor.findViewById(R.id.emoji_button).performClick();
		Flow.step();
		ViewPager pager = (ViewPager) visitor.findViewById(R.id.vPager);
		GridView faces = (GridView) pager.getChildAt(0).findViewById(R.id.gridview);
		visitor.messageInput.setText("你好，房子还在吗？");
		visitor.messageInput.setSelection(visitor.messageInput.length());
		faces.performItemClick(faces.getAdapter().getView(0, null, faces), 0, 0);
		assertEquals("你好，房子还在吗？[f001t]", visitor.messageInput.getText().toString());
		send(visitor, visitor.messageInput.getText().toString());
		Flow.destroyAll();

		asUser();
		ChatActivity user = openNewestDialog("你好，房子还在吗？[f001t]");
		assertTrue("the user sees the visitor's message",
				Flow.runUntil(() -> shows(user, "你好，房子还在吗？[f001t]", true), 10000));
		send(user, "还在，欢迎来看房");
		Flow.destroyAll();

		asGuest();
		ChatActivity visitorAgain = openChat(guest, USER, "测试用户");
		assertTrue("the visitor sees the user's reply", Flow.runUntil(() -> shows(visitorAgain, "还在，欢迎来看房", true), 10000));
		assertTrue("and its own message", shows(visitorAgain, "你好，房子还在吗？[f001t]", false));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPictureAndAVoiceNoteReachTheOtherSide() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		asGuest();
		ChatActivity visitor = openChat(guest, USER, "测试用户");
		// a picture picked in the gallery
		File png = new File(Flow.app().getCacheDir(), "room.png");
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
		visitor.findViewById(R.id.add_button).performClick();
		visitor.findViewById(R.id.send_image_button).performClick();
		Intent gallery = shadowOf(visitor).getNextStartedActivityForResult().intent;
		shadowOf(visitor).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		sent(visitor, MessageType.Image);
		// a voice note: held down over a second while the microphone fills the recorder's file
		visitor.findViewById(R.id.btn_set_mode_voice).performClick();
		View talk = visitor.findViewById(R.id.rl_voice);
		talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		byte[] sound = "#!AMR\n\u0004voice".getBytes("UTF-8");
		Files.write(new File(ChatActivity.voiceTempDir + visitor.voiceFileName).toPath(), sound);
		Thread.sleep(1100);
		talk.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, 5, 5, 0));
		String seconds = sent(visitor, MessageType.Voice).getMsgContent();
		Flow.destroyAll();

		asUser();
		ChatActivity user = openNewestDialog("[语音]");
		ListView list = user.messageList.getRefreshableView();
		assertTrue("the picture arrives", Flow.runUntil(() -> received(list, MessageType.Image) >= 0, 10000));
		int picture = received(list, MessageType.Image);
		View pictureRow = list.getAdapter().getView(picture, null, list);
		ImageView image = (ImageView) pictureRow.findViewById(R.id.iv_main);
		assertTrue("and shows as the picture sent", Flow.runUntil(() -> {
			Drawable d = image.getDrawable();
			return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 40
					&& ((BitmapDrawable) d).getBitmap().getHeight() == 30;
		}, 10000));
		list.performItemClick(pictureRow, picture, 0);
		Intent full = Flow.nextStarted(ImagePagerActivity.class, 5000);
		assertNotNull("a tap shows it full size", full);
		String url = ((ChatMessage) list.getItemAtPosition(picture)).getFileUrl();
		assertTrue(url.length() > 0 && full.getStringArrayExtra("drr")[0].endsWith(url));

		assertTrue("the voice note is fetched", Flow.runUntil(() -> {
			int i = received(list, MessageType.Voice);
			String path = i < 0 ? null : ((ChatMessage) list.getItemAtPosition(i)).getFilePath();
			try {
				return path != null && new File(path).isFile() && Arrays.equals(sound, Files.readAllBytes(new File(path).toPath()));
			} catch (IOException e) {
				return false;
			}
		}, 10000));
		View voiceRow = list.getAdapter().getView(received(list, MessageType.Voice), null, list);
		assertEquals(seconds + "\"", ((TextView) voiceRow.findViewById(R.id.time_tip)).getText().toString());
	}

	@Test
	public void theDialogListShowsTheDialogAndDeletesIt() throws Exception {
		asGuest();
		send(openChat(guest, USER, "测试用户"), "请问有学区房吗");
		Flow.destroyAll();

		asUser();
		DialogListActivity dialogs = Flow.launch(DialogListActivity.class, new Intent(Flow.app(), DialogListActivity.class));
		ListView list = (ListView) dialogs.findViewById(R.id.message_list_contentLv);
		assertTrue(Flow.runUntil(() -> firstDialog(list) != null, 10000));
		Dialog newest = firstDialog(list);
		assertTrue("the new message is unread", newest.getUnReadCount() > 0);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(String.valueOf(newest.getUnReadCount()),
				((TextView) row.findViewById(R.id.message_listItem_tip)).getText().toString());

		list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("a long press offers to delete", menu);
		shadowOf(menu).clickOnItem(0);
		assertTrue(Flow.runUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
		final long deleted = newest.getDialogId();
		assertTrue("the list is read again without it", Flow.runUntil(() -> {
			Dialog first = firstDialog(list);
			return first == null ? dialogs.findViewById(R.id.list_empty).getVisibility() == View.VISIBLE
					: first.getDialogId() != deleted;
		}, 10000));
	}

	@Test
	public void blankTextIsNotSent() throws Exception {
		asGuest();
		ChatActivity chat = openChat(guest, USER, "测试用户");
		int before = chat.messages.size();
		chat.messageInput.setText("   ");
		chat.findViewById(R.id.btn_send).performClick();
		Flow.step();
		assertEquals("nothing is added", before, chat.messages.size());
		assertEquals("the input is cleared", "", chat.messageInput.getText().toString());
		assertTrue("nothing is stored", new ChatMessageDao(Flow.app()).getMessages(guest, USER).isEmpty());
	}

	@Test
	public void aChatWithoutIdsSaysSoAndCloses() {
		// a screen that finishes in onCreate goes no further than create
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(Flow.app(), ChatActivity.class))
				.create().get();
		Flow.step();
		assertEquals(Flow.app().getString(R.string.uid_empty), ShadowToast.getTextOfLatestToast());
		assertTrue(chat.isFinishing());
	}

	private void asGuest() {
		MessageDispatcher.initialize(Flow.app(), "hangzhou", guest, "15", "访客", 0L, 1, "", false);
		assertTrue("the chat connects", Flow.runUntil(
				() -> MessageDispatcher.getConnectionState() == ConnectionState2.Connected, 10000));
	}

	private void asUser() throws Exception {
		String cookie = login("13800000001", "123456");
		Flow.app().getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE).edit().putString("CustId", USER)
				.putString("cookie", cookie).commit();
		MessageDispatcher.initialize(Flow.app(), "hangzhou", "device-" + guest, "15", "测试用户", Long.parseLong(USER), 1,
				cookie, false);
		assertTrue("the chat connects", Flow.runUntil(
				() -> MessageDispatcher.getConnectionState() == ConnectionState2.Connected, 10000));
	}

	private static ChatActivity openChat(String userId, String outerId, String title) {
		Intent intent = new Intent(Flow.app(), ChatActivity.class);
		intent.putExtra("userid", userId);
		intent.putExtra("outerid", outerId);
		intent.putExtra("outertype", 1);
		intent.putExtra("utitle", title);
		ChatActivity chat = Flow.launch(ChatActivity.class, intent);
		assertFalse(chat.isFinishing());
		return chat;
	}

	/** The user opens the newest dialog from the list, which shows the other's name and its last message. */
	private static ChatActivity openNewestDialog(String last) {
		DialogListActivity dialogs = Flow.launch(DialogListActivity.class, new Intent(Flow.app(), DialogListActivity.class));
		ListView list = (ListView) dialogs.findViewById(R.id.message_list_contentLv);
		assertTrue("the user's dialogs come from the server", Flow.runUntil(() -> firstDialog(list) != null, 10000));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(last, ((TextView) row.findViewById(R.id.message_listItem_contentTxt)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.message_listItem_nameTxt)).getText().toString().startsWith("访客"));
		list.performItemClick(row, 0, 0);
		Intent open = Flow.nextStarted(ChatActivity.class, 5000);
		assertNotNull("a dialog opens the chat", open);
		assertEquals(USER, open.getStringExtra("userid"));
		return (ChatActivity) Flow.launch(open);
	}

	/** The last message shown, of the type, once the server has taken it. */
	private static ChatMessage sent(ChatActivity chat, MessageType type) {
		final ChatMessage sent = chat.messages.get(chat.messages.size() - 1);
		assertEquals(type, sent.getMsgType());
		assertTrue("the server takes the " + type, Flow.runUntil(() -> sent.getsId() > 0, 10000));
		return sent;
	}

	/** The list position of the received message of the type, or -1. */
	private static int received(ListView list, MessageType type) {
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item instanceof ChatMessage && ((ChatMessage) item).getMsgType() == type
					&& ((ChatMessage) item).isComMsg()) {
				return i;
			}
		}
		return -1;
	}

	/** Types the text and sends it; the server confirms it with its id. */
	private static void send(ChatActivity chat, String text) {
		chat.messageInput.setText(text);
		assertEquals(View.VISIBLE, chat.findViewById(R.id.btn_send).getVisibility());
		chat.findViewById(R.id.btn_send).performClick();
		final ChatMessage sent = chat.messages.get(chat.messages.size() - 1);
		assertEquals(text, sent.getMsgContent());
		assertTrue("the server takes the message", Flow.runUntil(() -> sent.getsId() > 0, 10000));
	}

	/** The chat's list shows the text as a received (or a sent) message. */
	private static boolean shows(ChatActivity chat, String text, boolean received) {
		ListView list = chat.messageList.getRefreshableView();
		if (list.getAdapter() == null) {
			return false;
		}
		for (int i = 0; i < chat.chatAdapter.getCount(); i++) {
			ChatMessage message = (ChatMessage) chat.chatAdapter.getItem(i);
			if (text.equals(message.getMsgContent()) && message.isComMsg() == received) {
				View row = chat.chatAdapter.getView(i, null, list);
				TextView content = (TextView) row.findViewById(R.id.tv_chatcontent);
				return content != null && text.equals(content.getText().toString());
			}
		}
		return false;
	}

	private static Dialog firstDialog(ListView list) {
		if (list.getAdapter() == null || list.getAdapter().getCount() == 0) {
			return null;
		}
		Object item = list.getAdapter().getItem(0);
		return item instanceof Dialog ? (Dialog) item : null;
	}

	/** The user logs in on the server as the login screen would; the session cookie comes back. */
	private static String login(String name, String password) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(TestServer.url() + "api/common/login").openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
		OutputStream out = c.getOutputStream();
		out.write(("{\"Name\":\"" + name + "\",\"Password\":\"" + password + "\"}").getBytes("UTF-8"));
		out.close();
		assertEquals(200, c.getResponseCode());
		InputStream in = c.getInputStream();
		while (in.read() >= 0) {
			// the reply is not needed, only its cookie
		}
		in.close();
		String cookie = c.getHeaderField("Set-Cookie");
		assertNotNull(cookie);
		return cookie;
	}
}
