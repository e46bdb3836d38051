/*
 * Drives the carpet, tile and hardwood forms through AppTest's helpers and checks the shown
 * totals, the save snackbar and the rows written to the HomeContract table. The expected totals
 * show how price and labor combine: material is the area with waste, or the tile count, times the
 * price, while labor is the plain square footage times the labor rate. Other tests cover how
 * carpet area depends on room shape and roll size, how waste falls as area grows, square-yard
 * rates, and forms that must refuse to save.
 */
package com.talnevel.aminasemani.estimator;

import static org.junit.Assert.assertEquals;

import com.talnevel.aminasemani.estimator.Database.HomeContract;

import org.junit.Test;

import java.util.List;

public class EstimateFormsTest extends AppTest {

    @Test
    public void carpetFormShowsTotalsAndSavesTwoRooms() {
        fillCarpet("Bedroom", "11", "10", "12", "27", "2");
        // Pricing in square yards makes 27 a rate of 3 per square foot: 137.5 × 3 = 412.50, and
        // labor 125 × 2 = 250.00, giving 662.50. Labor uses 125, not the 137.5 with waste.
        select(R.id.unitTypeCarpet, "Y");
        assertEquals("125.0 SqFt", text(R.id.totalSqFt));
        assertEquals("10%", text(R.id.wasteFactorCarpet));
        assertEquals("137.5", text(R.id.totalMaSqFt));
        assertEquals("$250.00", text(R.id.totalLabor));
        assertEquals("$662.50", text(R.id.carpetTotalPrice));
        click(R.id.addToPlanButton);
        assertEquals("Bedroom has been added to plan!", snackbar(activity));

        fillCarpet("Den", "20", "15", "12", "3", "1");
        // The Den form is a new fragment, so its price unit is back at the default of square feet:
        // 372 × 1.06 = 394.32, 394.32 × 3 = 1,182.96, and labor 372 × 1 = 372, giving 1,554.96.
        assertEquals("372.0 SqFt", text(R.id.totalSqFt));
        assertEquals("6%", text(R.id.wasteFactorCarpet));
        assertEquals("$1,554.96", text(R.id.carpetTotalPrice));
        click(R.id.addToPlanButton);

        List<HomeContract> rooms = HomeContract.listAll(HomeContract.class);
        assertEquals(2, rooms.size());
        assertEquals("Bedroom", rooms.get(0).getRoomName());
        assertEquals("Carpet", rooms.get(0).getUnitType());
        // areaNeeded keeps the plain 11 × 10 = 110 rather than the 125 shown as the total.
        assertEquals(110.0, rooms.get(0).getAreaNeeded(), 0.001);
        assertEquals(662.5, rooms.get(0).getTotalPrice(), 0.001);
        assertEquals("Den", rooms.get(1).getRoomName());
    }

    @Test
    public void tileFormShowsTotalsAndSavesTwoRooms() {
        saveTile("Kitchen", "10", "6", "8", "12", "2.50", "3");
        // 10 ft 6 in by 8 ft is 10.5 × 8 = 84. Labor is 84 × 3 = 252, and material is 97 tiles ×
        // 2.50 = 242.50, giving 494.50.
        assertEquals("84.0", text(R.id.tltotalSqFt));
        assertEquals("10%", text(R.id.tlwasteFactor));
        assertEquals("97", text(R.id.numTileNeeded));
        assertEquals("$252.00", text(R.id.totalLabor));
        assertEquals("$494.50", text(R.id.tlTotalCost));
        assertEquals("Kitchen has been added to plan!", snackbar(activity));

        saveTile("Hall", "20", "0", "12", "6", "1", "2");
        assertEquals("6%", text(R.id.tlwasteFactor));
        // 20 × 12 = 240 sq ft, and with 6% waste that is 254.4. A 6 in square tile covers 0.25 sq
        // ft, so 1,017.6 tiles round up to 1,018. The total is 1,018 × 1 + 240 × 2 = 1,498.
        assertEquals("1018", text(R.id.numTileNeeded));
        assertEquals("$1,498.00", text(R.id.tlTotalCost));

        List<HomeContract> rooms = HomeContract.listAll(HomeContract.class);
        assertEquals(2, rooms.size());
        assertEquals("Tile", rooms.get(0).getUnitType());
        assertEquals(97.0, rooms.get(0).getNumTiles(), 0.001);
        assertEquals(494.5, rooms.get(0).getTotalPrice(), 0.001);
        assertEquals("Hall", rooms.get(1).getRoomName());
    }

    @Test
    public void hardwoodFormShowsTotalsAndSavesTwoRooms() {
        saveHardwood("Living room", "10", "15", "4", "3");
        assertEquals("150.0", text(R.id.HWtotalSqFt));
        assertEquals("10%", text(R.id.HWwasteFactor));
        // 10 × 15 = 150, plus 10% is 165. Material is 165 × 4 = 660 and labor is 150 × 3 = 450,
        // giving 1,110.
        assertEquals("165.0", text(R.id.HWTotalMatrialNeeded));
        assertEquals("$450.00", text(R.id.totalLabor));
        assertEquals("$1,110.00", text(R.id.HWTotalCost));
        assertEquals("Living room has been added to plan!", snackbar(activity));

        saveHardwood("Office", "12", "20", "5", "2");
        // 12 × 20 = 240, and × 1.06 that is 254.4. Material is 254.4 × 5 = 1,272 and labor is 240
        // × 2 = 480, giving 1,752.
        assertEquals("254.4", text(R.id.HWTotalMatrialNeeded));
        assertEquals("$1,752.00", text(R.id.HWTotalCost));

        List<HomeContract> rooms = HomeContract.listAll(HomeContract.class);
        assertEquals(2, rooms.size());
        assertEquals("Hardwood", rooms.get(0).getUnitType());
        assertEquals(150.0, rooms.get(0).getAreaNeeded(), 0.001);
        // For hardwood the saved totalSqFt is the area with waste (165), while areaNeeded is the
        // plain area (150).
        assertEquals(165.0, rooms.get(0).getTotalSqFt(), 0.001);
        assertEquals(1110.0, rooms.get(0).getTotalPrice(), 0.001);
        assertEquals("Office", rooms.get(1).getRoomName());
    }

