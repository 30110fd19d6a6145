/*
 * Provides the concrete north arrow persister for the report designer's load context. A successful
 * load returns a NorthArrowReportElement, and a failed one returns a DefectiveReportElement that
 * carries the exception and a designer type built with a NullReportElementEncoder.
 */
package gis.services.report.persister;

import de.gallanix.cadenza.report.element.DefectiveReportElement;
import de.gallanix.cadenza.report.element.IReportDesignerElementType;
import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.element.ReportDesignerElementType;
import de.gallanix.cadenza.report.persistence.load.ReportLoadContext;
import de.gallanix.cadenza.report.rendering.NullReportElementEncoder;

import gis.services.report.element.NorthArrowReportElement;

import java.io.IOException;

public class NorthArrowElementPersister extends
    AbstractNorthArrowElementPersister<ReportLoadContext, IReportDesignerElementType> {

  public static final String TYPE_ID = "Defective Type";
  /**
   * One shared type instance is handed to every defective element this class creates.
   */
  private static final IReportDesignerElementType TYPE = new ReportDesignerElementType(
      TYPE_ID,
      new NullReportElementEncoder());

  @Override
  protected IReportElement<IReportDesignerElementType> createNorthArrow() throws IOException {
    return new NorthArrowReportElement();
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override
  protected IReportElement<IReportDesignerElementType> createDefectiveReportElement(Exception exception) {
    // The raw cast is needed because DefectiveReportElement does not satisfy the generic return
    // type directly.
    return (IReportElement) new DefectiveReportElement(exception, TYPE);
  }

}
