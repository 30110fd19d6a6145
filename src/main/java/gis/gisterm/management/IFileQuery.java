/*
 * A query whose source is a file, exposing the file location as an unresolved path.
 */
package gis.gisterm.management;

import de.gallanix.cadenza.core.resources.UnresolvedPath;

public interface IFileQuery extends IQuery {

  public UnresolvedPath getUnresolvedPath();

}
