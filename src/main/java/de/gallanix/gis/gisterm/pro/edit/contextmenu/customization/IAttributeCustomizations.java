/*
 * Contract for the attribute editing customizations of a layer: validators, a preset value list
 * factory per attribute, a preset value provider, and per-attribute mandatory and hidden flags.
 * AttributeCustomizations backs it with repository data, and NullAttributeCustomizations gives
 * neutral answers.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu.customization;

import de.gallanix.cadenza.api.result.IAttributeValueProvider;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeValidator;

import java.io.IOException;

import net.gallanix.commons.swing.dialog.input.text.IPresetValueListFactory;

public interface IAttributeCustomizations {

  public IFeatureAttributeValidator[] getValidators();

  public IPresetValueListFactory getPresetValueListFactory(String attributeName) throws IOException;

  public boolean isMandatory(String attributeName) throws IOException;

  public boolean isHidden(String attributeName) throws IOException;

  public IAttributeValueProvider getPresetValuesProvider() throws IOException;

}
