/*
 * Converts attribute descriptions and rows of attribute values to and from dom4j elements. Type
 * names go through AttributeTypePersister and value texts through AttributeTypeValuePersister.
 * Writing adds elements under a given parent, and reading takes successive elements of the
 * expected name from an ElementIterator. Rows carry no types of their own, so reading them needs
 * the attribute types in column order, as getAttributeTypes derives them from the descriptions
 * that readAtomicAttributes returns.
 */
package de.gallanix.cadenza.core.data.persistence;

import de.gallanix.lib.attribute.AtomicAttributeDescription;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.attribute.IAtomicAttributeDescription;
import de.gallanix.lib.io.XmlParseException;
import de.gallanix.lib.xml.dom4j.ElementIterator;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

/**
 * Writes attribute descriptions (<code>attribute</code> elements with name and type) and rows of
 * values (<code>row</code> elements of <code>value</code> elements, an absent value marked null).
 */
public final class AttributePersistenceUtilities
{
  /**
   * Writing and reading share these names, so data written with other names would no longer be
   * read.
   */
  private static final String TAG_ATTRIBUTE = "attribute"; //$NON-NLS-1$
  private static final String TAG_ROW = "row"; //$NON-NLS-1$
  private static final String TAG_VALUE = "value"; //$NON-NLS-1$
  private static final String ATTRIB_NAME = "name"; //$NON-NLS-1$
  private static final String ATTRIB_TYPE = "type"; //$NON-NLS-1$
  private static final String ATTRIB_NULL = "null"; //$NON-NLS-1$

  private AttributePersistenceUtilities()
  {
  }

  /**
   * Adds one attribute element per description, in array order, with the type stored as its lower
   * case enum name, e.g. INT as "int".
   */
  public static void addAtomicAttributes(final Element parent, final IAtomicAttributeDescription[] attributes)
  {
    final AttributeTypePersister typePersister = new AttributeTypePersister();
    for (final IAtomicAttributeDescription attribute : attributes)
    {
      final Element element = parent.addElement(TAG_ATTRIBUTE);
      element.addAttribute(ATTRIB_NAME, attribute.getName());
      element.addAttribute(ATTRIB_TYPE, typePersister.getPersistenceName(attribute.getType()));
    }
  }

  /**
   * Adds one row element per array entry and one value element per cell, in order; an empty row
   * gives a row element without children.
   */
  public static void addAttributeValues(final Element parent, final Object[][] rows)
  {
    final AttributeTypeValuePersister valuePersister = new AttributeTypeValuePersister();
    for (final Object[] row : rows)
    {
      final Element rowElement = parent.addElement(TAG_ROW);
      for (final Object value : row)
      {
        final Element valueElement = rowElement.addElement(TAG_VALUE);
        // A null cell gets null="true" and no text, so it can be told apart from an empty string
        // value.
        if (value == null)
        {
          valueElement.addAttribute(ATTRIB_NULL, "true"); //$NON-NLS-1$
        }
        else
        {
          valueElement.setText(valuePersister.getPersistenceString(value));
        }
      }
    }
  }

  /** Reads the attribute elements at the position of the iterator. */
  public static IAtomicAttributeDescription[] readAtomicAttributes(final ElementIterator iterator) throws XmlParseException
  {
    final AttributeTypePersister typePersister = new AttributeTypePersister();
    final List<IAtomicAttributeDescription> attributes = new ArrayList<IAtomicAttributeDescription>();
    // Reads attribute elements until the iterator gives no further one of that name; an unknown
    // type name fails in AttributeType.valueOf with an IllegalArgumentException, not an
    // XmlParseException.
    for (Element element = iterator.nextElement(TAG_ATTRIBUTE, false); element != null; element = iterator.nextElement(TAG_ATTRIBUTE, false))
    {
      attributes.add(new AtomicAttributeDescription(
          element.attributeValue(ATTRIB_NAME),
          typePersister.parseAttributeType(element.attributeValue(ATTRIB_TYPE))));
    }
    return attributes.toArray(new IAtomicAttributeDescription[attributes.size()]);
  }

  /**
   * The types keep the order of the descriptions, the form readAttributeValues expects.
   */
  public static AttributeType[] getAttributeTypes(final IAtomicAttributeDescription[] attributes)
  {
    final AttributeType[] types = new AttributeType[attributes.length];
    for (int i = 0; i < attributes.length; i++)
    {
      types[i] = attributes[i].getType();
    }
    return types;
  }

  /** Reads the row elements at the position of the iterator, one value per type. */
  public static Object[][] readAttributeValues(final ElementIterator iterator, final AttributeType[] types)
      throws XmlParseException
  {
    final AttributeTypeValuePersister valuePersister = new AttributeTypeValuePersister();
    final List<Object[]> rows = new ArrayList<Object[]>();
    for (Element rowElement = iterator.nextElement(TAG_ROW, false); rowElement != null; rowElement = iterator.nextElement(TAG_ROW, false))
    {
      final List<Element> valueElements = rowElement.elements(TAG_VALUE);
      // Only value children count, and there must be exactly one per type: with three types, a row
      // of two values fails here.
      if (valueElements.size() != types.length)
      {
        throw new XmlParseException("A row needs " + types.length + " values"); //$NON-NLS-1$ //$NON-NLS-2$
      }
      final Object[] row = new Object[types.length];
      for (int i = 0; i < types.length; i++)
      {
        final Element valueElement = valueElements.get(i);
        // Only the exact text "true" marks a null; any other attribute value, or none, means the
        // text is parsed by the column's type.
        row[i] = "true".equals(valueElement.attributeValue(ATTRIB_NULL)) //$NON-NLS-1$
            ? null
            : valuePersister.parseAttributeValue(types[i], valueElement.getText());
      }
      rows.add(row);
    }
    return rows.toArray(new Object[rows.size()][]);
  }
}
