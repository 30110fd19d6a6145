/*
 * Opens a dialog for editing the column attributes of a feature layer and writes the confirmed
 * edits into that layer's user attribute modifications. execute builds one row per column
 * attribute from the layer's attribute configuration, each seeded with the current modifications,
 * and hands the rows to a dialog page. Only when the dialog was not canceled does it apply each
 * row back and signal a table structure change.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes.edit;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.pro.attributemodification.UserDefinedColumnAttributeModificationDialogPage;
import de.gallanix.cadenza.pro.attributemodification.table.ColumnAttributeModificationRow;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.lib.gui.resources.BasicActionIconResources;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.userdialog.IDialogPage;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class EditColumnAttributesAction extends SmartAction {

  /**
   * Kept instead of the layer itself; the layer is looked up from it each time the action runs.
   */
  private final IFeatureLayerAndThemeLayerId featureLayerAndThemeLayerId;

  public EditColumnAttributesAction(IFeatureLayerAndThemeLayerId featureLayerAndThemeLayerId) {
    super("Spalteneigenschaften bearbeiten...", BasicActionIconResources.PROPERTIES_ICON);
    this.featureLayerAndThemeLayerId = featureLayerAndThemeLayerId;
    setToolTipText("Spalteneigenschaften bearbeiten...");
  }

  @Override
  protected void execute(Component parentComponent) {
    IFeatureLayer featureLayer = featureLayerAndThemeLayerId.getFeatureLayer();
    List<ColumnAttributeModificationRow> attributeRows = new ArrayList<ColumnAttributeModificationRow>();
    for (IColumnAttribute attribute : featureLayer.getAttributeConfiguration().getAllColumnAttributes()) {
      attributeRows.add(ColumnAttributeModificationRow.createFor(
          attribute,
          featureLayer.getUserAttributeModifications()));
    }
    // The array holds the same row objects as attributeRows, so edits made in the dialog are seen
    // by the apply loop below.
    ColumnAttributeModificationRow[] rowArray = attributeRows.toArray(new ColumnAttributeModificationRow[attributeRows.size()]);
    IDialogPage dialogPage = new UserDefinedColumnAttributeModificationDialogPage(rowArray);
    UserDialog userDialog = new UserDialog(parentComponent, dialogPage);
    userDialog.show();
    // On cancel the edited rows are dropped and the layer's modifications stay untouched.
    if (userDialog.isCanceled()) {
      return;
    }

    for (ColumnAttributeModificationRow row : attributeRows) {
      row.applyChangesTo(featureLayer.getUserAttributeModifications());
    }
    // Tells listeners of the feature proxy set that the column structure changed, once every row
    // has been applied.
    featureLayer.getFeatureProxySet().fireTableStructureChanged();
  }

}
