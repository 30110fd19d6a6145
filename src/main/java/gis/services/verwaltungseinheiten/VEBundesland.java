/*
 * Builds a Bundesland unit from a query row of id, name and short name, and records its own id as
 * the Bundesland id. Subclasses extend init with one more id per level.
 */
package gis.services.verwaltungseinheiten;

import gis.gisterm.gcore.WorldBox;

import java.util.Vector;

public class VEBundesland extends VEAbstract {

    protected VEBundesland() {
    }

    public VEBundesland(Vector<Object> row, boolean queryWorldBox) {
        int id = ((Integer) row.elementAt(0)).intValue();
        String name = (String) row.elementAt(1);
        String shortName = (String) row.elementAt(2);
        // id is passed twice, so the Bundesland id equals the row id. The world box is null and
        // queryWorldBox is not read here.
        init(id, name, shortName, id, null);
    }

    public void init(int id, String name, String shortName, int bundeslandID,
            WorldBox worldBox) {
        super.init(id, name, shortName, worldBox);
        setBundeslandID(bundeslandID);
    }

    int bundeslandID;

    public int getBundeslandID() {
        return bundeslandID;
    }

    public void setBundeslandID(int bundeslandID) {
        this.bundeslandID = bundeslandID;
    }
}
