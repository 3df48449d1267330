/*
 * Finds and holds the views of a search layout. inflate creates the layout and delegates to bind,
 * which looks up ten required children by id in a fixed order. bind builds the binding from them
 * and throws if any is absent. The constructor keeps seven of these views as final fields, and
 * getRoot returns the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetor.tmvaas.R;

/**
 * Holds references to a search layout's input, submit button, empty-state group, result list,
 * hide button and search area. The other constructor arguments are not kept as fields.
 */
public final class SearchListBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatEditText searchView;

    public final Button submitButton;

    public final Group noResultGroup;

    public final RecyclerView liveUsersRv;

    public final AppCompatImageView hideButton;

    public final LinearLayout searchLayout;

    // Some views are passed in but not kept as fields.
    public SearchListBinding(ConstraintLayout rootView, Button submitButton, RecyclerView resultList,
            Group emptyGroup, AppCompatImageView hideButton, TextView emptyText, ConstraintLayout topLayout,
            LinearLayout searchLayout, AppCompatEditText searchInput, TextView emptySubtext, TextView extraText) {
        this.rootLayout = rootView;
        this.searchView = searchInput;
        this.submitButton = submitButton;
        this.noResultGroup = emptyGroup;
        this.liveUsersRv = resultList;
        this.hideButton = hideButton;
        this.searchLayout = searchLayout;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout params, and it
        // returns the layout's own root rather than the parent, which is what bind needs.
        // Attaching is then done by hand, so parent has to be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.bs_ella_tix, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind performs the child lookups, so an inflated layout lacking a required id fails here
        // with the same exception.
        return bind(root);
    }

    @NonNull
    public static SearchListBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID that was not found.
        int id;
        // Labeled block: each lookup records its id before searching, and a null result breaks out
        // to the throw below. Reaching the end of the block means every view was found.
        missingId: {
            id = R.id.submit_button;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            // Lookups run in this fixed order, so when several views are absent only the first is
            // reported. For example, if live_users_rv and hide_button are both missing, id ends as
            // live_users_rv.
            id = R.id.live_users_rv;
            RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
            if (resultList == null) {
                break missingId;
            }
            id = R.id.no_result_group;
            Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
            if (emptyGroup == null) {
                break missingId;
            }
            id = R.id.hide_button;
            AppCompatImageView hideButton = ViewBindings.findChildViewById(rootView, id);
            if (hideButton == null) {
                break missingId;
            }
            id = R.id.no_result_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            id = R.id.top_layout;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }
            id = R.id.search_layout;
            LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }
            id = R.id.search_view;
            AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.no_result_subtext;
            TextView emptySubtext = ViewBindings.findChildViewById(rootView, id);
            if (emptySubtext == null) {
                break missingId;
            }
            id = R.id.search_title;
            TextView extraText = ViewBindings.findChildViewById(rootView, id);
            if (extraText == null) {
                break missingId;
            }
            // All ten views were found. The cast requires the root to be a ConstraintLayout; any
            // other root type throws ClassCastException here instead.
            return new SearchListBinding((ConstraintLayout) rootView, submitButton, resultList, emptyGroup, hideButton, emptyText, topLayout, searchLayout, searchInput, emptySubtext, extraText);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message,
        // for example a name ending in id/search_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
