/*
 * Eagerly created singleton of localized texts and icons for the web map client. Its locale is
 * copied from the GIS term resources once, when the class initializes.
 */
package de.gallanix.gis.webmapclient;

import de.gallanix.lib.image.ImageProvider;
import de.gallanix.lib.resources.AbstractDisyResources;

import gis.gisterm.GIStermResources;

import net.gallanix.commons.swing.image.IImageProvider;

public class WebMapClientResources extends AbstractDisyResources {

  private final static WebMapClientResources instance = new WebMapClientResources();

  private WebMapClientResources() {
    super();
    setLocale(GIStermResources.getInstance().getLocale());
  }

  public static WebMapClientResources getInstance() {
    return instance;
  }

  /**
   * Prefix of the language files from which the texts are loaded.
   */
  protected String getLanguageFilePrefix() {
    return "GIS_WebMapClient"; //$NON-NLS-1$
  }

  protected IImageProvider createImageProvider() {
    // Icons are loaded from this classpath folder.
    return new ImageProvider("de/gallanix/gis/webmapclient/icons", true); //$NON-NLS-1$
  }
}
