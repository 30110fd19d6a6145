/*
 * Holds the four SQL texts the layer reader picks by database version; the static initializer
 * fills them through the inherited initializeMessages before any field is read.
 */
package de.gallanix.gis.sdo.cadenza.io;

import de.gallanix.lib.db.sql.AbstractStatementStrings;

/**
 * SQL statement strings used by the cadenza layer reader.
 */
public class CadenzaLayerStatementStrings extends AbstractStatementStrings {

	public static String CadenzaLayerStatement;
	public static String CadenzaLayersStatement;
	public static String CadenzaLayersStatement101;
	public static String CadenzaLayerStatement101;

	static {
		initializeMessages(CadenzaLayerStatementStrings.class);
	}
}
