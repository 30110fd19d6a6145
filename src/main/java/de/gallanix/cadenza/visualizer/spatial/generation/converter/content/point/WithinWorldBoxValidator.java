/*
 * Row validator that accepts a row only when its east and north cells are numbers lying inside a
 * given world box. When the box is null, every row passes.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.converter.content.point;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.tools.valuevalidator.ITableRowValidator;

import javax.swing.table.TableModel;

public class WithinWorldBoxValidator implements ITableRowValidator {

	private final IWorldBox validationBox;
	private final int eastColumnIndex;
	private final int northColumnIndex;
	
	public WithinWorldBoxValidator(IWorldBox validationBox, int eastColumnIndex, int northColumnIndex) {
		this.validationBox = validationBox;
		this.eastColumnIndex = eastColumnIndex;
		this.northColumnIndex = northColumnIndex;
	}

	@Override
	public boolean isValid(TableModel table, int rowIndex) {
		// Without a box even rows with null or non-numeric coordinates are accepted.
		if (validationBox == null) {
			return true;
		}
		
		Object east = table.getValueAt(rowIndex, eastColumnIndex);
		// A null cell also fails this instanceof test, so a row with a missing coordinate is
		// rejected whenever a box is set.
		if (!(east instanceof Number)) {
			return false;
		}
		
		Object north = table.getValueAt(rowIndex, northColumnIndex);
		if (!(north instanceof Number)) {
			return false;
		}
		
		double eastValue = ((Number) east).doubleValue();
		double northValue = ((Number) north).doubleValue();
		
		// Whether points on the box edge count as inside is decided by IWorldBox.contains.
		return validationBox.contains(eastValue, northValue);
	}
}
