/*
 * Drives the startup screen. It shows a loading overlay, starts StartupTask (or defers to a
 * handler when offline) and decides whether the guide screen is due. loadBaseData then goes
 * through the cached lookup lists in DataCache and compares each list's version in localVersion
 * with serverVersion. It either keeps the cached list and calls startLoadTask("0"), which runs
 * LoadStepRunnable on a new thread, or clears the list and starts a task that fetches it. The
 * static dataLoaded flag limits those checks to one pass until onDestroy resets it.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.milevik.plugin.message.MessageDispatcher;
import com.milevik.plugin.message.base.MessageBaseActivity;
import com.calvator.milevik.util.StringUtils;
import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.bean.DataVersion.DataVersionResult;
import com.calvator.milevik.bean.LoginResult;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.utils.Utils;

public class LoadingActivity extends MessageBaseActivity {
    /**
     * Static, so all instances share it: loadBaseData sets it to true at its end and onDestroy
     * sets it back to false.
     */
    public static boolean dataLoaded = false;
    private String clientId;
    String token;
    public int loadState = 0;
    LoginResult loginResult = new LoginResult();
    Context context;
    SharedPreferences prefs;
    Handler mainHandler;
    String userName;
    String password;
    BaseApplication app;
    DataCache dataCache;
    Handler dataHandler;
    Handler networkHandler;
    LoadingTask pendingTask;
    Boolean dataChecked = false;
    boolean showGuide;//是否显示过渡屏
    DataVersionResult localVersion = new DataVersionResult();
    /**
     * loadBaseData compares each local version against this object, so it needs to hold the
     * server's versions before that call; a freshly constructed DataVersionResult is only the
     * starting value.
     */
    DataVersionResult serverVersion = new DataVersionResult();

    static void initMessageDispatcher(LoadingActivity activity, long userId, String nickName, String extra) {
        // Chat settings come from their own "chat_message" preferences, where is_need_bind
        // defaults to false and client_id to an empty string.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("chat_message", 0);
        boolean needBind = sharedPreferences.getBoolean("is_need_bind", false);
        String messageClientId = sharedPreferences.getString("client_id", "");
        // Falls back to a generic user name when no nick name is given
        String displayName = StringUtils.isEmpty(nickName) ? "用户" + messageClientId : nickName;
        // Uses the application context, and casts it to BaseApplication to get the city. With an
        // empty nickName and a client id of "abc", the display name becomes "用户abc".
        MessageDispatcher.initialize(activity.getApplicationContext(),
                ((BaseApplication) activity.getApplicationContext()).getCity(), messageClientId, Build.VERSION.RELEASE,
                displayName, userId, 1, extra, needBind);
    }

    /**
     * Converts from with Utils.str2int and starts a fresh thread running LoadStepRunnable on every
     * call, then returns without waiting. Because loadBaseData calls this for each list it keeps,
     * many threads can be started at once.
     */
    final void startLoadTask(String from) {
        int intFrom = Utils.str2int(from);

        new Thread(new LoadStepRunnable(this, intFrom)).start();


    }

    /**
     * Matches the online start in onCreate: with a network it clears the stored cookie and runs
     * StartupRetryTask. Without one it posts code 7 to dataHandler after 300 ms, whereas onCreate
     * posts to networkHandler.
     */
    static void retryStartup(LoadingActivity activity) {
        if (Utils.isNetworkAvailable(activity.context)) {
            activity.prefs.edit().putString("cookie", null).commit();
            new StartupRetryTask(activity).execute(new Void[0]);
        } else {
            activity.dataHandler.sendEmptyMessageDelayed(7, 300L);
        }
    }

    // Reloads every cached list that is empty or whose version differs from the server's
    static void loadBaseData(LoadingActivity activity) {
        // The checks run only while dataLoaded is false. The flag is set to true afterwards in any
        // case, so a second call in the same activity lifetime does nothing until onDestroy clears
        // it.
        if (!dataLoaded) {
            activity.localVersion = activity.dataCache.getDataVersion();
            // A list is kept only if localVersion is non-null, the cached list is non-null and
            // non-empty, and its version equals the server's. For example, 30 cached regions with
            // local version 3 and server version 3 are kept, while local version 2 against server
            // version 3 clears them.
            if (activity.localVersion != null && activity.dataCache.getRegions() != null && activity.dataCache.getRegions().size() > 0
                    && activity.localVersion.getRegion() == activity.serverVersion.getRegion()) {
                activity.startLoadTask("0");
            } else {
                // Unlike the other lists, a region mismatch only clears the cache and starts
                // neither a fetch task nor startLoadTask.
                activity.dataCache.clearRegions();
            }
            if (activity.localVersion != null && activity.dataCache.getSubways() != null && activity.dataCache.getSubways().size() > 0
                    && activity.localVersion.getSubway() == activity.serverVersion.getSubway()) {
                activity.startLoadTask("0");
            } else {
                activity.dataCache.clearSubways();
                new SubwayTask(activity).execute(new Void[0]);
            }
            // The type argument is paired with a section of the version: 1 with getTrade, 2 with
            // getLease and 3 with getNew. The area lists below follow the same pairing.
            if (activity.localVersion != null && activity.dataCache.getPrices(1) != null && activity.dataCache.getPrices(1).size() > 0
                    && activity.localVersion.getHouse().getTrade().getPrice() == activity.serverVersion.getHouse().getTrade().getPrice()) {
                activity.startLoadTask("0");
            } else {
                activity.dataCache.clearPrices(1);
                new TradePriceTask(activity).execute(new Void[0]);
            }
            if (activity.localVersion != null && activity.dataCache.getPrices(2) != null && activity.dataCache.getPrices(2).size() > 0
                    && activity.localVersion.getHouse().getLease().getPrice() == activity.serverVersion.getHouse().getLease().getPrice()) {
                activity.startLoadTask("0");
            } else {
                activity.dataCache.clearPrices(2);
                new LeasePriceTask(activity).execute(new Void[0]);
            }
            if (activity.localVersion != null && activity.dataCache.getPrices(3) != null && activity.dataCache.getPrices(3).size() > 0
                    && activity.localVersion.getHouse().getNew().getPrice() == activity.serverVersion.getHouse().getNew().getPrice()) {
                activity.startLoadTask("0");
            } else {
                activity.dataCache.clearPrices(3);
                new NewPriceTask(activity).execute(new Void[0]);
            }
            if (activity.localVersion != null && activity.dataCache.getAreas(1) != null && activity.dataCache.getAreas(1).size() > 0
                    && activity.localVersion.getHouse().getTrade().getArea() == activity.serverVersion.getHouse().getTrade().getArea()) {
                activity.startLoadTask("0");
            } else {
                activity.dataCache.clearAreas(1);
                new TradeAreaTask(activity).execute(new Void[0]);
            }
            if (activity.localVersion != null && activity.dataCache.getAreas(2) != null && activity.dataCache.getAreas(2).size() > 0
                    && activity.localVersion.getHouse().getLease().getArea() == activity.serverVersion.getHouse().getLease().getArea()) {
                activity.startLoadTask("0");
            } else {
                activity.dataCache.clearAreas(2);
                new LeaseAreaTask(activity).execute(new Void[0]);
            }
            if (activity.localVersion != null && activity.dataCache.getAreas(3) != null && activity.dataCache.getAreas(3).size() > 0
                    && activity.localVersion.getHouse().getNew().getArea() == activity.serverVersion.getHouse().getNew().getArea()) {
                activity.startLoadTask("0");
            } else {
                activity.dataCache.clearAreas(3);
                new NewAreaTask(activity).execute(new Void[0]);
            }
            // Direction lists 1 and 2 both compare getHouse().getDirect(), so a change there
            // refetches both. Decks and house types below also share one field across their types.
            if (activity.localVersion != null && activity.dataCache.getDirections(1) != null && activity.dataCache.getDirections(1).size() > 0
                    && activity.localVersion.getHouse().getDirect() == activity.serverVersion.getHouse().getDirect()) {
                activity.startLoadTask("0");
            } else {
                activity.dataCache.clearDirections(1);
                new TradeDirectTask(activity).execute(new Void[0]);
            }
            if (activity.localVersion != null && activity.dataCache.getDirections(2) != null && activity.dataCache.getDirections(2).size() > 0
                    && activity.localVersion.getHouse().getDirect() == activity.serverVersion.getHouse().getDirect()) {
                activity.startLoadTask("0");
            } else {
                activity.dataCache.clearDirections(2);
                new LeaseDirectTask(activity).execute(new Void[0]);
            }
            if (activity.localVersion != null && activity.dataCache.getDecks(1) != null && activity.dataCache.getDecks(1).size() > 0
                    && activity.localVersion.getHouse().getDeck() == activity.serverVersion.getHouse().getDeck()) {
                activity.startLoadTask("0");
            } else {
                activity.dataCache.clearDecks(1);
                new TradeDeckTask(activity).execute(new Void[0]);
            }
            if (activity.localVersion != null && activity.dataCache.getDecks(2) != null && activity.dataCache.getDecks(2).size() > 0
                    && activity.localVersion.getHouse().getDeck() == activity.serverVersion.getHouse().getDeck()) {
                activity.startLoadTask("0");
            } else {
                activity.dataCache.clearDecks(2);
                new LeaseDeckTask(activity).execute(new Void[0]);
            }
            // House types are checked in the order 2, 1, 3, all against getHouse().getHouseType().
            if (activity.localVersion != null && activity.dataCache.getHouseTypes(2) != null && activity.dataCache.getHouseTypes(2).size() > 0
                    && activity.localVersion.getHouse().getHouseType() == activity.serverVersion.getHouse().getHouseType()) {
                activity.startLoadTask("0");
            } else {
                activity.dataCache.clearHouseTypes(2);
                new LeaseHouseTypeTask(activity).execute(new Void[0]);
            }
            if (activity.localVersion != null && activity.dataCache.getHouseTypes(1) != null && activity.dataCache.getHouseTypes(1).size() > 0
                    && activity.localVersion.getHouse().getHouseType() == activity.serverVersion.getHouse().getHouseType()) {
                activity.startLoadTask("0");
            } else {
                activity.dataCache.clearHouseTypes(1);
                new TradeHouseTypeTask(activity).execute(new Void[0]);
            }
            if (activity.localVersion != null && activity.dataCache.getHouseTypes(3) != null && activity.dataCache.getHouseTypes(3).size() > 0
                    && activity.localVersion.getHouse().getHouseType() == activity.serverVersion.getHouse().getHouseType()) {
                activity.startLoadTask("0");
            } else {
                activity.dataCache.clearHouseTypes(3);
                new NewHouseTypeTask(activity).execute(new Void[0]);
            }
            // Static options use no version. A task runs only when the list exists and is empty; a
            // null or non-empty list calls startLoadTask("0") instead, and nothing is cleared
            // first. The static new options below follow the same rule.
            if (activity.dataCache.getStaticOptions(1) != null && activity.dataCache.getStaticOptions(1).size() == 0) {
                new TradeStaticOptionsTask(activity).execute(new Void[0]);
            } else {
                activity.startLoadTask("0");
            }
            if (activity.dataCache.getStaticOptions(2) != null && activity.dataCache.getStaticOptions(2).size() == 0) {
                new LeaseStaticOptionsTask(activity).execute(new Void[0]);
            } else {
                activity.startLoadTask("0");
            }
            if (activity.localVersion != null && activity.dataCache.getRoomTypes() != null && activity.dataCache.getRoomTypes().size() > 0
                    && activity.localVersion.getHouse().getRoomType() == activity.serverVersion.getHouse().getRoomType()) {
                activity.startLoadTask("0");
            } else {
                activity.dataCache.clearRoomTypes();
                new RoomTypeTask(activity).execute(new Void[0]);
            }
            // Only the type 1 age list is checked, but clearAges() takes no type and runs before
            // AgeTask.
            if (activity.localVersion != null && activity.dataCache.getAges(1) != null && activity.dataCache.getAges(1).size() > 0
                    && activity.localVersion.getHouse().getTrade().getAge() == activity.serverVersion.getHouse().getTrade().getAge()) {
                activity.startLoadTask("0");
            } else {
                activity.dataCache.clearAges();
                new AgeTask(activity).execute(new Void[0]);
            }
            if (activity.localVersion != null && activity.dataCache.getRentWays() != null && activity.dataCache.getRentWays().size() > 0
                    && activity.localVersion.getHouse().getLease().getRentway() == activity.serverVersion.getHouse().getLease().getRentway()) {
                activity.startLoadTask("0");
            } else {
                activity.dataCache.clearRentWays();
                new RentWayTask(activity).execute(new Void[0]);
            }
            if (activity.localVersion != null && activity.dataCache.getDeliveryDates() != null && activity.dataCache.getDeliveryDates().size() > 0 && activity.localVersion.getHouse()
                    .getNew().getDeliveryDate() == activity.serverVersion.getHouse().getNew().getDeliveryDate()) {
                activity.startLoadTask("0");
            } else {
                activity.dataCache.clearDeliveryDates();
                new DeliveryDateTask(activity).execute(new Void[0]);
            }
            if (activity.localVersion != null && activity.dataCache.getNewStatuses() != null && activity.dataCache.getNewStatuses().size() > 0
                    && activity.localVersion.getHouse().getNew().getNewStatus() == activity.serverVersion.getHouse().getNew().getNewStatus()) {
                activity.startLoadTask("0");
            } else {
                activity.dataCache.clearNewStatuses();
                new NewStatusTask(activity).execute(new Void[0]);
            }
            if (activity.dataCache.getStaticNewOptions() != null && activity.dataCache.getStaticNewOptions().size() == 0) {
                new StaticNewOptionsTask(activity).execute(new Void[0]);
            } else {
                activity.startLoadTask("0");
            }
            // Rates here and rate options below both compare getRate(), so a change in that
            // version refetches both lists.
            if (activity.localVersion != null && activity.dataCache.getRates() != null && activity.dataCache.getRates().size() > 0
                    && activity.localVersion.getRate() == activity.serverVersion.getRate()) {
                activity.startLoadTask("0");
            } else {
                activity.dataCache.clearRates();
                new RateTask(activity).execute(new Void[0]);
            }
            if (activity.localVersion != null && activity.dataCache.getCities() != null && activity.dataCache.getCities().size() > 0
                    && activity.localVersion.getCities() == activity.serverVersion.getCities()) {
                activity.startLoadTask("0");
            } else {
                activity.dataCache.clearCities();
                new CityTask(activity).execute(new Void[0]);
            }
            if (activity.localVersion != null && activity.dataCache.getRateOptions() != null && activity.dataCache.getRateOptions().size() > 0
                    && activity.localVersion.getRate() == activity.serverVersion.getRate()) {
                activity.startLoadTask("0");
            } else {
                activity.dataCache.clearRateOptions();
                new RateOptionsTask(activity).execute(new Void[0]);
            }
            if (activity.localVersion != null && activity.dataCache.getBuildingPrices() != null && activity.dataCache.getBuildingPrices().size() > 0
                    && activity.localVersion.getBuilding().getPrice() == activity.serverVersion.getBuilding().getPrice()) {
                activity.startLoadTask("0");
            } else {
                // BuildingPriceTask starts without the cached building prices being cleared first.
                new BuildingPriceTask(activity).execute(new Void[0]);
            }
            if (activity.localVersion != null && activity.dataCache.getBuildingHouseTypes() != null && activity.dataCache.getBuildingHouseTypes().size() > 0
                    && activity.localVersion.getBuilding().getHouseType() == activity.serverVersion.getBuilding().getHouseType()) {
                activity.startLoadTask("0");
            } else {
                activity.dataCache.clearBuildingHouseTypes();
                new BuildingHouseTypeTask(activity).execute(new Void[0]);
            }
            if (activity.localVersion != null && activity.dataCache.getSchoolTypes() != null && activity.dataCache.getSchoolTypes().size() > 0
                    && activity.localVersion.getSchool().getSchoolType() == activity.serverVersion.getSchool().getSchoolType()) {
                activity.startLoadTask("0");
            } else {
                activity.dataCache.clearSchoolTypes();
                new SchoolTypeTask(activity).execute(new Void[0]);
            }
        }
        // Set once the tasks have been launched, not when they finish, since the AsyncTasks and
        // load threads keep running in the background.
        dataLoaded = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);
        context = this;
        app = (BaseApplication) this.getApplication();
        prefs = getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
        clientId = prefs.getString("ClientId", "");
        String clientIdText = "-------clientId-------" + clientId;
        token = prefs.getString("Token", "");
        String tokenText = "-------token-------" + token;
        userName = prefs.getString("Name", "");
        String nameText = "-------name-------" + userName;
        password = prefs.getString("PassWord", "");
        String passwordText = "-------passWord-------" + password;
        mainHandler = new LoadingMainHandler(this);
        networkHandler = new LoadingNetworkHandler(this);
        dataHandler = new LoadingDataHandler(this);
        // The cache is created with the application's current city at the moment this screen
        // starts.
        dataCache = new DataCache(this, app.getCity());
        // Called through BaseActivity because this class extends MessageBaseActivity and not
        // BaseActivity.
        BaseActivity.showLoading(true, context, R.layout.milevik_loading, null);

        if (Utils.isNetworkAvailable(context)) {
            // The stored cookie is set to null before StartupTask starts; retryStartup does the
            // same before its own task.
            prefs.edit().putString("cookie", null).commit();

            new StartupTask(this).execute(new Void[0]);
        } else {
            // Without a network, code 7 reaches networkHandler after 300 ms instead.
            networkHandler.sendEmptyMessageDelayed(7, 300);

        }
        Context mContext = this.context;
        String className = this.context.getClass().getName();
        if (mContext != null && className != null && !"".equalsIgnoreCase(className)) {
            SharedPreferences sp = mContext.getSharedPreferences("my_pref",
                    Context.MODE_PRIVATE);
            // A missing key reads as "", which is not "false", so showGuide stays true until
            // "false" is stored in any letter case.
            String showGuideStr = sp.getString("guide_activity", "");
            showGuide = !showGuideStr.equalsIgnoreCase("false");// showGuide为true时，显示过渡屏
        } else {
            showGuide = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static flag lets the next LoadingActivity instance run loadBaseData's
        // checks again.
        dataLoaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
