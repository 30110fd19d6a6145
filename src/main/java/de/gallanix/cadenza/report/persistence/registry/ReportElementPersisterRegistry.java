package de.gallanix.cadenza.report.persistence.registry;

import de.gallanix.cadenza.report.element.IReportElementType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Persisters by the persistence type of the elements they store; a later registration for a type
 * replaces an earlier one.
 * @param <C> the load context
 */
public class ReportElementPersisterRegistry<C> implements IReportElementPersisterProvider<C>
{
  private final Map<String, IReportElementPersister<C, ?>> persisters = new LinkedHashMap<String, IReportElementPersister<C, ?>>();

  public void register(String persistenceType, IReportElementPersister<C, ?> persister)
  {
    persisters.put(persistenceType, persister);
  }

  public void register(IReportElementType type, IReportElementPersister<C, ?> persister)
  {
    register(type.getPersistenceType(), persister);
  }

  @Override
  public IReportElementPersister<C, ?> getPersister(String persistenceType)
  {
    return persisters.get(persistenceType);
  }
}
