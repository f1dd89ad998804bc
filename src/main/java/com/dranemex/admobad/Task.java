/*
 * Timer task that, when run, calls the stored callback's onDone; a null callback makes it do
 * nothing.
 */
package com.dranemex.admobad;

import java.util.TimerTask;

class Task extends TimerTask {
    EngineHandler.AdsCallBAck adsCallBAck;

    public Task(EngineHandler.AdsCallBAck adsCallBAck) {
        this.adsCallBAck = adsCallBAck;
    }

    @Override
    public void run() {
        System.out.println("EngineHAndler Task.run");
        if (adsCallBAck != null)
            adsCallBAck.onDone();
    }

}
