/*
 * Wraps a legend configuration view as a dialog page. The view and its model are built from the
 * legend configuration in the constructor, and the page's message, title and description come from
 * the shared GIStermResources instance. createCurrentMessage switches to a different message when
 * no entry would be printed.
 */
package de.gallanix.gisterm.pro.print.dialog;

import de.gallanix.lib.resources.IResources;

import gis.gisterm.GIStermResources;
import gis.services.printer.legend.ILegendConfiguration;

import javax.swing.JComponent;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;

public class LegendConfigurationDialogPage extends AbstractDialogPage {

  private final static IResources resources = GIStermResources.getInstance();
  private final static IBasicMessage DEFAULT_MESSAGE = new BasicMessage(
      resources.getString("LegendConfigurationDialog.DefaultMessage")); //$NON-NLS-1$

  private LegendConfigurationView view;

  public LegendConfigurationDialogPage(ILegendConfiguration legendConfiguration) {
    super(DEFAULT_MESSAGE);
    view = new LegendConfigurationView(legendConfiguration);
  }

  @Override
  public IBasicMessage createCurrentMessage() {
    // An entry counts only if it is both printable and marked. With three entries where the only
    // marked one cannot be printed, the check fails and the no-layer message is returned. A new
    // BasicMessage is built on each such call.
    if (view.getModel().hasLayersToBePrinted()) {
      return getDefaultMessage();
    }
    else {
      return new BasicMessage(resources.getString("LegendConfigurationDialog.NoLayerSelectedMessage"));
    }
  }

  public LegendConfigurationModel getModel() {
    return view.getModel();
  }

  @Override
  public JComponent createContent() {
    return view.getContent();
  }

  @Override
  public String getTitle() {
    return resources.getString("LegendConfigurationDialog.Title"); //$NON-NLS-1$
  }

  @Override
  public String getDescription() {
    return resources.getString("LegendConfigurationDialog.Description"); //$NON-NLS-1$
  }

  @Override
  public void requestFocus() {
    view.requestFocus();
  }
}
