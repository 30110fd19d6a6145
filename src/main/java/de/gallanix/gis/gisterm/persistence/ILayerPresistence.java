/*
 * Contract for reading a theme from a layer URL or from a layer stream plus a legend stream, and
 * for writing a theme to an output stream.
 */
package de.gallanix.gis.gisterm.persistence;

import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.lib.io.XmlParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public interface ILayerPresistence {

  public ITheme load(URL layerUrl) throws IOException, XmlParseException;

  public ITheme load(InputStream layerStream, InputStream resourceLegend) throws IOException, XmlParseException;

  public void save(OutputStream stream, ITheme layer) throws IOException;
}
