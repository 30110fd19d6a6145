/*
 * Base for legend persisters. Subclasses read and write their own data through loadData and
 * saveData. This class adds a shared SourceConfiguration child that carries the image resolution.
 * Save always writes that child, while load restores the resolution only when the child is
 * present; otherwise the element keeps the resolution it was created with.
 */
package gis.services.report.persister;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.persistence.AbstractGraphicReportElementPersister;
import de.gallanix.cadenza.report.persistence.load.ReportLoadContext;
import de.gallanix.cadenza.report.persistence.save.ReportSaveContext;
import de.gallanix.cadenza.report.positioning.IPositioning;
import de.gallanix.lib.io.SourceException;

import gis.services.report.legend.ILegendReportElement;

import org.dom4j.Element;

public abstract class PrintableLegendSourcePersister extends AbstractGraphicReportElementPersister {

  private final static String TAG_SOURCE_CONFIGURATION = "SourceConfiguration";

  @Override
  public IReportElement load(final Element element, final ReportLoadContext context,
      final IPositioning positioning) throws SourceException {
    final ILegendReportElement source = loadData(element, context);
    final Element configElement = element.element(TAG_SOURCE_CONFIGURATION);
    if (configElement != null) {
      // Applied after loadData, so the stored value overrides whatever resolution the new element
      // took from its map.
      source.setImageResolution(restoreResolution(configElement));
    }
    return source;
  }
  
  /**
   * Loads the data of the given element and returns a new instance of {@link ILegendReportElement}.
   */
  protected abstract ILegendReportElement loadData(final Element element,
      final ReportLoadContext context) throws SourceException;

  @Override
  public Element save(final IReportElement source, final ReportSaveContext context) {
    // The cast fails for elements that do not implement ILegendReportElement.
    final ILegendReportElement legendSource = (ILegendReportElement) source;

    final Element root = saveData(legendSource, context);

    // Appended under whatever root saveData returns, after the subclass's own content.
    final Element configElement = root.addElement(TAG_SOURCE_CONFIGURATION);
    saveResolution(configElement, legendSource.getImageResolution());

    return root;
  }
  
  /**
   * Saves the data of the given {@link ILegendReportElement} and returns the <code>Element</code>
   * that will be added as root element.
   */
  protected abstract Element saveData(final ILegendReportElement source,
      final ReportSaveContext context);
}
