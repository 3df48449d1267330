/*
 * Binds a screen sharing status view under a ConstraintLayout root. The view has two alternative
 * layouts, one for sharing and one for saved, plus a status text and a loader image. bind looks up
 * six children by ID in a fixed order, builds the binding when all are present, and otherwise
 * throws naming the first missing ID.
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

public final class ScreenSharingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout savedLayout;

    /**
     * sharingLayout and savedLayout are separate fields; which one is visible is up to the caller.
     */
    @NonNull
    public final ConstraintLayout sharingLayout;

    /**
     * Found under R.id.tvScreenSharingText, an ID whose spelling differs from the field name.
     */
    @NonNull
    public final TextView screenSharingText;

    @NonNull
    public final ImageView whiteboardSharingLoader;

    public ScreenSharingBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView80,
            @NonNull ConstraintLayout savedLayout, @NonNull ConstraintLayout sharingLayout,
            @NonNull TextView textView158, @NonNull TextView screenSharingText,
            @NonNull ImageView whiteboardSharingLoader) {
        this.rootLayout = rootLayout;
        this.savedLayout = savedLayout;
        this.sharingLayout = sharingLayout;
        this.screenSharingText = screenSharingText;
        this.whiteboardSharingLoader = whiteboardSharingLoader;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ScreenSharingBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so it names the view that failed when control
        // reaches the error path.
        int id;
        missingId:
        {
            // Each view that is found opens the next if; the first null drops to the break below.
            // For example, if textView158 is missing, the lookups for tvScreenSharingText and
            // whiteboard_sharing_loader never run.
            id = R.id.imageView80;
            ImageView imageView80 = ViewBindings.findChildViewById(rootView, id);
            if (imageView80 != null) {
                id = R.id.saved_layout;
                ConstraintLayout savedLayout = ViewBindings.findChildViewById(rootView, id);
                if (savedLayout != null) {
                    id = R.id.sharing_layout;
                    ConstraintLayout sharingLayout = ViewBindings.findChildViewById(rootView, id);
                    if (sharingLayout != null) {
                        id = R.id.textView158;
                        TextView textView158 = ViewBindings.findChildViewById(rootView, id);
                        if (textView158 != null) {
                            id = R.id.tvScreenSharingText;
                            TextView screenSharingText = ViewBindings.findChildViewById(rootView, id);
                            if (screenSharingText != null) {
                                id = R.id.whiteboard_sharing_loader;
                                ImageView whiteboardSharingLoader = ViewBindings.findChildViewById(rootView, id);
                                if (whiteboardSharingLoader != null) {
                                    // This line runs only after all six lookups succeed, and the
                                    // cast needs the root to be a ConstraintLayout.
                                    return new ScreenSharingBinding((ConstraintLayout) rootView, imageView80, savedLayout, sharingLayout, textView158, screenSharingText, whiteboardSharingLoader);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the failed int ID into a readable package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
