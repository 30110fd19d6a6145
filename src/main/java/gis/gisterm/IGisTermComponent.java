/*
 * Extends the disposable component container with a title and the display tool configuration that
 * the component supplies.
 */
package gis.gisterm;

import de.gallanix.gis.gisterm.pro.toolbar.IDisplayToolConfiguration;

import net.gallanix.commons.swing.component.IDisposableComponentContainer;

public interface IGisTermComponent extends IDisposableComponentContainer{
  public String getTitle();
  public IDisplayToolConfiguration getToolConfiguration();
}
