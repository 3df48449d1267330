/*
 * Declares the views of a leaderboard screen for data binding: a FlexboxLayout of options, a
 * RecyclerView of students, and two empty-state layouts, one with its message text. The views are
 * kept as final fields, while the rebind logic lives in a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

public abstract class LeaderboardBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout emptyLeaderboardLayout;

    @NonNull
    public final ConstraintLayout emptyOptionLayout;

    @NonNull
    public final TextView emptyOptionText;

    @NonNull
    public final FlexboxLayout optionsFl;

    @NonNull
    public final RecyclerView studentListRv;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its tracking of observed fields from
     * it; the two view arguments that are not fields are only passed through.
     */
    public LeaderboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout emptyLeaderboardLayout, ConstraintLayout emptyOptionLayout,
            TextView emptyOptionText, ImageView imageView72, FlexboxLayout optionsFl,
            RecyclerView studentListRv, TextView textView149) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLeaderboardLayout = emptyLeaderboardLayout;
        this.emptyOptionLayout = emptyOptionLayout;
        this.emptyOptionText = emptyOptionText;
        this.optionsFl = optionsFl;
        this.studentListRv = studentListRv;
    }
}
