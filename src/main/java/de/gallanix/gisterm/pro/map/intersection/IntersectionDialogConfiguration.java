/*
 * Supplies a user dialog with a single intersection page, which reads and edits the given model.
 */
package de.gallanix.gisterm.pro.map.intersection;

import net.gallanix.commons.swing.dialog.userdialog.DefaultDialogConfiguration;

public class IntersectionDialogConfiguration extends
        DefaultDialogConfiguration<IntersectionDialogPage> {

  public IntersectionDialogConfiguration(IntersectionDialogModel model) {
    super(new IntersectionDialogPage(model));
  }
}
