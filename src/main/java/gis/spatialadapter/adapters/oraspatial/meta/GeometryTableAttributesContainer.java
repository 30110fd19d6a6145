/*
 * Collects attribute metadata by column name for one table and renders the column names as a
 * comma-separated select list.
 */
package gis.spatialadapter.adapters.oraspatial.meta;

import gis.gistermserver.abstraction.AttributeMetaData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GeometryTableAttributesContainer {

	private final Map<String, AttributeMetaData> columnNames;

	public GeometryTableAttributesContainer() {
		columnNames = new HashMap<String, AttributeMetaData>();
	}

	public void addColumn(final String columnName,final AttributeMetaData attributeMetaData) {
		// A repeated column name replaces the earlier metadata.
		columnNames.put(columnName, attributeMetaData);
	}

	public Iterable<AttributeMetaData> getAllAttributeTypes() {
		return columnNames.values();
	}

	/**
	 * Returns a list of attribute names (comma separated)
	 * @param tableName The tablename to prepend
	 * @return  The list of attribute names
	 */
	public String getSqlFromPart(String tableName) {
		// The order follows HashMap iteration, not insertion order. With prefix T and columns A
		// and B the result is T.A,T.B with no spaces, an empty container yields an empty string,
		// and a null tableName leaves the names unqualified.
		StringBuffer sqlFor = new StringBuffer();

		boolean first = true;
		for(Iterator<String> it = columnNames.keySet().iterator(); it.hasNext();) {
			if(!first)
				sqlFor.append(",");
			first = false;

			String columnName = it.next();
			if(tableName != null) {
				sqlFor.append(tableName);
				sqlFor.append(".");
			}
			sqlFor.append(columnName);
		}
		return sqlFor.toString();
	}
}
