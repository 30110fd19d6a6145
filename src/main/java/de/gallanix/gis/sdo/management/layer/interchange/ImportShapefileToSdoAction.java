/*
 * Swing action that runs a shapefile-to-SDO import. It opens a wizard on a new model and context,
 * and unless the wizard is canceled, copies the model's values into an immutable
 * ImportShapefileToSdoConfiguration. That configuration drives a ShapefileToSdoRunnable inside a
 * progress dialog. The returned report, together with the validate-only, import-on-error and
 * error-export flags, chooses which warning or information message the user sees. A failed run
 * arrives as InvocationTargetException, is shown to the user and is logged at debug level.
 */
package de.gallanix.gis.sdo.management.layer.interchange;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.interchange.shapefile.IShapefileToSdoConfiguration;
import de.gallanix.gis.sdo.interchange.shapefile.IShapefileToSdoReport;
import de.gallanix.gis.sdo.interchange.shapefile.ShapefileToSdoRunnable;
import de.gallanix.gis.sdo.layer.ISdoLayerDescription;
import de.gallanix.gis.sdo.management.layer.interchange.wizard.IImportShapefileToSdoWizardContext;
import de.gallanix.gis.sdo.management.layer.interchange.wizard.ImportShapefileToSdoWizardConfiguration;
import de.gallanix.gis.sdo.management.layer.interchange.wizard.ImportShapefileToSdoWizardModel;
import de.gallanix.gis.sdo.management.messages.GisSdoManagementMessages;
import de.gallanix.gis.shapefile.layer.FileConnectionDescription;
import de.gallanix.gis.shapefile.layer.IShapefileAttributeDescription;
import de.gallanix.gis.shapefile.layer.IShapefileLayerDescription;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gistermserver.abstraction.FeatureType;

import java.awt.Component;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import javax.swing.JOptionPane;

import net.gallanix.commons.core.logging.ILogger;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;
import net.gallanix.commons.swing.dialog.wizard.WizardDialog;
import net.gallanix.gis.gisterm.sdo.utilities.SdoCadenzaLayerUtilities;

import org.eclipse.osgi.util.NLS;

public class ImportShapefileToSdoAction extends SmartAction {

  /**
   * Package-visible static logger; in this class it only records failed runs at debug level.
   */
  static final ILogger logger = Logging.getLogger(ImportShapefileToSdoAction.class);

  /**
   * Passed only to the wizard configuration.
   */
  private final FeatureSchemaRegistry featureSchemaRegistry;
  /**
   * Forwarded to the wizard configuration together with the registry.
   */
  private final boolean bookmarksEnabled;
  /**
   * Not chosen in the wizard; it is copied into every configuration this action builds.
   */
  private final double geometryTolerance;

  public ImportShapefileToSdoAction(FeatureSchemaRegistry featureSchemaRegistry, double geometryTolerance, boolean bookmarksEnabled) {
    super(GisSdoManagementMessages.ImportSdoFromShapeAction_Title);
    this.featureSchemaRegistry = featureSchemaRegistry;
    this.geometryTolerance = geometryTolerance;
    this.bookmarksEnabled = bookmarksEnabled;
  }

