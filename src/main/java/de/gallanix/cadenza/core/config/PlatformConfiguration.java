/*
 * Parses the file with dom4j into three collections kept in file order: properties by name, module
 * entries and extension entries, filled by read from the root's property, module and extension
 * child elements. Callers get unmodifiable views; the entries hold only final fields.
 */
package de.gallanix.cadenza.core.config;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * The platform configuration file:
 *
 * <pre>
 * &lt;cadenza-config&gt;
 *   &lt;property name="locale" value="de_DE"/&gt;
 *   &lt;module class="gis.gisterm.GIStermModule" config="gisterm-config.xml"/&gt;
 *   &lt;extension type="a.b.IMyExtension" class="a.b.MyExtension" id="optional"/&gt;
 * &lt;/cadenza-config&gt;
 * </pre>
 */
public class PlatformConfiguration
{
  /** A module named in the configuration, with the name of its configuration file or null. */
  public static final class ModuleEntry
  {
    private final String className;
    /**
     * Null when the module element has no config attribute.
     */
    private final String configFile;

    public ModuleEntry(final String className, final String configFile)
    {
      this.className = className;
      this.configFile = configFile;
    }

    public String getClassName()
    {
      return className;
    }

    public String getConfigFile()
    {
      return configFile;
    }
  }

  /** An extension named in the configuration. */
  public static final class ExtensionEntry
  {
    private final String typeName;
    private final String className;
    /**
     * Null when the element has no id attribute.
     */
    private final String id;

    public ExtensionEntry(final String typeName, final String className, final String id)
    {
      this.typeName = typeName;
      this.className = className;
      this.id = id;
    }

    public String getTypeName()
    {
      return typeName;
    }

    public String getClassName()
    {
      return className;
    }

    public String getId()
    {
      return id;
    }
  }

  /**
   * A repeated property name keeps the last value at the position of its first occurrence.
   */
  private final Map<String, String> properties = new LinkedHashMap<String, String>();
  private final List<ModuleEntry> modules = new ArrayList<ModuleEntry>();
  private final List<ExtensionEntry> extensions = new ArrayList<ExtensionEntry>();

  /** Reads the configuration file; fails on a missing file or an entry without class. */
  public static PlatformConfiguration read(final URL url) throws IOException
  {
    final Document document;
    // The stream is opened before the try, so a failure to open it throws IOException directly;
    // once open, the finally block closes it whether parsing succeeds or not.
    final InputStream stream = url.openStream();
    try
    {
      // The URL's external form is passed as the system id of the document.
      document = new SAXReader().read(stream, url.toExternalForm());
    }
    catch (final DocumentException e)
    {
      // Parse errors become IOException with the cause kept, so callers handle one exception type.
      throw new IOException("Unable to parse platform configuration " + url, e); //$NON-NLS-1$
    }
    finally
    {
      stream.close();
    }
    final PlatformConfiguration configuration = new PlatformConfiguration();
    final Element root = document.getRootElement();
    // Only direct children of the root with this name are read; other elements are ignored.
    for (final Element element : root.elements("property")) //$NON-NLS-1$
    {
      // A property without value gets the empty string, never null, unlike the module config and
      // the extension id.
      configuration.properties.put(required(element, "name"), element.attributeValue("value", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
    for (final Element element : root.elements("module")) //$NON-NLS-1$
    {
      configuration.modules.add(new ModuleEntry(required(element, "class"), element.attributeValue("config"))); //$NON-NLS-1$ //$NON-NLS-2$
    }
    for (final Element element : root.elements("extension")) //$NON-NLS-1$
    {
      configuration.extensions.add(new ExtensionEntry(
          required(element, "type"), required(element, "class"), element.attributeValue("id"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
    return configuration;
  }

  private static String required(final Element element, final String attribute) throws IOException
  {
    final String value = element.attributeValue(attribute);
    // Blank counts as missing, so an attribute of only spaces fails like an absent one.
    if (value == null || value.trim().length() == 0)
    {
      throw new IOException("Element <" + element.getName() + "> needs attribute " + attribute); //$NON-NLS-1$ //$NON-NLS-2$
    }
    // The value is returned trimmed, e.g. " a.B " gives "a.B"; the optional attributes config and
    // id are not trimmed.
    return value.trim();
  }

  public Map<String, String> getProperties()
  {
    // The views cannot be changed by callers but show the configuration's own collections.
    return Collections.unmodifiableMap(properties);
  }

  public List<ModuleEntry> getModules()
  {
    return Collections.unmodifiableList(modules);
  }

  public List<ExtensionEntry> getExtensions()
  {
    return Collections.unmodifiableList(extensions);
  }
}
