// Stand-in for Google Mobile Ads' mediation adapter factory (obfuscated name p2.vc0): provides no adapters.
package p2;

public class vc0 {
}
