/*
 * Presents the entries of a legend configuration as a two-column Swing table: a print check mark
 * and the entry's theme name. Every method reads the entry array from the configuration again, so
 * the table reflects the array as it is at each call. Only the check mark is editable, and only
 * for entries where printing is possible. Edits go straight to the entry's marked-for-print flag.
 */
package de.gallanix.gisterm.pro.print.wizard;

import gis.gisterm.util.ILegendEntryConfiguration;
import gis.services.printer.legend.ILegendConfiguration;

import javax.swing.table.AbstractTableModel;

import net.gallanix.commons.core.util.Ensure;

public class LegendPrintLayerOptionsTableModelAdapter extends AbstractTableModel {

    private final ILegendConfiguration configuration;

    public LegendPrintLayerOptionsTableModelAdapter(ILegendConfiguration configuration) {
        Ensure.ensureArgumentNotNull(configuration);
        this.configuration = configuration;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int columnIndex) {
        switch (columnIndex) {
        case 0:
            // A single space keeps the check box column's header empty but present.
            return " "; //$NON-NLS-1$
        case 1:
            return "Legendeneintrag";
        default:
            throw new IllegalArgumentException("Illegal column index " + columnIndex); //$NON-NLS-1$
        }
    }

    @Override
    public int getRowCount() {
        // The row count is re-read on each call, so it follows any change to the configuration's
        // entry array.
        return configuration.getConfigurations().length;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A rowIndex outside the entry array throws ArrayIndexOutOfBoundsException.
        final ILegendEntryConfiguration legendEntryConfiguration = configuration
                .getConfigurations()[rowIndex];
        switch (columnIndex) {
        case 0:
            // The flag is returned as a Boolean so a check box column can render it.
            return Boolean.valueOf(legendEntryConfiguration.isMarkedForPrint());
        case 1:
            return legendEntryConfiguration.getThemeName();
        default:
            throw new IllegalArgumentException("Illegal column index " + columnIndex); //$NON-NLS-1$
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        final ILegendEntryConfiguration legendEntryConfiguration = configuration
                .getConfigurations()[rowIndex];
        switch (columnIndex) {
        case 0:
            // The check mark can be edited only for entries that can actually be printed. The name
            // column is always read-only.
            return legendEntryConfiguration.isPrintPossible();
        case 1:
            return false;
        default:
            throw new IllegalArgumentException("Illegal column index " + columnIndex); //$NON-NLS-1$
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Column 0 is the only writable column, which matches isCellEditable.
        if (columnIndex != 0) {
            throw new IllegalArgumentException("Illegal column index " + columnIndex); //$NON-NLS-1$
        }
        final ILegendEntryConfiguration legendEntryConfiguration = configuration
                .getConfigurations()[rowIndex];
        // The value is cast to Boolean, so anything else throws ClassCastException.
        final Boolean value = (Boolean) aValue;
        legendEntryConfiguration.setMarkedForPrint(value);
    }
}
