/*
 * Binds the web_view_screen_activity layout: a RelativeLayout root with a header holding an up
 * image and a title, a WebView with a ProgressBar, and an error panel with an image, text and a
 * button. bind must find all nine children by id before the private constructor runs. As a result,
 * every public field on a returned instance is non-null and never reassigned. When attachToParent
 * is set, inflate adds the root to the parent before bind checks the children.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class WebViewScreenActivityBinding implements ViewBinding {
    /**
     * The inflated root, exposed only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button bnError;

    @NonNull
    public final ImageView imageViewButtonUp;

    @NonNull
    public final ImageView imgError;

    @NonNull
    public final LinearLayout llError;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Declared as LinearLayout, so the view under relative_header must be one or the assignment in
     * bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout relativeHeader;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final WebView webView;

    private WebViewScreenActivityBinding(@NonNull RelativeLayout rootView,
            @NonNull Button bnError, @NonNull ImageView imageViewButtonUp,
            @NonNull ImageView imgError, @NonNull LinearLayout llError,
            @NonNull ProgressBar progressBar, @NonNull LinearLayout relativeHeader,
            @NonNull TextView tvError, @NonNull TextView tvTitle, @NonNull WebView webView) {
        this.rootView = rootView;
        this.bnError = bnError;
        this.imageViewButtonUp = imageViewButtonUp;
        this.imgError = imgError;
        this.llError = llError;
        this.progressBar = progressBar;
        this.relativeHeader = relativeHeader;
        this.tvError = tvError;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attaching; the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root the parent's layout params without
        // adding it yet.
        View root = inflater.inflate(R.layout.web_view_screen_activity, parent, false);
        if (attachToParent) {
            // Attaching comes before bind, so if a child is missing the exception is thrown with
            // the root already added to parent; a null parent here fails at addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewScreenActivityBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it names the view that was not found.
        int id;
        missingId: {
            id = R.id.bn_error;
            Button bnError = ViewBindings.findChildViewById(rootView, id);
            if (bnError == null) {
                break missingId;
            }

            id = R.id.imageView_buttonUp;
            ImageView imageViewButtonUp = ViewBindings.findChildViewById(rootView, id);
            if (imageViewButtonUp == null) {
                break missingId;
            }

            id = R.id.img_error;
            ImageView imgError = ViewBindings.findChildViewById(rootView, id);
            if (imgError == null) {
                break missingId;
            }

            id = R.id.ll_error;
            LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
            if (llError == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.relative_header;
            LinearLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
            if (relativeHeader == null) {
                break missingId;
            }

            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Last lookup; getting here means the eight earlier ids resolved.
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a root that is not a
            // RelativeLayout fails here with ClassCastException.
            return new WebViewScreenActivityBinding((RelativeLayout) rootView, bnError,
                    imageViewButtonUp, imgError, llError, progressBar, relativeHeader, tvError,
                    tvTitle, webView);
        }
        // The message carries the full resource name of the first missing id in lookup order, for
        // example bn_error when the error button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
