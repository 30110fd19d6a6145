/*
 * Lets an opener fill a private map model, whose view properties record changes, and then
 * transfers its themes and recorded view settings to a real model. Each apply first asks the
 * context's checker, which can abort with MessageException before anything is copied. Then every
 * theme's layers run through the layer initialization handler before the theme is added to the
 * destination. The map model overload also replays the recorded view properties, while the theme
 * model overload moves themes only.
 */
package de.gallanix.gis.gisterm.file.open;

import de.gallanix.gis.gisterm.map.BasicMapModel;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;

import gis.gisterm.gcore.GenericLayer;

import net.gallanix.commons.core.exception.MessageException;

public class MapModelThemeAdder implements IMapModelThemeAdder {

  private final ChangeRecordingMapViewProperties temporaryMapViewProperties;
  private final IMapModel temporaryMapModel;
  private final IMapModelThemeAddContext mapModelThemeAddContext;

  public MapModelThemeAdder(IMapModelThemeAddContext mapModelThemeAddContext) {
    this.mapModelThemeAddContext = mapModelThemeAddContext;
    // The recording properties are shared with the temporary model, so view changes made through
    // getMapModel() are captured for applyTo.
    temporaryMapViewProperties = new ChangeRecordingMapViewProperties();
    temporaryMapModel = new BasicMapModel(new ITheme[0], temporaryMapViewProperties);
  }
  
  @Override
  public IMapModel getMapModel() {
    return temporaryMapModel;
  }

  @Override
  public void applyChangesIfAllowed(IMapModel mapModel) throws MessageException {
    checkExecutionAllowed(temporaryMapModel.getThemeModel(), mapModel.getThemeModel());
    applyTo(temporaryMapModel.getThemeModel(), temporaryMapViewProperties, mapModel);
  }
  
  @Override
  public void applyChangesIfAllowed(IThemeModel themeModel) throws MessageException {
    checkExecutionAllowed(temporaryMapModel.getThemeModel(), themeModel);
    applyTo(temporaryMapModel.getThemeModel(), themeModel);
  }

  private void checkExecutionAllowed(IThemeModel themesToAddThemeModel, IThemeModel destinationThemeModel) throws MessageException {
    mapModelThemeAddContext.getThemeAddExecutionChecker()
      .checkExecutionAllowed(themesToAddThemeModel, destinationThemeModel);
  }

  private void applyTo(IThemeModel themeModel, ChangeRecordingMapViewProperties mapViewProperties, IMapModel mapModel) {
    final IThemeModel destinationThemeModel = mapModel.getThemeModel();
    applyTo(themeModel, destinationThemeModel);
    // View properties are applied only after all themes have been added.
    mapViewProperties.applyTo(mapModel.getViewProperties());
  }

  private void applyTo(IThemeModel themeModel, final IThemeModel destinationThemeModel) {
    // Holds the source model's monitor while it is read by index; the destination is not locked
    // here.
    synchronized (themeModel) {
      for (int i = 0; i < themeModel.getThemeCount(); i++) {
        final ITheme theme = themeModel.getTheme(i);
        executeInitializationHandlers(theme);
        destinationThemeModel.addTheme(theme);
      }
    }
  }

  private void executeInitializationHandlers(final ITheme theme) {
    for (GenericLayer layer : theme.getAllLayers()) {
      mapModelThemeAddContext.getLayerInitializationHandler().handle(layer);
    }
  }

  public void ignoreSuggestedWorldbox() {
    temporaryMapViewProperties.ignoreSuggestedWorldbox();
  }
}
