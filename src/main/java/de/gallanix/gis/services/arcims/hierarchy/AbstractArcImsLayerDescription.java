/*
 * Common base for ArcIMS layer descriptions that passes the parent and basic properties to the
 * generic layer description and reports itself as non-abstract; subclasses supply the
 * IArcImsLayerDescription methods.
 */
package de.gallanix.gis.services.arcims.hierarchy;

import de.gallanix.gis.webmapclient.AbstractLayerDescription;
import de.gallanix.gis.webmapclient.BasicLayerProperties;
import de.gallanix.gis.webmapclient.ILayerDescription;

public abstract class AbstractArcImsLayerDescription extends AbstractLayerDescription
    implements
      IArcImsLayerDescription {

  public AbstractArcImsLayerDescription(
      ILayerDescription parent,
      BasicLayerProperties basicLayerProperties) {
    super(parent, basicLayerProperties);
  }

  @Override
  public boolean isAbstract() {
    return false;
  }
  
}
