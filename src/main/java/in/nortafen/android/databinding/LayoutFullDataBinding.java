/*
 * Binds the full-data card layout: the root CardView plus five required descendants that bind
 * finds by id. The inflate overloads inflate the layout and hand the root to bind. bind checks the
 * views in a fixed order and returns a binding only when all are present; otherwise it throws,
 * naming the first absent id. All fields are final, so a binding never changes after construction.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutFullDataBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout linearHolder;

  @NonNull
  public final TextView textShowFull;

  @NonNull
  public final TextView textViewFullDesc;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final View viewShadow;

  private LayoutFullDataBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull LinearLayout linearHolder, @NonNull TextView textShowFull,
      @NonNull TextView textViewFullDesc, @NonNull TextView textViewSubTitle,
      @NonNull View viewShadow) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.linearHolder = linearHolder;
    this.textShowFull = textShowFull;
    this.textViewFullDesc = textViewFullDesc;
    this.textViewSubTitle = textViewSubTitle;
    this.viewShadow = viewShadow;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_full_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullDataBinding bind(@NonNull View rootView) {
    // The root is reused as cardView rather than searched for, so cardView and getRoot() return
    // the same object.
    CardView cardView = (CardView) rootView;

    int id;
    // Each step stores its id before the lookup, so after a break, id still names the view that
    // was not found.
    missingId: {
      id = R.id.linear_holder;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id, which is what each check below tests.
      LinearLayout linearHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearHolder == null) {
        break missingId;
      }

      id = R.id.textShowFull;
      TextView textShowFull = ViewBindings.findChildViewById(rootView, id);
      if (textShowFull == null) {
        break missingId;
      }

      id = R.id.textView_fullDesc;
      TextView textViewFullDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewFullDesc == null) {
        break missingId;
      }

      id = R.id.textView_subTitle;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.viewShadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      return new LayoutFullDataBinding((CardView) rootView, cardView, linearHolder, textShowFull,
          textViewFullDesc, textViewSubTitle, viewShadow);
    }
    // For example, if linear_holder is found but textShowFull is not, id still holds
    // R.id.textShowFull and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
