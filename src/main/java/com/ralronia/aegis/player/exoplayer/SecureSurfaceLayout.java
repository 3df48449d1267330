/*
 * Hosts a full-size secure SurfaceView, so video drawn on it is kept out of screenshots and
 * non-secure displays. setSurfCallback forwards a SurfaceHolder.Callback to that surface.
 */
package com.ralronia.aegis.player.exoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public final class SecureSurfaceLayout extends FrameLayout {

    @SuppressWarnings("ConstantConditions")
    public SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;

    /**
     * Chains to the three-argument constructor with no default style attribute.
     */
    public SecureSurfaceLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A null callback is ignored; surfaceHolder is always set by the constructor.
     */
    public void setSurfCallback(SurfaceHolder.Callback callback){
        if(callback != null)
            surfaceHolder.addCallback(callback);
    }

    public SecureSurfaceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The fallback color applies only when no background came from XML or a style.
        if (getBackground() == null) {
            setBackgroundColor(0xFF00FF00);
        }

        surfaceView = new SurfaceView(context);
        // Secure mode is set before the view is attached to a window.
        surfaceView.setSecure(true);

        LayoutParams windowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(surfaceView, windowParams);

        surfaceHolder = surfaceView.getHolder();
    }

}
