/*
 * An action that sets the MapRenderingOptions given at construction on a rendering options model
 * each time it runs. This lets separate instances each select one option set. The four
 * constructors differ only in whether they pass a name, an icon, both or neither to SmartAction.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions;

import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing.map.MapRenderingOptionsModel;
import de.gallanix.gis.gisterm.print.render.MapRenderingOptions;

import java.awt.Component;

import javax.swing.Icon;

import net.gallanix.commons.swing.action.SmartAction;

public class MapRenderingOptionsAction extends SmartAction {

  private final MapRenderingOptionsModel model;
  private final MapRenderingOptions mapRenderingOptions;

  /**
   * Passes neither a name nor an icon, so SmartAction's no-argument constructor is used.
   */
  public MapRenderingOptionsAction(final MapRenderingOptionsModel model, final MapRenderingOptions mapRenderingOptions) {
    this.model = model;
    this.mapRenderingOptions = mapRenderingOptions;

  }

  public MapRenderingOptionsAction(final MapRenderingOptionsModel model, final MapRenderingOptions mapRenderingOptions, final String name) {
    super(name);
    this.model = model;
    this.mapRenderingOptions = mapRenderingOptions;

  }

  public MapRenderingOptionsAction(final MapRenderingOptionsModel model, final MapRenderingOptions mapRenderingOptions, final Icon icon) {
    super(icon);
    this.model = model;
    this.mapRenderingOptions = mapRenderingOptions;

  }

  public MapRenderingOptionsAction(final MapRenderingOptionsModel model, final MapRenderingOptions mapRenderingOptions, final String name, final Icon icon) {
    super(name, icon);
    this.model = model;
    this.mapRenderingOptions = mapRenderingOptions;

  }

  @Override
  protected void execute(final Component parent) {
    // Each run sets the same options object that was given at construction.
    model.setValue(mapRenderingOptions);

  }

}
