// Stand-in for the User Messaging Platform's OnConsentFormLoadFailureListener (with the info-update failure call).
package ump;

import umperror.ConsentError;

public interface FormLoadFailureListener {
    void onFormLoadFailure(ConsentError error);

    /** The consent info could not be brought up to date. */
    void onInfoUpdateFailure(ConsentError error);
}
