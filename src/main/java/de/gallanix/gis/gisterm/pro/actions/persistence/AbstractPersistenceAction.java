/*
 * Base for the persistence actions, bundling message display and access to shared resources.
 * showInformationMessage wraps text in an information message titled by the subclass's
 * getMessageTitle and shows it through the Swing message indicator. The static getters hand out
 * the shared string resources, the open icon and the layer persistence service.
 */
package de.gallanix.gis.gisterm.pro.actions.persistence;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.lib.gui.resources.BasicActionIconResources;
import de.gallanix.lib.resources.language.IStringResourceHandler;

import gis.gisterm.GIStermResources;
import gis.gisterm.map.IGisView;
import gis.gisterm.view.GisTermView;
import gis.services.ServiceUtilities;
import gis.services.persistence.layer.LayerPersistenceService;

import java.awt.Component;

import javax.swing.Icon;

import net.gallanix.commons.core.message.IMessage;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.action.SmartAction;

public abstract class AbstractPersistenceAction extends SmartAction {
  
  public AbstractPersistenceAction(String name, Icon icon) {
    super(name, icon);
  }
  
  /**
   * The title comes from the abstract getMessageTitle, so every information dialog of one action
   * carries that action's title.
   */
  protected final void showInformationMessage(Component parentComponent, String text) {
    showMessage(parentComponent, new Message(getMessageTitle(), text, MessageType.INFORMATION));
  }

  protected final void showMessage(final Component parentComponent, final IMessage message) {
    SwingMessageIndicator.showMessage(parentComponent, message);
  }

  protected abstract String getMessageTitle();

  protected static IStringResourceHandler getResources() {
    return GIStermResources.getInstance();
  }

  protected static Icon getLoadIcon() {
    return BasicActionIconResources.OPEN;
  }

  protected static LayerPersistenceService getLayerPersistenceService() {
    return ServiceUtilities.getLayerPersistenceService();
  }

  /**
   * Reads the view from the application's single view container at call time; callers must handle
   * a null result when no view is open.
   */
  protected final IGisView getSelectedGisView() {
    return GisTermView.getInstance().getGisViewContainer().getGisView();
  }
}
