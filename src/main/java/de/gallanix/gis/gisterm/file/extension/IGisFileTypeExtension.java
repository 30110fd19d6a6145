/*
 * Platform extension that hands out the file type lookup view and the registration view.
 */
package de.gallanix.gis.gisterm.file.extension;

import de.gallanix.cadenza.core.extensions.IPlatformExtension;

public interface IGisFileTypeExtension extends IPlatformExtension {

  public IGisFileTypeProvider getGisFileTypeProvider();

  public IGisFileTypeRegistry getGisFileTypeRegistry();

}
