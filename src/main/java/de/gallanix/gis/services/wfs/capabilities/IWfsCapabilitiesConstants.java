/*
 * Names of the WFS capabilities root element and online resource attribute.
 */
package de.gallanix.gis.services.wfs.capabilities;

public interface IWfsCapabilitiesConstants {

  public final static String WFS_CAPABILITIES_ROOT_ELEMENT = "WFS_Capabilities"; //$NON-NLS-1$

  public final static String ATTRIBUTE_ONLINE_RESOURCE = "onlineResource";

}
