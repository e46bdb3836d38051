/*
 * Opens SettingsActivity from the intent MainActivity records and clicks its icons and labels. It
 * checks that clearing empties the room table, that login only shows a toast, that rate-us picks
 * the store app when one resolves and the web page otherwise, and that share sends text ending in
 * the store link.
 */
package com.talnevel.aminasemani.estimator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.talnevel.aminasemani.estimator.Database.HomeContract;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SettingsActivityTest extends AppTest {
    /**
     * The page rate-us opens when no store app resolves, and the line the share text must end
     * with.
     */
    private static final String STORE_PAGE =
            "https://play.google.com/store/apps/details?id=com.talnevel.aminasemani.estimator";

    private SettingsActivity openSettings() {
        click(R.id.settings_button);
        // The started activity is not launched by Robolectric, so it is built from the recorded
        // intent. Taking that intent also clears it from the queue, so later nextStartedActivity
        // calls see only what settings starts.
        return Robolectric.buildActivity(SettingsActivity.class, nextStartedActivity()).setup().get();
    }

    @Test
    public void clearIconAndTextEachDeleteEverySavedRoom() {
        saveHardwood("Living room", "10", "15", "4", "3");
        saveHardwood("Office", "12", "20", "5", "2");
        SettingsActivity settings = openSettings();
        assertEquals("Ad", ((TextView) settings.findViewById(R.id.adView)).getText().toString());
        settings.findViewById(R.id.clear_table_icon).performClick();
        idle();
        assertEquals("Invoice data has been cleared out!", snackbar(settings));
        // count reaching 0 shows both saved rooms were removed, not just one.
        assertEquals(0, HomeContract.count(HomeContract.class));

        // Rows saved after the first clear must also be removed by the text button, so each
        // control is shown to clear on its own.
        saveHardwood("Hall", "10", "15", "4", "3");
        settings.findViewById(R.id.clear_table_txt).performClick();
        idle();
        assertEquals("Invoice data has been cleared out!", snackbar(settings));
        assertEquals(0, HomeContract.count(HomeContract.class));
    }

    @Test
    public void loginIconAndTextSayLoginIsNotAvailable() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.login_image).performClick();
        settings.findViewById(R.id.login_txt).performClick();
        // The count is read without idling, so both clicks must show their toast directly in the
        // handler.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Login feature is not available at this moment!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateUsOpensTheStoreAppOrElseTheStorePage() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.rate_us_image).performClick();
        // No app resolves the market link yet, so the web page intent is started, with NEW_TASK
        // set.
        Intent web = nextStartedActivity();
        assertEquals(STORE_PAGE, web.getDataString());
        assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Once the store package resolves the market link, the started intent is the market link
        // aimed at that package. The text button is used here so that the icon and the text each
        // cover one branch.
        installApp(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.talnevel.aminasemani.estimator")), "com.android.vending");
        settings.findViewById(R.id.rate_us_txt).performClick();
        Intent store = nextStartedActivity();
        assertEquals("market://details?id=com.talnevel.aminasemani.estimator", store.getDataString());
        assertEquals("com.android.vending", store.getComponent().getPackageName());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void shareAppSendsTextEndingInTheStoreLink() {
        // Registering a handler for ACTION_SEND lets the share intent resolve. The started action
        // is ACTION_SEND itself, so it is not wrapped in a chooser.
        installApp(new Intent(Intent.ACTION_SEND).setType("*/*"), "com.example.messages");
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.share_app_txt).performClick();
        Intent share = nextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + STORE_PAGE));
    }
}
