/*
 * Holds a list screen's LinearLayout root, a button and a RecyclerView as final fields for direct
 * access; the other arguments of the constructor are not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button button7;

    @NonNull
    public final RecyclerView itemList;

    public RecyclerBinding(@NonNull LinearLayout rootLayout, @NonNull ConstraintLayout spinnerLayout,
            @NonNull Button button7, @NonNull RecyclerView itemList) {
        this.rootLayout = rootLayout;
        this.button7 = button7;
        this.itemList = itemList;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the LinearLayout root, the outermost view of this binding.
        return rootLayout;
    }
}
