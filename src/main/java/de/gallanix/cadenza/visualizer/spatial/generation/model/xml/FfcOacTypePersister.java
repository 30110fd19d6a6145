/*
 * Writes an FfcOacType as a child element holding either a "constantValue" or an "attributeName"
 * text element, depending on which kind the type reports to the visitor, and reads it back the
 * same way. Reading prefers the constant when both children are present and fails with an
 * XmlParseException when neither is.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.model.xml;

import app.uis.rips.util.FfcOacType;
import app.uis.rips.util.IFfcOacTypeVisitor;

import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementUtilities;

import org.dom4j.Element;

public class FfcOacTypePersister implements IPersistenceConstants {

  /**
   * The visitor writes exactly one of the two child elements, chosen by the kind of the type.
   */
  public void add(Element parentElement, String elementName, FfcOacType type) {
    final Element element = parentElement.addElement(elementName);
    type.accept(new IFfcOacTypeVisitor() {

      @Override
      public void visitConstantValueType(FfcOacType type) {
        ElementUtilities.addTextElement(
            element,
            "constantValue", //$NON-NLS-1$
            String.valueOf(type.getConstantValue()));
      }

      @Override
      public void visitAttributeNameType(FfcOacType type) {
        ElementUtilities.addTextElement(
            element,
            "attributeName", //$NON-NLS-1$
            type.getAttributeName());
      }
    });
  }

  public FfcOacType read(Element parentElement, String elementName) throws XmlParseException {
    // The outer element itself is required, so a missing one throws before either child is looked
    // at.
    final Element element = ElementUtilities.getRequiredElement(parentElement, elementName);
    final Element constantValueElement = element.element("constantValue"); //$NON-NLS-1$
    if (constantValueElement != null) {
      String text = constantValueElement.getText();
      if (text == null) {
        throw new XmlParseException("Missing required text in element 'constantValue'."); //$NON-NLS-1$
      }
      int value = 0;
      // For example, text "3" gives FfcOacType(3), while text "abc" raises a NumberFormatException
      // that is rethrown as an XmlParseException with it as the cause.
      try {
        value = Integer.parseInt(text);
      }
      catch (Exception e) {
        throw new XmlParseException(
            "Illegal number format '" + text + "' for int value in element 'constantValue'.", e); //$NON-NLS-1$ //$NON-NLS-2$
      }
      return new FfcOacType(value);
    }
    else {
      final Element attributeNameElement = element.element("attributeName"); //$NON-NLS-1$
      if (attributeNameElement != null) {
        String text = attributeNameElement.getText();
        if (text == null) {
          throw new XmlParseException("Missing required text in element 'attributeName'."); //$NON-NLS-1$
        }
        // The text is taken as it stands, with no trimming and no check that the named attribute
        // exists.
        return new FfcOacType(text);
      }
      throw new XmlParseException("Missing required element 'constantValue' or 'attributeName'."); //$NON-NLS-1$
    }
  }

}
