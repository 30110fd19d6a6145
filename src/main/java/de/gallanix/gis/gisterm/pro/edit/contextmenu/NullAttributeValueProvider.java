/*
 * Supplies null for every attribute name, so no value is preset.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu;

import de.gallanix.cadenza.api.result.IAttributeValueProvider;

public class NullAttributeValueProvider implements IAttributeValueProvider {

  @Override
  public Object getAttributeValue(String attributeName) {
    return null;
  }

}
