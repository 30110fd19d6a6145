/*
 * Fills the two legend tables of a classification dialog from one ClassificationProperties object.
 * The first is a sortable table with one row per classified legend class, and the second is a
 * plain table holding the single undefined class. Both update methods build an array of column
 * views and turn it into a DefaultTableModel whose cells come from each view's createValue, given
 * the row's class and the shared geometry type. They then apply the same fallback renderer,
 * minimum row height and column configuration. Subclasses choose the classified table's columns
 * and whether the unclassified row may be edited.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.pro.map.layer.feature.classification.IClassificationTableUpdateStategy;
import de.gallanix.gisterm.pro.layer.dialog.panels.table.ILegendClassTableColumnView;
import de.gallanix.gisterm.pro.layer.dialog.panels.table.SymbolCellRenderer;
import de.gallanix.gisterm.pro.layer.dialog.panels.table.TableColumnViewFactory;
import de.gallanix.lib.gui.table.SortableTable;

import gis.gisterm.dialog.maplayer.ClassificationProperties;
import gis.gisterm.map.featurelayer.legend.classes.ILegendClass;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import net.gallanix.commons.swing.smarttable.TableColumnConfigurator;
import net.gallanix.commons.swing.table.ITableHeaderToolTipProvider;

public abstract class AbstractClassificationTableUpdateStrategy
		implements
		IClassificationTableUpdateStategy {

	private final ClassificationProperties classificationProperties;

	public AbstractClassificationTableUpdateStrategy(
			final ClassificationProperties classificationProperties) {
		this.classificationProperties = classificationProperties;

	}

	protected ClassificationProperties getClassificationProperties() {
		return this.classificationProperties;
	}

	/**
	 * Supplies the column views of the classified table; the array order fixes both the header
	 * order and the position of each cell in a row.
	 */
	protected abstract ILegendClassTableColumnView[] createClassificationColumns();

	/**
	 * Builds the header row in column order from each view's getTableHeader; an empty column array
	 * gives an empty header.
	 */
	private Object[] createColumnNames(
			final ILegendClassTableColumnView[] columns) {
		final Object[] headers = new Object[columns.length];
		for (int index = 0; index < headers.length; index++) {
			final ILegendClassTableColumnView view = columns[index];
			headers[index] = view.getTableHeader();
		}
		return headers;
	}

	/**
	 * Sizes the model to legendClasses.length rows and fills every cell, so 3 classes and 5 views
	 * give 15 createValue calls, row by row.
	 */
	private TableModel createTableModel(
			final ILegendClassTableColumnView[] columns,
			final ILegendClass[] legendClasses) {
		final DefaultTableModel tableModel = new DefaultTableModel(createColumnNames(columns),
				legendClasses.length) {

			// Reports each view's own column class, because the default model would report Object
			// for every column and JTable could not pick per-column renderers or editors.
			@Override
			public Class getColumnClass(final int columnIndex) {
				return columns[columnIndex].getColumnClass();
			}
		};
		// Cells are written after construction because the DefaultTableModel constructor only
		// reserves rows of null values.
		for (int row = 0; row < legendClasses.length; row++) {
			final ILegendClass legendClass = legendClasses[row];
			for (int column = 0; column < columns.length; column++) {
				final ILegendClassTableColumnView view = columns[column];
				final Object value = view
						.createValue(legendClass, getGeometryType());
				tableModel.setValueAt(value, row, column);
			}
		}
		return tableModel;
	}

	protected ILegendClass[] getClassifiedClasses() {
		return classificationProperties.getClasses();
	}

	protected final GeometryType getGeometryType() {
		return classificationProperties.getGeometryType();
	}

	/**
	 * Wraps the undefined class in a new one-element array on each call, so the unclassified table
	 * has exactly one row.
	 */
	protected ILegendClass[] getUnclassifiedClass() {
		return new ILegendClass[] { classificationProperties
				.getUndefinedClass() };
	}

	/**
	 * Decides both whether updateUnclassifiedTable enables the table and which background colour
	 * it gets.
	 */
	protected abstract boolean isUnclassifiedClassEditable();

	private void layoutTable(final JTable table,
			final ILegendClassTableColumnView[] columns) {
		// SymbolCellRenderer serves as the fallback for any column class without a more specific
		// renderer.
		table.setDefaultRenderer(Object.class, new SymbolCellRenderer(
				getGeometryType()));
		// Raises the row height to at least 22 pixels but never lowers it, e.g. 16 becomes 22
		// while 25 stays 25.
		table.setRowHeight(Math.max(table.getRowHeight(), 22));
		TableColumnConfigurator.configureTableColumns(table, columns);
	}

	/**
	 * Replaces the sortable table's model with a freshly built one, so changes to the classes
	 * appear only after this is called again.
	 */
	public void updateClassifiedTable(final SortableTable table) {
		final ILegendClassTableColumnView[] columns = createClassificationColumns();
		table.setOriginalTableModel(createTableModel(columns,
				getClassifiedClasses()));
		layoutTable(table, columns);
		// Header tooltips prefer the column view's own text, fall back to the header's string
		// form, and return null for indexes past the column array.
		table
				.setTableHeaderToolTipProvider(new ITableHeaderToolTipProvider() {

					public String getToolTip(final Object columnHeader,
							final int columnIndex) {
						if (columnIndex >= columns.length) {
							return null;
						}
						final ILegendClassTableColumnView column = columns[columnIndex];
						final String toolTipText = column
								.getToolTipText();
						if (toolTipText != null) {
							return toolTipText;
						}
						return columnHeader == null ? null : columnHeader
								.toString();
					}
				});
	}

	public void updateUnclassifiedTable(final JTable table) {
		final TableColumnViewFactory columnFactory = new TableColumnViewFactory();
		// The unclassified table always gets these four columns whatever the subclass, with the
		// symbol column built from the undefined class.
		final ILegendClassTableColumnView[] columns = {
				columnFactory.createClassSymbolColumn(
						getUnclassifiedClass(), getGeometryType()),
				columnFactory.createClassNameColumn(),
				columnFactory.createClassVisiblityColumn(),
				columnFactory.createClassLegendVisiblityColumn() };
		table.setModel(createTableModel(columns, getUnclassifiedClass()));
		layoutTable(table, columns);
		// Enabled state and background follow the same flag, so a read-only row takes the panel
		// colour instead of the table colour.
		table.setEnabled(isUnclassifiedClassEditable());
		table
				.setBackground(getBackgroundColor(isUnclassifiedClassEditable()));
	}

	/**
	 * Reads the look-and-feel default background from a newly created JTable or JPanel on each
	 * call.
	 */
	private Color getBackgroundColor(final boolean enabled) {
		return enabled ? new JTable().getBackground() : new JPanel()
				.getBackground();
	}
}
