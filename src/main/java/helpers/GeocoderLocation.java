/*
 * Runs a forward geocode of one address on its own thread, asking for at most one match, and
 * reports back through the handler. From API 33 the lookup uses the asynchronous listener form, so
 * run() returns at once and send is called later from the listener. On older versions the blocking
 * call runs inside run(). Each path calls send exactly once per lookup, and the coordinates are
 * added only when a match is found.
 */
package helpers;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.List;

/**
 * Looks an address up off the UI thread and sends the handler a message with what = 1 whose data
 * holds "address", and "lat" and "lng" as text when the address was found.
 */
public class GeocoderLocation extends Thread {
    public Context context;
    public String address;
    public Handler handler;

    public GeocoderLocation(Context context, String address, Handler handler) {
        this.context = context;
        this.address = address;
        this.handler = handler;
    }

    @Override
    public void run() {
        Geocoder geocoder = new Geocoder(context);
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(address, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    send(addresses);
                }

                @Override
                public void onError(String errorMessage) {
                    // An error and a lookup with no match look the same to the receiver: the
                    // message carries only "address", without "lat" or "lng".
                    send(null);
                }
            });
        } else {
            try {
                send(geocoder.getFromLocationName(address, 1));
            } catch (IOException e) {
                // An IOException from the blocking lookup is reported the same way as no match.
                send(null);
            }
        }
    }

    public void send(List<Address> addresses) {
        Bundle bundle = new Bundle();
        bundle.putString("address", address);
        if (addresses != null && !addresses.isEmpty()) {
            // Only the first match is used, since at most one is requested; the doubles go out as
            // text, so a latitude of 12.5 arrives as "12.5".
            bundle.putString("lat", String.valueOf(addresses.get(0).getLatitude()));
            bundle.putString("lng", String.valueOf(addresses.get(0).getLongitude()));
        }
        // Message.obtain takes a message from the shared pool already aimed at the handler, and
        // what = 1 is the only code this class sends.
        Message message = Message.obtain(handler, 1);
        message.setData(bundle);
        message.sendToTarget();
    }
}
