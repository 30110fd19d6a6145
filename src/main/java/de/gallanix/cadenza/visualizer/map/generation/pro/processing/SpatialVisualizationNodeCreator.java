/*
 * A static helper that builds a spatial visualization model from a table result, session, file
 * chooser context and template. It first creates a conversion context from the same result,
 * session and file chooser context. The context and the model therefore share one table result
 * instance.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.processing;

import de.gallanix.cadenza.core.model.IBasicSession;
import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.pro.repository.filechooser.IRepositoryFileChooserContext;
import de.gallanix.cadenza.visualizer.spatial.generation.SpatialVisualizationConversionContext;
import de.gallanix.cadenza.visualizer.spatial.generation.model.ISpatialConversionContext;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationTemplate;

public class SpatialVisualizationNodeCreator {

  /**
   * The arguments are not checked and are passed through as given.
   */
  public static SpatialVisualizationModel createSpatialVisualizationModel(
      ITableResult tableResult,
      IBasicSession cadenzaModel,
      IRepositoryFileChooserContext fileChooserContext,
      SpatialVisualizationTemplate template) {
    ISpatialConversionContext context = new SpatialVisualizationConversionContext(
        tableResult,
        cadenzaModel,
        fileChooserContext);
    return new SpatialVisualizationModel(tableResult, context, template);
  }

}
