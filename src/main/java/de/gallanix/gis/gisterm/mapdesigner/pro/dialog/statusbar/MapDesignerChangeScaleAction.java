/*
 * Lets the user pick a new map scale in a dialog and applies it by suggesting a new visible world
 * box to the map view. execute seeds a ScaleSelectionModel with the current logical scale from the
 * scale provider and shows the dialog. After confirmation it passes the chosen scale to
 * updateWorldBox. That method keeps the centre of the current display world box, converts the
 * map's physical size to screen dots, and builds a box of that pixel size at the chosen scale.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.statusbar;

import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.render.IScaleProvider;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gisterm.pro.print.model.ScaleSelectionModel;
import de.gallanix.lib.basics.measure.PhysicalDimension;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.gcore.display.algorithm.DisplayScaleUtilities;

import java.awt.Component;
import java.awt.Dimension;

import net.gallanix.commons.core.provider.IProvider;
import net.gallanix.commons.swing.action.ActionConfiguration;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class MapDesignerChangeScaleAction extends SmartAction {

  /**
   * Screen DPI is used both to turn the physical map size into pixels and as the resolution for
   * the scale computation, so the two stay consistent.
   */
  private static final int SCREEN_RESOLUTION = ImageResolution.SCREEN.getDpi();

  private final IScaleProvider scaleProvider;
  private final IProvider<IMapViewProperties> mapViewPropertiesProvider;
  private final IProvider<PhysicalDimension> mapSizeProvider;

  public MapDesignerChangeScaleAction(IScaleProvider scaleProvider,
      IProvider<IMapViewProperties> mapViewPropertiesProvider,
      IProvider<PhysicalDimension> mapSizeProvider) {
    super(new ActionConfiguration("...", null, "Maßstab ändern"));
    this.mapSizeProvider = mapSizeProvider;
    this.mapViewPropertiesProvider = mapViewPropertiesProvider;
    this.scaleProvider = scaleProvider;
  }

  @Override
  protected void execute(Component parentComponent) {
    ScaleSelectionModel scaleSelectionModel = new ScaleSelectionModel(scaleProvider.getLogicalScale());
    UserDialog userDialog = new UserDialog(parentComponent, new ScaleSelectionDialogPage(scaleSelectionModel));
    userDialog.show();
    // A cancelled dialog leaves the map view untouched; the model's scale is read only after
    // confirmation.
    if (userDialog.isCanceled()) {
      return;
    }
    updateWorldBox(scaleSelectionModel.getScale());
  }

  private void updateWorldBox(double scale) {
    // The centre is taken from the current display world box, so the new box is centred where the
    // view already is and only its extent changes with the scale.
    BasicPoint center = new BasicPoint(mapViewPropertiesProvider.getObject().getDisplayWorldBox()
        .getCenterX(),
        mapViewPropertiesProvider.getObject().getDisplayWorldBox().getCenterY());
    int height = mapSizeProvider.getObject().getHeight().getInDots(SCREEN_RESOLUTION);
    int width = mapSizeProvider.getObject().getWidth().getInDots(SCREEN_RESOLUTION);
    IWorldBox worldBox = DisplayScaleUtilities.createWorldBoxWithScale(
        new Dimension(width, height),
        SCREEN_RESOLUTION,
        center, scale);
    // The new box goes to the same view properties object the centre was read from.
    mapViewPropertiesProvider.getObject().setSuggestedWorldBox(worldBox);
  }

}
