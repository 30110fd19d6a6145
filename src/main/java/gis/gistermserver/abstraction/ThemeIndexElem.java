package gis.gistermserver.abstraction;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/** Record containing meta data about one theme of data (a point data layer e.g.)
 * in the database server.
 *
 */
public class ThemeIndexElem implements Serializable
{
	private String attrQuerySQLStr;
	/**
	 * Either a plain table name or an SQL string.
	 */
	private final String attributeTable; // Name of a table or SQL string
	// Object ID attribute of the attribute table which can be used
	// to access geometries from other tables
	private final String objIDAttribute;

	// Geometry descriptors, keyed by the geometry ID
	private Hashtable<Integer, GeometryIndexElem> geometries;

	/**
	 * Created lazily by the first setAppProperty, and null until then.
	 */
	private Map<String, Object> miscProperties;

	/** Constructor */
    public ThemeIndexElem(String attributeQueryStr, String attrTable, String objectIDAttr, Hashtable<Integer, GeometryIndexElem> geomDescrs)
    {
        attrQuerySQLStr = attributeQueryStr;
        this.attributeTable = attrTable;
        this.objIDAttribute = objectIDAttr;
        // The given table is kept by reference. With a null table, every geometry lookup below
        // throws NullPointerException.
        geometries = geomDescrs;
    }

    /** Set the hashtable of geometry descriptors.
     * @param ht The new geometry descriptor table.
     */
    public void setGeomDescrs(Hashtable<Integer, GeometryIndexElem> ht)
    {
        geometries = ht;
    }

    /** Retrieves the name of the attribute table.
     * @return The database table for the attributes.
     */
    public String getAttributeTableName()
    {
        return attributeTable;
    }

	/** Retrieves the the geometry descriptor of the given geometry.
	 * @param geomID The geometry id in this records geometry table.
	 * @return The geometry descriptor.
	 */
    public GeometryIndexElem getGeometryDescriptor(int geomID)
    {
    	// Returns null when no descriptor has this id.
    	return geometries.get(new Integer(geomID));
    }

	/** Retrieves the name of the geometry table.
	 * @param geomID the geometry id in this records geometry table.
	 * @return The geometry table for the given geometry id.
	 */
    public String getGeometryTableName(int geomID)
    {
		// An unknown id yields null here, and false in the two boolean lookups below.
		final GeometryIndexElem gd = geometries.get(new Integer(geomID));
		if (gd == null)
		{
			return null;
		}
		return gd.getGeometryTable();
    }

    /** Is the geometry stored in the attribute table?
     * @param geomID The geometry id in this records tablee.
     * @return The boolean, whether the geometry is at the attribute table.
     */
    public boolean isGeometryFromAttributes(int geomID)
    {
		final GeometryIndexElem gd = geometries.get(new Integer(geomID));
		if (gd == null)
		{
			return false;
		}
		return gd.isGeometryFromAttributeTable();
    }

	/** Whether the geometry table is a SQL-string.
	 *
	 */
    public boolean isGeometryTableSQLString(int geomID)
    {
		GeometryIndexElem gd = geometries.get(new Integer(geomID));
		if (gd == null)
		{
			return false;
		}
		return gd.isTableSQLString();
    }

	/** Retrieves the name of the object ID attribute of the geometry
	 * table (used for joins).
	 * @return The attribute name.
	 */
    public String getFirstGeometryObjectIDAttributeName()
    {
		// "First" means first in Hashtable enumeration order, which is neither insertion nor id
		// order. Call it only when a descriptor exists, since on an empty table nextElement throws
		// NoSuchElementException.
		final GeometryIndexElem gd = geometries.elements().nextElement();
		if (gd == null)
		{
			return null;
		}
		return gd.getObjectIDAttribute();
    }

	/** Retrieves the name of the object ID attribute of the geometry
	 * table (used for joins).
	 * @param geomID The geometry id in this records geometry table.
	 * @return The attribute name.
	 */
    public String getObjectIDAttributeName(int geomID)
    {
		final GeometryIndexElem gd = geometries.get(new Integer(geomID));
		if (gd == null)
		{
			return null;
		}
		return gd.getObjectIDAttribute();
    }

	/** Retrieves the name of the attribute table object ID attribute
	 * of this record.
	 * @return The attribute name.
	 */
    public String getObjectIDAttributeName()
    {
		return objIDAttribute;
    }

	/** Get the query SQL-string for the attributes.
	 * @return The query string.
	 */
    public String getAttributeQueryString()
    {
        return attrQuerySQLStr;
    }

	/** Set the query SQL-string for the attributes.
	 * @param attrQuery The new query string.
	 */
    public void setAttributeQueryString(String attrQuery)
    {
        attrQuerySQLStr = attrQuery;
    }

	/** Returns the value of an application property stored in this record.
	 * @param propertyName The name of the property.
	 * @return The property value.
	 */
    public Object getAppProperty(String propertyName)
    {
	// Returns null both when no property was ever set and when the key is missing. A property
	// stored as null also reads as absent.
	if (miscProperties == null) return null;
	return miscProperties.get(propertyName);
    }


	/** Returns the value of a required application property stored in this record.
	 * @param propertyName The name of the required property.
	 * @return The property value.
	 */
    public Object getRequiredAppProperty(String propertyName)
    {
	Object appProperty = getAppProperty(propertyName);
	if (appProperty == null)
	{
		// Any null value, whether stored or missing, counts as unset here.
		throw new IllegalStateException("Property nicht gesetzt: " + propertyName);
	}
	return appProperty;
    }

	/** Sets a miscellaneous property specific for a special application.
	 * @param propertyName The name of the property.
	 * @param property The property value.
	 * @return The previous property value, or <code>null</code>.
	 */
    public Object setAppProperty(String propertyName, Object property)
    {
		if (miscProperties == null)
		{
			miscProperties = new HashMap<String, Object>(5);
		}
		// HashMap.put returns the replaced value, or null if the key was new.
		return miscProperties.put(propertyName, property);
    }


	/** Print text to stdout for debugging purposes.
	 * @param left Text to print before the data.
	 */
    public void dump(String left)
    {
    	// Prints only the table, query and object-id fields, not geometries or app properties.
    	System.out.println(left + "Attribute table = " + attributeTable);
    	System.out.println(left + "Attribute query string = " + attrQuerySQLStr);
    	System.out.println(left + "Object-ID attribute = " + objIDAttribute);
    }
}
