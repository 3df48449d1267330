/*
 * Binds the views of the layout_question_option layout to typed, final fields. inflate creates the
 * layout and passes its root to bind, which finds twelve required child IDs under it and builds
 * the instance through the private constructor. bind can also take a view that was inflated
 * elsewhere. A missing ID ends bind with a NullPointerException naming that ID, and getRoot
 * returns the RelativeLayout root.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutQuestionOptionBinding implements ViewBinding {
    /**
     * Kept private; getRoot exposes it with its RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardViewOption;

    @NonNull
    public final ImageView imageViewIndicator;

    @NonNull
    public final ImageView imageViewSolution;

    @NonNull
    public final LinearLayout linearSolution;

    /**
     * A ConstraintLayout despite its name. bind throws ClassCastException if the view at
     * R.id.relative_optionHolder is of another class.
     */
    @NonNull
    public final ConstraintLayout relativeOptionHolder;

    @NonNull
    public final RelativeLayout relativeSolutionImage;

    @NonNull
    public final TextView textViewAck;

    @NonNull
    public final TextView textViewOption;

    @NonNull
    public final TextView textViewSolutionText;

    @NonNull
    public final TextView textViewSolutionTitle;

    /**
     * One of two WebViews in this layout. Each must be found under the root, or bind throws.
     */
    @NonNull
    public final WebView wvOptionText;

    @NonNull
    public final WebView wvSolutionText;

    /**
     * Reached only from bind, after every argument has passed its null check.
     */
    private LayoutQuestionOptionBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView cardViewOption, @NonNull ImageView imageViewIndicator,
            @NonNull ImageView imageViewSolution, @NonNull LinearLayout linearSolution,
            @NonNull ConstraintLayout relativeOptionHolder,
            @NonNull RelativeLayout relativeSolutionImage, @NonNull TextView textViewAck,
            @NonNull TextView textViewOption, @NonNull TextView textViewSolutionText,
            @NonNull TextView textViewSolutionTitle, @NonNull WebView wvOptionText,
            @NonNull WebView wvSolutionText) {
        this.rootView = rootView;
        this.cardViewOption = cardViewOption;
        this.imageViewIndicator = imageViewIndicator;
        this.imageViewSolution = imageViewSolution;
        this.linearSolution = linearSolution;
        this.relativeOptionHolder = relativeOptionHolder;
        this.relativeSolutionImage = relativeSolutionImage;
        this.textViewAck = textViewAck;
        this.textViewOption = textViewOption;
        this.textViewSolutionText = textViewSolutionText;
        this.textViewSolutionTitle = textViewSolutionTitle;
        this.wvOptionText = wvOptionText;
        this.wvSolutionText = wvSolutionText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's layout_ attributes produce no LayoutParams and the caller
     * must attach the root itself.
     */
    @NonNull
    public static LayoutQuestionOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent supplies the root's LayoutParams, and attachToParent set to true then adds
     * the root to it. With a null parent, that addView call throws a NullPointerException.
     */
    @NonNull
    public static LayoutQuestionOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view as the layout's own root,
        // which bind needs to search and cast.
        View root = inflater.inflate(R.layout.layout_question_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutQuestionOptionBinding bind(@NonNull View rootView) {
        // Looks up every required child in order; the first missing one is reported by its ID.
        int id;
        // A break on any null lookup jumps past the return to the code after the block, with id
        // left at the failing ID.
        missingId: {
            // IDs are checked in this order, so when several are absent, the first one in this
            // sequence is the one reported.
            id = R.id.cardView_option;
            CardView cardViewOption = ViewBindings.findChildViewById(rootView, id);
            if (cardViewOption == null) {
                break missingId;
            }

            id = R.id.imageView_indicator;
            ImageView imageViewIndicator = ViewBindings.findChildViewById(rootView, id);
            if (imageViewIndicator == null) {
                break missingId;
            }

            id = R.id.imageView_solution;
            ImageView imageViewSolution = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSolution == null) {
                break missingId;
            }

            id = R.id.linear_solution;
            LinearLayout linearSolution = ViewBindings.findChildViewById(rootView, id);
            if (linearSolution == null) {
                break missingId;
            }

            id = R.id.relative_optionHolder;
            ConstraintLayout relativeOptionHolder = ViewBindings.findChildViewById(rootView, id);
            if (relativeOptionHolder == null) {
                break missingId;
            }

            id = R.id.relative_solutionImage;
            RelativeLayout relativeSolutionImage = ViewBindings.findChildViewById(rootView, id);
            if (relativeSolutionImage == null) {
                break missingId;
            }

            id = R.id.textView_ack;
            TextView textViewAck = ViewBindings.findChildViewById(rootView, id);
            if (textViewAck == null) {
                break missingId;
            }

            id = R.id.textView_option;
            TextView textViewOption = ViewBindings.findChildViewById(rootView, id);
            if (textViewOption == null) {
                break missingId;
            }

            id = R.id.textView_solutionText;
            TextView textViewSolutionText = ViewBindings.findChildViewById(rootView, id);
            if (textViewSolutionText == null) {
                break missingId;
            }

            id = R.id.textView_solutionTitle;
            TextView textViewSolutionTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewSolutionTitle == null) {
                break missingId;
            }

            id = R.id.wv_option_text;
            WebView wvOptionText = ViewBindings.findChildViewById(rootView, id);
            if (wvOptionText == null) {
                break missingId;
            }

            // Final lookup; passing it means all twelve children exist.
            id = R.id.wv_solution_text;
            WebView wvSolutionText = ViewBindings.findChildViewById(rootView, id);
            if (wvSolutionText == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only after every lookup. A root of another class
            // therefore throws ClassCastException even when all the children are present.
            return new LayoutQuestionOptionBinding((RelativeLayout) rootView, cardViewOption,
                    imageViewIndicator, imageViewSolution, linearSolution, relativeOptionHolder,
                    relativeSolutionImage, textViewAck, textViewOption, textViewSolutionText,
                    textViewSolutionTitle, wvOptionText, wvSolutionText);
        }
        // The resource name puts the package, type and entry of the missing ID into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
