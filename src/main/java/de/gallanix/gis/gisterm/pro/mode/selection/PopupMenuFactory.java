/*
 * Builds the context menu for the selection modes. It first collects items from the display's
 * global provider and the toolbar's registry. When the transform box has an edit configuration, it
 * adds a delete action and a properties action, each enabled according to the per-layer edit
 * strategies. Both actions read the transform box again when they run. If nothing was added, no
 * menu is returned.
 */
package de.gallanix.gis.gisterm.pro.mode.selection;

import de.gallanix.gis.gisterm.gfx.display.IMapDisplayContext;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.layer.edit.IEditableGraphicsObject;
import de.gallanix.gis.gisterm.map.layer.edit.ILayerGraphicsEditStrategy;
import de.gallanix.gis.gisterm.map.layer.edit.LayerGraphicsEditStrategyFactoryRegistry;
import de.gallanix.gisterm.pro.map.popupmenu.CompositeMenuItemFactoryProvider;
import de.gallanix.gisterm.pro.map.popupmenu.IMapMenuItemFactory;
import de.gallanix.gisterm.pro.map.popupmenu.IMapSelectionContext;
import de.gallanix.gisterm.pro.map.popupmenu.IMenuItemFactoryProvider;
import de.gallanix.lib.gui.resources.BasicActionIconResources;
import de.gallanix.lib.gui.resources.BasicActionTextResources;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.gcore.display.mode.edit.GraphicsEditObjectConfiguration;
import gis.gisterm.gcore.display.mode.edit.TransformBoxHandler;
import gis.gisterm.map.GenericLegendLayer;

import java.awt.Component;

import javax.swing.JPopupMenu;

import net.gallanix.commons.core.util.IClosure;
import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.ActionGroupMenuBuilder;
import net.gallanix.commons.swing.action.GroupedMenuItem;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.icon.CommonIcons;

public class PopupMenuFactory {

  /**
   * Returns null instead of an empty menu when no provider contributed an item and there is no
   * edit configuration, so callers must check for null.
   */
  public static JPopupMenu createPopupMenu(final IMapDisplayContext displayContext,
      final TransformBoxHandler transformBoxHandler) {

    IMenuItemFactoryProvider contextMenuItemFactoryProvider = displayContext.getDisplay()
        .getGlobalContextMenuItemFactoryProvider();
    final ActionGroupMenuBuilder builder = new ActionGroupMenuBuilder();
    // This context is handed to each menu item factory. Both getters read from displayContext on
    // every call, so the map model is looked up when a factory asks for it, not once here.
    final IMapSelectionContext context = new IMapSelectionContext() {
      @Override
      public IMapModel getMapModel() {
        return displayContext.getDisplay().getMapModel();
      }

      @Override
      public IMapDisplayContext getDisplayContext() {
        return displayContext;
      }
    };

    // Items from both sources enter the builder under their own action group ids, before the edit
    // actions are added.
    addProvidedContextMenuItems(new CompositeMenuItemFactoryProvider(contextMenuItemFactoryProvider,
        displayContext.getDisplayToolbar().getModel()
            .getContextMenuItemFactoryRegistry()), context, builder);

    final GraphicsEditObjectConfiguration editConfiguration = transformBoxHandler
        .getEditConfiguration();
    if (editConfiguration != null) {
      // The delete action acts on whatever the transform box holds when it runs, not on the
      // objects seen while the menu was built.
      final SmartAction deleteAction = new SmartAction("Löschen", CommonIcons.DELETE) {

        @Override
        protected void execute(Component parentComponent) {
          deleteEditObject(transformBoxHandler);
        }
      };

      // The delete action is disabled when there are no edit objects. Otherwise it is enabled
      // unless some layer's strategy refuses to delete that layer's objects. For example, with two
      // layers where one refuses, the action ends up disabled: a later accepting layer cannot
      // re-enable it, because the closure only ever disables.
      if (!editConfiguration.hasEditObjects()) {
        deleteAction.setEnabled(false);
      }
      else {
        deleteAction.setEnabled(true);

        editConfiguration.forAllEditLayersDo(new IClosure<GenericLegendLayer>() {
          @Override
          public void execute(GenericLegendLayer editLayer) {
            IEditableGraphicsObject[] editObjects = editConfiguration.getEditObjectsByLayer(editLayer);
            ILayerGraphicsEditStrategy strategy = createLayerGraphicsEditStrategy(editLayer);
            if (!strategy.isDeletable(editObjects)) {
              deleteAction.setEnabled(false);
            }
          }
        });

      }

      SmartAction editPropertiesAction = new SmartAction(BasicActionTextResources.PROPERTIES_TEXT,
          BasicActionIconResources.PROPERTIES_ICON) {
        @Override
        protected void execute(Component parentComponent) {
          editProperties(parentComponent);
        }

        private void editProperties(Component parentComponent) {
          // Shadows the outer configuration and reads it again, so if the configuration was
          // cleared after the menu was shown, the action does nothing.
          GraphicsEditObjectConfiguration editConfiguration = transformBoxHandler
              .getEditConfiguration();
          if (editConfiguration == null) {
            return;
          }
          IEditableGraphicsObject[] editObjects = editConfiguration.getAllEditObjects();
          // The dialog receives the edit objects of all layers, but only the first strategy that
          // supports them shows it.
          ILayerGraphicsEditStrategy strategy = findPropertiesEditStrategy(editConfiguration);
          if (strategy == null) {
            return;
          }
          strategy.showPropertiesDialog(parentComponent, editObjects,
              SelectionDisplayMode.createEditContext(transformBoxHandler));
        }
      };
      // Uses the same search as execution, so the action is enabled exactly when a strategy is
      // found at build time; the result may differ by the time the action runs.
      editPropertiesAction.setEnabled(findPropertiesEditStrategy(editConfiguration) != null);

      builder.add(ActionGroupId.EDIT, deleteAction);
      builder.add(ActionGroupId.PROPERTIES, editPropertiesAction);

    }

    if (builder.isEmpty()) {
      return null;
    }
    return builder.createPopupMenu();
  }

