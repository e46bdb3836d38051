/*
 * Hosts the estimator's screens: each button builds a new fragment and swaps it into the container
 * through show, while Settings leaves this activity for its own. The first carpet form is added
 * only on a fresh start, because on recreation the fragment manager puts back the fragment that
 * was showing, and replacing it would throw that state away.
 */
package com.talnevel.aminasemani.estimator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * Starts the app: one button per screen above a container that holds the chosen fragment. The
 * carpet form is shown first, and Settings opens its own activity.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (savedInstanceState == null) {
            show(new CarpetFragment());
        }
        // A new instance on every click means a reopened form starts with empty fields and default
        // units rather than the input from its last visit.
        findViewById(R.id.carpet_button).setOnClickListener(v -> show(new CarpetFragment()));
        findViewById(R.id.tile_button).setOnClickListener(v -> show(new TileFragment()));
        findViewById(R.id.hardwood_button).setOnClickListener(v -> show(new HardwoodFragment()));
        findViewById(R.id.plan_button).setOnClickListener(v -> show(new PlanFragment()));
        findViewById(R.id.contact_us_button).setOnClickListener(v -> show(new ContactUsFragment()));
        findViewById(R.id.settings_button).setOnClickListener(v ->
                startActivity(new Intent(this, SettingsActivity.class)));
    }

    /**
     * Replaces the fragment in the container with the given one.
     */
    public void show(Fragment fragment) {
        // commit is asynchronous, so the new fragment is attached only when the main looper next
        // runs. Nothing is added to the back stack, so Back leaves the activity instead of
        // returning to the previous form.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}
