/*
 * Holds the distance line settings of a label block, read from a labelDistance element handed over
 * as a dom4j element, and copies them onto a label configuration in applyTo. Without such an
 * element the offset stays 0 east and 0 north, the coordinate line stays hidden, and the style is
 * SIMPLE_LINE.
 */
package gis.services.persistence.layer.xml.load;

import de.gallanix.cadenza.core.resolve.IStringResolver;
import de.gallanix.gis.core.offset.WorldOffset;
import de.gallanix.gis.gisterm.gfx.render.layer.label.DefaultRenderingHandler;
import de.gallanix.gis.gisterm.map.layer.feature.label.IFeatureLabelConfiguration;
import de.gallanix.gis.gisterm.map.layer.sketch.object.SketchObjectType;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.tools.exception.ErrorAggregator;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.services.persistence.layer.xml.ILabelXmlConstants;
import gis.services.persistence.layer.xml.save.core.GraphicsPropertyPersister;

import org.dom4j.Element;

public class LabelSdxController extends ElementHandlerSdxController implements ILabelXmlConstants {

  private boolean distanceVisible;
  private double eastDistance;
  private double northDistance;
  private LineSketchGraphicsProperties lineProperties = DefaultRenderingHandler.SIMPLE_LINE;

  public LabelSdxController(ErrorAggregator errorAggregator, final IStringResolver resourceResolver) {
    super(errorAggregator);

    // Registers a handler only for labelDistance; the resolver is passed on for reading the line
    // style.
    addHandler("labelDistance", new IElementHandler() {
      @Override
      public void read(Element element) throws XmlParseException {
        readDistanceTag(element, resourceResolver);
      }
    });
  }

  /**
   * Missing attributes default to false and 0. Without a lineStyle child, the line style from
   * before stays in place. The result is cast to line properties because it is read as
   * SketchObjectType.LINE.
   */
  private void readDistanceTag(Element element, IStringResolver resourceResolver) throws XmlParseException {
    this.distanceVisible = ElementUtilities.getBooleanAttributeValue(element, "lineEnabled", false);
    this.eastDistance = ElementUtilities.getDoubleAttributeValue(element, "eastDistance", 0);
    this.northDistance = ElementUtilities.getDoubleAttributeValue(element, "northDistance", 0);

    final Element lineStyleElement = element.element("lineStyle");
    if (lineStyleElement != null) {
      lineProperties = (LineSketchGraphicsProperties) new GraphicsPropertyPersister().readGraphicsProperties(
          lineStyleElement, SketchObjectType.LINE, resourceResolver);
    }
  }

  /**
   * Each call makes a new WorldOffset from the stored distances and passes the same line
   * properties instance.
   */
  public void applyTo(IFeatureLabelConfiguration labelConfiguration) {
    labelConfiguration.setOffset(new WorldOffset(eastDistance, northDistance));
    labelConfiguration.setCoordinateLineVisible(distanceVisible);
    labelConfiguration.setCoordinateLineProperties(lineProperties);
  }
}
