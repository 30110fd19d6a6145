package de.gallanix.gis.services.wms.capabilities;

/**
 * Interface for a WMS server request setup, containing the parameters needed to access a server
 * with a server request file.
 */
public interface IWmsServerRequestSetup {
  
  /**
   * Method for the needed request value, such as "GetCapabilities"
   * @return The request value for a specific service.
   */
  public String getRequestValue();

}
