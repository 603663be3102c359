/*
 * Runs a one-to-one chat screen between the local user and a peer named by intent extras. It shows
 * the stored history and lets the user send text, emoji, voice clips, photos, locations, listings
 * and an agent card. Every send path builds a ChatMessage stamped with the current time, hands it
 * to the MessageDispatcher fetched in onResume, appends it to the messages list shared with
 * ChatMsgAdapter, and scrolls the list to the end. Voice capture runs prepareRecorder, then
 * startRecording, with updateRecordingLevel polling the volume until stopRecording clears the
 * recorder. Camera, gallery, listing and location picks come back through onActivityResult, keyed
 * by request codes 1 to 5.
 */
package com.milevik.plugin.message.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milevik.plugin.message.ChatMessage;
import com.milevik.plugin.message.MessageDispatcher;
import com.milevik.plugin.message.MessageType;
import com.milevik.plugin.message.R;
import com.milevik.plugin.message.adapter.ChatMsgAdapter;
import com.milevik.plugin.message.adapter.ExpressionAdapter;
import com.milevik.plugin.message.adapter.ExpressionPagerAdapter;
import com.milevik.plugin.message.adapter.MessageActionListener;
import com.milevik.plugin.message.db.ChatMessageDao;
import com.milevik.plugin.message.imageshow.ImagePagerActivity;
import com.milevik.plugin.message.model.BuyRent;
import com.milevik.plugin.message.model.Location;
import com.milevik.plugin.message.utils.BitmapSaver;
import com.milevik.plugin.message.utils.StorageUtils;
import com.milevik.plugin.message.utils.UriPathResolver;
import com.milevik.plugin.message.widget.ExpandGridView;
import com.milevik.plugin.message.widget.RecordingPopupWindow;
import com.milevik.plugin.message.widget.TakePicturePopupWindow;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Playback completion, recorder info events and clicks are handled here directly. Touch, text,
 * item and broadcast events go to separate listener objects that are built with this activity.
 */
