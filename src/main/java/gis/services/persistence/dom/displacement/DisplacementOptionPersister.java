/*
 * Stores a line layer's displacement settings as two attributes, active and distance, on the
 * option element, and turns them back into a DisplacementAdaptionStrategy on load. Only feature
 * layers whose base geometry type is LINE are accepted, so other layers produce no displacement
 * options.
 */
package gis.services.persistence.dom.displacement;

import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.featurelayer.rendering.Displacement;
import gis.services.persistence.dom.options.ILayerAdaptionStrategy;
import gis.services.persistence.dom.options.ILayerOptionsPersister;

import org.dom4j.Element;

/**
 * Persistiert die Einstellungen für die Verschiebung (Displacement) in das
 * XML Format von GisTerm.
 */
public class DisplacementOptionPersister implements ILayerOptionsPersister {

  private static final String ATTRIB_DISTANCE = "distance";
  private static final String ATTRIB_ACTIVE = "active";

  @Override
  public ILayerAdaptionStrategy handle(Element optionElement) throws XmlParseException {

    // Both attributes are required. The distance is read as an int and passed unchanged to
    // setDisplacement when the strategy is applied.
    boolean isActive = ElementUtilities.getRequiredBooleanAttributeValue(optionElement, ATTRIB_ACTIVE);
    int distance = ElementUtilities.getRequiredIntAttributeValue(optionElement, ATTRIB_DISTANCE);

    return new DisplacementAdaptionStrategy(isActive, distance);
  }

  @Override
  public boolean appliesTo(GenericLayer layer) {
    // The instanceof check comes first and && short-circuits, so the cast in the second condition
    // only runs on feature layers.
    return layer instanceof IFeatureLayer
        && ((IFeatureLayer) layer).getBaseGeometryType() == BaseGeometryType.LINE;
  }

  /**
   * Speichert die Einstellungen für die Verschiebung eines Layers am
   * Layer Element in der XML Datei.
   */
  @Override
  public void save(Element optionElement, GenericLayer layer) {
    // Relies on appliesTo having accepted the layer. The cast fails for layers that are not
    // feature layers.
    IFeatureLayer featureLayer = (IFeatureLayer) layer;
    Displacement displacement = featureLayer.getRenderingOptions().getDisplacement();

    ElementUtilities.addAttribute(optionElement, ATTRIB_ACTIVE, displacement.isActive());
    ElementUtilities.addAttribute(optionElement, ATTRIB_DISTANCE, displacement.getDistance());
  }
}
