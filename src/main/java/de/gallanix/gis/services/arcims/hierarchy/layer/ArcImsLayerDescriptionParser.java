/*
 * Turns one layer-info XML element of an ArcIMS service response into a layer description under
 * the given service. The id is required, and the printname, envelope, geometry type and an
 * optional scale range hint are read from the element and its attributes. The scale range is
 * converted using the service's map units and the environment's screen resolution.
 */
package de.gallanix.gis.services.arcims.hierarchy.layer;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.gisterm.map.scale.IScaleRange;
import de.gallanix.gis.gisterm.map.scale.ScaleRange;
import de.gallanix.gis.services.arcims.arcxml.ArcXmlUtilities;
import de.gallanix.gis.services.arcims.hierarchy.IArcImsLayerDescription;
import de.gallanix.gis.services.arcims.hierarchy.service.ArcImsServiceLayerDescription;
import de.gallanix.gis.services.arcims.hierarchy.service.MapUnits;
import de.gallanix.gis.services.arcims.util.ArcImsXmlUmlautRepairHeuristic;
import de.gallanix.gis.webmapclient.util.WebMapXmlUtilities;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import org.dom4j.Element;

public class ArcImsLayerDescriptionParser {

  public IArcImsLayerDescription createDescription(Element layerInfoElement,
      ArcImsServiceLayerDescription parent) throws XmlParseException {
    String id = ElementUtilities.getRequiredStringAttributeValue(
        layerInfoElement,
        "id"); //$NON-NLS-1$
    ArcImsLayerProperties parameters = new ArcImsLayerProperties(id);
    // The envelope passed here is null when the element has no ENVELOPE descendant.
    parameters.addEnvelope(null, getEnvelope(layerInfoElement));

    String name = layerInfoElement.attributeValue("name"); //$NON-NLS-1$
    // Without a name attribute the id doubles as the printname, so it still goes through umlaut
    // repair.
    if (name == null) {
      name = id;
    }
    parameters.setPrintname(ArcImsXmlUmlautRepairHeuristic.getUmlautRepaired(name));
    parameters.setThemeType(ArcXmlUtilities.getThemeType(layerInfoElement));

    ArcImsLayerDescription layerDescription = new ArcImsLayerDescription(parent, parameters);
    IScaleRange scaleRangeHint = parseScaleRangeHint(layerInfoElement, parent);
    layerDescription.setScaleRangeHint(scaleRangeHint);
    return layerDescription;
  }

  private IScaleRange parseScaleRangeHint(Element layerInfoElement,
      ArcImsServiceLayerDescription serviceDescription) throws XmlParseException {
    MapUnits mapUnits = serviceDescription.getServiceProperties().getMapUnits();
    // Map units that can't be converted to meters give an empty ScaleRange instead of a hint.
    if (!mapUnits.isConvertibleToMeters()) {
      return new ScaleRange();
    }
    ImageResolution screenResolution = serviceDescription.getEnvironment().getScreenResolution();
    // A missing minscale leaves 0.0 and a missing maxscale leaves Double.MAX_VALUE, so an absent
    // bound stays open.
    double minScale =
        parseScaleAttribute(layerInfoElement, "minscale", 0.0, mapUnits, //$NON-NLS-1$
            screenResolution);
    double maxScale =
        parseScaleAttribute(layerInfoElement, "maxscale", //$NON-NLS-1$
            Double.MAX_VALUE, mapUnits, screenResolution);
    return new ScaleRange(minScale, maxScale);
  }

  private double parseScaleAttribute(Element element, String attributeName, double defaultValue,
      MapUnits mapUnits, ImageResolution screenResolution) throws XmlParseException {
    if (element.attribute(attributeName) == null) {
      return defaultValue;
    }
    // Worked example: a value of 1 at 96 dpi with a factor of 1 becomes 1 * 96 / 0.0254 * 1, about
    // 3779.5. Defaults returned above are not converted.
    double scale = ElementUtilities.getRequiredDoubleAttributeValue(element, attributeName, true);
    // 0.0254 meters per inch
    return scale
        * screenResolution.getDpi()
        / 0.0254
        * mapUnits.getScaleFactorToMeters();
  }

  private Envelope getEnvelope(Element layerInfoElement) throws XmlParseException {
    // The .// path takes the first ENVELOPE at any depth below the layer element, not only a
    // direct child.
    Element envelopeElement = (Element) layerInfoElement.selectSingleNode(".//ENVELOPE");
    if (envelopeElement == null) {
      return null;
    }
    return WebMapXmlUtilities.readEnvelopeFromAttributes(envelopeElement);
  }
}
