/*
 * Describes one feature of a GenericLayer, identified by a proxy id, for the feature view. Name,
 * attributes, geometry and world box are all read through getFeatureInfoData, which asks the
 * subclass for current data on every call instead of caching it. The object listens to the layer's
 * data provider and fires a change event when the contents change, so dispose must be called to
 * unregister it. Two objects are equal when they hold the same layer instance and equal proxy ids.
 */
package gis.gisterm.map.featureview.model;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.core.srs.ISrsProvider;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureInfoData;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.layer.event.DataProviderDataChangedEvent;
import gis.gisterm.map.layer.event.IDataProviderDataListener;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.ObjectUtilities;

public abstract class AbstractGisTermFeatureInfoObject extends AbstractFeatureInfoObject {

  /**
   * Resets are ignored; only content changes are passed on to this object's listeners.
   */
  private final IDataProviderDataListener dataListener = new IDataProviderDataListener() {
    @Override
    public void layerContentsResetted() {
      // ignore
    }

    @Override
    public void layerContentsChanged(final DataProviderDataChangedEvent event) {
      fireChangeEvent();
    }
  };

  private final GenericLayer layer;
  private final IFeatureProxyId featureProxyId;
  private final ISrsProvider srsProvider;
  private final IMapDisplayContext displayContext;

  public AbstractGisTermFeatureInfoObject(
      final ISrsProvider srsProvider,
      final GenericLayer layer,
      final IFeatureProxyId featureProxyId,
      final IMapDisplayContext displayContext) {
    Ensure.ensureArgumentNotNull(srsProvider);
    Ensure.ensureArgumentNotNull(layer);
    Ensure.ensureArgumentNotNull(featureProxyId);
    Ensure.ensureArgumentNotNull(displayContext);
    this.displayContext = displayContext;
    this.srsProvider = srsProvider;
    this.layer = layer;
    // From here on, the data provider holds this object through its listener until dispose removes
    // it.
    layer.getDataProvider().addDataListener(dataListener);
    this.featureProxyId = featureProxyId;
  }

  @Override
  public IMapDisplayContext getDisplayContext() {
    return displayContext;
  }

  public final IWorldBox getWorldBox() {
    return getFeatureInfoData().getWorldBox();
  }

  @Override
  public final GenericLayer getParentLayer() {
    return layer;
  }

  @Override
  public final int hashCode() {
    // The hash uses only the id, which stays consistent with equals because equal objects have
    // equal ids.
    return featureProxyId.hashCode();
  }

  @Override
  public final boolean equals(final Object object) {
    if (!(object instanceof AbstractGisTermFeatureInfoObject)) {
      return false;
    }
    final AbstractGisTermFeatureInfoObject other = (AbstractGisTermFeatureInfoObject) object;
    // Layers are compared by identity, ids by value.
    return layer == other.layer && ObjectUtilities.equals(featureProxyId, other.featureProxyId);
  }

  @Override
  public ISrsProvider getSrsProvider() {
    return srsProvider;
  }

  public final String getName() {
    return getFeatureInfoData().getName();
  }

  /**
   * Each getter fetches data anew, so two calls may see different values once the layer contents
   * have changed.
   */
  public final FeatureAttributeValue[] getAttributes() {
    return getFeatureInfoData().getAttributeValues();
  }

  public final Geometry getGeometry() {
    return getFeatureInfoData().getGeometry();
  }

  @Override
  public final IFeatureInfoData getFeatureInfoData() {
    return getUpToDateFeatureInfoData();
  }

  /**
   * Declared final so that no subclass can skip removing the data listener.
   */
  @Override
  public final void dispose() {
    layer.getDataProvider().removeDataListener(dataListener);
  }

  /**
   * Supplies the feature's current data. It is called by every accessor, so it should reflect the
   * layer's present contents.
   */
  protected abstract IFeatureInfoData getUpToDateFeatureInfoData();
}
