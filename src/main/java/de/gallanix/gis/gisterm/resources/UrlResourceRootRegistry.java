/*
 * Keeps url resource roots by prefix and maps "[prefix]rest" strings to resources relative to a
 * registered root, or else to absolute resources. Roots are added through addUrlResourceRoot as
 * repository nodes are built. getResourceResolver and readGisResource parse with the same pattern
 * and look the prefix up in the shared map, so they only see roots registered before they run.
 */
package de.gallanix.gis.gisterm.resources;

import de.gallanix.cadenza.core.resolve.IStringResolver;
import de.gallanix.cadenza.core.resources.UnresolvedPath;
import de.gallanix.lib.tools.exception.configuration.CheckedConfigurationException;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.util.Ensure;

public class UrlResourceRootRegistry implements IUrlResourceRootRegistry {

  private final Map<String, UrlResourceRoot> urlStringsByPrefix = new HashMap<String, UrlResourceRoot>();
  /**
   * Group 1 is the optional bracketed prefix, matched lazily up to the first ']', and group 2 is
   * the rest. Because the pattern can match an empty string, find succeeds at the start of any
   * input.
   */
  private static final String REGULAR_EXPRESSION = "(?:\\[(.*?)\\])?(.*)";

  public void addUrlResourceRoot(UrlResourceRoot urlResourceRoot) throws CheckedConfigurationException {
    String prefix = urlResourceRoot.getPrefix();
    String urlString = urlResourceRoot.getUrlString();
    if (!urlStringsByPrefix.containsKey(prefix)) {
      urlStringsByPrefix.put(urlResourceRoot.getPrefix(), urlResourceRoot);
    }
    else {
      UrlResourceRoot found = urlStringsByPrefix.get(prefix);
      String foundTargetPattern = found.getUrlString();
      if (!foundTargetPattern.equals(urlString)) {
        throw new CheckedConfigurationException("Tried to register different urls for same prefix.");
      }
    }
  }

  public IStringResolver getResourceResolver() {
    return new IStringResolver() {

      public String resolve(String unresolvedPath) {
        if (unresolvedPath == null) {
          return null;
        }
        Pattern pattern = Pattern.compile(REGULAR_EXPRESSION);
        Matcher matcher = pattern.matcher(unresolvedPath);
        matcher.find();
        if (matcher.groupCount() == 1) {
          return unresolvedPath;
        }
        else if (matcher.groupCount() == 2) {
          String prefix = matcher.group(1);
          // Input without brackets leaves group 1 null, which finds no root unless one was stored
          // under a null prefix. That case and any unknown prefix return the input unchanged.
          if (!urlStringsByPrefix.containsKey(prefix)) {
            return unresolvedPath;
          }
          String relativePath = matcher.group(2);
          UrlResourceRoot urlResourceRoot = urlStringsByPrefix.get(prefix);
          IGisResource gisResource = new RelativeGisResource(new UnresolvedPath(unresolvedPath),
              urlResourceRoot, relativePath, "IrrelevantPrintName");
          return gisResource.getUrlString();
        }
        else {
          throw new UnreachableCodeReachedException("RegularExpression only contains two groups");
        }
      }
    };
  }

  /**
   * Creates a resource relative to the registered root if the url starts with a known
   * "[prefix]", otherwise an absolute resource.
   */
  @Override
  public IGisResource readGisResource(UnresolvedPath unresolvedResourcePath, String rawUrlString,
      String printName) {
    Ensure.ensureArgumentNotNull(unresolvedResourcePath);
    Ensure.ensureArgumentNotNull(rawUrlString);

    Pattern pattern = Pattern.compile(REGULAR_EXPRESSION);

    Matcher matcher = pattern.matcher(rawUrlString);
    matcher.find();
    if (matcher.groupCount() == 1) {
      return new AbsoluteGisResource(unresolvedResourcePath, rawUrlString, printName);
    }
    else if (matcher.groupCount() == 2) {
      String prefix = matcher.group(1);
      // Input without brackets or with an unregistered prefix becomes an absolute resource over
      // the whole raw string, brackets included.
      if (!urlStringsByPrefix.containsKey(prefix)) {
        return new AbsoluteGisResource(unresolvedResourcePath, rawUrlString, printName);
      }
      String relativePath = matcher.group(2);
      UrlResourceRoot urlResourceRoot = urlStringsByPrefix.get(prefix);
      return new RelativeGisResource(unresolvedResourcePath, urlResourceRoot,
          relativePath, printName);
    }
    else {
      throw new UnreachableCodeReachedException("RegularExpression only contains two groups");
    }
  }
}
