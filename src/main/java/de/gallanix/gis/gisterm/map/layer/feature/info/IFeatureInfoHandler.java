/*
 * Contract for turning a feature-info request on one theme layer into a result whose type is fixed
 * by the type parameter. I/O failures surface as DisyIOException.
 */
package de.gallanix.gis.gisterm.map.layer.feature.info;

import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.lib.io.DisyIOException;

import gis.gisterm.gcore.display.algorithm.IFeatureInfoResult;

public interface IFeatureInfoHandler<R extends IFeatureInfoResult> {

  public R createFeatureInfoResult(IFeatureInfoRequest featureInfoRequest, ThemeLayerId layerId)
      throws DisyIOException;
}
