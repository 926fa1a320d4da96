/*
 * Final step of a consent form. It logs the current consent status, then either logs the form
 * error or, when there is none, sets up the banner ad through ConsentHelper.initializeAds.
 * ConsentFormLoadListener either calls it directly or registers it as the form's dismiss listener.
 */
package app.consent;

import logging.Logger;
import umperror.ConsentError;

public final class FormDismissHandler {
    public final ConsentFormLoadListener owner;

    public FormDismissHandler(ConsentFormLoadListener consentFormLoadListener) {
        this.owner = consentFormLoadListener;
    }

    public void onFormDismissed(ConsentError formError) {
        String TAG = ConsentHelper.TAG;
        Logger.tag(TAG).debug("onConsentFormDismissed()");
        ConsentHelper.logConsentStatus(owner.consentHelper, "consentInformation.getConsentStatus()", owner.consentHelper.consentInformation.getConsentStatus());
        if (formError != null) {
            Logger.tag(TAG).debug("formError.getErrorCode() = %s", formError.errorCode);
            Logger.tag(TAG).debug("formError.getMessage() = %s", formError.message);
            Logger.tag(TAG).debug("formError.toString() = %s", formError.toString());
        } else {
            ConsentHelper.initializeAds(owner.consentHelper);
        }
    }


}
