package app.view;

import app.upload.LogSink;

import android.net.Uri;

/**
 * Contract for a screen controller; exposes its title, its callback and paging actions.
 */
public interface ViewController {

    String getTitle();

    LogSink getController();

    void clear();

    void selectPage(int position);

    void reset();

    void startUpload(Uri uri, String fileName);
}
