/*
 * Persists a line as an empty Line element. Saving writes no attributes. Loading ignores the
 * stored element, the context and the positioning, and calls the subclass factory for a fresh
 * line. Anything a line carries beyond what createHorizontalLine builds is therefore not kept
 * across a save and load.
 */
package de.gallanix.cadenza.report.element.persister;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.element.IReportElementType;
import de.gallanix.cadenza.report.persistence.registry.IReportElementPersister;
import de.gallanix.cadenza.report.persistence.save.ReportSaveContext;
import de.gallanix.cadenza.report.positioning.IPositioning;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Stores a line, which has no data besides its block's position and size.
 */
public abstract class AbstractHorizontalLineReportElementPersister<C, T extends IReportElementType> implements
    IReportElementPersister<C, T>
{
  /** @return a new line element */
  protected abstract IReportElement<T> createHorizontalLine();

  @Override
  public boolean isPersistenceEnabled(IReportElement<T> element)
  {
    // Every line is saved; none is excluded.
    return true;
  }

  @Override
  public IReportElement<T> load(Element element, C context, IPositioning positioning)
  {
    // The stored element holds no data, so nothing is read from it.
    return createHorizontalLine();
  }

  @Override
  public Element save(IReportElement<T> element, ReportSaveContext context)
  {
    return DocumentHelper.createElement("Line"); //$NON-NLS-1$
  }
}
