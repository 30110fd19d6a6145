package de.gallanix.cadenza.visualizer.core.backgroundmap.converter;

import java.net.URL;

/**
 * Gives the URL of a map file (MML, legend) named in a template.
 */
public interface IGeoFileUrlFactory
{
  URL createGeoFileUrl(String fileName);
}