  /**
   * Each execution creates a new context and model, so no choices carry over from an earlier run.
   */
  @Override
  protected void execute(Component parentComponent) {
    final IImportShapefileToSdoWizardContext context = new DefaultImportSdoFromShapeWizardContext();
    final ImportShapefileToSdoWizardModel wizardModel = new ImportShapefileToSdoWizardModel();
    final WizardDialog wizardDialog = new WizardDialog(parentComponent, new ImportShapefileToSdoWizardConfiguration(featureSchemaRegistry,
        bookmarksEnabled, context, wizardModel));
    wizardDialog.show();
    // On cancel the method returns before any configuration exists, so nothing is validated or
    // imported.
    if (wizardDialog.isCanceled()) {
      return;
    }

    // The configuration is built only after the wizard has closed, so it reflects the model's
    // final values.
    final IShapefileToSdoConfiguration configuration = createImportShapefileToSdoConfiguration(wizardModel);

    try {
      ProgressMonitorDialog dialog = new ProgressMonitorDialog(JOptionPane.getRootFrame(),
          GisSdoManagementMessages.ImportShapefileToSdoAction_ProgressMonitorDialogTitle);
      ShapefileToSdoRunnable runnable = new ShapefileToSdoRunnable(configuration);
      // The report is fetched only after run returns normally; an InvocationTargetException skips
      // all report handling and goes to the catch block.
      dialog.run(runnable);
      IShapefileToSdoReport report = runnable.getReport();

      // Invalid features lead to one of four warnings, and each one ends the method. For example,
      // validate-only false, import-on-error true and error export true fail the first three tests
      // and reach the last warning, which names the error shapefile.
      if (!report.allFeaturesValid()) {
        if ((configuration.isOnlyValidateEnabled() || !configuration.isImportInErrorCaseEnabled())
            && !configuration.isErrorExportEnabled()) {
          SwingMessageIndicator.showMessage(parentComponent, new Message(
              GisSdoManagementMessages.ImportShapefileToSdoAction_ErrorMessageIncorrectFeature, MessageType.WARNING));
          return;
        }
        // With error export off, this test is reached only when validate-only is off and
        // import-on-error is on, meaning invalid features were imported and none were exported.
        if (configuration.isImportInErrorCaseEnabled() && !configuration.isErrorExportEnabled()) {
          SwingMessageIndicator.showMessage(parentComponent, new Message(
              GisSdoManagementMessages.ImportShapefileToSdoAction_ErrorMessageIncorrectFeatureWithImport, MessageType.WARNING));
          return;
        }
        // toASCIIString percent-encodes any non-ASCII characters of the error shapefile's path in
        // the message.
        if (!configuration.isImportInErrorCaseEnabled() && configuration.isErrorExportEnabled()) {
          SwingMessageIndicator.showMessage(parentComponent, new Message(NLS.bind(
              GisSdoManagementMessages.ImportShapefileToSdoAction_ErrorIncorrectFeatureToShapefile, configuration
                  .getErrorShapefileConnectionDescription().getURI().toASCIIString()), MessageType.WARNING));
          return;
        }
        // Remaining case: error export and import-on-error are both on. This also covers
        // validate-only being on while both of those flags are on.
        SwingMessageIndicator.showMessage(parentComponent, new Message(NLS.bind(
            GisSdoManagementMessages.ImportShapefileToSdoAction_ErrorIncorrectFeatureToShapefileAndDb, configuration
                .getErrorShapefileConnectionDescription().getURI().toASCIIString()), MessageType.WARNING));
        return;
      }

      // All features are valid; in validate-only mode nothing was imported, so a separate message
      // reports the clean validation.
      if (configuration.isOnlyValidateEnabled()) {
        SwingMessageIndicator.showMessage(parentComponent, new Message(
            GisSdoManagementMessages.ImportShapefileToSdoAction_MessageNoIncorrectFeatures, MessageType.INFORMATION));
        return;
      }

      SwingMessageIndicator.showMessage(parentComponent, new Message(
          GisSdoManagementMessages.ImportShapefileToSdoAction_MessageAllFeaturesImported, MessageType.INFORMATION));

    }
    catch (InvocationTargetException exception) {
      // The exception goes into the user-facing message and is logged only at debug level.
      SwingMessageIndicator.showMessage(parentComponent, new Message(
          GisSdoManagementMessages.ImportShapefileToSdoAction_ImportErrorMessage, exception));
      logger.debug(exception);
    }
  }

  /**
   * Gathers every wizard value into one configuration. The mapping is the model's unmodifiable
   * view, and the three Boolean model values are unboxed into the constructor's boolean
   * parameters.
   */
  private IShapefileToSdoConfiguration createImportShapefileToSdoConfiguration(ImportShapefileToSdoWizardModel wizardModel) {
    final IShapefileLayerDescription shapefileLayerDescription = wizardModel
        .getShapefileLayerDescriptionModel().getValue();
    final ISdoLayerDescription sdoLayerDescription = getSdoLayerDescription(wizardModel.getFeatureTypeModel().getValue());
    final ISdoAttributeDescription primaryKeyAttributeDescription = wizardModel.getPrimaryKeyAttributeDescriptionModel().getValue();
    final Map<ISdoAttributeDescription, IShapefileAttributeDescription> attributeMapping = wizardModel.getAttributeMappingModel()
        .getUnmodifiableMapping();
    final File errorShapefile = wizardModel.getErrorShapeFileModel().getValue();
    final Boolean isOnlyValidateEnabled = wizardModel.getOnlyValidateEnabledModel().getValue();
    final Boolean isErrorExportEnabled = wizardModel.getErrorExportEnabledModel().getValue();
    final Boolean isImportInErrorCaseEnabled = wizardModel.getImportInErrorCaseEnabledModel().getValue();
    // The three flags are adjacent booleans, so their order matters: validate-only, then
    // import-on-error, then error export, matching the constructor.
    return new ImportShapefileToSdoConfiguration(shapefileLayerDescription, sdoLayerDescription, primaryKeyAttributeDescription,
        attributeMapping, geometryTolerance, isOnlyValidateEnabled, isImportInErrorCaseEnabled, isErrorExportEnabled, errorShapefile);
  }

