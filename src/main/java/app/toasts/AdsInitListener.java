package app.toasts;

import logging.Logger;

/**
 * Told when the Mobile Ads initialization is complete.
 */
public final class AdsInitListener {

    public void onInitializationComplete() {
        Logger.debug("Mobile Ads initialization complete");
    }
}
