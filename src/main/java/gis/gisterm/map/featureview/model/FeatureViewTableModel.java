/*
 * Two-column table of a feature's attributes, with one row per FeatureAttributeValue and localized
 * headings for attribute and value. It starts with no rows, and setAttributes replaces the whole
 * array and tells listening tables to reload.
 */
package gis.gisterm.map.featureview.model;

import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermResources;

import javax.swing.table.AbstractTableModel;

import net.gallanix.commons.core.util.Ensure;

public class FeatureViewTableModel extends AbstractTableModel {

  private static final IStringResourceHandler resources = GIStermResources.getInstance();

  private static final String ATTRIBUTE_HEADING = resources.getString("FeatureViewTable.attribute"); //$NON-NLS-1$
  private static final String VALUE_HEADING = resources.getString("FeatureViewTable.value"); //$NON-NLS-1$

  private FeatureAttributeValue[] attributes;

  public FeatureViewTableModel() {
    this.attributes = new FeatureAttributeValue[0];
  }

  public void setAttributes(final FeatureAttributeValue[] attributes) {
    Ensure.ensureArgumentNotNull(attributes);
    // The array is kept as passed, so later changes to its elements are not announced to the
    // table.
    this.attributes = attributes;
    fireTableDataChanged();
  }

  @Override
  public String getColumnName(final int columnIndex) {
    switch (columnIndex) {
    case (0):
      return ATTRIBUTE_HEADING;
    case (1):
      return VALUE_HEADING;
    default:
      throw new IllegalArgumentException("Illegal column index " + columnIndex); //$NON-NLS-1$
    }

  }

  @Override
  public int getColumnCount() {
    return 2;
  }

  @Override
  public int getRowCount() {
    return attributes.length;
  }

  @Override
  public Object getValueAt(final int rowIndex, final int columnIndex) {
    // The row index must lie between 0 and the array length minus 1.
    final FeatureAttributeValue featureAttributeValue = attributes[rowIndex];
    switch (columnIndex) {
    case 0:
      // Column 0 returns the attribute description and column 1 the whole FeatureAttributeValue,
      // leaving a renderer free to choose between the raw and the formatted value.
      return featureAttributeValue.getAttribute();
    case 1:
      return featureAttributeValue;
    default:
      throw new IllegalArgumentException("Illegal column index " + columnIndex); //$NON-NLS-1$
    }
  }
}
