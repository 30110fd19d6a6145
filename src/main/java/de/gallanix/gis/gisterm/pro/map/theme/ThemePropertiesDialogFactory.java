/*
 * Opens the properties dialog that fits a theme, choosing the path with a visitor. A group theme
 * gets a GroupThemeDialogPage over a fresh GroupThemeDialogModel, and the edited values are copied
 * back onto the theme on OK. A layer theme goes to its layer's own properties dialog through the
 * second overload, which the group panel also calls for single layers.
 */
package de.gallanix.gis.gisterm.pro.map.theme;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.GroupTheme;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeVisitor;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gisterm.pro.map.properties.PropertiesDialogContext;

import gis.gisterm.map.GenericLegendLayer;

import java.awt.Component;

import net.gallanix.commons.swing.dialog.userdialog.DefaultDialogConfiguration;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class ThemePropertiesDialogFactory {

  public static void showPropertiesDialog(ITheme theme, final Component parentComponent, final IMapModel mapModel) {
    theme.accept(new IThemeVisitor() {

      public void visitGroupTheme(final GroupTheme groupTheme) {
        // The model works on copies, so the group theme itself changes only in performOk below.
        final GroupThemeDialogModel model = new GroupThemeDialogModel(groupTheme, mapModel);
        UserDialog dialog = new UserDialog(parentComponent,
            new DefaultDialogConfiguration<GroupThemeDialogPage>(new GroupThemeDialogPage(model)) {

              @SuppressWarnings( { "synthetic-access", "boxing" })
              @Override
              public boolean performOk(Component parentComponent) {
                // Name, legend-print flag and full layer list (including non-legend layers) are
                // written back. The method always returns true, so there is no validation step.
                groupTheme.setName(model.getName());
                groupTheme.setLegendPrintEnabled(model.isLegendPrintEnabled());
                groupTheme.setLayers(model.getLayers());
                return true;
              }
            });
        dialog.show();
      }

      public void visitLayerTheme(LayerTheme layerTheme) {
        // The cast throws ClassCastException if the theme's layer is not a GenericLegendLayer.
        final GenericLegendLayer layer = (GenericLegendLayer) layerTheme.getLayer();
        showPropertiesDialog(layer, parentComponent, mapModel);
      }
    });
  }
  
  public static void showPropertiesDialog(final GenericLegendLayer layer, Component parentComponent, IMapModel mapModel) {
    layer.showPropertiesDialog(new PropertiesDialogContext(parentComponent, mapModel));
  }
}
