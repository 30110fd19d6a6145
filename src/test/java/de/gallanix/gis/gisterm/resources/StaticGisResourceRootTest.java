/*
 * Checks that a resource created relative to a file-URL root keeps the root URL as its prefix.
 */
package de.gallanix.gis.gisterm.resources;

import static org.junit.Assert.assertEquals;

import de.gallanix.cadenza.core.resources.UnresolvedPath;

import org.junit.Test;

public class StaticGisResourceRootTest {

  @Test
  public void relativeFileResourceKeepsTheFileUrl() {
    StaticGisResourceRoot root = new StaticGisResourceRoot(new UnresolvedPath("file:/data/maps/"), "file:/data/maps/", "maps");
    // The root "file:/data/maps/" plus "roads.shp" must give exactly "file:/data/maps/roads.shp",
    // with no slash doubled or dropped.
    assertEquals("file:/data/maps/roads.shp", root.createRelativeGisResource("roads.shp", "roads").getUrlString());
  }
}
