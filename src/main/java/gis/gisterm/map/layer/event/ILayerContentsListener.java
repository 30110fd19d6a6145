package gis.gisterm.map.layer.event;

import java.util.EventListener;

public interface ILayerContentsListener extends EventListener
{
  /**
   * The event may carry a null world box when no affected region is given.
   */
  public void layerContentsChanged(LayerContentsChangedEvent e);
  
  /**
   * If layer contents are changed to null that listener must be notified by this method.
   */
  public void layerContentsResetted();
}
