/*
 * Wraps a checked resolver built on the given property provider and turns its configuration
 * failure into a call to the error handler, returning the input text unchanged instead of
 * throwing.
 */
package de.gallanix.cadenza.core.config;

import de.gallanix.cadenza.core.environment.CheckedEnvironmentPropertiesResolver;
import de.gallanix.cadenza.core.environment.EnvironmentPropertyConfigurationException;
import de.gallanix.cadenza.core.environment.EnvironmentPropertyProvider;
import de.gallanix.cadenza.core.resolve.IPropertyErrorHandler;

/**
 * Resolves environment property references; an undefined one is told to the error handler and
 * the text is returned unchanged.
 */
public class BeanEnvironmentPropertyResolver
{
  private final CheckedEnvironmentPropertiesResolver resolver;
  private final IPropertyErrorHandler errorHandler;

  public BeanEnvironmentPropertyResolver(
      final EnvironmentPropertyProvider provider,
      final IPropertyErrorHandler errorHandler)
  {
    this.resolver = new CheckedEnvironmentPropertiesResolver(provider);
    this.errorHandler = errorHandler;
  }

  public String resolve(final String text)
  {
    try
    {
      return resolver.resolveEnvironmentProperty(text);
    }
    catch (final EnvironmentPropertyConfigurationException e)
    {
      // The handler gets the whole text, not just the failing reference; other exceptions from the
      // resolver are not caught and propagate.
      errorHandler.systemPropertyAbsent(text);
      // A text with an undefined reference comes back exactly as given, so the reference stays
      // visible to the caller.
      return text;
    }
  }
}
