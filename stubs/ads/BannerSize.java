// Stand-in for Google Mobile Ads' AdSize: only the smart banner constant.
package ads;

public final class BannerSize {
    public static final BannerSize SMART_BANNER = new BannerSize();

    private BannerSize() {
    }
}
