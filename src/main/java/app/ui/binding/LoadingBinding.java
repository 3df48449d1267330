/*
 * Binds a loading view made of an image and a message text under a ConstraintLayout root. bind
 * looks up both children and either returns the binding or throws an exception that names the
 * missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetor.tmvaas.R;

public final class LoadingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView loaderImage;

    @NonNull
    public final TextView messageText;

    public LoadingBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView loaderImage,
            @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.loaderImage = loaderImage;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LoadingBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so when a lookup fails it still identifies the view
        // that failed.
        int id;
        missingId:
        {
            // The loader image is checked first; if it is missing, the message text is never
            // looked up and id stays R.id.loader.
            id = R.id.loader;
            ImageView loaderImage = ViewBindings.findChildViewById(rootView, id);
            if (loaderImage != null) {
                id = R.id.message;
                TextView messageText = ViewBindings.findChildViewById(rootView, id);
                if (messageText != null) {
                    // This line is reached only with both views present; the cast needs the root
                    // to be a ConstraintLayout.
                    return new LoadingBinding((ConstraintLayout) rootView, loaderImage, messageText);
                }
            }
            break missingId;
        }
        // For a missing message view, the exception reads "Missing required view with ID: "
        // followed by the resource name of R.id.message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
