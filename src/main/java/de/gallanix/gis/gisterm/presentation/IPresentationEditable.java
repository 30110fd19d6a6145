package de.gallanix.gis.gisterm.presentation;

import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;
import de.gallanix.gis.gisterm.map.legend.ILegendClassCreationSource;

import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.GisSystemInterface;

/**
 * This interface provides access to reveal the necessary information to determine the link to the
 * right presentation.
 */
public interface IPresentationEditable extends ILegendClassCreationSource {

  /**
   * Query for the current config of the attributes of this editable so that the attributes can
   * shown in the presentation editor.
   *
   * @return not null
   */
  public IFeatureAttributeConfiguration getFeatureAttributeConfiguration();

  public GisSystemInterface getGisSystemInterface();

  /**
   * Implementations may return null when the feature type cannot be determined, as for layers
   * without a GisQuery.
   */
  public FeatureType getFeatureType();

  /**
   * False means the classification of this editable must not be changed.
   */
  public boolean isClassificationModificationEnabled();

  public void notifyLegendSettingsChanged();
}
