/*
 * Answers attribute value queries by asking the provider registered under that attribute name, so
 * each lookup returns the value current at call time rather than a snapshot.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu;

import de.gallanix.cadenza.api.result.IAttributeValueProvider;

import java.util.HashMap;
import java.util.Map;

import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.core.util.Ensure;

public class PanelAttributeValueProvider implements IAttributeValueProvider {

  private final Map<String, IProvider<Object>> attributeValueProvidersById = new HashMap<String, IProvider<Object>>();

  @Override
  public Object getAttributeValue(String attributeName) {
    // Fails fast for a name never registered through add, before the map lookup could yield null.
    Ensure.ensureArgumentTrue("unknown Attribute: " + attributeName, attributeValueProvidersById
        .containsKey(attributeName));
    return attributeValueProvidersById.get(attributeName).getObject();
  }

  public void add(String name, IProvider<Object> provider) {
    // A second add with the same name replaces the earlier provider.
    attributeValueProvidersById.put(name, provider);
  }
}
