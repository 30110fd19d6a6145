/*
 * Keeps a table of known column attributes keyed by name, plus a separate set of hidden attribute
 * names. setAttributes replaces the known table from an attribute list and then adds that list's
 * extra hidden names. addKnownAttributes merges more entries into the table. Every lookup and the
 * hidden-name check read these two shared collections.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute;

import de.gallanix.cadenza.core.result.IColumnAttribute;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.gallanix.commons.core.util.Ensure;

public class MutableColumnAttributeConfiguration implements IMutableColumnAttributesConfiguration {

  /**
   * Keeps insertion order, so getKnownAttributes returns attributes in the order they were first
   * added. A later attribute with the same name replaces the value but keeps the earlier position.
   */
  private final Map<String, IColumnAttribute> knownColumnAttributesByName = new LinkedHashMap<>();
  private final Set<String> hiddenAttributeNames = new HashSet<>();

  private void setKnownColumnAttributes(IColumnAttribute[] attributes) {
    Ensure.ensureArgumentNotNull(attributes);
    // Clearing first makes this a full replacement, unlike addKnownAttributes, which merges.
    knownColumnAttributesByName.clear();
    for (int i = 0; i < attributes.length; i++) {
      knownColumnAttributesByName.put(attributes[i].getName(), attributes[i]);
    }
  }

  @Override
  public void addHiddenAttribute(String hiddenAttributeName) {
    hiddenAttributeNames.add(hiddenAttributeName);
  }

  @Override
  public IColumnAttribute getKnownAttribute(String attributeName) {
    return knownColumnAttributesByName.get(attributeName);
  }

  @Override
  public boolean isHiddenAttributeName(String attributeName) {
    return hiddenAttributeNames.contains(attributeName);
  }

  @Override
  public boolean isKnownAttributeName(String attributeName) {
    return knownColumnAttributesByName.get(attributeName) != null;
  }

  @Override
  public IColumnAttribute[] getKnownAttributes() {
    return knownColumnAttributesByName.values().toArray(new IColumnAttribute[knownColumnAttributesByName.size()]);
  }

  @Override
  public void addKnownAttributes(IColumnAttribute[] attributes) {
    Ensure.ensureArgumentNotNull(attributes);
    for (int i = 0; i < attributes.length; i++) {
      knownColumnAttributesByName.put(attributes[i].getName(), attributes[i]);
    }
  }

  @Override
  public void setAttributes(ILayerAttributeList attributeList) {
    setKnownColumnAttributes(attributeList.getAllColumnAttributes());
    // Hidden names are only ever added, never cleared, so names from earlier calls stay hidden
    // after the known attributes are replaced.
    hiddenAttributeNames.addAll(Arrays.asList(attributeList.getAdditionalHiddenAttributeNames()));
  }
}
