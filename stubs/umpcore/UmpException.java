// Stand-in for the User Messaging Platform's internal exception carrying a FormError code.
package umpcore;

import umperror.ConsentError;

public final class UmpException extends Exception {
    public final int code;

    public UmpException(String message, int code) {
        super(message);
        this.code = code;
    }

    public ConsentError toFormError() {
        return new ConsentError(code, getMessage());
    }
}
