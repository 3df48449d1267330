// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which is not
// served. Only the members this project calls: an Activity that hosts YouTubePlayerFragment
// through the framework fragment manager.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
