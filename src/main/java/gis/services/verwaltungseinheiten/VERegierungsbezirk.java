/*
 * Builds a Regierungsbezirk unit from a row of id, name and short name, with a Bundesland id at
 * position 3 and optional bounds at 4 to 7. The row id becomes the Regierungsbezirk id, and init
 * passes the rest to VEBundesland.init.
 */
package gis.services.verwaltungseinheiten;

import gis.gisterm.gcore.WorldBox;

import java.util.Vector;

public class VERegierungsbezirk extends VEBundesland {

    /**
     * Lets Kreis and Gemeinde construct without a row and fill their fields via init.
     */
    protected VERegierungsbezirk() {
    }

    public VERegierungsbezirk(Vector<Object> row, boolean queryWorldBox) {
        int id = ((Integer) row.elementAt(0)).intValue();
        String name = (String) row.elementAt(1);
        String shortName = (String) row.elementAt(2);
        int bundeslandID = ((Integer) row.elementAt(3)).intValue();
        // null when bounds are not requested.
        WorldBox worldBox = null;
        if (queryWorldBox) {
            double upperLeftX = ((Double) row.elementAt(4)).doubleValue();
            double lowerRightY = ((Double) row.elementAt(5)).doubleValue();
            double lowerRightX = ((Double) row.elementAt(6)).doubleValue();
            double upperLeftY = ((Double) row.elementAt(7)).doubleValue();
            worldBox = new WorldBox(upperLeftX, upperLeftY, lowerRightX,
                    lowerRightY);
        }
        // The row's own Bundesland id is kept, unlike VEBundesland, where id fills that slot.
        init(id, name, shortName, bundeslandID, id, worldBox);

    }

    /**
     * Protected, unlike the public init of VEBundesland and VEKreis.
     */
    protected void init(int id, String name, String shortName, int bundeslandID,
            int regierungsbezirkID, WorldBox worldBox) {
        super.init(id, name, shortName, bundeslandID, worldBox);
        setRegierungsbezirkID(regierungsbezirkID);
    }

    private int regierungsbezirkID;

    public int getRegierungsbezirkID() {
        return this.regierungsbezirkID;
    }

    public void setRegierungsbezirkID(int regierungsbezirkID) {
        this.regierungsbezirkID = regierungsbezirkID;
    }
}
