package com.calvator.milevik.widget;

/**
 * Indicator tied to a ViewFlow that receives its switch events and scroll offsets.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

    /**
     * Set the current ViewFlow.
     */
    void setViewFlow(ViewFlow view);

    void onScrolled(int h, int v, int oldh, int oldv);
}
