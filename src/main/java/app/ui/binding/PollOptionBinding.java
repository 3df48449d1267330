/*
 * Abstract data-binding holder for one poll option row: it exposes the row's number and text
 * views, and its constructor forwards the binding component, root and local field count to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class PollOptionBinding extends ViewDataBinding {
  public final TextView optionNumber;

  public final TextView optionText;

  public PollOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView materialCardView3, TextView optionNumber, TextView optionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionNumber = optionNumber;
    this.optionText = optionText;
  }
}
