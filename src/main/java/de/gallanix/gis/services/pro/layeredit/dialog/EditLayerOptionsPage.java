/*
 * Dialog page that collects the theme name, geometry type and maximum edit scale for a new edit
 * layer, and hands them out as one EditLayerOptions. The name field is prefilled from a base name
 * and the existing theme names. Every caret change re-runs validation, which reports an error
 * while the name is empty. The geometry and scale widgets are built in the constructor, laid out
 * in createContent, and read only when getEditLayerOptions is called.
 */
package de.gallanix.gis.services.pro.layeredit.dialog;

import de.gallanix.gis.gisterm.gfx.render.IScaleProvider;
import de.gallanix.lib.basics.StringUtilities;

import gis.gisterm.dialog.ScaleSelector;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.util.LayoutUtilities;

public class EditLayerOptionsPage extends AbstractDialogPage {

  private static final int PADDING = LayoutUtilities.getComponentSpacing();

  private final EditGeometrySelectionWidget geometryWidget;
  private JTextField themeNameField = new JTextField();
  private final ScaleSelector scaleSelector;

  public EditLayerOptionsPage(
      IScaleProvider currentScaleProvider,
      boolean isDevelopmentMode,
      String[] themeNames) {
    super(new BasicMessage(
        "Wählen Sie Name und Geometrietyp des zu erfassenden Themas."
            + " Durch Wahl eines geeigneten Mindestmaßstabs wird sichergestellt, dass die Objekte mit"
            + " ausreichend hoher Genauigkeit erfasst werden."));
    this.scaleSelector = ScaleSelector.createMaxScaleSelector(currentScaleProvider);
    // RECTANGLE is offered only in development mode, because the widget filters it out otherwise.
    boolean rectangleTypeAvailable = isDevelopmentMode;
    this.geometryWidget = new EditGeometrySelectionWidget(rectangleTypeAvailable);
    final String baseName = "Neues Thema";
    themeNameField.setText(StringUtilities.createUniqueString(themeNames, baseName));
    // Caret events fire when the user types as well as when the cursor moves, so validation runs
    // again after every change to the name.
    themeNameField.addCaretListener(new CaretListener() {
      @Override
      public void caretUpdate(CaretEvent e) {
        checkInputValid();
      }
    });
  }

  @Override
  public IBasicMessage createCurrentMessage() {
    // A null or empty name blocks the page with an error; any other text shows the default hint.
    if (net.gallanix.commons.core.util.StringUtilities.isNullOrEmpty(themeNameField.getText())) {
      return new BasicMessage("Es ist kein Themenname angegeben.", MessageType.ERROR);
    } else {
      return getDefaultMessage();
    }
  }

  @Override
  public JComponent createContent() {
    JPanel panel = new JPanel(new GridDialogLayout(2, false, PADDING, PADDING));
    JLabel themeNameLabel = new JLabel("Themenname:");
    panel.add(themeNameLabel, GridDialogLayoutData.RIGHT);
    panel.add(themeNameField, GridDialogLayoutData.FILL_HORIZONTAL);
    JLabel maxEditScaleLabel = new JLabel("Maßstab:");
    JLabel geometryTypeLabel = new JLabel("Geometrietyp:");
    // The grid fills its two columns row by row in the order components are added. So the rows
    // read name, geometry type, scale, even though the scale label is created before the geometry
    // label.
    panel.add(geometryTypeLabel, GridDialogLayoutData.RIGHT);
    panel.add(geometryWidget.getContent());
    panel.add(maxEditScaleLabel, GridDialogLayoutData.RIGHT);
    panel.add(scaleSelector.getContent());
    // The scale is preset on every createContent call, so rebuilding the content resets an earlier
    // choice to 25000.
    scaleSelector.setValue(25000.0);

    JPanel content = new JPanel(new BorderLayout());
    content.add(panel, BorderLayout.CENTER);
    return content;
  }

  @Override
  public String getTitle() {
    return "Erfassungsoptionen";
  }

  @Override
  public String getDescription() {
    return "Einstellungen für die Erfassung";
  }

  @Override
  public void requestFocus() {
    themeNameField.requestFocus();
  }

  public EditLayerOptions getEditLayerOptions() {
    // Reads all three widgets at the moment of the call, so it belongs after the user has finished
    // the page. The EditLayerOptions constructor rejects a null geometry type.
    return new EditLayerOptions(
        themeNameField.getText(),
        geometryWidget.getSelectedGeometryType(),
        scaleSelector.getSelectedScale());
  }
}
