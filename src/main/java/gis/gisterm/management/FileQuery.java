/*
 * Abstract file-backed query that declares a path and properties, whose loading may throw
 * IOException.
 */
package gis.gisterm.management;

import java.io.IOException;
import java.util.Properties;

public abstract class FileQuery extends Query implements IFileQuery {

  public abstract String getFilePath();

  public abstract Properties getProperties() throws IOException;

}
