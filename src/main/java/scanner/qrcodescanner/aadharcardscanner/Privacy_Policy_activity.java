/*
 * Shows a WebView from activity_privacy and loads the fixed policy address into it each time the
 * screen is created.
 */
package scanner.qrcodescanner.aadharcardscanner;

import adharcard.qrcodescanner.aadharcardscanner.R;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy policy page that the consent form links to.
 */
public class Privacy_Policy_activity extends AppCompatActivity {
    public static final String PRIVACY_URL = "http://privacy.example";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        WebView webView = (WebView) findViewById(R.id.webview);
        // The page is loaded in onCreate, so a recreated activity, for example after rotation,
        // loads it again.
        webView.loadUrl(PRIVACY_URL);
    }
}
