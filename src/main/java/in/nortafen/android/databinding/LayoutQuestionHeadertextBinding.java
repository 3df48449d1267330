/*
 * Binds the views of the layout_question_headertext layout to typed, final fields so callers can
 * reach them without their own findViewById calls. Each inflate method inflates the layout and
 * passes its root to bind. bind looks up twenty-five child IDs and hands the views, with the root,
 * to the private constructor. bind can also be called directly on a view that was inflated
 * elsewhere. Once built, the instance never changes, and getRoot returns its RelativeLayout root.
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

public final class LayoutQuestionHeadertextBinding implements ViewBinding {
    /**
     * Top of the inflated layout. It is held privately and exposed only through getRoot, which
     * keeps the RelativeLayout type instead of a plain View.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardViewPaid;

    @NonNull
    public final CardView cardViewQuestion;

    @NonNull
    public final ConstraintLayout clRightImageHolder;

    @NonNull
    public final ImageView imageViewMenu;

    @NonNull
    public final ImageView imageViewQuestion;

    @NonNull
    public final ImageView imageViewStar;

    @NonNull
    public final LinearLayout linearItemActionHolder;

    @NonNull
    public final LinearLayout llCorrectOptions;

    @NonNull
    public final LinearLayout llNeagativePoints;

    @NonNull
    public final LinearLayout llObtainedPoints;

    /**
     * Declared as a ConstraintLayout, not a LinearLayout. bind assigns it from
     * R.id.ll_questions_stats, so a view of another class at that ID fails the cast there.
     */
    @NonNull
    public final ConstraintLayout llQuestionsStats;

    @NonNull
    public final LinearLayout llTotalPoints;

    @NonNull
    public final RelativeLayout relativeQuestionImage;

    @NonNull
    public final TextView textViewQuestionContent;

    @NonNull
    public final TextView textViewQuestionHeaderQuiz;

    @NonNull
    public final TextView textViewQuestionHeaderStandalone;

    @NonNull
    public final TextView tvAlertMsg;

    @NonNull
    public final TextView tvCorrectOptions;

    @NonNull
    public final TextView tvNegativePoints;

    @NonNull
    public final TextView tvObtainedPoints;

    @NonNull
    public final TextView tvTotalPoints;

    /**
     * These three fields are plain View, so any view class found at their IDs is accepted without
     * a narrower cast.
     */
    @NonNull
    public final View viewLeftCorrectOptions;

    @NonNull
    public final View viewLeftObtainedPoints;

    @NonNull
    public final View viewLeftTotalPoints;

    /**
     * The only WebView in this binding. Like every other field, it is set once in the constructor
     * and cannot be null after bind succeeds.
     */
    @NonNull
    public final WebView wvQuestionText;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null.
     * The constructor itself only stores them.
     */
    private LayoutQuestionHeadertextBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView cardViewPaid, @NonNull CardView cardViewQuestion,
            @NonNull ConstraintLayout clRightImageHolder, @NonNull ImageView imageViewMenu,
            @NonNull ImageView imageViewQuestion, @NonNull ImageView imageViewStar,
            @NonNull LinearLayout linearItemActionHolder, @NonNull LinearLayout llCorrectOptions,
            @NonNull LinearLayout llNeagativePoints, @NonNull LinearLayout llObtainedPoints,
            @NonNull ConstraintLayout llQuestionsStats, @NonNull LinearLayout llTotalPoints,
            @NonNull RelativeLayout relativeQuestionImage, @NonNull TextView textViewQuestionContent,
            @NonNull TextView textViewQuestionHeaderQuiz,
            @NonNull TextView textViewQuestionHeaderStandalone, @NonNull TextView tvAlertMsg,
            @NonNull TextView tvCorrectOptions, @NonNull TextView tvNegativePoints,
            @NonNull TextView tvObtainedPoints, @NonNull TextView tvTotalPoints,
            @NonNull View viewLeftCorrectOptions, @NonNull View viewLeftObtainedPoints,
            @NonNull View viewLeftTotalPoints, @NonNull WebView wvQuestionText) {
        this.rootView = rootView;
        this.cardViewPaid = cardViewPaid;
        this.cardViewQuestion = cardViewQuestion;
        this.clRightImageHolder = clRightImageHolder;
        this.imageViewMenu = imageViewMenu;
        this.imageViewQuestion = imageViewQuestion;
        this.imageViewStar = imageViewStar;
        this.linearItemActionHolder = linearItemActionHolder;
        this.llCorrectOptions = llCorrectOptions;
        this.llNeagativePoints = llNeagativePoints;
        this.llObtainedPoints = llObtainedPoints;
        this.llQuestionsStats = llQuestionsStats;
        this.llTotalPoints = llTotalPoints;
        this.relativeQuestionImage = relativeQuestionImage;
        this.textViewQuestionContent = textViewQuestionContent;
        this.textViewQuestionHeaderQuiz = textViewQuestionHeaderQuiz;
        this.textViewQuestionHeaderStandalone = textViewQuestionHeaderStandalone;
        this.tvAlertMsg = tvAlertMsg;
        this.tvCorrectOptions = tvCorrectOptions;
        this.tvNegativePoints = tvNegativePoints;
        this.tvObtainedPoints = tvObtainedPoints;
        this.tvTotalPoints = tvTotalPoints;
        this.viewLeftCorrectOptions = viewLeftCorrectOptions;
        this.viewLeftObtainedPoints = viewLeftObtainedPoints;
        this.viewLeftTotalPoints = viewLeftTotalPoints;
        this.wvQuestionText = wvQuestionText;
    }

    /**
     * Returns the same RelativeLayout on every call. The override narrows the ViewBinding return
     * type, so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. The root's layout_ attributes therefore have
     * no parent to produce LayoutParams from, and the caller must add the root to a container
     * itself.
     */
    @NonNull
    public static LayoutQuestionHeadertextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, it supplies the root's LayoutParams, and attachToParent decides
     * whether the root is then added to it. Passing attachToParent as true with a null parent
     * fails at addView with a NullPointerException.
     */
    @NonNull
    public static LayoutQuestionHeadertextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed here even when attaching, so inflate returns the layout's own root
        // rather than parent. bind needs that root to find the children and to cast it.
        View root = inflater.inflate(R.layout.layout_question_headertext, parent, false);
        // Adding the view here, after inflation, puts the root in as the last child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds the expected IDs. Each lookup's result is assigned to
     * a typed local, so a view of the wrong class at an ID throws ClassCastException instead of
     * being reported as missing. Once every child is found, rootView is cast to RelativeLayout,
     * which fails the same way if the root is of another class.
     */
    @NonNull
    public static LayoutQuestionHeadertextBinding bind(@NonNull View rootView) {
        // Looks up every required child in order; the first missing one is reported by its ID.
        int id;
        // On the first null lookup, break leaves the labeled block and skips the return. id still
        // holds the ID that failed, and the code after the block turns it into a name.
        missingId: {
            // The order of lookups decides which ID is named when several are absent. For example,
            // if both cardView_paid and tv_alertMsg are missing, the error names cardView_paid
            // because it is checked first.
            id = R.id.cardView_paid;
            CardView cardViewPaid = ViewBindings.findChildViewById(rootView, id);
            if (cardViewPaid == null) {
                break missingId;
            }

            id = R.id.cardView_question;
            CardView cardViewQuestion = ViewBindings.findChildViewById(rootView, id);
            if (cardViewQuestion == null) {
                break missingId;
            }

            id = R.id.cl_rightImageHolder;
            ConstraintLayout clRightImageHolder = ViewBindings.findChildViewById(rootView, id);
            if (clRightImageHolder == null) {
                break missingId;
            }

            id = R.id.imageView_menu;
            ImageView imageViewMenu = ViewBindings.findChildViewById(rootView, id);
            if (imageViewMenu == null) {
                break missingId;
            }

            id = R.id.imageView_question;
            ImageView imageViewQuestion = ViewBindings.findChildViewById(rootView, id);
            if (imageViewQuestion == null) {
                break missingId;
            }

            id = R.id.imageView_star;
            ImageView imageViewStar = ViewBindings.findChildViewById(rootView, id);
            if (imageViewStar == null) {
                break missingId;
            }

            id = R.id.linear_item_action_holder;
            LinearLayout linearItemActionHolder = ViewBindings.findChildViewById(rootView, id);
            if (linearItemActionHolder == null) {
                break missingId;
            }

            id = R.id.ll_correct_options;
            LinearLayout llCorrectOptions = ViewBindings.findChildViewById(rootView, id);
            if (llCorrectOptions == null) {
                break missingId;
            }

            id = R.id.ll_neagative_points;
            LinearLayout llNeagativePoints = ViewBindings.findChildViewById(rootView, id);
            if (llNeagativePoints == null) {
                break missingId;
            }

            id = R.id.ll_obtained_points;
            LinearLayout llObtainedPoints = ViewBindings.findChildViewById(rootView, id);
            if (llObtainedPoints == null) {
                break missingId;
            }

            id = R.id.ll_questions_stats;
            ConstraintLayout llQuestionsStats = ViewBindings.findChildViewById(rootView, id);
            if (llQuestionsStats == null) {
                break missingId;
            }

            id = R.id.ll_total_points;
            LinearLayout llTotalPoints = ViewBindings.findChildViewById(rootView, id);
            if (llTotalPoints == null) {
                break missingId;
            }

            id = R.id.relative_questionImage;
            RelativeLayout relativeQuestionImage = ViewBindings.findChildViewById(rootView, id);
            if (relativeQuestionImage == null) {
                break missingId;
            }

            id = R.id.textView_question_content;
            TextView textViewQuestionContent = ViewBindings.findChildViewById(rootView, id);
            if (textViewQuestionContent == null) {
                break missingId;
            }

            id = R.id.textView_question_header_quiz;
            TextView textViewQuestionHeaderQuiz = ViewBindings.findChildViewById(rootView, id);
            if (textViewQuestionHeaderQuiz == null) {
                break missingId;
            }

            id = R.id.textView_question_header_standalone;
            TextView textViewQuestionHeaderStandalone = ViewBindings.findChildViewById(rootView, id);
            if (textViewQuestionHeaderStandalone == null) {
                break missingId;
            }

            id = R.id.tv_alertMsg;
            TextView tvAlertMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertMsg == null) {
                break missingId;
            }

            id = R.id.tv_correct_options;
            TextView tvCorrectOptions = ViewBindings.findChildViewById(rootView, id);
            if (tvCorrectOptions == null) {
                break missingId;
            }

            id = R.id.tv_negative_points;
            TextView tvNegativePoints = ViewBindings.findChildViewById(rootView, id);
            if (tvNegativePoints == null) {
                break missingId;
            }

            id = R.id.tv_obtained_points;
            TextView tvObtainedPoints = ViewBindings.findChildViewById(rootView, id);
            if (tvObtainedPoints == null) {
                break missingId;
            }

            id = R.id.tv_total_points;
            TextView tvTotalPoints = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPoints == null) {
                break missingId;
            }

            id = R.id.view_left_correct_options;
            View viewLeftCorrectOptions = ViewBindings.findChildViewById(rootView, id);
            if (viewLeftCorrectOptions == null) {
                break missingId;
            }

            id = R.id.view_left_obtained_points;
            View viewLeftObtainedPoints = ViewBindings.findChildViewById(rootView, id);
            if (viewLeftObtainedPoints == null) {
                break missingId;
            }

            id = R.id.view_left_total_points;
            View viewLeftTotalPoints = ViewBindings.findChildViewById(rootView, id);
            if (viewLeftTotalPoints == null) {
                break missingId;
            }

            // Last check; reaching the return below means all twenty-five children were found.
            id = R.id.wv_question_text;
            WebView wvQuestionText = ViewBindings.findChildViewById(rootView, id);
            if (wvQuestionText == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order. Many parameters share a
            // type, so swapping two TextViews would still compile but would bind the wrong views.
            return new LayoutQuestionHeadertextBinding((RelativeLayout) rootView, cardViewPaid,
                    cardViewQuestion, clRightImageHolder, imageViewMenu, imageViewQuestion,
                    imageViewStar, linearItemActionHolder, llCorrectOptions, llNeagativePoints,
                    llObtainedPoints, llQuestionsStats, llTotalPoints, relativeQuestionImage,
                    textViewQuestionContent, textViewQuestionHeaderQuiz,
                    textViewQuestionHeaderStandalone, tvAlertMsg, tvCorrectOptions, tvNegativePoints,
                    tvObtainedPoints, tvTotalPoints, viewLeftCorrectOptions, viewLeftObtainedPoints,
                    viewLeftTotalPoints, wvQuestionText);
        }
        // getResourceName gives the full package:type/entry form of the ID, so the message points
        // to the exact missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so callers can treat bind's result as non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
