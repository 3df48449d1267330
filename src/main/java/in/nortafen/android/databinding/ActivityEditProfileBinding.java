/*
 * Binds the edit-profile layout to typed view references. inflate builds
 * R.layout.activity_edit_profile and hands the root to bind, which looks up eighteen descendant
 * views by id in a fixed order. bind then packs them, together with the root, into one object
 * whose fields are all final. Callers can either inflate through this class or pass an already
 * inflated root to bind; either way the root must be a ConstraintLayout and every listed id must
 * be present. When a lookup comes back null, bind stops and throws a NullPointerException naming
 * that id, so it never returns a half-filled binding.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

/**
 * Every reference is captured once at construction and never looked up again, so a view swapped
 * into the hierarchy later is not reflected in these fields.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Handed back by getRoot typed as ConstraintLayout, so callers can use it as that type without a
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnUpdate;

  /**
   * Not looked up by id: bind fills it with the root itself, cast to ConstraintLayout, so this
   * field and getRoot() are the same view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextFullName;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final ImageView imageViewButtonUp;

  @NonNull
  public final ImageView imageViewProfilePic;

  @NonNull
  public final ImageView imageViewProfilePicTemp;

  @NonNull
  public final LinearLayout llChangePassword;

  @NonNull
  public final ProgressBar progressbarImage;

  @NonNull
  public final LinearLayout relativeHeader;

  @NonNull
  public final RelativeLayout relativePicHolder;

  @NonNull
  public final RelativeLayout rlPicChooser;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView textCountryCode;

  @NonNull
  public final TextView textLabelEmail;

  @NonNull
  public final TextView textLabelFullName;

  @NonNull
  public final TextView textLabelPhone;

  @NonNull
  public final TextView textViewChangePassword;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; the constructor itself checks nothing.
   */
  private ActivityEditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnUpdate,
      @NonNull ConstraintLayout constraintLayout, @NonNull EditText editTextEmail,
      @NonNull EditText editTextFullName, @NonNull EditText editTextPhone,
      @NonNull ImageView imageViewButtonUp, @NonNull ImageView imageViewProfilePic,
      @NonNull ImageView imageViewProfilePicTemp, @NonNull LinearLayout llChangePassword,
      @NonNull ProgressBar progressbarImage, @NonNull LinearLayout relativeHeader,
      @NonNull RelativeLayout relativePicHolder, @NonNull RelativeLayout rlPicChooser,
      @NonNull ScrollView scroll, @NonNull TextView textCountryCode,
      @NonNull TextView textLabelEmail, @NonNull TextView textLabelFullName,
      @NonNull TextView textLabelPhone, @NonNull TextView textViewChangePassword) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.constraintLayout = constraintLayout;
    this.editTextEmail = editTextEmail;
    this.editTextFullName = editTextFullName;
    this.editTextPhone = editTextPhone;
    this.imageViewButtonUp = imageViewButtonUp;
    this.imageViewProfilePic = imageViewProfilePic;
    this.imageViewProfilePicTemp = imageViewProfilePicTemp;
    this.llChangePassword = llChangePassword;
    this.progressbarImage = progressbarImage;
    this.relativeHeader = relativeHeader;
    this.relativePicHolder = relativePicHolder;
    this.rlPicChooser = rlPicChooser;
    this.scroll = scroll;
    this.textCountryCode = textCountryCode;
    this.textLabelEmail = textLabelEmail;
    this.textLabelFullName = textLabelFullName;
    this.textLabelPhone = textLabelPhone;
    this.textViewChangePassword = textViewChangePassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is passed to the inflater only so that the root's layout parameters are built
   * for that parent's type. Attaching is done here, not by the inflater. Passing true with a null
   * parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root rather than the parent,
    // which bind needs in order to cast it and search under it.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // The view is added before bind runs, so if an id is missing the exception is thrown while the
    // view is already attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works the same on a root that was inflated elsewhere from this layout. The lookups run in
   * source order, and the first null ends the search.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id`, so the first missing view can be reported.
    int id;
    // Breaking out of the labelled block skips its closing return, so control reaches the throw
    // only after a lookup returned null.
    missingId: {
      id = R.id.btn_update;
      TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // This cast runs right after the first lookup. For a root of another type, a found
      // btn_update leads to ClassCastException here, while a missing btn_update leads to the
      // NullPointerException instead.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.editText_email;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editText_fullName;
      EditText editTextFullName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFullName == null) {
        break missingId;
      }

      id = R.id.editText_phone;
      EditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.imageView_buttonUp;
      ImageView imageViewButtonUp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButtonUp == null) {
        break missingId;
      }

      // Example: if both imageView_profilePic and scroll are absent, id still holds
      // R.id.imageView_profilePic at the break, so only that name appears in the message and
      // scroll is never searched.
      id = R.id.imageView_profilePic;
      ImageView imageViewProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfilePic == null) {
        break missingId;
      }

      id = R.id.imageView_profilePic_temp;
      ImageView imageViewProfilePicTemp = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfilePicTemp == null) {
        break missingId;
      }

      id = R.id.ll_change_password;
      LinearLayout llChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (llChangePassword == null) {
        break missingId;
      }

      id = R.id.progressbar_image;
      ProgressBar progressbarImage = ViewBindings.findChildViewById(rootView, id);
      if (progressbarImage == null) {
        break missingId;
      }

      id = R.id.relative_header;
      LinearLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.relative_picHolder;
      RelativeLayout relativePicHolder = ViewBindings.findChildViewById(rootView, id);
      if (relativePicHolder == null) {
        break missingId;
      }

      id = R.id.rl_pic_chooser;
      RelativeLayout rlPicChooser = ViewBindings.findChildViewById(rootView, id);
      if (rlPicChooser == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.text_country_code;
      TextView textCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (textCountryCode == null) {
        break missingId;
      }

      id = R.id.text_label_email;
      TextView textLabelEmail = ViewBindings.findChildViewById(rootView, id);
      if (textLabelEmail == null) {
        break missingId;
      }

      id = R.id.text_label_fullName;
      TextView textLabelFullName = ViewBindings.findChildViewById(rootView, id);
      if (textLabelFullName == null) {
        break missingId;
      }

      id = R.id.text_label_phone;
      TextView textLabelPhone = ViewBindings.findChildViewById(rootView, id);
      if (textLabelPhone == null) {
        break missingId;
      }

      id = R.id.textView_changePassword;
      TextView textViewChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewChangePassword == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once through the constraintLayout variable,
      // in the order the private constructor declares.
      return new ActivityEditProfileBinding((ConstraintLayout) rootView, btnUpdate, constraintLayout,
          editTextEmail, editTextFullName, editTextPhone, imageViewButtonUp, imageViewProfilePic,
          imageViewProfilePicTemp, llChangePassword, progressbarImage, relativeHeader,
          relativePicHolder, rlPicChooser, scroll, textCountryCode, textLabelEmail,
          textLabelFullName, textLabelPhone, textViewChangePassword);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException instead if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
