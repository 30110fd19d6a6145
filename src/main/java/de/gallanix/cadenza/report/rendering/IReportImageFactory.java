package de.gallanix.cadenza.report.rendering;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.cadenza.report.rendering.temporary.IFileBuilder;

/**
 * Renders a report element into an image file.
 */
public interface IReportImageFactory
{
  /** @throws PreconditionFailedException when the element cannot be rendered now */
  void checkPrecondition() throws PreconditionFailedException, ExecutionFailedException;

  ReportImagePrintResult createReportImage(IFileBuilder fileBuilder) throws ExecutionFailedException;
}
