/*
 * Provides one shared resource set for map generation texts, created eagerly with the JVM default
 * locale. Changing its locale also sets the Swing locale through GuiUtilities, so text lookups and
 * Swing components use the same locale.
 */
package de.gallanix.cadenza.visualizer.spatial.generation.module;

import de.gallanix.lib.gui.GuiUtilities;
import de.gallanix.lib.resources.AbstractDisyResources;
import de.gallanix.lib.resources.IResources;

import java.util.Locale;

import net.gallanix.commons.swing.image.IImageProvider;

public class MapGenerationResources extends AbstractDisyResources {

  private static MapGenerationResources instance = new MapGenerationResources();

  private MapGenerationResources() {
    setLocale(Locale.getDefault());
  }

  public static IResources getInstance() {
    return instance;
  }

  @Override
  protected String getLanguageFilePrefix() {
    return "MapGeneration";
  }

  @Override
  public void setLocale(Locale locale) {
    super.setLocale(locale);
    GuiUtilities.setSwingLocale(locale);
  }

  @Override
  protected IImageProvider createImageProvider() {
    // No image provider is supplied for these resources.
    return null;
  }

}
