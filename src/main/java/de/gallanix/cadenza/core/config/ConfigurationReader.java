package de.gallanix.cadenza.core.config;

import java.net.URL;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import net.gallanix.commons.core.util.Ensure;

/**
 * Reads a module configuration file into the generated classes of a package, through the
 * package's ObjectFactory (the JAXB context of generated configuration code).
 */
public class ConfigurationReader
{
  private final ConfigurationSettings settings;

  public ConfigurationReader(final ConfigurationSettings settings)
  {
    Ensure.ensureArgumentNotNull(settings);
    this.settings = settings;
  }

  public ConfigurationSettings getSettings()
  {
    return settings;
  }

  /** The configuration object read from the file; fails if it cannot be read. */
  public Object getConfiguration(final URL configUrl, final String packageName)
  {
    Ensure.ensureArgumentNotNull(configUrl);
    try
    {
      return createContext(packageName).createUnmarshaller().unmarshal(configUrl);
    }
    catch (final JAXBException e)
    {
      throw new ConfigurationException("Unable to read configuration file " + configUrl, e); //$NON-NLS-1$
    }
  }

  private static JAXBContext createContext(final String packageName) throws JAXBException
  {
    final String factoryName = packageName + ".ObjectFactory"; //$NON-NLS-1$
    try
    {
      final Object factory = Class.forName(factoryName).getDeclaredConstructor().newInstance();
      if (factory instanceof JAXBContext)
      {
        return (JAXBContext) factory;
      }
    }
    catch (final ReflectiveOperationException e)
    {
      // no generated context of its own: let JAXB find the context of the package
    }
    return JAXBContext.newInstance(packageName, ConfigurationReader.class.getClassLoader());
  }
}
