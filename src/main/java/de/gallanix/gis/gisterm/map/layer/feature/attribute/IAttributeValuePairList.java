/*
 * A value provider built from attribute-value pairs, which can be looked up by name, listed and
 * mapped into a typed array.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute;

import de.gallanix.cadenza.api.result.IAttributeValueProvider;
import de.gallanix.lib.attribute.ITableAttributeDescription;

import net.gallanix.commons.core.util.ITransformer;

public interface IAttributeValuePairList extends IAttributeValueProvider {

  public AttributeValuePair getElementByName(String attributeName);

  public boolean contains(String attributeName);

  /**
   * The class argument supplies the runtime element type needed to create the result array.
   */
  public <T> T[] transform(Class<T> innerClass, ITransformer<AttributeValuePair, T> transformer);

  public String[] getAttributeNames();

  public ITableAttributeDescription[] getAttributes();

  public boolean isEmpty();
}
