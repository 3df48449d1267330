/*
 * Binds the view_all_list_screen_activity layout: a RelativeLayout root with an app bar, a search
 * header with text field, option icons and progress bar, a tab strip, a ViewPager and an overlay
 * view. Callers inflate, or pass an existing root to bind, and then reach each child through the
 * public final fields. The private constructor sets those fields once. bind checks sixteen ids in
 * a fixed order and stops at the first absent one, so no instance exists unless every listed view
 * was found.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import in.nortafen.android.R;

public final class ViewAllListScreenActivityBinding implements ViewBinding {
    /**
     * The inflated root, reachable by callers only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final EditText editTextSearch;

    @NonNull
    public final ImageView imageOptionCancel;

    @NonNull
    public final ImageView imageOptionClear;

    @NonNull
    public final ImageView imageOptionGo;

    @NonNull
    public final ImageView imgSrc;

    @NonNull
    public final RelativeLayout relativeCustomAppbar;

    @NonNull
    public final RelativeLayout relativeHeaderSearch;

    @NonNull
    public final RelativeLayout relativeOptionHolder;

    @NonNull
    public final ProgressBar searchProgress;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView textViewCustomAppbarSubTitle;

    @NonNull
    public final TextView textViewCustomAppbarTitle;

    @NonNull
    public final ImageView upButton;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Declared as plain View, so any widget class under that id is accepted and callers get only
     * View methods without a cast.
     */
    @NonNull
    public final View viewSearchOverlay;

    /**
     * Private, so every instance comes from bind, which has already found each argument;
     * references are stored as passed.
     */
    private ViewAllListScreenActivityBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull EditText editTextSearch,
            @NonNull ImageView imageOptionCancel, @NonNull ImageView imageOptionClear,
            @NonNull ImageView imageOptionGo, @NonNull ImageView imgSrc,
            @NonNull RelativeLayout relativeCustomAppbar,
            @NonNull RelativeLayout relativeHeaderSearch,
            @NonNull RelativeLayout relativeOptionHolder, @NonNull ProgressBar searchProgress,
            @NonNull TabLayout tabLayout, @NonNull TextView textViewCustomAppbarSubTitle,
            @NonNull TextView textViewCustomAppbarTitle, @NonNull ImageView upButton,
            @NonNull ViewPager viewPager, @NonNull View viewSearchOverlay) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.editTextSearch = editTextSearch;
        this.imageOptionCancel = imageOptionCancel;
        this.imageOptionClear = imageOptionClear;
        this.imageOptionGo = imageOptionGo;
        this.imgSrc = imgSrc;
        this.relativeCustomAppbar = relativeCustomAppbar;
        this.relativeHeaderSearch = relativeHeaderSearch;
        this.relativeOptionHolder = relativeOptionHolder;
        this.searchProgress = searchProgress;
        this.tabLayout = tabLayout;
        this.textViewCustomAppbarSubTitle = textViewCustomAppbarSubTitle;
        this.textViewCustomAppbarTitle = textViewCustomAppbarTitle;
        this.upButton = upButton;
        this.viewPager = viewPager;
        this.viewSearchOverlay = viewSearchOverlay;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAllListScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attach; the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAllListScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and calling addView afterwards lets parent supply layout
        // params even when the root is not attached; attachToParent true with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.view_all_list_screen_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAllListScreenActivityBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so on leaving the labeled block it holds the id that was
        // not found.
        int id;
        // A break from this block skips the constructor and reaches the throw; the label shares
        // its name with the String local below, which Java allows because labels have a separate
        // namespace.
        missingId: {
            id = R.id.app_bar;
            // findChildViewById searches rootView's descendants and returns the view as the
            // declared type, so a view of another class under this id fails with
            // ClassCastException instead of the missing-id exception.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.editText_search;
            EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
            if (editTextSearch == null) {
                break missingId;
            }

            id = R.id.image_option_cancel;
            ImageView imageOptionCancel = ViewBindings.findChildViewById(rootView, id);
            if (imageOptionCancel == null) {
                break missingId;
            }

            id = R.id.image_option_clear;
            ImageView imageOptionClear = ViewBindings.findChildViewById(rootView, id);
            if (imageOptionClear == null) {
                break missingId;
            }

            id = R.id.image_option_go;
            ImageView imageOptionGo = ViewBindings.findChildViewById(rootView, id);
            if (imageOptionGo == null) {
                break missingId;
            }

            id = R.id.imgSrc;
            ImageView imgSrc = ViewBindings.findChildViewById(rootView, id);
            if (imgSrc == null) {
                break missingId;
            }

            id = R.id.relativeCustomAppbar;
            RelativeLayout relativeCustomAppbar = ViewBindings.findChildViewById(rootView, id);
            if (relativeCustomAppbar == null) {
                break missingId;
            }

            id = R.id.relative_header_search;
            RelativeLayout relativeHeaderSearch = ViewBindings.findChildViewById(rootView, id);
            if (relativeHeaderSearch == null) {
                break missingId;
            }

            id = R.id.relative_optionHolder;
            RelativeLayout relativeOptionHolder = ViewBindings.findChildViewById(rootView, id);
            if (relativeOptionHolder == null) {
                break missingId;
            }

            id = R.id.search_progress;
            ProgressBar searchProgress = ViewBindings.findChildViewById(rootView, id);
            if (searchProgress == null) {
                break missingId;
            }

            // Lookups run in this fixed order, so if both tabLayout and viewPager were absent the
            // message would name tabLayout and viewPager would never be searched.
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.textView_custom_appbar_subTitle;
            TextView textViewCustomAppbarSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewCustomAppbarSubTitle == null) {
                break missingId;
            }

            id = R.id.textView_custom_appbar_title;
            TextView textViewCustomAppbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewCustomAppbarTitle == null) {
                break missingId;
            }

            id = R.id.upButton;
            ImageView upButton = ViewBindings.findChildViewById(rootView, id);
            if (upButton == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.viewSearchOverlay;
            // Unlike the typed lookups above, this one cannot fail on class, only on absence.
            View viewSearchOverlay = ViewBindings.findChildViewById(rootView, id);
            if (viewSearchOverlay == null) {
                break missingId;
            }

            // The root is cast only after all sixteen lookups succeed, so a root that is not a
            // RelativeLayout fails here with ClassCastException.
            return new ViewAllListScreenActivityBinding((RelativeLayout) rootView, appBar,
                    editTextSearch, imageOptionCancel, imageOptionClear, imageOptionGo, imgSrc,
                    relativeCustomAppbar, relativeHeaderSearch, relativeOptionHolder, searchProgress,
                    tabLayout, textViewCustomAppbarSubTitle, textViewCustomAppbarTitle, upButton,
                    viewPager, viewSearchOverlay);
        }
        // getResourceName turns the numeric id into its full resource name for the message; the
        // exception is a NullPointerException even though nothing null was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
