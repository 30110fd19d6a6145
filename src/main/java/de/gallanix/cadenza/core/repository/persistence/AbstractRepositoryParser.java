package de.gallanix.cadenza.core.repository.persistence;

import de.gallanix.cadenza.core.config.BeanEnvironmentPropertyResolver;
import de.gallanix.cadenza.core.environment.EnvironmentPropertyProvider;
import de.gallanix.cadenza.core.resolve.IPropertyErrorHandler;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

/**
 * Helpers of the repository parsers: the property error handler and resolver they use.
 */
public abstract class AbstractRepositoryParser
{
  private static final Logger logger = Logging.getLogger(AbstractRepositoryParser.class);

  /** An error handler that logs each property that could not be resolved. */
  public static IPropertyErrorHandler createErrorHandler()
  {
    return new IPropertyErrorHandler()
    {
      public void systemPropertyAbsent(final String text)
      {
        logger.warn("Undefined environment property in '" + text + "'"); //$NON-NLS-1$ //$NON-NLS-2$
      }

      public void navigatorPropertyAbsent(final String text)
      {
        logger.warn("Undefined navigator property in '" + text + "'"); //$NON-NLS-1$ //$NON-NLS-2$
      }
    };
  }

  /** A resolver of environment properties that logs undefined ones. */
  public static BeanEnvironmentPropertyResolver createSystemPropertyResolver(final EnvironmentPropertyProvider provider)
  {
    return new BeanEnvironmentPropertyResolver(provider, createErrorHandler());
  }
}
