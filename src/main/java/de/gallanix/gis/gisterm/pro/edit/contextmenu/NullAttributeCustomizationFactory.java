/*
 * Implements the customization factory with no customizations: no validators, no preset list
 * factory, and empty providers for preset values and for mandatory and hidden fields. None of its
 * methods reads its arguments or throws, so callers can use it where no customization is
 * configured.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu;

import de.gallanix.cadenza.api.result.IAttributeValueProvider;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeValidator;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.attributepresentation.IFieldPropertyProvider;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.attributepresentation.NullFieldPropertyProvider;

import net.gallanix.commons.swing.dialog.input.text.IPresetValueListFactory;

public class NullAttributeCustomizationFactory implements IAttributeCustomizationFactory {

  @Override
  public IFeatureAttributeValidator[] getValidators(String featureLayerId, RepositoryReference reference) {
    // Returns a zero-length array rather than null, so callers can loop over the result without a
    // null check.
    return new IFeatureAttributeValidator[0];
  }

  @Override
  public IPresetValueListFactory getPresetValueListFactory(
      RepositoryReference repositoryReference,
      String featureLayerId,
      String attributeName) {
    // Unlike the other methods this returns null instead of an empty object, so callers must
    // handle a null factory.
    return null;
  }

  @Override
  public IAttributeValueProvider getPresetValuesProvider(RepositoryReference repositoryReference, String id) {
    return new NullAttributeValueProvider();
  }

  @Override
  public IFieldPropertyProvider getMandatoryFields(
      RepositoryReference repositoryReference,
      String featureLayerId) {
    return new NullFieldPropertyProvider();
  }

  @Override
  public IFieldPropertyProvider getHiddenFields(RepositoryReference reference, String layerId) {
    return new NullFieldPropertyProvider();
  }
}
