package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Binding for the students' poll panel, included in the poll leaderboard layout as
 * students_layout: the poll question with its answer chips, the start countdown, and the
 * leaderboard shown once the poll ends. PollLeaderboardBinding.bind looks the views up; the root
 * is passed both as rootView and as studentsLayout.
 */
public final class LayoutStudentLeaderboardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView crossButton;

    @NonNull
    public final ConstraintLayout emptyLeaderboard;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final ImageView imageView34;

    @NonNull
    public final ImageView imageView72;

    @NonNull
    public final MaterialCardView leaderboardLayout;

    @NonNull
    public final RecyclerView leaderboardRv;

    @NonNull
    public final ImageView loader;

    @NonNull
    public final Chip option1;

    @NonNull
    public final Chip option2;

    @NonNull
    public final Chip option3;

    @NonNull
    public final Chip option4;

    @NonNull
    public final ChipGroup options;

    @NonNull
    public final FlexboxLayout optionsFlexContainer;

    @NonNull
    public final ConstraintLayout pollCreation;

    @NonNull
    public final ConstraintLayout pollInitialization;

    @NonNull
    public final MaterialButton pollStartCountdown;

    @NonNull
    public final TextView pollStartsInText;

    @NonNull
    public final TextView question;

    @NonNull
    public final ConstraintLayout questionLayout;

    @NonNull
    public final TextView responseSubmitted;

    @NonNull
    public final TextView studentCorrectAnswerText;

    @NonNull
    public final ConstraintLayout studentsLayout;

    @NonNull
    public final TextView studentPollActivationText;

    @NonNull
    public final TextView textView145;

    @NonNull
    public final TextView textView146;

    @NonNull
    public final TextView textView149;

    @NonNull
    public final TextView timer;

    public LayoutStudentLeaderboardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView crossButton,
            @NonNull ConstraintLayout emptyLeaderboard,
            @NonNull LinearLayout header,
            @NonNull ImageView imageView34,
            @NonNull ImageView imageView72,
            @NonNull MaterialCardView leaderboardLayout,
            @NonNull RecyclerView leaderboardRv,
            @NonNull ImageView loader,
            @NonNull Chip option1,
            @NonNull Chip option2,
            @NonNull Chip option3,
            @NonNull Chip option4,
            @NonNull ChipGroup options,
            @NonNull FlexboxLayout optionsFlexContainer,
            @NonNull ConstraintLayout pollCreation,
            @NonNull ConstraintLayout pollInitialization,
            @NonNull MaterialButton pollStartCountdown,
            @NonNull TextView pollStartsInText,
            @NonNull TextView question,
            @NonNull ConstraintLayout questionLayout,
            @NonNull TextView responseSubmitted,
            @NonNull TextView studentCorrectAnswerText,
            @NonNull ConstraintLayout studentsLayout,
            @NonNull TextView studentPollActivationText,
            @NonNull TextView textView145,
            @NonNull TextView textView146,
            @NonNull TextView textView149,
            @NonNull TextView timer) {
        this.rootView = rootView;
        this.crossButton = crossButton;
        this.emptyLeaderboard = emptyLeaderboard;
        this.header = header;
        this.imageView34 = imageView34;
        this.imageView72 = imageView72;
        this.leaderboardLayout = leaderboardLayout;
        this.leaderboardRv = leaderboardRv;
        this.loader = loader;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.options = options;
        this.optionsFlexContainer = optionsFlexContainer;
        this.pollCreation = pollCreation;
        this.pollInitialization = pollInitialization;
        this.pollStartCountdown = pollStartCountdown;
        this.pollStartsInText = pollStartsInText;
        this.question = question;
        this.questionLayout = questionLayout;
        this.responseSubmitted = responseSubmitted;
        this.studentCorrectAnswerText = studentCorrectAnswerText;
        this.studentsLayout = studentsLayout;
        this.studentPollActivationText = studentPollActivationText;
        this.textView145 = textView145;
        this.textView146 = textView146;
        this.textView149 = textView149;
        this.timer = timer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
