/*
 * Binds a self-rating dialog layout to an object with typed, non-null references to its root
 * LinearLayout and twenty named children. These are a submit button, a text field, five star
 * ImageViews each with its own RelativeLayout holder, and a LinearLayout named
 * linearSelfRateStarHolder. The rest are a progress bar, three text views, a RelativeLayout named
 * relativePic and two further ImageViews. Both inflate overloads produce a view tree and pass it
 * to bind, which looks each id up in turn and constructs the object only after all twenty are
 * found. Because the fields are final, a binding always reflects the one view tree it was built
 * from; inflating again yields a new tree and a new binding.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class FragmentDialogSelfRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final EditText editTextDesc;

  @NonNull
  public final ImageView imageViewGtColorBg;

  /**
   * imageViewStar1 to imageViewStar5 are five separate fields rather than an array, so code that
   * treats the stars as a row must name each one. The same holds for relativeHolderStar1 to
   * relativeHolderStar5.
   */
  @NonNull
  public final ImageView imageViewStar1;

  @NonNull
  public final ImageView imageViewStar2;

  @NonNull
  public final ImageView imageViewStar3;

  @NonNull
  public final ImageView imageViewStar4;

  @NonNull
  public final ImageView imageViewStar5;

  /**
   * The lowercase v in imageviewGtInitials follows its id imageview_gt_initials. Field names come
   * from ids with underscores removed and the next letter capitalised: imageView_gt_color_bg
   * becomes imageViewGtColorBg above.
   */
  @NonNull
  public final ImageView imageviewGtInitials;

  @NonNull
  public final LinearLayout linearSelfRateStarHolder;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout relativeHolderStar1;

  @NonNull
  public final RelativeLayout relativeHolderStar2;

  @NonNull
  public final RelativeLayout relativeHolderStar3;

  @NonNull
  public final RelativeLayout relativeHolderStar4;

  @NonNull
  public final RelativeLayout relativeHolderStar5;

  @NonNull
  public final RelativeLayout relativePic;

  @NonNull
  public final TextView textViewStarSubtitle;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewUserFullname;

  /**
   * Private: bind is the only caller, and it passes the twenty children in the same order as its
   * lookups, after none of them came back null.
   */
  private FragmentDialogSelfRateBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSubmit, @NonNull EditText editTextDesc,
      @NonNull ImageView imageViewGtColorBg, @NonNull ImageView imageViewStar1,
      @NonNull ImageView imageViewStar2, @NonNull ImageView imageViewStar3,
      @NonNull ImageView imageViewStar4, @NonNull ImageView imageViewStar5,
      @NonNull ImageView imageviewGtInitials, @NonNull LinearLayout linearSelfRateStarHolder,
      @NonNull ProgressBar progressbar, @NonNull RelativeLayout relativeHolderStar1,
      @NonNull RelativeLayout relativeHolderStar2, @NonNull RelativeLayout relativeHolderStar3,
      @NonNull RelativeLayout relativeHolderStar4, @NonNull RelativeLayout relativeHolderStar5,
      @NonNull RelativeLayout relativePic, @NonNull TextView textViewStarSubtitle,
      @NonNull TextView textViewSubtitle, @NonNull TextView textViewUserFullname) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.editTextDesc = editTextDesc;
    this.imageViewGtColorBg = imageViewGtColorBg;
    this.imageViewStar1 = imageViewStar1;
    this.imageViewStar2 = imageViewStar2;
    this.imageViewStar3 = imageViewStar3;
    this.imageViewStar4 = imageViewStar4;
    this.imageViewStar5 = imageViewStar5;
    this.imageviewGtInitials = imageviewGtInitials;
    this.linearSelfRateStarHolder = linearSelfRateStarHolder;
    this.progressbar = progressbar;
    this.relativeHolderStar1 = relativeHolderStar1;
    this.relativeHolderStar2 = relativeHolderStar2;
    this.relativeHolderStar3 = relativeHolderStar3;
    this.relativeHolderStar4 = relativeHolderStar4;
    this.relativeHolderStar5 = relativeHolderStar5;
    this.relativePic = relativePic;
    this.textViewStarSubtitle = textViewStarSubtitle;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewUserFullname = textViewUserFullname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout bind was given, the single view to attach or return from
    // onCreateView; the twenty children all sit beneath it.
    return rootView;
  }

  @NonNull
  public static FragmentDialogSelfRateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes cannot be resolved against a container and
    // are dropped, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSelfRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params during inflation; the view is attached afterwards, only when
    // attachToParent is true, and that case requires parent to be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_dialog_self_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSelfRateBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Twenty lookups run in a fixed order, each storing its id before searching; the first null
    // result breaks out of this block, so the constructor is skipped and only that one id reaches
    // the exception.
    missingId: {
      id = R.id.button_submit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.editText_desc;
      EditText editTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (editTextDesc == null) {
        break missingId;
      }

      id = R.id.imageView_gt_color_bg;
      ImageView imageViewGtColorBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGtColorBg == null) {
        break missingId;
      }

      // Each star is looked up on its own, so with stars 3, 4 and 5 all absent the exception names
      // imageViewStar3, because the check for star 3 stops the block before stars 4 and 5 are
      // searched.
      id = R.id.imageViewStar1;
      ImageView imageViewStar1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStar1 == null) {
        break missingId;
      }

      id = R.id.imageViewStar2;
      ImageView imageViewStar2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStar2 == null) {
        break missingId;
      }

      id = R.id.imageViewStar3;
      ImageView imageViewStar3 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStar3 == null) {
        break missingId;
      }

      id = R.id.imageViewStar4;
      ImageView imageViewStar4 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStar4 == null) {
        break missingId;
      }

      id = R.id.imageViewStar5;
      ImageView imageViewStar5 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStar5 == null) {
        break missingId;
      }

      id = R.id.imageview_gt_initials;
      ImageView imageviewGtInitials = ViewBindings.findChildViewById(rootView, id);
      if (imageviewGtInitials == null) {
        break missingId;
      }

      id = R.id.linearSelfRateStarHolder;
      LinearLayout linearSelfRateStarHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearSelfRateStarHolder == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.relativeHolderStar1;
      RelativeLayout relativeHolderStar1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeHolderStar1 == null) {
        break missingId;
      }

      id = R.id.relativeHolderStar2;
      RelativeLayout relativeHolderStar2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeHolderStar2 == null) {
        break missingId;
      }

      id = R.id.relativeHolderStar3;
      RelativeLayout relativeHolderStar3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeHolderStar3 == null) {
        break missingId;
      }

      id = R.id.relativeHolderStar4;
      RelativeLayout relativeHolderStar4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeHolderStar4 == null) {
        break missingId;
      }

      id = R.id.relativeHolderStar5;
      RelativeLayout relativeHolderStar5 = ViewBindings.findChildViewById(rootView, id);
      if (relativeHolderStar5 == null) {
        break missingId;
      }

      id = R.id.relative_pic;
      RelativeLayout relativePic = ViewBindings.findChildViewById(rootView, id);
      if (relativePic == null) {
        break missingId;
      }

      id = R.id.textViewStarSubtitle;
      TextView textViewStarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStarSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewUserFullname;
      TextView textViewUserFullname = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserFullname == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; rootView must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new FragmentDialogSelfRateBinding((LinearLayout) rootView, buttonSubmit, editTextDesc,
          imageViewGtColorBg, imageViewStar1, imageViewStar2, imageViewStar3, imageViewStar4,
          imageViewStar5, imageviewGtInitials, linearSelfRateStarHolder, progressbar,
          relativeHolderStar1, relativeHolderStar2, relativeHolderStar3, relativeHolderStar4,
          relativeHolderStar5, relativePic, textViewStarSubtitle, textViewSubtitle,
          textViewUserFullname);
    }
    // getResourceName turns the stored int id into its resource name, for example
    // textViewUserFullname, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, keeps callers from ever receiving a binding whose fields could
    // be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
