/*
 * A pair of callbacks for listeners that are told when provider contents change or are reset.
 */
package gis.gisterm.map.layer.event;

public interface IDataProviderDataListener {

  public void layerContentsChanged(DataProviderDataChangedEvent event);

  public void layerContentsResetted();

}
