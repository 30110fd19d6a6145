/*
 * Builds a status bar strip that shows the current map scale as text and offers a button to change
 * it. The label takes its text from the scale model at construction and again on each change
 * notification, so it follows the model. The same model feeds an IScaleProvider handed to
 * MapDesignerChangeScaleAction, so the dialog opens at the scale shown in the label. The finished
 * panel is wrapped by GisTermStatusBar.wrap3d and exposed through getContent.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.statusbar;

import de.gallanix.gis.gisterm.gfx.render.IScaleProvider;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.map.scale.ScaleRangeUtilities;
import de.gallanix.lib.basics.measure.PhysicalDimension;

import gis.services.guiconfigurator.GisTermStatusBar;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;
import net.gallanix.commons.swing.toolbar.ToolBarUtilities;

public class MapDesignerStatusBarPanel {

  private static final String TEXT_MASSSTAB = "Maßstab: ";

  private final JComponent content;

  public MapDesignerStatusBarPanel(final ObjectModel<Double> scaleModel,
      IProvider<IMapViewProperties> mapViewPropertiesProvider,
      IProvider<PhysicalDimension> mapSizeProvider) {
    // Two columns: the scale label on the left, which grabs spare horizontal space, and the change
    // button on the right.
    JPanel panel = new JPanel(new GridDialogLayout(2, false));

    final JLabel scaleViewLabel = new JLabel(TEXT_MASSSTAB
        + ScaleRangeUtilities.createScaleDisplayText(scaleModel.getValue()));

    JPanel scaleViewPanel = new JPanel(new GridDialogLayout(1, false));
    scaleViewPanel.setBorder(LayoutUtilities.getDefaultEmptyBorder());
    scaleViewPanel.add(scaleViewLabel);

    GridDialogLayoutData layoutData = new GridDialogLayoutData(
        GridDialogLayoutData.FILL_BOTH);
    layoutData.setGrabExcessHorizontalSpace(true);
    panel.add(scaleViewPanel, layoutData);

    // The listener is added to the caller's model and never removed, so the label stays tied to
    // that model for as long as the model lives.
    scaleModel.addChangeListener(new IChangeListener() {

      @Override
      public void stateChanged() {

        String scaleDisplayText = ScaleRangeUtilities.createScaleDisplayText(scaleModel.getValue());
        scaleViewLabel.setText(TEXT_MASSSTAB + scaleDisplayText);
      }
    });
    // Reads the model on each call instead of capturing a value, so the action starts from the
    // current scale; the model must hold a non-null value, since it is unboxed to double here.
    IScaleProvider scaleProvider = new IScaleProvider() {

      @Override
      public double getLogicalScale() {
        return scaleModel.getValue();
      }
    };

    JComponent changeScaleControl = ToolBarUtilities.createToolBarButton(new MapDesignerChangeScaleAction(scaleProvider,
        mapViewPropertiesProvider,
        mapSizeProvider));
    panel.add(changeScaleControl);
    this.content = GisTermStatusBar.wrap3d(panel);
  }

  public JComponent getContent() {
    return content;
  }
}
