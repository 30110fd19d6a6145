/*
 * Holds a layer's predefined column attributes and its extra hidden attribute names, rejecting
 * null arrays and null elements when it is constructed.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute;

import de.gallanix.cadenza.core.result.IColumnAttribute;

import net.gallanix.commons.core.util.Ensure;

public class LayerAttributeList implements ILayerAttributeList {

  private final IColumnAttribute[] attributes;
  private final String[] hiddenAttributeNames;

  public LayerAttributeList(IColumnAttribute[] attributes) {
    // Without hidden names, the hidden list defaults to an empty array rather than null.
    this(attributes, new String[0]);
  }

  public LayerAttributeList(IColumnAttribute[] attributes, String[] hiddenAttributeNames) {
    Ensure.ensureArgumentNotNull(attributes);
    Ensure.ensureArgumentArrayContentsNotNull(attributes);
    Ensure.ensureArgumentNotNull(hiddenAttributeNames);
    Ensure.ensureArgumentArrayContentsNotNull(hiddenAttributeNames);
    // Both arrays are stored and returned as given, not copied, so they are shared with the
    // caller.
    this.attributes = attributes;
    this.hiddenAttributeNames = hiddenAttributeNames;
  }
  
  public IColumnAttribute[] getAllColumnAttributes() {
    return attributes;
  }
  
  public String[] getAdditionalHiddenAttributeNames() {
    return hiddenAttributeNames;
  }
}
