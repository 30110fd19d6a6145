/*
 * Toolbar button that reloads every selected navigator node. It is enabled only when something is
 * selected and every selected node implements IReloadable, re-checked on each selection change.
 * execute then casts each selected node to IReloadable and calls reload with the parent component.
 */
package de.gallanix.gisterm.pro.navigator.toolbar.action;

import de.gallanix.cadenza.pro.navigator.node.INavigationNode;
import de.gallanix.cadenza.pro.navigator.selection.INavigatorSelectionListener;
import de.gallanix.cadenza.pro.navigator.selection.INavigatorSelectionModel;
import de.gallanix.cadenza.pro.view.navigator.reload.IReloadable;
import de.gallanix.gisterm.pro.GIStermProResources;
import de.gallanix.lib.tools.ArrayUtilities;

import java.awt.Component;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.IClosure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.icon.CommonIcons;

import org.apache.commons.collections.Predicate;

public class GisNavigationReloadAction extends SmartAction {
  private final INavigatorSelectionModel selectionModel;

  /**
   * The constructor is private, so this factory is the only way to get the action, and it adds the
   * localized tooltip.
   */
  public static SmartAction createToolbarAction(INavigatorSelectionModel selectionModel) {
    final SmartAction action = new GisNavigationReloadAction(selectionModel);
    final String tooltip = GIStermProResources.getInstance().getString("ThemeNavigator.ReloadAction.ToolTip"); //$NON-NLS-1$
    action.setToolTipText(tooltip);
    return action;
  }

  private GisNavigationReloadAction(INavigatorSelectionModel selectionModel) {
    super(CommonIcons.REFRESH);
    Ensure.ensureArgumentNotNull(selectionModel);
    this.selectionModel = selectionModel;
    selectionModel.addNavigatorSelectionListener(new INavigatorSelectionListener() {
      @Override
      public void selectionChanged(INavigationNode[] nodes) {
        updateEnabled();
      }
    });
    updateEnabled();
  }

  private void updateEnabled() {
    INavigationNode[] nodes = selectionModel.getSelectedNodes();
    // The length check keeps the button disabled on an empty selection, whatever forAll answers
    // for an empty array. For example, two reloadable nodes plus one other node give false.
    setEnabled(nodes.length > 0 && areAllReloadables(nodes));
  }

  private boolean areAllReloadables(INavigationNode[] nodes) {
    return ArrayUtilities.forAll(nodes,
        new Predicate() {
          @Override
          public boolean evaluate(Object object) {
            return object instanceof IReloadable;
          }
        });
  }

  @Override
  protected void execute(final Component parentComponent) {
    // The cast holds only while the selection still matches the last enable check. Nodes are
    // reloaded one after another in array order.
    final INavigationNode[] nodes = selectionModel.getSelectedNodes();
    net.gallanix.commons.core.util.ArrayUtilities.forAllDo(nodes, new IClosure<INavigationNode>() {
      @Override
      public void execute(INavigationNode input) {
        ((IReloadable) input).reload(parentComponent);
      }
    });
  }
}
