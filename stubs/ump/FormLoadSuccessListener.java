// Stand-in for the User Messaging Platform's OnConsentFormLoadSuccessListener.
package ump;

import umpcore.ConsentFormImpl;

public interface FormLoadSuccessListener {
    void onFormLoaded(ConsentFormImpl form);
}
