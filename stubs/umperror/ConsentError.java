// Stand-in for the User Messaging Platform's FormError.
package umperror;

public final class ConsentError {
    /**
     * Read as public fields here; the library's FormError offers getErrorCode() and getMessage()
     * instead.
     */
    public final int errorCode;
    public final String message;

    public ConsentError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ConsentError{code=" + errorCode + ", message=" + message + "}";
    }
}
