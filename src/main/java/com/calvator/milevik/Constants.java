/*
 * Holds the app's shared constants: format and charset names, storage keys, broadcast action
 * strings, intent extra names, numeric codes for house, app, contact-state, message and dialog
 * types, and the home-screen icon table. Contact states are bit flags that can be combined, while
 * the other codes are plain values. The one piece of logic, getBrokerLevel, maps a numeric score
 * onto fifteen broker levels.
 */
package com.calvator.milevik;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class Constants {
	public static final String TAG = "com.calvator.milevik.Constants";
	public static final String FORMAT_JSON = "json";
	public static final String FORMAT_XML = "xml";

	public static final String CHARSET_UTF8 = "UTF-8";
	public static final String CHARSET_GBK = "GBK";

	public static final String SIGN_METHOD_MD5 = "md5";
	public static final String SIGN_METHOD_HMAC = "hmac";

	public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	public static final String DATE_TIMEZONE = "GMT+8";
	/**
	 * Shared formatter built from DATE_TIME_FORMAT; it uses the JVM default time zone, because
	 * DATE_TIMEZONE is not applied to it here.
	 */
	public static final SimpleDateFormat DATE_TIME_FORMATER = new SimpleDateFormat(
			DATE_TIME_FORMAT);
	/**
	 * Groups thousands with commas and keeps at most two fraction digits, so 1234567.891 formats
	 * as 1,234,567.89.
	 */
	public static final DecimalFormat DEFAULT_DECIMAL_FORMAT = new DecimalFormat(
			"#,###.##");

	public static final String DB_KEY_USER = "userId";
	public static final String DB_KEY_CITY = "city";
	public static final String DB_KEY_Clientid = "clientId";
	public static final String DB_KEY_ContactName = "contactName";
	public static final String DB_KEY_ContactTel = "contactTel";
	
	public static final String HOME_RECEIVED_ACTION = "com.calvator.milevik.HOME_RECEIVED_ACTION";
	public static final String MESSAGE_RECEIVED_ACTION = "com.calvator.milevik.MESSAGE_RECEIVED_ACTION";
	public static final String DIALOG_RECEIVED_ACTION = "com.calvator.milevik.DIALOG_RECEIVED_ACTION";
	
	
	public static final String DIALOG_TAGField_MYTITLE = "MyTitle";
	public static final String DIALOG_TAGField_MYCONTENT = "MyContent";
	public static final String DIALOG_TAGField_OTHERTITLE = "OtherTitle";
	public static final String DIALOG_TAGField_OTHERCONTENT = "OtherContent";
	
	public static final int HOUSE_TYPE_TRADE = 1;
	public static final int HOUSE_TYPE_LEASE = 2;
	
	
	public static final int APP_TYPE_ME = 2;
	public static final int APP_TYPE_MilevikBroker = 3;
	
	/**
	 * Each contact state is a single bit, so states can be combined with | and tested with &; for
	 * example, 0x0006 means both ReadedByMe and Sent.
	 */
	public static final int ContactState_UnRead = 0x0001;
	public static final int ContactState_ReadedByMe = 0x0002;
	public static final int ContactState_Sent = 0x0004;
	public static final int ContactState_ReadedByOther = 0x0008;
	/**
	 * All four bits set, which is 0x000F or 15, so a mask test with & against it matches any
	 * single state.
	 */
	public static final int ContactState_All = ContactState_UnRead|ContactState_ReadedByMe|ContactState_Sent|ContactState_ReadedByOther;
	public static final int MESSAGE_TYPE_VOICE = 2;
	public static final int MESSAGE__TYPE_TEXT = 1;
	
	public  static final String APPKEY ="YOUR_APP_KEY";
	
	/**
	 * Unlike the contact states, these codes share bits, since 0x03 equals 0x01|0x02, so they
	 * cannot be combined as flags.
	 */
	public static final int DIALOG_TYPE_Unknown=0x00;//未知类型
	public static final int DIALOG_TYPE_Chat=0x01;//聊天
	public static final int DIALOG_TYPE_ConsultingTrade=0x02;//购房咨询
	public static final int DIALOG_TYPE_ConsultingLease=0x03;//租房咨询
	public static final int DIALOG_TYPE_TradeReq=0x04;//求购
	public static final int DIALOG_TYPE_LeaseReq=0x05;//求租
	public static final int DIALOG_TYPE_CustomPush=0x06;//客户行情
	public static final int DIALOG_TYPE_SystemPush=0x07;//系统推送消息
	
	public static final int MSG_SUCCESS = 0;
	public static final int MSG_FAILURE = 1;
	
	public static final String MessageAddActivity_Intent_house = "house";
	public static final String MessageAddActivity_Intent_toId = "toId";
	public static final String MessageAddActivity_Intent_toAppType = "toAppType";
	public static final String MessageAddActivity_Intent_typeKey = "typeKey";
	public static final String MessageAddActivity_Intent_typeFilter = "typeFilter";
	public static final String MessageAddActivity_Intent_myTitle = "myTitle";
	public static final String MessageAddActivity_Intent_myContent = "myContent";
	public static final String MessageAddActivity_Intent_otherTitle = "otherTitle";
	public static final String MessageAddActivity_Intent_otherContent = "otherContent";
	public static final String MessageAddActivity_Intent_dialogId = "dialogId";
	public static final String MessageAddActivity_Intent_otherHeader = "otherHeader";
	

	/**
	 * Each home-screen entry binds a drawable resource, a display label and an item id numbered 1
	 * to 8 in declaration order; the item id equals ordinal()+1 only while that order is kept.
	 */
	public enum HomeIcon{
		secondhand(R.drawable.home_trade,"二手房",1),
		renting(R.drawable.home_lease,"租房",2),
		housePrice(R.drawable.home_price,"小区房价",3),
		message(R.drawable.home_message,"消息",4),
		broker(R.drawable.home_broker,"经纪人",5),
		torent(R.drawable.home_tolease,"求租",6),
		tobuy(R.drawable.home_tobut,"求购",7),
		my(R.drawable.home_my,"我的房途",8);
		
		int icon;
		String name;
		int itemId;
		HomeIcon(int icon,String name,int itemId){
			this.icon=icon;
			this.name=name;
			this.itemId=itemId;
		}
		public int getIcon() {
			return icon;
		}
		public String getName() {
			return name;
		}
		public int getItemId() {
			return itemId;
		}
	}


	/**
	 * Maps a broker score to a level from 1 to 15 by checking inclusive upper bounds in ascending
	 * order, so the first bound the score does not exceed decides the level. For example, 9000 is
	 * above 4000, 6000 and 8000 but not above 12000, giving level 4; exactly 4000 gives 1 and 4001
	 * gives 2.
	 */
	public static int getBrokerLevel(int score){
		// Zero and negative scores also land here, in level 1.
		if (score <= 4000) {
			return 1;
		} else if (score <= 6000) {
			return 2;
		} else if (score <= 8000) {
			return 3;
		} else if (score <= 12000) {
			return 4;
		} else if (score <= 16000) {
			return 5;
		} else if (score <= 22000) {
			return 6;
		} else if (score <= 28000) {
			return 7;
		} else if (score <= 36000) {
			return 8;
		} else if (score <= 50000) {
			return 9;
		} else if (score <= 80000) {
			return 10;
		} else if (score <= 110000) {
			return 11;
		} else if (score <= 150000) {
			return 12;
		} else if (score <= 200000) {
			return 13;
		} else if (score <= 260000) {
			return 14;
		} else if (score <= 350000) {
			return 15;
		} 
		// Scores above 350000 pass every check and are capped at 15, the same level as the last
		// bracket.
		return 15;
	}
}
