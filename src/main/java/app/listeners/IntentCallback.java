/*
 * Callback that receives either a result Intent or a cancellation without data.
 */
package app.listeners;

import android.content.Intent;

public interface IntentCallback {
  void onIntentReceived(Intent data);
  void onCancel();
}
