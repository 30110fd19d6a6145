/*
 * Overwrites the stored default map design with the current one after a yes/no confirmation. An
 * inline action configuration gives the action a tooltip and an icon but a null name. The
 * constructor rejects a null persister or model through Ensure. The save uses the model's current
 * design, and a DisyIOException is reported in a message box.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.actions;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.gis.mapdesigner.persistence.IDefaultMapDesignPersister;
import de.gallanix.lib.gui.resources.BasicActionIconResources;
import de.gallanix.lib.io.DisyIOException;

import java.awt.Component;

import javax.swing.Icon;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.IActionConfiguration;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.input.options.JOptionPaneUtilities;

public class MapDesignSaveAsDefaultAction extends SmartAction {

  /**
   * Shared by the tooltip and the confirmation dialog's title, so both show the same text.
   */
  private static final String ALS_STANDARD_VORLAGE_SPEICHERN = "Als Standard-Vorlage speichern";

  private final ObjectModel<IMapDesign> mapDesignModel;
  private final IDefaultMapDesignPersister persister;

  public MapDesignSaveAsDefaultAction(
      ObjectModel<IMapDesign> mapDesignModel,
      IDefaultMapDesignPersister persister) {
    super(new IActionConfiguration() {
      @Override
      public String getToolTipText() {
        return ALS_STANDARD_VORLAGE_SPEICHERN;
      }

      @Override
      public String getName() {
        // With a null name the action carries no name text; only the tooltip and icon are
        // supplied.
        return null;
      }

      @Override
      public Icon getIcon() {
        return BasicActionIconResources.SAVE_AS_DEFAULT;
      }
    });
    Ensure.ensureArgumentNotNull(persister);
    Ensure.ensureArgumentNotNull(mapDesignModel);
    this.persister = persister;
    this.mapDesignModel = mapDesignModel;
  }

  @Override
  protected void execute(Component parentComponent) {
    try {
      // Only a yes answer leads to the save; otherwise nothing is written.
      if (JOptionPaneUtilities.showYesNoDialog(parentComponent, new Message(
          ALS_STANDARD_VORLAGE_SPEICHERN,
          "Möchten Sie das Standardlayout wirklich überschreiben?",
          MessageType.QUESTION))) {
        persister.save(mapDesignModel.getValue());
      }
    }
    catch (DisyIOException e) {
      SwingMessageIndicator.showMessage(parentComponent, new Message(
          "Das Speichern der Standard-Vorlage ist fehlgeschlagen.",
          e));
    }
  }
}
