/*
 * Maps the course_player_cp_section_title_screen_fragment layout onto seventeen typed view fields
 * plus its RelativeLayout root. inflate creates the view tree and always routes it through bind.
 * bind checks each required id under the root in a fixed order and builds the binding only once
 * every view is present, so no field is ever null. The first absent id is resolved to its resource
 * name and thrown as a NullPointerException; a view whose class differs from its field's type
 * fails with ClassCastException instead.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class CoursePlayerCpSectionTitleScreenFragmentBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind fills it by casting the inflated root to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowBack;

  @NonNull
  public final CardView cardViewSection;

  @NonNull
  public final ImageView imageArrowNext;

  @NonNull
  public final ImageView imageViewButtonUp;

  @NonNull
  public final ImageView imageViewDrawerButton;

  @NonNull
  public final ImageView imageviewCoverImageOverLay;

  @NonNull
  public final ImageView ivCoverImage;

  @NonNull
  public final LinearLayout linearBack;

  @NonNull
  public final LinearLayout linearNext;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Typed as ConstraintLayout despite the relative prefix in its name, so RelativeLayout-specific
   * calls do not apply to it.
   */
  @NonNull
  public final ConstraintLayout relativeBottom;

  @NonNull
  public final RelativeLayout relativeProgressbarHolder;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewCourseName;

  @NonNull
  public final TextView textViewNext;

  @NonNull
  public final TextView textViewSectionName;

  @NonNull
  public final TextView textViewSectionSubTitle;

  /**
   * Called only from bind once all lookups succeed; the parameter order must match bind's argument
   * order, since several same-typed views would swap silently.
   */
  private CoursePlayerCpSectionTitleScreenFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowBack, @NonNull CardView cardViewSection,
      @NonNull ImageView imageArrowNext, @NonNull ImageView imageViewButtonUp,
      @NonNull ImageView imageViewDrawerButton, @NonNull ImageView imageviewCoverImageOverLay,
      @NonNull ImageView ivCoverImage, @NonNull LinearLayout linearBack,
      @NonNull LinearLayout linearNext, @NonNull ProgressBar progressbar,
      @NonNull ConstraintLayout relativeBottom, @NonNull RelativeLayout relativeProgressbarHolder,
      @NonNull TextView textViewBack, @NonNull TextView textViewCourseName,
      @NonNull TextView textViewNext, @NonNull TextView textViewSectionName,
      @NonNull TextView textViewSectionSubTitle) {
    this.rootView = rootView;
    this.arrowBack = arrowBack;
    this.cardViewSection = cardViewSection;
    this.imageArrowNext = imageArrowNext;
    this.imageViewButtonUp = imageViewButtonUp;
    this.imageViewDrawerButton = imageViewDrawerButton;
    this.imageviewCoverImageOverLay = imageviewCoverImageOverLay;
    this.ivCoverImage = ivCoverImage;
    this.linearBack = linearBack;
    this.linearNext = linearNext;
    this.progressbar = progressbar;
    this.relativeBottom = relativeBottom;
    this.relativeProgressbarHolder = relativeProgressbarHolder;
    this.textViewBack = textViewBack;
    this.textViewCourseName = textViewCourseName;
    this.textViewNext = textViewNext;
    this.textViewSectionName = textViewSectionName;
    this.textViewSectionSubTitle = textViewSectionSubTitle;
  }

  /**
   * Covariant return: callers get the RelativeLayout root without casting the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePlayerCpSectionTitleScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePlayerCpSectionTitleScreenFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent for the root's layout
    // params and returns the layout's own root.
    View root = inflater.inflate(R.layout.course_player_cp_section_title_screen_fragment, parent, false);
    if (attachToParent) {
      // This manual attach replaces the inflater's own attach; a null parent with attachToParent
      // true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePlayerCpSectionTitleScreenFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Order matters for the report: with both linear_back and textView_next absent, linear_back is
    // checked first and becomes the named id.
    missingId: {
      id = R.id.arrowBack;
      ImageView arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      // Ids here mix snake_case and camelCase, while every field name is pure camelCase; for
      // example, cardView_section becomes cardViewSection.
      id = R.id.cardView_section;
      CardView cardViewSection = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSection == null) {
        break missingId;
      }

      id = R.id.image_arrowNext;
      ImageView imageArrowNext = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowNext == null) {
        break missingId;
      }

      id = R.id.imageView_button_up;
      ImageView imageViewButtonUp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButtonUp == null) {
        break missingId;
      }

      id = R.id.imageView_drawerButton;
      ImageView imageViewDrawerButton = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDrawerButton == null) {
        break missingId;
      }

      id = R.id.imageview_cover_imageOverLay;
      ImageView imageviewCoverImageOverLay = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCoverImageOverLay == null) {
        break missingId;
      }

      id = R.id.iv_cover_image;
      ImageView ivCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverImage == null) {
        break missingId;
      }

      id = R.id.linear_back;
      LinearLayout linearBack = ViewBindings.findChildViewById(rootView, id);
      if (linearBack == null) {
        break missingId;
      }

      id = R.id.linear_next;
      LinearLayout linearNext = ViewBindings.findChildViewById(rootView, id);
      if (linearNext == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.relative_bottom;
      // If the view under relative_bottom is not a ConstraintLayout, this assignment throws
      // ClassCastException rather than taking the missing-id path.
      ConstraintLayout relativeBottom = ViewBindings.findChildViewById(rootView, id);
      if (relativeBottom == null) {
        break missingId;
      }

      id = R.id.relative_progressbarHolder;
      RelativeLayout relativeProgressbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (relativeProgressbarHolder == null) {
        break missingId;
      }

      id = R.id.textView_back;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textView_course_name;
      TextView textViewCourseName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCourseName == null) {
        break missingId;
      }

      id = R.id.textView_next;
      TextView textViewNext = ViewBindings.findChildViewById(rootView, id);
      if (textViewNext == null) {
        break missingId;
      }

      id = R.id.textView_sectionName;
      TextView textViewSectionName = ViewBindings.findChildViewById(rootView, id);
      if (textViewSectionName == null) {
        break missingId;
      }

      id = R.id.textView_sectionSubTitle;
      // textView_sectionSubTitle is the final check; every earlier id has already been found when
      // it runs.
      TextView textViewSectionSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSectionSubTitle == null) {
        break missingId;
      }

      // Reaching here means all seventeen lookups found a view; the root must also be a
      // RelativeLayout for the cast to succeed.
      return new CoursePlayerCpSectionTitleScreenFragmentBinding((RelativeLayout) rootView, arrowBack,
          cardViewSection, imageArrowNext, imageViewButtonUp, imageViewDrawerButton,
          imageviewCoverImageOverLay, ivCoverImage, linearBack, linearNext, progressbar,
          relativeBottom, relativeProgressbarHolder, textViewBack, textViewCourseName, textViewNext,
          textViewSectionName, textViewSectionSubTitle);
    }
    // id keeps the value of the lookup that broke out, and getResourceName renders it as
    // package:type/entry for the message; an id unknown to the resources would raise
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers wanting to recover from a mismatched layout have to catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
