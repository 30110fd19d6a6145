/*
 * Gives element converters one shared step. It rewrites the "type" attribute of an element's
 * Source child to the persistence type of a map designer element type. It changes the element in
 * place and returns that same element, so subclasses only have to choose the target type.
 */
package de.gallanix.gis.mapdesigner.rml.converter;

import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import org.dom4j.Element;
import org.dom4j.Node;

public abstract class AbstractSourceTypeAttributeConverter implements IReportElementConverter {

  /**
   * Taken from getPersistenceType() once, in the constructor, and written unchanged into every
   * converted element.
   */
  private final String mapDesignSourceTypeAttribute;

  public AbstractSourceTypeAttributeConverter(MapDesignerReportElementType reportElementType) {
    this.mapDesignSourceTypeAttribute = reportElementType.getPersistenceType();
  }

  @Override
  public Element convert(Element reportElementNode) throws XmlParseException {
    replaceSourceTypeAttributeValue(reportElementNode, mapDesignSourceTypeAttribute);
    return reportElementNode;
  }

  protected void replaceSourceTypeAttributeValue(Node reportElementNode, String newAttributeValue) {
    // Only the first Source child is used. The XPath is relative, so it matches direct children
    // named Source.
    final Element sourceElement = (Element) reportElementNode.selectSingleNode("Source");
    ElementUtilities.replaceAttributeValue(sourceElement, "type", newAttributeValue);
  }

}
