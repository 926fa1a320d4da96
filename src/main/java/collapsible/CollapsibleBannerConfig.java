package collapsible;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Where collapsible banners are asked for: the network countries (ISO 3166 codes) and the
 * placements that already got their one collapsible request in this process.
 */
public final class CollapsibleBannerConfig {
    public static final List<String> countries = Arrays.asList("th", "vn", "id", "my", "ph", "sg");

    public static final Vector<String> requestedPlacements = new Vector<>();
}
