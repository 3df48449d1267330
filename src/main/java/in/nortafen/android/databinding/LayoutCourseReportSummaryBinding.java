/*
 * Wraps the inflated course report summary layout in an object whose final fields hold the child
 * views that calling code works with, so each view is looked up once instead of searching the tree
 * again. Both inflate overloads end in bind. bind walks a fixed list of IDs under the root, stops
 * at the first one that is absent and throws; otherwise it passes the thirty-nine views it found,
 * plus the root, to the private constructor. Most fields come in parallel groups of eight, one per
 * section name: a row container, a progress label, a progress view and a divider. The object only
 * holds references into the view tree owned by whoever holds the root, and none of its fields
 * change after construction.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

/**
 * A view binding class for the layout layout_course_report_summary.xml.
 * This class replaces the usage of findViewById() for interacting with Views.
 */
public final class LayoutCourseReportSummaryBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts the view it receives to RelativeLayout only after
   * every lookup succeeds, so a root of any other class fails with ClassCastException at that last
   * step.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with the ID card_report_summary.
   */
  @NonNull
  public final CardView cardReportSummary;

  /**
   * The view with the ID divider_footer.
   */
  @NonNull
  public final View dividerFooter;

  /**
   * The view with the ID linear_footer_holder.
   */
  @NonNull
  public final LinearLayout linearFooterHolder;

  /**
   * The view with the ID linear_gallery.
   */
  @NonNull
  public final LinearLayout linearGallery;

  /**
   * The view with the ID linear_links.
   */
  @NonNull
  public final LinearLayout linearLinks;

  /**
   * The view with the ID linear_loading.
   */
  @NonNull
  public final LinearLayout linearLoading;

  /**
   * The view with the ID linear_pdfs.
   */
  @NonNull
  public final LinearLayout linearPdfs;

  /**
   * The view with the ID linear_pictures.
   */
  @NonNull
  public final LinearLayout linearPictures;

  /**
   * The view with the ID linear_questions.
   */
  @NonNull
  public final LinearLayout linearQuestions;

  /**
   * The view with the ID linear_quizzes.
   */
  @NonNull
  public final LinearLayout linearQuizzes;

  /**
   * The view with the ID linear_reads.
   */
  @NonNull
  public final LinearLayout linearReads;

  /**
   * The view with the ID linear_videos.
   */
  @NonNull
  public final LinearLayout linearVideos;

  /**
   * The view with the ID textView_card_subTitle.
   */
  @NonNull
  public final TextView textViewCardSubTitle;

  /**
   * The view with the ID textView_card_title.
   */
  @NonNull
  public final TextView textViewCardTitle;

  /**
   * The view with the ID textView_footer.
   */
  @NonNull
  public final TextView textViewFooter;

  /**
   * The view with the ID textView_progress_gallery.
   */
  @NonNull
  public final TextView textViewProgressGallery;

  /**
   * The view with the ID textView_progress_links.
   */
  @NonNull
  public final TextView textViewProgressLinks;

  /**
   * The view with the ID textView_progress_pdf.
   */
  @NonNull
  public final TextView textViewProgressPdf;

  /**
   * The view with the ID textView_progress_picture.
   */
  @NonNull
  public final TextView textViewProgressPicture;

  /**
   * The view with the ID textView_progress_questions.
   */
  @NonNull
  public final TextView textViewProgressQuestions;

  /**
   * The view with the ID textView_progress_quizzes.
   */
  @NonNull
  public final TextView textViewProgressQuizzes;

  /**
   * The view with the ID textView_progress_reads.
   */
  @NonNull
  public final TextView textViewProgressReads;

  /**
   * The view with the ID textView_progress_video.
   */
  @NonNull
  public final TextView textViewProgressVideo;

  /**
   * The view with the ID view_dividerGallery.
   */
  @NonNull
  public final View viewDividerGallery;

  /**
   * The view with the ID view_dividerLinks.
   */
  @NonNull
  public final View viewDividerLinks;

  /**
   * The view with the ID view_dividerPDF.
   */
  @NonNull
  public final View viewDividerPDF;

  /**
   * The view with the ID view_dividerPicture.
   */
  @NonNull
  public final View viewDividerPicture;

  /**
   * The view with the ID view_dividerQuestions.
   */
  @NonNull
  public final View viewDividerQuestions;

  /**
   * The view with the ID view_dividerQuizzes.
   */
  @NonNull
  public final View viewDividerQuizzes;

  /**
   * The view with the ID view_dividerReads.
   */
  @NonNull
  public final View viewDividerReads;

  /**
   * The view with the ID view_dividerVideo.
   */
  @NonNull
  public final View viewDividerVideo;

  /**
   * The view with the ID view_progressGallery.
   */
  @NonNull
  public final View viewProgressGallery;

  /**
   * The view with the ID view_progressLinks.
   */
  @NonNull
  public final View viewProgressLinks;

  /**
   * The view with the ID view_progressPDF.
   */
  @NonNull
  public final View viewProgressPDF;

  /**
   * The view with the ID view_progressPicture.
   */
  @NonNull
  public final View viewProgressPicture;

  /**
   * The view with the ID view_progressQuestions.
   */
  @NonNull
  public final View viewProgressQuestions;

  /**
   * The view with the ID view_progressQuizzes.
   */
  @NonNull
  public final View viewProgressQuizzes;

  /**
   * The view with the ID view_progressReads.
   */
  @NonNull
  public final View viewProgressReads;

  /**
   * The view with the ID view_progressVideo.
   */
  @NonNull
  public final View viewProgressVideo;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null; the constructor itself checks nothing and just stores what it is given.
   */
  private LayoutCourseReportSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardReportSummary, @NonNull View dividerFooter,
      @NonNull LinearLayout linearFooterHolder, @NonNull LinearLayout linearGallery,
      @NonNull LinearLayout linearLinks, @NonNull LinearLayout linearLoading,
      @NonNull LinearLayout linearPdfs, @NonNull LinearLayout linearPictures,
      @NonNull LinearLayout linearQuestions, @NonNull LinearLayout linearQuizzes,
      @NonNull LinearLayout linearReads, @NonNull LinearLayout linearVideos,
      @NonNull TextView textViewCardSubTitle, @NonNull TextView textViewCardTitle,
      @NonNull TextView textViewFooter, @NonNull TextView textViewProgressGallery,
      @NonNull TextView textViewProgressLinks, @NonNull TextView textViewProgressPdf,
      @NonNull TextView textViewProgressPicture, @NonNull TextView textViewProgressQuestions,
      @NonNull TextView textViewProgressQuizzes, @NonNull TextView textViewProgressReads,
      @NonNull TextView textViewProgressVideo, @NonNull View viewDividerGallery,
      @NonNull View viewDividerLinks, @NonNull View viewDividerPDF,
      @NonNull View viewDividerPicture, @NonNull View viewDividerQuestions,
      @NonNull View viewDividerQuizzes, @NonNull View viewDividerReads,
      @NonNull View viewDividerVideo, @NonNull View viewProgressGallery,
      @NonNull View viewProgressLinks, @NonNull View viewProgressPDF,
      @NonNull View viewProgressPicture, @NonNull View viewProgressQuestions,
      @NonNull View viewProgressQuizzes, @NonNull View viewProgressReads,
      @NonNull View viewProgressVideo) {
    // Each assignment stores a reference to a view that stays part of the live view tree, so
    // changing a view through a field changes what is on screen.
    this.rootView = rootView;
    this.cardReportSummary = cardReportSummary;
    this.dividerFooter = dividerFooter;
    this.linearFooterHolder = linearFooterHolder;
    this.linearGallery = linearGallery;
    this.linearLinks = linearLinks;
    this.linearLoading = linearLoading;
    this.linearPdfs = linearPdfs;
    this.linearPictures = linearPictures;
    this.linearQuestions = linearQuestions;
    this.linearQuizzes = linearQuizzes;
    this.linearReads = linearReads;
    this.linearVideos = linearVideos;
    this.textViewCardSubTitle = textViewCardSubTitle;
    this.textViewCardTitle = textViewCardTitle;
    this.textViewFooter = textViewFooter;
    this.textViewProgressGallery = textViewProgressGallery;
    this.textViewProgressLinks = textViewProgressLinks;
    this.textViewProgressPdf = textViewProgressPdf;
    this.textViewProgressPicture = textViewProgressPicture;
    this.textViewProgressQuestions = textViewProgressQuestions;
    this.textViewProgressQuizzes = textViewProgressQuizzes;
    this.textViewProgressReads = textViewProgressReads;
    this.textViewProgressVideo = textViewProgressVideo;
    this.viewDividerGallery = viewDividerGallery;
    this.viewDividerLinks = viewDividerLinks;
    this.viewDividerPDF = viewDividerPDF;
    this.viewDividerPicture = viewDividerPicture;
    this.viewDividerQuestions = viewDividerQuestions;
    this.viewDividerQuizzes = viewDividerQuizzes;
    this.viewDividerReads = viewDividerReads;
    this.viewDividerVideo = viewDividerVideo;
    this.viewProgressGallery = viewProgressGallery;
    this.viewProgressLinks = viewProgressLinks;
    this.viewProgressPDF = viewProgressPDF;
    this.viewProgressPicture = viewProgressPicture;
    this.viewProgressQuestions = viewProgressQuestions;
    this.viewProgressQuizzes = viewProgressQuizzes;
    this.viewProgressReads = viewProgressReads;
    this.viewProgressVideo = viewProgressVideo;
  }

  /**
   * Returns the RelativeLayout that bind received, which is the view a caller must add to a
   * hierarchy when inflate was called without attaching.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // No new object is made, so repeated calls return the one root stored by the constructor.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached; the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static LayoutCourseReportSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent null with attachToParent false is the only combination in which the three-argument
    // overload never touches a parent.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code calls parent.addView
   * directly; a null parent with true throws NullPointerException.
   */
  @NonNull
  public static LayoutCourseReportSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still handing over the parent lets LayoutInflater build layout
    // parameters from the parent without attaching the view. Attaching is done separately so that
    // bind always receives this layout's own root, rather than the parent that LayoutInflater
    // returns when it attaches.
    View root = inflater.inflate(R.layout.layout_course_report_summary, parent, false);
    // With false, the root is returned unattached but may still carry layout parameters derived
    // from parent.
    if (attachToParent) {
      // addView appends the root as the parent's last child.
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing, the root has already been
    // added to parent when the exception propagates.
    return bind(root);
  }

  /**
   * Can be used on its own with a view that was inflated elsewhere, provided it is this layout's
   * root. Every lookup goes through ViewBindings.findChildViewById on rootView, and the first ID
   * that yields null ends the search with NullPointerException.
   */
  @NonNull
  public static LayoutCourseReportSummaryBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID of the
    // lookup that failed, and the code below the block can name it.
    int id;
    // The labelled block gives a single exit: every failed check breaks to the same error path,
    // and only the return at the end of the block avoids it. For example, if card_report_summary
    // and divider_footer are found but linear_footer_holder is not, id equals
    // R.id.linear_footer_holder at the break and that name goes into the message.
    missingId: {
      // Lookups run in the same order as the fields, so when several views are missing only the
      // first in this order is reported; reordering the steps changes which ID appears in the
      // message.
      id = R.id.card_report_summary;
      // The cast assumes the view with this ID is a CardView; a view of another class under the
      // same ID raises ClassCastException here instead of the missing-view message.
      CardView cardReportSummary = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardReportSummary == null) {
        break missingId;
      }

      id = R.id.divider_footer;
      // Divider and progress views are held as plain View, so any widget class is accepted for
      // these IDs and no cast can fail.
      View dividerFooter = ViewBindings.findChildViewById(rootView, id);
      if (dividerFooter == null) {
        break missingId;
      }

      id = R.id.linear_footer_holder;
      // The ten linear_* lookups differ only in ID; each result is cast to LinearLayout just as
      // the card is cast to CardView.
      LinearLayout linearFooterHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearFooterHolder == null) {
        break missingId;
      }

      id = R.id.linear_gallery;
      LinearLayout linearGallery = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearGallery == null) {
        break missingId;
      }

      id = R.id.linear_links;
      LinearLayout linearLinks = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLinks == null) {
        break missingId;
      }

      id = R.id.linear_loading;
      LinearLayout linearLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLoading == null) {
        break missingId;
      }

      id = R.id.linear_pdfs;
      LinearLayout linearPdfs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearPdfs == null) {
        break missingId;
      }

      id = R.id.linear_pictures;
      LinearLayout linearPictures = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearPictures == null) {
        break missingId;
      }

      id = R.id.linear_questions;
      LinearLayout linearQuestions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearQuestions == null) {
        break missingId;
      }

      id = R.id.linear_quizzes;
      LinearLayout linearQuizzes = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearQuizzes == null) {
        break missingId;
      }

      id = R.id.linear_reads;
      LinearLayout linearReads = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearReads == null) {
        break missingId;
      }

      id = R.id.linear_videos;
      LinearLayout linearVideos = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearVideos == null) {
        break missingId;
      }

      id = R.id.textView_card_subTitle;
      // Text views are cast to TextView, so a subclass such as Button under the ID still passes,
      // while any other class throws ClassCastException.
      TextView textViewCardSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCardSubTitle == null) {
        break missingId;
      }

      id = R.id.textView_card_title;
      TextView textViewCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCardTitle == null) {
        break missingId;
      }

      id = R.id.textView_footer;
      TextView textViewFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewFooter == null) {
        break missingId;
      }

      id = R.id.textView_progress_gallery;
      TextView textViewProgressGallery = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressGallery == null) {
        break missingId;
      }

      id = R.id.textView_progress_links;
      TextView textViewProgressLinks = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressLinks == null) {
        break missingId;
      }

      id = R.id.textView_progress_pdf;
      TextView textViewProgressPdf = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressPdf == null) {
        break missingId;
      }

      id = R.id.textView_progress_picture;
      TextView textViewProgressPicture = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressPicture == null) {
        break missingId;
      }

      id = R.id.textView_progress_questions;
      TextView textViewProgressQuestions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressQuestions == null) {
        break missingId;
      }

      id = R.id.textView_progress_quizzes;
      TextView textViewProgressQuizzes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressQuizzes == null) {
        break missingId;
      }

      id = R.id.textView_progress_reads;
      TextView textViewProgressReads = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressReads == null) {
        break missingId;
      }

      id = R.id.textView_progress_video;
      TextView textViewProgressVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewProgressVideo == null) {
        break missingId;
      }

      // The eight view_divider* and eight view_progress* lookups follow the same pattern. Adding a
      // field means adding a step here, a constructor parameter, and an argument in the final
      // call, all at matching positions.
      id = R.id.view_dividerGallery;
      View viewDividerGallery = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerGallery == null) {
        break missingId;
      }

      id = R.id.view_dividerLinks;
      View viewDividerLinks = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerLinks == null) {
        break missingId;
      }

      id = R.id.view_dividerPDF;
      View viewDividerPDF = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerPDF == null) {
        break missingId;
      }

      id = R.id.view_dividerPicture;
      View viewDividerPicture = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerPicture == null) {
        break missingId;
      }

      id = R.id.view_dividerQuestions;
      View viewDividerQuestions = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerQuestions == null) {
        break missingId;
      }

      id = R.id.view_dividerQuizzes;
      View viewDividerQuizzes = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerQuizzes == null) {
        break missingId;
      }

      id = R.id.view_dividerReads;
      View viewDividerReads = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerReads == null) {
        break missingId;
      }

      id = R.id.view_dividerVideo;
      View viewDividerVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerVideo == null) {
        break missingId;
      }

      id = R.id.view_progressGallery;
      View viewProgressGallery = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressGallery == null) {
        break missingId;
      }

      id = R.id.view_progressLinks;
      View viewProgressLinks = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressLinks == null) {
        break missingId;
      }

      id = R.id.view_progressPDF;
      View viewProgressPDF = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressPDF == null) {
        break missingId;
      }

      id = R.id.view_progressPicture;
      View viewProgressPicture = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressPicture == null) {
        break missingId;
      }

      id = R.id.view_progressQuestions;
      View viewProgressQuestions = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressQuestions == null) {
        break missingId;
      }

      id = R.id.view_progressQuizzes;
      View viewProgressQuizzes = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressQuizzes == null) {
        break missingId;
      }

      id = R.id.view_progressReads;
      View viewProgressReads = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressReads == null) {
        break missingId;
      }

      id = R.id.view_progressVideo;
      View viewProgressVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewProgressVideo == null) {
        break missingId;
      }

      // Reached only when all thirty-nine lookups returned non-null, which is what lets every
      // constructor parameter keep its NonNull contract; the root cast is the last step that can
      // still fail.
      return new LayoutCourseReportSummaryBinding((RelativeLayout) rootView, cardReportSummary,
          dividerFooter, linearFooterHolder, linearGallery, linearLinks, linearLoading, linearPdfs,
          linearPictures, linearQuestions, linearQuizzes, linearReads, linearVideos,
          textViewCardSubTitle, textViewCardTitle, textViewFooter, textViewProgressGallery,
          textViewProgressLinks, textViewProgressPdf, textViewProgressPicture,
          textViewProgressQuestions, textViewProgressQuizzes, textViewProgressReads,
          textViewProgressVideo, viewDividerGallery, viewDividerLinks, viewDividerPDF,
          viewDividerPicture, viewDividerQuestions, viewDividerQuizzes, viewDividerReads,
          viewDividerVideo, viewProgressGallery, viewProgressLinks, viewProgressPDF,
          viewProgressPicture, viewProgressQuestions, viewProgressQuizzes, viewProgressReads,
          viewProgressVideo);
    }
    // Gives the full "package:type/entry" name, for example
    // "in.nortafen.android:id/card_report_summary" when the card is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate overloads never
    // need to check the result for null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
