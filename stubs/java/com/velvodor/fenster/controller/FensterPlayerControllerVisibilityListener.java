/*
 * Stand-in for the video player library's controller visibility callback (Fenster, renamed
 * com.velvodor.fenster), which no registry serves.
 */
package com.velvodor.fenster.controller;

public interface FensterPlayerControllerVisibilityListener {

    void onControlsVisibilityChange(boolean visible);
}
