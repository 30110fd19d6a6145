/*
 * Runs one image request for a theme layer using the given parameters and cancelable, and returns
 * the world image together with an optional legend image.
 */
package de.gallanix.gis.webmapclient.query;

import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.lib.io.DisyIOException;

import java.io.IOException;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.progress.IObservableCancelable;

public interface IWebMapImageQuery {

  public WebMapImageQueryResult executeImageQuery(IImageQueryParameters queryParameter,
                                                  IObservableCancelable cancelable,
                                                  ThemeLayerId gisTermLayerId) 
  throws InterruptedException, IOException, DisyIOException, MessageException;

}
