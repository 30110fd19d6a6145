package de.gallanix.lib.resources;

import java.awt.Image;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;

import net.gallanix.commons.swing.image.IImageProvider;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

/**
 * Resources of a module: texts from the properties files named by the language file prefix
 * (in the package of the subclass, one per locale, e.g. GISterm_de.properties) and images from the
 * image provider the subclass creates.
 */
public abstract class AbstractDisyResources implements IResources
{
  private static final Logger LOGGER = Logging.getLogger(AbstractDisyResources.class);

  private Locale locale = Locale.getDefault();
  private ResourceBundle bundle;
  private boolean bundleLoaded;
  private IImageProvider imageProvider;

  /** @return the start of the names of the language files, e.g. "GISterm" */
  protected abstract String getLanguageFilePrefix();

  /** @return the provider of this module's images, or null if it has none */
  protected abstract IImageProvider createImageProvider();

  public synchronized void setLocale(final Locale locale)
  {
    this.locale = locale;
    this.bundle = null;
    this.bundleLoaded = false;
  }

  @Override
  public synchronized Locale getLocale()
  {
    return locale;
  }

  @Override
  public String getString(final String key)
  {
    final ResourceBundle resourceBundle = getBundle();
    if (resourceBundle != null && resourceBundle.containsKey(key))
    {
      return resourceBundle.getString(key);
    }
    LOGGER.debug("No text for key '" + key + "' in " + getBaseName());
    return key;
  }

  @Override
  public String getString(final String key, final Object[] arguments)
  {
    return new MessageFormat(getString(key), getLocale()).format(arguments);
  }

  @Override
  public Image getImage(final String relativePath)
  {
    return getImageProvider().getImage(relativePath);
  }

  @Override
  public Icon getImageIcon(final String relativePath)
  {
    return getImageProvider().getImageIcon(relativePath);
  }

  @Override
  public Image getAnimatedImage(final String relativePath)
  {
    return getImageProvider().getAnimatedImage(relativePath);
  }

  @Override
  public Icon getAnimatedImageIcon(final String relativePath)
  {
    return getImageProvider().getAnimatedImageIcon(relativePath);
  }

  private synchronized IImageProvider getImageProvider()
  {
    if (imageProvider == null)
    {
      imageProvider = createImageProvider();
      if (imageProvider == null)
      {
        throw new UnsupportedOperationException(getClass().getName() + " has no images");
      }
    }
    return imageProvider;
  }

  private String getBaseName()
  {
    return getClass().getPackage().getName() + "." + getLanguageFilePrefix();
  }

  private synchronized ResourceBundle getBundle()
  {
    if (!bundleLoaded)
    {
      bundleLoaded = true;
      try
      {
        bundle = ResourceBundle.getBundle(getBaseName(), locale, getClass().getClassLoader());
      }
      catch (final MissingResourceException e)
      {
        LOGGER.warn("No language file " + getBaseName() + " for locale " + locale);
      }
    }
    return bundle;
  }
}
