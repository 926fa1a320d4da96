package helper;

/**
 * Receives the consent result of a {@link app.consent.ConsentHelper}; the helper casts it back to
 * the screen's {@link app.helpers.ActivityHelper} to report it.
 */
public interface ConsentCallback {
}
