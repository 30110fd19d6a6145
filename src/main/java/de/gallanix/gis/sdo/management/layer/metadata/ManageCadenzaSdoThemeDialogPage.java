/*
 * Dialog page for choosing a spatial feature schema, whose chosen value lands in the shared
 * CreateSdoThemeProperties model. The page builds a single panel. When no schemas are passed in,
 * that panel is an error panel. Otherwise it is a combo box fed by the given schemas and bound to
 * the properties' feature schema model, so the caller reads the selection back from the properties
 * after the dialog closes.
 */
package de.gallanix.gis.sdo.management.layer.metadata;

import de.gallanix.gis.sdo.management.layer.OraSpatialFeatureSchemaSelectionPanelFactory;
import de.gallanix.gis.sdo.management.layer.create.CreateSdoThemeProperties;
import de.gallanix.gis.sdo.management.layer.create.NoSdoFeatureTypeAvailableErrorPanel;
import de.gallanix.gis.sdo.management.messages.GisSdoManagementMessages;

import gis.spatialadapter.adapters.oraspatial.OraSpatialFeatureSchema;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.SmartDialogPage;
import net.gallanix.commons.swing.dialog.input.combo.ComboSelectionDialogPanel;

public class ManageCadenzaSdoThemeDialogPage extends SmartDialogPage {

  private final CreateSdoThemeProperties properties;
  private final OraSpatialFeatureSchema[] featureSchemas;

  public ManageCadenzaSdoThemeDialogPage(
      CreateSdoThemeProperties properties,
      OraSpatialFeatureSchema[] featureSchemas) {
    super(
        GisSdoManagementMessages.ManageCadenzaSdoThemeDialogPage_SelectOracleDbConnectionMessage);
    this.properties = properties;
    this.featureSchemas = featureSchemas;
  }

  @Override
  protected void addPanels(ISmartDialogPanelsBuilder builder) {
    // An empty array would leave the combo with nothing to pick, so only the error panel is added
    // and the selection model stays untouched.
    if (featureSchemas.length == 0) {
      builder.add(new NoSdoFeatureTypeAvailableErrorPanel());
      return;
    }
    builder.add(createFeatureSchemaSelectionPanel());
  }

  @Override
  public String getTitle() {
    return GisSdoManagementMessages.ManageCadenzaSdoThemeDialogPage_Title;
  }

  private ComboSelectionDialogPanel<OraSpatialFeatureSchema> createFeatureSchemaSelectionPanel() {
    ObjectModel<OraSpatialFeatureSchema> model = properties.getFeatureSchemaModel();
    return OraSpatialFeatureSchemaSelectionPanelFactory
        .createFeatureSchemaSelectionPanel(model, featureSchemas);
  }
}
