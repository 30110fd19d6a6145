/*
 * Assembles the selection submenu of a layer popup: callers add their own actions and separators,
 * and can add the three standard entries that select all, deselect all or invert across one or
 * more selection models. The menu exists from construction on, so every call adds to the same
 * instance.
 */
package de.gallanix.gisterm.pro.layer.popup.feature;

import de.gallanix.lib.resources.IResources;

import gis.gisterm.GIStermResources;
import gis.gisterm.map.featurelayer.FeatureLayerSelectionModel;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JMenu;

import net.gallanix.commons.swing.action.SmartAction;

public class FeatureLayerSelectionMenuBuilder {

  private static final IResources resources = GIStermResources.getInstance();

  /**
   * The single menu that all add calls fill and createMenu returns.
   */
  final private JMenu menu;

  public FeatureLayerSelectionMenuBuilder() {
    menu = new JMenu(resources.getString("M243")); //$NON-NLS-1$
  }

  /**
   * Hands out the same instance each time, so it should be called after all entries are added.
   */
  public JMenu createMenu() {
    return menu;
  }

  public void add(Action action) {
    menu.add(action);
  }

  public void addSeparator() {
    menu.addSeparator();
  }

  public void addDefaultSelectionModelActions(FeatureLayerSelectionModel selectionModel) {
    // Wraps one model in an array so both overloads share the same entries.
    addDefaultSelectionModelActions(new FeatureLayerSelectionModel[] { selectionModel });
  }

  /**
   * Adds three entries in fixed order, labelled from resource keys; each one applies its change to
   * every model in the array, in array order.
   */
  public void addDefaultSelectionModelActions(final FeatureLayerSelectionModel[] selectionModels) {
    menu.add(new SmartAction(resources.getString("M246")) {

      @Override
      protected void execute(Component parentComponent) {
        for (int i = 0; i < selectionModels.length; i++) {
          selectionModels[i].selectAll(true);
        }
      }
    });
    menu.add(new SmartAction(resources.getString("M247")) { //$NON-NLS-1$

          @Override
          protected void execute(Component parentComponent) {
            for (int i = 0; i < selectionModels.length; i++) {
              selectionModels[i].selectAll(false);
            }
          }
        });
    menu.add(new SmartAction(resources.getString("M248")) { //$NON-NLS-1$

          @Override
          protected void execute(Component parentComponent) {
            for (int i = 0; i < selectionModels.length; i++) {
              selectionModels[i].invertSelection();
            }
          }
        });
  }
}
