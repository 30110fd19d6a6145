/*
 * Describes point content whose coordinates come from two table attributes, one for east and one
 * for north. Both names start empty, and the setters refuse null. The additional precondition
 * requires both attributes to exist as numeric attributes of the root result, and SpatialContent
 * combines it with its check on the id attributes.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model;

import de.gallanix.cadenza.core.template.TableResultMap;
import de.gallanix.cadenza.core.template.precondition.CompositePrecondition;
import de.gallanix.cadenza.core.template.precondition.ITemplatePrecondition;
import de.gallanix.cadenza.core.template.precondition.NumericAttributeExistsPrecondition;

import net.gallanix.commons.core.util.Ensure;

public class PointContent extends SpatialContent {

  private String northAttributeName = ""; //$NON-NLS-1$
  private String eastAttributeName = ""; //$NON-NLS-1$

  public PointContent() {
    super();
  }

  public String getEastAttributeName() {
    return eastAttributeName;
  }

  public String getNorthAttributeName() {
    return northAttributeName;
  }

  public void setEastAttributeName(String eastAttributeName) {
    Ensure.ensureNotNull(eastAttributeName);
    this.eastAttributeName = eastAttributeName;
  }

  public void setNorthAttributeName(String northAttributeName) {
    Ensure.ensureNotNull(northAttributeName);
    this.northAttributeName = northAttributeName;
  }

  @Override
  public void accept(ISpatialContentVisitor visitor) {
    visitor.visit(this);
  }

  /**
   * Built anew on each call, so it uses the attribute names current at that moment; the north
   * check is added before the east check.
   */
  @Override
  protected ITemplatePrecondition getAdditionalPrecondition() {
    CompositePrecondition precondition = new CompositePrecondition();
    precondition.add(new NumericAttributeExistsPrecondition(TableResultMap.ROOT_KEY, northAttributeName));
    precondition.add(new NumericAttributeExistsPrecondition(TableResultMap.ROOT_KEY, eastAttributeName));
    return precondition;
  }
}
