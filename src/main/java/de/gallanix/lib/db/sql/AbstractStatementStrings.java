package de.gallanix.lib.db.sql;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Properties;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

/**
 * Base of classes that hold SQL statement texts in public static String fields. The texts come
 * from the properties file beside the class (same name, ending .properties): each field gets the
 * value of the key of its name.
 */
public abstract class AbstractStatementStrings
{
  private static final Logger LOGGER = Logging.getLogger(AbstractStatementStrings.class);

  protected AbstractStatementStrings()
  {
  }

  /**
   * @return the statement with each placeholder {n} replaced by the n-th argument (names of
   *         tables or columns); quotes in the statement are kept as they are
   */
  public static String bind(final String statement, final Object... arguments)
  {
    String result = statement;
    for (int i = 0; i < arguments.length; i++)
    {
      result = result.replace("{" + i + "}", String.valueOf(arguments[i]));
    }
    return result;
  }

  /** Fills the public static String fields of the class from its properties file. */
  protected static void initializeMessages(final Class<?> clazz)
  {
    final String resource = clazz.getSimpleName() + ".properties";
    final Properties properties = new Properties();
    try (InputStream stream = clazz.getResourceAsStream(resource))
    {
      if (stream == null)
      {
        LOGGER.warn("No statement file " + resource + " for " + clazz.getName());
        return;
      }
      properties.load(stream);
    }
    catch (final IOException e)
    {
      LOGGER.error("Error reading " + resource, e);
      return;
    }
    for (final Field field : clazz.getDeclaredFields())
    {
      final int modifiers = field.getModifiers();
      if (field.getType() == String.class && Modifier.isStatic(modifiers) && Modifier.isPublic(modifiers)
          && !Modifier.isFinal(modifiers))
      {
        final String value = properties.getProperty(field.getName());
        if (value == null)
        {
          LOGGER.warn("No statement " + field.getName() + " in " + resource);
          continue;
        }
        try
        {
          field.set(null, value);
        }
        catch (final IllegalAccessException e)
        {
          LOGGER.error("Cannot set " + field, e);
        }
      }
    }
  }
}
