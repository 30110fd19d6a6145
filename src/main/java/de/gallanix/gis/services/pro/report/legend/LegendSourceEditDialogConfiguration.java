/*
 * Dialog configuration around a single legend edit page. It records whether the user cancelled and
 * exposes the page's resolution model, so the caller can read the choice after the dialog closes.
 */
package de.gallanix.gis.services.pro.report.legend;

import de.gallanix.lib.image.ImageResolution;

import gis.services.printer.legend.ILegendConfiguration;

import java.awt.Component;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.swing.dialog.userdialog.DefaultDialogConfiguration;

public class LegendSourceEditDialogConfiguration extends DefaultDialogConfiguration<LegendSourceEditDialogPage> {

  /**
   * Set only by performCancel and never reset, so each instance reports the outcome of one dialog
   * showing.
   */
  private boolean isCanceled = false;

  public LegendSourceEditDialogConfiguration(
      ILegendConfiguration legendConfiguration,
      ImageResolution imageResolution,
      boolean imageResolutionChoosable) {
    super(new LegendSourceEditDialogPage(legendConfiguration, imageResolution,
        imageResolutionChoosable));
  }

  @Override
  public boolean isCanceled() {
    return isCanceled;
  }

  @Override
  public boolean performCancel(Component parentComponent) {
    isCanceled = true;
    return true;
  }

  /**
   * Returns the page's live model, so its value reflects whatever the resolution view last
   * selected.
   */
  public ObjectModel<ImageResolution> getImageResolutionModel() {
    return getDialogPage().getImageResolutionModel();
  }
}
