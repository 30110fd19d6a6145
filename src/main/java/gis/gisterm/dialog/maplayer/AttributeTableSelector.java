/*
 * Lists feature attributes in a table without a header, with a check box column, an attribute
 * description column and a font column. It exposes the chosen labels as LabelAttribute arrays. All
 * data lives in a LabelAttributeTableModel built over the given attribute configuration, and the
 * component from getTableComponent only shows it. setSelectedAttributes and getSelectedAttributes
 * pass straight through to that model. Any model change, including one from updateAttributes,
 * reaches the listeners added with addChangeListener.
 */
package gis.gisterm.dialog.maplayer;

import de.gallanix.cadenza.pro.util.TableAttributeDescriptionUi;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.label.LabelAttribute;

import javax.swing.JComponent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.fontchooser.table.FontTableColumnSettings;
import net.gallanix.commons.swing.fontchooser.view.AccessoryFontChooserDialogFactory;
import net.gallanix.commons.swing.fontchooser.view.IFontChooserDialogFactory;
import net.gallanix.commons.swing.fontchooser.view.accessory.CheckBoxFontChooserAccessory;
import net.gallanix.commons.swing.fontchooser.view.accessory.CompositeFontChooserAccessory;
import net.gallanix.commons.swing.fontchooser.view.accessory.FontPreviewPanel;
import net.gallanix.commons.swing.fontchooser.view.accessory.IFontChooserAccessory;
import net.gallanix.commons.swing.smarttable.ITableColumnViewSettings;
import net.gallanix.commons.swing.smarttable.SmartTable;
import net.gallanix.commons.swing.smarttable.columnsettings.CheckBoxTableColumnSettings;
import net.gallanix.commons.swing.smarttable.columnsettings.ObjectUiTableColumnSettings;
import net.gallanix.commons.swing.ui.IObjectUi;

public class AttributeTableSelector {

  private final LabelAttributeTableModel tableModel;
  private final JComponent content;

  public AttributeTableSelector(IFeatureAttributeConfiguration attributeConfiguration) {
    // A null configuration is rejected here, before any model or component is built.
    Ensure.ensureArgumentNotNull(attributeConfiguration);
    // Shared by the table model and the font dialog's check box, so ticking the box in the dialog
    // is visible to the model; it starts unticked.
    final BooleanModel applyFontToAllLabelsModel = new BooleanModel(false);
    this.tableModel = new LabelAttributeTableModel(attributeConfiguration, applyFontToAllLabelsModel);
    // Every font chooser opened from the font column shows a font preview and a check box bound to
    // the shared flag above. The box is labelled in German, offering to apply the font to all
    // label attributes.
    final IFontChooserDialogFactory fontChooserDialogFactory = new AccessoryFontChooserDialogFactory(
                                                                                                     new CompositeFontChooserAccessory(
                                                                                                                                       new IFontChooserAccessory[] {
                                                                                                                                           new FontPreviewPanel(
                                                                                                                                                                true),
                                                                                                                                           new CheckBoxFontChooserAccessory(
                                                                                                                                                                            applyFontToAllLabelsModel,
                                                                                                                                                                            "Auf alle Beschriftungsattribute anwenden") })); //$NON-NLS-1$
    final SmartTable table = //
    new SmartTable(
                   tableModel,
                   new ITableColumnViewSettings[] {
                       new CheckBoxTableColumnSettings(),
                       new ObjectUiTableColumnSettings((IObjectUi) new TableAttributeDescriptionUi()),
                       new FontTableColumnSettings(fontChooserDialogFactory) });
    // With the header removed only the rows are shown; the component taken next comes from the
    // SmartTable's getContent rather than from the inner table.
    table.getTable().setTableHeader(null);
    content = table.getContent();
  }

  public JComponent getTableComponent() {
    return this.content;
  }

  public void setSelectedAttributes(LabelAttribute[] labels) {
    tableModel.setLabelAttributeNames(labels);
  }

  public LabelAttribute[] getSelectedAttributes() {
    return tableModel.getLabelAttributeNames();
  }

  /**
   * Makes the table refresh from the model, and through the same model event it also notifies
   * every listener added with addChangeListener.
   */
  public void updateAttributes() {
    tableModel.fireTableDataChanged();
  }

  /**
   * Each model event of any kind becomes one stateChanged call with no arguments, and the event
   * details are dropped.
   */
  public void addChangeListener(final IChangeListener listener) {
    tableModel.addTableModelListener(new TableModelListener() {

      @Override
      public void tableChanged(TableModelEvent e) {
        listener.stateChanged();
      }
    });
  }
}
