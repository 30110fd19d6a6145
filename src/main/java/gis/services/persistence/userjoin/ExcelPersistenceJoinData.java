/*
 * Holds the loaded pieces of an Excel join: theme attribute names, Excel key column indices, the
 * Excel file resource and a print name, all fixed at construction, plus a table model set later.
 * The arrays are kept and returned exactly as passed, so changes made by a caller show through.
 * getJoinTypeKey returns the same static key for every instance.
 */
package gis.services.persistence.userjoin;

import de.gallanix.cadenza.core.resources.IResource;
import de.gallanix.gis.gisterm.featurelayer.userjoin.IExcelJoinData;
import de.gallanix.gis.gisterm.module.JoinTypeKey;

import javax.swing.table.TableModel;

public class ExcelPersistenceJoinData implements IExcelJoinData {

	public static final JoinTypeKey JOIN_TYPE_KEY = new JoinTypeKey("de.gallanix.gis.gisterm.join.excel");

	private final String[] themeAttributeNames;
	private final IResource excelFile;
	private final String printName;
	private final int[] tableKeys;
	/**
	 * Null until setExcelTable is called; ExcelJoinDataPersister.load sets it right after
	 * constructing the object.
	 */
	private TableModel tableModel;

	public ExcelPersistenceJoinData(final String[] attributeNames, final int[] tableKeys, final IResource excelFile,
			final String printName) {
		this.themeAttributeNames = attributeNames;
		this.tableKeys = tableKeys;
		this.excelFile = excelFile;
		this.printName = printName;
	}

	@Override
	public final TableModel getTable() {
		return this.tableModel;
	}

	@Override
	public final int[] getTableKeys() {
		return this.tableKeys;
	}

	@Override
	public final String getPrintName() {
		return this.printName;
	}

	@Override
	public final String[] getThemeAttributeNames() {
		return this.themeAttributeNames;
	}

	@Override
	public final IResource getExcelFile() {
		return this.excelFile;
	}

	@Override
	public final void setExcelTable(final TableModel tableModel) {
		this.tableModel = tableModel;
	}

	@Override
	public JoinTypeKey getJoinTypeKey() {
		return JOIN_TYPE_KEY;
	}
}
