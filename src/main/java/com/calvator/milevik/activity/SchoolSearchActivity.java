/*
 * School name search with a pull-to-refresh result list and a row of recent-school tags. Typing
 * goes through searchWatcher and the search button through its listener. searchSchools stamps the
 * request time and starts a background task with it; when offline, it posts message 7 to the
 * shared handler after 300 ms. The result adapter is bound once to the schools list, and
 * updateKeyword pushes the current searchKeyword into it and redraws the list. addSchoolTags fills
 * the tag row from the local cache when the screen opens.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calvator.milevik.R;
import com.calvator.milevik.adapter.SchoolSearchAdapter;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.bean.CustomInfo;
import com.calvator.milevik.bean.School;
import com.calvator.milevik.bean.SchoolQueryBean;
import com.calvator.milevik.bean.SchoolQueryResult;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.utils.Utils;
import com.calvator.milevik.view.FlowLayout;

import java.util.ArrayList;

/**
* @Description: 搜索
*/

public class SchoolSearchActivity extends BaseActivity {

    private RelativeLayout searchContainer;
	/**
	 * Static, so it is shared by all instances and replaced by each onCreate.
	 */
	public static String token;
	EditText schoolNameInput;
	PullToRefreshListView resultListView;
	Button searchButton;
	SchoolSearchAdapter searchAdapter;
	/**
	 * Static and replaced in onCreate, so searchSchools posts to the handler of the most recently
	 * created instance.
	 */
	static Handler networkHandler;
    private SharedPreferences prefs;
    Context context;
    
    SchoolQueryBean queryBean = new SchoolQueryBean();
    SchoolQueryResult queryResult = new SchoolQueryResult();
    FlowLayout tagLayout;
    
    String schoolCode;
    String schoolName;
    Double lat;
    Double lng;
    
    ArrayList<School> schools = new ArrayList<School>();
    
    /**
     * Page counter for the result list, starting at 1.
     */
    long pageIndex = 1;
    boolean isLoading; 
    
    String searchKeyword;
    /**
     * Time of the latest search. Each task gets its own copy, so a newer search overwrites this
     * field but not the value an older task holds.
     */
    long searchTime;
    private ListView listView;
    
    DataCache localCache;

    private TextWatcher searchWatcher = new SchoolSearchTextWatcher(this);

    static void searchSchools(SchoolSearchActivity activity) {
        activity.searchTime = System.currentTimeMillis();
        long time = activity.searchTime;
        if (Utils.isNetworkAvailable(activity.context)) {
            new SchoolSearchTask(activity, time).execute(new Void[0]);
        } else {
            // no network: let the handler report it
            networkHandler.sendEmptyMessageDelayed(7, 300L);
        }
    }

    static void updateKeyword(SchoolSearchActivity activity) {
        // Does nothing until onCreate has built the adapter.
        if (activity.searchAdapter != null) {
            activity.searchAdapter.setKeyword(activity.searchKeyword);
            activity.searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        context = this;
        
        prefs = this.getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
        // The token is an empty string when none is stored.
        token = prefs.getString("Token", "");
        String s = "-------token-------" + token;
        
		localCache = new DataCache(this, app.getCity());        
        
        searchContainer = (RelativeLayout) findViewById(R.id.searchContainer);
        schoolNameInput = (EditText) findViewById(R.id.schoolNameInput);
        schoolNameInput.setHint("输入学校名称");
        resultListView = (PullToRefreshListView) findViewById(R.id.resultListView);
        searchButton = (Button) findViewById(R.id.btn_search);
        tagLayout = (FlowLayout) findViewById(R.id.tagList);
        
        networkHandler = new SchoolSearchHandler(this);
        
         searchContainer.setOnClickListener(new SearchContainerClickListener(this));
         
         schoolNameInput.addTextChangedListener(searchWatcher);
         
         searchButton.setOnClickListener(new SchoolSearchClickListener(this));
         
        listView = resultListView.getRefreshableView();
        
        resultListView.setPullToRefreshOverScrollEnabled(false);
        // Mode.BOTH allows refreshing from the top and from the bottom, and both are reported to
        // SchoolRefreshListener.
        resultListView.setMode(Mode.BOTH);

        resultListView.setOnRefreshListener(new SchoolRefreshListener(this));
        
        // Tags are added before the adapter is created, so schoolCode, schoolName, lat and lng
        // keep the last tag's values afterwards.
        addSchoolTags();

        // searchKeyword is still null here; it reaches the adapter later through updateKeyword.
        searchAdapter = new SchoolSearchAdapter(context, schools, listView, searchKeyword);
        listView.setAdapter(searchAdapter);
        listView.setOnItemClickListener(new SchoolItemClickListener(this));
        
    }

    /**
     * Reads cached entries with getCustomInfos(3) and adds one tag per entry; a null result adds
     * no tags. Four views are inflated per entry, but only the name view joins the row. The code,
     * latitude and longitude views only carry text for that tag's click listener.
     */
    private void addSchoolTags() {

    	ArrayList<CustomInfo> recentSchools = new ArrayList<CustomInfo>();
    	recentSchools = localCache.getCustomInfos(3);
    	
    	if (recentSchools != null) {
    		LayoutInflater inflator = LayoutInflater.from(this);
    		for (int i=0; i<recentSchools.size(); i++) {

                TextView roomType = (TextView)  inflator.inflate(R.layout.tag_info, tagLayout, false);
                TextView school = (TextView)  inflator.inflate(R.layout.tag_info, tagLayout, false);
                TextView schoolLat = (TextView)  inflator.inflate(R.layout.tag_info, tagLayout, false);
                TextView schoolLng = (TextView)  inflator.inflate(R.layout.tag_info, tagLayout, false);
                    
                // These fields are overwritten on every pass; each tag's own values live only in
                // the views handed to its listener.
                schoolCode = "" + recentSchools.get(i).getCode();
                schoolName = recentSchools.get(i).getName();
                
                lat = recentSchools.get(i).getLat();
                lng = recentSchools.get(i).getLng();

                roomType.setText(schoolName);
                school.setText(schoolCode);
                // A null lat or lng becomes the text "null".
                schoolLat.setText("" + lat);
                schoolLng.setText("" + lng);
                
                tagLayout.addView(roomType);  
                
                roomType.setOnClickListener(new SchoolTagClickListener(this, school, roomType, schoolLat, schoolLng));
    		}
    	}

    }
    
}
