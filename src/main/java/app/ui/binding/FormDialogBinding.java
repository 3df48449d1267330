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

/**
 * Holds the views of the form dialog. The root is a ScrollView, so getRoot returns that rather
 * than a ConstraintLayout.
 */
public final class FormDialogBinding implements ViewBinding {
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

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextView tvTitleForm;

    @NonNull
    public final TextView tvWarningMessageForm;

    /**
     * cons is taken but not stored; submittedTextForm is the help link and textView67 the terms
     * link.
     */
    public FormDialogBinding(@NonNull ScrollView rootScrollView, @NonNull ImageView imageView,
            @NonNull ConstraintLayout cons, @NonNull Button cancelForm, @NonNull Button sendForm,
            @NonNull TextView submittedTextForm, @NonNull TextView textView67, @NonNull TextInputLayout til1,
            @NonNull TextView tvTitleForm, @NonNull TextView tvWarningMessageForm) {
        this.rootScrollView = rootScrollView;
        this.hideButton = imageView;
        this.backButton = cancelForm;
        this.startYoutubeLiveStreamButton = sendForm;
        this.youtubeStreamingHelp = submittedTextForm;
        this.youtubeTermsCondition = textView67;
        this.inputLayout = til1;
        this.tvTitleForm = tvTitleForm;
        this.tvWarningMessageForm = tvWarningMessageForm;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootScrollView;
    }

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
        missingId: {
            id = R.id.hide_button;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.youtube_form_layout;
            ConstraintLayout cons = ViewBindings.findChildViewById(rootView, id);
            if (cons == null) {
                break missingId;
            }
            id = R.id.backButton;
            Button cancelForm = ViewBindings.findChildViewById(rootView, id);
            if (cancelForm == null) {
                break missingId;
            }
            id = R.id.start_youtube_live_stream_button;
            Button sendForm = ViewBindings.findChildViewById(rootView, id);
            if (sendForm == null) {
                break missingId;
            }
            id = R.id.youtube_streaming_help;
            TextView submittedTextForm = ViewBindings.findChildViewById(rootView, id);
            if (submittedTextForm == null) {
                break missingId;
            }
            id = R.id.youtube_terms_condition;
            TextView textView67 = ViewBindings.findChildViewById(rootView, id);
            if (textView67 == null) {
                break missingId;
            }
            id = R.id.input_layout;
            TextInputLayout til1 = ViewBindings.findChildViewById(rootView, id);
            if (til1 == null) {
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
            return new FormDialogBinding((ScrollView) rootView, imageView, cons, cancelForm, sendForm, submittedTextForm, textView67, til1, tvTitleForm, tvWarningMessageForm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
