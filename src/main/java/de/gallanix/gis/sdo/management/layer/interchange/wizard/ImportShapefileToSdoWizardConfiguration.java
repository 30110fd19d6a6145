/*
 * Builds the three-page import wizard: source and target selection, attribute mapping, then import
 * behavior. All three pages share one wizard model, so choices made on one page are read by the
 * others. The context is handed only to the mapping page. Cancelling is never refused, and no help
 * is offered.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard;

import de.gallanix.gis.sdo.management.layer.interchange.wizard.attributemapping.AttributeMappingWizardPage;
import de.gallanix.gis.sdo.management.layer.interchange.wizard.behavior.ImportBehaviorConfigurationWizardPage;
import de.gallanix.gis.sdo.management.layer.interchange.wizard.sourcetarget.ImportSdoSourceAndTargetWizardPage;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;

import java.awt.Component;

import net.gallanix.commons.swing.dialog.wizard.managed.AbstractManagedWizardConfiguration;
import net.gallanix.commons.swing.dialog.wizard.managed.IFinishingWizardPageManager;

public class ImportShapefileToSdoWizardConfiguration extends AbstractManagedWizardConfiguration {

  private final boolean bookmarksEnabled;
  private final FeatureSchemaRegistry featureSchemaRegistry;
  private final IImportShapefileToSdoWizardContext context;
  private final ImportShapefileToSdoWizardModel wizardModel;

  public ImportShapefileToSdoWizardConfiguration(
      FeatureSchemaRegistry featureSchemaRegistry,
      boolean bookmarksEnabled,
      IImportShapefileToSdoWizardContext context,
      ImportShapefileToSdoWizardModel wizardModel) {
    this.featureSchemaRegistry = featureSchemaRegistry;
    this.bookmarksEnabled = bookmarksEnabled;
    this.context = context;
    this.wizardModel = wizardModel;
  }

  @Override
  protected IFinishingWizardPageManager createPageManager() {
    // The mapping page reads the feature type and shapefile layer from the shared model when it
    // builds its content, and it is added after the source and target page.
    final ImportShapefileToSdoWizardPageManager pageManager = new ImportShapefileToSdoWizardPageManager();
    pageManager.addPage(new ImportSdoSourceAndTargetWizardPage(
        this,
        wizardModel,
        featureSchemaRegistry,
        bookmarksEnabled));
    pageManager.addPage(new AttributeMappingWizardPage(this, wizardModel, context));
    pageManager.addPage(new ImportBehaviorConfigurationWizardPage(this, wizardModel));
    return pageManager;
  }

  @Override
  public boolean isHelpAvailable() {
    return false;
  }

  @Override
  public boolean performCancel(Component parentComponent) {
    return true;
  }

}
