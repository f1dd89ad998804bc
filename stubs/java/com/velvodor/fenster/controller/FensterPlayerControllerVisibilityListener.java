/*
 * Stand-in for the Fenster video player library (renamed com.velvodor.fenster here), which no registry
 * serves: a small working replacement built on the platform's VideoView and MediaPlayer.
 */
package com.velvodor.fenster.controller;

public interface FensterPlayerControllerVisibilityListener {
    void onControlsVisibilityChange(boolean value);
}
