package gis.shared.util;

import java.util.Vector;

/**
 * Title: SpatialIndex<br>
 * Description: The SpatialIndex Interface allows a very simple development of
 * an SpatialIndex.<br>
 * It handles only rectangles, which are axis parallel. As index follows: <br>
 *<ul>
 *<li> easting west is 1st index</li>
 *<li> northing south is 2nd index</li>
 *<li> easting east is 3rd index</li>
 *<li> northing north is 4th index</li>
 *</ul>
 */

public interface SpatialIndex {

    /**
     * Returns the validity of the current index structure.
     * Returns true, if nothing changed in the index structure.
     * When any object was removed or inserted, it returns false.
     * @return the boolean value of the validity.
     */

    boolean isIndexValid();

    /**
     * Validity is a flag the caller keeps: CellRasterIndex stores whatever is set here and never
     * changes it itself. All rectangle arguments follow the order west, south, east, north, and
     * CellRasterIndex expects west not greater than east and south not greater than north.
     */
    public void setIndexValid(boolean state);

    /**
     * Method getObjectsInRectangle fetches objects in rectangle
     * La(llEast, llNorth), Lb (urEast, urNorth)
     * @param llEast west boundary
     * @param llNorth south boundary
     * @param urEast east boundery
     * @param urNorth north boundary
     * @return a resulting vector with objects.
     */
    Vector getObjectsInRectangle(double llEast,
                                 double llNorth,
                                 double urEast,
                                 double urNorth);

    /**
     * Method addObject inserts an object into the SpatialIndex
     * As anything can be inserted, this Mehtod handles a repeated insertation of the same element. Depending on its implementation it would try to
     * resolve the position of the repeated elements.
     * La(llEast, llNorth), Lb (urEast, urNorth)
     * @param obj actual object
     * @param llEast west boundary
     * @param llNorth south boundary
     * @param urEast east boundery
     * @param urNorth north boundary
     */
    void addObject(Object obj,
                   double llEast,
                   double llNorth,
                   double urEast,
                   double urNorth);

    /**
     * Erases object obj.
     * The method does nothing, if no Object exists, which is only the same piont.
     * It allows a repeated insertation of elements at the same position.
     * @param obj Object to erase
     */
    void removeObject(Object obj);

}
