package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds references to a search layout's input, submit button, empty-state group and result list.
 * The other constructor arguments are not kept as fields.
 */
public final class SearchListBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatEditText searchInput;

    public final Button submitButton;

    /**
     * A constraint Group, so changing its visibility shows or hides all of its referenced views
     * together.
     */
    public final Group emptyGroup;

    public final RecyclerView resultList;

    // Some views are passed in but not kept as fields.
    public SearchListBinding(ConstraintLayout rootView, Button submitButton, RecyclerView resultList,
            Group emptyGroup, AppCompatImageView clearIcon, TextView emptyText, ConstraintLayout topLayout,
            LinearLayout searchLayout, AppCompatEditText searchInput, TextView emptySubtext, TextView extraText) {
        this.rootLayout = rootView;
        this.searchInput = searchInput;
        this.submitButton = submitButton;
        this.emptyGroup = emptyGroup;
        this.resultList = resultList;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
