package de.gallanix.cadenza.core.resources.persistence;

import de.gallanix.cadenza.core.resolve.IStringResolver;
import de.gallanix.cadenza.core.resolve.ResolveException;
import de.gallanix.cadenza.core.resources.FileResource;
import de.gallanix.cadenza.core.resources.IResource;
import de.gallanix.cadenza.core.resources.UnresolvedPath;
import de.gallanix.cadenza.core.resources.UrlResource;
import de.gallanix.lib.io.XmlParseException;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.dom4j.Element;

import net.gallanix.commons.core.util.Ensure;

/**
 * Stores a resource in the attributes of an element: a file as <code>filePath</code>, a URL as
 * <code>urlPath</code> (unresolved, if it was read so); paths are resolved when read.
 */
public class ResourcePersister
{
  private static final String ATTRIB_FILE_PATH = "filePath"; //$NON-NLS-1$
  private static final String ATTRIB_URL_PATH = "urlPath"; //$NON-NLS-1$

  private final IStringResolver resourceResolver;

  public ResourcePersister(final IStringResolver resourceResolver)
  {
    Ensure.ensureArgumentNotNull(resourceResolver);
    this.resourceResolver = resourceResolver;
  }

  public IResource read(final Element element) throws XmlParseException
  {
    return read(element.getName(), element.attributeValue(ATTRIB_FILE_PATH), element.attributeValue(ATTRIB_URL_PATH));
  }

  /** The resource of a file path or, if there is none, of a URL path. */
  public IResource read(final String elementName, final String filePath, final String urlPath) throws XmlParseException
  {
    try
    {
      if (filePath != null)
      {
        return new FileResource(new File(resourceResolver.resolve(filePath)));
      }
      if (urlPath != null)
      {
        return new UrlResource(new URL(resourceResolver.resolve(urlPath)), new UnresolvedPath(urlPath));
      }
    }
    catch (final ResolveException e)
    {
      throw new XmlParseException("Unable to resolve the path of <" + elementName + ">", e); //$NON-NLS-1$ //$NON-NLS-2$
    }
    catch (final MalformedURLException e)
    {
      throw new XmlParseException("Illegal URL in <" + elementName + ">: " + urlPath, e); //$NON-NLS-1$ //$NON-NLS-2$
    }
    throw new XmlParseException("<" + elementName + "> needs " + ATTRIB_FILE_PATH + " or " + ATTRIB_URL_PATH); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  public void write(final Element element, final IResource resource)
  {
    if (resource instanceof FileResource)
    {
      element.addAttribute(ATTRIB_FILE_PATH, ((FileResource) resource).getFile().getPath());
      return;
    }
    final UnresolvedPath path = resource instanceof UrlResource ? ((UrlResource) resource).getUnresolvedPath() : null;
    element.addAttribute(ATTRIB_URL_PATH, path != null ? path.getPathString() : resource.asUrl().toExternalForm());
  }
}
