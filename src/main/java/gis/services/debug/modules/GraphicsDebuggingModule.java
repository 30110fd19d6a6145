/*
 * Provides a "Graphics" submenu with a toggle for label debug drawing, a statistics dialog for the
 * selected feature layer, a Java2d checkbox, and a pair of actions that attach and detach a
 * diagnostic mouse listener. The attach action walks the whole window tree under the invoking
 * component, puts one shared listener on every component and records each component in a set. The
 * detach action removes the listener from exactly those recorded components and empties the set.
 * Whether the set is empty decides which of the two actions is enabled, so they alternate and the
 * listener is never added twice.
 */
package gis.services.debug.modules;

import de.gallanix.gis.gisterm.gfx.render.layer.label.LabelRenderer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.FeatureProxySet;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import net.gallanix.commons.core.model.BooleanModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.action.ActionWidgetFactory;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.action.SmartToggleAction;
import net.gallanix.commons.swing.util.GuiUtilities;

public class GraphicsDebuggingModule extends AbstractFeatureLayerDebuggingModule {

  private JMenu menu;

  /**
   * Static, so the checkbox state is shared by all instances and readable through isJava2d()
   * without a module reference; this class only stores it.
   */
  private static boolean isJava2d = false;

  private SmartAction addComponentUnderMouseListenerAction;
  private SmartAction removeComponentUnderMouseListenerAction;
  /**
   * Components that currently carry componentUnderMouseListener; the set is non-empty exactly
   * while the listener is attached.
   */
  private final HashSet<Component> componentsWithComponentUnderMouseListener = new HashSet<Component>();
  /**
   * A single shared instance, so removeMouseListener can detach it by identity; it prints the
   * pressed component to standard error.
   */
  private final MouseAdapter componentUnderMouseListener = new MouseAdapter() {

    @Override
    public void mousePressed(MouseEvent e) {
      System.err.println("Mouse pressed on " + e.getSource());
    }
  };

  public GraphicsDebuggingModule() {
    buildMenu();
  }

  public JMenuItem getDebugMenuItem() {
    return menu;
  }

  private void buildMenu() {
    menu = new JMenu("Graphics");
    menu.add(ActionWidgetFactory.createToggleMenuItem(createToggleFeatureLabelDebugRenderingAction()));
    menu.add(getGraphicsStatisticsAction());
    menu.add(getToggleJava2dMenuItem());
    menu.addSeparator();
    menu.add(getAddComponentUnderMouseListenerAction());
    menu.add(getRemoveComponentUnderMouseListenerAction());
    menu.addSeparator();
    // Must run after both actions exist so their initial state matches the empty set: add enabled,
    // remove disabled.
    updateComponentUnderMouseListenerActionsEnabled();
  }

  private SmartToggleAction createToggleFeatureLabelDebugRenderingAction() {
    // Seeds the model from the static renderer flag and writes every change back to it, so the
    // toggle affects all label rendering that reads that flag.
    final BooleanModel booleanModel = new BooleanModel(LabelRenderer.debugDrawing);
    booleanModel.addChangeListener(new IChangeListener() {

      public void stateChanged() {
        LabelRenderer.debugDrawing = booleanModel.getValue();
      }
    });
    return new SmartToggleAction(booleanModel, "Label Debug Drawing");
  }

  private SmartAction getAddComponentUnderMouseListenerAction() {
    // Created lazily so that buildMenu and updateComponentUnderMouseListenerActionsEnabled share
    // one instance.
    if (addComponentUnderMouseListenerAction == null) {
      addComponentUnderMouseListenerAction = new SmartAction("Add 'Component under Mouse' - Listener") {
        @Override
        protected void execute(Component parentComponent) {
          // Components added to the window after this walk receive no listener.
          Window window = GuiUtilities.getWindowForComponent(parentComponent);
          addMouseListenerRecursive(window, componentsWithComponentUnderMouseListener);
          updateComponentUnderMouseListenerActionsEnabled();
        }
      };
    }
    return addComponentUnderMouseListenerAction;
  }

  private SmartAction getRemoveComponentUnderMouseListenerAction() {
    if (removeComponentUnderMouseListenerAction == null) {
      removeComponentUnderMouseListenerAction = new SmartAction("Remove 'Component under Mouse' - Listener") {
        @Override
        protected void execute(Component parentComponent) {
          removeMouseListeners();
          updateComponentUnderMouseListenerActionsEnabled();
        }
      };
    }
    return removeComponentUnderMouseListenerAction;
  }

  private void updateComponentUnderMouseListenerActionsEnabled() {
    boolean listenersAttached = !componentsWithComponentUnderMouseListener.isEmpty();
    getRemoveComponentUnderMouseListenerAction().setEnabled(listenersAttached);
    getAddComponentUnderMouseListenerAction().setEnabled(!listenersAttached);
  }

  private void removeMouseListeners() {
    Iterator<Component> iter = componentsWithComponentUnderMouseListener.iterator();
    while (iter.hasNext()) {
      Component component = iter.next();
      component.removeMouseListener(componentUnderMouseListener);
    }
    componentsWithComponentUnderMouseListener.clear();
  }

  /**
   * Depth-first: each component, starting with the window itself, is recorded and given the
   * listener before its children.
   */
  private void addMouseListenerRecursive(Component component, Set<Component> componentSet) {
    componentSet.add(component);
    component.addMouseListener(componentUnderMouseListener);
    if (component instanceof Container) {
      Container container = (Container) component;
      for (int i = 0; i < container.getComponentCount(); i++) {
        addMouseListenerRecursive(container.getComponent(i), componentSet);
      }
    }
  }

  private JMenuItem getToggleJava2dMenuItem() {
    final JCheckBoxMenuItem mi = new JCheckBoxMenuItem("Java2d");
    mi.setSelected(isJava2d());
    mi.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        setJava2d(mi.getState());
      }
    });
    return mi;
  }

  private Action getGraphicsStatisticsAction() {
    return new SmartAction("Statistics") {
      @Override
      protected void execute(final Component parent) {
        FeatureLayer featureLayer = getSelectedFeatureLayer(parent);
        if (featureLayer == null) {
          return;
        }
        FeatureProxySet featureProxySet = featureLayer.getFeatureProxySet();
        int featureCount = featureProxySet.getFeatureProxyCount();
        GeometryStatistics geometryStatistics = new GeometryStatistics();
        // Each feature proxy contributes its geometry. A geometry type that GeometryStatistics
        // does not support throws and aborts the dialog.
        for (int i = 0; i < featureProxySet.getFeatureProxyCount(); i++) {
          IFeatureProxy featureProxy = featureProxySet.getFeatureProxy(i);
          geometryStatistics.add(featureProxy.getGeometry());
        }
        indicateInfoMessage(parent, //
          "<html>Statistics for layer " + featureLayer.getName() + ":"
              + "<ul>"
              + "<li>Features: " + featureCount
              + "<li>Geometries: " + geometryStatistics.getResultText()
              + "</ul></html>");
      }
    };
  }

  public static boolean isJava2d() {
    return isJava2d;
  }

  private static void setJava2d(boolean isJava2d) {
    GraphicsDebuggingModule.isJava2d = isJava2d;
  }

}
