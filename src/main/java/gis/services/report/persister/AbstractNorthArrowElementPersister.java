/*
 * Reads and writes north arrow report elements as a bare "NorthArrow" XML element with no
 * attributes or children. Saving ignores the element's state, and loading ignores the XML content,
 * so every load builds a fresh arrow through the subclass's createNorthArrow. If that creation
 * throws, the exception is wrapped by the subclass's createDefectiveReportElement instead of being
 * passed to the caller. C is the load-context type and T the element type, both fixed by the
 * concrete subclass.
 */
package gis.services.report.persister;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.element.IReportElementType;
import de.gallanix.cadenza.report.persistence.registry.IReportElementPersister;
import de.gallanix.cadenza.report.persistence.save.ReportSaveContext;
import de.gallanix.cadenza.report.positioning.IPositioning;

import java.io.IOException;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public abstract class AbstractNorthArrowElementPersister<C, T extends IReportElementType> implements
    IReportElementPersister<C, T> {

  @Override
  public Element save(IReportElement<T> source, ReportSaveContext context) {
    return DocumentHelper.createElement("NorthArrow");
  }

  @Override
  public IReportElement<T> load(Element element, C context, IPositioning positioning) {
    try {
      return createNorthArrow();
    } catch (Exception exception) {
      // Any Exception from createNorthArrow, including the declared IOException, ends up here, so
      // load never fails because of arrow creation.
      return createDefectiveReportElement(exception);
    }
  }

  protected abstract IReportElement<T> createNorthArrow() throws IOException;

  protected abstract IReportElement<T> createDefectiveReportElement(Exception exception);

  @Override
  public boolean isPersistenceEnabled(IReportElement<T> source) {
    return true;
  }
}
