/*
 * Turns an RML report document into a new map design document. A MapDesign root gets a copy of the
 * report's required PageConfiguration and a single Part/Content. Each ReportElement under the
 * report's first Part/Content is converted, and the results go into that new Content. Elements
 * with unknown types are left out.
 */
package de.gallanix.gis.mapdesigner.rml.converter;

import de.gallanix.cadenza.report.persistence.IReportXmlConstants;
import de.gallanix.gis.mapdesigner.convert.IMapDesignerImportConverter;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class RmlImportConverter implements IMapDesignerImportConverter, IReportXmlConstants {

  @Override
  public Document convert(Document document) throws XmlParseException {
    final Document convertedDocument = DocumentHelper.createDocument();

    final Element mapDesignRootElement = convertedDocument.addElement("MapDesign");
    final Element reportRootElement = document.getRootElement();
    final Element pageConfigurationElement = ElementUtilities.getRequiredElement(reportRootElement, "PageConfiguration");

    // A copy is needed because a dom4j node that already has a parent cannot be added to a second
    // parent.
    mapDesignRootElement.add(pageConfigurationElement.createCopy());
    final Element mapDesignContentElement = mapDesignRootElement.addElement("Part").addElement("Content");
    // Unlike PageConfiguration, these lookups are not checked. Only the first Part and its first
    // Content are read, and if either is missing the next step gets null.
    final Element reportDesignContentElement = reportRootElement.element("Part").element("Content");

    convertContent(reportDesignContentElement, mapDesignContentElement);

    return convertedDocument;
  }

  private void convertContent(Element reportDesignContentElement, Element mapDesignContentElement) throws XmlParseException {
    final List<Element> reportElementElements = ElementUtilities.getElementList(reportDesignContentElement, "ReportElement");
    for (final Element element : reportElementElements) {
      // The converter edits the element inside the input document itself. This means the source
      // document is changed as a side effect of the import.
      final Element convertedReportElementElement = new ReportElementConverter().convert(element);
      if (convertedReportElementElement != null) {
        // The converted element still belongs to the input document, so a copy is added.
        mapDesignContentElement.add(convertedReportElementElement.createCopy());
      }
    }
  }

}
