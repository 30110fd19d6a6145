package de.gallanix.cadenza.report;

import de.gallanix.cadenza.core.model.ISession;

/**
 * The session a report is loaded or run in.
 */
public class ReportContext
{
  private final ISession session;

  public ReportContext(ISession session)
  {
    this.session = session;
  }

  public ISession getSession()
  {
    return session;
  }
}
