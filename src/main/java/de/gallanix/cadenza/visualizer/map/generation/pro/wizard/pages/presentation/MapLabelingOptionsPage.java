/*
 * A wizard page for configuring how map features are labeled. The constructor seeds a
 * FeatureLabelPanelModel with the label configuration data from the presentation options' map
 * options. It builds a FeatureLabelPanel whose configuration reads attributes, attribute names and
 * example values from the root result of the model's table result map. The panel's content becomes
 * the page body. Navigation moves from here back to the legend page or forward to the general
 * presentation options page.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.presentation;

import de.gallanix.cadenza.api.result.IColumnAttribute;
import de.gallanix.cadenza.core.result.ITableResult;
import de.gallanix.cadenza.core.result.TableResultHelper;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.ISpatialVisualizationWizardPageManager;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.gisterm.pro.featurelayer.label.AbstractExampleAttributeValueProvider;
import de.gallanix.gisterm.pro.featurelayer.label.FeatureLabelPanel;
import de.gallanix.gisterm.pro.featurelayer.label.FeatureLabelPanelModel;
import de.gallanix.gisterm.pro.featurelayer.label.IExampleAttributeValueProvider;
import de.gallanix.gisterm.pro.featurelayer.label.IFeatureLabelPropertiesPanelAttributeConfiguration;
import de.gallanix.gisterm.pro.featurelayer.label.IFeatureLabelPropertiesPanelConfiguration;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.IImagedSignatureEditConfiguration;
import de.gallanix.lib.attribute.ITableAttributeDescription;

import gis.gisterm.map.featurelayer.IFeatureLayerBuilderFactory;

import javax.swing.JComponent;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.swing.dialog.wizard.IWizardPage;

public class MapLabelingOptionsPage extends AbstractPresentationOptionsPage {

  private static final IBasicMessage DEFAULT_MESSAGE = new BasicMessage(
      "Bitte konfigurieren Sie die Beschriftung."); //$NON-NLS-1$
  private final FeatureLabelPanel featureLabelPanel;

  public MapLabelingOptionsPage(
      final ISpatialVisualizationWizardPageManager pageManager,
      final SpatialVisualizationModel model,
      final IFeatureLayerBuilderFactory featureLayerBuilderFactory) {
    super(pageManager, model, "Beschriftung", DEFAULT_MESSAGE); //$NON-NLS-1$
    // setData runs before the panel is constructed, so the model already holds the stored label
    // configuration when it is handed to the panel.
    final FeatureLabelPanelModel featureLabelPanelModel = new FeatureLabelPanelModel();
    featureLabelPanelModel.setData(getPresentationOptions().getMapOptions().getFeatureLabelConfigurationData());
    featureLabelPanel = new FeatureLabelPanel(
        new IFeatureLabelPropertiesPanelConfiguration() {
          @Override
          public boolean isMapTipAttributeSelectable() {
            // Always true here, so the panel offers a map-tip attribute choice alongside the label
            // attributes.
            return true;
          }

          @Override
          public IImagedSignatureEditConfiguration getImagedSignatureEditConfiguration() {
            return IImagedSignatureEditConfiguration.WITHOUT_IMAGES;
          }

          @Override
          public IExampleAttributeValueProvider getExampleAttributeValueProvider() {
            // Each call creates a new provider, and each of its methods looks up the root result
            // again at call time rather than keeping a reference.
            return new AbstractExampleAttributeValueProvider() {

              @Override
              protected Object getAttributeValue(final int row, final IColumnAttribute attribute) {
                // A fresh helper is built per value, and the column is matched by the attribute's
                // name, not by an index.
                return new TableResultHelper(model.getTableResultMap().getRootResult()).getAttributeValue(
                    row,
                    attribute.getName());
              }

              @Override
              protected Object getLock() {
                // The root result object itself is returned as the lock, so the same object that
                // supplies values and row count is the one handed back for locking.
                return model.getTableResultMap().getRootResult();
              }

              @Override
              protected int getRowCount() {
                // The row count comes from the root result's table model, the same result that
                // getAttributeValue reads from.
                return model.getTableResultMap().getRootResult().getTableModel().getRowCount();
              }
            };
          }

          @Override
          public IFeatureLabelPropertiesPanelAttributeConfiguration getAttributeConfiguration() {
            // Unlike the example provider, the root result is captured once here. A configuration
            // returned earlier keeps using this result even if the map's root result changes
            // later.
            final ITableResult rootResult = model.getTableResultMap().getRootResult();
            return new IFeatureLabelPropertiesPanelAttributeConfiguration() {
              @Override
              public ITableAttributeDescription[] getVisibleAttributes() {
                return new TableResultHelper(rootResult).getVisibleAttributes();
              }

              @Override
              public IColumnAttribute getAttribute(final String name) {
                // The name is first resolved to a column index through the helper, and that index
                // then selects the column attribute on the same root result.
                return rootResult.getColumnAttribute(new TableResultHelper(rootResult).getColumnIndexByName(name));
              }
            };
          }
        },
        featureLabelPanelModel,
        featureLayerBuilderFactory);
  }

  @Override
  protected JComponent createMainContent() {
    return featureLabelPanel.getContent();
  }

  @Override
  protected void saveDataToModel() {
  }

  @Override
  protected IBasicMessage createCurrentMessage() {
    // The page always shows the default message, whatever the panel's state.
    return getDefaultMessage();
  }

  public void requestFocus() {
  }

  @Override
  public IWizardPage getNextPage() {
    // saveDataToModel runs before the next page is returned, so leaving forward passes through it.
    saveDataToModel();
    return getPageManager().getGeneralPresentationOptionsPage();
  }

  @Override
  public IWizardPage getPreviousPage() {
    // Going back does not call saveDataToModel.
    return getPageManager().getLegendPresentationOptionsPage();
  }
}
