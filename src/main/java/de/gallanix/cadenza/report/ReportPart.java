/*
 * A report part whose page configuration can be replaced; it narrows the provider type so callers
 * can reach the setter and listeners.
 */
package de.gallanix.cadenza.report;

import de.gallanix.cadenza.report.element.IReportDesignerElementType;
import de.gallanix.cadenza.report.part.AbstractReportPart;

/**
 * A part of a designed report, with its own page configuration.
 */
public class ReportPart extends AbstractReportPart<IReportDesignerElementType>
{
  public ReportPart(IConfigurablePageConfigurationProvider pageConfigurationProvider)
  {
    setPageConfigurationProvider(pageConfigurationProvider);
  }

  @Override
  public IConfigurablePageConfigurationProvider getPageConfigurationProvider()
  {
    // The cast holds for the provider set in the constructor. If a provider of another kind were
    // set through the base class, this would throw ClassCastException.
    return (IConfigurablePageConfigurationProvider) super.getPageConfigurationProvider();
  }
}
