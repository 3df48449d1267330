/*
 * Callback contract for an upload's events, each tagged with the title so the receiver can tell
 * which upload it concerns.
 */
package app.upload;

/**
 * Receives the upload's progress, completion and cancellation, with the upload's title.
 */
public interface UploadListener {
    void onProgress(int progress, String title);

    void onComplete(String title);

    public void onCancelled(String title);
}
