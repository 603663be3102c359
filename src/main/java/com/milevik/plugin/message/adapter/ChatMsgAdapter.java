/*
 * Binds a list of ChatMessage objects to chat rows, choosing one of ten row layouts from whether a
 * message was received (isComMsg) and its message type. getItemViewType and the inflation switch
 * in getView must agree, so that a recycled view always has the layout its new message needs.
 * getView fills the row for each type: smiley text, voice status, a static map or picture through
 * the shared image loader, a nested house list, or text parsed from JSON notifications and agent
 * descriptions. It then decides whether to show a timestamp and the send-status icon. The
 * constructor must run before resizeToBitmap, because it sets the static context, loader and
 * drawable that the method and getView read.
 */
package com.milevik.plugin.message.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milevik.plugin.message.ChatMessage;
import com.milevik.plugin.message.MessageType;
import com.milevik.plugin.message.R;
import com.milevik.plugin.message.helper.SmileTextHelper;
import com.milevik.plugin.message.model.AgentDescroption;
import com.milevik.plugin.message.model.HouseList;
import com.milevik.plugin.message.model.Location;
import com.milevik.plugin.message.model.SystemNotification;
import com.milevik.plugin.message.utils.DateUtils;
import com.calvator.milevik.image.ImageLoaderFactory;
import com.calvator.milevik.net.ApiClient;
import com.milevik.plugin.message.utils.SmileUtils;
import com.milevik.plugin.message.utils.StorageUtils;
import com.calvator.milevik.view.UnscrollListView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

public class ChatMsgAdapter extends BaseAdapter {
	MessageActionListener messageActionListener;
	/**
	 * A raw list; every element is cast to ChatMessage, so an element of any other type throws
	 * ClassCastException in getItemViewType and getView.
	 */
	List messages;
	private LayoutInflater inflater;
	private String ownerAvatar;
	private String ownerName;
	private AdapterView.OnItemClickListener itemClickListener;
	/**
	 * These are static, so each new ChatMsgAdapter replaces the loader, context and transparent
	 * drawable seen by every instance and by resizeToBitmap.
	 */
	public static com.lib.toolkit.ImageCache imageLoader;
	static Context context;
	static ColorDrawable transparentDrawable;

	/** 缓存适配器 */
	HashMap<ChatMessage, RecommendHouseListAdapter> recommendAdapters = new HashMap<ChatMessage, RecommendHouseListAdapter>();

	/** 图片缓存回调 */
	private com.lib.toolkit.DefaultLoadCallback imageCallback;

	public ChatMsgAdapter(Context context,
			List messages, String ownerAvatar, String ownerName,
			AdapterView.OnItemClickListener itemClickListener,
			MessageActionListener messageActionListener) {
		ChatMsgAdapter.context = context.getApplicationContext();
		inflater = LayoutInflater.from(context);
		// Created once per adapter and passed to every picture load in getView.
		this.imageCallback=new ChatImageCallback(this);
		this.messages = messages;
		this.ownerAvatar = ownerAvatar;
		this.ownerName = ownerName;
		this.itemClickListener = itemClickListener;
		this.messageActionListener = messageActionListener;

		// Images are cached in a "cache" subfolder of the StorageUtils path, with house_default
		// shown while loading and image_none on failure. RGB_565 decoding uses two bytes per pixel
		// and drops alpha.
		String cacheDir = StorageUtils.getCachePath(context) + "/cache";
		imageLoader = ImageLoaderFactory.create(context.getApplicationContext(), cacheDir);
		imageLoader.configLoadingImage(R.drawable.house_default);
		imageLoader.configLoadFailedImage(R.drawable.image_none);
		imageLoader.configBitmapConfig(Bitmap.Config.RGB_565);
		transparentDrawable = new ColorDrawable(
				ChatMsgAdapter.context.getResources().getColor(
						android.R.color.transparent));
	}

