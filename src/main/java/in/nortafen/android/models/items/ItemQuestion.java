/*
 * Gson fills the question and its options. The user's choice lives in each Option's selected flag,
 * and every attempted or complete test counts getSelectedOptions afresh. isSelectionCorrect judges
 * the answer by comparing each option's selected and correct flags, while isJudged decides from
 * the quiz type whether the question counts yet. setAssessedAndSubmitStandaloneQuestion marks the
 * question assessed at once and sends the answer in the background.
 * calculateAndSetPreviouslyCompleted restores that assessed state when a completed item is opened
 * again.
 */
package in.nortafen.android.models.items;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import in.nortafen.android.models.Course;
import in.nortafen.android.utilities.RetrofitHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A multiple-choice question: a standalone "question" item, or one question of a quiz attempt.
 * The user has to pick as many options as there are correct ones (correctOptionsCount); a question
 * with more than one correct option is multi-optional. Once assessed, the answer is judged right
 * only when the selected options are exactly the correct ones.
 * Written as a Java bean because callers use both the property and the getter forms.
 */
public class ItemQuestion {

    private static final String TAG = "ItemQuestion";

    @Expose
    @SerializedName("id")
    private int id;

    //The question text, as HTML
    @Expose
    @SerializedName("text")
    private String text;

    //A short form of the question for lists, as HTML
    @Expose
    @SerializedName("question_text_preview")
    private String questionTextPreview;

    @Expose
    @SerializedName("options")
    private List<Option> options = new ArrayList<>();

    @Expose
    @SerializedName("correct_options_count")
    private int correctOptionsCount;

    @Expose
    @SerializedName("solution_text_html")
    private String solutionTextHtml;

    @Expose
    @SerializedName("solution_text")
    private String solText;

    @Expose
    @SerializedName("solution_image_thumb_url")
    private String solutionImageThumbUrl;

    @Expose
    @SerializedName("assessed")
    private boolean assessed;

    @Expose
    @SerializedName("marked")
    private boolean marked;

    @Expose
    @SerializedName("points")
    private float points;

    //Stored as the (negative) points an incorrect answer gives
    @Expose
    @SerializedName("negative_points")
    private float negativePoints;

    @Expose
    @SerializedName("obtained_points")
    private float obtainedPoints;

    //Position of the question in its quiz, 0-based, and its index among the questions the active
    //filter shows; both are set by the quiz player.
    private transient int fixedPositionInList;
    private transient int filteredIndex;

