package gis.gisterm.dialog.maplayer;

import de.gallanix.gis.gisterm.map.IMapModel;

import net.gallanix.commons.swing.dialog.userdialog.page.IDialogPage;

/**
 * Dialog page for map properties that also receives a map model and can apply changes.
 */
public interface IMapPropertiesDialogPage extends IDialogPage {

  void setMapModel(IMapModel mapModel);

  void performApply();

  /**
   * Liefert ob die Darstellung dieser Dialogseite, in der dieses Objekt eingebettet liegt,
   * eingeschraenkt ist (disabled etc).
   */
  boolean isLimited();

}
