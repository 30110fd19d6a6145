/*
 * Builds a Gemarkung unit from a query row of id, name, short name and Gemeinde id, with optional
 * bounds at positions 4 to 7. The row id doubles as the Gemarkung id, and the Gemeinde id links it
 * to its parent unit.
 */
package gis.services.verwaltungseinheiten;

import gis.gisterm.gcore.WorldBox;

import java.util.Vector;

public class VEGemarkung extends VEAbstract {

    private int gemarkungID;
    private int gemeindeID;

    public VEGemarkung(Vector<Object> row, boolean queryWorldBox) {
        int id = ((Integer) row.elementAt(0)).intValue();
        String name = (String) row.elementAt(1);
        String shortName = (String) row.elementAt(2);
        int gemeindeID = (Integer) row.elementAt(3);
        // The default WorldBox stays when bounds are not queried.
        WorldBox worldBox = new WorldBox();
        if (queryWorldBox) {
            double upperLeftX = ((Double) row.elementAt(4)).doubleValue();
            double lowerRightY = ((Double) row.elementAt(5)).doubleValue();
            double lowerRightX = ((Double) row.elementAt(6)).doubleValue();
            double upperLeftY = ((Double) row.elementAt(7)).doubleValue();
            worldBox = new WorldBox(upperLeftX, upperLeftY, lowerRightX,
                    lowerRightY);

        }
        // The argument order is gemeindeID, then gemarkungID, so the row id lands in gemarkungID.
        init(id, name, shortName, gemeindeID, id, worldBox);
    }

    /**
     * Takes gemeindeID before gemarkungID, so swapping these two int arguments would go unnoticed
     * by the compiler.
     */
    protected void init(int id, String name, String shortName, int gemeindeID,
            int gemarkungID, WorldBox worldBox) {
        super.init(id, name, shortName, worldBox);
        setGemeindeID(gemeindeID);
        setGemarkungID(gemarkungID);
    }

    public int getGemarkungID() {
        return this.gemarkungID;
    }

    public void setGemarkungID(int gemarkungID) {
        this.gemarkungID = gemarkungID;
    }

    public int getGemeindeID() {
        return this.gemeindeID;
    }

    public void setGemeindeID(int gemeindeID) {
        this.gemeindeID = gemeindeID;
    }
}
