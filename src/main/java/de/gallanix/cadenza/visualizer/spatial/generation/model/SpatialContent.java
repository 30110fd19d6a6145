/*
 * Base of the spatial content kinds. It holds the id attribute names, lets a visitor dispatch on
 * the concrete kind and builds a template precondition. getPrecondition is final and always puts
 * the check that the id attributes exist in the root result ahead of the subclass-specific check
 * from getAdditionalPrecondition.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model;

import de.gallanix.cadenza.core.template.TableResultMap;
import de.gallanix.cadenza.core.template.precondition.AttributeExistsPrecondition;
import de.gallanix.cadenza.core.template.precondition.CompositePrecondition;
import de.gallanix.cadenza.core.template.precondition.ITemplatePrecondition;

import java.io.Serializable;

import net.gallanix.commons.core.util.Ensure;

public abstract class SpatialContent implements Serializable {

  /**
   * Starts empty, while the setter demands at least one name, so an empty array can only be
   * present before the first call to setIdAttributeNames.
   */
  private String[] idAttributeNames = new String[0];

  public void setIdAttributeNames(String[] idAttributes) {
    Ensure.ensureNotNull(idAttributes);
    Ensure.ensureTrue("at least one id attribute required", idAttributes.length > 0); //$NON-NLS-1$
    this.idAttributeNames = idAttributes;
  }

  public String[] getIdAttributeNames() {
    return idAttributeNames;
  }

  public abstract void accept(ISpatialContentVisitor visitor);

  public final ITemplatePrecondition getPrecondition() {
    CompositePrecondition precondition = new CompositePrecondition();
    precondition.add(new AttributeExistsPrecondition(TableResultMap.ROOT_KEY, idAttributeNames));
    precondition.add(getAdditionalPrecondition());
    return precondition;
  }

  protected abstract ITemplatePrecondition getAdditionalPrecondition();
}
