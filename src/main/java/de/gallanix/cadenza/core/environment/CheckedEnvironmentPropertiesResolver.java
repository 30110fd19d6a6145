/*
 * Expands $SYSTEM{NAME} references in a text with values from an EnvironmentPropertyProvider,
 * failing on the first name that has no value.
 */
package de.gallanix.cadenza.core.environment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.gallanix.commons.core.util.Ensure;

/**
 * Replaces the references <code>$SYSTEM{NAME}</code> in a text with the environment property
 * NAME; an undefined property is an error.
 */
public class CheckedEnvironmentPropertiesResolver
{
  /**
   * Group 1 is everything between the braces, so $SYSTEM{} asks for the empty name.
   */
  private static final Pattern REFERENCE = Pattern.compile("\\$SYSTEM\\{([^}]*)\\}"); //$NON-NLS-1$

  private final EnvironmentPropertyProvider provider;

  public CheckedEnvironmentPropertiesResolver(final EnvironmentPropertyProvider provider)
  {
    Ensure.ensureArgumentNotNull(provider);
    this.provider = provider;
  }

  public String resolveEnvironmentProperty(final String text)
      throws EnvironmentPropertyConfigurationException
  {
    if (text == null)
    {
      return null;
    }
    final Matcher matcher = REFERENCE.matcher(text);
    final StringBuffer result = new StringBuffer();
    // Each match is replaced in turn; replaced values are not scanned again, so a value containing
    // a reference stays as it is.
    while (matcher.find())
    {
      final String value = provider.getProperty(matcher.group(1));
      if (value == null)
      {
        throw new EnvironmentPropertyConfigurationException("Environment property '" //$NON-NLS-1$
            + matcher.group(1) + "' is not defined (used in '" + text + "')."); //$NON-NLS-1$ //$NON-NLS-2$
      }
      // quoteReplacement makes $ and \ in the value literal; "$SYSTEM{HOME}/data" with HOME set to
      // /home/u gives "/home/u/data".
      matcher.appendReplacement(result, Matcher.quoteReplacement(value));
    }
    matcher.appendTail(result);
    return result.toString();
  }
}
