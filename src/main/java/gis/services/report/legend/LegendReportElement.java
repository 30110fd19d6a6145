/*
 * Report element that draws the legend of one map element in a report. Its description,
 * precondition, world box and print scale all come from that map element, and its image resolution
 * is copied from the map at construction. The legend configuration is derived from the map's theme
 * model on first request and then cached. updateLegendConfiguration hands that cached
 * configuration, together with a map size, back to the map element.
 */
package gis.services.report.legend;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.cadenza.report.element.AbstractReportElement;
import de.gallanix.cadenza.report.element.IReportElementType;
import de.gallanix.cadenza.report.element.ReportElementType;
import de.gallanix.cadenza.report.element.ReportIconResources;
import de.gallanix.cadenza.report.element.expansion.FreeResizableExpansion;
import de.gallanix.cadenza.report.element.expansion.IExpansion;
import de.gallanix.cadenza.report.part.IReportPart;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.basics.measure.Unit;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.map.legend.ILegendMapProperties;
import gis.gisterm.map.legend.LegendMapProperties;
import gis.gisterm.map.model.MapModelUtilities;
import gis.gisterm.util.ILegendEntryConfiguration;
import gis.services.printer.legend.ILegendConfiguration;
import gis.services.printer.legend.LegendConfiguration;
import gis.services.report.element.PrintableMapReportElement;
import gis.services.report.rendering.LegendReportElementJasperEncoder;

import javax.swing.Icon;

public class LegendReportElement extends AbstractReportElement implements ILegendReportElement {
  private final static Logger logger = Logging.getLogger(LegendReportElement.class);

  /**
   * Key under which this element type is persisted; TYPE pairs it with EDIT_TYPE.
   */
  public static final String PERSISTENCE_TYPE = "GISterm.Legend";
  public static final String EDIT_TYPE = "disy.gisterm.legend";

  private PrintableMapReportElement mapReportElement;
  private ImageResolution imageResolution;
  private LegendConfiguration legendConfiguration;

  public LegendReportElement(final PrintableMapReportElement mapSource) {
    mapReportElement = mapSource;
    // Copies the map's current resolution value, so later changes to the map's resolution model
    // are not reflected here; setImageResolution can change it independently.
    imageResolution = mapSource.getImageResolutionModel().getValue();
  }

  @Override
  public String getDescription() {
    // Example: a map described as "Karte 1" yields "Karte 1 Legende".
    return mapReportElement.getDescription() + " Legende";
  }

  @Override
  public IExpansion getExpansion() {
    try {
      // The default legend area is 3 cm wide by 10 cm high and freely resizable. Any failure is
      // logged and rethrown unchecked, carrying only its message.
      return new FreeResizableExpansion(new PhysicalDimension(3.0, 10.0, Unit.CENTIMETER));
    }
    catch (final Exception exception) {
      logger.error(exception);
      throw new IllegalStateException(exception.getMessage());
    }
  }

  @Override
  public Icon getIcon() {
    return ReportIconResources.LEGEND_IMAGE;
  }

  @Override
  public ImageResolution getImageResolution() {
    return imageResolution;
  }

  @Override
  public void setImageResolution(final ImageResolution imageResolution) {
    this.imageResolution = imageResolution;
  }

  @Override
  public ILegendConfiguration getLegendConfiguration() {
    // Built once: a map model is created from the printable map object and its theme model is
    // turned into entry configurations; every later call returns the cached result.
    if (legendConfiguration == null) {
      final IMapModel map = mapReportElement.getPrintableMapObject().createMapModel();
      final ILegendEntryConfiguration[] entryConfigurations =
          MapModelUtilities.createLegendEntryConfigurations(map.getThemeModel());
      legendConfiguration = new LegendConfiguration(entryConfigurations);
    }
    return legendConfiguration;
  }

  @Override
  public void removeFrom(final IReportPart reportPart) {
    reportPart.removeReportElement(this);
  }

  /**
   * Returns the same element as getMapReportElement; LegendSourcePersister uses this accessor when
   * saving.
   */
  public PrintableMapReportElement getMapSource() {
    return mapReportElement;
  }

  @Override
  public PrintableMapReportElement getMapReportElement() {
    return mapReportElement;
  }

  @Override
  public void updateLegendConfiguration(final PhysicalDimension mapSize) {
    // Going through the getter ensures the configuration exists before the map element updates it
    // for the given size.
    mapReportElement.updateLegendConfiguration(getLegendConfiguration(), mapSize);
  }

  /**
   * Shared by all instances; it pairs the persistence and edit keys with the Jasper encoder for
   * legends.
   */
  private final static IReportElementType TYPE = new ReportElementType(PERSISTENCE_TYPE,
      EDIT_TYPE, new LegendReportElementJasperEncoder());

  @Override
  public IReportElementType getType() {
    return TYPE;
  }

  @Override
  public void checkPrecondition() throws PreconditionFailedException, ExecutionFailedException {
    // A legend depends on its map, so the map object's own precondition check is reused.
    mapReportElement.getPrintableMapObject().checkPrecondition();
  }

  @Override
  public ILegendMapProperties getLegendMapProperties(final PhysicalDimension mapSize) {
    // The scale is computed for the given map size, so the legend properties follow the size the
    // map is printed at.
    return new LegendMapProperties(mapReportElement.getWorldBox(), mapReportElement.getTruePrintScale(mapSize));
  }

  @Override
  public boolean supportsBorder() {
    return true;
  }
}
