/*
 * Binds a screen-sharing banner: finds its text view and stop-sharing button by ID under a
 * ConstraintLayout root and stores both. bind checks share_screen_text before stop_sharing_btn, so
 * if both are missing only the first is reported.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvetor.tmvaas.R;

public final class ScreenShareBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView shareScreenText;

    @NonNull
    public final Button stopSharingBtn;

    public ScreenShareBinding(@NonNull ConstraintLayout rootView, @NonNull TextView shareScreenText,
                               @NonNull Button stopSharingBtn) {
        this.rootView = rootView;
        this.shareScreenText = shareScreenText;
        this.stopSharingBtn = stopSharingBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException with the missing ID's resource name, or ClassCastException after
     * both lookups if the root is not a ConstraintLayout.
     */
    @NonNull
    public static ScreenShareBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID that was not found.
        int id;
        missingId: {
            id = R.id.share_screen_text;
            TextView shareScreen = ViewBindings.findChildViewById(rootView, id);
            if (shareScreen == null) {
                break missingId;
            }

            id = R.id.stop_sharing_btn;
            Button stopSharing = ViewBindings.findChildViewById(rootView, id);
            if (stopSharing == null) {
                break missingId;
            }

            return new ScreenShareBinding((ConstraintLayout) rootView, shareScreen, stopSharing);
        }
        // id still holds the value set just before the failed lookup, since each step assigns id
        // before searching and breaks on null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