	/** 按图片宽高比调整ImageView的尺寸 */
	static void resizeToBitmap(ImageView imageView, Bitmap bitmap) {
		new TransitionDrawable(new Drawable[] { transparentDrawable,
				new BitmapDrawable(imageView.getResources(), bitmap) });
		// A null bitmap leaves the view's size untouched.
		if (bitmap != null) {
			ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
			// Portrait bitmaps (width < height) take chat_image_width_h and all others take
			// chat_image_width_v. The height keeps the aspect ratio with integer division, so a
			// 300x600 bitmap gets twice the chosen width.
			layoutParams.width = context.getResources().getDimensionPixelSize(
					bitmap.getWidth() < bitmap.getHeight() ? R.dimen.chat_image_width_h
							: R.dimen.chat_image_width_v);
			layoutParams.height = layoutParams.width * bitmap.getHeight()
					/ bitmap.getWidth();
			imageView.setLayoutParams(layoutParams);
		}
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Received messages map to even types (0 for text, face or other, 2 voice, 4 image, 6 house, 8
	 * location) and sent ones to the next odd number, so the two directions never share a recycled
	 * view. Types without a case, such as the notification and description types handled in
	 * getView, fall back to the text type, matching the default branch that inflates the text
	 * layout.
	 */
	@Override
	public int getItemViewType(int position) {
		ChatMessage message = (ChatMessage) messages.get(position);
		if (message.isComMsg()) {
			switch (message.getMsgType()) {
			case Text:
				return 0;
			case Face:
				return 0;
			case Image:
				return 4;
			case Voice:
				return 2;
			case House:
				return 6;
			case Location:
				return 8;
			default:
				return 0;
			}
		} else {
			switch (message.getMsgType()) {
			case Text:
				return 1;
			case Face:
				return 1;
			case Image:
				return 5;
			case Voice:
				return 3;
			case House:
				return 7;
			case Location:
				return 9;
			default:
				return 1;
			}
		}
	}

	/**
	 * Must stay above the largest type returned by getItemViewType, which is 9, because ListView
	 * requires every view type to be below this count.
	 */
	@Override
	public int getViewTypeCount() {
		return 10;
	}

	/**
	 * convertView arrives from ListView only with the same view type. The old_position tag records
	 * the position the view last showed, so image and location rows can skip reloading when the
	 * same row is rebound.
	 */
	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		View contentView = convertView;
		ViewHolder holder;
		// -1 marks a freshly inflated view, so the image and location reload checks below always
		// pass for it.
		int oldPosition = -1;
		final ChatMessage message = (ChatMessage) messages.get(position);
		if (contentView == null) {
			// 未被缓存过,重新生成新的视图根据类型
			if (message.isComMsg()) {
				switch (message.getMsgType()) {
				case Image:
					contentView = inflater.inflate(
							R.layout.layout_received_message_image, null);
					break;
				case Voice:
					contentView = inflater.inflate(
							R.layout.layout_received_message_voice, null);
					break;
				case House:
					contentView = inflater.inflate(
							R.layout.layout_received_message_recommendhouse,
							null);
					break;
				case Location:
					contentView = inflater.inflate(
							R.layout.layout_received_message_location, null);
					break;
				// Face and any unlisted type fall through to the text layout, the same choice
				// getItemViewType makes.
				case Text:
				default:
					contentView = inflater.inflate(
							R.layout.layout_received_message_text, null);
					break;
				}
				
			} else {
				switch (message.getMsgType()) {
				case Image:
					contentView = inflater.inflate(
							R.layout.layout_sent_message_image, null);
					break;
				case Voice:
					contentView = inflater.inflate(
							R.layout.layout_sent_message_voice, null);
					break;
				case House:
					contentView = inflater.inflate(
							R.layout.layout_sent_message_recommendhouse, null);
					break;
				case Location:
					contentView = inflater.inflate(
							R.layout.layout_sent_message_location, null);
					break;
				case Text:
				default:
					contentView = inflater.inflate(
							R.layout.layout_sent_message_text, null);
					break;
				}
			}
			// findViewById returns null for any id the inflated layout lacks, so holder fields for
			// other row kinds stay null in this view.
			holder = new ViewHolder();
			holder.timestamp = (TextView) contentView
					.findViewById(R.id.timestamp);
			holder.content = (TextView) contentView
					.findViewById(R.id.tv_chatcontent);
			holder.timeTip = (TextView) contentView.findViewById(R.id.time_tip);
			holder.image = (ImageView) contentView.findViewById(R.id.iv_main);
			holder.houseList = (UnscrollListView) contentView
					.findViewById(R.id.lv_house);
			holder.avatar = (ImageView) contentView.findViewById(R.id.iv_avatar);
			holder.locationName=(TextView) contentView
					.findViewById(R.id.tv_location_name);
			holder.locationAddr=(TextView) contentView
					.findViewById(R.id.tv_location_addr);
			holder.msgStatus = (ImageView) contentView
					.findViewById(R.id.msg_status);
			contentView.setTag(holder);
		} else {
			// A recycled view always carries the old_position tag, because every bind sets it
			// further down before returning.
			holder = (ViewHolder) contentView.getTag();
			// 从contentView中取出childView(相当于list Item中的子Item)的旧位置
			oldPosition = (Integer) contentView.getTag(R.id.old_position);
		}

		// 将当前位置存入contentView的Tag中
		contentView.setTag(R.id.old_position, position);
		switch (message.getMsgType()) {
		case Text:
			// Sets smiley-converted text sized to the line height, then hands the same content and
			// position to a SmileTextHelper that is created anew on each bind.
			holder.content.setText(com.milevik.plugin.message.utils.SmileUtils
					.getSmiledText(context, message.getMsgContent(),
							holder.content.getLineHeight()));
			SmileTextHelper smHelper = new SmileTextHelper(context);
			smHelper.bindContent(holder.content, message.getMsgContent(), position);
			break;
		case Voice:
			// A null or empty file path shows 下载中 in the time tip. The path "none" hides the tip
			// and shows the status icon instead. Any other path shows the duration tip.
			if (message.getFilePath() != null
					&& !"".equals(message.getFilePath())) {
				if ("none".equals(message.getFilePath())) {
					holder.timeTip.setVisibility(View.GONE);
					holder.msgStatus.setVisibility(View.VISIBLE);
				} else {
					holder.timeTip.setVisibility(View.VISIBLE);
					holder.msgStatus.setVisibility(View.GONE);
					// The content is followed by a " mark, so content 5 is shown as 5".
					holder.timeTip.setText(message.getMsgContent() + "\"");
				}
			} else {
				holder.timeTip.setVisibility(View.VISIBLE);
				holder.msgStatus.setVisibility(View.GONE);
				holder.timeTip.setText("下载中");
			}
			break;
		case Location:
			// The map is reloaded only when the row now shows a different position or message, so
			// redrawing the same row does not refetch it.
			if (oldPosition != position || holder.image.getTag(R.id.old_position) != message) {
				holder.image.setTag(R.id.old_position, message);
				WindowManager wm = (WindowManager) context
						.getSystemService(Context.WINDOW_SERVICE);
				DisplayMetrics dm = new DisplayMetrics();
				wm.getDefaultDisplay().getMetrics(dm);
				// The map takes half the screen width and 0.618 of that as its height; a 1080 px
				// screen gives 540 x 333 after the int cast.
				int width = (int) (dm.widthPixels / 2);
				int height = (int) (width * 0.618f);
				ViewGroup.LayoutParams paras = holder.image.getLayoutParams();
				paras.width = width;
				paras.height = height;
				holder.image.setLayoutParams(paras);

				// 解析 location
				Gson locationGson = new Gson();
				// The content must be Location JSON. Its longitude and latitude set both the map
				// centre and the marker at zoom 16, and the requested image size matches the view
				// size set above.
				Location loc = locationGson.fromJson(message.getMsgContent(),
						Location.class);
				// 百度地图参数
				String mapPath = "http://api.map.baidu.com/staticimage"
						+ "?width=" + width
						+ "&height=" + height + "&center="
						+ loc.getLng() + "," + loc.getLat() + "&zoom=16"
						+ "&ak=YOUR_BAIDU_MAP_AK" + "&markers="
						+ loc.getLng() + "," + loc.getLat()
						+ "&markerStyles=m,";

				String mapTip = "地图路径:" + mapPath;
				imageLoader.display(holder.image, mapPath);
			}
			break;
		case House:
			RecommendHouseListAdapter adapter = null;
			// Each message's house list is parsed once and its adapter kept in recommendAdapters,
			// so rebinding reuses the adapter instead of parsing the JSON again. Lookups depend on
			// ChatMessage's equals and hashCode.
			if (!recommendAdapters.containsKey(message)) {
				// 取得推荐房源对象
				String houses = message.getMsgContent();
				HouseList houseList = new Gson().fromJson(houses,
						HouseList.class);
				// 设置适配器
				adapter = new RecommendHouseListAdapter(context, houseList);
				// 放入缓存
				recommendAdapters.put(message, adapter);
			} else {
				adapter = recommendAdapters.get(message);
			}
			String adapterStatus="适配器是否为空:";
			adapterStatus += (adapter == null )+"";
			
			holder.houseList.setAdapter(adapter);
			// Clicks on the nested houses go to the listener passed to the constructor.
			holder.houseList.setOnItemClickListener(itemClickListener);
			break;
		case Image:
			// This is the same reload check as the location case. Storing the message on the image
			// view lets a recycled row notice that it now shows another message.
			if (oldPosition != position || holder.image.getTag(R.id.old_position) != message) {
				holder.image.setTag(R.id.old_position, message);
				// plugs is read as an int pair. When plugs[0] >= plugs[1] the width is
				// chat_image_width_v, otherwise chat_image_width_h, and height = width * plugs[1]
				// / plugs[0]; {800, 600} gives a height of three quarters of the width. A plugs[0]
				// of 0 throws ArithmeticException.
				if (message.getPlugs() != null) {
					int[] plugs = (int[]) message.getPlugs();
					int width = context
							.getResources()
							.getDimensionPixelSize(
									(plugs[0] >= plugs[1]) ? R.dimen.chat_image_width_v
											: R.dimen.chat_image_width_h);
					ViewGroup.LayoutParams layoutParams = holder.image
							.getLayoutParams();
					layoutParams.width = width;
					layoutParams.height = width * plugs[1] / plugs[0];
					holder.image.setLayoutParams(layoutParams);
				}
				// Received pictures load from the server URL prefix plus the file URL, and sent
				// ones from the local file path; both use imageCallback.
				if (message.isComMsg()) {
					String filePath = "图片路径:" + ApiClient.getServerUrl()
							+ message.getFileUrl();
					imageLoader.display(holder.image,
							ApiClient.getServerUrl() + message.getFileUrl(),
							imageCallback);
				} else {
					imageLoader.display(holder.image, message.getFilePath(),
							imageCallback);
				}
			}
			break;
		// For notification types the content is parsed as SystemNotification JSON and its msg is
		// shown. If parsing throws or yields null, the raw content is shown instead.
		case Sell:
		case Rent:
		case ReqBuy:
		case ReqRent:
			String msg = message.getMsgContent();
			try {
				Gson gson = new Gson();
				SystemNotification sysMsg = gson.fromJson(message.getMsgContent(),
						SystemNotification.class);
				if (sysMsg != null) {
					msg = sysMsg.getMsg();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// 不是 json 消息，直接显示内容
			}
			holder.content.setText(msg);
			break;
		case Description:
			// Builds the agent greeting by joining company and store names, skipping null or the
			// text "null", and adding 的 only if either name exists. intr adds its own line only
			// when non-empty. Company X, store null and empty intr give 您好,我是X的经纪人, then the
			// broker name, a line break, 有什么需要请与我联系: and the phone. On a parse failure the raw
			// content is shown.
			String message1 = message.getMsgContent();
			try {
				Gson gson = new Gson();
				AgentDescroption desc = gson.fromJson(message.getMsgContent(),
						AgentDescroption.class);
				if (desc != null) {
					String company = "";
					if (desc.getCompanyName() != null
							&& !"null".equalsIgnoreCase(desc.getCompanyName())) {
						company = desc.getCompanyName();
					}
					if (desc.getStoreName() != null
							&& !"null".equalsIgnoreCase(desc.getStoreName())) {
						company += desc.getStoreName();
					}
					if (!"".equals(company)) {
						company += "的";
					}
					String intr = "";
					if (desc.getIntr() != null
							&& !"null".equalsIgnoreCase(desc.getIntr())
							&& !"".equals(desc.getIntr())) {
						intr = desc.getIntr() + "\r\n";
					}
					message1 = "您好,我是" + company + "经纪人"
							+ desc.getBrokerName() + "\r\n" + intr
							+ "有什么需要请与我联系:" + desc.getTel();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			holder.content.setText(message1);
			break;
		default:
			holder.content.setText(message.getMsgContent());
			break;
		}
		// The first row always shows its time. A later row shows it only when
		// DateUtils.getTimeDifference between the previous message's date and this one exceeds 60
		// * 1000, so 45000 hides it and 90000 shows it.
		if (position == 0) {
			holder.timestamp.setVisibility(View.VISIBLE);
			holder.timestamp.setText(DateUtils.formatDate(
					message.getDateTime(), "yyyy-MM-dd HH:mm:ss"));
		} else {
			long timeDifference = DateUtils.getTimeDifference(
					((ChatMessage) messages.get(position - 1)).getDateTime(),
					message.getDateTime(), "yyyy-MM-dd HH:mm:ss");
			if (timeDifference > 60 * 1000) {
				holder.timestamp.setVisibility(View.VISIBLE);
				holder.timestamp.setText(DateUtils.formatDate(
						message.getDateTime(), "yyyy-MM-dd HH:mm:ss"));
			} else {
				holder.timestamp.setVisibility(View.GONE);
			}
		}
		// This runs after the type switch, so for sent messages it overrides the voice branch's
		// status icon: the icon shows until isDone is true. Received rows keep whatever the layout
		// or the voice branch set.
		if (!message.isComMsg()) {
			if (message.isDone()) {
				holder.msgStatus.setVisibility(View.GONE);
			} else {
				holder.msgStatus.setVisibility(View.VISIBLE);
			}
		}
		// A new listener is attached on each bind, so a recycled row's click carries the position
		// it shows now rather than the one it was created for.
		holder.msgStatus.setOnClickListener(new ImageRetryClickListener(
				ChatMsgAdapter.this, position));
		return contentView;
	}
}
