/*
 * Swing table model with one row per visible attribute of the configuration: column 0 shows
 * whether the attribute is labelled, column 1 the attribute itself, and column 2 its label font.
 * Labelled attributes are held in a map keyed by name. setLabelAttributeNames loads that map, and
 * getLabelAttributeNames reads it back in the order of the visible attributes. The shared
 * BooleanModel acts as a one-shot switch: the next font edit goes to every labelled attribute and
 * then turns the switch off.
 */
package gis.gisterm.dialog.maplayer;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.label.LabelAttribute;

import gis.gisterm.gcore.GraphicsConstants;

import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.util.Ensure;

public class LabelAttributeTableModel extends AbstractTableModel {

        private final IFeatureAttributeConfiguration attributeConfiguration;
        /**
         * An attribute is labelled exactly when its name is a key here. Entries for attributes
         * that are no longer visible stay here until the next setLabelAttributeNames call.
         */
        private final Map<String, LabelAttribute> labelAttributes = new HashMap<String, LabelAttribute>();
        private final BooleanModel applyFontToAllLabelsModel;

        public LabelAttributeTableModel(final IFeatureAttributeConfiguration attributeConfiguration, BooleanModel applyFontToAllLabelsModel) {
                Ensure.ensureArgumentNotNull(applyFontToAllLabelsModel);
                Ensure.ensureArgumentNotNull(attributeConfiguration);
                this.applyFontToAllLabelsModel = applyFontToAllLabelsModel;
                this.attributeConfiguration = attributeConfiguration;
        }

        @Override
        public synchronized int getRowCount() {
                // Rows follow the configuration on every call, so the attribute for a row is
                // looked up again each time rather than cached.
                return attributeConfiguration.getVisibleAttributes().length;
        }

        @Override
        public int getColumnCount() {
                return 3;
        }

        @Override
        public synchronized Object getValueAt(final int rowIndex, final int columnIndex) {
                final IColumnAttribute attribute = attributeConfiguration.getVisibleAttributes()[rowIndex];
                switch (columnIndex) {
                case 0:
                        return labelAttributes.containsKey(attribute.getName()) ? Boolean.TRUE : Boolean.FALSE;
                case 1:
                        return attributeConfiguration.getVisibleAttributes()[rowIndex];
                case 2: {
                        final LabelAttribute labelAttribute = labelAttributes.get(attribute.getName());
                        // Unlabelled rows show the default font, although isCellEditable blocks
                        // editing it.
                        return (labelAttribute == null) ? GraphicsConstants.DEFAULT_FONT : labelAttribute.getFont();
                }
                default:
                        throw new IndexOutOfBoundsException();
                }
        }

        @Override
        public synchronized void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {
                final IColumnAttribute attribute = attributeConfiguration.getVisibleAttributes()[rowIndex];
                switch (columnIndex) {
                case 0: {
                        // Column 0 values must be Boolean. A newly checked attribute takes the
                        // font of the first labelled visible attribute, so new labels match the
                        // existing ones.
                        final boolean isSelected = ((Boolean) aValue).booleanValue();
                        if (isSelected) {
                                labelAttributes.put(attribute.getName(), new LabelAttribute(attribute.getName(),
                                        getFontForNewLabelAttribute()));
                        }
                        else {
                                // Unchecking drops the stored font, so checking the attribute
                                // again does not bring it back.
                                labelAttributes.remove(attribute.getName());
                        }
                        fireTableRowsUpdated(rowIndex, rowIndex);
                        break;
                }
                case 2: {
                        final Font font = (Font) aValue;
                        // With the switch on, the font goes to every labelled attribute, hidden
                        // ones included, and not to this row alone. The switch is then reset so
                        // that only this edit is affected, and the whole table is refreshed
                        // because several rows may have changed.
                        if (applyFontToAllLabelsModel.getValue()) {
                                applyFontToAllLabels(font);
                                applyFontToAllLabelsModel.setValue(false);
                                fireTableDataChanged();
                        }
                        else {
                                labelAttributes.put(attribute.getName(), new LabelAttribute(attribute.getName(),
                                        font));
                                fireTableRowsUpdated(rowIndex, rowIndex);
                        }
                        break;
                }
                default:
                        throw new IndexOutOfBoundsException("Column not editable: " + columnIndex); // NON-NLS
                }
        }

        /**
         * Searches in visible order. For example, with visible a, b and c where only b is labelled
         * with font F, checking c gives it F; with no labels at all, it gets the default font.
         */
        private Font getFontForNewLabelAttribute() {
                final IColumnAttribute[] visibleColumnAttributes = attributeConfiguration
                        .getVisibleAttributes();
                for (int i = 0; i < visibleColumnAttributes.length; i++) {
                        final LabelAttribute labelAttribute = labelAttributes.get(visibleColumnAttributes[i]
                                .getName());
                        if (labelAttribute != null) {
                                return labelAttribute.getFont();
                        }
                }
                return GraphicsConstants.DEFAULT_FONT;
        }

        private void applyFontToAllLabels(final Font font) {
                // Loops over a copy of the names while each map entry is replaced by a new
                // LabelAttribute that has the same name and the new font.
                final List<String> names = new ArrayList<String>(labelAttributes.keySet());
                for (int i = 0; i < names.size(); i++) {
                        final String name = names.get(i);
                        final LabelAttribute labelAttribute = labelAttributes.get(name);
                        labelAttributes.put(name, new LabelAttribute(labelAttribute.getName(), font));
                }
        }

        @Override
        public boolean isCellEditable(final int rowIndex, final int columnIndex) {
                // only first and third column are editable (checkbox, font)
                if (columnIndex == 0) {
                        return true;
                }
                // A font can only be edited for attributes that are labelled.
                if (columnIndex == 2) {
                        final IColumnAttribute attribute = attributeConfiguration.getVisibleAttributes()[rowIndex];
                        return labelAttributes.containsKey(attribute.getName());
                }
                return false;
        }

        /**
         * Replaces all labels. A later entry with the same name overwrites an earlier one, and
         * names need not belong to visible attributes.
         */
        public synchronized void setLabelAttributeNames(final LabelAttribute[] names) {
                labelAttributes.clear();
                for (int i = 0; i < names.length; i++) {
                        labelAttributes.put(names[i].getName(), names[i]);
                }
                fireTableDataChanged();
        }

        /**
         * Returns only the labels of visible attributes, in visible order, so labels kept for
         * hidden attributes are left out.
         */
        public LabelAttribute[] getLabelAttributeNames() {
                final List<LabelAttribute> names = new ArrayList<LabelAttribute>();
                final IColumnAttribute[] visibleColumnAttributes = attributeConfiguration
                        .getVisibleAttributes();
                for (int i = 0; i < visibleColumnAttributes.length; i++) {
                        final LabelAttribute labelAttribute = labelAttributes.get(visibleColumnAttributes[i]
                                .getName());
                        if (labelAttribute != null) {
                                names.add(labelAttribute);
                        }
                }
                return names.toArray(new LabelAttribute[names.size()]);
        }
}
