/*
 * Estimates carpet for one rectangular room and saves the estimate as a record. Each edit to a
 * dimension, price or labor field, and each spinner selection, reruns carpetCalculator. That
 * method parses the whole form, works out the carpet area by laying roll-width strips, applies a
 * waste factor chosen by room size, adds labor, and writes the totals both to the screen and to
 * shared fields. The add-to-plan button saves those fields through addCarpetToPlan, so what is
 * saved always comes from the latest run, and only if that run succeeded.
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

public class CarpetFragment extends Fragment {

    /**
     * These hold the results of the last calculation that succeeded. addCarpetToPlan saves them as
     * they are; a failed recalculation clears totalArea, so nothing is saved until one succeeds.
     */
    Double width, length, lengthft, lengthin, widthft, widthin, totalArea, sumCarpet, carpetprice, totalPrice, laborCost,totalMaterialNeeded;
    private EditText widthFt, lengthFt,price, laborCostTxt;
    private TextView totalprice, roomName, totalSqFt, totalLabor, wasteFactorTxt, totalMaterial;
    /**
     * Inch values come from spinners whose selected item text is parsed as a number; the two unit
     * spinners are compared with "Y", and rollSize is matched by substring.
     */
    private Spinner widthIn, lengthIn, rollSize, priceUnitType, laborUnit;
    private String roomNameText,addMessage;
    private Button addToPlanButton;
    private AdView adView;


    /**
     * Sets up the ad banner, looks up each view and attaches listeners so that input changes rerun
     * carpetCalculator; it relies on onCreateView having already inflated the layout.
     */
    @Nullable
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String admobId = getResources().getString(R.string.ad_id);
        MobileAds.initialize(getContext(),admobId);
        adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        addToPlanButton = view.findViewById(R.id.addToPlanButton);
        totalSqFt = view.findViewById(R.id.totalSqFt);
        totalLabor = view.findViewById(R.id.totalLabor);
        roomName = view.findViewById(R.id.roomNameCarpet);
        widthFt = view.findViewById(R.id.carpetWidthFt);
        widthIn = view.findViewById(R.id.carpetWidthIn);
        lengthFt = view.findViewById(R.id.carpetLengthFt);
        lengthIn = view.findViewById(R.id.carpetLengthFtIn);
        rollSize = view.findViewById(R.id.rollSize);
        price = view.findViewById(R.id.carpetPrice);
        totalprice = view.findViewById(R.id.carpetTotalPrice);
        priceUnitType = view.findViewById(R.id.unitTypeCarpet);
        wasteFactorTxt = view.findViewById(R.id.wasteFactorCarpet);
        totalMaterial = view.findViewById(R.id.totalMaSqFt);
        laborCostTxt = view.findViewById(R.id.laborCost);
        laborUnit = view.findViewById(R.id.unitTypeLabor);


        widthFt.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Only non-empty text triggers a recalculation, so clearing the field leaves the
            // previous totals and stored values in place.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0)
                    carpetCalculator();
            }

            public void afterTextChanged(Editable s) {        }
        });

        widthIn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Each new selection recalculates with the whole form, so a result appears only once
            // every other field also parses.
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                carpetCalculator();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        laborCostTxt.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0)
                    carpetCalculator();
            }

            public void afterTextChanged(Editable s) {        }
        });
        lengthFt.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0)
                    carpetCalculator();
            }

            public void afterTextChanged(Editable s) {            }
        });
        lengthIn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                carpetCalculator();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        price.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0)
                    carpetCalculator();
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // A new roll width changes how strips are laid out in getSumCarpetNeeded.
        rollSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                carpetCalculator();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        laborUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                carpetCalculator();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        priceUnitType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                carpetCalculator();
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // addCarpetToPlan sets roomNameText before returning, so the success message shows the
        // current name field.
        addToPlanButton.setOnClickListener(v -> {
            boolean profileSaved = addCarpetToPlan();
            if (profileSaved) {
                // Show snackbar
                Snackbar.make(view, roomNameText + " has been added to plan!", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            } else {
                Snackbar.make(view, "Please complete the form before saving!", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
    }

    /**
     * Only inflates the layout; view lookup and listeners are set up in onViewCreated, which runs
     * after this returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_carpet, container, false);

    }
    /**
     * Saves the fields from the last calculation together with the current spinner texts and waste
     * label. A null totalArea, from no calculation yet or a failed one, throws while unboxing in
     * the comparison and ends in the catch, so it returns false just as a zero area does.
     */
    private boolean addCarpetToPlan(){
        try {
            roomNameText = roomName.getText().toString();
            if (totalArea > 0) {

            HomeContract home = new HomeContract(roomNameText, lengthft, widthft, lengthin, widthin, totalArea, carpetprice, laborCost,
                    laborUnit.getSelectedItem().toString(), wasteFactorTxt.getText().toString(), totalPrice, rollSize.getSelectedItem().toString(),
                    priceUnitType.getSelectedItem().toString(),"Carpet", totalMaterialNeeded);
                home.save();
                addMessage = "Great! " + roomName.getText().toString() + " has been added to plan";
                Log.i("Row ID: ", String.valueOf(home.getId()));
                return true;
            } else {
                addMessage = "Please complete the form before saving!";
                return false;
            }
        } catch (Exception e) {
            Log.e("onCreate: ", e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * Reads the whole form and recomputes every result in one pass; any parse failure or missing
     * spinner item aborts it. Example: a 12' 0" by 10' 0" room, a roll selection containing "12",
     * price 2 and labor 1 with neither unit "Y", gives sumCarpet 125, a 10% waste factor since the
     * area 120 is under 200, labor 125, and a total of 125 × 2 × 1.1 + 125 = 400.
     */
    private void carpetCalculator() {
        try {
            int unitConversion, laborUnitConversion;

            // A "Y" selection divides the entered price by 9 before it is applied per unit of
            // sumCarpet, so 18 becomes 2; any other selection uses the price as entered.
            if (priceUnitType.getSelectedItem().toString().equalsIgnoreCase("Y")) {
                unitConversion = 9;
            } else {
                unitConversion = 1;
            }
            // The labor rate follows the same rule with its own spinner.
            if (laborUnit.getSelectedItem().toString().equalsIgnoreCase("Y")) {
                laborUnitConversion = 9;
            } else {
                laborUnitConversion = 1;
            }
            roomNameText = roomName.getText().toString();
            // Double.valueOf throws on empty or non-numeric text. The catch then leaves the
            // displayed totals unchanged and clears totalArea, so the form cannot be saved.
            carpetprice = Double.valueOf(price.getText().toString());
            Double rollwidth;

            // Matched by substring in this order, so text containing both "12" and "13" counts as
            // 12, and anything containing neither is taken as 15.
            if (rollSize.getSelectedItem().toString().contains("12")) {
                rollwidth = 12.0;
            } else if (rollSize.getSelectedItem().toString().contains("13")) {
                rollwidth = 13.5;
            } else {
                rollwidth = 15.0;
            }


            lengthft = Double.valueOf(lengthFt.getText().toString());
            widthft = Double.valueOf(widthFt.getText().toString());
            lengthin = Double.valueOf(lengthIn.getSelectedItem().toString());
            widthin = Double.valueOf(widthIn.getSelectedItem().toString());
            // Inches become fractions of a foot, e.g. 10' 6" gives 10.5.
            length = lengthft + (lengthin / 12);
            width = widthft + (widthin / 12);


            // Subtracting rollwidth from both sides leaves the comparison unchanged, so this only
            // swaps when length is shorter. Afterwards length holds the longer side and width the
            // shorter; equal sides keep the entered order.
            if (length - rollwidth < width - rollwidth) {

                width = lengthft + (lengthin / 12);
                length = widthft + (widthin / 12);
            } else {

                length = lengthft + (lengthin / 12);
                width = widthft + (widthin / 12);
            }

            totalArea = width * length;

            Double wasteFactor;
            // Steps down with the room area: under 200 gets 10%, under 1000 gets 6%, and larger
            // areas get 5%. The label written here is what addCarpetToPlan saves.
            if (totalArea < 200) {
                wasteFactor = 1.1;
                wasteFactorTxt.setText("10%");
            } else if (totalArea < 1000) {
                wasteFactor = 1.06;
                wasteFactorTxt.setText("6%");
            } else {
                wasteFactor = 1.05;
                wasteFactorTxt.setText("5%");
            }

            // Reset on each run because getSumCarpetNeeded only adds to it.
            sumCarpet = 0.0;

            // This shrinks the length field strip by strip, so afterwards it no longer holds the
            // room length.
            getSumCarpetNeeded(rollwidth);
            Double totalLaborCost;

            laborCost = Double.valueOf(laborCostTxt.getText().toString()) / laborUnitConversion;
            totalLaborCost = laborCost * sumCarpet;

            // Waste is applied only to the material part; labor is charged on sumCarpet without
            // it.
            totalPrice = (sumCarpet * carpetprice / unitConversion * wasteFactor) + totalLaborCost;

            NumberFormat oneDecimalFormat = new DecimalFormat("#0.0");
            NumberFormat moneyFormat = new DecimalFormat("##,##0.00");

            totalSqFt.setText(oneDecimalFormat.format(sumCarpet) + " SqFt");
            totalprice.setText("$" + moneyFormat.format(totalPrice));
            totalLabor.setText("$" + moneyFormat.format(totalLaborCost));
            // Material including waste, e.g. 125 × 1.1 = 137.5 in the example above.
            totalMaterialNeeded = sumCarpet * wasteFactor;
            totalMaterial.setText(oneDecimalFormat.format(totalMaterialNeeded));

        } catch (Exception e) {
            // Clearing totalArea blocks addCarpetToPlan until a later run succeeds, since other
            // fields may already have been overwritten by this run.
            totalArea = null;
            Log.d(e.getLocalizedMessage(), "carpet Calculator: ");
        }
    }

    /**
     * Adds to sumCarpet the carpet needed to cover width by length with strips of rollwidth,
     * adding 0.5 ft of trim to the cut side. If width fits the roll, one piece covers the room.
     * Otherwise one full strip runs along the width, the covered length is removed, and the rest
     * is covered by a second strip, by cross pieces, or by another pass.
     */
    private void getSumCarpetNeeded(Double rollwidth) {
        // A length up to 1 ft short of the roll width is rounded up to it.
        if (length >= rollwidth - 1 && length <= rollwidth) {

            length = rollwidth;
        }
        // Example: 12 by 10 on a 12 roll keeps length 12, width 10 fits, so (12 + 0.5) × 10 = 125.
        if (width <= rollwidth) {
            sumCarpet += (length + 0.5) * width;

        } else {
            // Example: 20 by 16 on a 12 roll adds 12 × 16.5 = 198 and leaves length 8.
            sumCarpet += rollwidth * (width + 0.5);
            length = length - rollwidth;
            // A leftover of at least 55% of the roll width, but no more than it, takes a second
            // full strip: 8 / 12 ≈ 0.67, so another 198 is added, giving 396.
            if (length / rollwidth >= .55 && length <= rollwidth) {
                sumCarpet += rollwidth * (width + 0.5);
            } else if (length > 0 && length + 0.5 <= 6) {

                // A short leftover, at most 6 ft once trimmed, is covered by cross pieces cut from
                // the roll. Example: 14 by 13 on a 12 roll adds 12 × 13.5 = 162 and leaves 2, so
                // the section length is 2.5.
                Double sectionLength = length + 0.5;

                // Counts the trimmed pieces that fit across one roll width. Because sectionLength
                // is at most 6 and rollwidth at least 12, this is at least 2, so the division
                // below never divides by zero; in the example (int)(12 / 2.5) = 4.
                int section = (int) (rollwidth / sectionLength);

                Double sectionWidth = width / section;
                // Each piece is at least 5 ft wide: 13 / 4 = 3.25 is raised to 5, giving (5 + 0.5)
                // × 12 = 66 and a total of 228.
                if (sectionWidth < 5) {
                    sectionWidth = 5.0;
                }

                Double sectionArea = (sectionWidth + 0.5) * rollwidth;

                sumCarpet += sectionArea;

            } else if (length > 0) {
                // Any other leftover is handled by another pass, which removes one more roll width
                // of length. Once no length is left, nothing more is added.
                getSumCarpetNeeded(rollwidth);
            }
        }
    }
}
