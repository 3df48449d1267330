/*
 * Binds a streaming setup form held in a ScrollView: a hide icon, a back button, a start button,
 * help and terms texts, a text input, a title and a warning message. inflate builds the tree from
 * R.layout.bs_youtube_streaming and passes the new root to bind. bind looks up each required child
 * by ID in a fixed order and either returns a binding or throws on the first child that is
 * missing. The fields are final, so one binding instance always refers to one inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import com.jalvetor.tmvaas.R;

public final class FormDialogBinding implements ViewBinding {
    /**
     * getRoot returns this view, and bind casts the root it is given to this type.
     */
    @NonNull
    public final ScrollView rootScrollView;

    @NonNull
    public final ImageView hideButton;

    @NonNull
    public final Button backButton;

    @NonNull
    public final Button startYoutubeLiveStreamButton;

    @NonNull
    public final TextView youtubeStreamingHelp;

    @NonNull
    public final TextView youtubeTermsCondition;

    /**
     * The typed text is reached through the EditText of this TextInputLayout, which is not held as
     * a separate field.
     */
    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextView tvTitleForm;

    @NonNull
    public final TextView tvWarningMessageForm;

    /**
     * youtubeFormLayout is taken but not stored; youtubeStreamingHelp is the help link and
     * youtubeTermsCondition the terms link.
     */
    public FormDialogBinding(@NonNull ScrollView rootScrollView, @NonNull ImageView hideButton,
            @NonNull ConstraintLayout youtubeFormLayout, @NonNull Button backButton, @NonNull Button startYoutubeLiveStreamButton,
            @NonNull TextView youtubeStreamingHelp, @NonNull TextView youtubeTermsCondition, @NonNull TextInputLayout inputLayout,
            @NonNull TextView tvTitleForm, @NonNull TextView tvWarningMessageForm) {
        this.rootScrollView = rootScrollView;
        this.hideButton = hideButton;
        this.backButton = backButton;
        this.startYoutubeLiveStreamButton = startYoutubeLiveStreamButton;
        this.youtubeStreamingHelp = youtubeStreamingHelp;
        this.youtubeTermsCondition = youtubeTermsCondition;
        this.inputLayout = inputLayout;
        this.tvTitleForm = tvTitleForm;
        this.tvWarningMessageForm = tvWarningMessageForm;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootScrollView;
    }

    /**
     * Inflates with attachToRoot set to false so that the inflater returns the new root itself and
     * not the parent, which means bind searches the right tree; attaching is then done by hand.
     * When attachToParent is true, parent must be non-null because addView is called on it.
     */
    @NonNull
    public static FormDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bs_youtube_streaming, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing ID, and ClassCastException if the root
     * is not a ScrollView.
     */
    @NonNull
    public static FormDialogBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID that was not found.
        int id;
        // The lookups run in the same order as the constructor's arguments; the first null ends
        // the block with id still holding the ID that failed.
        missingId: {
            id = R.id.hide_button;
            ImageView hideButton = ViewBindings.findChildViewById(rootView, id);
            if (hideButton == null) {
                break missingId;
            }
            id = R.id.youtube_form_layout;
            ConstraintLayout youtubeFormLayout = ViewBindings.findChildViewById(rootView, id);
            if (youtubeFormLayout == null) {
                break missingId;
            }
            id = R.id.backButton;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.start_youtube_live_stream_button;
            Button startYoutubeLiveStreamButton = ViewBindings.findChildViewById(rootView, id);
            if (startYoutubeLiveStreamButton == null) {
                break missingId;
            }
            id = R.id.youtube_streaming_help;
            TextView youtubeStreamingHelp = ViewBindings.findChildViewById(rootView, id);
            if (youtubeStreamingHelp == null) {
                break missingId;
            }
            id = R.id.youtube_terms_condition;
            TextView youtubeTermsCondition = ViewBindings.findChildViewById(rootView, id);
            if (youtubeTermsCondition == null) {
                break missingId;
            }
            id = R.id.input_layout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            id = R.id.tv_title_form;
            TextView tvTitleForm = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleForm == null) {
                break missingId;
            }
            id = R.id.tv_warning_message_form;
            TextView tvWarningMessageForm = ViewBindings.findChildViewById(rootView, id);
            if (tvWarningMessageForm == null) {
                break missingId;
            }
            // The cast happens only after all nine lookups succeed, so a root of the wrong type
            // shows up as ClassCastException only when every child exists.
            return new FormDialogBinding((ScrollView) rootView, hideButton, youtubeFormLayout, backButton, startYoutubeLiveStreamButton, youtubeStreamingHelp, youtubeTermsCondition, inputLayout, tvTitleForm, tvWarningMessageForm);
        }
        // For example, a layout that lacks tv_warning_message_form passes the first eight checks
        // and ends here, with that ID's resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
