/*
 * Adds a new static text element to a map design after the user edits it in a dialog. execute uses
 * the current design from the model and the default position, while the static
 * performAddNewTextElement can be called with any design and position. The text starts as "Neuer
 * Text" and is edited in a MapDesignerTextEditDialogPage. Only after confirmation are the edits
 * committed and the element added.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.text;

import de.gallanix.cadenza.report.element.IReportElement;
import de.gallanix.cadenza.report.element.StaticTextReportElement;
import de.gallanix.cadenza.report.element.text.IReportText;
import de.gallanix.cadenza.report.element.text.ReportText;
import de.gallanix.cadenza.report.pro.gui.ReportProIconResources;
import de.gallanix.gis.mapdesigner.IMapDesign;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.lib.basics.measure.PhysicalPosition;

import java.awt.Component;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public final class MapDesignerNewTextElementAction extends SmartAction {

  private final ObjectModel<IMapDesign> mapDesignModel;

  public MapDesignerNewTextElementAction(ObjectModel<IMapDesign> mapDesignModel) {
    super("Text einfügen", ReportProIconResources.NEW_TEXT);
    // The model must not be null; its value is read at each execution, so a design replaced in the
    // model is picked up.
    Ensure.ensureArgumentNotNull(mapDesignModel);
    this.mapDesignModel = mapDesignModel;
  }

  @Override
  protected void execute(Component parentComponent) {
    performAddNewTextElement(parentComponent, mapDesignModel.getValue(),
        StaticTextReportElement.DEFAULT_POSITION);
  }

  public static void performAddNewTextElement(Component parentComponent,
      IMapDesign mapDesign,
      PhysicalPosition position) {
    IReportText reportText = new ReportText("Neuer Text");
    MapDesignerTextEditDialogPage page = new MapDesignerTextEditDialogPage(reportText);
    UserDialog userDialog = new UserDialog(parentComponent, page);

    userDialog.show();
    // Cancelling adds nothing; the ReportText created above is simply discarded.
    if (userDialog.isCanceled()) {
      return;
    }
    // Must run before the element is built so the edits held in the view are written into
    // reportText.
    page.adjustTextElementToView();

    IReportElement newText = new StaticTextReportElement(reportText, position,
        MapDesignerReportElementType.TYPE_TEXT);
    mapDesign.addPositionedReportElement(newText);
  }
}
