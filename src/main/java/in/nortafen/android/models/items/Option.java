/*
 * Gson model of one answer option, filled from the JSON keys id, text, text_html, is_correct and
 * selected. Each field has a plain getter and setter, so any of them can be changed in place after
 * parsing. The nested interface carries a tapped option back to the screen that shows it.
 */
package in.nortafen.android.models.items;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One answer option of a question. text is plain text, textHtml the same as HTML when the option
 * has formatting; selected is the user's current choice.
 */
public class Option {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("text")
    private String text;

    @Expose
    @SerializedName("text_html")
    private String textHtml;

    /**
     * Read from "is_correct" and exposed as isCorrect() and setCorrect(), not as a getter named
     * after the key.
     */
    @Expose
    @SerializedName("is_correct")
    private boolean correct;

    @Expose
    @SerializedName("selected")
    private boolean selected;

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

    public String getTextHtml() {
        return textHtml;
    }

    public void setTextHtml(String textHtml) {
        this.textHtml = textHtml;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Implemented by the screens that show options and react to a tap on one.
     */
    public interface OnOptionClickedListener {
        /**
         * Receives the tapped Option object itself, so the listener can read its fields or change
         * its selected flag directly.
         */
        void onOptionClicked(Option option);
    }
}
