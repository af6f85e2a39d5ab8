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
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;

import l1.c_2;
import l1.g_2;
import l1.i_2;

import n1.f_2;

import p2.a00;
import p2.b60;
import p2.f60;
import p2.hz;
import p2.k00;
import p2.l70;
import p2.m70;
import p2.n50;
import p2.vc0;

import scanner.qrcodescanner.aadharcardscanner.android.share.BookmarkPickerActivity;

@SuppressWarnings("WeakerAccess")
public class BookmakActivity extends AppCompatActivity
{
	private static final int REQUEST_CODE = 0;

	private static final Uri BOOKMARK_URI = Uri.parse("content://browser/bookmarks");

	private static final String[] BOOKMARK_PROJECTION =
			{
					"title", "url"
			};

	public EditText telephoneInput;
	public Button pickContactButton;
	public Button encodeButton;

	public g_2 interstitialAd;

	public SharedPreferences preferences;
	public int adsConst;

	public Toolbar toolBar;

	public Cursor bookmarkCursor;

	public BookmakActivity()
	{
		new ArrayList<>();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_bookmark);
		b.a_2.b(this, "");

		preferences = getSharedPreferences("pref_ads", MODE_PRIVATE);
		adsConst = preferences.getInt("ads_const", 0);

		/*START Interstitial ad*/
		interstitialAd = new g_2(this);

