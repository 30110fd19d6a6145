package de.gallanix.cadenza.report.persistence.registry;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.element.IReportElementType;
import de.gallanix.cadenza.report.persistence.save.ReportSaveContext;
import de.gallanix.cadenza.report.positioning.IPositioning;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.SourceException;

import org.dom4j.Element;

/**
 * Stores and restores the data of the report elements of one type.
 * @param <C> the load context
 * @param <T> the element types
 */
public interface IReportElementPersister<C, T extends IReportElementType>
{
  /** @return whether the element is stored at all */
  boolean isPersistenceEnabled(IReportElement<T> element);

  /** @return the element read from the data written by {@link #save}, placed as given */
  IReportElement<T> load(Element element, C context, IPositioning positioning)
      throws PreconditionFailedException, ExecutionFailedException, SourceException, DisyIOException;

  /** @return a new, parentless element holding the element's data */
  Element save(IReportElement<T> element, ReportSaveContext context) throws SourceException;
}
