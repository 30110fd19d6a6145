package de.gallanix.cadenza.report;

import de.gallanix.cadenza.core.module.IModuleObject;
import de.gallanix.cadenza.report.persistence.load.ReportLoadContext;
import de.gallanix.cadenza.report.persistence.registry.IReportElementPersisterProvider;
import de.gallanix.cadenza.report.persistence.registry.ReportElementPersisterRegistry;

/**
 * Offers the registry of report element persisters, which other modules fill.
 */
public class ReportModuleObject implements IModuleObject
{
  private final ReportElementPersisterRegistry<ReportLoadContext> persisterRegistry = new ReportElementPersisterRegistry<ReportLoadContext>();

  public ReportElementPersisterRegistry<ReportLoadContext> getReportElementPersisterRegistry()
  {
    return persisterRegistry;
  }

  /**
   * @return the persisters for loading reports in the context; the registered persisters do not
   *         depend on the session, so this is the registry
   */
  public IReportElementPersisterProvider<ReportLoadContext> getReportElementPersisterProvider(ReportContext context)
  {
    return persisterRegistry;
  }
}
