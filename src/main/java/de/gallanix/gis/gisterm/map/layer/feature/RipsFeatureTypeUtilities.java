/*
 * Reads numeric identifiers from a feature type's feature-wide attributes and from its source
 * metadata. A UISOAC is built either from one combined value or from a pair of separate values.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import gis.gistermserver.abstraction.Attribute;
import gis.gistermserver.abstraction.FeatureType;
import gis.spatialadapter.adapters.jdbcrips.UISOAC;

public class RipsFeatureTypeUtilities {

  public static UISOAC getUisOac(FeatureType type) {
    // A combined UIS-OAC value takes precedence. The separate FFC and OAC pair is used only when
    // that value is absent, and only when both are present; otherwise the result is null.
    Number uisOacAttributeValue = getFeatureWideNumberAttributeValue(type, "UIS-OAC");
    if (uisOacAttributeValue != null) {
      return new UISOAC(uisOacAttributeValue.longValue());
    }
    Number ffcAttributeValue = getFeatureWideNumberAttributeValue(type, "FFC");
    Number oacAttributeValue = getFeatureWideNumberAttributeValue(type, "OAC");
    if ((ffcAttributeValue != null) && (oacAttributeValue != null)) {
      // intValue narrows each number, so values outside the int range lose their high bits.
      int ffcValue = ffcAttributeValue.intValue();
      int oacValue = oacAttributeValue.intValue();
      return new UISOAC(ffcValue, oacValue);
    }
    return null;
  }

  public static Integer getUisThemeId(FeatureType type) {
    // The cast throws ClassCastException when the property holds anything other than an Integer.
    return (Integer) type.getSourceMetaData().getAppProperty("UIS-ThemeID");
  }

  public static Short getGeometryId(FeatureType type) {
    Number value = getFeatureWideNumberAttributeValue(type, "Geometry_ID");
    // shortValue keeps only the low 16 bits, so for example a stored 70000 becomes 4464.
    return (value == null) ? null : new Short(value.shortValue());
  }

  public static Number getFeatureWideNumberAttributeValue(
      FeatureType type,
      String attributeName) {
    Attribute attribute = type.getFeatureWideAttributeIgnoringVisibility(attributeName);
    if (attribute == null) {
      return null;
    }
    // The cast throws ClassCastException for a non-numeric value, while a null value passes
    // through as null.
    return (Number) attribute.getValueIgnoringVisibility();
  }
}
