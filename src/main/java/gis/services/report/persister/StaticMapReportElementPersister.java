/*
 * Persists map elements that hold a fixed map model handed in at construction. Saving is delegated
 * to a pluggable serializer, while loading ignores the XML and creates a StaticMapReportElement on
 * the stored model and persistence type. The base class then applies the saved SourceConfiguration
 * and registers the id.
 */
package gis.services.report.persister;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.persistence.load.ReportLoadContext;
import de.gallanix.cadenza.report.persistence.save.ReportSaveContext;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.lib.image.ImageResolution;

import gis.services.report.element.PrintableMapReportElement;
import gis.services.report.element.StaticMapReportElement;

import org.dom4j.Element;

/**
 * Persister for {@link StaticMapReportElement}s. By default the elements are saved with a
 * {@link CurrentMapReportElementSerializer} and loaded with the persistence type
 * <code>currentMap</code>.
 */
public class StaticMapReportElementPersister extends PrintableMapReportElementPersister {

  private final IPrintableMapReportElementSerializer serializer;
  private final IMapModel mapModel;
private final String persistenceType;

  public StaticMapReportElementPersister(IMapModel mapModel) {
    this(mapModel, new CurrentMapReportElementSerializer(), "currentMap");
  }

  /**
   * Passing a null serializer turns off persistence through isPersistenceEnabled rather than
   * failing at construction.
   */
  public StaticMapReportElementPersister(IMapModel mapModel, IPrintableMapReportElementSerializer serializer, String persistenceType) {
    this.mapModel = mapModel;
    this.serializer = serializer;
	this.persistenceType = persistenceType;
  }

  @Override
  protected PrintableMapReportElement loadData(
      Element rootElement,
      ReportLoadContext loadContext) {
    // The element starts with MIDDLE resolution, and the base load then sets the resolution model
    // from the saved configuration when one is present.
    return new StaticMapReportElement(mapModel, persistenceType, ImageResolution.MIDDLE);
  }

  @Override
  protected Element saveData(PrintableMapReportElement element, ReportSaveContext saveContext) {
    return serializer.saveData(element);
  }

  @Override
  public boolean isPersistenceEnabled(IReportElement element) {
    // This check is what keeps saveData from being reached with a null serializer, assuming
    // callers consult it before saving.
    return serializer != null;
  }

}
