/*
 * Request context that names the theme layer a request is about.
 */
package de.gallanix.gis.webmapclient.request;

import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;

public interface ILayerRelatedWebMapRequestContext extends IWebMapRequestContext {

  ThemeLayerId getThemeLayerId();
}
