/*
 * Shows the settings screen with a banner ad, and wires both the icon and the text of each row to
 * the same action. One pair deletes every saved HomeContract record, one shows a message that
 * login is unavailable, one opens the app's store page for rating, and one sends a share message.
 * openAppRating opens the store page in the Google Play app when the device has it and in a
 * browser otherwise. shareApp sends a text message through whatever app handles a send intent.
 */
package com.talnevel.aminasemani.estimator;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.aminasemani.estimator.Database.HomeContract;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

/**
 * This class provides a hub for preferences and settings.
 */
public class SettingsActivity extends AppCompatActivity{

    /**
     * Set the appropriate layout for settings/preferences and setup listeners.
     * The appropriate actions are performed when user clicks a settings/preference item and database
     * gets updated accordingly.
     * @param savedStateInstanceState - restores the activity's previously saved state
     */
    @Override
    protected void onCreate(Bundle savedStateInstanceState){
        super.onCreate(savedStateInstanceState);

        //set the appropriate layout for user interface
        setContentView(R.layout.fragment_settings);

        // Same ad setup as the flooring screens: initialize with the resource app id, then load
        // the banner.
        String adId = getResources().getString(R.string.ad_id);
        MobileAds.initialize(getApplicationContext(), adId);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        ImageView clearInvoiceIcon = findViewById(R.id.clear_table_icon);

        // deleteAll on the HomeContract class clears every saved plan entry at once, with no
        // confirmation step; the snackbar is posted just before the deletion runs.
        clearInvoiceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view){
                Snackbar.make(view, "Invoice data has been cleared out!", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                HomeContract.deleteAll(HomeContract.class);
            }
        });

        TextView clearInvoiceTxt = findViewById(R.id.clear_table_txt);

        clearInvoiceTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Invoice data has been cleared out!", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                HomeContract.deleteAll(HomeContract.class);
            }
        });

        ImageView loginIcon = findViewById(R.id.login_image);

        // The login icon and text show the same message, the icon for a long duration and the text
        // for a short one.
        loginIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "Login feature is not available at this moment!", Toast.LENGTH_LONG).show();
            }
        });

        TextView loginTxt = findViewById(R.id.login_txt);

        loginTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "Login feature is not available at this moment!", Toast.LENGTH_SHORT).show();
            }
        });

        ImageView rateUsIcon = findViewById(R.id.rate_us_image);

        rateUsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The thank-you toast is shown right after the rating call returns, whether or not
                // a store page actually opened.
                openAppRating(getApplicationContext());
                Toast.makeText(getApplicationContext(), "Thank you for Rating us!", Toast.LENGTH_LONG).show();
            }
        });

        TextView rateUsTxt = findViewById(R.id.rate_us_txt);

        rateUsTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAppRating(getApplicationContext());
                Toast.makeText(getApplicationContext(), "Thank you for Rating us!", Toast.LENGTH_LONG).show();
            }
        });

        ImageView shareAppIcon = findViewById(R.id.share_app_image);

        shareAppIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
                Toast.makeText(getApplicationContext(), "Thank you for sharing the App!", Toast.LENGTH_LONG).show();
            }
        });

        TextView shareAppTxt = findViewById(R.id.share_app_txt);

        shareAppTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
                Toast.makeText(getApplicationContext(), "Thank you for sharing the App!", Toast.LENGTH_LONG).show();
            }
        });
    }

    protected void shareApp(){
        try {

            // The store link is built from the running package name, so it points to whichever
            // package this build installs as.
            String shareBody = "Hey, Checkout this great APP that I found. " +
                    "Easy Measure"+"\u00AE"+" allows you to estimate your remodeling cost, total " +
                    "up any type of flooring project and then save or email/send details.You can " +
                    "download the android version of the APP here:"+ "\n"+
                    "https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName();

            Log.i("Sharing App","");
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The wildcard type lets any app that accepts send intents offer to handle the
            // plain-text extra.
            shareIntent.setType("*/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // When no installed app can take the intent, nothing is started and no message is
            // shown; the catch only covers startActivity throwing.
            if (shareIntent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
                startActivity(shareIntent);
            }
            Log.i("Sharing Sent:","Finished sending sharing app message!");

        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(),
                    "There is no messaging client installed.", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Static so it works with any Context; callers here pass the application context, and starting
     * an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, which both branches
     * add.
     */
    public static void openAppRating(Context context) {
        // you can also use BuildConfig.APPLICATION_ID
        String appId = context.getPackageName();
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId));
        // Records whether the store app was launched so the browser fallback below runs only when
        // it was not.
        boolean marketFound = false;

        // find all applications able to handle our rateIntent
        final List<ResolveInfo> otherApps = context.getPackageManager()
                .queryIntentActivities(rateIntent, 0);
        // Stops at the first handler whose package is the Google Play app; other apps that can
        // open the same link are skipped.
        for (ResolveInfo otherApp: otherApps) {
            // look for Google Play application
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals("com.android.vending")) {

                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // make sure it does NOT open in the stack of your activity
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // task reparenting if needed
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // if the Google Play was already open in a search result
                //  this make sure it still go to the app page you requested
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // this make sure only the Google Play app is allowed to
                // intercept the intent
                rateIntent.setComponent(componentName);
                context.startActivity(rateIntent);
                marketFound = true;
                break;

            }
        }

        // if GP not present on device, open web browser
        if (!marketFound) {
            // Opens the same details page as a web address, again as a new task because the
            // context may not be an activity.
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id="+appId));
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(webIntent);
        }
    }


}
