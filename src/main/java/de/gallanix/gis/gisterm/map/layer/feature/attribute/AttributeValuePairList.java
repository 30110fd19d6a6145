/*
 * Holds a fixed array of attribute-value pairs and answers name lookups, value reads and
 * projections over it. Each lookup scans the array in order, so when names repeat the first
 * matching pair wins.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute;

import de.gallanix.lib.attribute.ITableAttributeDescription;

import java.util.List;

import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ITransformer;

public class AttributeValuePairList implements IAttributeValuePairList {

  private final AttributeValuePair[] attributeValuePairs;

  public AttributeValuePairList(List<AttributeValuePair> attributes) {
    // toArray copies the list into a new array once, so later changes to the list are not seen
    // here.
    this(attributes.toArray(new AttributeValuePair[attributes.size()]));
  }
  
  public AttributeValuePairList(AttributeValuePair[] attributeValuePairs) {
    Ensure.ensureArgumentNotNull(attributeValuePairs);
    Ensure.ensureArgumentArrayContentsNotNull(attributeValuePairs);
    // The array is kept as given, not copied, so later writes to it by the caller show through.
    this.attributeValuePairs = attributeValuePairs;
  }

  public AttributeValuePair getElementByName(String attributeName) {
    for (AttributeValuePair element : attributeValuePairs) {
      ITableAttributeDescription attributeDescription = element.getFirstObject();
      // Calling equals on the searched name throws NullPointerException when that name is null; a
      // description whose name is null simply never matches.
      if (attributeName.equals(attributeDescription.getName())) {
        return element;
      }
    }
    return null;
  }

  public boolean contains(String name) {
    return getElementByName(name) != null;
  }
  
  /**
   * Null when the name is absent.
   */
  @Override
  public Object getAttributeValue(String name) {
    AttributeValuePair element = getElementByName(name);
    // Every lookup is a linear scan, so contains followed by a value read scans the array twice.
    return element == null ? null : element.getSecondObject();
  }

  public Object getValue(String name) {
    // Unlike getAttributeValue, this throws NullPointerException when no pair has the name, so
    // callers must know the name exists.
    return getElementByName(name).getSecondObject();
  }

  public <T> T[] transform(Class<T> targetClass, ITransformer<AttributeValuePair, T> transformer) {
    return ArrayUtilities.transform(attributeValuePairs, targetClass, transformer);
  }

  public String[] getAttributeNames() {
    // Names come out in pair order, and duplicate names stay duplicated.
    return transform(String.class, new ITransformer<AttributeValuePair, String>() {
      @Override
      public String transform(AttributeValuePair input) {
        return input.getFirstObject().getName();
      }
    });
  }

  public ITableAttributeDescription[] getAttributes() {
    return transform(ITableAttributeDescription.class, new ITransformer<AttributeValuePair, ITableAttributeDescription>() {
      @Override
      public ITableAttributeDescription transform(AttributeValuePair input) {
        return input.getFirstObject();
      }
    });
  }

  public boolean isEmpty() {
    return attributeValuePairs.length == 0;
  }
}
