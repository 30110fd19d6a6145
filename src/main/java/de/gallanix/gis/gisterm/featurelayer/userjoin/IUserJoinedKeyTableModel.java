/*
 * A joined table that can re-read its source. reloadData returns the model to use afterwards, and
 * it may be a new instance.
 */
package de.gallanix.gis.gisterm.featurelayer.userjoin;

import de.gallanix.cadenza.tableimport.model.TableImportException;
import de.gallanix.gis.gisterm.map.layer.feature.join.IJoinedTable;

public interface IUserJoinedKeyTableModel extends IJoinedTable {

	public IUserJoinedKeyTableModel reloadData() throws TableImportException;
	
}
