// Stand-in for the User Messaging Platform's small core tasks posted to the main thread (kind 0: the form is being presented).
package umpcore;

import logging.Logger;

public final class CoreRunnable implements Runnable {
    public final ConsentCore core;
    public final int kind;

    public CoreRunnable(ConsentCore core, int kind) {
        this.core = core;
        this.kind = kind;
    }

    @Override
    public void run() {
        Logger.tag("UMP").debug("core task %s: form presented, status=%s", kind,
                ((ConsentInformationImpl) core.consentInformationProvider.get()).getConsentStatus());
    }
}
