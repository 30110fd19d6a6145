/*
 * Per-feature label offsets, stored either in memory or in table columns.
 */
package de.gallanix.gis.gisterm.map.layer.feature.label;

import de.gallanix.gis.core.offset.WorldOffset;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;

public interface IFeatureLabelOffsetModel {

  WorldOffset getOffset(IFeatureProxyId id);

  IFeatureProxyId[] getOffsettedFeatureProxyIds();

  void setOffset(IFeatureProxyId id, WorldOffset offset);

  boolean isLabelOffsetPersistenceRequired();
}
