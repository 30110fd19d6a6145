package de.gallanix.gis.sdo.attribute;

import java.util.Map;

public class ConstrainUtilities {

	/**
	 * True if any primary key lists the column, composite keys included. An empty map yields
	 * false.
	 */
	public static boolean isPrimaryKey(Map<String, Constrain> constraints,
			String columnName) {
		for (Constrain constrain : constraints.values()) {
			if (constrain.isPrimaryKey() && constrain.contains(columnName)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Ob das übergebene Attribut als Identifikator gesetzt werden kann.
	 * 
	 * Ein Attribut kann als Identifikator gesetzt werden, wenn es entweder Primary
	 * Key oder Unique ist und nur eine Spalte umfasst.
	 */
	public static boolean isIdentifierAttribute(Map<String, Constrain> constraints,
			String columnName) {

		// The single-column check excludes composite constraints, so a column of a two-column
		// primary key is never an identifier.
		for (Constrain constrain : constraints.values()) {
			if (constrain.contains(columnName)
					&& (constrain.isPrimaryKey() || constrain.isUnique())
					&& constrain.getNumberOfColumns() == 1) {
				return true;
			}
		}

		return false;
	}

}
