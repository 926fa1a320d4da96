// Stand-in for the Mobile Ads SDK's debug-menu confirm handler.
package adsdebug;

public interface DebugMenuHandler {
    void onConfirm();
}
