/*
 * Drives the tile estimate screen. onViewCreated binds the form, loads a banner ad and attaches
 * listeners, so each edit or spinner change reruns calculateTileInfo. That method parses the room
 * size in feet and inches and the tile size in inches. It works out the tile count with waste, the
 * labor cost and the total, then shows them and caches them in fields. The add button recalculates
 * and then calls addTileToPlan, which saves a HomeContract built from those cached values.
 * totalArea acts as the shared guard: it is null after a failed parse, and saving then reports an
 * incomplete form.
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

public class TileFragment extends Fragment {
    private TextView roomName, totalLabor, numTileNeeded, tileprice, tileTotalPrice, wasteFactorTxt, totalSqFt;
    private EditText roomlengthft, roomwidthft, tilelength, tilewidth, laborCostTxt;
    private Spinner roomlengthin, roomwidthin, laborUnit;
    private Button addToPlanButton;
    private AdView adView;
    /**
     * Set only when a save gets past the area check; the success message reads it right after.
     */
    private String roomNameText;

    /**
     * These hold the results of the last calculation that got past parsing, and addTileToPlan
     * saves them rather than reading the form again. They stay null until a calculation succeeds.
     * A failed run can update some of them and leave others from an earlier run, so it clears
     * totalArea.
     */
    Double length, width, totalArea, tileLength, tileWidth, totalPrice, tilePrice, laborCost;
    /**
     * A primitive that a failed run does not reset. Saving relies on the totalArea guard instead.
     */
    int numOfTiles;

    @Override
    @Nullable
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //AdMob
        String appId = getResources().getString(R.string.ad_id);
        // The ads SDK is initialized with the app id before the request is built and loaded.
        MobileAds.initialize(getContext(), appId);
        adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        addToPlanButton = view.findViewById(R.id.addTlToPlanButton);

        //text views
        totalSqFt = view.findViewById(R.id.tltotalSqFt);
        totalLabor = view.findViewById(R.id.totalLabor);

        //form inputs and results
        roomlengthft = view.findViewById(R.id.tllengthFt);
        roomwidthft = view.findViewById(R.id.tlwidthFt);
        roomlengthin = view.findViewById(R.id.tllengthIn);
        roomwidthin = view.findViewById(R.id.tlwidthIn);
        wasteFactorTxt = view.findViewById(R.id.tlwasteFactor);
        tilelength = view.findViewById(R.id.tileX);
        tilewidth = view.findViewById(R.id.tileY);
        tileprice = view.findViewById(R.id.tlprice);
        numTileNeeded = view.findViewById(R.id.numTileNeeded);
        roomName = view.findViewById(R.id.roomNameTile);
        tileTotalPrice = view.findViewById(R.id.tlTotalCost);
        laborCostTxt = view.findViewById(R.id.laborCostTl);
        laborUnit = view.findViewById(R.id.unitTypeLaborTl);

        // Changing the unit changes the labor divisor, so results are recomputed. While the fields
        // are still blank, the parse fails and only totalArea is cleared.
        laborUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calculateTileInfo();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        laborCostTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is skipped, so clearing a field leaves the old results and cached
                // values in place until the next recalculation.
                if (s.length() != 0) {
                    calculateTileInfo();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        //calculating information on each xml item being changed:
        roomlengthft.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    calculateTileInfo();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        roomlengthin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calculateTileInfo();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        roomwidthft.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    calculateTileInfo();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        roomwidthin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calculateTileInfo();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        tilelength.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    calculateTileInfo();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tilewidth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    calculateTileInfo();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tileprice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    calculateTileInfo();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //setting up on button click listeners
        addToPlanButton.setOnClickListener(v -> {
            // Recalculating first makes a cleared or invalid field fail now and null totalArea, so
            // stale cached figures are not saved.
            calculateTileInfo();
            boolean rowInserted = addTileToPlan();
            //checking if database record is inserted
            if (rowInserted) {
                // roomNameText was just set by the successful addTileToPlan call.
                Snackbar.make(v, roomNameText + " has been added to plan!", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            } else {
                Snackbar.make(v, "Please complete the form before saving!", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tile, container, false);
    }

    //CALCULATE THE TILE INFORMATION
    private void calculateTileInfo() {
        //check to make sure the user has put in all the info
        try {

            //get text box info
            length = Double.valueOf(roomlengthft.getText().toString())
                    + (Double.valueOf(roomlengthin.getSelectedItem().toString()) / 12.0);
            // The inch spinner value is added as a fraction of a foot: 10 ft with 6 in gives 10.5.
            width = Double.valueOf(roomwidthft.getText().toString())
                    + (Double.valueOf(roomwidthin.getSelectedItem().toString()) / 12.0);
            tileLength = Double.valueOf(tilelength.getText().toString());
            tileWidth = Double.valueOf(tilewidth.getText().toString());
            tilePrice = Double.valueOf(tileprice.getText().toString());

            //x tiles y tiles needed
            int yTileNeeded = (int) Math.ceil((length * 12.0) / tileLength);
            int xTileNeeded = (int) Math.ceil((width * 12.0) / tileWidth);

            NumberFormat oneDecimalFormat = new DecimalFormat("#0.0");
            double wasteFactor;
            // Area in square feet comes from the decimal-foot sides, not from the tile counts.
            totalArea = length * width;
            int laborUnitConversion;

            // Waste bands by area: under 200 gives 10%, 200 up to under 1000 gives 6%, and 1000 or
            // more gives 5%. Exactly 200 falls in the 6% band. The multiplier pads the tile count,
            // and the shown text is what gets saved.
            if (totalArea < 200.0) {
                wasteFactor = 1.10;
                wasteFactorTxt.setText("10%");
            } else if (totalArea < 1000.0) {
                wasteFactor = 1.06;
                wasteFactorTxt.setText("6%");

            } else {
                wasteFactor = 1.05;
                wasteFactorTxt.setText("5%");
            }
            //determines labor Unit Conversion for sqit or sqyrd
            if (laborUnit.getSelectedItem().toString().equalsIgnoreCase("SqYrd")) {
                laborUnitConversion = 9;
            } else {
                laborUnitConversion = 1;
            }

            //number format
            NumberFormat moneyFormat = new DecimalFormat("##,##0.00");
            // Worked example: a room of 12 ft 6 in by 10 ft 6 in with 12 x 12 in tiles needs 13 x
            // 11 = 143 tiles. The area is 131.25, which gives the 10% band, so 143 * 1.10 = 157.3
            // rounds up to 158 tiles.
            numOfTiles = (int) Math.ceil(yTileNeeded * xTileNeeded * wasteFactor);
            laborCost = Double.valueOf(laborCostTxt.getText().toString()) / laborUnitConversion;
            Double totalLaborCost = laborCost * totalArea;
            totalLabor.setText("$"+moneyFormat.format(totalLaborCost));
            // Labor uses the floor area without waste, while tile cost uses the padded count.
            // Continuing the example at $2 per tile and $3 per sq ft: 158 * 2 + 3 * 131.25 = 316 +
            // 393.75 = 709.75.
            totalPrice = numOfTiles * tilePrice + (laborCost * totalArea);
            numTileNeeded.setText("" + numOfTiles);
            totalSqFt.setText(oneDecimalFormat.format(totalArea));
            tileTotalPrice.setText("$"+moneyFormat.format(totalPrice));

        } catch (Exception e) {
            // Empty or non-numeric input ends here, leaving the last shown results in place and
            // nothing to save.
            totalArea = null;
            Log.d(e.getLocalizedMessage(), "calculateTileInfo: ");
        }
    }

    private boolean addTileToPlan() {
        try {
            // Before any successful calculation, or after a failed one, totalArea is null, and
            // unboxing it throws. That is caught and reported as an incomplete form, the same as an
            // area of zero.
            if (totalArea > 0) {
                roomNameText = roomName.getText().toString();
                // The room dimensions are re-read from the form as separate feet and inch parts
                // (the raw spinner value, not divided by 12). The tile and money values come from
                // the cached fields. Since the button recalculates just before this, both reflect
                // the same form state. The tile price goes into unitPrice, and the int count is
                // widened to double.
                HomeContract home = new HomeContract(roomNameText,
                        Double.valueOf(roomlengthft.getText().toString()),
                        Double.valueOf(roomwidthft.getText().toString()),
                        Double.valueOf(roomlengthin.getSelectedItem().toString()),
                        Double.valueOf(roomwidthin.getSelectedItem().toString()),
                        tileLength,
                        tileWidth,
                        tilePrice,
                        laborCost,
                        laborUnit.getSelectedItem().toString(),
                        totalPrice,
                        wasteFactorTxt.getText().toString(),
                        totalArea,
                        "Tile",
                        numOfTiles
                        );

                //inserting tile information
                home.save();
                // save() writes the row, after which getId() returns the id assigned to it.
                Log.i("Tile with Row ID: ", String.valueOf(home.getId()));
                return true;
            }
        } catch (Exception e) {
            // Any exception ends here, including a null totalArea, a failed parse or a failed
            // save, and the caller then shows the incomplete-form message.
            Log.e("onCreate: ", e.getLocalizedMessage());
        }
            // Also reached when the computed area is zero or less, which counts as an incomplete
            // form.
            return false;
    }
}
