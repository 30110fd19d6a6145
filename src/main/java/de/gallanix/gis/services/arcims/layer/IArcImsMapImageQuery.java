/*
 * Extends a web map image query so that it can also return a legend image.
 */
package de.gallanix.gis.services.arcims.layer;

import de.gallanix.gis.webmapclient.query.IWebMapImageQuery;

import java.awt.Image;

public interface IArcImsMapImageQuery extends IWebMapImageQuery {
  Image getLegendImage();
}
