// Stand-in for Google Mobile Ads' AdMob mediation adapter: only used as a class key for extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
