/*
 * Describes one Excel join: the source file, its loaded table and key columns, the theme attribute
 * names to match, the join type and a display name. setExcelTable replaces the loaded table after
 * a reload.
 */
package de.gallanix.gis.gisterm.featurelayer.userjoin;

import de.gallanix.cadenza.core.resources.IResource;
import de.gallanix.gis.gisterm.module.JoinTypeKey;

import javax.swing.table.TableModel;

public interface IExcelJoinData {
	
	public IResource getExcelFile();
	
	public void setExcelTable(TableModel tableModel);
	
	public JoinTypeKey getJoinTypeKey();
	
	public TableModel getTable();
	
	public int[] getTableKeys();

	public String getPrintName();
	
	public String[] getThemeAttributeNames();
}
