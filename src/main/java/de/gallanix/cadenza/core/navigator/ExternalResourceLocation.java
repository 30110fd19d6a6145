package de.gallanix.cadenza.core.navigator;

import de.gallanix.cadenza.core.objecttype.NavigatorObjectType;
import de.gallanix.cadenza.core.repository.persistence.AbstractRepositoryParser;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * The item name is the location of the file outside the repository: a URL or a file path, which
 * may refer to environment properties.
 */
public class ExternalResourceLocation implements IResourceLocation
{
  public URL createResourceUrl(final IRepositoryItemKey itemKey, final NavigatorObjectType objectType, final ResourceLocationContext context)
      throws IOException
  {
    final String location = AbstractRepositoryParser.createSystemPropertyResolver(context.getPropertyProvider())
        .resolve(itemKey.getItemName());
    try
    {
      return new URL(location);
    }
    catch (final MalformedURLException e)
    {
      return new File(location).toURI().toURL();
    }
  }
}