  /**
   * Uses the same SdoCadenzaLayerUtilities lookup as the wizard context, so the configuration gets
   * the description for the feature type chosen in the wizard.
   */
  private ISdoLayerDescription getSdoLayerDescription(FeatureType featureType) {
    return SdoCadenzaLayerUtilities.getSdoLayerDescription(featureType);
  }

  /**
   * Immutable settings for one import run; it is handed to ShapefileToSdoRunnable and also read by
   * execute when choosing the result message.
   */
  public static final class ImportShapefileToSdoConfiguration implements IShapefileToSdoConfiguration {

    private final IShapefileLayerDescription shapefileLayerDescription;
    private final ISdoLayerDescription sdoLayerDescription;
    private final ISdoAttributeDescription primaryKeyAttributeDescription;
    /**
     * Stored as given; in this action it is the model's unmodifiable mapping view.
     */
    private final Map<ISdoAttributeDescription, IShapefileAttributeDescription> attributeMapping;
    private final double geometryTolerance;
    private final boolean isOnlyValidateEnabled;
    private final boolean isImportInErrorCaseEnabled;
    private final boolean isErrorExportEnabled;
    /**
     * Turned into a connection description only on request, and execute asks for it only when
     * error export is on.
     */
    private final File errorShapefile;

    public ImportShapefileToSdoConfiguration(IShapefileLayerDescription shapefileLayerDescription,
        ISdoLayerDescription sdoLayerDescription, ISdoAttributeDescription primaryKeyAttributeDescription,
        Map<ISdoAttributeDescription, IShapefileAttributeDescription> attributeMapping, double geometryTolerance,
        boolean isOnlyValidateEnabled, boolean isImportInErrorCaseEnabled, boolean isErrorExportEnabled, File errorShapefile) {
      this.isErrorExportEnabled = isErrorExportEnabled;
      this.errorShapefile = errorShapefile;
      this.shapefileLayerDescription = shapefileLayerDescription;
      this.sdoLayerDescription = sdoLayerDescription;
      this.attributeMapping = attributeMapping;
      this.isOnlyValidateEnabled = isOnlyValidateEnabled;
      this.isImportInErrorCaseEnabled = isImportInErrorCaseEnabled;
      this.primaryKeyAttributeDescription = primaryKeyAttributeDescription;
      this.geometryTolerance = geometryTolerance;
    }

    @Override
    public boolean isImportInErrorCaseEnabled() {
      return isImportInErrorCaseEnabled;
    }

    @Override
    public boolean isOnlyValidateEnabled() {
      return isOnlyValidateEnabled;
    }

    @Override
    public boolean isErrorExportEnabled() {
      return isErrorExportEnabled;
    }

    @Override
    public FileConnectionDescription getErrorShapefileConnectionDescription() {
      // A new FileConnectionDescription is built from the file's URI on every call rather than
      // kept in a field.
      return new FileConnectionDescription(errorShapefile.toURI());
    }

    @Override
    public IShapefileLayerDescription getShapefileLayerDescription() {
      return shapefileLayerDescription;
    }

    @Override
    public ISdoLayerDescription getSdoLayerDescription() {
      return sdoLayerDescription;
    }

    @Override
    public ISdoAttributeDescription getPrimaryKeyAttributeDescription() {
      return primaryKeyAttributeDescription;
    }

    @Override
    public Map<ISdoAttributeDescription, IShapefileAttributeDescription> getAttributeMapping() {
      // Returns the stored map instance itself, the same object the constructor received.
      return attributeMapping;
    }

    @Override
    public double getGeometryTolerance() {
      return geometryTolerance;
    }

  }

}
