/*
 * Shows one saved estimate and lets the user email it. onCreateView takes the record id from the
 * fragment arguments; onViewCreated, which runs after it, loads that record, fills read-only
 * fields with formats chosen by its unit type, and wires the button to sendEmail, which builds a
 * plain-text summary from the same record.
 */
package com.talnevel.aminasemani.estimator;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.talnevel.aminasemani.estimator.Database.HomeContract;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class DetailFragment extends Fragment {
    HomeContract homeContract;
    Long itemId;
    private TextInputEditText laborCostTxt, roomNameTxt, materialNametxt, sectionDimTxt, totalSqFtTxt, amountMaterialTxt, unitCostTxt, wasteFactorTxt, totalCostTxt, materialSizeTxt;
    private Button sendEstimate;
    private AdView adView;
    /**
     * Created in onViewCreated and reused by sendEmail, which can only be reached after the view
     * is set up.
     */
    NumberFormat wholeNumberFormat, moneyFormat,oneDecimalFormat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Expects arguments carrying an "id" long; Bundle.getLong returns 0 when the key is
        // absent.
        itemId = getArguments().getLong("id");
        return inflater.inflate(R.layout.fragment_detail, container, false);
    }

    @Nullable
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String admobId = getResources().getString(R.string.ad_id);
        MobileAds.initialize(getContext(),admobId);
        adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        roomNameTxt = view.findViewById(R.id.section_name);
        materialNametxt = view.findViewById(R.id.material_used);
        sectionDimTxt = view.findViewById(R.id.section_dimension);
        materialSizeTxt = view.findViewById(R.id.material_size);
        totalSqFtTxt = view.findViewById(R.id.total_sqft);
        amountMaterialTxt = view.findViewById(R.id.amount_material_needed);
        unitCostTxt = view.findViewById(R.id.unit_cost);
        wasteFactorTxt = view.findViewById(R.id.waste_factor);
        laborCostTxt = view.findViewById(R.id.labor_cost);
        totalCostTxt = view.findViewById(R.id.total_cost);
        sendEstimate = view.findViewById(R.id.send_estimate_button);

        // The whole-number format rounds away decimals, e.g. 12.6 shows as 13; the money pattern
        // adds the dollar sign itself, so amounts need no extra prefix.
        wholeNumberFormat = new DecimalFormat("##,###0");
        moneyFormat = new DecimalFormat("$##,##0.00");
        oneDecimalFormat = new DecimalFormat("##,###0.0");

        homeContract = HomeContract.findById(HomeContract.class, itemId);


        roomNameTxt.setText(homeContract.getRoomName());
        materialNametxt.setText(homeContract.getUnitType());
        // Joins the separately stored feet and inch parts into text such as 12' 6" by 10' 0".
        sectionDimTxt.setText(wholeNumberFormat.format(homeContract.getRoomLengthft()) + "' " + wholeNumberFormat.format(homeContract.getRoomLengthin()) + "\" by "
                + wholeNumberFormat.format(homeContract.getRoomWidthft()) + "' " + wholeNumberFormat.format(homeContract.getRoomWidthin()) + "\"");
        totalSqFtTxt.setText(oneDecimalFormat.format(homeContract.getAreaNeeded()) + " SqFt");
        // The cases match unit types exactly and case-sensitively; any other value leaves the
        // amount and size fields as the layout set them. Tiles show a count, carpet and hardwood
        // show square feet, and only carpet shows its stored roll size.
        switch (homeContract.getUnitType()) {
            case "Tile":
                amountMaterialTxt.setText(wholeNumberFormat.format(homeContract.getNumTiles()) + " Tiles");
                materialSizeTxt.setText(homeContract.getTileLength() + "' by " + homeContract.getTileWidth() + "'");
                break;
            case "Carpet":
                amountMaterialTxt.setText(oneDecimalFormat.format(homeContract.getTotalSqFt()) + " SqFt");
                materialSizeTxt.setText(homeContract.getCarpetRollSize());
                break;
            case "Hardwood":
                amountMaterialTxt.setText(oneDecimalFormat.format(homeContract.getTotalSqFt()) + " SqFt");
                materialSizeTxt.setText("Regular");
                break;
        }

        unitCostTxt.setText(moneyFormat.format(homeContract.getUnitPrice()));
        laborCostTxt.setText(moneyFormat.format(homeContract.getLaborCost()));
        // The waste factor is shown as returned, without a number format.
        wasteFactorTxt.setText(homeContract.getWasteFactor());
        totalCostTxt.setText(moneyFormat.format(homeContract.getTotalPrice()));

        // The first argument reaches only the log line in sendEmail.
        sendEstimate.setOnClickListener(v -> sendEmail("Invoice sender",
                "Invoice for " + homeContract.getRoomName(), homeContract));


    }
    /**
     * Builds the body line by line: a heading with type and room, lines for tile, carpet or
     * hardwood, then waste, labor, total, a separator and a footer. Types are matched here
     * ignoring case, unlike the switch in onViewCreated. Areas use the whole-number format, so the
     * email rounds what the screen shows with one decimal.
     */
    protected void sendEmail(String customerName, String emailSubjectText, HomeContract hc) {
        try {

            Log.i("Send email", "");

            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubjectText);

            // Get informations and store in shareBody variable |Invoice Start|

            String shareBody = hc.getUnitType() +" for "+ hc.getRoomName();

            if (hc.getUnitType().equalsIgnoreCase("Tile")) {
                shareBody = shareBody.concat("\nArea needed: " + wholeNumberFormat.format(hc.getAreaNeeded()) + " SqFt");
                // The tile count is appended as returned, without the number format.
                shareBody = shareBody.concat("\nNumber of Tiles Required: " + hc.getNumTiles());
                shareBody = shareBody.concat("\nCost per tile: " + moneyFormat.format(hc.getUnitPrice()));
            }
            if (hc.getUnitType().equalsIgnoreCase("Carpet")) {
                shareBody = shareBody.concat("\nArea needed: " + wholeNumberFormat.format(hc.getAreaNeeded()) + " SqFt");
                shareBody = shareBody.concat("\nRoll size: " + hc.getCarpetRollSize() +" Ft");
                shareBody = shareBody.concat("\nCost per SqFt: " + moneyFormat.format(hc.getUnitPrice()));
            }
            if (hc.getUnitType().equalsIgnoreCase("Hardwood")) {
                shareBody = shareBody.concat("\nArea needed: " + wholeNumberFormat.format(hc.getAreaNeeded()) + " SqFt");
                shareBody = shareBody.concat("\nCost per SqFt: " + moneyFormat.format(hc.getUnitPrice()));
            }
            shareBody = shareBody.concat( "\nWaste factor: "+hc.getWasteFactor()  ) ;
            shareBody = shareBody.concat( "\nLabor cost: "+moneyFormat.format(hc.getLaborCost()));
            shareBody = shareBody.concat( "\nTotal cost: "+moneyFormat.format(hc.getTotalPrice())).concat("\n------------------------------");
            shareBody = shareBody.concat("\nGenerated by Easy Measure®");
            emailIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // Starts only if an email app resolves; otherwise nothing appears and the log line
            // below still runs.
            if (emailIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(emailIntent);
            }
            Log.i("Email Sent:", "Finished sending email to " + customerName);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(),
                    "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
