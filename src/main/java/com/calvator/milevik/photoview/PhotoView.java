/*
 * An ImageView whose own scale type stays MATRIX while an ImageMatrixHelper bound to the view
 * holds the reported scale type, the long-click listener and the per-image update work. Each image
 * setter calls update() on the helper after the drawable changes, and the helper is cleaned up on
 * detach. Scale types requested before the helper exists are parked and replayed in the
 * constructor.
 */
package com.calvator.milevik.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView implements PhotoViewApi {

    private final ImageMatrixHelper matrixHelper;
    /**
     * Written by setScaleType while the superclass constructor runs; having no initializer, the
     * value survives until it is replayed below.
     */
    private ScaleType pendingScaleType;

    public PhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);

        // Calls the superclass directly, bypassing the override, so the view itself draws through
        // its image matrix.
        super.setScaleType(ScaleType.MATRIX);

        matrixHelper = new ImageMatrixHelper(this);

        if (pendingScaleType != null) {
            setScaleType(pendingScaleType);
            pendingScaleType = null;
        }
    }

    @Override
    public ScaleType getScaleType() {
        return matrixHelper.getScaleType();
    }

    @Override
    protected void onDetachedFromWindow() {
        matrixHelper.cleanup();

        super.onDetachedFromWindow();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (matrixHelper != null) {
            matrixHelper.update();
        }
    }

    @Override
    public void setImageResource(int resourceId) {
        super.setImageResource(resourceId);
        if (matrixHelper != null) {
            matrixHelper.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (matrixHelper != null) {
            matrixHelper.update();
        }
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        matrixHelper.setOnLongClickListener(l);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (matrixHelper != null) {
            matrixHelper.setScaleType(scaleType);
        } else {
            pendingScaleType = scaleType;
        }
    }
}
