/*
 * Shows up to five recommended trades passed in through the fragment arguments, in a non-scrolling
 * list with a "more" row below it. onCreateView builds the view once. It reads the token from the
 * PatrolerInfo preferences and turns the SearchParams stored under "values" into request
 * parameters, adding the token and city. It then copies the trades from the HousePriceIndexResult
 * stored under "result" into a HouseListAdapter. Clicks on a row and on the more layout go to
 * separate listener objects that receive this fragment.
 */
package com.calvator.milevik.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.toolkit.ImageCache;
import com.calvator.milevik.R;
import com.calvator.milevik.adapter.HouseListAdapter;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.base.BaseFragment;
import com.calvator.milevik.base.SearchParams;
import com.calvator.milevik.bean.HousePriceIndexResult;
import com.calvator.milevik.bean.Trade;
import com.calvator.milevik.image.ImageLoaderFactory;
import com.calvator.milevik.view.UnscrollListView;

import java.util.ArrayList;
import java.util.HashMap;

public class CheckRecommentFragment extends BaseFragment {

    private UnscrollListView listView;
    private TextView titleText;

    int listType;
    private RelativeLayout moreLayout;

    private String token;
    private SharedPreferences prefs;

    private HouseListAdapter adapter;
    private BaseApplication app;
    /**
     * Static, so all instances share it, and it is replaced each time a view with a non-null
     * recommendation list is built.
     */
    public static ImageCache imageLoader;

    SearchParams params = new SearchParams();
    HashMap<String, String> requestParams = new HashMap<String, String>();
    ArrayList<Trade> trades = new ArrayList<Trade>();
    HousePriceIndexResult result = new HousePriceIndexResult();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is kept across view recreation, so inflation, argument parsing and adapter
        // setup run only the first time; later calls return the same view untouched.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_house_recomment, container, false);
            prefs = getActivity().getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
            token = prefs.getString("Token", "");
            app = (BaseApplication) getActivity().getApplication();

            listView = (UnscrollListView) rootView.findViewById(R.id.recomment_listview);
            titleText = (TextView) rootView
                    .findViewById(R.id.fragment_house_list_comment_tv_custom);
            moreLayout = (RelativeLayout) rootView.findViewById(R.id.more_layout);

            Bundle bundle = getArguments();
            // The arguments must hold a SearchParams under "values" and a HousePriceIndexResult
            // under "result", because both are used below without null checks.
            params = (SearchParams) bundle.get("values");
            requestParams = params.toMap();
            // The token falls back to an empty string when none is stored, so the "token" key is
            // always put.
            requestParams.put("token", token);
            requestParams.put("city", app.getCity());

            result = (HousePriceIndexResult) bundle.get("result");
            // A null list skips all list setup: no adapter is set, no listeners are attached and
            // the more layout keeps the visibility set in the layout file. For example, 8 entries
            // yield 5 trades and 3 entries yield all 3.
            if (result.getRecommentList().getList() != null) {
                // show at most the first five recommended trades
                if (result.getRecommentList().getList().size() > 5) {
                    for (int i = 0; i < 5; i++) {
                        trades.add((Trade) result.getRecommentList().getList().get(i));
                    }
                } else {
                    for (int i = 0; i < result.getRecommentList().getList().size(); i++) {
                        trades.add((Trade) result.getRecommentList().getList().get(i));
                    }
                }

                // List type 1 is passed to the adapter along with the shared image cache and the
                // list view.
                listType = 1;
                imageLoader = ImageLoaderFactory
                        .getImageCache(getActivity().getApplicationContext());
                adapter = new HouseListAdapter(getActivity(), trades, listType, imageLoader,
                        listView, false, false);
                listView.setAdapter(adapter);

                // The more row is shown, with its click listener, only when at least one trade was
                // copied; an empty list hides it.
                if (trades.size() > 0) {
                    moreLayout.setVisibility(View.VISIBLE);
                    moreLayout.setOnClickListener(new RecommentMoreClickListener(this));
                } else {
                    moreLayout.setVisibility(View.GONE);
                }

                listView.setOnItemClickListener(new RecommentItemClickListener(this));
            }

        }
        return rootView;

    }
}
