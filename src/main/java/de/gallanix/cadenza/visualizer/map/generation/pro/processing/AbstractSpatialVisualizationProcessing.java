/*
 * Base processing that runs a spatial visualization in the desktop client. execute first checks
 * GIS licensing and then hands off to a subclass hook. The template run checks the model's
 * preconditions and converts the model under a progress dialog. After that it handles the
 * conversion status and activates the GIS. The class also supplies the hooks that create a new
 * model, edit it in a wizard and save its template.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.processing;

import de.gallanix.cadenza.api.template.TemplateType;
import de.gallanix.cadenza.core.businessobject.ICadenzaObjectType;
import de.gallanix.cadenza.core.businessobject.ITemplateDescription;
import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.result.ITableResultFactory;
import de.gallanix.cadenza.core.service.IServiceManagerExtension;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.cadenza.pro.persistence.IOutputStreamPersister;
import de.gallanix.cadenza.pro.persistence.TemplateSaveInteraction;
import de.gallanix.cadenza.pro.processing.AbstractResultProTemplateConversionProcessing;
import de.gallanix.cadenza.visualizer.map.generation.pro.converter.ProSpatialVisualizationModelConverter;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.SpatialVisualizationWizardConfiguration;
import de.gallanix.cadenza.visualizer.spatial.generation.model.ISpatialConversionContext;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.cadenza.visualizer.spatial.generation.model.xml.SpatialVisualizationTemplatePersister;

import gis.gisterm.license.GisTermLicenseChecker;
import gis.spatialadapter.factory.SpatialConversionException;

import java.awt.Component;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;
import net.gallanix.commons.swing.dialog.wizard.WizardDialog;

public abstract class AbstractSpatialVisualizationProcessing extends AbstractResultProTemplateConversionProcessing<SpatialVisualizationModel> {

  public AbstractSpatialVisualizationProcessing(
      ICadenzaModel cadenzaModel,
      IServiceManagerExtension serviceManager,
      ITableResultFactory resultFactory) {
    super(cadenzaModel, serviceManager, resultFactory);
  }

  @Override
  protected void executeTemplate(final Component parentComponent, final SpatialVisualizationModel spatialVisModel)
      throws ExecutionFailedException, PreconditionFailedException {
    // Preconditions are checked before the progress dialog opens, so a PreconditionFailedException
    // reaches the caller with no dialog shown.
    spatialVisModel.checkPreconditions();
    showSpatialVisualization(parentComponent, getServiceManager(), spatialVisModel);
  }

  private void showSpatialVisualization(
      Component parentComponent,
      final IServiceManagerExtension serviceManager,
      final SpatialVisualizationModel spatialVisModel) throws ExecutionFailedException, PreconditionFailedException {
    ProgressMonitorDialog dialog =
        new ProgressMonitorDialog(
            parentComponent,
            "Kartenaufbereitung");//$NON-NLS-1$
    try {
      dialog.run(new INonInterruptableRunnableWithProgress() {
        @Override
        public void run(IProgressMonitor monitor) {
          // No work units are reported after this; only done() follows a successful conversion.
          monitor.beginTask("Erstelle Kartendarstellung", -1); //$NON-NLS-1$
          try {
            new ProSpatialVisualizationModelConverter(spatialVisModel).convert();
          }
          catch (SpatialConversionException exception) {
            // The runnable's run method declares no checked exceptions, so the conversion failure
            // is wrapped in an unchecked one to leave it.
            throw new RuntimeException(exception);
          }
          // Not reached when the conversion throws.
          monitor.done();
        }
      });
    }
    catch (InvocationTargetException e) {
      // The error is shown to the user, and the return skips status handling and GIS activation.
      String message = "Fehler beim Konvertieren der Daten."; //$NON-NLS-1$
      Message standardMessage = new Message(message, e);
      SwingMessageIndicator.showMessage(parentComponent, standardMessage);
      return;
    }
    // Status handling and GIS activation run only after the progress dialog finished without an
    // InvocationTargetException.
    handleConversionStatus(spatialVisModel.getStatusData());
    serviceManager.activateGis();
  }

  @Override
  protected void showSaveDialog(Component parentComponent, final SpatialVisualizationModel model) {
    // The object type of the cached result's factory is what the saved template is filed under.
    ICadenzaObjectType businessObjectType = (getResultCache().getResultFactory()).getCadenzaObjectType();

    IOutputStreamPersister persister = new IOutputStreamPersister() {
      @Override
      public void write(OutputStream outputStream) throws IOException {
        // The default category name is looked up when write is called, not when the save dialog is
        // built.
        String defaultCategoryName = getCadenzaModel().getRepositoryModel().getRepository().//
            getDataSourceCategories().getDefaultCategory().getName();
        new SpatialVisualizationTemplatePersister(defaultCategoryName).write(model.getTemplate(), outputStream);
      }

      @Override
      public void postSave(ITemplateDescription templateDescription) {
      }
    };
    TemplateSaveInteraction saveInteraction =
        new TemplateSaveInteraction(
            parentComponent,
            businessObjectType,
            TemplateType.SPATIAL_VISUALIZATION,
            getCadenzaModel(),
            persister,
            "Kartendarstellung speichern", //$NON-NLS-1$
            "Kartendarstellung"); //$NON-NLS-1$
    // Writing goes through the persister above with the model's current template.
    saveInteraction.perform();
  }

  @Override
  protected SpatialVisualizationModel showWizard(Component parentComponent, SpatialVisualizationModel model) {
    SpatialVisualizationWizardConfiguration wizard = new SpatialVisualizationWizardConfiguration(model);
    WizardDialog dialog = new WizardDialog(parentComponent, wizard);
    dialog.show();
    // A cancelled wizard yields null. Otherwise the same model object that was handed to the
    // wizard is returned.
    if (dialog.isCanceled()) {
      return null;
    }
    return model;
  }

  @Override
  protected SpatialVisualizationModel createNewTemplate() throws ExecutionFailedException, PreconditionFailedException {
    // A new model pairs the cached result with a freshly created conversion context.
    return new SpatialVisualizationModel(getResultCache().getResult(), createSpatialConversionContext());
  }

  /**
   * Subclasses may override this to supply their own context. loadTemplate in the template
   * processing also uses it.
   */
  protected ISpatialConversionContext createSpatialConversionContext() throws ExecutionFailedException,
      PreconditionFailedException {
    return new ContextFactory(getCadenzaModel(), getResultCache()).createSpatialConversionContext();
  }

  @Override
  public final void execute(final Component parentComponent) throws ExecutionFailedException, PreconditionFailedException {
    // When the license check fails, nothing else runs and the method returns normally.
    if (GisTermLicenseChecker.checkGisTermAvailable(parentComponent, getCadenzaModel().getUserData().getLicenseFeatureSet())) {
      executeSpatialVisualization(parentComponent);
    }
  }

  /**
   * Subclass hook that starts the actual run, whether from a new template or a loaded one.
   */
  protected abstract void executeSpatialVisualization(Component parentComponent) throws ExecutionFailedException,
      PreconditionFailedException;
}
