/*
 * Singleton resources for the Pro module. Texts come from language files with the prefix
 * GIStermPro, and images come from the de/gallanix/gisterm/pro/icons classpath folder. setLocale
 * only delegates to the base class.
 */
package de.gallanix.gisterm.pro;

import de.gallanix.lib.image.ImageProvider;
import de.gallanix.lib.resources.AbstractDisyResources;

import java.util.Locale;

import net.gallanix.commons.swing.image.IImageProvider;

public class GIStermProResources extends AbstractDisyResources {

  private static final GIStermProResources instance = new GIStermProResources();

  private GIStermProResources() {
    super();
  }

  public static GIStermProResources getInstance() {

    return instance;
  }

  @Override
  protected String getLanguageFilePrefix() {
    return "GIStermPro"; //$NON-NLS-1$
  }

  @Override
  public void setLocale(Locale locale) {
    super.setLocale(locale);
  }

  @Override
  protected IImageProvider createImageProvider() {
    return new ImageProvider("de/gallanix/gisterm/pro/icons", true); //$NON-NLS-1$
  }

}
