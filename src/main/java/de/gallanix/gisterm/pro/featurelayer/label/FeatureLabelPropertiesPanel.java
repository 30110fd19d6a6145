package de.gallanix.gisterm.pro.featurelayer.label;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.IImagedSignatureEditConfiguration;

import gis.gisterm.GIStermResources;
import gis.gisterm.dialog.IPropertiesPanel;
import gis.gisterm.dialog.maplayer.AttributeTableSelector;
import gis.gisterm.map.FeatureLayer;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import net.gallanix.commons.core.util.Ensure;

/**
 * Properties panel for the labels of a feature layer: the label attributes with their fonts, and
 * tabs for appearance, position and map tip. Each show reads the layer's label configuration anew;
 * OK and apply write the edited settings back. Which features are labelled (the label mode) is
 * chosen in the legend menu.
 */
public class FeatureLabelPropertiesPanel implements IPropertiesPanel {

  private final FeatureLayer featureLayer;
  private final JPanel content = new JPanel(new BorderLayout());
  private FeatureLabelConfigurationData data;
  private AttributeTableSelector attributeSelector;

  public FeatureLabelPropertiesPanel(FeatureLayer featureLayer) {
    Ensure.ensureArgumentNotNull(featureLayer);
    this.featureLayer = featureLayer;
    panelShowing();
  }

  @Override
  public JComponent getContent() {
    return content;
  }

  @Override
  public void performCancel() {
    // The edits are dropped when the panel is shown again.
  }

  @Override
  public void performOk() {
    performApply();
  }

  @Override
  public void performApply() {
    data.setLabelAttributes(attributeSelector.getSelectedAttributes());
    // Unchanged settings are not written, so the layer is not redrawn for nothing.
    if (data.equals(FeatureLabelConfigurationData.createFrom(featureLayer.getLabelConfiguration()))) {
      return;
    }
    data.applyTo(featureLayer.getLabelConfiguration());
    featureLayer.notifyLegendSettingsChanged();
  }

  @Override
  public String getPanelName() {
    return GIStermResources.getInstance().getString("M239"); //$NON-NLS-1$
  }

  @Override
  public void panelShowing() {
    data = FeatureLabelConfigurationData.createFrom(featureLayer.getLabelConfiguration());
    FeatureLabelPropertiesPanelModel model = new FeatureLabelPropertiesPanelModel(data, featureLayer);
    attributeSelector = new AttributeTableSelector(featureLayer.getAttributeConfiguration());
    attributeSelector.setSelectedAttributes(data.getLabelAttributes());
    JTabbedPane options = new JTabbedPane();
    options.addTab("Darstellung", new FeatureLabelBasicOptionsPanel(model).getContent()); //$NON-NLS-1$
    options.addTab("Position", new FeatureLabelPositionOptionsPanel( //$NON-NLS-1$
        model, IImagedSignatureEditConfiguration.WITHOUT_IMAGES).getContent());
    options.addTab("Map-Tip", new MapTipPanel(model).getContent()); //$NON-NLS-1$
    content.removeAll();
    content.add(attributeSelector.getTableComponent(), BorderLayout.CENTER);
    content.add(options, BorderLayout.SOUTH);
    content.revalidate();
  }

  @Override
  public void panelHiding() {
    // nothing to do here
  }

  @Override
  public void setMapModel(IMapModel mapModel) {
    // we do not need to know the mapModel here
  }
}
