/*
 * Lists the available GIS views and sets which one is selected.
 */
package gis.gisterm.map;

public interface IGisViewManager {

  public Iterable<IGisView> getGisViews();

  public void setSelectedGisView(IGisView gisView);

}
