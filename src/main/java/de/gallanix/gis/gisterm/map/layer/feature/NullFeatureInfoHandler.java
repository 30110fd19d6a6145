/*
 * Provides a single shared handler that produces no feature information: its result is null for
 * every request and theme layer.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import de.gallanix.gis.gisterm.map.layer.feature.info.IFeatureInfoHandler;
import de.gallanix.gis.gisterm.map.layer.feature.info.IFeatureInfoRequest;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;

import gis.gisterm.gcore.display.algorithm.IFeatureInfoResult;

public class NullFeatureInfoHandler implements
    IFeatureInfoHandler<IFeatureInfoResult> {

  private final static NullFeatureInfoHandler instance = new NullFeatureInfoHandler();

  public static NullFeatureInfoHandler getInstance() {
    return instance;
  }

  /**
   * The constructor is private, so the instance created when the class loads is the only one, and
   * callers reach it through getInstance.
   */
  private NullFeatureInfoHandler() {
  }
  
  @Override
  public IFeatureInfoResult createFeatureInfoResult(
      IFeatureInfoRequest request,
      ThemeLayerId themeLayerId) {
    return null;
  }
}
