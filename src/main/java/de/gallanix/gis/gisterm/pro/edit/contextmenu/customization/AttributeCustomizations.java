/*
 * Resolves attribute editing customizations for one layer (preset values, validators, mandatory
 * and hidden fields) through the customization factory, keyed by the layer's repository reference
 * and layer id. The constructor reads the repository reference once from the layer's
 * RepositoryItemLayerRole. A layer without that role gets a null reference, and then each method
 * returns a neutral answer: null, an empty provider, no validators or false. The mandatory and
 * hidden field providers are fetched on first use and kept for the life of the object.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu.customization;

import de.gallanix.cadenza.api.result.IAttributeValueProvider;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.gis.gisterm.layer.cadenza.RepositoryItemLayerRole;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeValidator;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.IAttributeCustomizationFactory;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.NullAttributeValueProvider;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.attributepresentation.IFieldPropertyProvider;

import java.io.IOException;

import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.swing.dialog.input.text.IPresetValueListFactory;

public class AttributeCustomizations implements IAttributeCustomizations {

  private final IAttributeCustomizationFactory customizationFactory;
  private final IFeatureLayer layer;
  /**
   * Null when the layer lacks RepositoryItemLayerRole, and each method checks it before calling
   * the factory.
   */
  private final RepositoryReference repositoryReference;

  private IFieldPropertyProvider mandatoryFields;
  private IFieldPropertyProvider hiddenFields;

  public AttributeCustomizations(
      IAttributeCustomizationFactory validatorFactory,
      IFeatureLayer layer) {
    this.customizationFactory = validatorFactory;
    this.layer = layer;
    if (layer.hasRole(RepositoryItemLayerRole.class)) {
      final RepositoryItemLayerRole role = layer.getRole(RepositoryItemLayerRole.class);
      repositoryReference = role.getRepositoryItemKey().getRepositoryReference();
    } else {
      repositoryReference = null;
    }
  }

  @Override
  public IPresetValueListFactory getPresetValueListFactory(String attributeName) throws IOException {
    if (repositoryReference == null) {
      // Unlike NullAttributeCustomizations, which returns an empty factory, this returns null
      // here, so callers of this class must handle a null factory.
      return null;
    }
    return customizationFactory.getPresetValueListFactory(repositoryReference, layer.getId(),
        attributeName);
  }

  @Override
  public IAttributeValueProvider getPresetValuesProvider() throws IOException {
    if (repositoryReference == null) {
      return new NullAttributeValueProvider();
    }
    return customizationFactory.getPresetValuesProvider(repositoryReference, layer.getId());

  }

  @Override
  public IFeatureAttributeValidator[] getValidators() {
    if (repositoryReference == null) {
      return new IFeatureAttributeValidator[0];
    }
    // The mandatory-field validator comes first, ahead of the factory's validators, and it calls
    // back into this object's isMandatory.
    return ArrayUtilities.concat(
        IFeatureAttributeValidator.class,
        new IFeatureAttributeValidator[] { new MandatoryFieldValidator(this, layer) },
        customizationFactory.getValidators(layer.getId(), repositoryReference));
  }

  @Override
  public boolean isMandatory(String attributeName) throws IOException {
    if (repositoryReference == null) {
      return false;
    }
    // Cached after the first lookup. If the factory throws, the field stays null and the next call
    // tries again.
    if (mandatoryFields == null) {
      mandatoryFields = customizationFactory.getMandatoryFields(repositoryReference, layer.getId());
    }
    return mandatoryFields.hasProperty(attributeName);
  }

  @Override
  public boolean isHidden(String attributeName) throws IOException {
    if (repositoryReference == null) {
      return false;
    }
    // Uses the same lazy caching as the mandatory fields.
    if (hiddenFields == null) {
      hiddenFields = customizationFactory.getHiddenFields(repositoryReference, layer.getId());
    }
    return hiddenFields.hasProperty(attributeName);
  }
}
