/*
 * Builds the XML document of a report and can print it to a stream. The root element gets the page
 * configuration first, then the body part, which the block container writer produces with the
 * persister provider given here. createDocument returns the tree without writing it; writeTo
 * pretty-prints that tree to a stream.
 */
package de.gallanix.cadenza.report.persistence.save;

import de.gallanix.cadenza.report.Report;
import de.gallanix.cadenza.report.persistence.IReportXmlConstants;
import de.gallanix.cadenza.report.persistence.registry.IReportElementPersisterProvider;
import de.gallanix.lib.io.SourceException;

import java.io.IOException;
import java.io.OutputStream;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

/**
 * Writes a report as XML, in the form the report reader reads.
 */
public class ReportWriter implements IReportXmlConstants
{
  private final IReportElementPersisterProvider<?> persisterProvider;

  public ReportWriter(IReportElementPersisterProvider<?> persisterProvider)
  {
    this.persisterProvider = persisterProvider;
  }

  public Document createDocument(Report report) throws SourceException
  {
    // The root is created detached and wrapped in a document only after all children are added.
    Element root = DocumentHelper.createElement(TAG_REPORT);
    new PageConfigurationWriter().save(root, report.getPageConfiguration());
    // The body part is written with a fresh save context, so save ids cover only that part.
    new ElementBlockContainerWriter(persisterProvider).save(root, report.getBodyPart(), TAG_PART);
    return DocumentHelper.createDocument(root);
  }

  /** Writes the report to the stream, which is left open. */
  public void writeTo(OutputStream out, Report report) throws IOException, SourceException
  {
    XMLWriter writer = new XMLWriter(out, OutputFormat.createPrettyPrint());
    writer.write(createDocument(report));
    // Flushing pushes buffered output through to the stream; closing is left to the caller that
    // opened it.
    writer.flush();
  }
}
