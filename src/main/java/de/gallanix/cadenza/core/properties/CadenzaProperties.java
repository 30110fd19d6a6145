/*
 * Answers the view, repository, invalid-entry and proxy settings from one private copy of the
 * configuration map. Each sub-interface getter returns this object, so all of them read the same
 * values. Values are parsed on every call and not cached, so a malformed entry fails only when its
 * getter is used.
 */
package de.gallanix.cadenza.core.properties;

import java.util.HashMap;
import java.util.Map;

/**
 * Platform properties read from the named properties of the platform configuration file:
 * <code>http.proxyHost</code>, <code>http.proxyPort</code>, <code>userRegistry</code>,
 * <code>nullValueDisplayText</code>, <code>extraFrameForThemeNavigator</code> and
 * <code>pointValidationBox</code> (ulx,uly,lrx,lry).
 */
public class CadenzaProperties implements ICadenzaProperties, IViewProperties, IInvalidTableEntriesProperties,
    IRepositoryProperties
{
  private final Map<String, String> properties;

  public CadenzaProperties(final Map<String, String> properties)
  {
    // Copying the map keeps later changes to the caller's map from showing through.
    this.properties = new HashMap<String, String>(properties);
  }

  public String getProperty(final String name)
  {
    return properties.get(name);
  }

  public IViewProperties getViewProperties()
  {
    return this;
  }

  public IProxy getHttpProxy()
  {
    final String host = properties.get("http.proxyHost"); //$NON-NLS-1$
    // A host of only blanks counts as no proxy, so callers connect directly.
    if (host == null || host.trim().length() == 0)
    {
      return null;
    }
    final String port = properties.get("http.proxyPort"); //$NON-NLS-1$
    // A missing port gives 80; for example, host " proxy " with no port gives proxy:80. A port
    // that is not an integer makes parseInt throw NumberFormatException.
    return new Proxy(host.trim(), port == null ? 80 : Integer.parseInt(port.trim()));
  }

  public boolean isUserRegistryEnabled()
  {
    // parseBoolean is true only for "true", ignoring case, so a missing entry disables the
    // registry.
    return Boolean.parseBoolean(properties.get("userRegistry")); //$NON-NLS-1$
  }

  public IRepositoryProperties getRepositoryProperties()
  {
    return this;
  }

  /** Whether the repository is shown; property <code>showRepository</code>, true if absent. */
  public boolean hasRepository()
  {
    final String value = properties.get("showRepository"); //$NON-NLS-1$
    // Unlike the other flags, absence means true; any value other than "true", such as "no", gives
    // false.
    return value == null || Boolean.parseBoolean(value);
  }

  public String getNullValueDisplayText()
  {
    final String text = properties.get("nullValueDisplayText"); //$NON-NLS-1$
    // Missing text is shown as the empty string, never null.
    return text == null ? "" : text; //$NON-NLS-1$
  }

  public boolean isExtraFrameForThemeNavigator()
  {
    return Boolean.parseBoolean(properties.get("extraFrameForThemeNavigator")); //$NON-NLS-1$
  }

  public IInvalidTableEntriesProperties getInvalidTableEntriesProperties()
  {
    return this;
  }

  public IWorldBoxProperty getPointValidationBox()
  {
    final String box = properties.get("pointValidationBox"); //$NON-NLS-1$
    if (box == null)
    {
      return null;
    }
    // split drops trailing empty parts, so "1,2,3," has three parts and fails, while "1, 2,3,4"
    // passes and is trimmed below.
    final String[] parts = box.split(","); //$NON-NLS-1$
    if (parts.length != 4)
    {
      throw new IllegalStateException("pointValidationBox needs ulx,uly,lrx,lry: " + box); //$NON-NLS-1$
    }
    final double[] values = new double[4];
    for (int i = 0; i < 4; i++)
    {
      // A part that is not a number throws NumberFormatException.
      values[i] = Double.parseDouble(parts[i].trim());
    }
    // Each call builds a new box over the array filled at this call.
    return new IWorldBoxProperty()
    {
      public double getUlx()
      {
        return values[0];
      }

      public double getUly()
      {
        return values[1];
      }

      public double getLrx()
      {
        return values[2];
      }

      public double getLry()
      {
        return values[3];
      }
    };
  }
}
