/*
 * Checks that the start screen is the carpet form and that each button swaps in its own fragment
 * type. It also checks that the three form screens show the ad placeholder and that Settings is
 * started as a separate activity.
 */
package com.talnevel.aminasemani.estimator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void everyScreenOpensFromItsButtonWithItsAdLoaded() {
        Fragment first = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(first instanceof CarpetFragment);
        // The ad view's "Ad" text comes from the stub's loadAd, so this shows the screen called
        // loadAd. The plan and contact screens are not checked for an ad.
        assertEquals("Ad", text(R.id.adView));

        assertTrue(open(R.id.tile_button) instanceof TileFragment);
        assertEquals("Ad", text(R.id.adView));
        assertTrue(open(R.id.hardwood_button) instanceof HardwoodFragment);
        assertEquals("Ad", text(R.id.adView));
        assertTrue(open(R.id.plan_button) instanceof PlanFragment);
        assertTrue(open(R.id.contact_us_button) instanceof ContactUsFragment);
        assertTrue(open(R.id.carpet_button) instanceof CarpetFragment);

        click(R.id.settings_button);
        // Robolectric only records this start, so the test checks the intent's target class rather
        // than a running SettingsActivity.
        Intent started = nextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
    }
}