    @Test
    public void carpetStripsCoverEachShapeOfRoom() {
        // Each later step changes only the fields named in its assertion message. The other fields
        // and the 12 roll carry over from the step before.
        fillCarpet("Room", "11", "10", "12", "1", "0");
        assertEquals("one piece, length rounded up to the roll", "125.0 SqFt", text(R.id.totalSqFt));
        type(R.id.carpetLengthFt, "10");
        type(R.id.carpetWidthFt, "11");
        assertEquals("sides swapped", "125.0 SqFt", text(R.id.totalSqFt));
        type(R.id.carpetLengthFt, "20");
        type(R.id.carpetWidthFt, "15");
        assertEquals("second full strip", "372.0 SqFt", text(R.id.totalSqFt));
        type(R.id.carpetLengthFt, "14");
        type(R.id.carpetWidthFt, "13");
        assertEquals("short leftover in pieces", "228.0 SqFt", text(R.id.totalSqFt));
        type(R.id.carpetLengthFt, "40");
        assertEquals("two more passes, then pieces", "570.0 SqFt", text(R.id.totalSqFt));
        type(R.id.carpetWidthFt, "18");
        type(R.id.carpetLengthFt, "30");
        assertEquals("a 6 ft leftover takes one more strip", "666.0 SqFt", text(R.id.totalSqFt));
        type(R.id.carpetLengthFt, "13");
        type(R.id.carpetWidthFt, "10");
        select(R.id.rollSize, "13.5");
        assertEquals("13.5 roll", "140.0 SqFt", text(R.id.totalSqFt));
    }

    @Test
    public void wasteFallsAsTheAreaGrows() {
        // 10 × 19 = 190 sq ft still gets 10%, while 200 gets 6% (200 × 1.06 = 212), so that step
        // falls between them. At 50 × 20 = 1,000 the factor is 5% (1,050).
        saveHardwood("Small", "10", "19", "1", "0");
        assertEquals("10%", text(R.id.HWwasteFactor));
        type(R.id.HWwidthFt, "20");
        assertEquals("6%", text(R.id.HWwasteFactor));
        assertEquals("212.0", text(R.id.HWTotalMatrialNeeded));
        type(R.id.HWlengthFt, "50");
        assertEquals("5%", text(R.id.HWwasteFactor));
        assertEquals("1050.0", text(R.id.HWTotalMatrialNeeded));
    }

    @Test
    public void squareYardRatesAreANinthOfTheSquareFootRate() {
        // The areas are 125, 150 and 84, so a rate of 9 per square yard (1 per square foot) makes
        // each labor total equal its area. The tile form's spinner names the unit SqYrd where the
        // others use Y.
        fillCarpet("Room", "11", "10", "12", "0", "9");
        select(R.id.unitTypeLabor, "Y");
        assertEquals("$125.00", text(R.id.totalLabor));

        saveHardwood("Room", "10", "15", "0", "9");
        select(R.id.unitTypeLaborHW, "Y");
        assertEquals("$150.00", text(R.id.totalLabor));

        saveTile("Room", "10", "6", "8", "12", "0", "9");
        select(R.id.unitTypeLaborTl, "SqYrd");
        assertEquals("$84.00", text(R.id.totalLabor));
    }

    @Test
    public void incompleteFormsSaveNothing() {
        // The carpet form shown at start-up is still empty.
        click(R.id.addToPlanButton);
        assertEquals("Please complete the form before saving!", snackbar(activity));
        open(R.id.tile_button);
        click(R.id.addTlToPlanButton);
        assertEquals("Please complete the form before saving!", snackbar(activity));
        // The area is still worked out (150.0), yet the blank labor field alone blocks the save.
        saveHardwood("No labor", "10", "15", "4", "");
        assertEquals("150.0", text(R.id.HWtotalSqFt));
        assertEquals("Please complete the form before saving!", snackbar(activity));
        assertEquals(0, HomeContract.listAll(HomeContract.class).size());
    }

    @Test
    public void formsThatStopParsingAfterACalculationSaveNothing() {
        // Blanking labor and then changing a length forces a new calculation with a field missing,
        // so nothing the form computed earlier can be saved.
        fillCarpet("Room", "11", "10", "12", "1", "1");
        type(R.id.laborCost, "");
        type(R.id.carpetLengthFt, "20");
        click(R.id.addToPlanButton);
        assertEquals("Please complete the form before saving!", snackbar(activity));

        // saveTile and saveHardwood each save once before their field is blanked. The carpet form
        // was never saved, which is why two rows are expected at the end.
        saveTile("Room", "10", "6", "8", "12", "1", "1");
        type(R.id.laborCostTl, "");
        type(R.id.tllengthFt, "20");
        click(R.id.addTlToPlanButton);
        assertEquals("Please complete the form before saving!", snackbar(activity));

        saveHardwood("Room", "10", "15", "1", "1");
        type(R.id.laborCostHW, "");
        click(R.id.addHwToPlanButton);
        assertEquals("Please complete the form before saving!", snackbar(activity));
        assertEquals(2, HomeContract.listAll(HomeContract.class).size());
    }
}
