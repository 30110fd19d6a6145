/*
 * Builds the attribute table toolbar: two buttons that switch the table between showing only
 * selected rows and showing all rows, then one group of actions per factory from the provider.
 * Each non-empty group is preceded by a separator.
 */
package de.gallanix.gisterm.pro.featurelayer.attributes;

import de.gallanix.lib.gui.resources.ExtendedIconResources;
import de.gallanix.lib.resources.IResources;

import gis.gisterm.GIStermResources;
import gis.gisterm.dialog.toolbar.DisyToolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

import net.gallanix.commons.core.util.Ensure;

public class AttributeTableViewToolbar extends DisyToolbar {

  private final static IResources resources = GIStermResources.getInstance();
  private final IToSelectionFilterable filterable;

  public AttributeTableViewToolbar(IToSelectionFilterable filterable, IAttributeTableActionFactoryProvider actionFactoryProvider, IGisTermAttributeTableContext context) {
    Ensure.ensureArgumentNotNull(filterable);
    Ensure.ensureArgumentNotNull(actionFactoryProvider);
    this.filterable = filterable;

    add(createAdjustToSelectionButton());
    add(createShowAllButton());

    IAttributeTableActionFactory[] actionFactories = actionFactoryProvider.getActionFactories();
    // Factories are asked in provider order, all with the same context; a factory returning an
    // empty array adds nothing, so no separator appears without actions after it.
    for (IAttributeTableActionFactory factory : actionFactories) {
      Action[] actions = factory.createAction(context);
      if (actions.length == 0) {
        continue;
      }
      addSeparator();
      for (Action action : actions) {
        add(action);
      }
    }
  }

  private JButton createShowAllButton() {
    Icon imgageIcon = resources.getImageIcon("filterDelete.gif");
    JButton showAll = new JButton(imgageIcon);
    showAll.setToolTipText(resources.getString("M768"));
    showAll.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        // Passing false turns the selection filter off, so all rows are shown again.
        filterable.setFilterToSelection(false);
      }
    });
    return showAll;
  }

  private JButton createAdjustToSelectionButton() {
    JButton adjustToSelection = new JButton(ExtendedIconResources.FILTER);
    adjustToSelection.setToolTipText(resources.getString("M769"));
    adjustToSelection.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        // Passing true restricts the table to the rows of the current selection.
        filterable.setFilterToSelection(true);
      }
    });
    return adjustToSelection;
  }
}
