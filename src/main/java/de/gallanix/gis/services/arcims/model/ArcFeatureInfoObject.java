/*
 * Wraps one ArcFeature as a feature info entry for a map layer. The base class gets the feature's
 * id, and getUpToDateFeatureInfoData assembles a name, the stored world box and the attribute list
 * on each call. No geometry is supplied, either for the data or for highlighting. The geometry
 * type comes from the layer description.
 */
package de.gallanix.gis.services.arcims.model;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.srs.ISrsProvider;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.layer.feature.FeatureInfoData;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.gis.services.arcims.hierarchy.IArcImsLayerDescription;
import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.attribute.ITableAttributeDescription;
import de.gallanix.lib.attribute.TableAttributeDescription;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.featureview.model.AbstractGisTermFeatureInfoObject;
import gis.gisterm.map.featureview.model.FeatureAttributeValue;

import net.gallanix.commons.core.util.Ensure;

public class ArcFeatureInfoObject extends AbstractGisTermFeatureInfoObject {

  private final IArcImsLayerDescription layerDescription;
  private final ArcFeature feature;
  private final IWorldBox worldBox;
  private final ThemeLayerId themeLayerId;

  public ArcFeatureInfoObject(ISrsProvider srsProvider, IWorldBox worldBox,
      IArcImsLayerDescription layerDescription, GenericLayer layer, ThemeLayerId themeLayerId, ArcFeature feature,
      IMapDisplayContext displayContext) {
    // The feature is dereferenced here before any check, so it must be non-null; only
    // layerDescription is checked explicitly.
    super(srsProvider, layer, feature.getId(), displayContext);
    this.themeLayerId = themeLayerId;
    Ensure.ensureArgumentNotNull(layerDescription);
    this.layerDescription = layerDescription;
    this.feature = feature;
    this.worldBox = worldBox;
  }

  @Override
  public ThemeLayerId getThemeLayerId() {
    return themeLayerId;
  }

  @Override
  protected FeatureInfoData getUpToDateFeatureInfoData() {
    final Geometry geometry = null;
    return new FeatureInfoData(getFeatureName(), geometry, worldBox, getFeatureAttributes());
  }

  private String getFeatureName() {
    if (feature.getLabelAttributeName() != null) {
      // The label value is looked up by name and turned into text with String.valueOf, so a null
      // value shows as the word null.
      return String.valueOf(getAttributeValue(feature.getLabelAttributeName()));
    }
    // Fixed fallback name used when the feature has no #ID# field.
    return "ArcImsFeature"; //$NON-NLS-1$
  }

  private FeatureAttributeValue[] getFeatureAttributes() {
    FeatureAttributeValue[] attributeValues = new FeatureAttributeValue[feature.getFields().length];
    for (int i = 0; i < attributeValues.length; i++) {
      String name = feature.getFields()[i].getName();
      Object value = feature.getFields()[i].getValue();
      // Every attribute is described as STRING, with its field name as both name and display name,
      // whatever the value's actual type.
      ITableAttributeDescription attribute = new TableAttributeDescription(name, name, AttributeType.STRING);
      attributeValues[i] = new FeatureAttributeValue(attribute, value);
    }
    return attributeValues;
  }

  @Override
  public GeometryType getGeometryType() {
    return layerDescription.getThemeType();
  }

  private Object getAttributeValue(String attributeName) {
    int attributeIndex = feature.getAttributeIndex(attributeName);
    return feature.getFields()[attributeIndex].getValue();
  }

  @Override
  public Geometry getAdditionalHighlightGeometry() {
    return null;
  }
}
