/*
 * Drives the home screen under Robolectric. Each case builds a fresh StartActivity through start,
 * may first switch the shadow network off, then clicks buttons, presses back or uses the menu, and
 * reads what was started, shown, toasted or logged. Consent state is shared through
 * UserMessagingPlatform.getConsentInformation(app) and connectivity through the shadow
 * ConnectivityManager, so a case changes them before the screen acts on them. nextStarted idles
 * the main looper before taking the next intent, so work posted there has run before the intent is
 * read.
 */
package com.solvolor.multiplephotoblender.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.solvolor.multiplephotoblender.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import util.Common;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds and sets up the activity, then idles the main looper so work posted during setup has
     * run before the case looks at the screen.
     */
    private StartActivity start() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The permission request is the first started activity: not one of the screen's own.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /**
     * With no active network the screen acts as offline: the offline cases expect no banner, no
     * confirmation dialog and no exit dialog.
     */
    private void goOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    private Intent nextStarted(StartActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeScreenSizesItsButtonsAndAsksForThePermissionWhenMissing() {
        StartActivity activity = start();

        // The three buttons share the screen height left after a quarter is removed. With a
        // screenHeight of 800, 800 - 200 = 600, and 600 / 3 = 200 px each. Integer division rounds
        // each step down.
        int buttonHeight = (activity.screenHeight - activity.screenHeight / 4) / 3;
        assertEquals(buttonHeight, activity.blendButton.getLayoutParams().height);
        assertEquals(buttonHeight, activity.savedButton.getLayoutParams().height);
        assertEquals(buttonHeight, activity.moreAppsButton.getLayoutParams().height);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The screen asks for READ_MEDIA_IMAGES alone, under request code 100, and the results
        // below are fed back with that same code.
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, request.requestedPermissions);

        activity.onRequestPermissionsResult(100, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Successfully Permission Granted !", ShadowToast.getTextOfLatestToast());
        // An empty grant array, as when the request is cancelled, counts as refused and gives the
        // not-allowed toast.
        activity.onRequestPermissionsResult(100, request.requestedPermissions, new int[0]);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The app was not allowed"));

        // Once the permission is held, setup makes no request, so the new screen's shadow records
        // none.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }

    @Test
    public void bannerShowsOnlyOnlineAndOnceAdsMayBeRequested() {
        FrameLayout container = start().findViewById(R.id.ad_container);
        // Online and allowed to request ads, the container holds exactly one child, the AdView.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);

        UserMessagingPlatform.getConsentInformation(app).canRequestAds = false;
        assertEquals(0, ((FrameLayout) start().findViewById(R.id.ad_container)).getChildCount());

        // canRequestAds goes back to true first, so that only the missing network keeps the last
        // banner out.
        UserMessagingPlatform.getConsentInformation(app).canRequestAds = true;
        goOffline();
        assertEquals(0, ((FrameLayout) start().findViewById(R.id.ad_container)).getChildCount());
    }

    @Test
    public void blendOnlineConfirmsThenShowsTheInterstitialAndOpensTheBlendScreen() {
        StartActivity activity = start();

        activity.blendButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation offers Yes at index 0 and No at index 1. No closes the dialog and
        // starts nothing.
        assertArrayEquals(new CharSequence[]{"Yes", "No"}, shadowOf(dialog).getItems());
        shadowOf(dialog).clickOnItem(1);
        assertFalse(dialog.isShowing());
        assertNull(nextStarted(activity));

        activity.blendButton.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(BlendActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The interstitial's showing is seen only through this log line under the tag "TAG".
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.equals("The ad was shown.")));
    }

    @Test
    public void blendOfflineOpensTheBlendScreenAtOnce() {
        goOffline();
        StartActivity activity = start();

        activity.blendButton.performClick();

        // Robolectric resets shadow state between tests, so a null latest dialog means none was
        // made in this case.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(BlendActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void savedOpensTheSavedScreen() {
        StartActivity activity = start();

        activity.savedButton.performClick();

        assertEquals(SavedActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void moreAppsOpensTheStoreSearchOrToastsWithoutAStore() {
        StartActivity activity = start();

        activity.moreAppsButton.performClick();
        // The default shadow application does not check whether an activity resolves the intent,
        // so the market search intent is simply recorded.
        assertEquals("market://search?q=pub:Example+Studio", nextStarted(activity).getDataString());

        // checkActivities(true) makes startActivity throw ActivityNotFoundException when no
        // activity resolves the intent, and the screen turns that into the Not Available! toast.
        shadowOf(app).checkActivities(true);
        activity.moreAppsButton.performClick();
        assertEquals("Not Available!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOnlineShowsTheExitDialogWithThePromotedApps() {
        StartActivity activity = start();

        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The four name views show Common.moreApps entries 0 to 3, in order.
        int[] names = {R.id.app_name_1, R.id.app_name_2, R.id.app_name_3, R.id.app_name_4};
        for (int i = 0; i < 4; i++) {
            assertEquals(Common.moreApps.get(i).getName(),
                    ((TextView) dialog.findViewById(names[i])).getText().toString());
        }

        // app_icon_2 belongs to the second entry, index 1, and opens that entry's URL.
        dialog.findViewById(R.id.app_icon_2).performClick();
        assertEquals(Common.moreApps.get(1).getUrl(), nextStarted(activity).getDataString());

        // Closing the dialog leaves the activity running. Only exit_button, on a second back
        // press, finishes it.
        dialog.findViewById(R.id.exit_close).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOfflineFinishes() {
        goOffline();
        StartActivity activity = start();

        activity.onBackPressed();

        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuRateOpensTheStorePageAndPrivacyShowsOnceRequired() {
        StartActivity activity = start();
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // Rate is visible from the start. Privacy stays hidden until the consent information
        // reports privacy options as REQUIRED, so a fresh screen and menu are built after that is
        // set.
        assertTrue(menu.findItem(R.id.menu_rate).isVisible());
        assertFalse(menu.findItem(R.id.menu_privacy).isVisible());

        shadowOf(activity).clickMenuItem(R.id.menu_rate);
        // Rate opens the store details page over https, not a market: link.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.multiplephotoblender",
                nextStarted(activity).getDataString());

        UserMessagingPlatform.getConsentInformation(app).privacyOptionsRequirementStatus =
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
        activity = start();
        menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menu_privacy).isVisible());

        shadowOf(activity).clickMenuItem(R.id.menu_privacy);
        // Choosing privacy ends in an AlertDialog titled Privacy options.
        assertEquals("Privacy options", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
