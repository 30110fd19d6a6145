/*
 * Adds a preset value factory and mandatory and hidden flags to a table attribute description.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute;

import de.gallanix.lib.attribute.ITableAttributeDescription;

import net.gallanix.commons.swing.dialog.input.text.IPresetValueListFactory;

public interface IFeatureAttributeDescription extends ITableAttributeDescription {

  public IPresetValueListFactory getPresetValueListFactory();

  public boolean isMandatory();

  public boolean isHidden();
}
