/*
 * Asks the Google consent SDK whether the request comes from the EEA and stores the ad consent
 * choice as the int "ads_const" in the "pref_ads" preferences, the same file CalendarActivity
 * opens. When the consent information arrives, outside the EEA it writes 0 at once. Inside the
 * EEA, or when the location is unknown, showConsentForm opens a dialog whose yes and no buttons
 * write 0 or 1 and close the screen.
 */
package scanner.qrcodescanner.aadharcardscanner;

import adharcard.qrcodescanner.aadharcardscanner.R;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import androidx.appcompat.app.AppCompatActivity;

public class ChangeConsent_Activity extends AppCompatActivity {
    /**
     * Both refer to "pref_ads", and consentEditor is reused for every write on this screen.
     */
    public SharedPreferences consentPreferences;
    public SharedPreferences.Editor consentEditor;
    public TextView consentTextView;
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_consent);
        consentPreferences = getSharedPreferences("pref_ads", MODE_PRIVATE);
        consentEditor = consentPreferences.edit();
        consentTextView = findViewById(R.id.txtConcent);
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {"pub-0000000000000000"};
        // The listener runs when the SDK reports back, which may be after the user has left;
        // showConsentForm checks for that.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onFailedToUpdateConsentInfo (String reason) {
            }
            @Override
            public void onConsentInfoUpdated (ConsentStatus consentStatus) {
                ConsentInformation consentInformation = ConsentInformation.getInstance(getBaseContext());
                // In the EEA, or where the location is unknown, the consent form is shown.
                // Otherwise "ads_const" is set to 0 without asking.
                if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                    consentTextView.setText("You are in EEA Country ");
                    showConsentForm();
                } else {
                    consentTextView.setText("You are not in EEA Country ");
                    consentEditor.putInt("ads_const", 0);
                    // Outside the EEA the screen stays open after writing 0 and shows only the
                    // location text.
                    consentEditor.commit();
                }
            }
        });
    }

    /**
     * Neither touching outside nor the back key closes this dialog, so it ends through yes or no.
     * Yes stores 0 and no stores 1. commit writes synchronously before the screen finishes. A
     * screen already left before the answer arrived shows no form.
     */
    public void showConsentForm() {
        if (isFinishing()) {
            return;
        }
        final Dialog dialog;
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.consent_form_epic);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        LinearLayout lin_yes = dialog.findViewById(R.id.lin_yes);
        LinearLayout lin_no = dialog.findViewById(R.id.lin_no);
        final TextView txt_privacy = dialog.findViewById(R.id.txt_privacy);
        // The link text is only displayed; the click listener below handles taps by opening
        // Privacy_Policy_activity.
        txt_privacy.setText(Html.fromHtml("<a href='http://privacy.example'>Learn how our partners will collect and use data under our Privacy Policy.</a>"));
        txt_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChangeConsent_Activity.this,Privacy_Policy_activity.class );
                // CLEAR_TOP reuses a Privacy_Policy_activity already in the task and closes any
                // screens above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });
        lin_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                consentEditor.putInt("ads_const", 0);
                consentEditor.commit();
                dialog.dismiss();
                finish();
            }
        });
        lin_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                consentEditor.putInt("ads_const", 1);
                consentEditor.commit();
                dialog.dismiss();
                finish();

            }
        });
        dialog.show();
    }
}
