/*
 * Serializable template that bundles the spatial content, the presentation options and the data
 * source reference of a spatial visualization. A new template starts with point content, default
 * presentation options and a from-selector reference. Every setter refuses null, so none of the
 * three is ever null. Its precondition combines the content's precondition with that of the
 * presentation options and does not check the data source reference.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model;

import de.gallanix.cadenza.core.template.IBasicTemplate;
import de.gallanix.cadenza.core.template.precondition.CompositePrecondition;
import de.gallanix.cadenza.core.template.precondition.ITemplatePrecondition;
import de.gallanix.cadenza.visualizer.spatial.generation.model.presentation.PresentationOptions;

import java.io.Serializable;

import net.gallanix.commons.core.util.Ensure;

public class SpatialVisualizationTemplate implements Serializable, IBasicTemplate {

  private SpatialContent spatialContent;
  private PresentationOptions presentationOptions;
  private IDataSourceReference dataSourceReference;

  public SpatialVisualizationTemplate() {
    super();
    spatialContent = new PointContent();
    presentationOptions = new PresentationOptions();
    dataSourceReference = new FromSelectorDataSourceReference();
  }

  public SpatialContent getSpatialContent() {
    return spatialContent;
  }

  public void setSpatialContent(SpatialContent spatialContent) {
    Ensure.ensureNotNull(spatialContent);
    this.spatialContent = spatialContent;
  }

  public PresentationOptions getPresentationOptions() {
    return presentationOptions;
  }

  public void setPresentationOptions(PresentationOptions options) {
    Ensure.ensureNotNull(options);
    presentationOptions = options;
  }

  public IDataSourceReference getDataSourceReference() {
    return dataSourceReference;
  }

  public void setDataSourceReference(IDataSourceReference dataSourceReference) {
    Ensure.ensureNotNull(dataSourceReference);
    this.dataSourceReference = dataSourceReference;
  }

  /**
   * Built from the parts that are set when it is called, so after a part is replaced the
   * precondition has to be requested again.
   */
  @Override
  public ITemplatePrecondition getPrecondition() {
    CompositePrecondition precondition = new CompositePrecondition();
    precondition.add(spatialContent.getPrecondition());
    precondition.add(presentationOptions.getPrecondition());
    return precondition;
  }
}
