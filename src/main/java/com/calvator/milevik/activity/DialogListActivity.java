/*
 * Shows the current user's conversations as a paged list and lets the user open, mark read or
 * delete them. MessageListAdapter loads pages through GetListDialogRequest and then
 * GetListBeforeDialogRequest, carrying the last item's recentTimeStamp forward as the start of the
 * next page. A tap clears the unread badge, starts MakeReadTask and opens ChatActivity with fields
 * read from the dialog's JSON tag. A long press can start RemoveDialogTask, which reports back to
 * mHandler. The handler reloads the list after a delete and records the newest dialog id, which
 * DialogReceiver compares against to decide whether a broadcast should rebuild the adapter.
 */
package com.calvator.milevik.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.calvator.milevik.Client;
import com.calvator.milevik.R;
import com.calvator.milevik.model.Dialog;
import com.calvator.milevik.request.GetListBeforeDialogRequest;
import com.calvator.milevik.request.GetListDialogRequest;
import com.calvator.milevik.request.GetMakeReadRequest;
import com.calvator.milevik.request.GetRemoveDialogRequest;
import com.calvator.milevik.response.BaseResponse;
import com.calvator.milevik.response.GetListDialogResponse;
import com.calvator.milevik.util.StringUtils;
import com.calvator.milevik.widget.BasePageListAdapter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 消息列表
 */
