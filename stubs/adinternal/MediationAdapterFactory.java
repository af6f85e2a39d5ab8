// Stand-in for Google Mobile Ads' mediation adapter factory: provides no adapters.
package adinternal;

public class MediationAdapterFactory {
}
