package de.gallanix.cadenza.visualizer.map.generation.pro.processing;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.result.ITableResultFactory;
import de.gallanix.cadenza.core.service.IServiceManagerExtension;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.lib.gui.resources.ExtendedIconResources;

import java.awt.Component;

import javax.swing.Icon;

/**
 * Builds a new map presentation for a table result: the wizard sets it up, it is executed, and it
 * is then offered for saving as a template.
 */
public class CreateSpatialVisualizationProcessing extends AbstractSpatialVisualizationProcessing {

  public CreateSpatialVisualizationProcessing(
      ICadenzaModel cadenzaModel,
      IServiceManagerExtension serviceManager,
      ITableResultFactory resultFactory) {
    super(cadenzaModel, serviceManager, resultFactory);
  }

  public Icon getIcon() {
    return ExtendedIconResources.EXECUTE;
  }

  public String getPrintName() {
    return "Neue Kartendarstellung..."; //$NON-NLS-1$
  }

  @Override
  protected void executeSpatialVisualization(Component parentComponent) throws ExecutionFailedException,
      PreconditionFailedException {
    editAndExecuteTemplate(parentComponent, createNewTemplate());
  }

  /**
   * A new presentation has no stored template; it starts from a new one.
   */
  @Override
  protected SpatialVisualizationModel loadTemplate() throws ExecutionFailedException, PreconditionFailedException {
    return createNewTemplate();
  }
}
