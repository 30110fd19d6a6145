/*
 * Base for persisters of printable map elements. Subclasses supply loadData and saveData for the
 * map itself; this class adds a SourceConfiguration child holding the scale-visible flag and image
 * resolution, plus an id attribute. On load, the map is registered in the context under its stored
 * id. If nothing holds DEFAULT_SOURCE_ID yet, it is registered under that too, which is how
 * legends without a map reference find the first map loaded. Save writes the configuration child
 * and a newly created save ID, which legend persisters later look up.
 */
package gis.services.report.persister;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.persistence.AbstractGraphicReportElementPersister;
import de.gallanix.cadenza.report.persistence.load.ReportLoadContext;
import de.gallanix.cadenza.report.persistence.save.ReportSaveContext;
import de.gallanix.cadenza.report.positioning.IPositioning;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.xml.PrimitiveAttributes;

import gis.services.report.element.PrintableMapReportElement;

import org.dom4j.Element;

public abstract class PrintableMapSourcePersister extends AbstractGraphicReportElementPersister {
  private final static Logger logger = Logging.getLogger(PrintableMapSourcePersister.class);

  private final static String ATTRIB_SCALE_VISIBLE = "scaleVisible";
  private final static String TAG_SOURCE_CONFIGURATION = "SourceConfiguration";
  private final static String ATTRIB_ID = "id";

  public static final String DEFAULT_SOURCE_ID = "defaultMap";

  @Override
  public IReportElement load(final Element rootElement, final ReportLoadContext context,
      final IPositioning positioning) throws PreconditionFailedException, ExecutionFailedException {
    final PrintableMapReportElement mapSource = loadData(rootElement, context);
    // Applied after loadData, so the stored flag and resolution override the settings the new
    // element started with.
    readConfiguration(rootElement, mapSource);

    final String id = rootElement.attributeValue(ATTRIB_ID);
    // Maps saved without an id can be reached only through the default ID, and only if they are
    // the first map loaded.
    if (id != null) {
      context.registerSourceById(mapSource, id);
    }
    // The first map wins. With two maps in a report, the second finds the default already
    // registered and is reachable only by its own id.
    if (!context.sourceRegisteredForId(DEFAULT_SOURCE_ID)) {
      context.registerSourceById(mapSource, DEFAULT_SOURCE_ID);
    }

    return mapSource;
  }

  /**
   * Loads the data of the given element and returns a new instance of
   * {@link PrintableMapReportElement}.
   */
  protected abstract PrintableMapReportElement loadData(final Element element,
      final ReportLoadContext context) throws PreconditionFailedException,
      ExecutionFailedException;

  private void readConfiguration(final Element parent, final PrintableMapReportElement source) {
    final Element configElement = parent.element(TAG_SOURCE_CONFIGURATION);
    // Without the block, the element keeps the settings loadData gave it.
    if (configElement == null) {
      return;
    }

    restoreScaleVisible(source, configElement);

    final ImageResolution imageResolution = restoreResolution(configElement);
    // Written into the resolution model, which LegendReportElement reads once when a legend is
    // constructed for this map.
    source.getImageResolutionModel().setValue(imageResolution);
  }

  private void restoreScaleVisible(final PrintableMapReportElement source,
      final Element configElement) {
    final String attribVisible = configElement.attributeValue(ATTRIB_SCALE_VISIBLE);
    // A missing attribute leaves the scale flag untouched.
    if (attribVisible == null) {
      return;
    }
    try {
      source.setScaleVisible(PrimitiveAttributes.convertBoolean(attribVisible));
    }
    catch (final XmlParseException exception) {
      logger.warn(exception);
    }
  }

  @Override
  public Element save(final IReportElement element, final ReportSaveContext context) {
    final PrintableMapReportElement mapElement = (PrintableMapReportElement) element;

    final Element root = saveData(mapElement);
    // Unlike load, which treats the block as optional, save always writes the configuration block.
    writeConfiguration(root, mapElement);
    // A new ID is created for this map in the save context; legend persisters later fetch it with
    // getSaveIdForSource.
    root.addAttribute(ATTRIB_ID, context.createSaveIdForSource(mapElement));
    return root;
  }

  /**
   * Saves the data of the given {@link PrintableMapReportElement} and returns the
   * <code>Element</code> that will be added as root element.
   */
  protected abstract Element saveData(final PrintableMapReportElement source);

  private void writeConfiguration(final Element parent, final PrintableMapReportElement source) {
    final Element configElement = parent.addElement(TAG_SOURCE_CONFIGURATION);

    // Stored as text through PrimitiveAttributes, so that restoreScaleVisible can parse it back
    // with convertBoolean.
    final String scaleVisible = PrimitiveAttributes.getBooleanValue(source.isScaleVisible());
    configElement.addAttribute(ATTRIB_SCALE_VISIBLE, scaleVisible);

    saveResolution(configElement, source.getImageResolutionModel().getValue());
  }
}
