/*
 * Builds the URL a loader reads from, and may fail with MalformedURLException.
 */
package gis.gisterm.urlres;

import java.net.MalformedURLException;
import java.net.URL;

public interface IUrlFactory {

	public URL createUrl() throws MalformedURLException;

}
