/*
 * Registers the map and theme open and save actions with the GUI configurator under fixed
 * extension keys. The constructor only stores three collaborators; nothing is registered until
 * addActions is called. Both open-file actions look up the GIS file type extension from the
 * extension provider and share one map-model theme-add context, which the add-map action also uses
 * for its MML load. Theme actions that depend on the current GIS view are handed to one
 * GisViewChangeListener created per addActions call. The two repository save actions are
 * registered only when the module properties allow saving to the repository.
 */
package de.gallanix.gisterm.pro.persistence;

import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.core.extensions.IPlatformExtension;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.file.GisFileTypeFilters;
import de.gallanix.gis.gisterm.file.extension.IGisFileTypeExtension;
import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;
import de.gallanix.gis.gisterm.file.open.IMapModelThemeAddContext;
import de.gallanix.gis.gisterm.map.project.MapProject;
import de.gallanix.gis.gisterm.map.project.MapProjectEntry;
import de.gallanix.gis.gisterm.map.project.MapProjectPersister;
import de.gallanix.gis.gisterm.pro.actions.persistence.AddLayerAction;
import de.gallanix.gis.gisterm.pro.actions.persistence.SaveLayerAction;
import de.gallanix.gis.gisterm.pro.actions.persistence.SaveMmlAction;
import de.gallanix.gis.gisterm.pro.actions.persistence.SaveThemeRepositoryAction;
import de.gallanix.gisterm.pro.file.open.OpenGisFileAction;
import de.gallanix.lib.gui.resources.BasicActionIconResources;

import gis.gisterm.GIStermModule;
import gis.gisterm.GisTerm;
import gis.gisterm.map.IGisView;
import gis.gisterm.view.GisTermView;
import gis.gisterm.xawt.GUITools;
import gis.services.ServiceUtilities;
import gis.services.guiconfigurator.GUIConfigurator;
import gis.services.guiconfigurator.GisViewChangeListener;
import gis.services.mml.MMLParseException;
import gis.services.mml.MMLService;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;

public class GisPersistenceActionFactory {
  /**
   * Receives every action built in addActions; actions sharing a key are added in the order of the
   * calls.
   */
  private final GUIConfigurator guiConfigurator;
  /**
   * Queried for the IGisFileTypeExtension each time an open action is built, not once in the
   * constructor.
   */
  private final IExtensionProvider<IPlatformExtension> extensionPoints;
  /**
   * Passed unchanged to both open-file actions and to the MML load of the add-map action.
   */
  private final IMapModelThemeAddContext mapModelThemeAddContext;

  /**
   * Each argument goes through Ensure.ensureArgumentNotNull before any field is set.
   */
  public GisPersistenceActionFactory(
      GUIConfigurator guiConfigurator,
      IExtensionProvider<IPlatformExtension> extensionPoints,
      IMapModelThemeAddContext mapModelThemeAddContext) {
    Ensure.ensureArgumentNotNull(guiConfigurator);
    Ensure.ensureArgumentNotNull(extensionPoints);
    Ensure.ensureArgumentNotNull(mapModelThemeAddContext);
    this.guiConfigurator = guiConfigurator;
    this.extensionPoints = extensionPoints;
    this.mapModelThemeAddContext = mapModelThemeAddContext;
  }

  /**
   * Each call builds new action objects and a new view listener and adds them to the configurator.
   */
  public void addActions() {
    guiConfigurator.addExtension(
        "Map/OpenFile", createLoadMapDefAction()); //$NON-NLS-1$
    guiConfigurator.addExtension("Map/OpenFile", getAddMapDefAction()); //$NON-NLS-1$
    guiConfigurator.addExtension(
        "Map/SaveFile", //$NON-NLS-1$
        new SaveMmlAction(GisTermView.getInstance().getGisViewContainer()));
    guiConfigurator.addExtension(
        "Map/SaveFile", createSaveProjectFileAction()); //$NON-NLS-1$
    // Shared by the theme add-layer, save-layer and, if enabled, save-theme-repository actions;
    // the plain AddLayerAction is not registered with it.
    GisViewChangeListener gisViewListener = new GisViewChangeListener(getGisTerm());
    guiConfigurator.addExtension(
        "Theme/OpenFile", createAddLayerDefAction(gisViewListener)); //$NON-NLS-1$
    guiConfigurator.addExtension("Theme/OpenFile", new AddLayerAction()); //$NON-NLS-1$
    guiConfigurator.addExtension(
        "Theme/SaveFile", createSaveLayerDefAction(gisViewListener)); //$NON-NLS-1$
    // The property is read only when addActions runs, so a later change of it does not add or
    // remove the repository actions here.
    if (GIStermModule.getInstance().getProperties().isSaveToRepository()) {
      guiConfigurator.addExtension(
          "Map/SaveRepository", getSaveMapRepositoryDefAction()); //$NON-NLS-1$
      guiConfigurator.addExtension(
          "Theme/SaveRepository", //$NON-NLS-1$
          createSaveLayerRepositoryDefAction(gisViewListener));
    }
  }

