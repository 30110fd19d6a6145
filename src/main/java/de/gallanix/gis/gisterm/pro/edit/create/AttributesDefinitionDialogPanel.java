/*
 * Provides a dialog panel for defining a new theme's attributes in a two-column table of type and
 * name. One list model is shared by the table model, the add and remove row actions, and the
 * configured validator. It starts from the properties' attributes, and every change is written
 * back to the properties. The validator's result becomes the panel's current message. fillInto
 * places a label and the table into a caller's grid panel.
 */
package de.gallanix.gis.gisterm.pro.edit.create;

import de.gallanix.cadenza.core.result.ColumnAttribute;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.pro.util.AttributeTypeUi;
import de.gallanix.lib.attribute.AttributeType;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

import net.gallanix.commons.core.list.DefaultListModel;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.input.AbstractSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.layout.GridDialogLayoutDataFactory;
import net.gallanix.commons.swing.layout.grid.GridAlignment;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.smarttable.ITableColumnViewSettings;
import net.gallanix.commons.swing.smarttable.SmartTable;
import net.gallanix.commons.swing.smarttable.actions.AddRowTableActionFactory;
import net.gallanix.commons.swing.smarttable.actions.IAdditionPerformer;
import net.gallanix.commons.swing.smarttable.actions.RemoveRowTableActionFactory;
import net.gallanix.commons.swing.smarttable.columnsettings.ComboBoxTableColumnSettings;
import net.gallanix.commons.swing.smarttable.columnsettings.StringTableColumnSettings;

public class AttributesDefinitionDialogPanel extends AbstractSmartDialogPanel {

  private final SmartTable smartTable;
  /**
   * Every edit path goes through this one list, and the properties object learns of changes only
   * through its change listener.
   */
  private final DefaultListModel<IColumnAttribute> listModel;
  private final IMessageProducingValidator validator;

  public AttributesDefinitionDialogPanel(
      final IAttributesDialogPanelConfiguration<IColumnAttribute> configuration,
      final IAttributeProperties properties) {
    Ensure.ensureArgumentNotNull(properties);
    this.listModel = new DefaultListModel<IColumnAttribute>(properties.getAttributes());
    // Fires on adds, removes and cell edits, since the table model replaces items via setItem.
    // Each time it copies the whole current list into the properties, so they stay in step without
    // a separate save step.
    this.listModel.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        properties.setAttributes(listModel.getItemList());
      }
    });
    final TableModel tableModel = new ColumnAttributesTableModel(this.listModel);
    // The column settings are given in the same order as the table model's columns: index 0 is a
    // combo of the configuration's supported types, index 1 is a string editor.
    this.smartTable =
        new SmartTable(tableModel, new ITableColumnViewSettings[] {
            new ComboBoxTableColumnSettings(configuration.getSupportedAttributeTypes(), 18,
                new AttributeTypeUi()),
            new StringTableColumnSettings(15) });
    // Appends a STRING attribute whose name and print name are both "Name". Pressing add twice
    // therefore gives two rows with the same name.
    this.smartTable.addActionFactory(new AddRowTableActionFactory(new IAdditionPerformer() {
      @Override
      public boolean performAdd(Component parentComponent) {
        listModel.add(new ColumnAttribute("Name", "Name", AttributeType.STRING));
        return false;
      }
    }));
    // Removes by row index; this works because table rows map one-to-one onto list items in order.
    this.smartTable.addActionFactory(new RemoveRowTableActionFactory() {
      @Override
      protected boolean performRemove(Component parentComponent, int rowIndex) {
        listModel.removeItemAt(rowIndex);
        return false;
      }
    });
    // Built last, over the same list model, so the validator sees exactly the list the table
    // edits.
    this.validator = configuration.getValidator(this.listModel);
  }

  /**
   * Listeners go onto the list model, so they are notified of the same changes the write-back
   * listener sees.
   */
  @Override
  public void addChangeListener(IChangeListener listener) {
    this.listModel.addChangeListener(listener);
  }

  /**
   * Computed afresh on each call from the validator over the current list.
   */
  @Override
  public IBasicMessage createOptionalCurrentMessage() {
    return validator.validate();
  }

  @Override
  public void requestFocus() {
    this.smartTable.requestFocus();
  }

  /**
   * Puts a right-aligned, top-aligned label in one cell, and the table in the remaining
   * columnCount - 1 columns, filling both directions. With columnCount 2, the table takes the
   * single cell next to the label.
   */
  public void fillInto(JPanel editorPanel, int columnCount) {
    GridDialogLayoutData layoutDataLabel = new GridDialogLayoutData(GridDialogLayoutData.RIGHT);
    layoutDataLabel.setVerticalAlignment(GridAlignment.BEGINNING);
    editorPanel.add(new JLabel("Attribute:"), layoutDataLabel);
    editorPanel.add(smartTable.getContent(), GridDialogLayoutDataFactory.createHorizontalSpanData(
        columnCount - 1, GridDialogLayoutData.FILL_BOTH));
  }

  /**
   * Two columns: one for the label and one for the table placed by fillInto.
   */
  public int getColumnCount() {
    return 2;
  }

}
