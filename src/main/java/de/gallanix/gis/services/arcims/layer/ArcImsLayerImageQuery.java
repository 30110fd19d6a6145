/*
 * Image query for one layer of an ArcIMS service. It lists every layer of the service in the
 * LAYERLIST and marks only the layer whose id equals this description's id as visible.
 */
package de.gallanix.gis.services.arcims.layer;

import de.gallanix.gis.services.arcims.hierarchy.ArcImsRequestHandler;
import de.gallanix.gis.services.arcims.hierarchy.layer.ArcImsLayerDescription;
import de.gallanix.gis.services.arcims.hierarchy.service.ArcImsServiceLayerDescription;

import org.dom4j.Element;

public class ArcImsLayerImageQuery extends AbstractArcImsMapImageQuery {

  private final ArcImsLayerDescription arcImsLayerDescription;

  public ArcImsLayerImageQuery(ArcImsLayerDescription layerDescription, ArcImsRequestHandler requestHandler) {
    super(layerDescription, requestHandler);
    arcImsLayerDescription = layerDescription;
  }

  @Override
  protected void addLayerList(Element propertiesElement, ArcImsServiceLayerDescription serviceLayerDescription) {
    String[] layerIds = serviceLayerDescription.getAllLayerIds();
    Element layerListElement = propertiesElement.addElement("LAYERLIST");

    // For service layer ids ["0", "1", "2"] and a description id of "1", this writes three
    // LAYERDEF elements with visible set to false, true and false. If no id matches, every layer
    // is sent as invisible.
    for (int i = 0; i < layerIds.length; i++) {
      boolean visible = layerIds[i].equals(arcImsLayerDescription.getId());
      Element layerDefElement = layerListElement.addElement("LAYERDEF");
      layerDefElement.addAttribute("id", layerIds[i]);
      layerDefElement.addAttribute("visible", String.valueOf(visible).toLowerCase());
    }
  }
}
