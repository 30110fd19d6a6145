/*
 * Maps qualified column names to GeometryColumnFormat entries. The String lookup wraps its text in
 * a QualifiedColumnName, so matching follows that class's equality. Other dictionaries can be
 * merged in, and clone yields an independent copy of the map.
 */
package gis.spatialadapter;

import de.gallanix.lib.table.QualifiedColumnName;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

/**
 * Title:<br> GeometryColumnDictionary<br>
 * Description:<br>
 * Maps column names to their geometry column formats.<br>
 * Both non-qualified column names and qualified column names of the form
 * <code>tablespace.table.column</code> may be used as keys.
 */
public class GeometryColumnDictionary implements Cloneable {

    private Map<QualifiedColumnName, GeometryColumnFormat> geomColumns = new Hashtable<QualifiedColumnName, GeometryColumnFormat>();

    public GeometryColumnDictionary() {
    }

    public GeometryColumnFormat getColumnFormat(String columnSpec) {
        return getColumnFormat(new QualifiedColumnName(columnSpec));
    }

    public GeometryColumnFormat getColumnFormat(final QualifiedColumnName columnSpec) {
        return geomColumns.get(columnSpec);
    }

    public void addColumnFormat(QualifiedColumnName columnSpec, GeometryColumnFormat fmt) {
        geomColumns.put(columnSpec, fmt);
    }

    public void addDictionary(GeometryColumnDictionary anotherDictionary) {
        if (anotherDictionary == null) {
            return;
        }
        // Entries from the other dictionary overwrite entries with the same key. A null argument
        // leaves this dictionary unchanged.
        geomColumns.putAll(anotherDictionary.geomColumns);
    }

    /**
     * @see java.lang.Object#clone()
     */
    @Override
    public synchronized Object clone() {
        try {
            GeometryColumnDictionary clone = (GeometryColumnDictionary) super.clone();
            // The map is copied so that adding to the clone does not change the original, though
            // the format objects are shared. The copy is a HashMap, which, unlike the Hashtable of
            // a new instance, accepts null keys and values.
            clone.geomColumns = new HashMap<QualifiedColumnName, GeometryColumnFormat>(geomColumns);
            return clone;
        } catch (CloneNotSupportedException e) {
            // Unreachable in practice, since the class implements Cloneable.
            throw new UnreachableCodeReachedException(e);
        }
    }

}
