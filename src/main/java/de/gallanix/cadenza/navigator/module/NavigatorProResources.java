/*
 * Singleton resource set that gives its base class the prefix of the language file and the
 * classpath directory of the navigator's images.
 */
package de.gallanix.cadenza.navigator.module;

import de.gallanix.lib.image.ImageProvider;
import de.gallanix.lib.resources.AbstractDisyResources;

import net.gallanix.commons.swing.image.IImageProvider;

/**
 * Texts (language file <code>NavigatorPro</code> of this package) and images
 * (<code>de/gallanix/cadenza/navigator/icons</code>) of the navigator.
 */
public final class NavigatorProResources extends AbstractDisyResources
{
  private static final NavigatorProResources instance = new NavigatorProResources();

  /**
   * The constructor is private, so getInstance returns the only instance, created when the class
   * is initialized.
   */
  private NavigatorProResources()
  {
  }

  public static NavigatorProResources getInstance()
  {
    return instance;
  }

  @Override
  protected String getLanguageFilePrefix()
  {
    return "NavigatorPro"; //$NON-NLS-1$
  }

  @Override
  protected IImageProvider createImageProvider()
  {
    return new ImageProvider("de/gallanix/cadenza/navigator/icons", true); //$NON-NLS-1$
  }
}
