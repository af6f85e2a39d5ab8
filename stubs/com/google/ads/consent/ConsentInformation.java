// Stand-in for Google's Consent SDK ConsentInformation: no network; status is always UNKNOWN and EEA is judged from the device locale.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class ConsentInformation {
    private static final Set<String> EEA_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS",
            "LI", "NO"));

    private final Context context;

    private ConsentInformation(Context context) {
        this.context = context;
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
            }
        });
    }

    /** True when the request location is in the EEA or unknown, judged from the device locale's country. */
    public boolean isRequestLocationInEeaOrUnknown() {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        String country = locale == null ? null : locale.getCountry();
        if (country == null || country.isEmpty()) {
            return true;
        }
        return EEA_COUNTRIES.contains(country.toUpperCase(Locale.ROOT));
    }
}
