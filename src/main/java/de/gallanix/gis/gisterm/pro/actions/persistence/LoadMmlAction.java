/*
 * Replaces the themes of a target map with the contents of an MML file chosen by the user. The
 * file is picked relative to the component given at construction, not the component passed to
 * execute. On success, the context is told the world box and spatial reference suggested by the
 * loaded map.
 */
package de.gallanix.gis.gisterm.pro.actions.persistence;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.map.IMmlLoadContext;
import de.gallanix.lib.gui.resources.BasicActionIconResources;

import gis.gisterm.xawt.GUITools;
import gis.services.MessageUtilities;
import gis.services.mml.MMLService;

import java.awt.Component;
import java.io.File;
import java.io.FileReader;

import net.gallanix.commons.swing.action.SmartAction;

public class LoadMmlAction extends SmartAction {
  private final IMmlLoadContext targetModelProvider;
  private final Component parent;

  /**
   * Loads a map, containing layers styles etc. from a MML-file
   */
  public LoadMmlAction(String name, Component parent, IMmlLoadContext targetModelProvider) {
    super(name);
    this.targetModelProvider = targetModelProvider;
    this.parent = parent;
    setIcon(BasicActionIconResources.OPEN);
  }

  @Override
  protected void execute(Component parentComponent) {
    final IMapModel targetModel = targetModelProvider.getMapModel();
    try {
      // A null file means the user cancelled, and the map is left unchanged.
      File file = GUITools.getMMLInputFile(parent);
      if (file == null)
        return;
      // Themes are cleared before the file is opened, so a failure while reading leaves the map
      // without its previous themes.
      targetModel.getThemeModel().removeAllThemes();
      try (FileReader reader = new FileReader(file)) {
        // The reader is closed by try-with-resources even if loading throws.
        MMLService.loadToMap(reader, targetModel, true);
      }
      final IMapViewProperties targetViewProperties = targetModel.getViewProperties();
      // Reads the view properties after loading, so the suggested world box and SRS reflect the
      // newly loaded map.
      targetModelProvider.setLoadedWorldBox(targetViewProperties.getSuggestedWorldBox(), targetViewProperties.getSrs());
    }
    catch (Exception e) {
      MessageUtilities.indicateStandardErrorMessage(e);
    }
  }
}
