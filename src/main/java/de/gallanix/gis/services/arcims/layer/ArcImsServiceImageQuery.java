/*
 * Map image query covering a whole ArcIMS service: it hands the description and request handler to
 * the abstract base and overrides the layer list hook so nothing is added to the properties
 * element.
 */
package de.gallanix.gis.services.arcims.layer;

import de.gallanix.gis.services.arcims.hierarchy.ArcImsRequestHandler;
import de.gallanix.gis.services.arcims.hierarchy.service.ArcImsServiceLayerDescription;

import org.dom4j.Element;

public class ArcImsServiceImageQuery extends AbstractArcImsMapImageQuery {

  public ArcImsServiceImageQuery(
      ArcImsServiceLayerDescription description,
      ArcImsRequestHandler requestHandler) {
    super(description, requestHandler);
  }

  @Override
  protected void addLayerList(Element propertiesElement,
      ArcImsServiceLayerDescription serviceLayerDescription) {
    // no restriction on layers
  }
}
