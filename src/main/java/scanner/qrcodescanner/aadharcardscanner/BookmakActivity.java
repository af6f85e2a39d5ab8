/*
 * Lets the user type a URL, or pick one from a bookmark picker on API levels below 23, and hands
 * it to an encode activity as QR code text. onCreate also sets up an interstitial ad and a native
 * ad loader. The "ads_const" preference decides whether each ad request carries the extras bundle
 * from createAdExtras. Whichever native format loads is inflated into its own layout, filled by
 * populateContentAd or populateAppInstallAd, and placed in one placeholder frame. Pressing back
 * shows the interstitial if it has loaded; closing that ad reloads it and finishes the activity.
 */
package scanner.qrcodescanner.aadharcardscanner;

import adharcard.qrcodescanner.aadharcardscanner.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.common.internal.Preconditions;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;

import adinternal.AdClientFactory;
import adinternal.AdListenerAdapter;
import adinternal.AppInstallAdListenerAdapter;
import adinternal.ContentAdListenerAdapter;
import adinternal.LoaderBuilder;
import adinternal.MediationAdapterFactory;

import scanner.qrcodescanner.aadharcardscanner.android.share.BookmarkPickerActivity;

@SuppressWarnings("WeakerAccess")
public class BookmakActivity extends AppCompatActivity
{
	/**
	 * Sent with the picker launch and checked in onActivityResult, so only replies to that launch
	 * are acted on.
	 */
	private static final int REQUEST_CODE = 0;

	private static final Uri BOOKMARK_URI = Uri.parse("content://browser/bookmarks");

	private static final String[] BOOKMARK_PROJECTION =
			{
					"title", "url"
			};

	public EditText urlInput;
	public Button pickBookmarkButton;
	public Button encodeButton;

	public InterstitialAd interstitialAd;

	public SharedPreferences preferences;
	/**
	 * Read from the "ads_const" key of the "pref_ads" preferences, defaulting to 0. 0 gives plain
	 * ad requests, and any other value makes both loaders attach the bundle from createAdExtras.
	 */
	public int adsConst;

	public Toolbar toolBar;

	public Cursor bookmarkCursor;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Pans the window so the focused URL field stays above the keyboard, rather than resizing
		// the layout.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_bookmark);
		MobileAds.initialize(this, "");

		preferences = getSharedPreferences("pref_ads", MODE_PRIVATE);
		adsConst = preferences.getInt("ads_const", 0);

		/*START Interstitial ad*/
		interstitialAd = new InterstitialAd(this);

