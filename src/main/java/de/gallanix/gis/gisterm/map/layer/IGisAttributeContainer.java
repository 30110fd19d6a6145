package de.gallanix.gis.gisterm.map.layer;

/**
 * An interface for Objects, that store GIS-Attributes. Attributes are identified by String-Name.
 */

public interface IGisAttributeContainer {

  /**
   * Return the attribute names for the gis-attributes in this entity.
   * @return an array of Strings
   */
  public String[] getGeoAttributeNames();

  /**
   * Return the value of the gis-attribute <code>attributeName</code>
   * @param attributeName - the name of the attribute to be fetched
   * @return an object representing the attribute-value
   */
  public Object getAttributeValue(String attributeName);

}
