/*
 * Builds a hardwood flooring estimate from room length and width given as feet plus an inches
 * spinner, a material price per square foot and a labor rate priced per square foot or per square
 * yard. Every edit to a feet, price or labor field, and every spinner choice, reruns
 * calculateHwInfo. That method writes the area, waste factor, material, labor and total onto the
 * screen and into shared fields. The add button recalculates first and then calls addHwToPlan,
 * which reads those fields and saves them with the raw inputs as one HomeContract record.
 */
package com.talnevel.aminasemani.estimator;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.talnevel.aminasemani.estimator.Database.HomeContract;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class HardwoodFragment extends Fragment {

    /**
     * Results of the latest calculateHwInfo run, read later by addHwToPlan; being boxed, they stay
     * null until a calculation first assigns them.
     */
    Double length, width, totalArea, totalCost, laborCost, totalMaterialNeeded, hwPrice;
    private TextView totalSqFt, totalMaterialNd, hwTotalCost, wasteFactorTxt, totalLabor;
    private EditText roomlengthFt, roomWidthFt, hwprice, roomName, laborCostTxt;
    private Spinner roomlengthIn, roomWidthIn, laborUnit;
    /**
     * Assigned only inside addHwToPlan's successful path, and read afterwards by the button's
     * success message.
     */
    private String roomNameText;
    private Button addToPlanButton;
    private AdView adView;

    @Nullable
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The ad library is initialized with the app id from resources before the banner request
        // is loaded.
        String adId = getResources().getString(R.string.ad_id);
        MobileAds.initialize(getContext(), adId);

        adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        addToPlanButton = view.findViewById(R.id.addHwToPlanButton);
        roomlengthFt = view.findViewById(R.id.HWlengthFt);
        roomlengthIn = view.findViewById(R.id.HWlengthIn);
        roomWidthFt = view.findViewById(R.id.HWwidthFt);
        roomWidthIn = view.findViewById(R.id.HWwidthIn);
        hwprice = view.findViewById(R.id.HWprice);
        totalLabor = view.findViewById(R.id.totalLabor);
        hwTotalCost = view.findViewById(R.id.HWTotalCost);
        roomName = view.findViewById(R.id.roomNameHW);
        wasteFactorTxt =  view.findViewById(R.id.HWwasteFactor);
        totalMaterialNd = view.findViewById(R.id.HWTotalMatrialNeeded);
        totalSqFt = view.findViewById(R.id.HWtotalSqFt);
        laborCostTxt = view.findViewById(R.id.laborCostHW);
        laborUnit = view.findViewById(R.id.unitTypeLaborHW);

        // These text watchers recalculate only when the field is non-empty, so clearing a field
        // leaves the totals from the previous input on screen.
        roomlengthFt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() != 0){
                    calculateHwInfo();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The inches spinners recalculate on every selection; while the feet fields are still
        // empty that run throws and is only logged.
        roomlengthIn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                calculateHwInfo();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        roomWidthFt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() != 0){
                    calculateHwInfo();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        roomWidthIn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                calculateHwInfo();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        hwprice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() != 0){
                    calculateHwInfo();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Recalculating first makes addHwToPlan save values that match the form as it is now
        // rather than an older run; its boolean picks which message is shown.
        addToPlanButton.setOnClickListener(clickedView -> {
            calculateHwInfo();
            boolean success = addHwToPlan();

            if (success) {
                Snackbar.make(clickedView, roomNameText + " has been added to plan!", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            } else {
                Snackbar.make(clickedView, "Please complete the form before saving!", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }

        });

        // Switching the labor unit between square feet and square yards changes the per-foot labor
        // rate, so the totals are rebuilt.
        laborUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calculateHwInfo();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The labor rate watcher follows the same rule as the other text fields and runs only on
        // non-empty text.
        laborCostTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() != 0) {
                    calculateHwInfo();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_hardwood, container, false);
    }

    /**
     * Any empty or non-numeric input, or a missing spinner selection, throws and is only logged.
     * Fields assigned before the failing step keep their new values and later ones keep their old
     * values, so totalArea is cleared and addHwToPlan saves nothing until a run succeeds.
     */
    private void calculateHwInfo(){
        try {
            // The inches spinner value is divided by 12 to give decimal feet: 12 in the field with
            // 6 selected gives 12.5.
            length = (Double.valueOf(roomlengthFt.getText().toString())) +
                    (Double.valueOf(roomlengthIn.getSelectedItem().toString())/12);
            width = (Double.valueOf(roomWidthFt.getText().toString())) +
                    (Double.valueOf(roomWidthIn.getSelectedItem().toString())/12);
            hwPrice = Double.valueOf(hwprice.getText().toString());

            NumberFormat oneDecimalFormat = new DecimalFormat("#0.0");

            totalArea = length * width;
            totalSqFt.setText(oneDecimalFormat.format(totalArea));

            double wasteFactor;

            // The waste allowance shrinks as the room grows: under 200 sq ft adds 10%, 200 up to
            // 1000 adds 6%, and 1000 or more adds 5%; a 12.5 by 10 room is 125 sq ft and gets
            // 1.10.
            if (totalArea < 200 ) {
                wasteFactor = 1.10;
                wasteFactorTxt.setText("10%");
            } else if (totalArea < 1000 ) {
                wasteFactor = 1.06;
                wasteFactorTxt.setText("6%");
            } else {
                wasteFactor = 1.05;
                wasteFactorTxt.setText("5%");
            }

            int laborUnitConversion;

            // labor priced per square yard is converted to per square foot
            if (laborUnit.getSelectedItem().toString().equalsIgnoreCase("Y")) {
                laborUnitConversion = 9;
            } else {
                laborUnitConversion = 1;
            }

            NumberFormat moneyFormat = new DecimalFormat("##,##0.00");

            // A rate of 18 per square yard becomes 2 per square foot, since a square yard is 9
            // square feet.
            laborCost = Double.valueOf(laborCostTxt.getText().toString()) / laborUnitConversion;
            // Waste applies to material only: 125 sq ft times 1.10 gives 137.5 sq ft to buy.
            totalMaterialNeeded = totalArea * wasteFactor;
            totalMaterialNd.setText(oneDecimalFormat.format(totalMaterialNeeded));
            // Labor is charged on the room area without waste: 2 times 125 gives 250.
            Double totalLaborCost = laborCost * totalArea;
            totalLabor.setText("$"+moneyFormat.format(totalLaborCost));

            // With a price of 4, material costs 137.5 times 4, which is 550, and adding 250 of
            // labor gives 800.
            totalCost = (totalMaterialNeeded * hwPrice) + totalLaborCost;
            hwTotalCost.setText("$"+moneyFormat.format(totalCost));
        } catch (Exception e) {
            totalArea = null;
            Log.d(e.getLocalizedMessage(), "calculateHwInfo: ");
        }

    }

    private boolean addHwToPlan(){
        try {
            // A null totalArea fails to unbox and lands in the catch, so a form whose last
            // calculation failed returns false. A zero area also returns false.
            if (totalArea > 0) {

                roomNameText = roomName.getText().toString();

                // The feet and inch inputs are parsed again from the widgets, so they reflect the
                // form at save time, while the cost, rate and material values come from the shared
                // fields; the waste factor is stored as its displayed percentage text and the
                // flooring type is fixed.
                HomeContract homeFlooring = new HomeContract(
                        roomNameText,
                        Double.valueOf(roomlengthFt.getText().toString()),
                        Double.valueOf(roomWidthFt.getText().toString()),
                        Double.valueOf(roomlengthIn.getSelectedItem().toString()),
                        Double.valueOf(roomWidthIn.getSelectedItem().toString()),
                        hwPrice,
                        laborCost,
                        laborUnit.getSelectedItem().toString(),
                        totalCost,
                        wasteFactorTxt.getText().toString(),
                        totalArea,
                        "Hardwood",
                        totalMaterialNeeded
                );

                // The id is logged only after save() has run.
                homeFlooring.save();

                Log.i("Tile with Row ID: ", String.valueOf(homeFlooring.getId()));

                return true;
            }
        } catch (Exception e) {
            // A failed unboxing, a parse error or a failing save all end here and fall through to
            // return false.
            Log.e("onCreate: ", e.getLocalizedMessage());
        }

        return false;
    }
}
