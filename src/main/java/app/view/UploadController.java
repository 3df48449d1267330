/*
 * Contract a view fulfils so upload code can read its title and listener, report progress, start
 * an upload from a Uri and file name, retry once the device is online, and stop the upload
 * service.
 */
package app.view;

import app.upload.UploadListener;

import android.net.Uri;

/**
 * Contract for the upload controller; exposes the upload's title, its listener and the upload's
 * progress, retry and stop actions.
 */
public interface UploadController {

    String getTitle();

    UploadListener getUploadListener();

    void retryWhenOnline();

    void showProgress(int progress);

    void stopUploadService();

    void startUpload(Uri uri, String fileName);
}
