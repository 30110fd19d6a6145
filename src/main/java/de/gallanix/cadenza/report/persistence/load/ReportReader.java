package de.gallanix.cadenza.report.persistence.load;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.cadenza.core.model.ICadenzaModel;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.template.precondition.PreconditionFailedException;
import de.gallanix.cadenza.report.Report;
import de.gallanix.cadenza.report.persistence.IReportXmlConstants;
import de.gallanix.cadenza.report.persistence.registry.IReportElementPersisterProvider;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import java.io.IOException;
import java.io.InputStream;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Reads a report stored as XML: its page configuration and the elements of its body part.
 */
public class ReportReader implements IReportXmlConstants
{
  private final IReportElementPersisterProvider<ReportLoadContext> persisterProvider;

  public ReportReader(IReportElementPersisterProvider<ReportLoadContext> persisterProvider)
  {
    this.persisterProvider = persisterProvider;
  }

  /**
   * @param cadenzaModel the session model the elements are loaded for, may be null
   * @param name the name of the report for messages, may be null
   * @throws DisyIOException when the stream holds no valid report
   */
  public Report readFrom(InputStream in, ICadenzaModel cadenzaModel, String name,
      RepositoryReference repositoryReference, DataSourceCategory dataSourceCategory) throws IOException,
      DisyIOException
  {
    Document document;
    try
    {
      SAXReader reader = new SAXReader();
      reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
      document = reader.read(in);
    }
    catch (DocumentException e)
    {
      throw new XmlParseException("Report " + (name == null ? "" : name) + " cannot be read", e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
    catch (org.xml.sax.SAXException e)
    {
      throw new XmlParseException(e);
    }
    Element root = document.getRootElement();
    Report report = new Report(new PageConfigurationReader().load(root));
    ReportLoadContext context = new ReportLoadContext(cadenzaModel, repositoryReference, dataSourceCategory);
    try
    {
      new ElementBlockContainerReader<ReportLoadContext>(persisterProvider).load(
          ElementUtilities.getRequiredElement(root, TAG_PART), report.getBodyPart(), context);
    }
    catch (PreconditionFailedException e)
    {
      throw new DisyIOException(e);
    }
    catch (ExecutionFailedException e)
    {
      throw new DisyIOException(e);
    }
    return report;
  }
}
