/*
 * Extends the feature attribute configuration so that further known column attributes can be
 * registered.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute;

import de.gallanix.cadenza.core.result.IColumnAttribute;

public interface IModifiableFeatureAttributeConfiguration extends IFeatureAttributeConfiguration {

  public void addKnownColumnAttributes(IColumnAttribute[] attributes);

}
