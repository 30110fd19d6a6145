/*
 * Deprecated singleton resources object that names "GISterm" as its language file prefix and hands
 * out the GisTermIcons instance as its image provider.
 */
package gis.gisterm;

import de.gallanix.lib.resources.AbstractDisyResources;

import java.util.Locale;

import net.gallanix.commons.swing.image.IImageProvider;

@Deprecated
public class GIStermResources extends AbstractDisyResources {

  /**
   * Created when the class loads; with the constructor private, getInstance returns this one
   * object on every call.
   */
  private static final GIStermResources instance = new GIStermResources();

  private GIStermResources() {
    // Singleton
  }

  public static GIStermResources getInstance() {
    return instance;
  }

  protected String getLanguageFilePrefix() {
    return "GISterm";
  }

  @Override
  public void setLocale(final Locale locale) {
    super.setLocale(locale);
  }

  protected IImageProvider createImageProvider() {
    return GisTermIcons.getInstance();
  }
}
