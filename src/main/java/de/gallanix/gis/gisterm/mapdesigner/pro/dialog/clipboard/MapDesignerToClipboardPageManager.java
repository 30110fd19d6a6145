/*
 * Wizard page manager for copying a designed map to the clipboard. The constructor creates a
 * resolution model and preselects the first offered resolution. It then adds a resolution page in
 * the non-finishing adapter, followed by the map design page. On finish, after the base class has
 * updated the map model, execute builds a clipboard executable from the design currently held in
 * the map design model and the resolution model, and returns its result.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.clipboard;

import de.gallanix.cadenza.pro.view.wizard.choice.ChoiceWizardConfiguration;
import de.gallanix.gis.gisterm.map.clone.MapModelUpdater;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.MapDesignerDialogPageFactory;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.NonFinishingDialogWizardPageAdapter;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions.IImageSelector;
import de.gallanix.gis.gisterm.mapdesigner.pro.dialog.file.AbstractMapDesignerPageManager;
import de.gallanix.gis.gisterm.mapdesigner.pro.print.DesignedMapClipboardExecutable;
import de.gallanix.gis.gisterm.mapdesigner.pro.print.IFailableSwingExecutable;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.gis.mapdesigner.persistence.IMapDesignPersisterProvider;
import de.gallanix.lib.image.ImageResolution;

import java.awt.Component;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.wizard.managed.DialogWizardPageAdapter;

public class MapDesignerToClipboardPageManager extends AbstractMapDesignerPageManager {

  private final ObjectModel<IMapDesign> mapDesignModel;
  private final MapDesignerClipboardDialogModel model;

  public MapDesignerToClipboardPageManager(
      ChoiceWizardConfiguration wizardConfiguration,
      MapDesignerDialogPageFactory factory,
      ObjectModel<IMapDesign> mapDesignModel,
      IMapDesignPersisterProvider mapDesignPersisterProvider,
      MapModelUpdater mapModelUpdater,
      IImageSelector imageSelector,
      final ImageResolution[] imageResolutions) {
    super(mapModelUpdater);
    this.mapDesignModel = mapDesignModel;

    model = new MapDesignerClipboardDialogModel();
    // Index 0 is the default; an empty array throws ArrayIndexOutOfBoundsException and a null
    // array throws NullPointerException here.
    model.getImageResolutionModel().setValue(imageResolutions[0]);
    // Page order: the resolution page comes first in the non-finishing adapter, and the design
    // page added next is wrapped in the plain adapter.
    addPage(
        new NonFinishingDialogWizardPageAdapter(
            new MapDesignerClipboardDialogPage(model, imageResolutions), wizardConfiguration));
    addPage(
        new DialogWizardPageAdapter(
            factory.create(mapDesignModel, mapDesignPersisterProvider, imageSelector),
            wizardConfiguration));
  }

  @Override
  public boolean execute(Component parentComponent) {
    // The design is read from its model at finish time, not at construction, so changes made on
    // the design page are included.
    IFailableSwingExecutable executable =
        new DesignedMapClipboardExecutable(mapDesignModel.getValue(), this.model);
    return executable.execute(parentComponent);
  }
}
