/*
 * Content interface describing one configurable action through four string properties: name, icon
 * file name, value and type. Each property has get, set, isSet and unset, so an absent property is
 * distinct from a set one.
 */
package de.gallanix.gis.gisterm.pro.configurable.actions.generated.configuration;

public interface IActionDescription {

  java.lang.String getName();

  void setName(java.lang.String value);

  boolean isSetName();

  void unsetName();

  java.lang.String getIconFileName();

  void setIconFileName(java.lang.String value);

  boolean isSetIconFileName();

  void unsetIconFileName();

  java.lang.String getValue();

  void setValue(java.lang.String value);

  boolean isSetValue();

  void unsetValue();

  java.lang.String getType();

  void setType(java.lang.String value);

  boolean isSetType();

  void unsetType();
}
