/*
 * Gives typed access to the layout_card_ack view tree, exposing its RelativeLayout root and a
 * TextView found by the id textView_ack. Inflation passes the new tree to bind, which performs the
 * single lookup and either constructs the holder or throws.
 */
package in.nortafen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.nortafen.android.R;

public final class LayoutCardAckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textViewAck;

  private LayoutCardAckBinding(@NonNull RelativeLayout rootView, @NonNull TextView textViewAck) {
    this.rootView = rootView;
    this.textViewAck = textViewAck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardAckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardAckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the flag alone decides attachment below; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_card_ack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardAckBinding bind(@NonNull View rootView) {
    // 'id' holds the view being looked up, so a failed lookup can report which one is missing.
    int id;
    missingId: {
      id = R.id.textView_ack;
      TextView textViewAck = ViewBindings.findChildViewById(rootView, id);
      if (textViewAck == null) {
        break missingId;
      }

      return new LayoutCardAckBinding((RelativeLayout) rootView, textViewAck);
    }
    // Only reached when the textView_ack lookup under rootView returned null; the resource name of
    // that id becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
