/*
 * Gives typed access to the layout_ack view tree: its RelativeLayout root and the TextView
 * textViewAck. Both inflate overloads funnel into bind, which finds the TextView and builds the
 * holder, so bind can also wrap a view that was inflated elsewhere.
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

public final class LayoutAckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textViewAck;

  private LayoutAckBinding(@NonNull RelativeLayout rootView, @NonNull TextView textViewAck) {
    this.rootView = rootView;
    this.textViewAck = textViewAck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, while attaching
    // happens only below; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_ack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAckBinding bind(@NonNull View rootView) {
    // 'id' holds the view being looked up, so a failed lookup can report which one is missing.
    int id;
    missingId: {
      id = R.id.textView_ack;
      TextView textViewAck = ViewBindings.findChildViewById(rootView, id);
      if (textViewAck == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new LayoutAckBinding((RelativeLayout) rootView, textViewAck);
    }
    // Reached only by break, with id naming the failed lookup (here textView_ack), whose resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
