/*
 * Declares the per-session source of attribute-editing customizations: validators, preset value
 * lists, mandatory and hidden field descriptions, and preset values. Each is looked up by a
 * repository reference plus a layer identifier. Because it extends IAdditionalSessionData, an
 * implementation can be held as additional session data.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu;

import de.gallanix.cadenza.api.result.IAttributeValueProvider;
import de.gallanix.cadenza.core.model.IAdditionalSessionData;
import de.gallanix.cadenza.core.repository.RepositoryReference;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeValidator;
import de.gallanix.gis.gisterm.pro.edit.contextmenu.attributepresentation.IFieldPropertyProvider;

import java.io.IOException;

import net.gallanix.commons.swing.dialog.input.text.IPresetValueListFactory;

public interface IAttributeCustomizationFactory extends IAdditionalSessionData {

  /**
   * The first argument combines the feature layer id and the theme layer id, while the other
   * methods take only the feature layer id. Argument order also differs here, with the reference
   * second.
   */
  public IFeatureAttributeValidator[] getValidators(
      String featureLayerIdAndThemeLayerId,
      RepositoryReference repositoryReference);

  /**
   * Narrowed to one attribute name. Like the three methods below it declares IOException, which
   * getValidators does not.
   */
  public IPresetValueListFactory getPresetValueListFactory(
      RepositoryReference repositoryReference,
      String featureLayerId,
      String attributeName) throws IOException;

  public IFieldPropertyProvider getMandatoryFields(
      RepositoryReference repositoryReference,
      String featureLayerId) throws IOException;

  public IFieldPropertyProvider getHiddenFields(
      RepositoryReference repositoryReference,
      String featureLayerId) throws IOException;

  public IAttributeValueProvider getPresetValuesProvider(
      RepositoryReference repositoryReference,
      String featureLayerId) throws IOException;
}
