/*
 * Provides the shared save and load frame for printable map elements. On save, the subclass's root
 * element receives a "SourceConfiguration" child holding scale visibility, fixed print scale,
 * canvas strategy and image resolution, plus an id attribute. On load, the subclass creates the
 * element, this class applies that configuration, and then it registers the element under its
 * saved id. It also registers the first map loaded as "defaultMap", which legends fall back to
 * when they name no map.
 */
package gis.services.report.persister;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.cadenza.report.element.IReportDesignerElementType;
import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.persistence.AbstractGraphicReportElementPersister;
import de.gallanix.cadenza.report.persistence.load.ReportLoadContext;
import de.gallanix.cadenza.report.persistence.save.ReportSaveContext;
import de.gallanix.cadenza.report.positioning.IPositioning;
import de.gallanix.gis.gisterm.print.MapCanvasStrategyType;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.xml.PrimitiveAttributes;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import gis.services.report.element.PrintableMapReportElement;

import org.dom4j.Element;

public abstract class PrintableMapReportElementPersister extends
    AbstractGraphicReportElementPersister {
  private static final Logger logger = Logging
      .getLogger(PrintableMapReportElementPersister.class);

  public static final String ATTRIB_SCALE_VISIBLE = "scaleVisible";
  private static final String TAG_FIXED_SCALE_VALUE = "fixedScaleValue";
  public static final String TAG_SOURCE_CONFIGURATION = "SourceConfiguration";
  private static final String ATTRIB_ID = "id";
  public static final String DEFAULT_SOURCE_ID = "defaultMap";
  private static final String TAG_SCALING = "mapScaling";

  @SuppressWarnings({ "rawtypes", "unchecked" })
  @Override
  public IReportElement<IReportDesignerElementType> load(
      Element rootElement,
      ReportLoadContext loadContext,
      IPositioning positioning) throws PreconditionFailedException,
      ExecutionFailedException {
    PrintableMapReportElement mapSource = loadData(rootElement, loadContext);
    // The configuration is applied before registration, so legends that look the map up later see
    // its restored settings.
    readConfiguration(rootElement, mapSource);

    String id = rootElement.attributeValue(ATTRIB_ID);
    if (id != null) {
      loadContext.registerReportElementById(mapSource, id);
    }

    // register this as defaultMap if necessary
    if (!loadContext.isReportElementRegisteredForId(DEFAULT_SOURCE_ID)) {
      loadContext.registerReportElementById(mapSource, DEFAULT_SOURCE_ID);
    }
    return mapSource;
  }

  protected abstract PrintableMapReportElement loadData(
      Element rootElement,
      ReportLoadContext loadContext) throws PreconditionFailedException,
      ExecutionFailedException;

  private void readConfiguration(Element parent, PrintableMapReportElement reportElement) {
    Element configElement = parent.element(TAG_SOURCE_CONFIGURATION);
    // Without a configuration child the element keeps every setting the subclass gave it,
    // resolution included.
    if (configElement == null) {
      return;
    }

    restoreScaleVisible(reportElement, configElement);
    // A missing fixedScaleValue child gives 0.0 as the fallback.
    double fixedScaleValue =
        ElementUtilities.getDoubleElementValue(
            configElement.element(TAG_FIXED_SCALE_VALUE),
            0.0);
    reportElement.setFixedPrintScale(fixedScaleValue);
    Element mapScalingElement = configElement.element(TAG_SCALING);
    if (mapScalingElement != null) {
      String mapScaling = mapScalingElement.getText();
      // save writes the enum constant's name(), so valueOf restores it, but text that matches no
      // constant throws IllegalArgumentException out of load.
      reportElement.setMapCanvasStrategyType(MapCanvasStrategyType.valueOf(mapScaling));
    }
    // Unlike the other settings, the resolution is always restored once the configuration child
    // exists.
    reportElement.getImageResolutionModel().setValue(restoreResolution(configElement));
  }

  private void restoreScaleVisible(PrintableMapReportElement source, Element configElement) {
    String attribVisible = configElement.attributeValue(ATTRIB_SCALE_VISIBLE);
    // An absent attribute leaves the element's current visibility unchanged.
    if (attribVisible == null) {
      return;
    }
    try {
      source.setScaleVisible(PrimitiveAttributes.convertBoolean(attribVisible));
    } catch (XmlParseException exception) {
      // Text that cannot be parsed as a boolean is only logged, and visibility stays as it was.
      logger.warn(exception);
    }
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override
  public Element save(
      IReportElement<IReportDesignerElementType> element,
      ReportSaveContext saveContext) {
    PrintableMapReportElement mapElement = (PrintableMapReportElement) element;
    Element root = saveData(mapElement, saveContext);
    writeConfiguration(root, mapElement);

    // The id is added after the configuration and becomes the value that
    // LegendReportElementPersister reads back with getSaveIdForSource.
    root.addAttribute(ATTRIB_ID, saveContext.createSaveIdForSource(mapElement));

    return root;
  }

  protected abstract Element saveData(
      PrintableMapReportElement mapElement,
      ReportSaveContext saveContext);

  private void writeConfiguration(Element parent, PrintableMapReportElement mapElement) {
    Element configElement = parent.addElement(TAG_SOURCE_CONFIGURATION);
    String scaleVisible =
        PrimitiveAttributes.getBooleanValue(mapElement.isScaleVisible());
    configElement.addAttribute(ATTRIB_SCALE_VISIBLE, scaleVisible);
    ElementUtilities.addTextElement(
        configElement,
        TAG_FIXED_SCALE_VALUE,
        String.valueOf(mapElement.getFixedPrintScale()));
    ElementUtilities.addTextElement(
        configElement,
        TAG_SCALING,
        mapElement.getMapCanvasStrategyType().name());
    saveResolution(configElement, mapElement.getImageResolutionModel().getValue());

  }

}
