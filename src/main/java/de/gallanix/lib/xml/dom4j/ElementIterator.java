package de.gallanix.lib.xml.dom4j;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

import de.gallanix.lib.io.XmlParseException;

/**
 * Reads the child elements of an element one after the other, checking their names.
 */
public class ElementIterator
{
  private final Element parent;
  private final List<Element> children;
  private int index;

  public ElementIterator(final Element parent)
  {
    this.parent = parent;
    this.children = ElementUtilities.getElementList(parent);
  }

  /**
   * @param required whether a missing element is an error
   * @return the next child if it has the name, else null
   * @throws XmlParseException if the element is required and the next child is not one of that name
   */
  public Element nextElement(final String name, final boolean required) throws XmlParseException
  {
    if (index < children.size() && name.equals(children.get(index).getName()))
    {
      return children.get(index++);
    }
    if (required)
    {
      throw new XmlParseException("Element '" + name + "' expected in '" + parent.getName() + "', found "
          + (index < children.size() ? "'" + children.get(index).getName() + "'" : "none"));
    }
    return null;
  }

  /**
   * @param required whether at least one such element must follow
   * @return all children of the name that follow next
   */
  public Element[] nextElements(final String name, final boolean required) throws XmlParseException
  {
    final List<Element> elements = new ArrayList<Element>();
    Element element = nextElement(name, required);
    while (element != null)
    {
      elements.add(element);
      element = nextElement(name, false);
    }
    return elements.toArray(new Element[elements.size()]);
  }

  /** @throws XmlParseException if there are children not read yet */
  public void checkForNoMoreElements() throws XmlParseException
  {
    if (index < children.size())
    {
      throw new XmlParseException("Unexpected element '" + children.get(index).getName() + "' in '"
          + parent.getName() + "'");
    }
  }
}
