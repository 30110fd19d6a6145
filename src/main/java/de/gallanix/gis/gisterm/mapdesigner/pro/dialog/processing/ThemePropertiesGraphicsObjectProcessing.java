/*
 * Offers a properties action for legend elements that lets the user choose one theme of the
 * legend's map and opens that theme's properties dialog. When the action runs, it finds the legend
 * among the objects it was created for and takes the map model from it. It then reverses the
 * model's themes and shows them in a single-choice dialog. Finally it passes the chosen theme and
 * the same map model to the theme properties dialog factory.
 */
package de.gallanix.gis.gisterm.mapdesigner.pro.dialog.processing;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.report.pro.smartgraphics.object.ReportElementGraphicsObjectType;
import de.gallanix.cadenza.report.pro.smartgraphics.object.ReportGraphicsObject;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.pro.map.theme.ThemePropertiesDialogFactory;
import de.gallanix.gis.mapdesigner.element.LegendReportElement;
import de.gallanix.gis.mapdesigner.element.MapDesignerReportElementType;
import de.gallanix.lib.basics.measure.PhysicalPosition;
import de.gallanix.lib.gui.resources.BasicActionIconResources;
import de.gallanix.smartgraphics.model.objects.IGraphicsObject;
import de.gallanix.smartgraphics.model.objects.types.IGraphicsObjectType;
import de.gallanix.smartgraphics.processing.AbstractActionGraphicsObjectProcessing;
import de.gallanix.smartgraphics.processing.IRegisteredGraphicsObjectProcessing;
import de.gallanix.smartgraphics.view.event.IDocumentContainer;

import gis.gisterm.map.model.MapModelUtilities;

import java.awt.Component;

import javax.swing.Action;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.swing.action.ActionGroupId;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.input.select.ISomeOutOfManyDialogConfiguration;
import net.gallanix.commons.swing.dialog.input.select.ISomeOutOfManyDialogResult;
import net.gallanix.commons.swing.dialog.input.select.SmartSomeOutOfManySelectionDialog;

public class ThemePropertiesGraphicsObjectProcessing extends AbstractActionGraphicsObjectProcessing implements
    IRegisteredGraphicsObjectProcessing {

  @Override
  protected ActionGroupId getActionGroup() {
    return ActionGroupId.PROPERTIES;
  }

  /**
   * Only the first report-element type among the given types decides the answer: true if that type
   * is a legend, false otherwise, and any later types are ignored. If no report-element type is
   * given, the result is false.
   */
  @Override
  public final boolean supports(final IGraphicsObjectType... types) {
    for (final IGraphicsObjectType type : types) {
      if (type instanceof ReportElementGraphicsObjectType) {
        final ReportElementGraphicsObjectType reportType = (ReportElementGraphicsObjectType)type;
        return reportType.getReportElementType() == MapDesignerReportElementType.TYPE_LEGEND;
      }
    }
    return false;
  }

  @Override
  protected Action createAction(
      final IDocumentContainer documentContainer,
      final IGraphicsObject[] objects,
      final PhysicalPosition objectPosition) {
    return new SmartAction("Themeneigenschaften...", BasicActionIconResources.PROPERTIES_ICON) {

      @Override
      protected void execute(final Component parentComponent) {
        final IMapModel mapModel = getMapModel();
        final ITheme[] allThemes = MapModelUtilities.getAllThemes(mapModel.getThemeModel());
        // An empty theme model produces an information message instead of an empty selection
        // dialog.
        if (allThemes.length == 0) {
          SwingMessageIndicator.showMessage(parentComponent, new Message(
              "Kein Thema",
              "Die aktuelle Karte enthält keine Themen.",
              MessageType.INFORMATION));
          return;
        }

        // The dialog lists the themes in the opposite order to the one returned by the map model
        // utilities.
        final ITheme[] themes = ArrayUtilities.reverse(allThemes);
        final ISomeOutOfManyDialogConfiguration<ITheme> configuration = new ThemeSelectionDialogConfiguration(themes);
        final ISomeOutOfManyDialogResult<ITheme> dialogResult = SmartSomeOutOfManySelectionDialog
            .showSelectOneOutOfManyDialog(
                parentComponent,
                configuration);
        // Cancelling ends the action without opening a properties dialog.
        if (dialogResult.isCanceled()) {
          return;
        }
        // The chosen theme is edited in the context of the legend's map model, which was read once
        // at the start of execute.
        ThemePropertiesDialogFactory.showPropertiesDialog(dialogResult.getSelectedItem(), parentComponent, mapModel);
      }

      private IMapModel getMapModel() {
        final LegendReportElement legendReportElement = getLegendReportElement();
        return legendReportElement.getMapModel();
      }

      private LegendReportElement getLegendReportElement() {
        final ReportGraphicsObject reportGraphicsObject = getLegendReportGraphicsObject();
        // The element behind the graphics object is cast to LegendReportElement, which matches the
        // legend type tested during the search.
        return (LegendReportElement)reportGraphicsObject.getElementBlock().getReportElement();
      }

      // Returns the first object whose report element type is legend, or null if there is none.
      // The callers use the result directly, so they rely on a legend being among the objects.
      private ReportGraphicsObject getLegendReportGraphicsObject() {
        for (final IGraphicsObject graphicObject : objects) {
          final IGraphicsObjectType type = graphicObject.getType();
          if (type instanceof ReportElementGraphicsObjectType) {
            final ReportElementGraphicsObjectType reportType = (ReportElementGraphicsObjectType)type;
            if (reportType.getReportElementType() == MapDesignerReportElementType.TYPE_LEGEND) {
              return (ReportGraphicsObject)graphicObject;
            }
          }
        }
        return null;
      }
    };
  }
}
