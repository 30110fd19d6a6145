package de.gallanix.cadenza.pro.module;

import de.gallanix.lib.image.ImageProvider;
import de.gallanix.lib.resources.AbstractDisyResources;

import net.gallanix.commons.swing.image.IImageProvider;

/**
 * Texts (language file <code>CadenzaPro</code> of this package) and images
 * (<code>de/gallanix/cadenza/pro/icons</code>) of the pro platform.
 */
public final class CadenzaProResources extends AbstractDisyResources
{
  private static final CadenzaProResources instance = new CadenzaProResources();

  private CadenzaProResources()
  {
  }

  public static CadenzaProResources getInstance()
  {
    return instance;
  }

  @Override
  protected String getLanguageFilePrefix()
  {
    return "CadenzaPro"; //$NON-NLS-1$
  }

  @Override
  protected IImageProvider createImageProvider()
  {
    return new ImageProvider("de/gallanix/cadenza/pro/icons", true); //$NON-NLS-1$
  }
}
