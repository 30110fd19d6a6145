/*
 * Builds the column views for a legend class table: a description column with a localized header,
 * and three narrow columns with empty headers whose labels appear only as tooltips. Each factory
 * method returns a new view. The symbol column alone is given an editor, built from the full
 * legend class array and the geometry type, and it reads each cell value from a class's graphics
 * context.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.table;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.lib.resources.IResources;

import gis.gisterm.GIStermResources;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;
import gis.gistermserver.abstraction.legend.LegendClass;

import javax.swing.table.TableCellEditor;

import net.gallanix.commons.core.util.Ensure;

public class TableColumnViewFactory {

	private static final IResources resources = GIStermResources.getInstance();

	public ILegendClassTableColumnView createClassNameColumn() {
		final String header = resources.getString("ThemeTable.Header.Description");
		// This is the only column built here with header text, the value 150 instead of 30 or 40,
		// and true as the last argument.
		return new DefaultTableColumnView(
				new ClassNameCellView(), header, 150, true);
	}

	public ILegendClassTableColumnView createClassLegendVisiblityColumn() {
		final DefaultTableColumnView view = new DefaultTableColumnView(
				new ClassLegendVisibilityCellView(), "", 30, false);
		view.setToolTipText(resources.getString("ThemeTable.Header.VisibleInLegend"));
		return view;
	}

	public ILegendClassTableColumnView createClassVisiblityColumn() {
		final DefaultTableColumnView view = new DefaultTableColumnView(
				new ClassVisibilityCellView(), "", 30, false);
		view.setToolTipText(resources.getString("ThemeTable.Header.Visible"));
		return view;
	}

	public ILegendClassTableColumnView createClassSymbolColumn(
			ILegendClass[] legendClasses, GeometryType geometryType) {

		final TableCellEditor editor = new ClassSymbolCellEditor(
				legendClasses, geometryType);
		final AbstractTableColumnView view = new AbstractTableColumnView(
				editor, null, "", 40, false) {
			@Override
			public Object createValue(
					ILegendClass legendClass, GeometryType geoType) {
				// Any ILegendClass that is not a LegendClass is rejected by Ensure before the
				// cast, so the cast on the next line does not throw a ClassCastException.
				Ensure.ensureArgumentInstanceOf(legendClass, LegendClass.class);
				return ((LegendClass) legendClass).getGraphicsContext(geoType);
			}
		};
		view.setToolTipText(resources.getString("ThemeTable.Header.Symbol"));
		return view;
	}
}
