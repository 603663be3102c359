/*
 * Fragment base that cancels any toast on pause. When its view is destroyed, it removes rootView
 * from its old parent so the same view can be added to a new one later.
 */
package com.calvator.milevik.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.calvator.milevik.utils.ToastUtils;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment {

    public View rootView;

    @Override
    public void onDestroyView() {
        // Skipped while the activity is finishing, since the whole hierarchy goes away then.
        if (getActivity() != null && !getActivity().isFinishing()
                && rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        ToastUtils.cancelToast();
        super.onPause();
    }

}
