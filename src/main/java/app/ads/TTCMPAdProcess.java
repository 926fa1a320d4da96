package app.ads;

/**
 * Only holds the launch screen's ad slot: the splash constructs it and shows no ad.
 */
public final class TTCMPAdProcess {
}
