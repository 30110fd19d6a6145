/*
 * Maps an item key and its object type to the URL where the item's file is found.
 */
package de.gallanix.cadenza.core.navigator;

import de.gallanix.cadenza.core.objecttype.NavigatorObjectType;
import de.gallanix.cadenza.core.usermanagement.IRepositoryItemKey;

import java.io.IOException;
import java.net.URL;

/**
 * Tells where the file of an item is.
 */
public interface IResourceLocation
{
  /**
   * Returns the file's URL; IOException covers failures while the location is worked out.
   */
  URL createResourceUrl(IRepositoryItemKey itemKey, NavigatorObjectType objectType, ResourceLocationContext context)
      throws IOException;
}
