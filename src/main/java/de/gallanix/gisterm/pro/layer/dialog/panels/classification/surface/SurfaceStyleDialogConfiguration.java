/*
 * Hands the generic style dialog configuration a single SurfaceStyleDialogPage built from the
 * given surface style edit model and imaged-signature configuration.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.surface;

import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.IImagedSignatureEditConfiguration;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.AbstractStyleEditDialogConfiguration;

public class SurfaceStyleDialogConfiguration extends AbstractStyleEditDialogConfiguration {

  public SurfaceStyleDialogConfiguration(SurfaceStyleEditModel model, IImagedSignatureEditConfiguration configuration) {
    super(new SurfaceStyleDialogPage(model, configuration));
  }
}