public class DialogListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ListView适配器
     */
    private MessageListAdapter adapter;
    /**
     * ListView控件
     */
    private ListView list;
    /**
     * 标题栏返回按钮
     */
    private Button backButton;
    /**
     * 最后一个dialogId
     */
    private long lastDialogId;
    /**
     * 接收消息广播
     */
    private DialogReceiver mNewDialogReceiver;
    /**
     * 无消息时显示
     */
    private View listEmpty;

    /**
     * Public and static, so other code can check whether this screen is visible: it is set in
     * onResume and cleared in onStop and onDestroy.
     */
    public static boolean isForeground = false;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_list);

        initView();
        setAdapter();
        setListener();
        // The receiver registered here is unregistered in onDestroy. Registering it a second time
        // without that pairing would leave the first receiver behind.
        registerDialogReceiver();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onStop below, so the flag is true only while the activity sits between resume
        // and stop.
        isForeground = true;
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        list = (ListView) findViewById(R.id.message_list_contentLv);
        listEmpty = findViewById(R.id.list_empty);
        backButton = (Button) findViewById(R.id.message_list_backBtn);
    }

    /**
     * 新建ListView适配器<br>
     * 填充到界面
     */
    private void setAdapter() {
        // Before the adapter is replaced, the old one removes its loading footer from the
        // ListView. Otherwise a stale footer would remain under the new adapter's rows.
        if (adapter != null) {
            adapter.showLoading(false);
        }
        // Each call builds a fresh adapter, so a reload restarts paging from the first page and
        // resets totalCount and recentTimeStamp.
        adapter = new MessageListAdapter(DialogListActivity.this);
        list.setAdapter(adapter);
    }

    /**
     * 设置监听事件
     */
    private void setListener() {
        backButton.setOnClickListener(this);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the ListView's own adapter and is null-checked, so a tap on
                // a position with no Dialog does nothing.
                Dialog dialog = (Dialog) parent.getAdapter().getItem(position);
                if (dialog != null) {
                    if (dialog.getUnReadCount() > 0) {
                        // The badge is hidden directly on the clicked row, and the model's count
                        // is zeroed. Because of that, a later rebind of this row also shows no
                        // badge, whether or not the server call succeeds.
                        TextView tip = (TextView) view.findViewById(R.id.message_listItem_tip);
                        tip.setText("");
                        tip.setVisibility(View.GONE);

                        dialog.setUnReadCount(0);

                        // The mark-read request is sent only when the dialog had unread messages,
                        // and it runs in the background.
                        MakeReadTask task = new MakeReadTask(DialogListActivity.this, mApplication.getUserId_2(), dialog.getDialogId());
                        task.execute();
                    }
                    String myTitle = null;
                    String myContent = null;
                    String otherTitle = null;
                    String otherContent = null;
                    try {
                        // getString throws when a key is missing, so fields read before the
                        // failure keep their values and the rest stay null. For example, a tag
                        // without MyContent still passes MyTitle, but myContent, otherTitle and
                        // otherContent reach ChatActivity as null.
                        JSONObject json = new JSONObject(dialog.getTag());
                        myTitle = json.getString("MyTitle");
                        myContent = json.getString("MyContent");
                        otherTitle = json.getString("OtherTitle");
                        otherContent = json.getString("OtherContent");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Intent intent = new Intent(DialogListActivity.this, ChatActivity.class);
                    intent.putExtra("userid", String.valueOf(mApplication.getUserId_2()));
                    intent.putExtra("outerid", String.valueOf(dialog.getOtherId()));
                    // the dialog's app type 3 is a broker, which the chat calls 2
                    intent.putExtra("outertype", dialog.getOtherAppType() != null && dialog.getOtherAppType() == 3 ? 2 : 1);
                    intent.putExtra("utitle", myTitle);
                    // myTitle is sent under both "utitle" and "myTitle".
                    intent.putExtra("myTitle", myTitle);
                    intent.putExtra("myContent", myContent);
                    intent.putExtra("otherTitle", otherTitle);
                    intent.putExtra("otherContent", otherContent);
                    intent.putExtra("toId", dialog.getOtherId());
                    intent.putExtra("toAppType", dialog.getOtherAppType());
                    intent.putExtra("dialogId", dialog.getDialogId());
                    intent.putExtra("typeFilter", dialog.getTypeFilter());
                    intent.putExtra("typeKey", dialog.getTypeKey());
                    startActivity(intent);
                }
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final Dialog item = (Dialog) parent.getAdapter().getItem(position);
                if (item != null) {
                    // Index 0 of this array is the delete option and index 1 is cancel, matching
                    // the which == 0 check below.
                    final CharSequence[] items = {"删除该会话", "取消"};

                    new AlertDialog.Builder(DialogListActivity.this).setTitle("选择操作").setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                RemoveDialogTask task = new RemoveDialogTask(DialogListActivity.this, mHandler, mApplication.getUserId_2(), item.getDialogId());
                                task.execute();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }).create().show();
                }
                // Returning true consumes the long press, so the item click listener does not also
                // open the chat.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.message_list_backBtn:
            finish();
            break;

        default:
            break;
        }
    }

    private static class MakeReadTask extends AsyncTask<Void, Void, Void> {

        /**
         * The activity is held weakly, so the task does not keep a finished activity alive. If the
         * activity has been collected, the request is skipped.
         */
        private WeakReference<BaseActivity> mContext;

        private long userId;
        private long dialogId;

        public MakeReadTask(BaseActivity context, long userId, long dialogId) {
            mContext = new WeakReference<BaseActivity>(context);
            this.userId = userId;
            this.dialogId = dialogId;
        }

        @Override
        protected Void doInBackground(Void... params) {
            GetMakeReadRequest readRequest = new GetMakeReadRequest();
            readRequest.setUserId(userId);
            readRequest.setDialogId(dialogId);

            try {
                if (mContext != null) {
                    BaseActivity context = mContext.get();
                    if (context != null) {
                        BaseResponse response = context.mApplication.client.doRawPost(readRequest);
                        // A null or zero code is logged as a failure. The result is only logged
                        // and does not change the list or the badge.
                        if (response.getCode() == null || (response.getCode() != null && response.getCode() == 0)) {
                            Log.e("com.calvator.milevik.activity.BaseActivity", "dialogId:" + dialogId + "设置已读失败");
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception, including one from the network call, is only printed, so marking
                // read fails silently.
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * 广播接收类,接收新会话消息
     */
    public class DialogReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.calvator.milevik.DIALOG_RECEIVED_ACTION".equals(action)) {
                // A missing extra yields 0. That is never greater than lastDialogId, which starts
                // at 0, so such a broadcast causes no reload.
                long newDialogId = intent.getLongExtra("dialogId", 0);
                // Only a dialog id above the newest one seen on the last first page triggers a
                // full reload. For example, with lastDialogId 40, id 41 rebuilds the adapter,
                // while ids 40 or 12 are ignored.
                if (newDialogId > lastDialogId) {
                    setAdapter();
                }
            }
        }
    }

    /**
     * 注册广播接收器
     */
    public void registerDialogReceiver() {
        mNewDialogReceiver = new DialogReceiver();

        IntentFilter filter = new IntentFilter();
        // Priority 1000 orders this receiver among others registered for the same action when the
        // broadcast is delivered in order.
        filter.setPriority(1000);
        filter.addAction("com.calvator.milevik.DIALOG_RECEIVED_ACTION");
        registerReceiver(mNewDialogReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        isForeground = false;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        isForeground = false;
        // Matches the registration in onCreate. Without it the receiver would outlive the
        // activity.
        unregisterReceiver(mNewDialogReceiver);
    }

    /**
     * ListView适配器
     */
    private class MessageListAdapter extends BasePageListAdapter<Dialog> {

        /**
         * The user id is captured once at construction, so all pages of one adapter query the same
         * user.
         */
        private long userId;
        private int totalCount;
        /**
         * Holds the recentTimeStamp of the last item on the most recently loaded page. executeNext
         * sends it as the begin value to fetch the page after it.
         */
        private long recentTimeStamp;

        public MessageListAdapter(BaseActivity context) {
            super(context);

            userId = context.mApplication.getUserId_2();
            // The empty view is hidden on every rebuild, and isAll shows it again only when the
            // server reports no dialogs.
            listEmpty.setVisibility(View.GONE);
        }

        @Override
        public void initItem(Dialog dialog, Map<String, Object> holder) {
            ImageView imageView = (ImageView) holder.get("image");

            String myTitle = null;
            String myContent = "";

            TextView titleV = (TextView) holder.get("title");
            TextView contentV = (TextView) holder.get("content");
            TextView tip = (TextView) holder.get("tip");

            // This default title, built from the other party's id, is kept unless the tag supplies
            // a non-empty MyTitle. Likewise, the content stays empty unless MyContent is
            // non-empty.
            myTitle = "来自用户" + dialog.getOtherId() + "的消息";

            String _title;
            String _content;
            try {
                JSONObject json = new JSONObject(dialog.getTag());
                _title = json.getString("MyTitle");
                if (!StringUtils.isEmpty(_title)) {
                    myTitle = _title;
                }
                _content = json.getString("MyContent");
                if (!StringUtils.isEmpty(_content)) {
                    myContent = _content;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            titleV.setText(myTitle);
            contentV.setText(myContent);
            // The badge shows the count as text only when it is positive. Zero or negative counts
            // hide it.
            int unreadCount = dialog.getUnReadCount();
            if (unreadCount > 0) {
                tip.setVisibility(View.VISIBLE);
                tip.setText(unreadCount + "");
            } else {
                tip.setVisibility(View.GONE);
            }
            // 消息类型
            int type = dialog.getTypeFilter();
            // Type filters 2 through 5 each get their own drawable, and any other value falls back
            // to the generic message icon.
            if (type == 2) {
                imageView.setImageResource(R.drawable.home_trade);
            } else if (type == 3) {
                imageView.setImageResource(R.drawable.home_lease);
            } else if (type == 4) {
                imageView.setImageResource(R.drawable.home_tobut);
            } else if (type == 5) {
                imageView.setImageResource(R.drawable.home_tolease);
            } else {
                imageView.setImageResource(R.drawable.home_message);
            }
            holder.put("dialogId", dialog.getDialogId());
        }

        @Override
        public Map<String, Object> getHolder(View v) {
            // These four keys must match the ones initItem reads back. A mismatched key would make
            // initItem get null and fail when it sets text or images.
            Map<String, Object> root = new HashMap<String, Object>();
            ImageView imageView = (ImageView) v.findViewById(R.id.message_listItem_img);
            TextView title = (TextView) v.findViewById(R.id.message_listItem_nameTxt);
            TextView content = (TextView) v.findViewById(R.id.message_listItem_contentTxt);
            TextView tip = (TextView) v.findViewById(R.id.message_listItem_tip);
            root.put("image", imageView);
            root.put("title", title);
            root.put("content", content);
            root.put("tip", tip);
            return root;
        }

        @Override
        public List<Dialog> executeFirst(Client client) throws Exception {
            GetListDialogRequest request = new GetListDialogRequest();
            request.setUserId(userId);
            // The same filter state value is sent for the first page and for every following page.
            request.setFilterState(15);

            try {
                GetListDialogResponse response = client.doGet(request);

                // A missing total count becomes 0, which makes isAll show the empty view and treat
                // any loaded list as complete.
                this.totalCount = response.getTotalCount() != null ? response.getTotalCount() : 0;

                List<Dialog> datas = response.getDatas();
                if (datas != null && datas.size() > 0) {
                    // Each page's last item supplies the timestamp for the next request, so the
                    // list pages by time rather than by offset.
                    recentTimeStamp = datas.get(datas.size() - 1).getRecentTimeStamp();
                    // This local shadows the activity field. The field is only updated when
                    // mHandler handles message 2, which keeps the write on the handler's thread.
                    long lastDialogId = datas.get(0).getDialogId();

                    // 通知界面记录最新的dialogId
                    Bundle bundle = new Bundle();
                    bundle.putLong("lastDialogId", lastDialogId);
                    Message msg = mHandler.obtainMessage(2);
                    msg.setData(bundle);
                    // The newest id is taken from the first item of the first page and handed to
                    // the handler after a 5 ms delay.
                    mHandler.sendMessageDelayed(msg, 5);
                }
                return datas;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public List<Dialog> executeNext(Client client) throws Exception {
            GetListBeforeDialogRequest request = new GetListBeforeDialogRequest();
            request.setUserId(userId);
            request.setFilterState(15);
            request.setBegin(recentTimeStamp);
            try {
                GetListDialogResponse response = client.doGet(request);
                List<Dialog> datas = response.getDatas();
                if (datas != null && datas.size() > 0) {
                    // An empty or null page leaves recentTimeStamp unchanged, so a repeated call
                    // would request the same range again.
                    recentTimeStamp = datas.get(datas.size() - 1).getRecentTimeStamp();
                }
                return datas;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public int getLayoutId() {
            return R.layout.message_list_item;
        }

        @Override
        public void showLoading(boolean show) {
            if (show) {
                // Showing inflates a new footer and adds it as a non-selectable list footer, and
                // hiding removes whichever footer was last stored.
                footerView = (ViewFlipper) LayoutInflater.from(context).inflate(R.layout.list_foot, null);
                list.addFooterView(footerView, null, false);
            } else {
                list.removeFooterView(footerView);
            }
        }

        @Override
        public boolean isAll(List<Dialog> linkeList) {
            boolean all = false;
            // Showing the empty view is a side effect of this check, driven by the server's total
            // and not by the list size.
            if (totalCount <= 0) {
                listEmpty.setVisibility(View.VISIBLE);
            }
            // The list is complete once its size reaches the server's total. For example, with
            // totalCount 25, a list of 20 is not all but 25 is. With a total of 0, any list counts
            // as complete.
            if (linkeList.size() >= totalCount) {
                all = true;
            }
            return all;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        boolean handled;
        switch (keyCode) {
        // Back always finishes this activity here, and every other key goes to the default
        // handling.
        case KeyEvent.KEYCODE_BACK:
            finish();
            handled = true;
            break;
        default:
            handled = super.onKeyDown(keyCode, msg);
            break;
        }
        return handled;
    }

    private static class RemoveDialogTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<BaseActivity> mContext;
        /**
         * Both the activity and the handler are held weakly. If either has been collected, the
         * request result is not reported.
         */
        private WeakReference<Handler> mWeakHandler;

        private long userId;
        private long dialogId;

        public RemoveDialogTask(BaseActivity context, Handler handler, long userId, long dialogId) {
            mContext = new WeakReference<BaseActivity>(context);
            mWeakHandler = new WeakReference<Handler>(handler);
            this.userId = userId;
            this.dialogId = dialogId;
        }

        @Override
        protected Void doInBackground(Void... params) {
            GetRemoveDialogRequest readRequest = new GetRemoveDialogRequest();
            readRequest.setUserId(userId);
            readRequest.setDialogId(dialogId);

            try {
                if (mContext != null) {
                    BaseActivity context = mContext.get();
                    if (context != null) {
                        BaseResponse response = context.mApplication.client.doRawPost(readRequest);
                        if (mWeakHandler != null) {
                            Handler handler = mWeakHandler.get();
                            if (handler != null) {
                                // Here a non-null, non-zero code counts as success and posts
                                // message 0, which reloads the list. A null or zero code is logged
                                // and posts message 1.
                                if (response.getCode() != null && response.getCode() != 0) {
                                    handler.sendEmptyMessageDelayed(0, 5);
                                } else {
                                    Log.e("com.calvator.milevik.activity.BaseActivity", "dialogId:" + dialogId + "删除失败");
                                    handler.sendEmptyMessageDelayed(1, 5);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // An exception here means no message is posted, so the user sees neither the
                // success nor the failure toast.
                e.printStackTrace();
            }
            return null;
        }
    }

    /* 处理异步消息 */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 0: {
                // Deleting on the server does not edit the current adapter. Instead the whole list
                // is reloaded from the first page.
                setAdapter();

                Toast.makeText(DialogListActivity.this, "删除成功", Toast.LENGTH_LONG).show();
                break;
            }
            case 1: {
                Toast.makeText(DialogListActivity.this, "删除失败", Toast.LENGTH_LONG).show();
                break;
            }
            case 2: {
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    // This field is set only here, from the first item of the latest first page,
                    // and DialogReceiver compares incoming dialog ids against it.
                    lastDialogId = bundle.getLong("lastDialogId");
                }
                break;
            }
            }
        }
    };
}
