/*
 * Stores one room estimate as a Sugar ORM record: each field becomes a column, and the inherited
 * save() writes the instance as a row. Three overloaded constructors fill different sets of fields
 * for different kinds of estimate. The tile screen uses the one that takes tile sizes and a tile
 * count, and passes "Tile" as the unitType. Fields a constructor does not take keep Java defaults
 * (0.0 or null). The getters and setters then read or change single values without any checks.
 */
package com.talnevel.aminasemani.estimator.Database;

import com.orm.SugarRecord;

/**
 * Values are stored exactly as the caller computed them, so any rule about units or ranges lives
 * in the code that builds the record.
 */
public class HomeContract extends SugarRecord {

    /**
     * Free text from the form, so it may be empty or repeat another record's name.
     */
    private String roomName;
    /**
     * Room size is stored as separate whole-feet and inch parts, not as one decimal length. For
     * example, 12 ft 6 in is stored as 12 and 6, and a reader must compute ft + in / 12 to get
     * 12.5.
     */
    private double roomLengthft;
    private double roomWidthft;
    private double roomLengthin;
    private double roomWidthin;
    /**
     * The tile screen stores the price of one tile here.
     */
    private double unitPrice;
    /**
     * The tile screen stores tile cost plus labor cost here.
     */
    private double totalPrice;
    /**
     * Only the first constructor sets this field.
     */
    private String carpetRollSize;
    /**
     * Tile sizes are in inches, since the tile screen divides room feet times 12 by them.
     */
    private double tileLength;
    private double tileWidth;
    private String unitType;
    /**
     * No constructor sets this field, so it stays null unless setTileName is called.
     */
    private String tileName;
    /**
     * The tile screen stores the floor area in square feet here, before any waste allowance.
     */
    private double areaNeeded;
    /**
     * This holds a whole count in a double; the tile screen widens its int count into it. Only the
     * tile constructor sets it, so other records read 0.0.
     */
    private double numTiles;
    /**
     * This is a per-square-foot rate. A square-yard entry is divided by 9 first, so a stored 3.0
     * with laborUnitType "SqYrd" came from an entry of 27.
     */
    private double laborCost;
    /**
     * Holds display text such as "10%" rather than a multiplier, so doing arithmetic with it needs
     * parsing.
     */
    private String wasteFactor;
    /**
     * Holds the labor unit spinner's label. The tile screen compares it to "SqYrd" ignoring case
     * to choose the divisor.
     */
    private String laborUnitType;
    private String sqtVsYardsUnit;
    /**
     * Set by the first and third constructors only. Tile records keep their area in areaNeeded and
     * leave this at 0.0.
     */
    private double totalSqFt;

    /**
     * Sugar ORM creates instances through this no-argument constructor when it loads rows.
     */
    public HomeContract() {

    }


    //for Carpet Room
    public HomeContract(String roomName,
                        double roomLengthft,
                        double roomWidthft,
                        double roomLengthin,
                        double roomWidthin,
                        double areaNeeded,
                        double unitPrice,
                        double laborCost,
                        String laborUnitType,
                        String wasteFactor,
                        double totalPrice,
                        String carpetRollSize,
                        String sqtVsYardsUnit,
                        String unitType,
                        double totalSqFt) {
        // Leaves tileLength, tileWidth, tileName and numTiles at their defaults.
        this.roomName = roomName;
        this.roomLengthft = roomLengthft;
        this.roomWidthft = roomWidthft;
        this.roomLengthin = roomLengthin;
        this.roomWidthin = roomWidthin;
        this.unitPrice = unitPrice;
        this.totalPrice = totalPrice;
        this.carpetRollSize = carpetRollSize;
        this.unitType = unitType;
        this.sqtVsYardsUnit = sqtVsYardsUnit;
        this.areaNeeded = areaNeeded;
        this.laborCost = laborCost;
        this.wasteFactor = wasteFactor;
        this.laborUnitType = laborUnitType;
        this.totalSqFt = totalSqFt;

    }

