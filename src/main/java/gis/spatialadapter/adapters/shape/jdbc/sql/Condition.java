/*
 * Holds one WHERE condition in one of two forms: a spatial test, filled by setGeometryName and
 * setBoundingBox, or an attribute IN list, filled by setAttribute and setEntities. Only
 * setBoundingBox raises the spatial flag. isEmpty looks at the geometry name and envelope only, so
 * an attribute-only condition counts as empty. toString picks its layout by whether a geometry
 * name is present.
 */
package gis.spatialadapter.adapters.shape.jdbc.sql;

import com.vividsolutions.jts.geom.Envelope;

import java.util.Vector;

/**
 * Holds a condition of the WHERE clause.
 * Attributes are either the name of a geometrical column or the bounding box.
 */
public class Condition extends StatementElement {

    private String  geometryName        = null;
    private String  attribute           = null;
	/**
	 * Built only by setBoundingBox; stays null otherwise.
	 */
	private Envelope envelope = null;
    /**
     * Becomes true only in setBoundingBox; setting a geometry name alone leaves it false.
     */
    private boolean spatial             = false;
    /**
     * Expected to hold Integer values; toString casts each element to Integer.
     */
    private Vector  entities;

    public Condition() {
    }

    public void setGeometryName(String name) {
        geometryName = name;
    }

    public String getGeometryName() {
        return geometryName;
    }

    public void setBoundingBox(double yMin, double yMax, double xMin,
                               double xMax) {
        // The parameters arrive y first, but the JTS Envelope constructor takes x1, x2, y1, y2,
        // hence the reordering; setBoundingBox(10, 20, 1, 2) gives minX 1, maxX 2, minY 10, maxY
        // 20.
        this.envelope = new Envelope(xMin,
                                             xMax,
                                             yMin,
                                             yMax);
        spatial = true;
    }

	public Envelope getBoundingBox() {
		return this.envelope;
	}

	public Envelope getEnvelope() {
		return this.envelope;
	}

    public boolean isEmpty() {
		// Attribute and entities are not checked, so an IN-list condition still reports empty
		// here.
		if (geometryName == null && envelope == null) {
            return true;
        }
        return false;
    }

    public boolean isSpatial() {
        return spatial;
    }

    public void setEntities(Vector list) {
        entities = list;
    }

    public Vector getEntities() {
        return entities;
    }

    public void setAttribute(String name) {
        attribute = name;
    }

    public String getAttribute() {
        return attribute;
    }

    public String toString() {
        String m = "{" + getName();

        // Without a geometry name the output is ":empty" when entities is null, or otherwise the
        // attribute and the entity values separated by spaces.
        if (geometryName == null) {
            if (entities == null) {
                return m += ":empty}";
            } else {
                int entSize = entities.size();
                m += "\nAttribute: '" + attribute + "'\n";
                m += entSize + " Entities to query:\n(";

                for (int i = 0; i < entSize; i++) {
                    // A non-Integer element makes this cast throw ClassCastException.
                    m += ((Integer) entities.get(i)).intValue() + " ";
                }

                m += ")";

                return m;
            }
        }

        // Box values print as minY, minX, maxY, maxX.
        m += ":\nGeometryName = " + geometryName + "\n" + "BoundingBox:" +
             envelope.getMinY() + "," + envelope.getMinX() + "," +
             envelope.getMaxY() + "," + envelope.getMaxX() + "\n}";

        return m;
    }
}
// end class Condition
