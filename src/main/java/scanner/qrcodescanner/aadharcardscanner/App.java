package scanner.qrcodescanner.aadharcardscanner;

import com.facebook.ads.AudienceNetworkAds;

import p0.a_2;
import p0.b_2;

public class App extends b_2
{
	@Override
	public void onCreate()
	{
		super.onCreate();

		// Initialize the Audience Network SDK
		AudienceNetworkAds.initialize(this);

		a_2.b(this);
	}
}
