/*
 * Supplies the properties panels for a layer. When the layer's data provider is a
 * WmsRasterLayerDataProvider, it returns one panel with a combo box of the image formats that the
 * server's map request description lists; for any other layer it returns an empty array. The panel
 * reads and writes the format directly on the WmsLayerQueryConfiguration held by the provider's
 * query parameters and keeps no copy of its own. The combo starts on the configured format, cancel
 * puts it back there, and apply or OK writes the selection.
 */
package de.gallanix.gis.services.wms.properties;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.pro.facade.map.layer.properties.ILayerPropertiesPanelFactory;
import de.gallanix.gis.services.wms.WmsLayerQueryParameters;
import de.gallanix.gis.services.wms.WmsRasterLayerDataProvider;

import gis.gisterm.dialog.IPropertiesPanel;
import gis.gisterm.gcore.GenericLayer;

import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * For WMS layers, a properties panel to choose the image format the maps are requested in, among
 * the formats the server offers.
 */
public class WmsLayerPropertiesPanelFactory implements ILayerPropertiesPanelFactory {

  @Override
  public IPropertiesPanel[] createPropertiesPanel(GenericLayer layer) {
    if (!(layer.getDataProvider() instanceof WmsRasterLayerDataProvider)) {
      // Returns an empty array, never null, so a layer from any other provider just gets no extra
      // panel.
      return new IPropertiesPanel[0];
    }
    WmsLayerQueryParameters parameters = ((WmsRasterLayerDataProvider) layer.getDataProvider())
        .getParameters();
    return new IPropertiesPanel[] { new ImageFormatPanel(parameters) };
  }

  private static final class ImageFormatPanel implements IPropertiesPanel {

    private final WmsLayerQueryConfiguration configuration;
    private final JComboBox<String> formatCombo;
    private final JPanel content = new JPanel(new FlowLayout(FlowLayout.LEFT));

    public ImageFormatPanel(WmsLayerQueryParameters parameters) {
      this.configuration = parameters.getQueryConfiguration();
      List<String> formats = parameters.getServerDescription().getMapRequestDescription()
          .getPossibleFormats();
      formatCombo = new JComboBox<String>(formats.toArray(new String[formats.size()]));
      content.add(new JLabel("Bildformat:")); //$NON-NLS-1$
      content.add(formatCombo);
      // The format list is read once, here. Reusing performCancel selects the configured format at
      // start. If that format is not in the server's list, the non-editable combo keeps its first
      // entry instead.
      performCancel();
    }

    @Override
    public JComponent getContent() {
      return content;
    }

    /**
     * Shows the current format again.
     */
    @Override
    public void performCancel() {
      formatCombo.setSelectedItem(configuration.getImageFormat());
    }

    @Override
    public void performOk() {
      performApply();
    }

    @Override
    public void performApply() {
      String format = (String) formatCombo.getSelectedItem();
      // Nothing is selected when the server listed no formats. Skipping the write then keeps null
      // away from setImageFormat and its not-null argument check.
      if (format != null) {
        configuration.setImageFormat(format);
      }
    }

    @Override
    public String getPanelName() {
      return "WMS"; //$NON-NLS-1$
    }

    @Override
    public void panelShowing() {
      // nothing to prepare
    }

    @Override
    public void panelHiding() {
      // nothing to release
    }

    @Override
    public void setMapModel(IMapModel mapModel) {
      // the format does not depend on the map
    }
  }
}
