/*
 * Displays a single image loaded from a URL. newInstance stores the URL in the arguments, and
 * onCreate reads it back. onCreateView inflates the layout, attaches an ImageMatrixHelper for tap
 * handling, and fetches the shared image cache. It also builds RGB_565 display options capped at
 * the screen size. onActivityCreated then starts the load with imageLoadListener, so it depends on
 * the views and loader that onCreateView has already set up.
 */
package com.calvator.milevik.imageshow;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lib.toolkit.ScreenInfo;
import com.lib.toolkit.DisplayConfig;
import com.calvator.milevik.R;
import com.calvator.milevik.image.ImageLoaderFactory;
import com.calvator.milevik.photoview.ImageMatrixHelper;

public class ImageDetailFragment extends Fragment {
    private String imageUrl;
    private ImageView imageView;
    ProgressBar progressBar;
    /**
     * Static, so every instance shares it, and it is replaced each time any instance creates its
     * view.
     */
    private static ColorDrawable transparentDrawable;
    public com.lib.toolkit.ImageCache imageLoader;
     ImageMatrixHelper photoAttacher;
     
    private DisplayConfig displayOptions;
    
    /**
     * Created at construction time, before any view exists, with a reference back to this
     * fragment.
     */
    com.lib.toolkit.LoadCallback<ImageView> imageLoadListener = new ImageDetailListener(this);
    
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // imageUrl is null when the fragment was built without arguments; imageView, imageLoader
        // and displayOptions must already be set by onCreateView.
        imageLoader.display(imageView,imageUrl,displayOptions,imageLoadListener);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to null when the fragment was not created through newInstance.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
    
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        imageView = (ImageView) v.findViewById(R.id.image);
        photoAttacher = new ImageMatrixHelper(imageView);
       
        // Taps are handled by the matrix helper, and plain clicks by a separate listener on the
        // same view.
        photoAttacher.setOnViewTapListener(new ViewTapListener(this));
        
        // 用户单击事件
        imageView.setOnClickListener(new ImageClickListener(this));

        // Uses the application context so the cache does not hold on to the activity.
        imageLoader = ImageLoaderFactory.getInstance(inflater.getContext().getApplicationContext());
        imageLoader.configBitmapMaxSize(ScreenInfo.getInstance(getActivity()));
        
        displayOptions = new DisplayConfig();
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving bitmap memory at
        // the cost of alpha.
        displayOptions.setBitmapConfig(Bitmap.Config.RGB_565);
        // The screen-size cap is applied both to the shared loader and to this fragment's own
        // display options.
        displayOptions.setBitmapMaxSize(ScreenInfo.getInstance(getActivity()));
        transparentDrawable = new ColorDrawable(inflater.getContext().getResources().getColor(android.R.color.transparent));
        
        
        progressBar = (ProgressBar) v.findViewById(R.id.loading);

        return v;
    }
}
