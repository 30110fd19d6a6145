/*
 * Sends each RML report element to a converter chosen by the type attribute of its Source child.
 * The types mapped are the current map, north arrow, static text, vertical and horizontal lines,
 * and repository graphics. Elements of any other type return null, which tells the caller to drop
 * them.
 */
package de.gallanix.gis.mapdesigner.rml.converter;

import de.gallanix.cadenza.report.element.line.ReportDesignerHorizontalLineReportElement;
import de.gallanix.cadenza.report.element.line.ReportDesignerVerticalLineReportElement;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import java.util.HashMap;
import java.util.Map;

import org.dom4j.Attribute;
import org.dom4j.Element;

public class ReportElementConverter {

  /**
   * The map is filled in an instance initializer, so each ReportElementConverter builds new
   * converter instances. The two line keys come from the report designer element types'
   * persistence types instead of fixed strings.
   */
  private final Map<String, IReportElementConverter> converters = new HashMap<String, IReportElementConverter>() {
    {
      put("currentMap",                                          new MapElementConverter());
      put("disy.GISterm.NorthArrow",                             new NorthArrowElementConverter());
      put("disy.Report.StaticTextSource",                        new TextElementConverter());
      put(ReportDesignerVerticalLineReportElement.TYPE.getPersistenceType(), new VerticalLineElementConverter());
      put(ReportDesignerHorizontalLineReportElement.TYPE.getPersistenceType(), new HorizontalLineElementConverter());
      put("disy.Report.RepositoryGraphicSource",                 new RepositoryGraphicElementConverter());
    }
  };

  public Element convert(Element reportElementElement) throws XmlParseException {
    final Element sourceElement = ElementUtilities.getRequiredElement(reportElementElement, "Source");
    final Attribute typeAttribute = sourceElement.attribute("type");
    // The Source element is required, but its type attribute is not checked. If the attribute is
    // missing, typeAttribute is null and this call throws a NullPointerException.
    final String attributeValue = typeAttribute.getText();
    final IReportElementConverter converter = converters.get(attributeValue);
    // An unknown type is not an error: null is returned and the element is skipped.
    if (converter == null)  {
      return null;
    }
    return converter.convert(reportElementElement);
  }

}