    //True when the question was already answered before this visit.
    private transient boolean previouslyCompleted;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getQuestionTextPreview() {
        return questionTextPreview;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public List<Option> getSelectedOptions() {
        List<Option> selectedOptions = new ArrayList<>();
        // No options give an empty list, so every count built on it reads 0.
        if (options == null) return selectedOptions;
        for (Option option : options) {
            if (option.isSelected()) selectedOptions.add(option);
        }
        return selectedOptions;
    }

    public List<Integer> getSelectedOptionIds() {
        List<Integer> ids = new ArrayList<>();
        // Ids come in the order of the options, not in the order of selection.
        for (Option option : getSelectedOptions()) {
            ids.add(option.getId());
        }
        return ids;
    }

    public int getCorrectOptionsCount() {
        return correctOptionsCount;
    }

    public void setCorrectOptionsCount(int correctOptionsCount) {
        this.correctOptionsCount = correctOptionsCount;
    }

    /**
     * Counts the correct options again from the options themselves; keeps the given count when no
     * option is marked correct.
     */
    public void refreshCorrectOptionCount() {
        if (options == null) return;
        int count = 0;
        for (Option option : options) {
            if (option.isCorrect()) count++;
        }
        // For example, four options with two marked correct set the count to 2. When none is
        // marked correct, the server's count is kept.
        if (count > 0) correctOptionsCount = count;
    }

    //e.g. "1 option", "2 options"
    public String getCorrectOptionsCountText() {
        // Only 1 is singular; 0 gives 0 options.
        return correctOptionsCount + (correctOptionsCount == 1 ? " option" : " options");
    }

    public boolean isMultiOptional() {
        // A count of 0 or 1 is single-choice.
        return correctOptionsCount > 1;
    }

    public String getSolutionTextHtml() {
        return solutionTextHtml;
    }

    public String getSolText() {
        return solText;
    }

    public String getSolutionImageThumbUrl() {
        return solutionImageThumbUrl;
    }

    public boolean getAssessed() {
        return assessed;
    }

    public void setAssessed(boolean assessed) {
        this.assessed = assessed;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public float getPoints() {
        return points;
    }

    public float getNegativePoints() {
        return negativePoints;
    }

    public float getObtainedPoints() {
        return obtainedPoints;
    }

    public void setObtainedPoints(float obtainedPoints) {
        this.obtainedPoints = obtainedPoints;
    }

    public int getFixedPositionInList() {
        return fixedPositionInList;
    }

    public void setFixedPositionInList(int fixedPositionInList) {
        this.fixedPositionInList = fixedPositionInList;
    }

    public int getFilteredIndex() {
        return filteredIndex;
    }

    public void setFilteredIndex(int filteredIndex) {
        this.filteredIndex = filteredIndex;
    }

    public boolean isPreviouslyCompleted() {
        return previouslyCompleted;
    }

    //At least one option is selected.
    public boolean isAttempted() {
        return getSelectedOptions().size() > 0;
    }

    //As many options are selected as there are correct ones, so no more may be picked.
    public boolean isCompletelyAttempted() {
        int selectedCount = getSelectedOptions().size();
        // With two correct options, two or three selected give true and one gives false. With a
        // count of 0, any single selection is enough.
        return selectedCount > 0 && selectedCount >= correctOptionsCount;
    }

    //Some, but not all, of the required options are selected.
    public boolean isPartiallyAttempted() {
        int selectedCount = getSelectedOptions().size();
        // With a count of 0 or 1 this is never true, since any selection already reaches the
        // count.
        return selectedCount > 0 && selectedCount < correctOptionsCount;
    }

    //Work on the question has started but it is not assessed yet.
    public boolean isPartiallySolved() {
        return !assessed && isAttempted();
    }

    //Exactly the required number of options is selected, so the answer can be checked.
    public boolean areRequiredOptionsSelected() {
        // Unlike isCompletelyAttempted, selecting more than required does not pass: two correct
        // with three selected gives false. Math.max makes a count of 0 still need one option.
        return getSelectedOptions().size() == Math.max(correctOptionsCount, 1);
    }

    //The selected options are exactly the correct ones.
    private boolean isSelectionCorrect() {
        if (options == null || options.isEmpty()) return false;
        boolean anySelected = false;
        for (Option option : options) {
            // One mismatch anywhere fails the answer. With A and B correct, selecting only A fails
            // on B, and selecting A, B and C fails on C.
            if (option.isSelected() != option.isCorrect()) return false;
            if (option.isSelected()) anySelected = true;
        }
        // With nothing selected the answer is wrong, even if no option is correct.
        return anySelected;
    }

    /**
     * In a practice quiz a question counts once it is assessed; in an assessment every attempted
     * question of the attempt counts.
     */
    private boolean isJudged(ItemQuiz quiz) {
        // A null quiz is judged like an assessment: the question counts as soon as an option is
        // selected.
        if (quiz != null && quiz.isPracticeQuiz()) return assessed;
        return isAttempted();
    }

    public boolean gotRight(ItemQuiz quiz) {
        return isJudged(quiz) && isSelectionCorrect();
    }

    public boolean gotWrong(ItemQuiz quiz) {
        // Not the negation of gotRight: a question not yet judged gives false to both.
        return isJudged(quiz) && !isSelectionCorrect();
    }

    public boolean gotStandaloneRight() {
        // A standalone question counts only once assessed, whatever is selected.
        return assessed && isSelectionCorrect();
    }

    /**
     * Checks a standalone question: marks it assessed and sends the selected options to the
     * server for the given course.
     */
    public void setAssessedAndSubmitStandaloneQuestion(Context context, Course course) {
        // Set before the null checks, so the question shows as checked even when nothing is sent.
        assessed = true;
        if (context == null || course == null) return;
        // An exception while building or queueing the call is logged instead of thrown.
        try {
            RetrofitHelper.getRetrofitService(context)
                    .submitStandaloneQuestionAsync(course.getId(), id, getSelectedOptionIds())
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (!response.isSuccessful()) {
                                Log.d(TAG, "Standalone question not submitted: " + response.code());
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            Log.d(TAG, "Standalone question not submitted: " + t.getMessage());
                        }
                    });
        } catch (Exception e) {
            Log.d(TAG, "Standalone question not submitted: " + e.getMessage());
        }
    }

    /**
     * A standalone question whose item is completed and which has an answer stored was answered
     * before: it is shown assessed, with that answer.
     */
    public void calculateAndSetPreviouslyCompleted(Item item) {
        // A null item, an item that is not completed, or no stored selection each give false.
        previouslyCompleted = item != null && item.isCompleted() && isAttempted();
        if (previouslyCompleted) {
            // This only ever sets assessed to true, so a question already assessed stays assessed
            // when no earlier answer is found.
            assessed = true;
        }
    }
}
