/*
 * Builds the wizard page that picks the source shapefile, the target Oracle Spatial feature schema
 * and a feature type within that schema. All three components write into the shared wizard model:
 * the shapefile layer description, the feature schema and the feature type. The feature type panel
 * listens to the schema model and refills its list when the schema changes. addPanels places the
 * components in that order, and focus starts on the shapefile selector.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard.sourcetarget;

import de.gallanix.gis.sdo.management.layer.OraSpatialFeatureSchemaSelectionPanelFactory;
import de.gallanix.gis.sdo.management.layer.interchange.wizard.ImportShapefileToSdoWizardModel;
import de.gallanix.gis.sdo.management.messages.GisSdoManagementMessages;
import de.gallanix.lib.gui.filechooser.FileSelectionComponent;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.spatialadapter.adapters.oraspatial.OraSpatialFeatureSchema;
import gis.spatialadapter.adapters.oraspatial.util.OracleSpatialUtilities;

import net.gallanix.commons.swing.dialog.input.ISmartDialogPanelsBuilder;
import net.gallanix.commons.swing.dialog.input.SmartDialogPage;
import net.gallanix.commons.swing.dialog.input.combo.ComboSelectionDialogPanel;

public class ImportSdoSourceAndTargetDialogPage extends SmartDialogPage {

  private final FileSelectionComponent openComponent;
  private final ComboSelectionDialogPanel<OraSpatialFeatureSchema> featureSchemaSelectionComponent;
  private final OraSpatialFeatureTypeSelectionPanel featureTypeSelectionComponent;

  public ImportSdoSourceAndTargetDialogPage(ImportShapefileToSdoWizardModel wizardModel, FeatureSchemaRegistry featureSchemaRegistry, boolean bookmarksEnabled) {
    super(GisSdoManagementMessages.ImportSdoSourceAndTargetDialogPage_DefaultMessage);
    openComponent = new OpenShapefileSelectionComponent(bookmarksEnabled, wizardModel.getShapefileLayerDescriptionModel())
        .createOpenComponent();
    // The schema list is read from the registry once, at construction; the combo offers what was
    // registered at that moment.
    OraSpatialFeatureSchema[] featureSchemas = OracleSpatialUtilities.getOracleFeatureSchemas(featureSchemaRegistry);
    featureSchemaSelectionComponent = OraSpatialFeatureSchemaSelectionPanelFactory
        .createFeatureSchemaSelectionPanel(wizardModel.getFeatureSchemaModel(), featureSchemas);
    // Reads the schema chosen in the wizard model, so it must share the same wizardModel as the
    // schema combo above.
    featureTypeSelectionComponent = new OraSpatialFeatureTypeSelectionPanel(wizardModel);
  }

  @Override
  public String getTitle() {
    return GisSdoManagementMessages.ImportSdoSourceAndTargetDialogPage_Title;
  }

  protected void addPanels(ISmartDialogPanelsBuilder builder) {
    builder.add(openComponent);
    builder.add(featureSchemaSelectionComponent);
    builder.add(featureTypeSelectionComponent);
  }

  /**
   * Focus goes to the file selector, the first control on the page.
   */
  public void requestFocus() {
    openComponent.requestFocus();
  }
}
