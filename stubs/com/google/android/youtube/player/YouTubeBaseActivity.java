/*
 * Stand-in for the YouTube Android player's base activity (the player app and service can't be
 * had here): a plain Activity.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
