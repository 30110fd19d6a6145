/*
 * Per-query settings: the render context and whether generalized loading is enabled.
 */
package gis.gisterm.management;

import de.gallanix.gis.gisterm.gfx.render.IRenderContext;

public interface IQueryContext {

  public IRenderContext getRenderContext();

  public boolean isGeneralizedLoadEnabled();

}
