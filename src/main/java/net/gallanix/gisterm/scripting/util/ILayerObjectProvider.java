/*
 * Contract for loading a typed object from a file in a layer's repository folder.
 */
package net.gallanix.gisterm.scripting.util;

import de.gallanix.cadenza.core.repository.RepositoryReference;

import java.io.IOException;

public interface ILayerObjectProvider<T> {

  public T get(String layerId, String filename, RepositoryReference reference) throws IOException;

}
