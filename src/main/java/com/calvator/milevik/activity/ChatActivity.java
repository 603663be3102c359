/*
 * Runs the chat screen for one conversation between the local user (userId) and one other party
 * (outerId), with the in-memory messages list as the backing data for a ChatMsgAdapter. Text,
 * voice, image, location, house and introduction messages are built here, passed to
 * MessageDispatcher, then appended to messages and scrolled into view. Older messages come from
 * ChatMessageDao a page at a time, with a request to the server when the local chain of server ids
 * breaks or runs out. Voice is recorded with MediaRecorder into a shared temp directory, moved
 * into a per-user sound directory and played back through one shared MediaPlayer. onCreate must
 * run first to set the static directories and views, and messageDispatcher is assigned only in
 * onResume, so every send path depends on onResume having run.
 */
package com.calvator.milevik.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.toolkit.ImageCache;
import com.milevik.plugin.message.ChatMessage;
import com.milevik.plugin.message.ConnectionState2;
import com.milevik.plugin.message.MessageDispatcher;
import com.milevik.plugin.message.MessageType;
import com.milevik.plugin.message.dao.ChatMessageDao;
import com.milevik.plugin.message.activity.SendHouseActivity;
import com.milevik.plugin.message.activity.SendMyLocationActivity;
import com.milevik.plugin.message.activity.ShowLocationActivity;
import com.milevik.plugin.message.adapter.ChatMsgAdapter;
import com.milevik.plugin.message.adapter.ExpressionAdapter;
import com.milevik.plugin.message.adapter.ExpressionPagerAdapter;
import com.milevik.plugin.message.adapter.MessageActionListener;
import com.milevik.plugin.message.model.BuyRent;
import com.milevik.plugin.message.model.Location;
import com.milevik.plugin.message.utils.AppUtils;
import com.milevik.plugin.message.utils.BitmapSaver;
import com.calvator.milevik.image.ImageLoaderFactory;
import com.milevik.plugin.message.utils.StorageUtils;
import com.calvator.milevik.util.StringUtils;
import com.milevik.plugin.message.utils.UriPathResolver;
import com.milevik.plugin.message.widget.ExpandGridView;
import com.milevik.plugin.message.widget.RecordingPopupWindow;
import com.milevik.plugin.message.widget.TakePicturePopupWindow;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.bean.AttentionModel;
import com.calvator.milevik.bean.BrokerBean;
import com.calvator.milevik.bean.BrokerResult;
import com.calvator.milevik.bean.DetailBroker;
import com.calvator.milevik.bean.ServiceBoard;
import com.calvator.milevik.net.ApiClient;
import com.calvator.milevik.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class ChatActivity extends BaseActivity implements
        MediaPlayer.OnCompletionListener, MediaRecorder.OnInfoListener, View.OnClickListener {

    /**
     * Registered in onCreate for the message event action and unregistered in onDestroy, using
     * mediaPlayer being non-null as the sign that registration happened.
     */
    private BroadcastReceiver messageReceiver = new MessageEventReceiver(this);
    private RelativeLayout inputLayout;
    View voiceLayout;
    private View textInputLayout;
    View sendButton;
    private View voiceModeBar;
    private ViewPager viewPager;
    LinearLayout emojiLayout;
    LinearLayout moreLayout;
    ImageView emojiButton;
    ImageView keyboardButton;
    Button addButton;
    EditText messageInput;
    View expressionPanel;
    private ImageView pickImageButton;
    private ImageView cameraButton;
    private ImageView locationButton;
    /**
     * While true, an empty local page makes loadHistory ask the server for more messages instead
     * of posting the no-more-history runnable.
     */
    boolean hasMoreHistory = true;
    private final int fetchStep = 1;
    Date lastDate = null;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    /**
     * Ordered so that newest entries sit at the end: sent messages are appended, and
     * requirementMessage, when present, is appended after the DAO rows on every full reload.
     */
    List<ChatMessage> messages = new ArrayList<ChatMessage>();
    ChatMsgAdapter chatAdapter;
    PullToRefreshListView messageList;
    Button holdToTalkButton;
    MessageDispatcher messageDispatcher;
    RecordingPopupWindow voicePopup;
    /**
     * Own id; onCreate finishes the activity when this or outerId is null or empty, so later code
     * assumes both are set.
     */
    String userId;
    String outerId;
    private int outerType;
    String otherTitle;
    private LinearLayout backLayout;
    private ImageButton backButton;
    private View headerView;
    View agentLayout;
    ImageView agentPhoto;
    TextView agentName;
    TextView agentBoards;
    TextView subtitleText;
    /**
     * Stays null until onBrokerLoaded accepts a successful result; agentDetail and callAgent check
     * for null before using it.
     */
    DetailBroker broker;
    String myAvatar;
    String otherAvatar;
    TextView connectionStatusText;
    private PopupWindow popupWindow = null;
    private TextView headerTitle;
    private Context appContext;
    String title;
    String clientId;
    Context activityContext;
    /**
     * Built in onCreate only when a publishType extra of 0 or more is present; it is never stored
     * through the DAO, so every list rebuilt from the DAO has to append it again.
     */
    ChatMessage requirementMessage = null;
    boolean autoFollow;
    private BuyRent buyRent = null;

    /**
     * Static and reads only its argument. Each voice message with no local file path gets a
     * download request, and messages that already have a path are skipped, so repeated reloads do
     * not fetch the same audio again.
     */
    private static void downloadVoices(List<ChatMessage> messages) {
        for (ChatMessage msg : messages) {
            if (msg.getMsgType() == MessageType.Voice) {
                String fp = msg.getFilePath();
                if (fp == null || "".equals(fp)) {
                    String msg2 = "开始下载语音：" + msg.getFileUrl();
                    MessageDispatcher.downloadVoice(msg);
                }
            }
        }
    }

    /**
     * Resets the conversation and marks it read in the DAO for this user and partner pair;
     * onCreate calls it once after the views and listeners are set up.
     */
    final void initConversation() {
        ChatMessageDao dao = new ChatMessageDao(this);
        dao.resetConversation(userId, outerId);
        dao.markAsRead(userId, outerId);
    }

    /**
     * Loads the next page of up to 20 older messages from the DAO. Before showing it, it checks
     * that the page links to the messages already shown through their server ids: each message's
     * lSId should equal the sId of the message loaded just before it in time. If the chain breaks,
     * the page is dropped and the server is asked instead.
     */
    void loadHistory() {
        ChatMessageDao dao = new ChatMessageDao(this);
        // The requirement message sits at the end of the list and is not read back from the DAO,
        // so it is left out of the offset whenever it is shown. For example, 21 shown entries
        // including it give offset 20.
        int offset = requirementMessage != null && messages.size() > 0 ? messages.size() - 1 : messages.size();
        // A null or empty page falls through to the server request or the no-more-history branch
        // below.
        List<ChatMessage> history = dao.getMessages(userId, outerId, 20, offset);
        if (history != null && history.size() > 0) {
            // lastSId carries the lSId that the next older message must match. sId records the
            // newest point reached along the chain, and it is what gets sent to the server if the
            // chain breaks.
            long lastSId = 0L;
            boolean continuous = true;
            long sId = 0L;
            // The anchor is the first shown message that has a server id and is either received or
            // a sent message marked done. Pending outgoing messages are skipped because they
            // cannot anchor the chain.
            for (int i = 0; i < messages.size(); i++) {
                ChatMessage message = messages.get(i);
                if (message.getsId() > 0L && (message.isComMsg() || !message.isComMsg() && message.isDone())) {
                    sId = message.getsId();
                    lastSId = message.getlSId();
                    String log = "上批:" + message.getsId() + " " + message.getlSId() + " 内容:"
                            + message.getMsgContent();
                    break;
                }
            }
            List<Long> ids = new ArrayList<Long>();
            // check whether the loaded messages chain on to the ones already shown
            for (int i = history.size() - 1; i >= 0; i--) {
                ChatMessage message = history.get(i);
                // Entries missing either server id are ignored and neither extend nor break the
                // chain.
                if (message.getsId() > 0L && message.getlSId() > 0L) {
                    if (continuous) {
                        // A lastSId of 0 means no anchor was found, so the first linked message is
                        // accepted as it is. Example: the anchor has sId 50 and lSId 48. A loaded
                        // message with sId 48 and lSId 45 continues the chain and lastSId becomes
                        // 45. A following message with sId 44 does not match 45, so the chain
                        // breaks.
                        if (lastSId > 0L && message.getsId() > 0L && message.getsId() != lastSId) {
                            String log = "中断:" + message.getsId() + " " + message.getlSId() + " 内容:"
                                    + message.getMsgContent();
                            continuous = false;
                        } else {
                            // Moving the expected id back one step lets the walk check each older
                            // message against the one after it.
                            lastSId = message.getlSId();
                            sId = message.getsId();
                            String log = "连续:" + message.getsId() + " " + message.getlSId() + " 内容:"
                                    + message.getMsgContent();
                        }
                    } else {
                        String log = "不连续:" + message.getsId() + " " + message.getlSId() + " 内容:"
                                + message.getMsgContent();
                    }
                }
            }
            // The ids list is passed empty, and sId is the last message that still matched the
            // chain. The loaded page is not shown on this path.
            if (!continuous) {
                MessageDispatcher.getUnreadMessage(outerId, otherTitle, otherAvatar, ids, sId, false);
                return;
            }
            // Display is posted on the list view with a 500 ms delay so it runs on the UI thread.
            // Voice downloads for the page start at once and do not wait for that delay.
            messageList.postDelayed(new HistoryLoadedRunnable(this, history), 500L);
            downloadVoices(history);
            return;
        }
        // The DAO has no more rows, so the server is asked, starting from the first synced shown
        // message found with the same anchor rule as above, or 0 when there is none.
        if (hasMoreHistory) {
            long sId = 0L;
            for (int i = 0; i < messages.size(); i++) {
                ChatMessage message = messages.get(i);
                if (message.getsId() > 0L && (message.isComMsg() || !message.isComMsg() && message.isDone())) {
                    sId = message.getsId();
                    break;
                }
            }
            MessageDispatcher.getUnreadMessage(outerId, otherTitle, otherAvatar, null, sId, false);
            return;
        }
        // Reached only when the DAO is empty and hasMoreHistory is false.
        messageList.postDelayed(new NoMoreHistoryRunnable(this), 500L);
    }

    /**
     * Rebuilds the whole list from the DAO starting at offset 0, instead of adding a page. Both
     * messages and chatAdapter are replaced with new objects, so anything holding the old
     * references sees stale data, and this method does not set the new adapter on the list view
     * itself.
     */
    void reloadMessages(int shownCount, int pageSize, boolean firstLoad) {
        // Only a first load with pageSize 20 reads exactly 20 rows. Otherwise it reads everything
        // already shown plus one more page; for example shownCount 35 and pageSize 20 give a limit
        // of 55.
        int limit = pageSize == 20 && firstLoad ? pageSize : shownCount + pageSize;
        messages = new ChatMessageDao(this).getMessages(userId, outerId, limit, 0);
        // Added again because the DAO never returns it, which keeps it as the last entry.
        if (requirementMessage != null) {
            messages.add(requirementMessage);
        }
        downloadVoices(messages);
        chatAdapter = new ChatMsgAdapter(this, messages, myAvatar, otherAvatar, itemClickListener, messageCallbacks);
        messageList.postDelayed(new ReloadRunnable(this, shownCount, pageSize, firstLoad), 500L);
    }

    /**
     * Acts only on error code "0" with a non-null broker. On any other result nothing changes and
     * the agent panel keeps its earlier visibility.
     */
    void onBrokerLoaded(BrokerResult result) {
        if (result != null && result.getErrorCode().equals("0") && result.getBroker() != null) {
            broker = result.getBroker();
            agentLayout.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(broker.getPhoto())) {
                agentPhoto.setImageResource(R.drawable.default_avatar);
            } else {
                imageLoader.display(agentPhoto, ApiClient.getServerUrl() + broker.getPhoto());
            }
            agentName.setText(broker.getName());
            // The label resource is joined to the first board name with no separator, and later
            // names are separated by single spaces; for example, label L with boards A and B gives
            // "LA B".
            String boards = getResources().getString(R.string.service_boards);
            boolean first = true;
            for (ServiceBoard board : broker.getServiceBoards()) {
                if (first) {
                    first = false;
                } else {
                    boards = boards + " ";
                }
                boards = boards + board.getName();
            }
            agentBoards.setText(boards);
            // The owner key is the stored user_id when it is positive, otherwise the stored
            // client_id, matching how contacts are keyed for guest and logged-in users.
            SharedPreferences sp = getSharedPreferences("chat_message", Context.MODE_PRIVATE);
            long storedUserId = sp.getLong("user_id", 0L);
            String storedClientId = sp.getString("client_id", "");
            String ownerId = storedUserId > 0L ? String.valueOf(storedUserId) : storedClientId;
            new ChatMessageDao(this).saveContact(ownerId, outerId, broker.getName(), broker.getPhoto());
            // Updating these makes every message sent after this point carry the broker's name and
            // photo instead of the values from the intent.
            otherTitle = broker.getName();
            otherAvatar = broker.getPhoto();
            // onCreate leaves title empty when no utitle extra was given and shows only a fallback
            // heading, so in that case the broker name replaces the fallback.
            if (StringUtils.isEmpty(title)) {
                title = otherTitle;
                setTitleText(title);
            }
        }
    }

    /**
     * Works as a toggle on the single shared player. A tap while anything is playing only stops
     * it, even when the tap is on a different voice item, and a second tap is needed to play the
     * new one. An empty path does nothing.
     */
    void playVoice(String path, View view) {
        if (path != null && !"".equals(path)) {
            if (mediaPlayer.isPlaying()) {
                stopPlaying();
            } else {
                // reset is needed before setDataSource because the player may still hold the
                // previous clip. prepare is synchronous, so a slow file blocks the UI thread here.
                mediaPlayer.reset();
                try {
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    playingAnimationView = (ImageView) view.findViewById(R.id.iv_voice);
                    playingAnimationView.setImageResource(R.drawable.anim_voice_playing);
                    AnimationDrawable animation = (AnimationDrawable) playingAnimationView.getDrawable();
                    if (!animation.isRunning()) {
                        animation.start();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * elapsedTime becomes the message content as a plain number string, and the message's file
     * path points at the final location in soundDir. Nothing is sent when moving the file out of
     * the temp directory fails.
     */
    void sendVoiceMessage(int elapsedTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        String date = sdf.format(new Date());
        if (StorageUtils.moveFile(voiceTempDir + voiceFileName, (soundDir + voiceFileName))) {
            try {
                ChatMessage chatMessage = new ChatMessage(null, elapsedTime
                        + "", outerId, outerType, otherTitle,
                        MessageType.Voice, date, (soundDir + voiceFileName),
                        "", false, true, otherAvatar);
                // A positive id from the dispatcher becomes the message id; otherwise the message
                // keeps the null id it was built with.
                long id = messageDispatcher
                        .sendMessage(chatMessage);
                if (id > 0) {
                    chatMessage.setMsgId(String.valueOf(id));
                }
                messages.add(chatMessage);
                chatAdapter.notifyDataSetChanged();
                messageList.getRefreshableView().setSelection(
                        messageList.getRefreshableView().getCount() - 1);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * stop can throw when the recorder captured no data, for example after a very short press. It
     * is swallowed so release and clearing the field always run. Setting mediaRecorder to null
     * also ends amplitude polling and makes repeat calls do nothing.
     */
    final void stopRecording() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (Exception ex) {
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }

        isRecording = false;
    }

    /**
     * ImagePagerActivity receives a one-element array under the "drr" key, starting at index 0.
     */
    void showImage(String url) {
        String[] urls = {url};
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("drr", urls);
        intent.putExtra("position", 0);
        startActivity(intent);
    }

    /**
     * Decodes the picked or captured image and saves it again under imageDir with the current
     * photoFileName. The saved copy's size goes into the message content as JSON, for example
     * {"width":640,"height":480}. A null path or an image that does not decode sends nothing.
     */
    private void sendImageMessage(String filePath) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        String date = sdf.format(new Date());

        Bitmap bitmap = null;
        if (filePath != null)
            bitmap = BitmapSaver.decodeFile(filePath);

        if (bitmap != null) {
            // photoFileName was set when the camera or gallery button was tapped, so the saved
            // name matches the request that produced this result.
            if (BitmapSaver.saveBitmap(bitmap, imageDir + photoFileName)) {
                try {
                    int[] wh = BitmapSaver.getImageSize(imageDir + photoFileName);
                    JSONObject obj = new JSONObject();
                    obj.put("width", wh[0]);
                    obj.put("height", wh[1]);
                    ChatMessage chatMessage = new ChatMessage(null, obj.toString(), outerId, outerType, otherTitle,
                            MessageType.Image, date, (imageDir + photoFileName),
                            "", false, true, otherAvatar);
                    messageDispatcher.sendMessage(chatMessage);
                    messages.add(chatMessage);
                    chatAdapter.notifyDataSetChanged();
                    messageList.getRefreshableView().setSelection(
                            messageList.getRefreshableView().getCount() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The decoded bitmap is recycled whether or not saving and sending succeeded, so it
            // must not be used after this point.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                System.gc();
            }
        }
    }

    /**
     * The JSON is the form produced in onActivityResult for request code 5, and only its longitude
     * and latitude are forwarded.
     */
    void showLocation(String json) {
        Intent intent = new Intent(this, ShowLocationActivity.class);
        Location location = new Gson().fromJson(json, Location.class);
        intent.putExtra("locationLng", location.getLng());
        intent.putExtra("locationLat", location.getLat());
        intent.putExtra("head_color", getResources().getColor(R.color.green));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ll_back) {
            finish();
        } else if (v.getId() == R.id.btn_send) {
            String contents = messageInput.getText().toString();

            // Whitespace-only input is not sent, but the field is cleared in every case.
            if (!contents.trim().isEmpty()) {
                sendTextMessage(contents);
            }
            messageInput.setText("");

        } else if (v.getId() == R.id.et_sendmessage) {
            // Switches to text typing: the active input background is shown, the panel closes, and
            // the emoji button comes back in place of the keyboard button.
            messageInput.setBackgroundResource(R.drawable.input_bar_bg_active);
            expressionPanel.setVisibility(View.GONE);
            emojiButton.setVisibility(View.VISIBLE);
            keyboardButton.setVisibility(View.INVISIBLE);
            emojiLayout.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.emoji_button) {
            // Opens the emoji page of the panel and hides the soft keyboard so the two do not
            // cover each other.
            expressionPanel.setVisibility(View.VISIBLE);
            emojiButton.setVisibility(View.INVISIBLE);
            keyboardButton.setVisibility(View.VISIBLE);
            moreLayout.setVisibility(View.GONE);
            emojiLayout.setVisibility(View.VISIBLE);
            hideKeyboard();
        } else if (v.getId() == R.id.keyboard_button) {
            emojiButton.setVisibility(View.VISIBLE);
            keyboardButton.setVisibility(View.INVISIBLE);
            moreLayout.setVisibility(View.VISIBLE);
            emojiLayout.setVisibility(View.GONE);
            expressionPanel.setVisibility(View.GONE);
        } else if (v.getId() == R.id.send_image_button) {//相册发送
            // The name is a 12-digit timestamp with second precision plus ".jpg", so two picks
            // within the same second share one file name.
            SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
            photoFileName = sdf.format(new Date()) + ".jpg";
            openGallery();
        } else if (v.getId() == R.id.send_photo_button) {   //拍照发送
            SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
            photoFileName = sdf.format(new Date()) + ".jpg";
            openCamera();
        } else if (v.getId() == R.id.send_location_button) {
            // The result comes back to onActivityResult as request code 5.
            Intent intent = new Intent(this, SendMyLocationActivity.class);
            intent.putExtra("head_color", getResources().getColor(R.color.green));
            startActivityForResult(intent, 5);
        } else if (v.getId() == R.id.send_introduce_button) {
            // Sends a Description message with fixed text. It is built and appended the same way
            // as a text message.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            String date = sdf.format(new Date());
            ChatMessage chatMessage = new ChatMessage(null, "经纪人介绍", outerId, outerType, otherTitle,
                    MessageType.Description, date, "",
                    "", false, true, otherAvatar);
            messageDispatcher.sendMessage(chatMessage);
            messages.add(chatMessage);
            chatAdapter.notifyDataSetChanged();
            messageList.getRefreshableView().setSelection(
                    messageList.getRefreshableView().getCount() - 1);
        } else if (v.getId() == R.id.send_house_button) {
            // SendHouseActivity returns the house text under "content" as request code 4. The ids,
            // name and type are passed along so it can act for this conversation.
            Intent intent = new Intent(this, SendHouseActivity.class);
            intent.putExtra("outerid", outerId);
            intent.putExtra("userid", userId);
            intent.putExtra("outername", otherTitle);
            intent.putExtra("outertype", outerType);
            startActivityForResult(intent, 4);
        } else if (v.getId() == R.id.connect_status) {
            // A reconnect is triggered only while the failure text is showing. The label switches
            // to connecting at once, and onResume later sets it from the dispatcher's actual
            // state.
            if (connectionStatusText.getText().equals(getResources().getString(R.string.connectfail))) {
                MessageDispatcher.release();
                MessageDispatcher.reConnect(getApplicationContext());
                connectionStatusText.setText(getResources().getString(R.string.connecting));
            }
        }
    }

    /**
     * Every sent message carries a millisecond timestamp string in the same pattern used across
     * this class, the current otherTitle and otherAvatar, and it is shown right away without
     * waiting for delivery.
     */
    final void sendTextMessage(String contents) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        String date = sdf.format(new Date());
        ChatMessage chatMessage = new ChatMessage(null, contents, outerId, outerType, otherTitle,
                MessageType.Text, date, "",
                "", false, true, otherAvatar);
        messageDispatcher.sendMessage(chatMessage);
        messages.add(chatMessage);
        chatAdapter.notifyDataSetChanged();
        messageList.getRefreshableView().setSelection(
                messageList.getRefreshableView().getCount() - 1);
    }

    /**
     * Can be called when nothing is playing. The icon of the item that last played always goes
     * back to the idle drawable.
     */
    final void stopPlaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (playingAnimationView != null) {
            playingAnimationView.setImageResource(R.drawable.adj);
        }
    }

    /**
     * One player shared by all voice items. It is created in onCreate, stopped before recording
     * starts and released in onDestroy.
     */
    MediaPlayer mediaPlayer;
    /**
     * Non-null only between initRecorder and stopRecording.
     */
    MediaRecorder mediaRecorder;

    /**
     * Set by initRecorder. The same name is used in voiceTempDir while recording and in soundDir
     * after a successful send.
     */
    String voiceFileName;
    File voiceFile;

    /**
     * Written by the camera and gallery click branches and read in onActivityResult, so it has to
     * survive until the picker returns.
     */
    String photoFileName;

    /**
     * Becomes true only after prepare and start both succeed; cancelRecording and onInfo act only
     * when it is true.
     */
    boolean isRecording = false;

    ImageView playingAnimationView;

    float recordingVolume;
    /**
     * Static and replaced on every onCreate, so all instances share the most recently configured
     * loader.
     */
    static ImageCache imageLoader;

    View.OnClickListener clickListener = new ChatClickListener(this);

    private View.OnTouchListener voiceTouchListener = new VoiceTouchListener(this);

    /**
     * Drives amplitude polling by running amplitudeRunnable every amplitudePollDelay milliseconds.
     */
    final Handler amplitudeHandler = new AmplitudeHandler(this);

    TakePicturePopupWindow voiceRecordDialog;

    /**
     * recordStartTime is set when recording starts, and recordLastTime is refreshed on every
     * amplitude poll.
     */
    long recordStartTime;
    long recordLastTime;

    private View.OnClickListener viewClickListener = new ViewClickListener(this);

    /**
     * Throws the recording away: when recording, it stops it, closes the popup and deletes the
     * temp file without sending. The hold-to-talk button is reset even when no recording is
     * running, which is why onPause can call this every time.
     */
    final void cancelRecording() {
        if (isRecording) {
            stopRecording();
            dismissVoicePopup();
            StorageUtils.deleteFile(voiceTempDir + voiceFileName);
        }
        holdToTalkButton.setBackgroundResource(R.drawable.chat_press_talk);
        holdToTalkButton.setText(getResources().getString(R.string.hold_to_talk));
    }

    /**
     * Prepares the recorder but does not start it; startRecording must follow. Playback is stopped
     * first so the player and the microphone are not active together.
     */
    void initRecorder() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            System.out.println("出错了:" + e.getMessage());
        }
        // AMR narrowband from the microphone, written to a timestamped .amr file in the shared
        // temp directory.
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            // voiceFile is assigned before createNewFile, so setOutputFile below still gets a path
            // even when creating the file throws.
            SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
            voiceFileName = sdf.format(new Date()) + ".amr";
            voiceFile = new File(voiceTempDir + voiceFileName);
            voiceFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaRecorder.setOutputFile(voiceFile.getAbsolutePath());
        // At 60000 ms the recorder reports MAX_DURATION_REACHED to onInfo, which sends the clip as
        // a 60-second message.
        mediaRecorder.setMaxDuration(60000);
        mediaRecorder.setOnInfoListener(this);
    }

    /**
     * Setting the field to null stops updateAmplitude from pushing levels to a popup that has been
     * closed.
     */
    final void dismissVoicePopup() {
        if (voicePopup != null) {
            voicePopup.dismiss();
            voicePopup = null;
        }
    }

    /**
     * On failure the exception is printed and isRecording stays false, so no message is sent and
     * cancelRecording will not delete the temp file.
     */
    void startRecording() {
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            isRecording = true;
            recordStartTime = System.currentTimeMillis();
            // Starts the amplitude polling loop, which keeps running as long as mediaRecorder is
            // non-null.
            updateAmplitude();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the recorder's peak amplitude into a volume level from 1 to 7 for the popup, then
     * schedules the next poll. When mediaRecorder is null nothing is posted, which is how polling
     * ends after stopRecording.
     */
    final void updateAmplitude() {
        if (mediaRecorder != null) {
            // Example: an amplitude of 2000 gives a ratio of 10, which is 20 dB and level 2. The
            // 16-bit maximum of 32767 gives a ratio of about 163.8, about 44.3 dB and level 4, so
            // with this divisor the level never goes above 4.
            double ratio = (double) mediaRecorder.getMaxAmplitude() / amplitudeDivisor;
            double db = 0;// 分贝
            if (ratio > 1)
                db = 20 * Math.log10(ratio);
            // The value is truncated toward zero and then clamped, so anything below 10 dB,
            // including silence, still shows level 1.
            int level = (int) (db / 10);
            if (level > 7) level = 7;
            if (level <= 0) level = 1;
            recordLastTime = System.currentTimeMillis();
            if (voicePopup != null) {
                voicePopup.setVolumeLevel(level);

            }
            amplitudeHandler.postDelayed(amplitudeRunnable, amplitudePollDelay);
        }
    }

    private Runnable amplitudeRunnable = new AmplitudeRunnable(this);

    /**
     * Reference amplitude for the decibel calculation; raising it lowers every level shown.
     */
    private int amplitudeDivisor = 200;

    /**
     * Delay between amplitude polls, in milliseconds.
     */
    private int amplitudePollDelay = 100;

    /**
     * Set in onCreate from the storage root and userId. Because these are static, the most
     * recently created instance decides them, and voiceTempDir and photoTempDir point at the same
     * temp directory.
     */
    private static String imageDir;
    public static String soundDir;
    public static String voiceTempDir;
    private static String photoTempDir;

    /**
     * The order matters. Intent extras are checked before any directory, player or receiver is set
     * up, so an early finish leaves mediaPlayer null. initViews must run before any listener is
     * attached, and the adapter is created only after requirementMessage may have been added.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        activityContext = this;
        inflateContent(R.layout.chat_message_activity);

        String cacheDir = StorageUtils.getRootPath(this) + "/cache";
        imageLoader = ImageLoaderFactory.create(getApplicationContext(), cacheDir);
        imageLoader.configLoadingImage(R.drawable.default_avatar);
        imageLoader.configLoadFailedImage(R.drawable.default_avatar);
        imageLoader.configBitmapConfig(Bitmap.Config.RGB_565);
        headerView = findViewById(R.id.layout_header);
        SharedPreferences sp = getSharedPreferences("chat_message", Context.MODE_PRIVATE);
        clientId = sp.getString("client_id", "");

        Intent cmd = getIntent();
        userId = cmd.getStringExtra("userid");
        outerId = cmd.getStringExtra("outerid");
        // Defaults to 2, the only type for which the broker lookup and follow tasks run.
        outerType = cmd.getIntExtra("outertype", 2);
        otherTitle = cmd.getStringExtra("utitle");
        otherAvatar = cmd.getStringExtra("outeravatar");
        title = cmd.getStringExtra("utitle");
        autoFollow = cmd.getBooleanExtra("isautofollow", false);
        sp = getSharedPreferences("chat_message", Context.MODE_PRIVATE);
        myAvatar = sp.getString("avatar", "");
        // Without both ids no conversation can be keyed, so the activity shows a toast and closes
        // before touching storage.
        if (userId == null || outerId == null || "".equals(userId) || "".equals(outerId)) {
            ToastUtils.showToast(this, R.string.uid_empty);
            finish();
            return;
        }

        // With no title extra, a fallback name made from the chat label and outerId is used for
        // both the heading and otherTitle.
        if (!StringUtils.isEmpty(title)) {
            setTitleText(title);
        } else {
            setTitleText(getString(R.string.chat_title) + outerId);
            otherTitle = getString(R.string.chat_title) + outerId;
        }
        hideRightIcon();
        hideSubtitle();
        int pt = cmd.getIntExtra("publishType", -1);
        int roomCount = cmd.getIntExtra("roomCount", -1);
        double lowArea = cmd.getDoubleExtra("lowArea", -1);
        double highArea = cmd.getDoubleExtra("highArea", -1);
        double lowPrice = cmd.getDoubleExtra("lowPrice", -1);
        double highPrice = cmd.getDoubleExtra("highPrice", -1);
        String regionCode = cmd.getStringExtra("regionCode");
        String regionName = cmd.getStringExtra("regionName");
        String boardId = cmd.getStringExtra("boardId");
        String boardName = cmd.getStringExtra("boardName");
        // A publishType of 0 means buy and any other value of 0 or more means rent. A negative
        // value, which is the default, means no requirement message is shown.
        if (pt >= 0) {
            buyRent = new BuyRent(pt, roomCount, lowArea, highArea, lowPrice, highPrice, regionCode, regionName, boardId, boardName);
            // The text is the type label, then the region name followed directly by the board
            // name, then the room count with "室、", then the area range with "平米、", then only the
            // low price with "万" for buy or "元/月" for rent.
            String requirement = (buyRent.getType() == 0 ? "求购" : "求租") + " " + buyRent.getRegionName() + boardName + " "
                    + buyRent.getRoomCount() + "室、" + buyRent.getLowArea() + "-" + buyRent.getHighArea()
                    + "平米、" + buyRent.getLowPrice() + (buyRent.getType() == 0 ? "万" : "元/月");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            String date = sdf.format(new Date());
            requirementMessage = new ChatMessage(null, requirement, outerId, outerType, otherTitle,
                    MessageType.Text, date, "", "", true, true, otherAvatar);
        }
        // Voice and image folders are kept per user under the storage root, and each is created if
        // it is missing.
        soundDir = StorageUtils.getRootPath(this) + "/" + userId + "/sound/";
        voiceTempDir = StorageUtils.getRootPath(this) + "/temp/";
        File voiceCacheFile = new File(soundDir);
        if (!voiceCacheFile.exists())
            voiceCacheFile.mkdirs();
        voiceCacheFile = new File(voiceTempDir);
        if (!voiceCacheFile.exists())
            voiceCacheFile.mkdirs();

        imageDir = StorageUtils.getRootPath(this) + "/" + userId + "/image/";
        photoTempDir = StorageUtils.getRootPath(this) + "/temp/";
        voiceCacheFile = new File(imageDir);
        if (!voiceCacheFile.exists())
            voiceCacheFile.mkdirs();
        voiceCacheFile = new File(photoTempDir);
        if (!voiceCacheFile.exists())
            voiceCacheFile.mkdirs();

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);

        // Registration comes after mediaPlayer is created, which is the condition onDestroy checks
        // before unregistering.
        IntentFilter filter = new IntentFilter(
                "com.fangtu.message.Action.MESSAGE_EVENT");
        registerReceiver(messageReceiver, filter);
        initViews();
        // initViews has already given the input an InputClickListener. A view keeps only one click
        // listener, so this call replaces it and taps on the input go to the et_sendmessage branch
        // of onClick.
        messageInput.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        keyboardButton.setOnClickListener(this);
        pickImageButton.setOnClickListener(this);
        locationButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        connectionStatusText.setOnClickListener(this);
        rlLeft.setOnClickListener(new BackClickListener(this));
        holdToTalkButton.setOnTouchListener(voiceTouchListener);
        messageList.setOnItemClickListener(new ListItemClickListener(this));
        messageList.setOnRefreshListener(new HistoryRefreshListener(this));
        initConversation();
        // The partner with id "85" gets no header right-hand action and no broker lookup.
        if ("85".equals(outerId)) {
            findViewById(R.id.header_right).setVisibility(View.GONE);
        } else if (StringUtils.isNumber(outerId) && outerType == 2) {
            Long id = Long.valueOf(outerId);
            BaseApplication mApp = (BaseApplication) getApplication();
            SharedPreferences settings = getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
            String token = settings.getString("Token", "");
            BrokerBean bean = new BrokerBean();
            bean.setCity(mApp.getCity());
            bean.setId(id);
            bean.setHasDescription(false);
            bean.setToken(token);
            new LoadBrokerTask(this, mApp).execute(bean);

            // 收藏
            AttentionModel am = new AttentionModel();
            am.setToken(token);
            am.setCity(mApp.getCity());
            am.setTargetCustId(id);
            am.setCid(clientId);
            // custId is set only when userId is numeric, so a non-numeric user id sends the follow
            // request with the client id alone.
            if (StringUtils.isNumber(userId)) {
                am.setCustId(Long.valueOf(userId));
            }
            am.setType(0);
            new FollowBrokerTask(this, mApp).execute(am);
        }

        // The requirement appears as the only local entry until history or server messages arrive.
        if (requirementMessage != null) {
            messages.add(requirementMessage);
        }
        chatAdapter = new ChatMsgAdapter(this,
                messages, myAvatar,
                otherAvatar, itemClickListener, messageCallbacks);
        messageList.setAdapter(chatAdapter);
        // Pull-to-refresh starts disabled, so history loading does not begin from a pull until the
        // mode is changed.
        messageList.setMode(PullToRefreshBase.Mode.DISABLED);

        // 从服务器取未读取消息
        MessageDispatcher.getUnreadMessage(outerId, otherTitle, otherAvatar, null, 0L, false);
    }

    /**
     * super.onDestroy runs before playback is stopped, and the player is released last, after
     * stopPlaying has used it.
     */
    @Override
    protected void onDestroy() {
        // mediaPlayer is null only when onCreate returned early, and in that case the receiver was
        // never registered.
        if (mediaPlayer != null) {
            unregisterReceiver(messageReceiver);
        }
        super.onDestroy();

        stopPlaying();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Called when a clip ends, to put the playing item's icon back to idle.
     */
    @Override
    public void onCompletion(MediaPlayer player) {

        if (playingAnimationView != null)
            playingAnimationView.setImageResource(R.drawable.adj);
    }

    /**
     * Only the maximum-duration event is handled; other recorder info codes are ignored.
     */
    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        switch (what) {
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
                if (isRecording) {
                    stopRecording();
                    System.out.println("结束录音");
                    // The duration is fixed at 60 to match the 60000 ms limit set in initRecorder.
                    // The temp path is deleted afterwards, as in cancelRecording.
                    sendVoiceMessage(60);
                    dismissVoicePopup();
                    StorageUtils.deleteFile(voiceTempDir + voiceFileName);
                    holdToTalkButton.setBackgroundResource(R.drawable.chat_press_talk);
                    holdToTalkButton.setText(getResources().getString(R.string.hold_to_talk));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Looks up all views used by this class and builds the emoji pager. It must run before any
     * listener or visibility call in the rest of the class.
     */
    private void initViews() {
        subtitleText = (TextView) findViewById(R.id.header_subtitle);
        backButton = (ImageButton) findViewById(R.id.btn_back);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        headerTitle = (TextView) findViewById(R.id.txt_title);

        messageInput = (EditText) findViewById(R.id.et_sendmessage);
        agentLayout = findViewById(R.id.layout_agent);
        agentPhoto = (ImageView) findViewById(R.id.agent_photo);
        agentName = (TextView) findViewById(R.id.agent_name);
        agentBoards = (TextView) findViewById(R.id.agent_boards);

        messageList = (PullToRefreshListView) findViewById(R.id.list);

        voiceLayout = findViewById(R.id.rl_press_talk);
        inputLayout = (RelativeLayout) findViewById(R.id.bottom);
        textInputLayout = findViewById(R.id.ll_chat_et);
        sendButton = findViewById(R.id.btn_send);
        voiceModeBar = findViewById(R.id.ll_voice_enter);
        viewPager = (ViewPager) findViewById(R.id.vPager);
        emojiLayout = (LinearLayout) findViewById(R.id.ll_emoji);
        moreLayout = (LinearLayout) findViewById(R.id.ll_more);
        emojiButton = (ImageView) findViewById(R.id.emoji_button);
        keyboardButton = (ImageView) findViewById(R.id.keyboard_button);
        addButton = (Button) findViewById(R.id.add_button);
        expressionPanel = findViewById(R.id.ll_buttons);

        messageInput.setBackgroundResource(R.drawable.input_bar_bg_normal);

        pickImageButton = (ImageView) findViewById(R.id.send_image_button);
        cameraButton = (ImageView) findViewById(R.id.send_photo_button);
        locationButton = (ImageView) findViewById(R.id.send_location_button);

        holdToTalkButton = (Button) findViewById(R.id.rl_voice);
        connectionStatusText = (TextView) findViewById(R.id.connect_status);

        // The names run from "ee_1" to "ee_141".
        List<String> textList = new ArrayList<String>();
        for (int i = 1; i <= 141; i++) {
            textList.add("ee_" + i);
        }
        expressionNames = textList;

        List<View> pageViews = new ArrayList<View>();
        LinearLayout pageLayout = (LinearLayout) findViewById(R.id.ll_point_container);
        // Eight pages of up to 20 emoji each, and every page ends with a delete key. Page 7 starts
        // at index 140 and holds only "ee_141" plus delete. The page count has to stay small
        // enough that (pages - 1) * 20 does not exceed the list size, or subList throws; for
        // example a ninth page would start at 160.
        for (int i = 0; i < 8; ++i) {
            View gridview = View.inflate(this, R.layout.konjac_emotion_grid,
                    null);
            ExpandGridView gv = (ExpandGridView) gridview
                    .findViewById(R.id.gridview);
            List<String> list = new ArrayList<String>();
            int start = i * 20;
            int end = start + 20;
            if (end > expressionNames.size()) end = expressionNames.size();
            list.addAll(expressionNames.subList(start, end));
            list.add("delete_expression");
            ExpressionAdapter expressionAdapter = new ExpressionAdapter(
                    this, list);
            gv.setAdapter(expressionAdapter);
            gv.setOnItemClickListener(new ExpressionItemClickListener(this, expressionAdapter));
            pageViews.add(gridview);
            View indicator = new View(this);
            int w = getResources().getDimensionPixelSize(
                    R.dimen.emoji_page_indicator_size);
            int m = getResources().getDimensionPixelSize(
                    R.dimen.emoji_page_indicstor_margin);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, w);
            lp.setMargins(m, 0, m, 0);
            indicator.setLayoutParams(lp);
            indicator.setBackgroundResource(R.drawable.page_indicstor_normal);
            pageLayout.addView(indicator);
            pageIndicators.add(indicator);
        }
        // The first indicator starts active to match currentPage 0 and the pager's first page.
        pageIndicators.get(0).setBackgroundResource(
                R.drawable.page_indicstor_active);
        currentPage = 0;
        viewPager.setAdapter(new ExpressionPagerAdapter(pageViews));
        viewPager.setOnPageChangeListener(new EmojiPageChangeListener(this));

        inputLayout.requestFocus();
        messageInput.setOnClickListener(new InputClickListener(this));

        messageInput.addTextChangedListener(new InputTextWatcher(this));
    }

    /**
     * The input's window token is used, so this works while the input is attached to the window,
     * whether or not it has focus.
     */
    final void hideKeyboard() {

        ((InputMethodManager) appContext
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(messageInput.getWindowToken(), 0);

    }

    /**
     * houseInfo is the non-empty "content" string returned by SendHouseActivity, sent as it is as
     * a House message.
     */
    private void sendHouse(String houseInfo) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        String date = sdf.format(new Date());
        ChatMessage chatMessage = new ChatMessage(null, houseInfo, outerId, outerType, otherTitle,
                MessageType.House, date, "",
                "", false, true, otherAvatar);
        messageDispatcher.sendMessage(chatMessage);
        messages.add(chatMessage);
        chatAdapter.notifyDataSetChanged();
        messageList.getRefreshableView().setSelection(
                messageList.getRefreshableView().getCount() - 1);
    }

    Runnable refreshRunnable = new RefreshRunnable(this);
    AdapterView.OnItemClickListener itemClickListener = new MessageItemClickListener(this);

    /**
     * Always scrolls to the newest message, and closes the panel only when it is open.
     */
    public void editClick(View v) {
        messageList.getRefreshableView().setSelection(messageList.getRefreshableView().getCount() - 1);
        if (expressionPanel.getVisibility() == View.VISIBLE) {
            expressionPanel.setVisibility(View.GONE);
            emojiButton.setVisibility(View.VISIBLE);
            keyboardButton.setVisibility(View.INVISIBLE);
        }
    }

    int pageLimit = 10;

    String extraText = "";

    private List<String> expressionNames;

    int currentPage = 0;

    /**
     * Switches to hold-to-talk. The text input bar and the panel are hidden, and the tapped toggle
     * hides itself while voiceModeBar, which holds the way back, is shown.
     */
    public void setModeVoice(View view) {
        hideKeyboard();

        inputLayout.setVisibility(View.GONE);
        expressionPanel.setVisibility(View.GONE);
        view.setVisibility(View.GONE);

        voiceLayout.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);
        addButton.setVisibility(View.VISIBLE);
        voiceModeBar.setVisibility(View.VISIBLE);

        emojiButton.setVisibility(View.VISIBLE);
        keyboardButton.setVisibility(View.INVISIBLE);
        moreLayout.setVisibility(View.VISIBLE);
        emojiLayout.setVisibility(View.GONE);
    }

    /**
     * The send button appears only when the input already has text; otherwise the add button takes
     * its place.
     */
    public void setModeKeyboard(View view) {
        inputLayout.setVisibility(View.VISIBLE);
        expressionPanel.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        textInputLayout.setVisibility(View.VISIBLE);
        messageInput.requestFocus();
        voiceModeBar.setVisibility(View.GONE);

        if (TextUtils.isEmpty(messageInput.getText())) {
            addButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Three states: with the panel closed it opens on the more page; with it open on emoji it
     * switches to the more page; with it open on the more page it closes.
     */
    public void more(View view) {
        if (expressionPanel.getVisibility() == View.GONE) {
            System.out.println("more gone");
            hideKeyboard();
            expressionPanel.setVisibility(View.VISIBLE);
            moreLayout.setVisibility(View.VISIBLE);
            emojiLayout.setVisibility(View.GONE);
        } else {
            if (emojiLayout.getVisibility() == View.VISIBLE) {
                emojiLayout.setVisibility(View.GONE);
                moreLayout.setVisibility(View.VISIBLE);

                emojiButton.setVisibility(View.VISIBLE);
                keyboardButton.setVisibility(View.INVISIBLE);
            } else {
                expressionPanel.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared first for every result, including cancellations, because openGallery and
        // openCamera set it before leaving.
        AppUtils.isPickingImage = false;
        if (resultCode == RESULT_OK) {
            // The camera wrote to photoTempDir plus photoFileName. The image is sent from there
            // and the temp file is deleted afterwards in every case, since sendImageMessage has
            // already made its own copy.
            if (requestCode == 1) {
                sendImageMessage(photoTempDir + photoFileName);
                StorageUtils.deleteFile(photoTempDir + photoFileName);
            } else if (requestCode == 3 || requestCode == 2) {
                // Codes 2 and 3 differ only by the SDK level in openGallery and are handled the
                // same way: the returned content Uri is resolved to a file path.
                if (data != null) {
                    String res = UriPathResolver.getPath(this, data.getData());

                    sendImageMessage(res);
                    System.out.println("图片地址----->" + res);
                }
            } else if (requestCode == 4) {
                // An empty or missing "content" extra sends nothing.
                if (data != null) {
                    String houseInfo = data.getStringExtra("content");
                    if (houseInfo != null && !"".equals(houseInfo)) {
                        sendHouse(houseInfo);
                    }
                }
            } else if (requestCode == 5) {
                // Missing extras default to 0, and the Location is serialised with empty text
                // fields, giving the JSON that showLocation reads back.
                if (data != null) {
                    double lng = data.getDoubleExtra("locationLng", 0);
                    double lat = data.getDoubleExtra("locationLat", 0);
                    Location location = new Location("", "", lng, lat);
                    Gson gson = new Gson();
                    String jsonString = gson.toJson(location);

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    String date = sdf.format(new Date());
                    ChatMessage chatMessage = new ChatMessage(null, jsonString, outerId, outerType, otherTitle,
                            MessageType.Location, date, "",
                            "", false, true, otherAvatar);
                    messageDispatcher.sendMessage(chatMessage);
                    messages.add(chatMessage);
                    chatAdapter.notifyDataSetChanged();
                    messageList.getRefreshableView().setSelection(
                            messageList.getRefreshableView().getCount() - 1);
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks only for JPEG images. The request code is 2 on SDK 19 and later and 3 before that;
     * onActivityResult treats both the same.
     */
    public final void openGallery() {
        AppUtils.isPickingImage = true;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/jpeg");//添加默认的类型

        if (Build.VERSION.SDK_INT >= 19) {
            startActivityForResult(intent, 2);
        } else {
            startActivityForResult(intent, 3);
        }
    }

    /**
     * Needs mounted external storage because the camera writes its full-size picture to
     * photoTempDir. Without it a toast is shown and no request is made.
     */
    final void openCamera() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            AppUtils.isPickingImage = true;
            Intent getImageByCamera = new Intent(
                    "android.media.action.IMAGE_CAPTURE");
            // photoFileName must already be set, which the send_photo_button branch does just
            // before calling this.
            getImageByCamera.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(photoTempDir + photoFileName)));
            getImageByCamera.putExtra(
                    "android.intent.extra.videoQuality", 1);
            startActivityForResult(getImageByCamera, 1);

        } else {
            ToastUtils.showToast(this, R.string.no_sdcard);
        }

    }

    /**
     * Does nothing until onBrokerLoaded has stored a broker.
     */
    public void agentDetail(View view) {
        if (broker != null) {
            Intent intent = new Intent(this, BrokerActivity.class);
            intent.putExtra("custId", broker.getId());
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }

    /**
     * Hyphens are stripped before building the tel Uri. ACTION_DIAL only opens the dialer and
     * places no call.
     */
    public void callAgent(View view) {
        if (broker != null && !StringUtils.isEmpty(broker.getTel())) {
            String tel = broker.getTel().replace("-", "");
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
            startActivity(intent);
        } else {
            ToastUtils.showToast(this, R.string.tel_not_found);
        }
    }

    /**
     * Back closes the more page first, then the emoji page, and only leaves the screen when
     * neither is showing.
     */
    @Override
    public void onBackPressed() {
        if (moreLayout.getVisibility() == View.VISIBLE) {
            moreLayout.setVisibility(View.GONE);
            expressionPanel.setVisibility(View.GONE);
        } else {
            if (emojiLayout.getVisibility() == View.VISIBLE) {
                emojiLayout.setVisibility(View.GONE);
                emojiButton.setVisibility(View.VISIBLE);
                keyboardButton.setVisibility(View.INVISIBLE);
                expressionPanel.setVisibility(View.GONE);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        // Leaving the screen discards any recording in progress instead of sending it.
        cancelRecording();
        ToastUtils.cancelToast();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The only place messageDispatcher is assigned, so every send path depends on onResume
        // having run at least once.
        messageDispatcher = MessageDispatcher.getInstance(getApplicationContext());
        ConnectionState2 cs = MessageDispatcher.getConnectionState();
        // The status bar shows only for Reconnecting or Disconnected. In the disconnected state
        // its text matches what onClick checks before reconnecting.
        if (cs == ConnectionState2.Reconnecting) {
            connectionStatusText.setText(getResources().getString(R.string.connecting));
            connectionStatusText.setVisibility(View.VISIBLE);
        } else if (cs == ConnectionState2.Disconnected) {
            connectionStatusText.setText(getResources().getString(R.string.connectfail));
            connectionStatusText.setVisibility(View.VISIBLE);
        } else {
            connectionStatusText.setVisibility(View.GONE);
        }
    }


    private List<ChatActivity.Recorder> recorders = new ArrayList<ChatActivity.Recorder>();

    int unreadCount = 0;

    List<View> pageIndicators = new ArrayList<View>();


    /**
     * Holds a single voice file name and no other state.
     */
    private static class Recorder {
        String fileName;

        Recorder(String fileName) {
            this.fileName = fileName;
        }
    }

    /**
     * Created along with the instance, before onCreate, so it and itemClickListener are non-null
     * when each ChatMsgAdapter is built.
     */
    MessageActionListener messageCallbacks = new MessageCallbacks(this);
}
