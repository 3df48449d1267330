// Stand-in for PhotoView (com.github.chrisbanes.photoview), which is not served. Only the members
// this project calls.
package com.github.chrisbanes.photoview;

import android.view.View;

/** Told about a single tap on the view, with the tap position in view coordinates. */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
