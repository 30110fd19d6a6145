/*
 * Runs a saved spatial visualization template as an execute-type processing step, labelled with
 * the execute icon and a fixed German name. It first loads the template model through the
 * superclass. If points share coordinates while explosion boxes are off, it asks the user in a
 * dialog whether to expand them. It writes that answer into the map options, then hands the same
 * model to the superclass's executeTemplate.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.processing;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.businessobject.processing.TemplateProcessingType;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.result.ITableResultFactory;
import de.gallanix.cadenza.core.service.IServiceManagerExtension;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.cadenza.core.usermanagement.ISavedTemplateData;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.MapOptions;
import de.gallanix.lib.gui.resources.ExtendedIconResources;

import java.awt.Component;

import javax.swing.Icon;

import net.gallanix.commons.swing.dialog.userdialog.DefaultDialogConfiguration;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;
import net.gallanix.commons.swing.dialog.userdialog.buttons.DialogButtonConfigurationFactory;

public class ExecuteSpatialVisualizationProcessing extends AbstractSpatialVisualizationTemplateProcessing {

  public ExecuteSpatialVisualizationProcessing(
      ICadenzaModel cadenzaModel,
      IServiceManagerExtension serviceManager,
      ITableResultFactory resultFactory,
      ISavedTemplateData templateData) {
    super(cadenzaModel, serviceManager, resultFactory, templateData);
  }

  public Icon getIcon() {
    return ExtendedIconResources.EXECUTE;
  }

  public String getPrintName() {
    return "Kartendarstellung erzeugen"; //$NON-NLS-1$
  }

  /**
   * Order matters here. The map options are changed on the loaded model before executeTemplate
   * receives it, so the user's choice applies to this run.
   */
  @Override
  public void executeSpatialVisualization(Component parentComponent) throws ExecutionFailedException,
      PreconditionFailedException {
    SpatialVisualizationModel model = loadTemplate();
    MapOptions mapOptions = model.getTemplate().getPresentationOptions().getMapOptions();
    // The warning appears only when explosion boxes are off and the model reports duplicate
    // coordinates. If boxes are already on, duplicates are handled anyway and the options stay as
    // loaded.
    if (!mapOptions.isShowExplosionBoxes() && model.hasDuplicatedCoordinates()) {
      WarnDuplicateCoordinatesDialogPage dialogPage = new WarnDuplicateCoordinatesDialogPage();
      UserDialog dialog = new UserDialog(parentComponent, new DefaultDialogConfiguration(
          dialogPage,
          DialogButtonConfigurationFactory.createOnlyOkay()));
      dialog.show();
      // The checkbox is read after show returns. The dialog offers only an OK button, and its
      // state is copied into the options whichever way the dialog ended.
      mapOptions.setShowExplosionBoxes(dialogPage.showExplosionBoxes());
    }
    executeTemplate(parentComponent, model);
  }

  public TemplateProcessingType getProcessingType() {
    return TemplateProcessingType.EXECUTE;
  }
}
