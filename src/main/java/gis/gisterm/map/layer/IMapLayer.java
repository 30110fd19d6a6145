/*
 * Map layer contract that adds scale range control, a flag for whether that range may be edited, a
 * properties dialog, feature type adaptation and a base scale.
 */
package gis.gisterm.map.layer;

import de.gallanix.gis.gisterm.map.scale.IScaleRange;

import gis.gisterm.dialog.maplayer.IMapLayerPropertiesDialog;
import gis.gisterm.dialog.maplayer.IScaleEditable;
import gis.gisterm.gcore.GenericLayer;
import gis.gistermserver.abstraction.FeatureType;

public interface IMapLayer extends GenericLayer, IScaleEditable {


  @Deprecated
  public void setMaxScale(double maxScale);

  @Deprecated
  public void setMinScale(double minScale);

	/**
	 * Whether the range may be edited is controlled separately through setScaleRangeEditable.
	 */
	public void setScaleRange(IScaleRange scaleRange);

	public void setScaleRangeEditable(boolean scaleRangeEditable);

  public boolean isScaleRangeEditable();

  /**
   * Returns a dialog which allows the user to edit properties of this layer.
   * @return <code>IMapLayerPropertiesDialog</code>.
   */
  public IMapLayerPropertiesDialog getPropertyDialog();

  void adaptFeatureType(FeatureType featureType);

  void setBaseScale(double baseScale);

}
