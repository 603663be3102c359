/*
 * Sets up a shared screen frame. onCreate installs the base layout, binds the title-bar views and
 * the content container, and reads the saved token from the "PatrolerInfo" preferences. Subclasses
 * then put their own views into the container with inflateContent or setContentLayout, and adjust
 * the title bar through the helpers, most of which quietly do nothing if called before onCreate
 * has bound their view. A single static loading dialog is shared by all screens and remembers the
 * context that opened it, so onDestroy closes it only from that screen. onPause cancels any toast
 * unless showToast has been cleared.
 */
package com.calvator.milevik.base;

import android.app.ActionBar;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milevik.plugin.message.base.MessageBaseFragmentActivity;
import com.calvator.milevik.R;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;
import com.calvator.milevik.view.LoadingDialog;

/**
 * 应用的Activity基类
 */
public class BaseActivity extends MessageBaseFragmentActivity {
    public ImageView ivLeft;
    public ImageView ivRight;
    public RelativeLayout rlFooter;
    public TextView tvRight;
    public View contentView; // 内容部分
    public RelativeLayout contentContainer; // 内容容器
    protected String token = null;
    protected String cityCode = null;
    protected String districtName = null;
    protected String keyword = null;
    protected String cityName = "hangzhou";// 默认选择杭州
    protected String phone = null;
    protected String userName = null;
    public boolean showToast = true;
    public BaseApplication app;
    public TextView tvTitle; // 标题

    public View titleBar;
    public TextView tvSubtitle; // 副标题

    public RelativeLayout rlLeft;
    public RelativeLayout rlRight;
    private SharedPreferences prefs;

    // 提供显示对话框方法
    private static LoadingDialog loadingDialog = null;
    /**
     * Compared in onDestroy so that one screen closing cannot dismiss a dialog opened by another.
     */
    private static Context loadingContext = null;

    /**
     * 显示进度对话框 LoadingDialog
     *
     * @param show 是否显示
     */
    public static void showLoading(boolean show, Context context, int type,
                                   String msg) {
        // Showing with a null context does nothing; the message is passed through the static
        // setMessage after creation and before show.
        if (show) {
            if (loadingDialog == null && context != null) {
                loadingDialog = LoadingDialog.createDialog(context, type);
                loadingContext = context;
                LoadingDialog.setMessage(msg);
                loadingDialog.show();
            }
        } else {
            // Clearing both statics lets the next show create a fresh dialog; hiding when none is
            // up does nothing.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
                loadingContext = null;
            }
        }
    }

    public ImageView ivTitleIcon;

    private Context context;

    /**
     * 加载布局并添加到内容容器
     */
    public final void inflateContent(int layoutResId) {
        LayoutInflater layInf = (LayoutInflater) BaseActivity.this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's XML layout params are not applied; full-size
        // params are set below instead.
        contentView = layInf.inflate(layoutResId, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(params);
        contentView.setBackgroundDrawable(null);
        // Before onCreate the container is null, so the view is kept in contentView but attached
        // nowhere.
        if (contentContainer != null) {
            contentContainer.addView(contentView);

        }

    }

    /**
     * 设置标题栏是否可见
     */
    public final void setTitleBarVisible(Boolean show) {
        if (titleBar == null) {
            return;
        }
        if (show) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    public final void setTitleText(String text) {
        if (tvTitle != null) {
            tvTitle.setText(text);
        }
    }

    public final void setSubtitle(String text) {
        if (tvSubtitle != null) {
            tvSubtitle.setText(text);
        }
    }

    public final RelativeLayout getRightLayout() {
        return rlRight;
    }

    public final void hideRightIcon() {
        if (ivRight != null) {
            ivRight.setVisibility(View.GONE);
        }
    }

    public final void hideSubtitle() {
        if (tvSubtitle != null) {
            tvSubtitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (BaseApplication) getApplication();
        // Mode 0 is private mode; the token becomes an empty string, not null, when none was
        // stored.
        prefs = getSharedPreferences("PatrolerInfo", 0);
        token = prefs.getString("Token", "");
        context = this;

        // 设置沉浸
        Utils.setTranslucentStatus(context, 0);
        // The base layout must be set before these lookups; apart from the header and the content
        // container, each view is looked up inside the title bar.
        setContentView(R.layout.activity_base);
        titleBar = findViewById(R.id.header);
        tvTitle = (TextView) titleBar.findViewById(R.id.title);
        rlLeft = (RelativeLayout) titleBar.findViewById(R.id.left);
        rlRight = (RelativeLayout) titleBar.findViewById(R.id.right2);
        tvSubtitle = (TextView) titleBar.findViewById(R.id.tvSubtitle);
        contentContainer = (RelativeLayout) findViewById(R.id.content_container);
        ivLeft = (ImageView) titleBar.findViewById(R.id.ivBack);
        ivRight = (ImageView) titleBar.findViewById(R.id.iv_register);
        rlFooter = (RelativeLayout) titleBar.findViewById(R.id.footer);
        tvRight = (TextView) titleBar.findViewById(R.id.ivRight);
        ivTitleIcon = (ImageView) titleBar.findViewById(R.id.title_icon);
    }

    @Override
    public void setTitle(int titleId) {
        // Writes to the custom title view instead of the window title, so it needs onCreate to
        // have bound tvTitle first.
        tvTitle.setText(getString(titleId));
    }

    @Override
    protected void onDestroy() {
        // Only the screen whose context opened the shared dialog closes it here.
        if (loadingDialog != null && loadingContext == this) {
            showLoading(false, this, 0, null);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // A subclass can clear showToast to keep its toast on screen across a pause.
        if (showToast) {
            ToastUtils.cancelToast();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 向内容容器添加视图
     */
    public void setContentLayout(View layout) {
        // Adds beside anything already in the container, so repeated calls stack views rather than
        // replace them.
        if (contentContainer != null) {
            contentContainer.addView(layout);
        }
    }

}