		try
		{
			interstitialAd.a(getResources().getString(R.string.INTRESTITIAL_AD_PUB_ID));
			interstitialAd.a(new l1.a_2()
			{
				@Override
				public void a()
				{
					loadInterstitialAd();
					finish();
				}
			});
			loadInterstitialAd();

			/*native ad*/
			String nativeAdUnitId = getResources().getString(R.string.NATIVE_ADVANCE_AD_PUB_ID);
			g2.b_2.a((Object) this, (Object) "context cannot be null");
			k00 nativeAdBuilder = a00.c().a(this, nativeAdUnitId, new vc0());
			try
			{
				nativeAdBuilder.a(new m70(new n1.g_2.a_2()
				{
					@Override
					public void a(n1.g_2 nativeContentAd)
					{
						FrameLayout frameLayout_addcontainer = (FrameLayout) findViewById(R.id.fl_adplaceholder);
						@SuppressLint("InflateParams") NativeContentAdView adView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.content_ads, null);
						populateContentAd(nativeContentAd, adView);

						frameLayout_addcontainer.removeAllViews();
						frameLayout_addcontainer.addView(adView);
					}
				}));
			}
			catch (RemoteException e)
			{
				g2.b_2.c("Failed to add content ad listener", e);
			}
			try
			{
				nativeAdBuilder.a(new l70(new f_2.a_2()
				{

					@Override
					public void a(f_2 nativeAppInstallAd)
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
				g2.b_2.c("Failed to add app install ad listener", e);
			}
			try
			{
				nativeAdBuilder.a(new hz(new l1.a_2()
				{
					@Override
					public void a(int errorCode)
					{
					}
				}));
			}
			catch (RemoteException e)
			{
				g2.b_2.c("Failed to set AdListener.", e);
			}

			l1.b_2 adLoader;
			try
			{
				adLoader = new l1.b_2(this, nativeAdBuilder.y0());
			}
			catch (RemoteException e)
			{
				g2.b_2.b("Failed to build AdLoader.", e);
				adLoader = null;
			}

			if (adsConst == 0)
			{
				c_2 adRequest = new c_2.a_2().a();
				adLoader.a(adRequest);
			}
			else
			{
				c_2.a_2 build = new c_2.a_2();
				final Bundle extras = createAdExtras();
				build.a(AdMobAdapter.class, extras);

				adLoader.a(build.a());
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
		toolBar.setTitleTextColor((Color.parseColor("#000000")));

		telephoneInput = (EditText) findViewById(R.id.lbl_telephone);
		encodeButton = (Button) findViewById(R.id.btn_encode);
		pickContactButton = (Button) findViewById(R.id.btn_pick_contact);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();

		telephoneInput.setHint(getString(R.string.bookmark_picker_name));

		pickContactButton.setText("Pick from Yours");
		pickContactButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{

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
					startActivityForResult(intent, REQUEST_CODE);
				}
			}
		});


		encodeButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				String url = telephoneInput.getText().toString();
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
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause()
	{
		if (bookmarkCursor != null)
		{
			bookmarkCursor.close();
			bookmarkCursor = null;
		}
		super.onPause();
	}

	public Bundle createAdExtras()
	{
		Bundle extras = new Bundle();
		extras.putString("npa", "1");
		return extras;
	}

	public void loadInterstitialAd()
	{
		if (adsConst == 0)
		{

			g_2 ad = interstitialAd;

			c_2.a_2 build = new c_2.a_2();
			build.a.a("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
			c_2 request = build.a();

			ad.a.a(request.a);
		}
		else
		{

			g_2 ad = interstitialAd;

			c_2.a_2 build = new c_2.a_2();
			build.a.a("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
			final Bundle extras = createAdExtras();
			build.a(AdMobAdapter.class, extras);
			c_2 request = build.a();

			ad.a.a(request.a);

		}
	}

	@Override
	public void onBackPressed()
	{


		super.onBackPressed();
		if (interstitialAd == null)
		{
			finish();
		}
		else if (interstitialAd.a())
		{
			interstitialAd.a.b();
		}
		else
		{
			finish();

		}
	}


	public void populateAppInstallAd(n1.f_2 nativeAppInstallAd, NativeAppInstallAdView adView)
	{
		i_2 videoController = nativeAppInstallAd.h();
		videoController.a(new i_2.a_2()
		{
			@Override
			public void a()
			{

			}
		});

		MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
		adView.setMediaView(mediaView);

		adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));

		adView.setBodyView(adView.findViewById(R.id.appinstall_body));
		adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
		adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
		adView.setPriceView(adView.findViewById(R.id.appinstall_price));
		adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
		adView.setStoreView(adView.findViewById(R.id.appinstall_store));
		((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.d());
		((TextView) adView.getBodyView()).setText(nativeAppInstallAd.b());
		((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.c());
		((ImageView) adView.getIconView()).setImageDrawable(((b60) nativeAppInstallAd).c.b);
		if (nativeAppInstallAd.e() == null)
		{
			adView.getPriceView().setVisibility(View.INVISIBLE);
		}
		else
		{
			adView.getPriceView().setVisibility(View.VISIBLE);
			((TextView) adView.getPriceView()).setText(nativeAppInstallAd.e());
		}

		if (nativeAppInstallAd.g() == null)
		{
			adView.getStoreView().setVisibility(View.INVISIBLE);
		}
		else
		{
			adView.getStoreView().setVisibility(View.VISIBLE);
			((TextView) adView.getStoreView()).setText(nativeAppInstallAd.g());
		}
		if (nativeAppInstallAd.f() == null)
		{
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		}
		else
		{
			((RatingBar) adView.getStarRatingView()).setRating(nativeAppInstallAd.f().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}
		adView.setNativeAd(nativeAppInstallAd);
	}

	/**
	 * Populates a {@link NativeContentAdView} object with data from a given
	 * native content ad.
	 *
	 * @param nativeContentAd the object containing the ad's assets
	 * @param adView          the view to be populated
	 */

	public void populateContentAd(n1.g_2 nativeContentAd, NativeContentAdView adView)
	{
		i_2 videoController = nativeContentAd.f();
		videoController.a(new i_2.a_2()
		{
			@Override
			public void a()
			{

			}
		});

		MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
		adView.setMediaView(mediaView);

		adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
		adView.setBodyView(adView.findViewById(R.id.contentad_body));
		adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
		adView.setLogoView(adView.findViewById(R.id.contentad_logo));
		adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

		((TextView) adView.getHeadlineView()).setText(nativeContentAd.e());
		((TextView) adView.getBodyView()).setText(nativeContentAd.c());
		((TextView) adView.getCallToActionView()).setText(nativeContentAd.d());
		((TextView) adView.getAdvertiserView()).setText(nativeContentAd.b());

		n50 logoImage = ((f60) nativeContentAd).c;

		if (logoImage == null)
		{
			adView.getLogoView().setVisibility(View.INVISIBLE);
		}
		else
		{
			((ImageView) adView.getLogoView()).setImageDrawable(logoImage.b);
			adView.getLogoView().setVisibility(View.VISIBLE);
		}

		adView.setNativeAd(nativeContentAd);
	}

	/** Launches the QR code encoder for the given text. */
	public void startEncoding(String contactData)
	{

		String code_type = "text ";
		code_type = code_type + contactData;
		Intent intent = new Intent("scanner.qrcodescanner.aadharcardscanner.android.ENCODE");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("ENCODE_TYPE", "TEXT_TYPE");
		intent.putExtra("ENCODE_DATA", contactData);
		intent.putExtra("typename", "Bookmark");
		intent.putExtra("ENCODE_FORMAT", BarcodeFormat.QR_CODE.toString());
		startActivity(intent);
		BookmakActivity.this.finish();
	}
}
