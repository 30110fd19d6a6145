/*
 * Provides a labelled chooser for the map-tip attribute of a feature layer, backed by the shared
 * FeatureLabelPropertiesPanelModel. A selection in the chooser is written to the model, and model
 * changes return through a change listener into updateView. How the chooser is first configured
 * depends on whether the layer's feature proxy set holds any feature proxies.
 */
package de.gallanix.gisterm.pro.featurelayer.label;

import de.gallanix.cadenza.pro.util.AttributeSelector;

import gis.gisterm.map.FeatureProxySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

public class MapTipPanel {

  private final FeatureLabelPropertiesPanelModel model;
  private final AttributeSelector mapTipAttributeSelectionPanel;
  private final JComponent content;

  public MapTipPanel(final FeatureLabelPropertiesPanelModel model) {
    Ensure.ensureArgumentNotNull(model);
    this.model = model;

    final JPanel panel = new JPanel(new GridDialogLayout(2, false));
    panel.add(new JLabel("Map-Tip-Attribut:"));
    final FeatureProxySet featureProxySet = model.getFeatureLayer().getFeatureProxySet();
    // With at least one feature proxy, the selector allows "no attribute" and preselects the
    // model's map-tip attribute. With zero, it is built with the two-argument constructor instead.
    if (featureProxySet.getFeatureProxyCount() > 0) {
      mapTipAttributeSelectionPanel = new AttributeSelector(model.getFeatureAttributeConfiguration());
      mapTipAttributeSelectionPanel.setNoAttributeAllowed(true);
      mapTipAttributeSelectionPanel.setSelectedAttribute(model.getMapTipAttributeName());
    }
    else {
      mapTipAttributeSelectionPanel = new AttributeSelector(model.getFeatureAttributeConfiguration(), true);
    }

    mapTipAttributeSelectionPanel.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        model.setMapTipAttributeName(mapTipAttributeSelectionPanel.getSelectedAttribute());
      }
    });

    panel.add(mapTipAttributeSelectionPanel.getContent(), GridDialogLayoutData.FILL_HORIZONTAL);

    content = panel;

    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateView();
      }
    });

    // Shows the model's current map-tip attribute straight away, for either constructor branch.
    updateView();
  }

  private void updateView() {
    mapTipAttributeSelectionPanel.setSelectedAttribute(model.getMapTipAttributeName());
  }

  public JComponent getContent() {
    return content;
  }

  /**
   * Reloads the selector's items, then allows "no attribute", enables the selector and reselects
   * the model's attribute. Whichever constructor branch built it, the selector ends up in the same
   * state. The attribute is reselected last so the model's choice is looked up among the freshly
   * loaded items.
   */
  public void updateAvailableAttributes() {
    mapTipAttributeSelectionPanel.updateComboBoxItems();
    mapTipAttributeSelectionPanel.setNoAttributeAllowed(true);
    mapTipAttributeSelectionPanel.setEnabled(true);
    mapTipAttributeSelectionPanel.setSelectedAttribute(model.getMapTipAttributeName());
  }

}
