/*
 * A report-designer element that prints the legend of the map element it is built from. It takes
 * its first image resolution from that map element. It builds a legend configuration lazily from a
 * fresh map model of the map's printable object. Precondition checks, the world box and the print
 * scale are all delegated to the map element. Every instance shares one element type that joins
 * the persistence and edit identifiers with a Jasper encoder.
 */
package gis.services.report.legend;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.cadenza.report.element.AbstractReportElement;
import de.gallanix.cadenza.report.element.IReportDesignerElementType;
import de.gallanix.cadenza.report.element.ReportDesignerElementType;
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

public class PrintableLegendReportElement extends AbstractReportElement<IReportDesignerElementType> implements ILegendReportElement<IReportDesignerElementType> {

  private static final Logger logger = Logging.getLogger(PrintableLegendReportElement.class);

  public static final String PERSISTENCE_TYPE = "GISterm.Legend";
  public static final String EDIT_TYPE = "disy.gisterm.legend";

  /**
   * One shared type for all legend elements; the encoder in it renders the element when the report
   * goes to Jasper.
   */
  private static final IReportDesignerElementType TYPE = new ReportDesignerElementType(
      PERSISTENCE_TYPE,
      EDIT_TYPE,
      new LegendReportElementJasperEncoder());

  private final PrintableMapReportElement mapReportElement;
  private ImageResolution imageResolution;
  /**
   * Stays null until getLegendConfiguration first runs; afterwards that same instance is returned
   * and passed to the map element.
   */
  private LegendConfiguration legendConfiguration;

  public PrintableLegendReportElement(PrintableMapReportElement mapSource) {
    mapReportElement = mapSource;
    // The map's resolution model is read only once, here; afterwards only setImageResolution
    // changes this element's value.
    imageResolution = mapSource.getImageResolutionModel().getValue();
  }

  public String getDescription() {
    // The map's description gets a suffix, so a map described as "Karte" yields "Karte Legende".
    return mapReportElement.getDescription() + " Legende"; //$NON-NLS-1$
  }

  public IExpansion getExpansion() {
    try {
      // The default size is 3 cm wide by 10 cm high. Any exception from building it is logged and
      // rethrown as an IllegalStateException that carries only the message.
      return new FreeResizableExpansion(new PhysicalDimension(3.0, 10.0, Unit.CENTIMETER));
    } catch (Exception exception) {
      logger.error(exception);
      throw new IllegalStateException(exception.getMessage());
    }
  }

  public Icon getIcon() {
    return ReportIconResources.LEGEND_IMAGE;
  }

  @Override
  public ImageResolution getImageResolution() {
    return imageResolution;
  }

  @Override
  public void setImageResolution(ImageResolution resolution) {
    imageResolution = resolution;
  }

  @Override
  public ILegendConfiguration getLegendConfiguration() {
    // On the first call a new map model is created from the printable map object, and the entry
    // configurations are derived from its theme model. Later calls return the cached configuration
    // without rebuilding it.
    if (legendConfiguration == null) {
      IMapModel map = mapReportElement.getPrintableMapObject().createMapModel();
      ILegendEntryConfiguration[] entryConfigurations = MapModelUtilities.createLegendEntryConfigurations(map.getThemeModel());
      legendConfiguration = new LegendConfiguration(entryConfigurations);
    }
    return legendConfiguration;
  }

  public void removeFrom(IReportPart reportPart) {
    reportPart.removeReportElement(this);
  }

  public PrintableMapReportElement getMapSource() {
    return mapReportElement;
  }

  @Override
  public void updateLegendConfiguration(PhysicalDimension mapSize) {
    // getLegendConfiguration is called rather than the field, so the configuration exists before
    // it is handed over.
    mapReportElement.updateLegendConfiguration(getLegendConfiguration(), mapSize);
  }

  @Override
  public IReportDesignerElementType getType() {
    return TYPE;
  }

  @Override
  public void checkPrecondition() throws PreconditionFailedException, ExecutionFailedException {
    // Checks only the underlying map object; any exception it throws propagates to the caller
    // unchanged.
    mapReportElement.getPrintableMapObject().checkPrecondition();
  }

  @Override
  public ILegendMapProperties getLegendMapProperties(PhysicalDimension mapSize) {
    // A new properties object is built on each call, so different map sizes give different print
    // scales.
    return new LegendMapProperties(mapReportElement.getWorldBox(), mapReportElement.getTruePrintScale(mapSize));
  }

  public boolean supportsBorder() {
    return true;
  }

  @Override
  public PrintableMapReportElement getMapReportElement() {
    return mapReportElement;
  }
}
