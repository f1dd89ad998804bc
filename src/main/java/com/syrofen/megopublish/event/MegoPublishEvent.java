/*
 * Declares two public no-argument methods with empty bodies, so calling either one has no effect.
 */
package com.syrofen.megopublish.event;

public class MegoPublishEvent {
    public void StartEvent() {
    }

    public void EndtEvent() {
    }
}
