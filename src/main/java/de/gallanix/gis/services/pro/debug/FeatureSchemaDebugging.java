/*
 * Provides a debug menu with one action that registers a new demo feature schema in the shared
 * feature schema registry.
 */
package de.gallanix.gis.services.pro.debug;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gistermserver.abstraction.featureschema.DemoFeatureSchema;
import gis.services.debug.modules.AbstractDebuggingModule;
import gis.services.debug.modules.IDebuggingModule;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import net.gallanix.commons.swing.action.SmartAction;

public class FeatureSchemaDebugging extends AbstractDebuggingModule implements IDebuggingModule {

  @Override
  public JMenuItem getDebugMenuItem() {
    // A new menu is built on every call, and each click adds one more demo schema instance to the
    // registry.
    final JMenu menu = new JMenu("FeatureSchema"); //$NON-NLS-1$

    menu.add(new SmartAction("Add simple Schema") { //$NON-NLS-1$

      @Override
      protected void execute(Component parentComponent) {
        FeatureSchemaRegistry.getInstance().addFeatureSchema(new DemoFeatureSchema());
      }
    });

    return menu;
  }
}
