/*
 * Replaces every $NAVIGATOR{name} reference in a text with the provider's property value, working
 * through the matches from left to right and copying the text between them unchanged. A reference
 * whose value is missing is reported to the error handler and kept as written.
 */
package de.gallanix.cadenza.core.repository.properties;

import de.gallanix.cadenza.core.environment.IPropertyResolver;
import de.gallanix.cadenza.core.repository.INavigatorPropertyProvider;
import de.gallanix.cadenza.core.resolve.IPropertyErrorHandler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces the references <code>$NAVIGATOR{name}</code> by the navigator property; an undefined
 * one is told to the error handler and left as it is.
 */
public class NavigatorPropertyResolver implements IPropertyResolver
{
  /**
   * Group 1 is the text between the braces and cannot contain "}". For example, "$NAVIGATOR{user}"
   * gives "user".
   */
  private static final Pattern REFERENCE = Pattern.compile("\\$NAVIGATOR\\{([^}]*)\\}"); //$NON-NLS-1$

  private final INavigatorPropertyProvider propertyProvider;
  private final IPropertyErrorHandler errorHandler;

  public NavigatorPropertyResolver(final INavigatorPropertyProvider propertyProvider, final IPropertyErrorHandler errorHandler)
  {
    this.propertyProvider = propertyProvider;
    this.errorHandler = errorHandler;
  }

  public String resolve(final String text)
  {
    if (text == null)
    {
      return null;
    }
    final Matcher matcher = REFERENCE.matcher(text);
    final StringBuffer result = new StringBuffer();
    while (matcher.find())
    {
      // A missing provider is treated as if no property were defined.
      final String value = propertyProvider == null ? null : propertyProvider.getNavigatorProperty(matcher.group(1));
      if (value == null)
      {
        errorHandler.navigatorPropertyAbsent(matcher.group());
        // The original reference contains "$", which appendReplacement would read as a group
        // reference, so it is quoted to be copied literally.
        matcher.appendReplacement(result, Matcher.quoteReplacement(matcher.group()));
      }
      else
      {
        // Quoting keeps "$" or "\" in a value literal. For example, "a $NAVIGATOR{x} b" with x =
        // "1" becomes "a 1 b".
        matcher.appendReplacement(result, Matcher.quoteReplacement(value));
      }
    }
    // Copies the text after the last match, or the whole text if there was no match.
    matcher.appendTail(result);
    return result.toString();
  }
}
