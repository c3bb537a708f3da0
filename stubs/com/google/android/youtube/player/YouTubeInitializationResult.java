/*
 * Stand-in for the YouTube Android player's initialisation result (the player can't be had here).
 */
package com.google.android.youtube.player;

/**
 * Only one value; the real enum has many, such as SERVICE_MISSING.
 */
public enum YouTubeInitializationResult {
    /** No developer key was given. */
    DEVELOPER_KEY_INVALID
}
