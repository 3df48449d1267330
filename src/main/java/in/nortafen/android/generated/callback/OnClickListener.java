/*
 * Adapts a View click into one call on a shared Listener, passing the integer source id fixed at
 * construction so a single listener can tell its views apart.
 */
package in.nortafen.android.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourcId) {
        mListener = listener;
        mSourceId = sourcId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
    public interface Listener {

        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
