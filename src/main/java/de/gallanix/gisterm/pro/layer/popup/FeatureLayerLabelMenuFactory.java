/*
 * Builds a label submenu of three mutually exclusive radio items (none, selected, all) that read
 * and write a label mode through an IFeatureLayerLabelConfiguration. The configuration is asked
 * once per item while the menu is built, to decide which item starts checked. Clicking an item
 * pushes its mode back through setLabelMode. The menu is therefore a snapshot and must be rebuilt
 * to show later changes made elsewhere.
 */
package de.gallanix.gisterm.pro.layer.popup;

import de.gallanix.gis.gisterm.map.layer.feature.label.FeatureLabelMode;

import gis.gisterm.GIStermResources;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

import net.gallanix.commons.swing.text.TextActionResources;

public class FeatureLayerLabelMenuFactory {

  private final IFeatureLayerLabelConfiguration labelConfiguration;

  public FeatureLayerLabelMenuFactory(final IFeatureLayerLabelConfiguration labelConfiguration) {
    this.labelConfiguration = labelConfiguration;
  }

  @SuppressWarnings("boxing")
  public JMenu createLabelMenu() {
    final GIStermResources resources = GIStermResources.getInstance();
    final JMenu labelMenu = new JMenu(resources.getString("M239"));
    // The group makes Swing uncheck the other two items when one of them is chosen.
    final ButtonGroup labelGroup = new ButtonGroup();
    addLabelModeMenuItem(labelMenu, labelGroup, FeatureLabelMode.NONE, resources.getString("FeatureLayer.contextMenu.showLabels.none"));
    addLabelModeMenuItem(
        labelMenu,
        labelGroup,
        FeatureLabelMode.SELECTED,
        resources.getString("FeatureLayer.contextMenu.showLabels.selected"));
    addLabelModeMenuItem(labelMenu, labelGroup, FeatureLabelMode.ALL, resources.getString("FeatureLayer.contextMenu.showLabels.all"));
    labelMenu.setIcon(TextActionResources.TEXT_SYMBOL);
    labelMenu.enableInputMethods(false);
    return labelMenu;
  }

  private JRadioButtonMenuItem addLabelModeMenuItem(
      final JMenu labelMenu,
      final ButtonGroup labelGroup,
      final FeatureLabelMode itemMode,
      final String menuItemLabel) {
    // The item starts checked only when its mode equals the current mode by ==; with the current
    // mode SELECTED, only the second item starts checked.
    final JRadioButtonMenuItem menuItem = new JRadioButtonMenuItem(menuItemLabel, labelConfiguration.getLabelMode() == itemMode);
    menuItem.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        labelConfiguration.setLabelMode(itemMode);
      }
    });
    labelMenu.add(menuItem);
    labelGroup.add(menuItem);
    return menuItem;
  }
}
