package gis.gisterm.dialog.maplayer;

import de.gallanix.gis.gisterm.map.scale.IScaleRange;

/**
 * Scale range access; setScaleRange is meant for cases where isScaleRangeEditable allows it.
 */
public interface IScaleEditable {

  /**
   * Returns <code>true</code>, if scale range is editable. Some layers cannot be edited for their
   * scale range.
   */
  boolean isScaleRangeEditable();

  IScaleRange getScaleRange();

  void setScaleRange(IScaleRange scaleRange);

  double getBaseScale();

}
