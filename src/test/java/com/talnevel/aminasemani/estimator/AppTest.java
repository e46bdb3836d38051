/*
 * Base for the Robolectric UI tests: each test gets a newly set-up MainActivity and acts on views
 * by id, as a user would. After each click, typed text or spinner choice, the main looper is run,
 * so listeners and fragment commits finish before the test reads a view. The save helpers fill a
 * whole form in a fixed order and press its add button, while fillCarpet stops before saving.
 * Static shadow helpers read the snackbar, make an intent resolve to a made-up installed app, and
 * take the next activity start that Robolectric recorded.
 */
package com.talnevel.aminasemani.estimator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts MainActivity as the manifest declares it and drives its screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MainActivity activity;

    @Before
    public void startApp() {
        // setup runs create, start, resume and visible, so the first carpet fragment is already in
        // the container when a test begins.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns whatever fragment holds the container after the click's commit has run. The caller
     * checks its type.
     */
    protected Fragment open(int buttonId) {
        click(buttonId);
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    protected void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        // Runs anything the text change posted to the main looper before the next step reads the
        // screen.
        idle();
    }

    protected void select(int id, String entry) {
        Spinner spinner = activity.findViewById(id);
        // The loop does not stop at a match, so with duplicate entries the last one wins. An entry
        // that is not found leaves the current selection as it was. equals is called on the
        // adapter's item, so only items equal to the given String match.
        for (int position = 0; position < spinner.getCount(); position++) {
            if (spinner.getItemAtPosition(position).equals(entry)) {
                spinner.setSelection(position);
            }
        }
        idle();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected void click(int id) {
        // performClick calls the listener at once. The idle that follows runs the fragment commit
        // or other work the listener posted.
        activity.findViewById(id).performClick();
        idle();
    }

    /** The text of the snackbar on screen; the snackbar is then left to time out. */
    protected static String snackbar(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // If no snackbar is on screen, findViewById gives null and getText throws, so callers must
        // only ask after a snackbar was shown.
        String shown = ((TextView) root.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
        // Advancing the clock five seconds runs the snackbar's timeout, so a later call cannot
        // read this old message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shown;
    }

    protected void saveHardwood(String room, String lengthFt, String widthFt, String price, String labor) {
        open(R.id.hardwood_button);
        type(R.id.roomNameHW, room);
        type(R.id.HWlengthFt, lengthFt);
        type(R.id.HWwidthFt, widthFt);
        type(R.id.HWprice, price);
        type(R.id.laborCostHW, labor);
        click(R.id.addHwToPlanButton);
    }

    /**
     * tileSize fills both tile sides, so these tests only use square tiles. lengthIn is picked
     * from a spinner entry rather than typed.
     */
    protected void saveTile(String room, String lengthFt, String lengthIn, String widthFt, String tileSize, String price, String labor) {
        open(R.id.tile_button);
        type(R.id.roomNameTile, room);
        type(R.id.tllengthFt, lengthFt);
        select(R.id.tllengthIn, lengthIn);
        type(R.id.tlwidthFt, widthFt);
        type(R.id.tileX, tileSize);
        type(R.id.tileY, tileSize);
        type(R.id.tlprice, price);
        type(R.id.laborCostTl, labor);
        click(R.id.addTlToPlanButton);
    }

    /**
     * Leaves the form filled but unsaved, so a test can change units or fields before pressing the
     * add button itself.
     */
    protected void fillCarpet(String room, String lengthFt, String widthFt, String roll, String price, String labor) {
        open(R.id.carpet_button);
        type(R.id.roomNameCarpet, room);
        type(R.id.carpetLengthFt, lengthFt);
        type(R.id.carpetWidthFt, widthFt);
        select(R.id.rollSize, roll);
        type(R.id.carpetPrice, price);
        type(R.id.laborCost, labor);
    }

    /** Makes an outside app (email, store, share) resolve the given intent. */
    protected static void installApp(Intent intent, String packageName) {
        // The package and activity names are made up. They only need to be filled in so that the
        // resolved entry names a package, such as the store package checked by the rate-us test.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    protected static Intent nextStartedActivity() {
        // Takes the oldest recorded startActivity intent, or null when none are left. Robolectric
        // records these starts but does not launch them.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void idle() {
        // On the paused main looper, idle runs only tasks that are already due. Delayed tasks
        // wait, which is why snackbar advances the clock instead.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
