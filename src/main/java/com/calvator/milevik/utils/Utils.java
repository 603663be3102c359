/*
 * Static helpers used across the app: text checks and number parsing, unit and money conversions,
 * Gson and org.json wrappers, small Android UI tasks (status bar tint, keyboard, icons, level
 * images, image loading) and one HTTP POST routine. The methods hold no state of their own; the
 * only shared state is the "PatrolerInfo" SharedPreferences that submitPostData reads and writes
 * (token, its expiry, cookie, account fields). submitPostData first refreshes the token if needed,
 * then posts the JSON body, and hands the response or error stream to dealResponseResult to turn
 * it into a string. Methods that cast the Context to Activity must be given an Activity.
 */
package com.calvator.milevik.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Editable;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lib.toolkit.DefaultLoadCallback;
import com.lib.toolkit.ScreenInfo;
import com.lib.toolkit.DisplayConfig;
import com.lib.toolkit.ImageCache;
import com.milevik.plugin.message.model.Token;
import com.milevik.plugin.message.utils.MessageUtils;
import com.google.gson.Gson;
import com.calvator.milevik.R;
import com.calvator.milevik.activity.LoginActivity;
import com.calvator.milevik.b.StatusBarHelper;
import com.calvator.milevik.bean.BoardCount;
import com.calvator.milevik.bean.Dimension;
import com.calvator.milevik.bean.RegionCount;
import com.calvator.milevik.image.ImageLoaderFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

	/**
	 * 时间加8小时
	 * 
	 * @param GMTTime
	 * @return
	 */
	public static String add8hs(String GMTTime) {
		// Parsing and formatting use the device's default time zone, so the shift is a plain
		// 28800-second (8 h) move of the clock text; 20:30 on one day becomes 04:30 the next, and
		// unparseable input comes back unchanged.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		Date date;
		try {
			date = sdf.parse(GMTTime);
		} catch (ParseException e) {
			e.printStackTrace();
			return GMTTime;
		}
		long temp = date.getTime();
		long temp2 = (temp/1000+28800)*1000;// 加8小时
		date.setTime(temp2);
		String time = sdf.format(date);
		return time;
	}

	/**
	 * 减去后缀
	 * 
	 * @param s
	 * @return
	 */
	public static String removeLast(String s) {
		// A string of length 0 or 1 yields null rather than an empty string; "ab" gives "a", and a
		// null s throws NullPointerException.
		String after = null;
		if (s.length() > 1) {
			after = s.substring(0, s.length() - 1);
		}
		return after;
	}

	/**
	 * s变成m
	 * 
	 * @param s
	 * @return
	 */
	public static String s2m(String s) {
		// Every lowercase 's' is replaced, not only a trailing one: "30s" gives "30m".
		return s.replace("s", "m");
	}

	/**
	 * 是否为数字
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isInteger(String str) {
		try {
			Integer.parseInt(str);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * 是否为浮点数
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isDouble(String str) {
		try {
			Double.parseDouble(str);
			// A value that parses but has no dot is rejected, so "1e5" gives false while "1."
			// gives true.
			if (str.contains(".")) {
				return true;
			}
			return false;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * 是否为数字
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNumber(String str) {
		// A whole number outside the int range fails isInteger and, with no dot, also fails
		// isDouble, so "2147483648" gives false.
		return isInteger(str) ? true : isDouble(str) ? true : false;
	}

	/**
	 * 获取后面
	 * 
	 * @param s
	 * @param x
	 * @return
	 */
	public static String stringAfter(String s, String x) {
		String str = null;
		if (!s.equals(x)) {
			// split treats x as a regular expression and only the part after the first match is
			// kept: "a=b=c" with "=" gives "b"; when x does not occur, index 1 does not exist and
			// ArrayIndexOutOfBoundsException is thrown.
			str = s.split(x)[1];
		}
		return str;
	}

	/**
	 * 获取前面
	 * 
	 * @param s
	 * @param x
	 * @return
	 */
	public static String stringAgo(String s, String x) {

		String str = null;
		if (!s.equals(x)) {
			// The text before the first match of x, via String1 with index 0; "a=b" with "=" gives
			// "a".
			str = String1(s, x, 0);
		}
		return str;

	}

	/**
	 * 获取s
	 * 
	 * @param s
	 * @param x
	 * @param i
	 * @return
	 */
	public static String String1(String s, String x, int i) {
		// x is a regular expression and trailing empty pieces are dropped, so an index past the
		// remaining pieces throws ArrayIndexOutOfBoundsException.
		String[] Strings = s.split(x);
		return Strings[i];
	}

	/**
	 * 截取第一个"{"开始的JSON字符串
	 * 
	 * @param s
	 * @return
	 */
	public static String jsonRelust(String s) {
		// Keeps everything from the first '{' to the end, so any text after the closing brace
		// stays: "cb({\"a\":1})" gives "{\"a\":1})".
		return s != null && s.contains("{") ? s.substring(s.indexOf("{")) : "";
	}

	/**
	 * 设置透明状态栏
	 * 
	 * @param context
	 * @param flag
	 */
	public static void setTranslucentStatus(Context context, int flag) {
		// The translucent flag is only set on API 19 and above; the tint steps after this block
		// run on every version.
		if (Build.VERSION.SDK_INT >= 19) {
			Activity activity = (Activity) context;
			Window window = activity.getWindow();
			WindowManager.LayoutParams winParams = window.getAttributes();
			winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			window.setAttributes(winParams);
		}
		StatusBarHelper settintBar = new StatusBarHelper((Activity) context);
		settintBar.enableStatusBarTint();
		settintBar.enableNavigationBarTint();
		// A flag of 1 passes resource 0 to the helper; any other value uses the gray pressed
		// color.
		if (flag == 1) {
			settintBar.setTintResource(0);
		} else {
			settintBar.setTintResource(R.color.gray_color_pressed);
		}
	}

	/**
	 * 密码6到20位
	 * 
	 * @param pass
	 * @return
	 */
	public static boolean isPassWord(String pass) {
		// One letter or digit, then 5 to 19 printable ASCII characters excluding space, so 6 to 20
		// characters in total.
		Pattern p = Pattern.compile("^[0-9a-zA-Z][!-~]{5,19}$");
		Matcher m = p.matcher(pass);
		return m.matches();
	}

	/**
	 * 是否是手机
	 * 
	 * @param mobiles
	 * @return
	 */
	public static boolean isMobile(String mobiles) {
		// matches() must cover the whole input: a '1', one character from the bracket set, then
		// nine digits, so exactly 11 characters.
		Pattern p = Pattern.compile("^[1][3,4,5,7,8][0-9]{9}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	/**
	 * 判断是否为正确的数字格式
	 * 
	 * @param str
	 *            传入的字符串
	 * @return 格式正确返回true,否则返回false
	 */
	public static boolean isRightNumber(String str) {
		// Accepted forms: a leading digit 1-9 followed by more characters, "0." with a nonzero
		// digit after it, an optional 0 then a dot and only zeros, or a lone "0"; "12.5", "0.05",
		// ".00" and "0" match, "01" does not.
		Pattern pattern = Pattern
				.compile("^[1-9]\\d*.\\d*|0\\.\\d*[1-9]\\d*|0?\\.0+|0$");
		return pattern.matcher(str).matches(); // matcher是全匹配
	}

	/**
	 * 验证码是否正确
	 * 
	 * @param code
	 * @return
	 */
	public static boolean isCode(Editable code) {
		// The null check comes first because toString on null would throw; the value must pass
		// isNumber and be exactly four characters long.
		return code != null && Utils.isNumber(code.toString())
				&& code.length() == 4 && !code.toString().equals("");
	}

	/**
	 * 隐藏软键盘
	 * 
	 * @param context
	 */
	public static void hidePad(Context context) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// in touch mode nothing may have the focus yet: then there is no keyboard to hide
		if (((Activity) context).getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 字符串专json字符串
	 * 
	 * @param cid
	 * @return
	 */
	public static String str2json(String cid) {
		JSONObject object = new JSONObject();
		try {
			// org.json drops a key whose value is null, so a null cid yields "{}".
			object.put("cId", cid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String json = object.toString();
		return json;
	}

	/**
	 * 字符串转布尔型
	 * 
	 * @param param
	 * @return
	 */
	public static Boolean str2Bool(String param) {
		// Null gives false; parseBoolean is true only for "true" in any letter case, so "yes" or
		// "1" also give false.
		if (param != null) {
			return Boolean.parseBoolean(param);
		}
		return false;
	}

	/**
	 * 字符串转浮点型
	 * 
	 * @param param
	 * @return
	 */
	public static float str2float(String param) {
		return Float.parseFloat(param);
	}

	/**
	 * 输入框里的数额，空时为 0
	 */
	public static float amount(TextView edit) {
		String text = edit.getText().toString();
		// Only an empty field is treated as 0; text that is not a number, including blanks, throws
		// NumberFormatException from str2float.
		return text.length() == 0 ? 0f : str2float(text);
	}

	/** 转为整分，按数值显示的小数截断，如 1.15 为 115 */
	public static long toCents(float value) {
		// Float.toString gives the shortest decimal that names the float, so 1.15f is read as 1.15
		// and not as its longer binary expansion; longValue then drops the rest: 1.155 gives 115,
		// -1.155 gives -115.
		return new BigDecimal(Float.toString(value)).movePointRight(2).longValue();
	}

	public static long toCents(double value) {
		// BigDecimal.valueOf goes through Double.toString, so the same shortest-decimal reading
		// and truncation toward zero apply: 2.999 gives 299.
		return BigDecimal.valueOf(value).movePointRight(2).longValue();
	}

	/**
	 * 字符串转双精度
	 * 
	 * @param param
	 * @return
	 */
	public static Double str2double(String param) {
		return Double.parseDouble(param);
	}

	/**
	 * 字符串转大型浮点型
	 * 
	 * @param param
	 * @return
	 */
	public static BigDecimal str2bigDecimal(String param) {
		return new BigDecimal(param);
	}

	/**
	 * 字符串转长整型
	 * 
	 * @param param
	 * @return
	 */
	public static Long str2long(String param) {
		return Long.parseLong(param);
	}

	/**
	 * 字符串转整型
	 * 
	 * @param param
	 * @return
	 */
	public static Integer str2int(String param) {
		return Integer.parseInt(param);
	}

	/**
	 * bitmap转byte[]
	 * 
	 * @param bmp
	 * @return
	 */
	public static byte[] Bitmap2Bytes(Bitmap bmp) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// A null bitmap yields an empty array; JPEG at quality 100 still recompresses and keeps no
		// alpha channel.
		if (bmp != null) {
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		}
		return baos.toByteArray();
	}

	/**
	 * 为TextView设置左侧图标
	 * 
	 * @param s
	 * @param context
	 * @return
	 */
	public static TextView setIcon(int s, TextView tv, Context context) {
		Drawable drawable = context.getResources().getDrawable(s);
		// setCompoundDrawables uses the drawable's bounds as given, so they are set to its minimum
		// size first; without bounds the icon is not drawn. The same TextView is returned so calls
		// can be chained.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		tv.setCompoundDrawables(drawable, null, null, null);
		return tv;
	}

	/**
	 * 计算屏幕高度与窗口可见区域高度之差，宽度为屏幕宽度
	 * 
	 * @return
	 */
	public static Dimension getAreaOne(Context context) {
		Dimension statusBar = new Dimension();
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		Point size1 = new Point();
		display.getSize(size1);
		statusBar.mWidth = size1.x;
		statusBar.mHeight = size1.y;

		Dimension noStatusBar = new Dimension();

		// 得到当前窗口对应的Rect
		Rect frame = new Rect();
		((Activity) context).getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		System.out.println("top:" + frame.top + " ; left: " + frame.left);
		noStatusBar.mWidth = frame.width();
		noStatusBar.mHeight = frame.height();
		Dimension ds = new Dimension();
		ds.setmWidth(statusBar.mWidth);
		// The visible frame excludes system decorations such as the status bar, so the difference
		// is their height: a 1920-pixel display with a 1848-pixel visible frame gives 72.
		ds.setmHeight(statusBar.mHeight - noStatusBar.mHeight);
		return ds;
	}

	public static long getMaxRegionCount(ArrayList<RegionCount> rcList) {
		// The maximum starts at 0, so an empty list or one with only zero or negative counts
		// returns 0; getMaxBoardCount works the same way.
		long mMaxCount = 0;
		for (int i = 0; i < rcList.size(); i++) {
			if (rcList.get(i).getCount() > mMaxCount) {
				mMaxCount = rcList.get(i).getCount();
			}
		}
		return mMaxCount;
	}

	public static long getMaxBoardCount(ArrayList<BoardCount> bcList) {
		long mMaxCount = 0;
		for (int i = 0; i < bcList.size(); i++) {
			if (bcList.get(i).getCount() > mMaxCount) {
				mMaxCount = bcList.get(i).getCount();
			}
		}
		return mMaxCount;
	}

	public static String toJson(Object src) {
		// A new Gson is built on every call; all three JSON helpers use Gson's default settings.
		Gson mGson = new Gson();
		return mGson.toJson(src);
	}

	public static <T> T fromJson(String json, Class<T> clazz) {
		Gson mGson = new Gson();
		return mGson.fromJson(json, clazz);
	}

	/**
	 * The Type overload serves generic targets such as lists, whose element type a Class cannot
	 * carry.
	 */
	public static <T> T fromJson(String json, Type type) {
		Gson mGson = new Gson();
		return mGson.fromJson(json, type);
	}
	
	/**
	 * 根据等级获取等级图标，等级不在1到9之间时返回传入的图标
	 */
	public static Drawable getLevelImg(int level, Drawable dLevel1,
			Context context) {
		switch (level) {
		case 1:
			dLevel1 = context.getResources().getDrawable(R.drawable.level1);
			break;
		case 2:
			dLevel1 = context.getResources().getDrawable(R.drawable.level2);
			break;
		case 3:
			dLevel1 = context.getResources().getDrawable(R.drawable.level3);
			break;
		case 4:
			dLevel1 = context.getResources().getDrawable(R.drawable.level4);
			break;
		case 5:
			dLevel1 = context.getResources().getDrawable(R.drawable.level5);
			break;
		case 6:
			dLevel1 = context.getResources().getDrawable(R.drawable.level6);
			break;
		case 7:
			dLevel1 = context.getResources().getDrawable(R.drawable.level7);
			break;
		case 8:
			dLevel1 = context.getResources().getDrawable(R.drawable.level8);
			break;
		case 9:
			dLevel1 = context.getResources().getDrawable(R.drawable.level9);
			break;
		default:
			break;
		}
		return dLevel1;
	}

	/**
	 * Post提交数据
	 * 
	 * @param data
	 * @param encode
	 * @return
	 */
	public static Object getRequestData(Map<String, String> data, String encode) {
		StringBuffer buffer = new StringBuffer();
		try {
			// Keys are written as given and only values are URL-encoded with the named charset:
			// {a="x y"} with UTF-8 gives "a=x+y".
			for (Map.Entry<String, String> entry : data.entrySet()) {
				buffer.append(entry.getKey())
						.append("=")
						.append(URLEncoder.encode(entry.getValue(), encode))
						.append("&");
			}
			// Removes the trailing '&'; on an empty map the index is -1, the exception is caught
			// and the empty buffer is returned.
			buffer.deleteCharAt(buffer.length() - 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns the StringBuffer itself as Object, so callers need toString to get the body
		// text; after an encoding failure it holds only the pairs built before it.
		return buffer;
	}

	/**
	 * 返回是否连接网络
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		// A null context, a missing ConnectivityManager (which also shows a toast) or no connected
		// network all give false.
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm == null) {
				// 请检查网络～～
				Toast.makeText(context, "网络错误请检查", Toast.LENGTH_LONG).show();
			} else {
				NetworkInfo[] info = cm.getAllNetworkInfo();
				if (info != null) {
					for (int i = 0; i < info.length; i++) {
						// Any single network in the CONNECTED state is enough; the loop returns on
						// the first one.
						if (info[i].getState() == NetworkInfo.State.CONNECTED) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * 获取UTC时间
	 * 
	 * @return UTC时间
	 */
	public static CharSequence GetUTCTime() {
		// The Calendar uses the device's default time zone; the locale only affects formatting, so
		// the text is local time.
		Calendar cal = Calendar.getInstance(Locale.CHINA);
		cal.add(Calendar.MILLISECOND, 0);
		return DateFormat.format("yyyy'-'MM'-'dd'T'kk':'mm':'ss", cal);
	}

	/**
	 * 3个值的最大值
	 * 
	 * @param dblFirstNumber
	 * @param dblSecondNumber
	 * @param dblThirdNumber
	 * @return double
	 */
	public static double MaxIn3(double dblFirstNumber, double dblSecondNumber,
			double dblThirdNumber) {
		double dblMaxNumber = 0.0f;
		// On ties the later argument is taken; the result is the largest of the three values.
		// MinIn3 mirrors this with '<'.
		if (dblFirstNumber > dblSecondNumber) {
			dblMaxNumber = dblFirstNumber;
		} else {
			dblMaxNumber = dblSecondNumber;
		}
		if (dblMaxNumber > dblThirdNumber) {
			return dblMaxNumber;
		} else {
			return dblThirdNumber;
		}
	}

	/**
	 * double 数组 获取最大值
	 * 
	 * @param a
	 * @return
	 */
	public static double ArrayListMax(ArrayList a) {// 求数组中最大值
		int len = a.size();
		double max = 0;
		try {
			if (len > 0) {
				// Each element is read through toString and parsed as a double, so numbers and
				// numeric strings can be mixed: [3, "7.5", 2] gives 7.5; an empty list gives 0 and
				// a non-numeric element throws NumberFormatException.
				max = Double.parseDouble(a.get(0).toString());
				for (int l = 0; l < len; l++) {
					double temp = Double.parseDouble(a.get(l).toString());
					if (!(temp > max)) {
						temp = max;
					}
					max = temp;
				}
			}
		} catch (Exception e) {
			throw e;
		}
		return max;

	}

	/**
	 * 3个值的最小值
	 * 
	 * @param dblFirstNumber
	 * @param dblSecondNumber
	 * @param dblThirdNumber
	 * @return
	 */
	public static double MinIn3(double dblFirstNumber, double dblSecondNumber,
			double dblThirdNumber) {
		double dblMinNumber = 0.0f;
		if (dblFirstNumber < dblSecondNumber) {
			dblMinNumber = dblFirstNumber;
		} else {
			dblMinNumber = dblSecondNumber;
		}
		if (dblMinNumber < dblThirdNumber) {
			return dblMinNumber;
		} else {
			return dblThirdNumber;
		}
	}

	/**
	 * double 数组 获取最小值
	 * 
	 * @param a
	 * @return
	 */
	public static double ArrayListMin(ArrayList a) {// 求数组中最小值
		int len = a.size();
		double min = 0;
		try {
			if (len > 0) {
				min = Double.parseDouble(a.get(0).toString());
				for (int l = 0; l < len; l++) {
					double temp = Double.parseDouble(a.get(l).toString());
					// Keeps the current minimum unless the element is smaller: [3, "0.5", 2] gives
					// 0.5; an empty list gives 0.
					if (!(min > temp)) {
						temp = min;
					}
					min = temp;
				}
			}
		} catch (Exception e) {
			throw e;
		}
		return min;

	}

	/**
	 * 布尔值空判断
	 * 
	 * @param a
	 * @return
	 */
	public static Boolean isNull(Object a) {
		// Returns true when a is not null and false when it is null.
		if (a == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 检查字符串是否为空
	 * 
	 * @param str
	 * @return
	 */
	public static Boolean isNullOrEmpty(String str) {
		// The literal text "null" also counts as empty, as when a missing value was turned into a
		// string.
		if (str == null || "".equals(str) || "null".equals(str)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 显示Map缓存
	 * 
	 * @param imageUrl
	 * @param imageView
	 */
	public static void showmap(String imageUrl, final ImageView imageView,
			Context mContext) {
		// The loader is taken with the application context; RGB_565 uses two bytes per pixel
		// without alpha and the maximum size comes from the screen information.
		ImageCache imageLoader = ImageLoaderFactory
				.getImageLoader(mContext.getApplicationContext());
		DisplayConfig config = new DisplayConfig();
		config.setBitmapConfig(Bitmap.Config.RGB_565);
		config.setBitmapMaxSize(ScreenInfo.getInstance(mContext));
		// 异步下载图片到imageview上
		imageLoader.display(imageView, imageUrl, config,
				new DefaultLoadCallback<ImageView>() {
					@Override
					public void onLoadCompleted(ImageView view, String url,
							Bitmap bitmap, DisplayConfig loadOptions,
							com.lib.toolkit.LoadFrom loadInfo) {
						super.onLoadCompleted(view, url, bitmap, loadOptions,
								loadInfo);
					}

					@Override
					public void onLoadStarted(ImageView view, String url,
							DisplayConfig loadOptions) {
						super.onLoadStarted(view, url, loadOptions);
					}
				});
	}

	public static String dealResponseResult(InputStream is) {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024]; // 缓冲
		try {
			// Reads 1 KB chunks until read returns -1; an IOException partway returns whatever was
			// read so far. The stream is not closed here.
			for (int len = 0; (len = is.read(buffer)) != -1;) {
				byteArrayOutputStream.write(buffer, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Decoded with the platform default charset; a null stream throws NullPointerException,
		// which the IOException catch does not handle.
		String data = new String(byteArrayOutputStream.toByteArray());
		return data;
	}

	/**
	 * 以POST方式提交JSON数据，必要时先刷新Token，并保存服务器返回的cookie
	 * 
	 * @param data
	 * @param urlPath
	 * @param context
	 * @param flag
	 *            为1时登录失效不跳转登录页
	 * @return
	 * @throws IOException
	 */
	public static String submitPostData(String data, String urlPath,
			Context context, int flag) throws IOException {
		SharedPreferences preferences = context.getSharedPreferences(
				"PatrolerInfo", 0);
		String cookie = preferences.getString("cookie", null);
		String clientId = preferences.getString("ClientId", "");
		String savedToken = preferences.getString("Token", "");
		long saveTime = preferences.getLong("SaveTime", 0L);
		// Seconds left before the saved expiry, assuming SaveTime is epoch milliseconds: 5000 ms
		// ahead gives 5 and keeps the token, 2500 ms gives 2 and triggers a refresh; a SaveTime of
		// 0 is negative and always refreshes.
		long remaining = (saveTime - System.currentTimeMillis()) / 1000L;
		// Token为空或即将过期时重新获取
		if ("".equals(savedToken) || remaining < 3L) {
			// A failed or empty token reply leaves the old values in place, and the request goes
			// ahead anyway.
			Token token = MessageUtils.requestToken(clientId);
			if (token != null && token.getErrorCode() == 0
					&& token.getToken() != null
					&& !"".equals(token.getToken())) {
				String newToken = token.getToken();
				preferences.edit().putString("Token", newToken)
						.putLong("SaveTime", token.getExpireAt()).commit();
			}
		}
		// Content-Length below must count bytes, not characters; with a UTF-8 default, one Chinese
		// character adds 3.
		byte[] bytes = data.getBytes();
		URL url;
		try {
			url = new URL(urlPath);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			throw e;
		}
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		try {
		connection.setConnectTimeout(20000);
		connection.setReadTimeout(20000);
		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setUseCaches(false);
		connection.setRequestProperty("Cookie", cookie);
		connection.setRequestProperty("Content-Type",
				"application/json;charset=utf-8");
		connection.setRequestProperty("Content-Length",
				String.valueOf(bytes.length));
		OutputStream outputStream = connection.getOutputStream();
		outputStream.write(bytes);
		outputStream.close();
		int responseCode = connection.getResponseCode();
		// Only 200 reads the body; a new cookie from the reply replaces the saved one for later
		// calls.
		if (responseCode == 200) {
			InputStream inputStream = connection.getInputStream();
			String setCookie = connection.getHeaderField("set-cookie");
			if (setCookie != null) {
				preferences.edit().putString("cookie", setCookie).commit();
			}
			// trim never returns null, so a 200 reply always returns here, possibly as an empty
			// string.
			String result = dealResponseResult(inputStream).trim();
			inputStream.close();
			if (result != null) {
				return result;
			}
		} else {
			// Any error code other than 401 drains the error body and ends with an IOException.
			if (responseCode != 401) {
				dealResponseResult(connection.getErrorStream()).trim();
				throw new IOException("服务器异常");
			}
			String error = dealResponseResult(connection.getErrorStream());
			// 登录失效时清除账号信息
			if (error.trim().indexOf("未登录") >= 0) {
				preferences.edit().putString("CustId", null).commit();
				preferences.edit().putString("PassWord", null).commit();
				// A flag other than 1 sends the login broadcast, opens LoginActivity and returns
				// ErrorCode 2; a flag of 1 only clears the fields and returns ErrorCode 0.
				if (flag != 1) {
					Intent intent = new Intent(context, LoginActivity.class);
					intent.putExtra("from", "LoadingActivity");
					context.sendBroadcast(new Intent(
							"com.example.milevik.activity.login"));
					context.startActivity(intent);
					return "{\"ErrorCode\":2}";
				}
				return "{\"ErrorCode\":0}";
			}
		}
		} finally {
			// Runs on every path, including thrown exceptions, so the connection is always
			// released.
			connection.disconnect();
		}
		// Reached only by a 401 whose body does not contain the login text.
		return null;
	}

}
