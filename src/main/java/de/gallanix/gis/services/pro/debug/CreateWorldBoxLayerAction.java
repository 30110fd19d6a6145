/*
 * A debug action that asks for a layer name, a world box in text form and a color, then adds a
 * sketch layer showing that box to the current GIS view's map model. The text fields and color
 * model are created before the dialog page, so the anonymous page and the code after show() read
 * the same components. Their values are read only after show() returns, and only when the dialog
 * was not canceled.
 */
package de.gallanix.gis.services.pro.debug;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.pro.map.IGisViewProvider;
import de.gallanix.lib.gui.GuiUtilities;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.color.widgets.ColorChooserButton;
import net.gallanix.commons.swing.color.widgets.ColorModel;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;

public class CreateWorldBoxLayerAction extends SmartAction {

  private final IGisViewProvider gisViewProvider;

  public CreateWorldBoxLayerAction(IGisViewProvider gisViewProvider) {
    super("Create WorldBox layer");
    // The provider is checked here, so execute can fetch the view later without its own null
    // check.
    Ensure.ensureArgumentNotNull(gisViewProvider);
    this.gisViewProvider = gisViewProvider;
  }

  @Override
  protected void execute(Component parentComponent) {
    final JTextField layerNameTextField = new JTextField("Layer");
    // The prefilled text is a sample of the default format that the page message asks the user to
    // enter.
    final JTextField worldBoxTextField = new JTextField(
        "WorldBox(ulx=4349925.1,uly=5592003.72,lrx=4374089.35,lry=5563926.26)");
    // The color chooser button is built on this model, and its color is read after the dialog
    // closes.
    final ColorModel colorModel = new ColorModel(Color.BLACK);
    UserDialog userDialog = GuiUtilities.createDialog(parentComponent, new AbstractDialogPage(new BasicMessage(
        "Enter a WorldBox in default format")) {

      @Override
      public JComponent createContent() {
        JPanel panel = new JPanel(new GridDialogLayout(2, false));
        panel.add(new JLabel("Layer name:"));
        panel.add(layerNameTextField);
        panel.add(new JLabel("WorldBox:"));
        panel.add(worldBoxTextField);
        panel.add(new JLabel("Color:"));
        panel.add(new ColorChooserButton(colorModel).getContent());
        return panel;
      }

      @Override
      public IBasicMessage createCurrentMessage() {
        // The page returns its default message in every state and computes no message from the
        // entered text.
        return getDefaultMessage();
      }

      @Override
      public String getDescription() {
        return "WorldBox";
      }

      @Override
      public String getTitle() {
        return getDescription();
      }

      @Override
      public void requestFocus() {
        layerNameTextField.requestFocus();
      }
    });
    userDialog.show();
    if (userDialog.isCanceled()) {
      return;
    }
    String worldBoxString = worldBoxTextField.getText();
    String layerName = layerNameTextField.getText();
    // Conversion happens only after confirmation, and the entered text is not checked here
    // beforehand.
    IWorldBox worldBox = StringToWorldBoxConverter.getWorldBox(worldBoxString);
    addWorldBoxLayer(gisViewProvider.getGisView().getMapModel(), worldBox, layerName, colorModel.getColor());
  }

  /**
   * Public and static, so other code can draw a box on any map model. It builds one layer holding
   * the box and its label, both named layerName, adds the layer to the map and selects it.
   */
  public static void addWorldBoxLayer(IMapModel mapModel, IWorldBox testWorldBox, String layerName, Color color) {
    DebugObjectsLayerBuilder layerBuilder = new DebugObjectsLayerBuilder(layerName);
    layerBuilder.addWorldBox(testWorldBox, color, layerName);
    layerBuilder.createLayer(mapModel);
  }

}
