/*
 * Shows a list of room types to choose from, with the value passed in "roomNode" handed to the
 * list builder. On the first resume the list is built from the city's local cache when that cache
 * holds room types. Otherwise roomCountListener is registered with the app and the room types are
 * requested, so the list is filled later through that listener. The "bus" extra passes "不限" as an
 * additional label to the list builder. A touch that no child view handles finishes the activity.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ListView;

import com.milevik.plugin.message.base.MessageBaseActivity;
import com.calvator.milevik.R;
import com.calvator.milevik.adapter.ValueAdapter;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.bean.RoomType;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.utils.ListUtils;
import com.calvator.milevik.utils.LoadingDataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RoomCountActivity extends MessageBaseActivity {
      
    /**
     * Holds the preselected room node as text under "roomNode" for the list builder; the value is
     * "-1" when no extra was passed.
     */
    Map<String, String> roomParams = new HashMap<String, String>();
    ArrayList<RoomType> roomTypes = new ArrayList<RoomType>();
    Context context;
    BaseApplication app;
    
    private String clientId;
    private SharedPreferences prefs;
    private String token;
    
    ArrayList<Map<String, String>> roomMaps = new ArrayList<Map<String, String>>();
    ValueAdapter adapter;
    
    private ListView roomListView;
    
    String roomName;
    Integer roomNode;

    /**
     * Set after the first onResume whether or not data was ready, so later resumes never rebuild
     * the list or reload it.
     */
    public boolean loaded = false;
    String busParam = "";
    
    DataCache localCache;
    
    public CityLoadListener roomCountListener;    

      @Override
      public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_clist);
            
            context = this;
            app = (BaseApplication) getApplication();
            
            busParam = getIntent().getStringExtra("bus");
            
            roomCountListener = new RoomCountLoadListener(this, context);

            this.roomListView = (ListView) findViewById(R.id.roomListView);
           
            prefs = this.getSharedPreferences("PatrolerInfo",
                        Context.MODE_PRIVATE);
            clientId = prefs.getString("ClientId", "");
            String s = "-------clientId-------" + clientId;
            token = prefs.getString("Token", "");
            String s1 = "-------token-------" + token;
            
		    // -1 when the caller passed no room node; it is still stored below as the string "-1".
		    roomNode = this.getIntent().getIntExtra("roomNode", -1);
            String s2 = "-------roomId2-------" + roomNode;
            roomParams.put("roomNode", "" + roomNode);   
            	
    		localCache = new DataCache(this, app.getCity());
			
      }

      @Override
      public void onResume() {
            super.onResume();
            
            if ( ! loaded ) {
    			
	            // A cache hit builds the adapter here; a miss leaves the list to the listener
	            // registered below.
	            if (localCache.getRoomTypes() != null && localCache.getRoomTypes().size() > 0) {
	                  
	                  roomTypes = localCache.getRoomTypes();
	                  
	                  // Checks for null first; only the exact value "bus" selects the variant with
	                  // "不限".
	                  if (busParam != null && busParam.equals("bus")) {
	                        roomMaps = ListUtils.intiMapListView(roomTypes, "不限", 6, app, roomParams);
	                  } else {  
	                        roomMaps = ListUtils.intiMapListView(roomTypes, null, 6, app, roomParams);
	                  }
	                  adapter = ListUtils.intiAdapter(roomMaps, context);
	                  bindAdapter();
	                  
	            } else {

	            	// The listener is registered before the load starts, so the loaded data has a
	            	// receiver.
	            	app.setUserInfo(roomCountListener);
	            	
		    		//加载统一数据
		    		LoadingDataUtils.loadRoomCount(context, token, app);
	            } 
	            
            }
            loaded = true;           

      }

      /**
       * bind data to adapter
       */
      final void bindAdapter() {

            // adapter must already be assigned; binding also installs a fresh item click listener
            // each time.
            roomListView.setAdapter(adapter);
            roomListView.setOnItemClickListener(new RoomItemClickListener(this));
      }

      @Override
      public boolean onTouchEvent(MotionEvent event) {
            //点击activity是挂掉
        finish();
            return true;
      }

}
