/*
 * Drives the app's start screen: it sizes three full-width buttons from the display metrics, asks
 * for image read permission, and runs a consent check whose outcome decides whether the Mobile Ads
 * SDK starts and loads a banner and an interstitial. When online, the blend button goes through a
 * yes/no dialog that shows the held interstitial, and BlendActivity opens only once that ad is
 * dismissed or fails to show; if no ad is held it opens directly. When online, back opens a custom
 * exit dialog filled from Common.moreApps. Consent state also decides whether the options menu
 * items are made visible.
 */
package com.solvolor.multiplephotoblender.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.solvolor.multiplephotoblender.R;

import java.util.concurrent.atomic.AtomicBoolean;

import util.Common;

public class StartActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Raw display size in pixels, captured in onCreate and reused by the exit dialog to size its
     * parts.
     */
    int screenWidth, screenHeight;

    LinearLayout mainLayout;

    RelativeLayout blendButton;
    RelativeLayout savedButton;
    RelativeLayout moreAppsButton;


    private Animation pulseAnimation;

    /**
     * The first permission is requested below API 33 and the second from API 33 on;
     * getStoragePermissions and hasStoragePermission choose between them by the same SDK test.
     */
    public static String storagePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static String mediaImagesPermission = Manifest.permission.READ_MEDIA_IMAGES;

    /**
     * Set in onCreate; onConsentUpdate and isPrivacyOptionsRequired read it, so they must not run
     * before onCreate.
     */
    private ConsentInformation consentInformation;

    /**
     * Assigned only in initAds when the network is available; loadBanner and getAdSize read it, so
     * they are reached only from that path.
     */
    private FrameLayout adContainer;
    /**
     * Flipped once by initAds so the SDK start and ad loads happen at most one time, even though
     * both onCreate and onConsentUpdate may call it.
     */
    private final AtomicBoolean adsStarted = new AtomicBoolean(false);

    /**
     * Holds the loaded interstitial, or null when none has loaded, loading failed, there was no
     * network, or the last one was dismissed or failed to show; showConfirmDialog treats null as
     * "open BlendActivity directly".
     */
    private InterstitialAd interstitialAd;


    /**
     * While true, onCreateOptionsMenu leaves item visibility as the menu resource defines it;
     * onConsentUpdate clears it when privacy options are required.
     */
    private boolean menuItemsHidden = true;

    /**
     * Runs after the consent form step ends, whether or not a form was shown. An error is logged
     * but does not stop the rest: ads still start if consent now allows requests, and the menu is
     * rebuilt so its items can appear.
     */
    private void onConsentUpdate(@Nullable FormError error) {
        if (error != null) {
            logConsentError(error);
        }
        if (consentInformation.canRequestAds()) {
            initAds();
        }
        if (isPrivacyOptionsRequired()) {
            menuItemsHidden = false;
            invalidateOptionsMenu();
        }
    }


    /**
     * Called on a successful consent info update; the library shows the form only when one is
     * required and then reports to onConsentUpdate.
     */
    private void requestConsent() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, this::onConsentUpdate);
    }

    /**
     * Logs as "code: message" under the StartActivity tag; also serves as the failure callback of
     * requestConsentInfoUpdate.
     */
    private static void logConsentError(FormError error) {
        Log.w("StartActivity", String.format("%s: %s", error.getErrorCode(), error.getMessage()));
    }

    /**
     * Failure callback for the privacy options form; a null error means nothing is logged.
     */
    private static void logFormError(@Nullable FormError error) {
        if (error != null) {
            Log.w("StartActivity", error.getMessage());
        }
    }

    /**
     * Builds a fresh AdView on each call and replaces whatever the container holds, so at most one
     * banner is present. The size is computed after the view is added; initAds posts this call
     * onto the container so it runs after layout and getAdSize can read a real width.
     */
    private  void loadBanner() {
        AdView adView = new AdView(this);

        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

        adContainer.removeAllViews();
        adContainer.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * Returns a one-element array, so onRequestPermissionsResult can read grantResults[0] as the
     * answer for the only permission asked.
     */
    public static String[] getStoragePermissions() {
        String readPermission=android.os.Build.VERSION.SDK_INT
                >= android.os.Build.VERSION_CODES.TIRAMISU ? mediaImagesPermission : storagePermission;
        return new String[] {readPermission};
    }

    private void requestStoragePermission() {
        // Request code 100 must match the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, getStoragePermissions(), 100);

    }

    private void openUrl(String url) {
        // The URL is trimmed first so surrounding whitespace in a moreApps entry does not end up
        // in the parsed Uri.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        startActivity(i);
    }

    /**
     * Item 0 ("Yes") moves on to BlendActivity, through the interstitial when one is held; item 1
     * ("No") only dismisses. When an ad is shown, navigation happens later in the
     * FullScreenContentCallback set in loadInterstitial, not here.
     */
    private void showConfirmDialog() {

        String[] items = new String[]{"Yes", "No"};

        final AlertDialog.Builder builder = new AlertDialog.Builder(StartActivity.this);

        builder.setTitle("Confirm to Continue ?");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (which == 0) {

                    try {
                        // A NullPointerException thrown anywhere in this block also falls back to
                        // opening BlendActivity directly.
                        if (interstitialAd != null) {

                            interstitialAd.show(StartActivity.this);
                        } else {

                            Intent i = new Intent(StartActivity.this, BlendActivity.class);
                            startActivity(i);

                        }
                    }catch (NullPointerException nullPointerException) {

                        Intent i = new Intent(StartActivity.this, BlendActivity.class);
                        startActivity(i);

                    }
                }else if (which == 1){
                    dialog.dismiss();
                }

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Checks the same permission that getStoragePermissions would request on this SDK level.
     */
    private boolean hasStoragePermission() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {

            return ContextCompat.checkSelfPermission(this, mediaImagesPermission) == PackageManager.PERMISSION_GRANTED;

        }else {
            return ContextCompat.checkSelfPermission(this, storagePermission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Converts the container width from pixels to dp for an anchored adaptive banner. Example: a
     * 1080 px container at density 2.625 gives 1080 / 2.625 = 411.43, truncated to 411 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates toward zero, so the requested width never rounds up past the
        // available space.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }

    /**
     * Starts the SDK, then, only if the network is available, looks up the ad container, posts the
     * banner load to run after layout, and begins loading the interstitial. Offline, no ads are
     * loaded and the interstitial stays null; because the flag is already set, a later call will
     * not retry.
     */
    private void initAds() {

        // Ads are initialized only once.
        if (adsStarted.getAndSet(true)) {
            return;
        }

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        if (Common.isNetworkAvailable(this)){

            adContainer = findViewById(R.id.ad_container);
            adContainer.post(new Runnable() {
                @Override
                public void run() {
                    loadBanner();
                }
            });

            loadInterstitial();

        } else {
            interstitialAd = null;
        }

    }

    /**
     * Loads one interstitial asynchronously. The result lands in the interstitialAd field through
     * the callback, and the full-screen callback attached on load is what moves the user on to
     * BlendActivity after the ad. Within this class it is called only from initAds, so once the ad
     * has been shown the field stays null and later "Yes" taps open BlendActivity directly.
     */
    public void loadInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("StartActivity", loadAdError.toString());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // Stored so showConfirmDialog can show it; the full-screen callback below
                        // is attached before any show can happen.
                        interstitialAd = ad;
                        Log.i("StartActivity", "onAdLoaded");
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Continue to the blend screen once the ad is done.
                                interstitialAd = null;
                                Intent i = new Intent(StartActivity.this, BlendActivity.class);
                                startActivity(i);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull  AdError adError) {
                                // Called when fullscreen content failed to show; the user still
                                // goes on to the blend screen.
                                interstitialAd = null;
                                startActivity(new Intent(StartActivity.this, BlendActivity.class));
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });
    }

    /**
     * Online, shows a custom exit dialog that only its close and exit buttons can dismiss;
     * offline, finishes right away. Sizes are fractions of the screen: on a 1080 x 1920 display
     * the dialog is 972 x 1536, the header 972 x 154, each app icon 360 x 360, the footer 972 x
     * 270 and the exit button 540 x 180.
     */
    @Override
    public void onBackPressed() {

        if (Common.isNetworkAvailable(this)) {

            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the layout's own background show without the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back presses and outside taps cannot close the dialog.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.exit_dialog);

            RelativeLayout dialogLayout = dialog.findViewById(R.id.exit_dialog_layout);

            dialogLayout.getLayoutParams().width = screenWidth - (screenWidth / 10);
            dialogLayout.getLayoutParams().height = screenHeight - (screenHeight / 5);

            RelativeLayout headerLayout = dialog.findViewById(R.id.exit_header);
            headerLayout.getLayoutParams().width = screenWidth - (screenWidth / 10);
            headerLayout.getLayoutParams().height = screenWidth / 7;

            RelativeLayout closeButton = dialog.findViewById(R.id.exit_close);
            closeButton.getLayoutParams().width = screenWidth / 7;
            closeButton.getLayoutParams().height = screenWidth / 7;

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                }
            });

            RelativeLayout appsLayout = dialog.findViewById(R.id.exit_apps_layout);
            appsLayout.getLayoutParams().width = screenWidth - (screenWidth / 10);
            appsLayout.getLayoutParams().height = screenHeight / 2;

            ImageView imageIcon1 = dialog.findViewById(R.id.app_icon_1);
            imageIcon1.getLayoutParams().width = screenWidth / 3;
            imageIcon1.getLayoutParams().height = screenWidth / 3;

            ImageView imageIcon2 = dialog.findViewById(R.id.app_icon_2);
            imageIcon2.getLayoutParams().width = screenWidth / 3;
            imageIcon2.getLayoutParams().height = screenWidth / 3;

            ImageView imageIcon3 = dialog.findViewById(R.id.app_icon_3);
            imageIcon3.getLayoutParams().width = screenWidth / 3;
            imageIcon3.getLayoutParams().height = screenWidth / 3;

            ImageView imageIcon4 = dialog.findViewById(R.id.app_icon_4);
            imageIcon4.getLayoutParams().width = screenWidth / 3;
            imageIcon4.getLayoutParams().height = screenWidth / 3;

            TextView appNameView1 = dialog.findViewById(R.id.app_name_1);
            TextView appNameView2 = dialog.findViewById(R.id.app_name_2);
            TextView appNameView3 = dialog.findViewById(R.id.app_name_3);
            TextView appNameView4 = dialog.findViewById(R.id.app_name_4);

            // The four slots are filled only when at least four apps are available; otherwise
            // icons, names and click handlers stay as the layout defines them. Each icon loads
            // through Glide with the placeholder used both while loading and on error, starts the
            // pulse animation, and opens its app's URL on tap.
            if (Common.moreApps!=null && Common.moreApps.size()>=4) {

                Glide.with(getApplicationContext())
                        .load((Common.moreApps.get(0)).getIconUrl().trim())
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(imageIcon1);
                // One Animation instance, built in onCreate, is shared by all four icons.
                imageIcon1.startAnimation(pulseAnimation);

                // Concatenating with an empty string turns a null name into the text "null"
                // instead of passing null to setText.
                appNameView1.setText("" + (Common.moreApps.get(0)).getName());

                imageIcon1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url=(Common.moreApps.get(0)).getUrl();
                        openUrl(url);
                    }
                });


                Glide.with(getApplicationContext())
                        .load((Common.moreApps.get(1)).getIconUrl().trim())
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(imageIcon2);
                imageIcon2.startAnimation(pulseAnimation);

                appNameView2.setText("" + (Common.moreApps.get(1)).getName());

                imageIcon2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url=(Common.moreApps.get(1)).getUrl();
                        openUrl(url);
                    }
                });


                Glide.with(getApplicationContext())
                        .load((Common.moreApps.get(2)).getIconUrl().trim())
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(imageIcon3);
                imageIcon3.startAnimation(pulseAnimation);

                appNameView3.setText("" +(Common.moreApps.get(2)).getName());


                imageIcon3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url=(Common.moreApps.get(2)).getUrl();
                        openUrl(url);
                    }
                });


                Glide.with(getApplicationContext())
                        .load((Common.moreApps.get(3)).getIconUrl().trim())
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(imageIcon4);
                imageIcon4.startAnimation(pulseAnimation);

                appNameView4.setText("" + (Common.moreApps.get(3)).getName());

                imageIcon4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url=(Common.moreApps.get(3)).getUrl();
                        openUrl(url);
                    }
                });
            }

            RelativeLayout footerLayout = dialog.findViewById(R.id.exit_footer);
            footerLayout.getLayoutParams().width = screenWidth - (screenWidth / 10);
            footerLayout.getLayoutParams().height = screenWidth / 4;

            RelativeLayout exitButton = dialog.findViewById(R.id.exit_button);
            exitButton.getLayoutParams().width = screenWidth / 2;
            exitButton.getLayoutParams().height = screenWidth / 6;

            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // The dialog is dismissed before finish so its window is not left attached to
                    // the finishing activity.
                    finish();
                }
            });

            dialog.show();
        } else {
            finish();
        }
    }


    /**
     * Handles all three start buttons by identity. Blend uses the confirm dialog only when online,
     * the only case in which initAds could have loaded an interstitial; offline it opens
     * BlendActivity at once.
     */
    @Override
    public void onClick(View v) {

        if (v == blendButton){

            if (Common.isNetworkAvailable(this)) {

                showConfirmDialog();
            }else {

                Intent i = new Intent(StartActivity.this, BlendActivity.class);
                startActivity(i);
            }
        }

        if (v== savedButton){
            Intent i = new Intent(StartActivity.this, SavedActivity.class);
            startActivity(i);
        }

        if (v==moreAppsButton){
            // Starting a market: link throws when no installed app handles that scheme; the catch
            // turns any exception into a short "Not Available!" toast.
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("market://search?q=pub:Example+Studio"));
                startActivity(i);
            } catch (Exception exception) {

                Toast.makeText(getApplicationContext(), "Not Available!", Toast.LENGTH_SHORT).show();

            }
        }
    }


    /**
     * Order matters here: the more-apps list is read before the exit dialog can use it, screen
     * metrics are captured before any sizing, and consent info is requested before ads.
     * canRequestAds is also checked right away, so consent stored from an earlier session starts
     * ads without waiting for the update callback; the adsStarted flag stops the two paths from
     * loading ads twice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        Common.readMoreApps(this);

        if (!hasStoragePermission()) {
            requestStoragePermission();
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        consentInformation.requestConsentInfoUpdate(
                    this,
                    params,
                    this::requestConsent, StartActivity::logConsentError
            );


        if (consentInformation.canRequestAds()) {
            initAds();
        }

        // Scales between 100% and 90% around the view's centre, 300 ms each way, reversing
        // forever; used for the exit dialog's app icons.
        pulseAnimation= new ScaleAnimation(
                1f, 0.9f,
                1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        pulseAnimation.setDuration(300);
        pulseAnimation.setInterpolator(new LinearInterpolator());
        pulseAnimation.setRepeatCount(Animation.INFINITE);
        pulseAnimation.setRepeatMode(Animation.REVERSE);

        mainLayout = findViewById(R.id.main_layout);

        // The main area takes three quarters of the screen height and each button a third of that:
        // on a 1920 px tall screen, 1440 px and 480 px.
        mainLayout.getLayoutParams().width = screenWidth;
        mainLayout.getLayoutParams().height = screenHeight - (screenHeight/4);

        blendButton = findViewById(R.id.blend_button);

        blendButton.getLayoutParams().width = screenWidth;
        blendButton.getLayoutParams().height = (screenHeight - (screenHeight/4))/3;
        blendButton.setOnClickListener(this);

        savedButton = findViewById(R.id.saved_button);

        savedButton.getLayoutParams().width = screenWidth;
        savedButton.getLayoutParams().height = (screenHeight - (screenHeight/4))/3;
        savedButton.setOnClickListener(this);

        moreAppsButton = findViewById(R.id.more_apps_button);

        moreAppsButton.getLayoutParams().width = screenWidth;
        moreAppsButton.getLayoutParams().height = (screenHeight - (screenHeight/4))/3;
        moreAppsButton.setOnClickListener(this);

    }


    /**
     * Inflates the start menu and, only once privacy options are required, makes every item
     * visible; onConsentUpdate triggers a rebuild through invalidateOptionsMenu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_start, menu);

        if (!menuItemsHidden) {

            for (int i = 0; i < menu.size(); i++) {
                MenuItem menuItem = menu.getItem(i);
                menuItem.setVisible(true);
            } }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.menu_rate) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.multiplephotoblender"));
            startActivity(intent);

            return true;
        }

        // Shows the consent library's privacy options form so the user can change consent; a form
        // error is only logged.
        if (id == R.id.menu_privacy) {
            UserMessagingPlatform.showPrivacyOptionsForm(
                    this,
                    StartActivity::logFormError
            );

            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Only request code 100, the storage read request, is handled; an empty result array, as when
     * the request is interrupted, counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode==100) {


            if (grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){

                Toast.makeText(this, "Successfully Permission Granted !", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(this, "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Reads the requirement status from consentInformation, so it must run after onCreate has set
     * that field.
     */
    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }



}
