/*
 * Extends the basic table result template model with the spatial template, conversion context,
 * id-column indices and a duplicated-coordinates flag.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model;

import de.gallanix.cadenza.core.template.IBasicTableResultTemplateModel;

public interface ISpatialVisualizationModel extends IBasicTableResultTemplateModel {

  public SpatialVisualizationTemplate getTemplate();

  public ISpatialConversionContext getContext();

  /**
   * @return indices of the id columns
   */
  public int[] getIdColumnIndices();
  
  public boolean hasDuplicatedCoordinates();

}
