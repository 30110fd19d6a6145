/*
 * Persists the map element that shows the live map as an empty "CurrentMap" tag. Map settings are
 * not stored by this class: the inherited save and load add and restore the SourceConfiguration
 * and id around saveData and loadData. Each load builds a new CurrentMapReportElement on the
 * provider handed to the constructor.
 */
package gis.services.report.persister;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.persistence.load.ReportLoadContext;
import de.gallanix.cadenza.report.persistence.save.ReportSaveContext;

import gis.services.report.element.CurrentMapReportElement;
import gis.services.report.element.PrintableMapReportElement;
import gis.services.report.map.ICheckedMapModelProvider;

import net.gallanix.commons.core.util.Ensure;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class CurrentMapReportElementPersister extends PrintableMapReportElementPersister {

  public static final String TAG_CURRENT_MAP = "CurrentMap";
  private final ICheckedMapModelProvider checkedMapModelProvider;

  public CurrentMapReportElementPersister(ICheckedMapModelProvider checkedMapModelProvider) {
    // The provider is checked up front because every later loadData passes it straight into a new
    // element.
    Ensure.ensureNotNull(checkedMapModelProvider);
    this.checkedMapModelProvider = checkedMapModelProvider;
  }

  @Override
  protected Element saveData(PrintableMapReportElement element, ReportSaveContext saveContext) {
    return DocumentHelper.createElement(TAG_CURRENT_MAP);
  }

  @Override
  protected PrintableMapReportElement loadData(Element element, ReportLoadContext context) {
    // The tag's content is not read, so the element's map settings come only from the
    // SourceConfiguration that the base load applies afterwards.
    return new CurrentMapReportElement(checkedMapModelProvider);
  }

  @Override
  public boolean isPersistenceEnabled(IReportElement source) {
    return true;
  }

}
