/*
 * Loader whose single operation restarts all of its queries.
 */
package gis.gisterm.map.layer.datasource;

public interface IRasterLoader {

  void restartAllQueries();
}
