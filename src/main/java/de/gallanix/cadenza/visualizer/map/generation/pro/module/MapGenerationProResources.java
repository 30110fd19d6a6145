/*
 * Holds the resource strings for this module as one eagerly created singleton. Language files are
 * found by a fixed prefix, and the instance starts with the JVM default locale.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.module;

import de.gallanix.lib.gui.GuiUtilities;
import de.gallanix.lib.resources.AbstractDisyResources;
import de.gallanix.lib.resources.IResources;

import java.util.Locale;

import net.gallanix.commons.swing.image.IImageProvider;

public class MapGenerationProResources extends AbstractDisyResources {

  private static MapGenerationProResources instance = new MapGenerationProResources();

  private MapGenerationProResources() {
    // Goes through the overridden setLocale, so creating the singleton also sets the Swing locale.
    setLocale(Locale.getDefault());
  }

  public static IResources getInstance() {
    return instance;
  }

  @Override
  protected String getLanguageFilePrefix() {
    return "MapGenerationPro"; //$NON-NLS-1$
  }

  @Override
  protected IImageProvider createImageProvider() {
    // This module supplies no image provider.
    return null;
  }

  @Override
  public void setLocale(Locale locale) {
    super.setLocale(locale);
    // Keeps the Swing locale in step with the resource locale on every change.
    GuiUtilities.setSwingLocale(locale);
  }
}
