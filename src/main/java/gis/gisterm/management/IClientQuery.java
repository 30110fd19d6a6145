/*
 * A unit of work that ClientQueryHandler can dispatch to its background queue.
 */
package gis.gisterm.management;

public interface IClientQuery {
  public void execute();
}
