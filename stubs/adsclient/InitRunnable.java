// Stand-in for the Mobile Ads SDK's task that initializes the manager off the calling thread.
package adsclient;

public final class InitRunnable implements Runnable {
    public final MobileAdsManager manager;
    public final int kind;

    public InitRunnable(MobileAdsManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.initialize();
    }
}