  /**
   * Opens files matching the map file filter; createAddLayerDefAction builds the same action with
   * the theme filter and ties it to the view listener.
   */
  private SmartAction createLoadMapDefAction() {
    IGisFileTypeExtension extension =
        extensionPoints.getExtension(IGisFileTypeExtension.class);
    IGisFileTypeProvider gisFileTypeProvider = extension.getGisFileTypeProvider();
    return new OpenGisFileAction(
        GisFileTypeFilters.ALL_MAP_FILES_FILE_FILTER, gisFileTypeProvider, mapModelThemeAddContext);
  }

  /**
   * Takes a snapshot of every open GIS view into a new MapProject at the moment the action runs.
   */
  private SmartAction createSaveProjectFileAction() {
    return new SmartAction("Projektdatei speichern...", BasicActionIconResources.SAVE) { //$NON-NLS-1$
          @Override
          public void execute(Component parentComponent) {
            IGisView[] gisViews = getGisTerm().getGisViews();
            MapProject mapProject = new MapProject();
            // One entry per view, in the order returned by getGisViews, pairing the view's map
            // model with its name; with no views the project passed on has no entries.
            for (int i = 0; i < gisViews.length; i++) {
              mapProject.add(new MapProjectEntry(gisViews[i].getMapModel(), gisViews[i].getName()));
            }

            MapProjectPersister.performSave(parentComponent, mapProject, MMLService.persistenceFacade);
          }
        };
  }

  private SmartAction getAddMapDefAction() {
    SmartAction action =
        new SmartAction("Karte hinzufügen...") {
          @Override
          public void execute(Component parentComponent) {
            // A null file ends the action before any view or map model is read.
            File file = GUITools.getMMLInputFile(parentComponent);
            if (file == null) {
              return;
            }
            IGisView gisView = GisTermView.getInstance().getGisViewContainer().getGisView();
            String messageText =
                "Beim Laden der MML-Datei ist ein Fehler aufgetreten. "
                    + //$NON-NLS-1$
                    "Eventuell hat die Datei nicht das richtige Format "
                    + //$NON-NLS-1$
                    "oder eine benötigte Datenquelle ist nicht verfügbar."; //$NON-NLS-1$
            // IOException and MMLParseException are caught separately but shown with the same
            // text, with the exception attached to the message.
            try {
              MMLService.performLoadToMap(
                  parentComponent,
                  file,
                  gisView.getMapModel(),
                  GisPersistenceActionFactory.this.mapModelThemeAddContext);
            } catch (IOException e) {
              SwingMessageIndicator.showMessage(
                  parentComponent, new Message(messageText, e));
            } catch (MMLParseException e) {
              SwingMessageIndicator.showMessage(
                  parentComponent, new Message(messageText, e));
            }
          }
        };
    return action;
  }

  /**
   * Looked up through ServiceUtilities on every call rather than stored, so the instance current
   * at execution time is used.
   */
  private GisTerm getGisTerm() {
    return ServiceUtilities.getGisTerm();
  }

  private SmartAction getSaveMapRepositoryDefAction() {
    return new SaveMapRepositoryAction();
  }

  /**
   * Registered as a view-depending action with the given listener before being returned; the
   * repository variant below does the same with SaveThemeRepositoryAction.
   */
  private SmartAction createSaveLayerDefAction(GisViewChangeListener gisViewChangeListener) {
    SaveLayerAction action = new SaveLayerAction();
    gisViewChangeListener.addGisViewDependingAction(action);
    return action;
  }

  private SmartAction createSaveLayerRepositoryDefAction(GisViewChangeListener gisViewChangeListener) {
    SaveThemeRepositoryAction action = new SaveThemeRepositoryAction();
    gisViewChangeListener.addGisViewDependingAction(action);
    return action;
  }

  /**
   * Public, unlike the other factory methods; builds a theme open action with the theme file
   * filter and registers it with the given listener.
   */
  public SmartAction createAddLayerDefAction(GisViewChangeListener gisViewChangeListener) {
    IGisFileTypeExtension extension =
        extensionPoints.getExtension(IGisFileTypeExtension.class);
    OpenGisFileAction action =
        new OpenGisFileAction(
            GisFileTypeFilters.ALL_THEME_FILES_FILE_FILTER,
            extension.getGisFileTypeProvider(),
            mapModelThemeAddContext);
    gisViewChangeListener.addGisViewDependingAction(action);
    return action;
  }
}
