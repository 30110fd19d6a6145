/*
 * Builds a Kreis unit from a row of id, name and short name, with Bundesland and Regierungsbezirk
 * ids at positions 3 and 4 and optional bounds at 5 to 8. The row id becomes the Kreis id. init
 * chains to Regierungsbezirk, then Bundesland, then VEAbstract.
 */
package gis.services.verwaltungseinheiten;

import gis.gisterm.gcore.WorldBox;

import java.util.Vector;

public class VEKreis extends VERegierungsbezirk {

    /**
     * Empty constructor for subclasses such as VEGemeinde, which set all state through init.
     */
    protected VEKreis() {
    }

    public VEKreis(Vector<Object> row, boolean queryWorldBox) {
        int id = ((Integer) row.elementAt(0)).intValue();
        String name = (String) row.elementAt(1);
        String shortName = (String) row.elementAt(2);
        int bundeslandID = ((Integer) row.elementAt(3)).intValue();
        int regierungsbezirkID = ((Integer) row.elementAt(4)).intValue();
        // null when bounds are not requested.
        WorldBox worldBox = null;
        if (queryWorldBox) {
            double upperLeftX = ((Double) row.elementAt(5)).doubleValue();
            double lowerRightY = ((Double) row.elementAt(6)).doubleValue();
            double lowerRightX = ((Double) row.elementAt(7)).doubleValue();
            double upperLeftY = ((Double) row.elementAt(8)).doubleValue();
            worldBox = new WorldBox(upperLeftX, upperLeftY, lowerRightX,
                    lowerRightY);

        }
        // id fills the kreisID slot.
        init(id, name, shortName, bundeslandID, regierungsbezirkID, id,
                worldBox);
    }

    /**
     * Each level calls its parent's init first and then sets its own id, so a Gemeinde row sets
     * the Bundesland id, then Regierungsbezirk, then Kreis, then Gemeinde.
     */
    public void init(int id, String name, String shortName, int bundeslandID,
            int regierungsbezirkID, int kreisID, WorldBox worldBox) {
        super.init(id, name, shortName, bundeslandID, regierungsbezirkID,
                worldBox);
        setKreisID(kreisID);
    }

    private int kreisID;

    public int getKreisID() {
        return this.kreisID;
    }

    public void setKreisID(int kreisID) {
        this.kreisID = kreisID;
    }
}
