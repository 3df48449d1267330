package app.view;

import app.upload.LeaveRoomCallback;

/**
 * Contract for a screen controller; exposes its title, its callback and paging actions.
 */
public interface ViewController {

    String getTitle();

    LeaveRoomCallback getController();

    void clear();

    void selectPage(int position);

    void reset();
}
