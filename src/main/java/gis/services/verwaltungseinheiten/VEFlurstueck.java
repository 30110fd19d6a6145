/*
 * Holds one parcel: base id, name, short name and world box, plus the gemarkung, flur, stamm and
 * unter numbers. The row constructor reads a query row by position and reads bounds at positions 7
 * to 10 only when queryWorldBox is set. It reuses the row id as the parcel id. getFLSKZ bundles
 * the four numbers into a FlurstueckKennzeichen for their text form.
 */
package gis.services.verwaltungseinheiten;

import gis.gisterm.gcore.WorldBox;

import java.util.Vector;

public class VEFlurstueck extends VEAbstract {

    private long flurstueckID;
    private int gemarkungID;
    private int flurID;
    private int stammnummer;
    private int unternummer;

    public VEFlurstueck(Vector<Object> row, boolean queryWorldBox) {
        // The row must hold a Long at position 0 and Integers at positions 3 to 6; another type
        // fails with ClassCastException, and a null fails with NullPointerException on unboxing.
        long id = (Long) row.get(0);
        String name = (String) row.get(1);
        String shortName = (String) row.get(2);
        int gemarkungID = (Integer) row.get(3);
        int flurID = (Integer) row.get(4);
        int stammnummer = (Integer) row.get(5);
        int unternummer = (Integer) row.get(6);
        // Without queried bounds a default WorldBox is kept rather than null, unlike Gemeinde,
        // Kreis and Regierungsbezirk rows.
        WorldBox worldBox = new WorldBox();
        if (queryWorldBox) {
            // Bounds columns come as upper-left X, lower-right Y, lower-right X, upper-left Y, and
            // are reordered for the WorldBox constructor.
            double upperLeftX = (Double) row.get(7);
            double lowerRightY = (Double) row.get(8);
            double lowerRightX = (Double) row.get(9);
            double upperLeftY = (Double) row.get(10);
            worldBox = new WorldBox(upperLeftX, upperLeftY, lowerRightX,
                    lowerRightY);

        }
        // id is passed again as flurstueckID, so both ids match for objects built from a row.
        init(id, name, shortName, gemarkungID, id, flurID, stammnummer,
                unternummer, worldBox);
    }

    /**
     * Unlike the row constructor, lets the caller give a parcel id that differs from the base id.
     */
    public VEFlurstueck(long id, String name, String shortName,
            int gemarkungID, long flurstueckID, int flurID, int stammnummer,
            int unternummer, WorldBox worldBox) {
        super.init(id, name, shortName, worldBox);
        setGemarkungID(gemarkungID);
        setFlurstueckID(flurstueckID);
        setFlurID(flurID);
        setStammnummer(stammnummer);
        setUnternummer(unternummer);
    }

    /**
     * Final, so subclasses cannot change this setup; it sets the same fields as the explicit
     * constructor.
     */
    protected final void init(long id, String name, String shortName,
            int gemarkungID, long flurstueckID, int flurID, int stammnummer,
            int unternummer, WorldBox worldBox) {
        super.init(id, name, shortName, worldBox);
        setGemarkungID(gemarkungID);
        setFlurstueckID(flurstueckID);
        setFlurID(flurID);
        setStammnummer(stammnummer);
        setUnternummer(unternummer);

    }

    public long getFlurstueckID() {
        return this.flurstueckID;
    }

    public void setFlurstueckID(long flurstueckID) {
        this.flurstueckID = flurstueckID;
    }

    public int getGemarkungID() {
        return this.gemarkungID;
    }

    public void setGemarkungID(int gemarkungID) {
        this.gemarkungID = gemarkungID;
    }

    public int getFlurID() {
        return this.flurID;
    }

    public void setFlurID(int flurID) {
        this.flurID = flurID;
    }

    public int getStammnummer() {
        return this.stammnummer;
    }

    public void setStammnummer(int stammnummer) {
        this.stammnummer = stammnummer;
    }

    public int getUnternummer() {
        return this.unternummer;
    }

    public void setUnternummer(int unternummer) {
        this.unternummer = unternummer;
    }
    
    /**
     * Builds a new value on each call, so setter changes show up in the next result.
     */
    public FlurstueckKennzeichen getFLSKZ()
    {
        return new FlurstueckKennzeichen(gemarkungID, flurID, stammnummer, unternummer);
    }
}
