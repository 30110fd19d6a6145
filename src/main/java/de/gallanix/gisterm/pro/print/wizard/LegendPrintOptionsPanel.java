/*
 * Builds a dialog panel that lists legend entries in a check box table. A private constructor
 * serves both public ones. One variant puts a "print legend" check box bound to a BooleanModel
 * above the table and connects it to the table. The other uses a plain label with a fixed true
 * model that nothing toggles. fillInto spans the top control across every grid column and places
 * the indented table below it, filling both directions. The panel reports no changes and no
 * messages, and focus goes to the check box when there is one, otherwise to the table.
 */
package de.gallanix.gisterm.pro.print.wizard;

import de.gallanix.lib.gui.layout.IndentedHeaderPanel;

import gis.services.printer.legend.ILegendConfiguration;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.ActionWidgetFactory;
import net.gallanix.commons.swing.action.SmartToggleAction;
import net.gallanix.commons.swing.dialog.input.AbstractSmartDialogPanel;
import net.gallanix.commons.swing.layout.GridDialogLayoutDataFactory;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.smarttable.ITableColumnViewSettings;
import net.gallanix.commons.swing.smarttable.SmartTable;
import net.gallanix.commons.swing.smarttable.columnsettings.CheckBoxTableColumnSettings;
import net.gallanix.commons.swing.smarttable.columnsettings.StringTableColumnSettings;
import net.gallanix.commons.swing.util.IEnableableComponentContainer;
import net.gallanix.commons.swing.util.ToggleComponentEnabler;

@SuppressWarnings("javadoc")
public class LegendPrintOptionsPanel extends AbstractSmartDialogPanel {

    /**
     * Null when the panel is built without a check box. requestFocus relies on this to choose its
     * target.
     */
    private final JCheckBox legendCheckBox;
    private final SmartTable smartTable;
    /**
     * Either the check box or a plain label; this is what fillInto puts on the top row.
     */
    private final JComponent labelComponent;

    public LegendPrintOptionsPanel(ILegendConfiguration legendConfiguration) {
        // The BooleanModel only satisfies the shared constructor. With no check box, nothing reads
        // or changes it here.
        this(new BooleanModel(true), legendConfiguration, false);
    }

    public LegendPrintOptionsPanel(
            BooleanModel printLegendModel,
            ILegendConfiguration legendConfiguration) {
        this(printLegendModel, legendConfiguration, true);
    }

    private LegendPrintOptionsPanel(
            BooleanModel printLegendModel,
            ILegendConfiguration legendConfiguration,
            boolean hasCheckBox) {
        Ensure.ensureArgumentNotNull(printLegendModel);
        Ensure.ensureArgumentNotNull(legendConfiguration);
        // The column settings are in the same order as the adapter's columns: check box at index
        // 0, string at index 1.
        smartTable = new SmartTable(new LegendPrintLayerOptionsTableModelAdapter(legendConfiguration),
                new ITableColumnViewSettings[] {
                        new CheckBoxTableColumnSettings(),
                        new StringTableColumnSettings()
                });
        if (hasCheckBox) {
            this.legendCheckBox = ActionWidgetFactory.createCheckBox(new SmartToggleAction(printLegendModel,
                    "Legende ausgeben:")); //$NON-NLS-1$
            labelComponent = legendCheckBox;
            // The table is connected to the check box only in this branch. Without a check box,
            // the table is never linked to one.
            ToggleComponentEnabler.connect(legendCheckBox, new IEnableableComponentContainer[] { smartTable });
        }
        else {
            this.legendCheckBox = null;
            labelComponent = new JLabel("Legendeneintr\u00e4ge:");
        }
    }

    @Override
    public int getColumnCount() {
        // One column is reported, but fillInto spans whatever columnCount the dialog passes, so
        // the panel uses the full width.
        return 1;
    }

    @Override
    public void fillInto(JPanel panel, int columnCount) {
        panel.add(labelComponent, GridDialogLayoutDataFactory.createHorizontalSpanData(columnCount));
        GridDialogLayoutData data = GridDialogLayoutDataFactory.createHorizontalSpanData(columnCount,
                GridDialogLayoutData.FILL_BOTH);
        // The same horizontal indent as IndentedHeaderPanel places the table under its heading
        // row.
        data.setHorizontalIndent(IndentedHeaderPanel.HORIZONTAL_INDENT);
        panel.add(smartTable.getContent(), data);
    }

    /**
     * Listeners are ignored because this panel never signals a change.
     */
    @Override
    public void addChangeListener(IChangeListener listener) {
        // Nothing to do.
    }

    @Override
    public IBasicMessage createOptionalCurrentMessage() {
        // Null means the panel has no current message to show.
        return null;
    }

    @Override
    public void requestFocus() {
        if (legendCheckBox != null) {
            legendCheckBox.requestFocus();
        }
        else {
            smartTable.requestFocus();
        }
    }

}
