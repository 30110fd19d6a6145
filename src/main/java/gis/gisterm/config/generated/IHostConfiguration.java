package gis.gisterm.config.generated;

/**
 * Shared remoteHost and mode pair, both optional Strings with the usual get, set, isSet and unset.
 * RIPSType and OracleSpatialType extend it, while GisTermServerType declares the same methods
 * without extending it.
 */
public interface IHostConfiguration {
  /**
   * Gets the value of the remoteHost property.
   * 
   * @return possible object is {@link String }
   * 
   */
  String getRemoteHost();

  /**
   * Sets the value of the remoteHost property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  void setRemoteHost(String value);

  /**
   * Returns true if the remoteHost property is set.
   * 
   */
  boolean isSetRemoteHost();

  /**
   * Unsets the remoteHost property.
   * 
   */
  void unsetRemoteHost();

  /**
   * Gets the value of the mode property.
   * 
   * @return possible object is {@link String }
   * 
   */
  String getMode();

  /**
   * Sets the value of the mode property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  void setMode(String value);

  /**
   * Returns true if the mode property is set.
   * 
   */
  boolean isSetMode();

  /**
   * Unsets the mode property.
   * 
   */
  void unsetMode();

}