    /**
     * Tile constructor: it sets the tile sizes and numTiles but not carpetRollSize, sqtVsYardsUnit
     * or totalSqFt. Its argument order differs from the first constructor's (totalPrice before
     * wasteFactor, areaNeeded near the end). Because several parameters of the same type sit in a
     * row, swapped arguments still compile.
     */
    public HomeContract(String roomName,
                        double roomLengthft,
                        double roomWidthft,
                        double roomLengthin,
                        double roomWidthin,
                        double tileLength,
                        double tileWidth,
                        double unitPrice,
                        double laborCost,
                        String laborUnitType,
                        double totalPrice,
                        String wasteFactor,
                        double areaNeeded,
                        String unitType,
                        double numTiles) {
        this.roomName = roomName;
        this.roomLengthft = roomLengthft;
        this.roomWidthft = roomWidthft;
        this.roomLengthin = roomLengthin;
        this.roomWidthin = roomWidthin;
        this.unitPrice = unitPrice;
        this.totalPrice = totalPrice;
        this.tileLength = tileLength;
        this.tileWidth = tileWidth;
        this.unitType = unitType;
        this.areaNeeded = areaNeeded;
        this.numTiles = numTiles;
        this.laborCost = laborCost;
        this.wasteFactor = wasteFactor;
        this.laborUnitType = laborUnitType;
    }

    /**
     * Takes 13 arguments, so callers reach it by count. Unlike the first constructor, it sets
     * neither carpetRollSize nor sqtVsYardsUnit.
     */
    public HomeContract(String roomName,
                        double roomLengthft,
                        double roomWidthft,
                        double roomLengthin,
                        double roomWidthin,
                        double unitPrice,
                        double laborCost,
                        String laborUnitType,
                        double totalPrice,
                        String wasteFactor,
                        double areaNeeded,
                        String unitType,
                        double totalSqFt) {
        this.roomName = roomName;
        this.roomLengthft = roomLengthft;
        this.roomWidthft = roomWidthft;
        this.roomLengthin = roomLengthin;
        this.roomWidthin = roomWidthin;
        this.unitPrice = unitPrice;
        this.totalPrice = totalPrice;
        this.areaNeeded = areaNeeded;
        this.unitType = unitType;
        this.laborCost = laborCost;
        this.wasteFactor = wasteFactor;
        this.laborUnitType = laborUnitType;
        this.totalSqFt = totalSqFt;
    }


    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setSqtVsYardsUnit(String sqtVsYardsUnit) {
        this.sqtVsYardsUnit = sqtVsYardsUnit;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setCarpetRollSize(String carpetRollSize) {
        this.carpetRollSize = carpetRollSize;
    }

    public void setTileLength(double tileLength) {
        this.tileLength = tileLength;
    }

    public void setTileWidth(double tileWidth) {
        this.tileWidth = tileWidth;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public String getRoomName() {
        return roomName;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public String getSqtVsYardsUnit() {
        return sqtVsYardsUnit;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getCarpetRollSize() {
        return carpetRollSize;
    }

    public double getTileLength() {
        return tileLength;
    }

    public double getTileWidth() {
        return tileWidth;
    }

    public String getUnitType() {
        return unitType;
    }

    public String getTileName() {
        return tileName;
    }

    public void setTileName(String tileName) {
        this.tileName = tileName;
    }

    public double getAreaNeeded() {
        return areaNeeded;
    }

    public void setAreaNeeded(double areaNeeded) {
        this.areaNeeded = areaNeeded;
    }

    public double getRoomLengthft() {
        return roomLengthft;
    }

    public void setRoomLengthft(double roomLengthft) {
        this.roomLengthft = roomLengthft;
    }

    public double getRoomWidthft() {
        return roomWidthft;
    }

    public void setRoomWidthft(double roomWidthft) {
        this.roomWidthft = roomWidthft;
    }

    public double getRoomLengthin() {
        return roomLengthin;
    }

    public void setRoomLengthin(double roomLengthin) {
        this.roomLengthin = roomLengthin;
    }

    public double getRoomWidthin() {
        return roomWidthin;
    }

    public void setRoomWidthin(double roomWidthin) {
        this.roomWidthin = roomWidthin;
    }

    public double getNumTiles() {
        return numTiles;
    }

    public void setNumTiles(double numTiles) {
        this.numTiles = numTiles;
    }

    public String getLaborUnitType() {
        return laborUnitType;
    }

    public void setLaborUnitType(String laborUnitType) {
        this.laborUnitType = laborUnitType;
    }

    public double getLaborCost() {
        return laborCost;
    }

    public void setLaborCost(double laborCost) {
        this.laborCost = laborCost;
    }

    public String getWasteFactor() {
        return wasteFactor;
    }

    public void setWasteFactor(String wasteFactor) {
        this.wasteFactor = wasteFactor;
    }

    public double getTotalSqFt() {
        return totalSqFt;
    }

    public void setTotalSqFt(double totalSqFt) {
        this.totalSqFt = totalSqFt;
    }
}
