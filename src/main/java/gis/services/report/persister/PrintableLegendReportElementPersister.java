/*
 * Provides the shared save and load frame for legend elements. The subclass's saveData or loadData
 * handles the legend-specific XML, and this class adds a "SourceConfiguration" child holding the
 * image resolution. The resolution is always written on save but is optional on load.
 */
package gis.services.report.persister;

import de.gallanix.cadenza.report.element.IReportDesignerElementType;
import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.persistence.AbstractGraphicReportElementPersister;
import de.gallanix.cadenza.report.persistence.load.ReportLoadContext;
import de.gallanix.cadenza.report.persistence.save.ReportSaveContext;
import de.gallanix.cadenza.report.positioning.IPositioning;
import de.gallanix.lib.io.SourceException;

import gis.services.report.legend.ILegendReportElement;

import org.dom4j.Element;

public abstract class PrintableLegendReportElementPersister extends
    AbstractGraphicReportElementPersister {

  private static final String TAG_SOURCE_CONFIGURATION = "SourceConfiguration";

  @Override
  public IReportElement<IReportDesignerElementType> load(
      Element rootElement,
      ReportLoadContext loadContext,
      IPositioning positioning) throws SourceException {
    // The subclass builds the element and may throw SourceException, in which case no resolution
    // is read.
    ILegendReportElement<IReportDesignerElementType> legendReportElement = loadData(rootElement,
        loadContext);
    Element configElement = rootElement.element(TAG_SOURCE_CONFIGURATION);
    // Legends saved without a configuration child keep the resolution given to them when they were
    // created.
    if (configElement != null) {
      legendReportElement.setImageResolution(restoreResolution(configElement));
    }
    return legendReportElement;
  }

  protected abstract ILegendReportElement<IReportDesignerElementType> loadData(
      Element rootElement,
      ReportLoadContext loadContext) throws SourceException;

  @Override
  public Element save(
      IReportElement<IReportDesignerElementType> reportElement,
      ReportSaveContext saveContext) {
    Element root = saveData(reportElement, saveContext);
    // The configuration is appended to the root the subclass returns, so saveData must not add its
    // own "SourceConfiguration" child.
    Element configElement = root.addElement(TAG_SOURCE_CONFIGURATION);
    saveResolution(
        configElement,
        ((ILegendReportElement) reportElement).getImageResolution());
    return root;
  }

  protected abstract Element saveData(
      IReportElement<IReportDesignerElementType> reportElement,
      ReportSaveContext saveContext);

  @Override
  public boolean isPersistenceEnabled(IReportElement<IReportDesignerElementType> reportElement) {
    return true;
  }

}
