/*
 * Customizations that impose nothing: no validators, no mandatory or hidden attributes, and preset
 * sources that supply no values. None of its methods declare IOException.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu.customization;

import de.gallanix.cadenza.api.result.IAttributeValueProvider;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeValidator;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.NullAttributeValueProvider;

import java.util.List;

import net.gallanix.commons.core.exception.ConfigurationException;
import net.gallanix.commons.swing.dialog.input.text.IAttributeContext;
import net.gallanix.commons.swing.dialog.input.text.IPresetValueListFactory;

public class NullAttributeCustomizations implements IAttributeCustomizations {

  @Override
  public IFeatureAttributeValidator[] getValidators() {
    return new IFeatureAttributeValidator[0];
  }

  /**
   * A preset list factory whose createList returns null rather than an empty list, for any
   * attribute context.
   */
  private final class NullValueListFactory implements IPresetValueListFactory {
    @Override
    public List<String> createList(IAttributeContext attributeContext) throws ConfigurationException {
      return null;
    }
  }

  @Override
  public IPresetValueListFactory getPresetValueListFactory(String attributeName) {
    // Returns a new instance on each call; the factory holds no state.
    return new NullValueListFactory();
  }

  @Override
  public boolean isMandatory(String attributeName) {
    return false;
  }

  @Override
  public boolean isHidden(String attributeName) {
    return false;
  }

  @Override
  public IAttributeValueProvider getPresetValuesProvider() {
    return new NullAttributeValueProvider();

  }

}
