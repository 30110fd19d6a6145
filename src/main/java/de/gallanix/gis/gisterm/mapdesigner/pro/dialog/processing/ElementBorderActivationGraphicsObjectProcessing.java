/*
 * Context-menu processing that runs a border edit action, offered only when exactly one graphics
 * object is selected.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing;

import de.gallanix.cadenza.report.pro.action.BorderEditAction;
import de.gallanix.cadenza.report.pro.processing.CheckedGraphicsObjectProcessing;
import de.gallanix.smartgraphics.model.objects.types.IGraphicsObjectType;
import de.gallanix.smartgraphics.processing.IRegisteredGraphicsObjectProcessing;

public class ElementBorderActivationGraphicsObjectProcessing extends
    CheckedGraphicsObjectProcessing implements IRegisteredGraphicsObjectProcessing {

  public ElementBorderActivationGraphicsObjectProcessing() {
    super(new BorderEditAction());
  }

  @Override
  public boolean supports(IGraphicsObjectType... objectTypes) {
    // Rejects an empty selection and any multiple selection, whatever the types are.
    return objectTypes.length == 1;
  }

}