public class ChatActivity extends Activity implements MediaPlayer.OnCompletionListener, MediaRecorder.OnInfoListener,
        View.OnClickListener {
    /**
     * Application context; hideKeyboard uses it to look up the input method service.
     */
    private Context appContext;
    /**
     * Local account id from the "userid" extra; it also names the per-user sound and image
     * directories. onCreate finishes early if this or outerId is null or empty.
     */
    String userId;
    String outerId;
    /**
     * Defaults to 1 when the extra is missing, and is copied into every outgoing message.
     */
    private int outerType;
    private String userTitle;
    private String userName;
    /**
     * Copied from the "cid" key of the "login" preferences, so it is an empty string when nothing
     * is stored there.
     */
    private String userCid;
    private String outerAvatar;
    private String ownAvatar;
    private ImageButton backButton;
    private LinearLayout backLayout;
    private TextView userNameView;// 用户名
    private ImageView btnMyInfo;
    private ImageView btnMyHouse;
    private View voiceModeButton;
    private View pressToSpeakButton;
    View keyboardModeButton;
    private final int startType = 1;
    private RelativeLayout inputLayout;
    EditText inputText;
    ListView chatList;
    Date lastDate = null;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Replaced in onCreate by the DAO result before the adapter is built, so later appends must go
     * to this same list followed by notifyDataSetChanged, or the adapter will not see them.
     */
    List<ChatMessage> messages = new ArrayList<ChatMessage>();
    ChatMsgAdapter messageAdapter;// 消息视图的Adapter
    Button recorderButton;// 按住说话录音按钮
    private List<String> expressionNames; // 表情
    Button moreButton;// 更多
    private ViewPager expressionPager;// 表情
    LinearLayout faceContainer;
    LinearLayout buttonContainer;
    View sendButton;// 发送消息按钮
    private View rootView;// 最外层的Layout
    private ImageView takePictureButton;// 拍照按钮
    private ImageView takeLocationButton;// 定位按钮
    View moreLayout;// 更多、图片、位置、发送等按钮布局
    ImageView emoticonsNormal;// 表情
    ImageView emoticonsChecked;// 选中时候
    // 通信管理类
    MessageDispatcher dispatcher;
    // 媒体录制类
    MediaRecorder mediaRecorder;
    // 录音文件
    String recordFileName;
    File recordFile;
    // 媒体播放类
    MediaPlayer mediaPlayer;
    // 录音弹窗
    RecordingPopupWindow recordingPopup;
    // 拍照弹窗
    TakePicturePopupWindow takePicturePopup;
    // 拍摄照片文件名
    String photoFileName;
    /**
     * Set when recording starts; lastAmplitudeTime is refreshed on each level poll.
     */
    long recordStartTime;
    long lastAmplitudeTime;
    float voiceScale;
    // 正在播放图片View
    ImageView playingImage;
    private PopupWindow popupWindow = null;

    private List<Recorder> recorders = new ArrayList<Recorder>();
    private Handler messageHandler = new MessageHandler(this);
    /**
     * Built only when buy/rent extras are present. It is appended to the displayed list without
     * being passed to the dispatcher in this class.
     */
    private ChatMessage requestMessage = null;
    /**
     * These static paths are overwritten by each onCreate, so the last opened chat decides them
     * for every instance. tempDir and tempImageDir resolve to the same directory.
     */
    public static String soundDir;
    private static String imageDir;
    public static String tempDir;
    static String tempImageDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appContext = getApplicationContext();

        rootView = getLayoutInflater().inflate(R.layout.activity_chat, null);
        setContentView(rootView);

        // 获取登录用户的信息
        SharedPreferences preferences = this.getSharedPreferences(
                "login", MODE_PRIVATE);
        // Empty string when no login data has been saved.
        String cid = preferences.getString("cid", "");

        // 通过Extra数据初始化相关变量（通信双方）
        Intent intent = getIntent();
        userId = intent.getStringExtra("userid");
        outerId = intent.getStringExtra("outerid");
        outerType = intent.getIntExtra("outertype", 1);
        userTitle = intent.getStringExtra("utitle");
        outerAvatar = intent.getStringExtra("outeravatar");

        userCid = cid;
        // Read from the same "utitle" extra as userTitle; only the header text uses it.
        userName = intent.getStringExtra("utitle");

        preferences = this.getSharedPreferences(
                "chat_message", MODE_PRIVATE);
        ownAvatar = preferences.getString("avatar", "");

        // This check runs before the receiver is registered and before the media player exists, so
        // onDestroy can use a null mediaPlayer to tell that this early exit happened.
        if (userId == null || outerId == null || "".equals(userId) || "".equals(outerId)) {
            Toast.makeText(this, "请指定消息发送对象！", Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }

        // 解析出求购或求租出去信息
        int publishType = intent.getIntExtra("publishType", -1);
        int roomCount = intent.getIntExtra("roomCount", -1);
        double lowArea = intent.getDoubleExtra("lowArea", -1.0);
        double highArea = intent.getDoubleExtra("highArea", -1.0);
        double lowPrice = intent.getDoubleExtra("lowPrice", -1.0);
        double highPrice = intent.getDoubleExtra("highPrice", -1.0);
        String regionCode = intent.getStringExtra("regionCode");
        String regionName = intent.getStringExtra("regionName");
        String boardId = intent.getStringExtra("boardId");
        String boardName = intent.getStringExtra("boardName");

        // 0 yields MessageType.ReqBuy and any positive value yields ReqRent; for example,
        // publishType 2 gives a rent request.
        if (publishType >= 0) {
            BuyRent buyRent = new BuyRent(publishType, roomCount, lowArea, highArea, lowPrice, highPrice, regionCode, regionName, boardId, boardName);
            Gson gson = new Gson();
            // The request travels as Gson JSON in the message content field.
            String content = gson.toJson(buyRent);
            String msgDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            requestMessage = new ChatMessage(null, content, outerId, outerType, userTitle, publishType == 0 ? MessageType.ReqBuy : MessageType.ReqRent, msgDate, "", "", true, true, outerAvatar);
        }

        // Sound and image files go under root/userId/..., while the temp directory is shared by
        // all users.
        soundDir = StorageUtils.getRootDir(ChatActivity.this) + "/" + userId + "/sound/";
        tempDir = StorageUtils.getRootDir(ChatActivity.this) + "/temp/";
        // 初始化录音目录
        File soundDirFile = new File(soundDir);
        // mkdirs also creates any missing parent directories.
        if (!soundDirFile.exists()) {
            soundDirFile.mkdirs();
        }
        // 初始化临时录音目录
        File tempDirFile = new File(tempDir);
        if (!tempDirFile.exists()) {
            tempDirFile.mkdirs();
        }

        imageDir = StorageUtils.getRootDir(ChatActivity.this) + "/" + userId + "/image/";
        tempImageDir = StorageUtils.getRootDir(ChatActivity.this) + "/temp/";
        // 初始化图片目录
        File imageDirFile = new File(imageDir);
        if (!imageDirFile.exists()) {
            imageDirFile.mkdirs();
        }
        // 初始化照片临时目录
        File tempImageDirFile = new File(tempImageDir);
        if (!tempImageDirFile.exists()) {
            tempImageDirFile.mkdirs();
        }

        // One player is reused for every clip; playVoice calls reset before each new data source.
        // Its being non-null also marks that the receiver was registered.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);

        // Incoming message events arrive through this broadcast receiver until onDestroy
        // unregisters it.
        IntentFilter filter = new IntentFilter("com.fangtu.message.Action.MESSAGE_EVENT");
        registerReceiver(messageReceiver, filter);

        // 初始化控件
        backButton = (ImageButton) findViewById(R.id.ibtn_chat_back);// 返回键
        backLayout = (LinearLayout) findViewById(R.id.ll_chat_back);
        userNameView = (TextView) findViewById(R.id.tv_user_name);// 用户名
        inputText = (EditText) findViewById(R.id.et_sendmessage);
        chatList = (ListView) findViewById(R.id.wd_chat_list);
        keyboardModeButton = findViewById(R.id.btn_set_mode_keyboard);// 切换到键盘
        inputLayout = (RelativeLayout) findViewById(R.id.edittext_layout);
        voiceModeButton = findViewById(R.id.btn_set_mode_voice);// 切换到语音
        sendButton = findViewById(R.id.btn_send);// 发送
        pressToSpeakButton = findViewById(R.id.btn_press_to_speak);// 按住说话
        expressionPager = (ViewPager) findViewById(R.id.vPager);// 表情
        faceContainer = (LinearLayout) findViewById(R.id.ll_face_container);
        buttonContainer = (LinearLayout) findViewById(R.id.ll_btn_container);
        emoticonsNormal = (ImageView) findViewById(R.id.iv_emoticons_normal);
        emoticonsChecked = (ImageView) findViewById(R.id.iv_emoticons_checked);
        moreButton = (Button) findViewById(R.id.btn_more);// 更多
        moreLayout = findViewById(R.id.more);// 更多
        // The input starts with the normal background; clicking it switches to the active one in
        // onClick.
        inputText.setBackgroundResource(R.drawable.input_bar_bg_normal);
        takePictureButton = (ImageView) findViewById(R.id.btn_take_picture);// 拍照
        takeLocationButton = (ImageView) findViewById(R.id.btn_take_location);// 位置
        btnMyInfo = (ImageView) findViewById(R.id.btn_my_info);
        btnMyHouse = (ImageView) findViewById(R.id.btn_my_house);
        recorderButton = (Button) findViewById(R.id.recorder_button);// 按住说话录音按钮

        userNameView.setText(userName);

        // 表情list
        expressionNames = createExpressionNames();
        // 获取表情所在gridview数组集合
        List<View> gvList = new ArrayList<View>();
        // 获取第一页表情
        View gv1 = createExpressionView(1);
        // 获取第二页表情
        View gv2 = createExpressionView(2);
        // Page order in the pager follows the order of this list.
        gvList.add(gv1);
        gvList.add(gv2);
        // 设置表情适配器
        expressionPager.setAdapter(new ExpressionPagerAdapter(gvList));

        inputLayout.requestFocus();// 初始化光标
        inputText.setOnClickListener(new EditClickListener(this));
        // 设置输入框监听
        inputText.addTextChangedListener(new InputTextWatcher(this));

        // 读取所有的消息
        messages = new ChatMessageDao(this).getMessages(userId, outerId);
        if (requestMessage != null) {
            messages.add(requestMessage);
        }

        // This must run after the history is loaded, because it scans that list for voice messages
        // that have no local file yet.
        downloadVoiceMessages();

        // The adapter holds the same list object plus both avatars, so appends show after
        // notifyDataSetChanged.
        messageAdapter = new ChatMsgAdapter(this, messages, ownAvatar, outerAvatar, itemClickListener, itemActionListener);
        chatList.setAdapter(messageAdapter);

        backButton.setOnClickListener(this);
        // A View keeps a single OnClickListener, so this replaces the EditClickListener set
        // earlier, and input clicks go to onClick.
        inputText.setOnClickListener(this);
        emoticonsNormal.setOnClickListener(this);
        emoticonsChecked.setOnClickListener(this);
        takePictureButton.setOnClickListener(this);
        takeLocationButton.setOnClickListener(this);
        btnMyInfo.setOnClickListener(this);
        btnMyHouse.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        recorderButton.setOnTouchListener(voiceTouchListener);
        chatList.setOnItemClickListener(new ListItemClickListener(this));
        // Opens scrolled to the newest message.
        chatList.setSelection(chatList.getCount() - 1);

        // Marks the conversation read only after it has been loaded and shown.
        new ChatMessageDao(this).markAsRead(userId, outerId);
    }

    @Override
    protected void onDestroy() {
        // 取消注册Broadcast消息接收器（未指定发送对象时未注册）
        if (mediaPlayer != null) {
            // Pairs with registerReceiver in onCreate, which is skipped when onCreate finishes
            // early, and then mediaPlayer is also null.
            unregisterReceiver(messageReceiver);
        }

        super.onDestroy();

        // Playback is stopped and its icon reset before the player is released; after release the
        // player must not be used again.
        stopPlaying();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 获取消息管理器
        dispatcher = MessageDispatcher.getInstance(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();

        // A recording that is still running when the screen pauses is dropped. The recorder is
        // stopped, the popup closed and the temp file deleted without sending anything.
        if (isRecording) {
            stopRecording();
            dismissRecordingPopup();
            StorageUtils.deleteFile(tempDir + recordFileName);
        }

        // Puts the press-to-talk button back to its idle look, whether or not a recording was
        // cancelled.
        recorderButton.setBackgroundResource(R.drawable.button_recorder_normal);
        recorderButton.setText(getResources().getString(R.string.str_recorder_normal));
    }

    // 获取表情的gridview的子view
    private View createExpressionView(int i) {
        // Page 1 takes names 0 to 19 (ee_1 to ee_20) and page 2 takes 20 to the end (ee_21 to
        // ee_197, 177 entries). Any other page number gets only the delete key. Each page ends
        // with the "delete_expression" entry.
        View view = View.inflate(this, R.layout.expression_gridview, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<String>();
        if (i == 1) {
            List<String> list1 = expressionNames.subList(0, 20);
            list.addAll(list1);
        } else if (i == 2) {
            list.addAll(expressionNames.subList(20, expressionNames.size()));
        }
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, list);
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new ExpressionClickListener(this, expressionAdapter));
        return view;
    }

    /**
     * voiceTime is sent as the content text; onInfo passes 60 when the 60000 ms limit is hit. If
     * copying from temp to the sound directory fails, nothing is sent or shown.
     */
    void sendVoiceMessage(int voiceTime) {
        String msgDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        if (StorageUtils.copyFile(tempDir + recordFileName, soundDir + recordFileName)) {
            try {
                ChatMessage message = new ChatMessage(null, String.valueOf(voiceTime), outerId, outerType, userTitle, MessageType.Voice, msgDate, soundDir + recordFileName, "", false, true, outerAvatar);
                long messageId = dispatcher.sendMessage(message);
                // The dispatcher's id is stored only when positive. Otherwise msgId stays as
                // constructed, null.
                if (messageId > 0)
                    message.setMsgId(String.valueOf(messageId));
                messages.add(message);
                messageAdapter.notifyDataSetChanged();
                chatList.setSelection(chatList.getCount() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The whole file is decoded to a Bitmap and saved under imageDir + photoFileName, whatever the
     * source path. A gallery pick is therefore stored under the current photoFileName too. A null
     * path or a failed decode sends nothing.
     */
    private void sendImageMessage(String path) {
        String msgDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Bitmap image = null;

        if (path != null) {
            image = BitmapFactory.decodeFile(path);
        }

        // 开始保存图片
        if (image != null && BitmapSaver.saveBitmap(image, imageDir + photoFileName)) {
            try {
                ChatMessage message = new ChatMessage(null, "", outerId, outerType, userTitle, MessageType.Image, msgDate, imageDir + photoFileName, "", false, true, outerAvatar);
                // Unlike the voice path, the returned id is not stored on the message.
                dispatcher.sendMessage(message);
                messages.add(message);
                messageAdapter.notifyDataSetChanged();
                chatList.setSelection(chatList.getCount() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes: 1 is camera, 2 and 3 are the gallery (chosen by API level in openImagePicker), 4
        // is a listing, and 5 is a location that also needs resultCode 5. The camera branch
        // ignores the result code; after a cancel the temp file is usually missing, decodeFile
        // returns null and nothing is sent.
        if (requestCode == 1) {// 发送照片
            // 发送拍摄的照片
            sendImageMessage(tempImageDir + photoFileName);
            // The temp capture is deleted after sendImageMessage has saved its own copy into
            // imageDir.
            StorageUtils.deleteFile(tempImageDir + photoFileName);
        } else if (requestCode == 3 || requestCode == 2) {// 本地图库
            if (data != null) {
                Uri originalUri = data.getData();
                // 获取图片的路径：
                String imagePath = UriPathResolver.getPath(this, originalUri);
                sendImageMessage(imagePath);
                System.out.println("图片地址----->" + imagePath);
            }
        } else if (requestCode == 4) {
            // 获取房源内容
            if (data != null) {
                // SendHouseActivity returns the listing as a "content" string; a null or empty
                // value is ignored.
                String content = data.getStringExtra("content");
                if (content != null && !"".equals(content)) {
                    sendHouse(content);
                }
            }
        } else if (requestCode == 5 && resultCode == 5) {
            // 获取位置选择对象
            if (data != null) {
                String locationName = data.getStringExtra("locationName");
                String locationAddr = data.getStringExtra("locationAddr");
                // Coordinates default to 0 when absent, but only the name is checked.
                double locationLng = data.getDoubleExtra("locationLng", 0);
                double locationLat = data.getDoubleExtra("locationLat", 0);

                if (locationName != null && !"".equals(locationName)) {
                    Toast.makeText(this, "发送位置:" + locationName + " 地址:" + locationAddr + "经度:" + locationLng + " 纬度:" + locationLat, Toast.LENGTH_SHORT).show();

                    // Serialised with Gson; showLocation parses the same Location class back out.
                    Location location = new Location(locationName, locationAddr, locationLng, locationLat);
                    Gson gson = new Gson();
                    String content = gson.toJson(location);
                    String msgDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    ChatMessage message = new ChatMessage(null, content, outerId, outerType, userTitle, MessageType.Location, msgDate, "", "", false, true, outerAvatar);
                    dispatcher.sendMessage(message);
                    messages.add(message);
                    messageAdapter.notifyDataSetChanged();
                    chatList.setSelection(chatList.getCount() - 1);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // 返回
        if (view.getId() == R.id.ll_chat_back) {
            this.finish();
        } else if (view.getId() == R.id.btn_send) {
            // Sent as typed, so whitespace-only text with length above 0 is still sent. The field
            // is cleared in both cases.
            String s2 = inputText.getText().toString();
            if (inputText.getText().toString().length() > 0) {
                String msgDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                ChatMessage message = new ChatMessage(null, s2, outerId, outerType, userTitle, MessageType.Text, msgDate, "", "", false, true, outerAvatar);

                dispatcher.sendMessage(message);

                messages.add(message);
                messageAdapter.notifyDataSetChanged();
                chatList.setSelection(chatList.getCount() - 1);
            }
            inputText.setText("");
        } else if (view.getId() == R.id.et_sendmessage) {
            // Focusing the input switches its background to active and collapses the emoji and
            // more panels.
            inputText.setBackgroundResource(R.drawable.input_bar_bg_active);
            moreLayout.setVisibility(View.GONE);
            emoticonsNormal.setVisibility(View.VISIBLE);
            emoticonsChecked.setVisibility(View.INVISIBLE);
            faceContainer.setVisibility(View.GONE);
            buttonContainer.setVisibility(View.GONE);
        } else if (view.getId() == R.id.iv_emoticons_normal) { // 点击显示表情框
            // Opens the panel on the emoji grid, swaps to the checked icon and hides the keyboard
            // so the grid is not covered.
            moreLayout.setVisibility(View.VISIBLE);
            emoticonsNormal.setVisibility(View.INVISIBLE);
            emoticonsChecked.setVisibility(View.VISIBLE);
            buttonContainer.setVisibility(View.GONE);
            faceContainer.setVisibility(View.VISIBLE);
            hideKeyboard();
        } else if (view.getId() == R.id.iv_emoticons_checked) { // 点击隐藏表情框
            // Closes the emoji panel and flips the icons back. The button container is made
            // visible, but moreLayout is gone, so nothing shows.
            emoticonsNormal.setVisibility(View.VISIBLE);
            emoticonsChecked.setVisibility(View.INVISIBLE);
            buttonContainer.setVisibility(View.VISIBLE);
            faceContainer.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
        } else if (view.getId() == R.id.btn_take_picture) {
            // A new popup is made on each tap; its buttons report through takePictureListener.
            takePicturePopup = new TakePicturePopupWindow(this, takePictureListener);
            takePicturePopup.showAtLocation(rootView,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (view.getId() == R.id.btn_take_location) {
            Intent intent = new Intent(this, ChooseLocationActivity.class);
            startActivityForResult(intent, 5);
        } else if (view.getId() == R.id.btn_my_info) {
            // 发送经纪人文本
            String msgDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            // Sends the fixed text "经纪人介绍" as a Description message.
            ChatMessage message = new ChatMessage(null, "经纪人介绍", outerId, outerType, userTitle, MessageType.Description, msgDate, "", "", false, true, outerAvatar);
            dispatcher.sendMessage(message);
            messages.add(message);
            messageAdapter.notifyDataSetChanged();
            chatList.setSelection(chatList.getCount() - 1);
        } else if (view.getId() == R.id.btn_my_house) {
            // 弹出我的房源列表
            Intent intent = new Intent(this, SendHouseActivity.class);
            // The listing picker gets both parties' ids, the peer name and type. Its result comes
            // back with request code 4.
            intent.putExtra("outerid", outerId);
            intent.putExtra("userid", userId);
            intent.putExtra("outername", userTitle);
            intent.putExtra("outertype", outerType);

            startActivityForResult(intent, 4);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Puts the animated icon back to the static frame when a clip ends; playingImage is not
        // cleared.
        if (playingImage != null) {
            playingImage.setImageResource(R.drawable.play_a_3);
        }
    }

    @Override
    public void onInfo(MediaRecorder recorder, int what, int extra) {
        switch (what) {
            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
                // 达到最长录音时间，自动结束并发送
                if (isRecording) {
                    stopRecording();
                    System.out.println("结束录音");
                    sendVoiceMessage(60);
                    dismissRecordingPopup();
                    // Runs after sendVoiceMessage has copied the clip, so the sound-directory copy
                    // remains.
                    StorageUtils.deleteFile(tempDir + recordFileName);
                    recorderButton.setBackgroundResource(R.drawable.button_recorder_normal);
                    recorderButton.setText(getResources().getString(R.string.str_recorder_normal));
                }
                break;
            default:
                break;
        }
    }

    /**
     * isRecording is cleared even when there is no recorder to stop.
     */
    final void stopRecording() {
        if (mediaRecorder != null) {
            mediaRecorder.stop();
            mediaRecorder.release();
            // Clearing the field ends the amplitude polling loop, because updateRecordingLevel
            // only reschedules while mediaRecorder is non-null.
            mediaRecorder = null;
        }
        isRecording = false;
    }

    /**
     * Stops only when playing, since stop is not allowed in every player state; the icon is reset
     * either way.
     */
    final void stopPlaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (playingImage != null) {
            playingImage.setImageResource(R.drawable.play_a_3);
        }
    }

    // 播放语音，正在播放时则停止
    void playVoice(String path, View view) {
        if (path != null && !"".equals(path)) {
            // Works as a toggle. A tap while any clip plays, even a different one, only stops it,
            // and a second tap is needed to start the new clip.
            if (mediaPlayer.isPlaying()) {
                stopPlaying();
            } else {
                mediaPlayer.reset();
                try {
                    mediaPlayer.setDataSource(path);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    // The tapped row must contain iv_play_a, and the chatfrom_anim drawable must
                    // be an AnimationDrawable for this cast to hold.
                    playingImage = (ImageView) view.findViewById(R.id.iv_play_a);
                    playingImage.setImageResource(R.drawable.chatfrom_anim);
                    AnimationDrawable animation = (AnimationDrawable) playingImage.getDrawable();
                    if (!animation.isRunning()) {
                        animation.start();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 初始化录音器及临时录音文件
    void prepareRecorder() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
            recordFileName = format.format(new Date()) + ".aac";
            recordFile = new File(tempDir + recordFileName);
            recordFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaRecorder.setOutputFile(recordFile.getAbsolutePath());
        // 60000 ms cap; when it is reached, onInfo is called through the listener set below.
        mediaRecorder.setMaxDuration(60000);
        mediaRecorder.setOnInfoListener(this);
    }

    // 查看大图
    void showImage(String url) {
        // ImagePagerActivity receives a one-element array opened at index 0.
        String[] urls = {url};
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", 0);
        startActivity(intent);
    }

    /**
     * isRecording becomes true only after start succeeds; if prepare or start throws, it stays
     * false and polling never begins.
     */
    void startRecording() {
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            isRecording = true;
            recordStartTime = System.currentTimeMillis();
            updateRecordingLevel();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 显示位置消息
    void showLocation(String content) {
        Intent intent = new Intent(this, ShowLocationActivity.class);
        // Content must be Location JSON as written in onActivityResult.
        Location location = new Gson().fromJson(content, Location.class);
        intent.putExtra("locationName", location.getName());
        intent.putExtra("locationAddr", location.getAddress());
        intent.putExtra("locationLng", location.getLng());
        intent.putExtra("locationLat", location.getLat());
        startActivity(intent);
    }

    // 调用相机拍照
    void takePhoto() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes straight to tempImageDir + photoFileName, the same path
            // onActivityResult reads for request code 1.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(tempImageDir + photoFileName)));
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(intent, 1);
        } else {
            Toast.makeText(this, "没有SD卡，无法保存相片", Toast.LENGTH_SHORT).show();
        }
    }

    final void dismissRecordingPopup() {
        if (recordingPopup != null) {
            recordingPopup.dismissPopup();
            recordingPopup = null;
        }
    }

    /**
     * Level = (20·log10(maxAmplitude/200)) / 10, truncated and capped at 7; ratios of 1 or less
     * give 0. Example: amplitude 2000 gives ratio 10, 20 dB, level 2; amplitude 32767 gives about
     * 163.8, 44.3 dB, level 4.
     */
    final void updateRecordingLevel() {
        if (mediaRecorder != null) {
            double ratio = (double) mediaRecorder.getMaxAmplitude() / amplitudeReference;
            double db = 0;// 分贝
            if (ratio > 1) {
                db = 20 * Math.log10(ratio);
            }
            int volumn = (int) (db / 10);
            if (volumn > 7) {
                volumn = 7;
            }
            lastAmplitudeTime = System.currentTimeMillis();
            long totalTime = lastAmplitudeTime - recordStartTime;
            if (recordingPopup != null) {
                recordingPopup.setVolumeLevel(volumn);
            }
            // Reposts amplitudeRunnable every 100 ms; the loop stops once stopRecording nulls the
            // recorder.
            amplitudeHandler.postDelayed(amplitudeRunnable, amplitudeInterval);
        }
    }

    private void downloadVoiceMessages() {
        // 读取所有没有下载完成的语音消息，并启动下载任务
        for (ChatMessage message : messages) {
            // A voice message with no local file path has not been fetched yet, so its download is
            // started.
            if (message.getMsgType() == MessageType.Voice && (message.getFilePath() == null || "".equals(message.getFilePath()))) {
                String log = "开始下载语音：" + message.getFileUrl();
                MessageDispatcher.downloadVoice(message);
            }
        }
    }

    /**
     * Produces "ee_1" through "ee_197", in order, for the two emoji pages.
     */
    private static List<String> createExpressionNames() {
        List<String> list = new ArrayList<String>();
        for (int i = 1; i <= 197; i++) {
            list.add("ee_" + i);
        }
        return list;

    }

    // 隐藏键盘
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
    }

    //实现打开相册的方法
    public final void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/jpeg");// 查看类型
        if (Build.VERSION.SDK_INT >= 19) {
            startActivityForResult(intent, 2);
        } else {
            startActivityForResult(intent, 3);
        }
    }

    private void sendHouse(String content) {
        String msgDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // The listing text from SendHouseActivity is sent unchanged as a House message.
        ChatMessage message = new ChatMessage(null, content, outerId, outerType, userTitle, MessageType.House, msgDate, "", "", false, true, outerAvatar);
        dispatcher.sendMessage(message);
        messages.add(message);
        messageAdapter.notifyDataSetChanged();
        chatList.setSelection(chatList.getCount() - 1);
    }

    // 录音图标监听
    private View.OnTouchListener voiceTouchListener = new VoiceTouchListener(this);

    final Handler amplitudeHandler = new AmplitudeHandler(this);

    // 拍照监听
    private View.OnClickListener takePictureListener = new TakePictureListener(this);

    private Runnable amplitudeRunnable = new AmplitudeRunnable(this);

    /**
     * Divisor of 200 for the amplitude ratio, and a polling period of 100 ms.
     */
    private int amplitudeReference = 200;
    private int amplitudeInterval = 100;
    /**
     * True only between a successful start and stopRecording; onPause and onInfo read it before
     * touching the recorder.
     */
    boolean isRecording = false;

    private BroadcastReceiver messageReceiver = new MessageEventReceiver(this);
    private AdapterView.OnItemClickListener itemClickListener = new MessageItemClickListener(this);
    private MessageActionListener itemActionListener = new ChatMessageActionListener(this);

    // 点击输入框
    public void editClick(View view) {
        chatList.setSelection(chatList.getCount() - 1);
        if (moreLayout.getVisibility() == View.VISIBLE) {
            moreLayout.setVisibility(View.GONE);
            emoticonsNormal.setVisibility(View.VISIBLE);
            emoticonsChecked.setVisibility(View.INVISIBLE);
        }
    }

    // 点击更多
    public void more(View view) {
        if (moreLayout.getVisibility() == View.GONE) {
            System.out.println("more gone");
            hideKeyboard();
            moreLayout.setVisibility(View.VISIBLE);
            buttonContainer.setVisibility(View.VISIBLE);
            faceContainer.setVisibility(View.GONE);
        } else {
            if (faceContainer.getVisibility() == View.VISIBLE) {
                faceContainer.setVisibility(View.GONE);
                buttonContainer.setVisibility(View.VISIBLE);
                emoticonsNormal.setVisibility(View.VISIBLE);
                emoticonsChecked.setVisibility(View.INVISIBLE);
            } else {
                moreLayout.setVisibility(View.GONE);
            }
        }

    }

    // 切换到键盘输入模式
    public void setModeKeyboard(View view) {
        // 弹出键盘
        inputLayout.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        voiceModeButton.setVisibility(View.VISIBLE);
        inputText.requestFocus();
        pressToSpeakButton.setVisibility(View.GONE);
        if (TextUtils.isEmpty(inputText.getText())) {
            moreButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.VISIBLE);
        }

    }

    // 切换到语音输入模式
    public void setModeVoice(View view) {
        // 隐藏键盘，显示按住说话按钮
        hideKeyboard();
        inputLayout.setVisibility(View.GONE);
        moreLayout.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        keyboardModeButton.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.VISIBLE);
        pressToSpeakButton.setVisibility(View.VISIBLE);
        emoticonsNormal.setVisibility(View.VISIBLE);
        emoticonsChecked.setVisibility(View.INVISIBLE);
        buttonContainer.setVisibility(View.VISIBLE);
        faceContainer.setVisibility(View.GONE);
    }
}
