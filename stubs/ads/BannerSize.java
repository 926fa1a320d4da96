// Stand-in for the Mobile Ads SDK's AdSize (only the standard banner).
package ads;

public final class BannerSize {
    /** The standard 320x50 dp banner. */
    public static final BannerSize standardSize = new BannerSize(320, 50);

    public final int width;
    public final int height;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
