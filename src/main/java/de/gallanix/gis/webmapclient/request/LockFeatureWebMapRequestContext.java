/*
 * Layer-bound context for a lock-feature request; it only hands its theme layer id to the base.
 */
package de.gallanix.gis.webmapclient.request;

import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;

public class LockFeatureWebMapRequestContext extends AbstractLayerRelatedWebMapRequestContext {

  public LockFeatureWebMapRequestContext(ThemeLayerId themeLayerId) {
    super(themeLayerId);
  }
}
