/*
 * Lists what the selection model needs from a layer: its features to enumerate, its extent, and a
 * way to push an update box.
 */
package gis.gisterm.map.featurelayer;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import java.util.Enumeration;

public interface IFeatureSelectable {

  public Enumeration<IFeatureProxy> getFeaturesProxys();

  public IWorldBox getExtent();

  public void pushUpdateBox(IWorldBox extent);
}
