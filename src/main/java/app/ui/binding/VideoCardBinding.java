/*
 * Holds the views of a video card whose root is a MaterialCardView: audio, camera and speaker
 * icons, a more-options icon, a name text and a VideoView from the app's custom view package.
 * Callers reach them through final fields; the class does no lookup and no binding of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.jalvetor.tmvaas.ui.customView.VideoView;

public final class VideoCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final ImageView imgAudio;

    @NonNull
    public final ImageView imgCamera;

    @NonNull
    public final ImageView imgSpeaker;

    @NonNull
    public final ImageView moreOption;

    @NonNull
    public final TextView nameView;

    /**
     * Typed as the app's VideoView, so callers can use its methods without casting.
     */
    @NonNull
    public final VideoView videoView;

    public VideoCardBinding(@NonNull MaterialCardView rootView,
            @NonNull ImageView imgAudio, @NonNull ImageView imgCamera,
            @NonNull ImageView imgSpeaker, @NonNull ImageView moreOption,
            @NonNull TextView nameView, @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.imgAudio = imgAudio;
        this.imgCamera = imgCamera;
        this.imgSpeaker = imgSpeaker;
        this.moreOption = moreOption;
        this.nameView = nameView;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    // Root view with its card type
    @NonNull
    public MaterialCardView getRootView() {
        // Gives the same reference as getRoot, typed as MaterialCardView.
        return rootView;
    }
}
