// Stand-in for the Mobile Ads SDK's debug menu (only passed as a constructor argument).
package adsdebug;

public final class DebugMenu {
}
