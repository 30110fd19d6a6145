/*
 * Builds a Gemeinde unit. A query row supplies id, name and short name, then Bundesland,
 * Regierungsbezirk and Kreis ids at positions 3 to 5, with optional bounds at 6 to 9. init passes
 * all but the Gemeinde id up through each ancestor's init, then stores the row id as the Gemeinde
 * id.
 */
package gis.services.verwaltungseinheiten;

import gis.gisterm.gcore.WorldBox;

import java.util.Vector;

public class VEGemeinde extends VEKreis {

    private int gemeindeID;

    /**
     * Uses VEKreis's protected no-arg constructor implicitly, so all fields are set only through
     * init.
     */
    public VEGemeinde(Vector<Object> row, boolean queryWorldBox) {
        int id = ((Integer) row.elementAt(0)).intValue();
        String name = (String) row.elementAt(1);
        String shortName = (String) row.elementAt(2);
        int bundeslandID = ((Integer) row.elementAt(3)).intValue();
        int regierungsbezirkID = ((Integer) row.elementAt(4)).intValue();
        int kreisID = ((Integer) row.elementAt(5)).intValue();
        // Stays null when bounds are not queried, unlike the default WorldBox used by Gemarkung
        // and Flurstueck.
        WorldBox worldBox = null;
        if (queryWorldBox) {
            double upperLeftX = ((Double) row.elementAt(6)).doubleValue();
            double lowerRightY = ((Double) row.elementAt(7)).doubleValue();
            double lowerRightX = ((Double) row.elementAt(8)).doubleValue();
            double upperLeftY = ((Double) row.elementAt(9)).doubleValue();
            worldBox = new WorldBox(upperLeftX, upperLeftY, lowerRightX,
                    lowerRightY);

        }
        // id fills the Gemeinde id slot; the inherited Bundesland, Regierungsbezirk and Kreis ids
        // come from the row.
        init(id, name, shortName, bundeslandID, regierungsbezirkID, kreisID,
                id, worldBox);
    }

    public void init(int id, String name, String shortName, int bundeslandID,
            int regierungsbezirkID, int kreisID, int gemeindeID, WorldBox worldBox) {
        super.init(id, name, shortName, bundeslandID, regierungsbezirkID,
                kreisID, worldBox);
        setGemeindeID(gemeindeID);
    }

    public int getGemeindeID() {
        return this.gemeindeID;
    }

    public void setGemeindeID(int gemeindeID) {
        this.gemeindeID = gemeindeID;
    }
}