  /**
   * Returns the strategy of the first edit layer, in getEditLayers order, that supports a
   * properties dialog for all edit objects together. Returns null if none does or if there are no
   * edit layers.
   */
  private static ILayerGraphicsEditStrategy findPropertiesEditStrategy(
      GraphicsEditObjectConfiguration editConfiguration) {
    IEditableGraphicsObject[] editObjects = editConfiguration.getAllEditObjects();
    GenericLayer[] editLayers = editConfiguration.getEditLayers();
    for (GenericLayer layer : editLayers) {
      ILayerGraphicsEditStrategy strategy = createLayerGraphicsEditStrategy(layer);
      if (strategy.isPropertiesDialogSupported(editObjects)) {
        return strategy;
      }
    }
    return null;
  }

  private static void addProvidedContextMenuItems(CompositeMenuItemFactoryProvider menuItemFactoryProvider,
      IMapSelectionContext context, ActionGroupMenuBuilder builder) {
    // Factories are asked in provider order, and each item keeps the action group id it declares.
    IMapMenuItemFactory[] factories = menuItemFactoryProvider.getMenuItemFactories();
    for (int factoryIndex = 0; factoryIndex < factories.length; factoryIndex++) {
      IMapMenuItemFactory currentFactory = factories[factoryIndex];
      GroupedMenuItem[] items = currentFactory.createMenuItems(context);
      for (int itemIndex = 0; itemIndex < items.length; itemIndex++) {
        builder.add(items[itemIndex].getActionGroupId(), items[itemIndex].getMenuItem());
      }
    }
  }

  /**
   * Deletes each layer's edit objects through that layer's strategy, then resets the transform
   * box's edit objects. Does nothing if there is no edit configuration.
   */
  public static void deleteEditObject(final TransformBoxHandler transformBoxHandler) {
    final GraphicsEditObjectConfiguration editConfiguration = transformBoxHandler
        .getEditConfiguration();
    if (editConfiguration == null) {
      return;
    }

    editConfiguration.forAllEditLayersDo(new IClosure<GenericLegendLayer>() {
      @Override
      public void execute(GenericLegendLayer editLayer) {
        final ILayerGraphicsEditStrategy strategy = createLayerGraphicsEditStrategy(editLayer);
        strategy.delete(editConfiguration.getEditObjectsByLayer(editLayer));
      }
    });

    // Runs once, after every layer's delete call has been made.
    transformBoxHandler.setEditObjectsToDefault();

  }

  /**
   * A new strategy is requested from the registry singleton on every call; none is cached here.
   */
  private static ILayerGraphicsEditStrategy createLayerGraphicsEditStrategy(GenericLayer layer) {
    return LayerGraphicsEditStrategyFactoryRegistry.getInstance()
        .createLayerGraphicsEditStrategyFor(layer);
  }
}