		// Any exception thrown during ad setup is caught by the outer empty catch. This means the
		// toolbar and buttons bound further down are still set up when ads fail.
		try
		{
			interstitialAd.setAdUnitId(getResources().getString(R.string.INTRESTITIAL_AD_PUB_ID));
			// The interstitial is shown only from onBackPressed. Closing it preloads the next one
			// and then completes the exit the back press began.
			interstitialAd.setAdListener(new AdListener()
			{
				@Override
				public void onAdClosed()
				{
					loadInterstitialAd();
					finish();
				}
			});
			loadInterstitialAd();

			/*native ad*/
			String nativeAdUnitId = getResources().getString(R.string.NATIVE_ADVANCE_AD_PUB_ID);
			Preconditions.checkNotNull(this, "context cannot be null");
			// One builder registers listeners for both native formats. Whichever format the server
			// returns replaces the contents of the same fl_adplaceholder frame.
			LoaderBuilder nativeAdBuilder = AdClientFactory.getInstance().createLoaderBuilder(this, nativeAdUnitId, new MediationAdapterFactory());
			// Each builder step catches its own RemoteException and only logs it, so a failure in
			// one listener registration does not stop the others or the loader build.
			try
			{
				nativeAdBuilder.addContentAdListener(new ContentAdListenerAdapter(new NativeContentAd.OnContentAdLoadedListener()
				{
					@Override
					public void onContentAdLoaded(NativeContentAd nativeContentAd)
					{
						FrameLayout frameLayout_addcontainer = (FrameLayout) findViewById(R.id.fl_adplaceholder);
						@SuppressLint("InflateParams") NativeContentAdView adView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.content_ads, null);
						populateContentAd(nativeContentAd, adView);

						// Clearing the frame first makes a later loaded ad replace the previous
						// one instead of stacking beside it.
						frameLayout_addcontainer.removeAllViews();
						frameLayout_addcontainer.addView(adView);
					}
				}));
			}
			catch (RemoteException e)
			{
				support.Utils.logWarning("Failed to add content ad listener", e);
			}
			try
			{
				nativeAdBuilder.addAppInstallAdListener(new AppInstallAdListenerAdapter(new NativeAppInstallAd.OnAppInstallAdLoadedListener()
				{

					@Override
					public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd)
					{
						FrameLayout frameLayout_addcontainer = (FrameLayout) findViewById(R.id.fl_adplaceholder);
						@SuppressLint("InflateParams") NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.app_install_app_tap, null);

						populateAppInstallAd(nativeAppInstallAd, adView);
						frameLayout_addcontainer.removeAllViews();
						frameLayout_addcontainer.addView(adView);
					}
				}));
			}
			catch (RemoteException e)
			{
				support.Utils.logWarning("Failed to add app install ad listener", e);
			}
			try
			{
				nativeAdBuilder.setAdListener(new AdListenerAdapter(new AdListener()
				{
					@Override
					public void onAdFailedToLoad(int errorCode)
					{
					}
				}));
			}
			catch (RemoteException e)
			{
				support.Utils.logWarning("Failed to set AdListener.", e);
			}

			AdLoader adLoader;
			try
			{
				// If the build throws, adLoader stays null. The loadAd call below then throws, and
				// the outer catch absorbs it.
				adLoader = new AdLoader(this, nativeAdBuilder.createLoader());
			}
			catch (RemoteException e)
			{
				support.Utils.logError("Failed to build AdLoader.", e);
				adLoader = null;
			}

			// This is the same choice as in loadInterstitialAd. For example, adsConst 1 builds a
			// request with the "npa" extras bundle registered for AdMobAdapter, while adsConst 0
			// sends a bare request.
			if (adsConst == 0)
			{
				AdRequest adRequest = new AdRequest.Builder().build();
				adLoader.loadAd(adRequest);
			}
			else
			{
				AdRequest.Builder build = new AdRequest.Builder();
				final Bundle extras = createAdExtras();
				build.addNetworkExtrasBundle(AdMobAdapter.class, extras);

				adLoader.loadAd(build.build());
			}
		}
		catch (Exception e)
		{
		}

		/*END*/

		// Set up the toolbar, and bind the text input field.
		toolBar = (Toolbar) findViewById(R.id.toolBar);
		setSupportActionBar(toolBar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Bookmark");
		toolBar.setTitleTextColor(Color.parseColor("#000000"));

		urlInput = (EditText) findViewById(R.id.lbl_telephone);
		encodeButton = (Button) findViewById(R.id.btn_encode);
		pickBookmarkButton = (Button) findViewById(R.id.btn_pick_contact);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();

		urlInput.setHint(getString(R.string.bookmark_picker_name));

		pickBookmarkButton.setText("Pick from Yours");
		pickBookmarkButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{

				// The bookmark picker is launched only below API 23. On API 23 or higher a
				// centered "Not Available" toast is shown instead.
				if (Build.VERSION.SDK_INT >= 23)
				{
					Toast toast = Toast.makeText(getApplicationContext(), "Not Available", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				else
				{
					Intent intent = new Intent(Intent.ACTION_PICK);

					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setClassName(BookmakActivity.this, BookmarkPickerActivity.class.getName());
					// The picked URL comes back through onActivityResult under REQUEST_CODE.
					startActivityForResult(intent, REQUEST_CODE);
				}
			}
		});


		encodeButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				String url = urlInput.getText().toString();
				// Only exactly empty text is rejected. Text made only of spaces is passed on to
				// startEncoding.
				if (url.equals(""))
				{
					Toast toast = Toast.makeText(getApplicationContext(), "Please insert Valid URL", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
				else
				{
					startEncoding(url);
				}
			}
		});
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// Cancelled picks and replies with any other request code are ignored. An accepted reply
		// has its "url" extra passed to startEncoding.
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE)
		{
			String url = intent.getStringExtra("url");
			startEncoding(url);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			// The Up arrow enabled in onCreate is delivered as android.R.id.home and simply closes
			// this screen.
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause()
	{
		// The cursor is closed when the activity pauses and then set to null, so a second pause
		// does not close it again.
		if (bookmarkCursor != null)
		{
			bookmarkCursor.close();
			bookmarkCursor = null;
		}
		super.onPause();
	}

	/**
	 * Builds the network extras used by both ad loaders when adsConst is non-zero. The "npa" key
	 * set to "1" is the AdMob flag that asks for non-personalized ads.
	 */
	public Bundle createAdExtras()
	{
		Bundle extras = new Bundle();
		extras.putString("npa", "1");
		return extras;
	}

	/**
	 * Requests the next interstitial. Both branches register the same test device and differ only
	 * in whether the extras from createAdExtras are attached, chosen by adsConst as in onCreate.
	 */
	public void loadInterstitialAd()
	{
		if (adsConst == 0)
		{

			AdRequest.Builder build = new AdRequest.Builder();
			build.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
			AdRequest request = build.build();

			interstitialAd.loadAd(request);
		}
		else
		{

			AdRequest.Builder build = new AdRequest.Builder();
			build.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
			final Bundle extras = createAdExtras();
			build.addNetworkExtrasBundle(AdMobAdapter.class, extras);
			AdRequest request = build.build();

			interstitialAd.loadAd(request);

		}
	}

	@Override
	public void onBackPressed()
	{


		super.onBackPressed();
		// The interstitial is shown only when one has loaded; otherwise the activity finishes at
		// once. When the ad is shown, the finish happens later in its onAdClosed listener.
		if (interstitialAd == null)
		{
			finish();
		}
		else if (interstitialAd.isLoaded())
		{
			interstitialAd.show();
		}
		else
		{
			finish();

		}
	}


	/**
	 * Binds each asset view of the inflated app-install layout to the ad and fills in headline,
	 * body, call to action and icon. It then shows or hides the optional price, store and star
	 * rating, and finally hands the ad to the view.
	 */
	public void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView)
	{
		VideoController videoController = nativeAppInstallAd.getVideoController();
		videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks()
		{
			@Override
			public void onVideoEnd()
			{

			}
		});

		// Asset views must be registered with the setters first, because the getters used below
		// return exactly what these setters assigned.
		MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
		adView.setMediaView(mediaView);

		adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));

		adView.setBodyView(adView.findViewById(R.id.appinstall_body));
		adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
		adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
		adView.setPriceView(adView.findViewById(R.id.appinstall_price));
		adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
		adView.setStoreView(adView.findViewById(R.id.appinstall_store));
		((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
		((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
		((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
		// A missing price, store or rating makes its view INVISIBLE rather than GONE, so the
		// layout keeps its space and the other views do not shift.
		if (nativeAppInstallAd.getPrice() == null)
		{
			adView.getPriceView().setVisibility(View.INVISIBLE);
		}
		else
		{
			adView.getPriceView().setVisibility(View.VISIBLE);
			((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
		}

		if (nativeAppInstallAd.getStore() == null)
		{
			adView.getStoreView().setVisibility(View.INVISIBLE);
		}
		else
		{
			adView.getStoreView().setVisibility(View.VISIBLE);
			((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
		}
		if (nativeAppInstallAd.getStarRating() == null)
		{
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		}
		else
		{
			((RatingBar) adView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}
		// This is called only after every asset view has been registered and filled.
		adView.setNativeAd(nativeAppInstallAd);
	}

	/**
	 * Populates a {@link NativeContentAdView} object with data from a given
	 * native content ad.
	 *
	 * @param nativeContentAd the object containing the ad's assets
	 * @param adView          the view to be populated
	 */

	public void populateContentAd(NativeContentAd nativeContentAd, NativeContentAdView adView)
	{
		VideoController videoController = nativeContentAd.getVideoController();
		videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks()
		{
			@Override
			public void onVideoEnd()
			{

			}
		});

		// The media view is looked up with the appinstall_media id, inside the inflated
		// content_ads layout.
		MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
		adView.setMediaView(mediaView);

		adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
		adView.setBodyView(adView.findViewById(R.id.contentad_body));
		adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
		adView.setLogoView(adView.findViewById(R.id.contentad_logo));
		adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

		((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
		((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
		((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

		NativeAd.Image logoImage = nativeContentAd.getLogo();

		// Only the logo is optional here. A null logo image hides its view and keeps its space,
		// while the headline, body, call to action and advertiser are always set.
		if (logoImage == null)
		{
			adView.getLogoView().setVisibility(View.INVISIBLE);
		}
		else
		{
			((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
			adView.getLogoView().setVisibility(View.VISIBLE);
		}

		adView.setNativeAd(nativeContentAd);
	}

	/** Launches the QR code encoder for the given text. */
	public void startEncoding(String url)
	{

		// The encode activity receives the URL as plain text data under "ENCODE_DATA", with
		// "Bookmark" as its type name and QR_CODE as the format string.
		Intent intent = new Intent("scanner.qrcodescanner.aadharcardscanner.android.ENCODE");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("ENCODE_TYPE", "TEXT_TYPE");
		intent.putExtra("ENCODE_DATA", url);
		intent.putExtra("typename", "Bookmark");
		intent.putExtra("ENCODE_FORMAT", BarcodeFormat.QR_CODE.toString());
		startActivity(intent);
		// Finishing here removes this screen, so going back from the encoder does not return to
		// it.
		BookmakActivity.this.finish();
	}
}
