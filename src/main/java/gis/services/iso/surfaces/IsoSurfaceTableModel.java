/*
 * Holds a Swing table model together with the column indexes of the east coordinate, the north
 * coordinate and the sample value; the feature factory builds its point collection from these.
 */
package gis.services.iso.surfaces;

import javax.swing.table.TableModel;

public class IsoSurfaceTableModel {

	private final TableModel tableModel;
	private final int eastColumnIndex;
	private final int valueColumnIndex;
	private final int northColumnIndex;

	/**
	 * Arguments come in the order east, north, value, and none is checked against the model's
	 * columns.
	 */
	public IsoSurfaceTableModel(TableModel tableModel, int eastColumnIndex, int northColumnIndex,
			int valueColumnIndex) {
		this.tableModel = tableModel;
		this.eastColumnIndex = eastColumnIndex;
		this.northColumnIndex = northColumnIndex;
		this.valueColumnIndex = valueColumnIndex;
	}

	public int getEastColumnIndex() {
		return eastColumnIndex;
	}

	public int getNorthColumnIndex() {
		return northColumnIndex;
	}

	public TableModel getTableModel() {
		return tableModel;
	}

	public int getValueColumnIndex() {
		return valueColumnIndex;
	}

}
