/*
 * Checks that each attribute of the layer that the customizations mark as mandatory has a non-null
 * value in the given value provider. It walks the layer's column attributes in configuration order
 * and stops at the first missing value. It then returns a user message that contains that
 * attribute's print name. A null result means that all mandatory values are present.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu.customization;

import de.gallanix.cadenza.api.result.IAttributeValueProvider;
import de.gallanix.cadenza.api.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeValidator;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ValidationException;

import java.io.IOException;
import java.text.MessageFormat;

public class MandatoryFieldValidator implements IFeatureAttributeValidator {

  private final IAttributeCustomizations customizations;
  private final IFeatureLayer featureLayer;

  public MandatoryFieldValidator(IAttributeCustomizations customizations, IFeatureLayer featureLayer) {
    this.customizations = customizations;
    this.featureLayer = featureLayer;
  }

  @Override
  public String validate(IAttributeValueProvider valueProvider) throws ValidationException {
    for (IColumnAttribute attribute : featureLayer.getAttributeConfiguration().getAllColumnAttributes()) {
      final String attributeName = attribute.getName();
      try {
        final boolean mandatory = customizations.isMandatory(attributeName);
        if (mandatory) {
          Object attributeValue = valueProvider.getAttributeValue(attributeName);
          // Only null counts as missing, so an empty string passes this check.
          if (attributeValue == null) {
            return MessageFormat.format("Bitte geben Sie einen Wert für das Pflichtfeld \"{0}\" an.",
                attribute.getPrintName());
          }
        }
      } catch (IOException e) {
        // An I/O failure while reading the mandatory flags aborts validation, so the values are
        // not treated as valid.
        throw new ValidationException(e);
      }
    }

    return null;
  }
}
