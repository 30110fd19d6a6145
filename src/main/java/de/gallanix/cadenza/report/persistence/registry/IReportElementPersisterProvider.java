package de.gallanix.cadenza.report.persistence.registry;

/**
 * Finds the persister for the persistence type of report elements.
 * @param <C> the load context
 */
public interface IReportElementPersisterProvider<C>
{
  /** @return the persister, or null when none is registered for the type */
  IReportElementPersister<C, ?> getPersister(String persistenceType);
}
