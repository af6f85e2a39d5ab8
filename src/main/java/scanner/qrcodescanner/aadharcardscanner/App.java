/*
 * Initializes the Audience Network ad SDK and installs MultiDex support each time the application
 * process starts.
 */
package scanner.qrcodescanner.aadharcardscanner;

import com.facebook.ads.AudienceNetworkAds;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class App extends MultiDexApplication
{
	@Override
	public void onCreate()
	{
		super.onCreate();

		// Initialize the Audience Network SDK
		AudienceNetworkAds.initialize(this);

		MultiDex.install(this);
	}
}
