package de.gallanix.cadenza.report;

import de.gallanix.cadenza.report.block.IElementBlock;
import de.gallanix.cadenza.report.element.IReportDesignerElementType;
import de.gallanix.cadenza.report.page.PageConfiguration;

/**
 * A designed report: a body part of elements laid out on pages of one configuration.
 */
public class Report
{
  private final ReportPart bodyPart;

  /** An empty report on A4 portrait. */
  public Report()
  {
    this(new PageConfiguration());
  }

  public Report(PageConfiguration pageConfiguration)
  {
    bodyPart = new ReportPart(new ConfigurablePageConfigurationProvider(pageConfiguration));
  }

  public ReportPart getBodyPart()
  {
    return bodyPart;
  }

  public PageConfiguration getPageConfiguration()
  {
    return bodyPart.getPageConfigurationProvider().getPageConfiguration();
  }

  /** Removes all elements, so that they and what they hold can be released. */
  public void dispose()
  {
    for (IElementBlock<IReportDesignerElementType> block : bodyPart.getElementBlocks())
    {
      bodyPart.removeReportElement(block.getReportElement());
    }
  }
}
