/*
 * Builds the attribute-value pairs offered for editing. The edit strategy supplies the layer's
 * editable attributes. Each column that is visible, not among the list's additional hidden names
 * and not hidden by the customizations is paired with the value the caller's provider gives for
 * its name. The strategy, layer and customizations are fixed at construction and must not be null.
 * The provider is passed per call, so one extractor serves any source of values.
 */
package de.gallanix.gis.gisterm.pro.edit.attributes;

import de.gallanix.cadenza.api.result.IAttributeValueProvider;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePair;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePairList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.customization.IAttributeCustomizations;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.lib.io.DisyIOException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.gallanix.commons.core.util.Ensure;

/**
 * Lists the attributes the user may edit for a feature layer: the editable attributes of the edit
 * strategy that are visible, not additionally hidden by the layer and not hidden by the
 * customizations.
 */
public class AttributeListExtractor {

  private final IFeatureLayerEditStrategy editStrategy;
  private final IFeatureLayer featureLayer;
  private final IAttributeCustomizations customizations;

  public AttributeListExtractor(
      IFeatureLayerEditStrategy editStrategy,
      IFeatureLayer featureLayer,
      IAttributeCustomizations customizations) {
    Ensure.ensureArgumentNotNull(editStrategy);
    Ensure.ensureArgumentNotNull(featureLayer);
    Ensure.ensureArgumentNotNull(customizations);
    this.editStrategy = editStrategy;
    this.featureLayer = featureLayer;
    this.customizations = customizations;
  }

  /**
   * Pairs each editable attribute with its value from the provider, in layer order.
   */
  public AttributeValuePairList getEditableAttributeValues(IAttributeValueProvider attributeValueProvider)
      throws IOException {
    ILayerAttributeList attributeList;
    try {
      // The strategy's DisyIOException is rethrown as IOException with the same message and the
      // original as cause, so callers deal with IOException alone.
      attributeList = editStrategy.getEditableAttributes(featureLayer);
    }
    catch (DisyIOException e) {
      throw new IOException(e.getMessage(), e);
    }
    // The hidden names go into a set, so each column's check is a lookup rather than a scan of the
    // array; duplicate names do no harm.
    Set<String> hiddenAttributeNames = new HashSet<String>(
        Arrays.asList(attributeList.getAdditionalHiddenAttributeNames()));
    List<AttributeValuePair> pairs = new ArrayList<AttributeValuePair>();
    for (IColumnAttribute attribute : attributeList.getAllColumnAttributes()) {
      String name = attribute.getName();
      // Any one of the three tests drops the column; for example, a visible column named among the
      // additional hidden names is left out even if the customizations would show it.
      if (!attribute.isVisible() || hiddenAttributeNames.contains(name) || customizations.isHidden(name)) {
        continue;
      }
      // Pairs follow the order of getAllColumnAttributes, and the value is looked up by the
      // column's name.
      pairs.add(new AttributeValuePair(attribute, attributeValueProvider.getAttributeValue(name)));
    }
    return new AttributeValuePairList(pairs);
  }
}
