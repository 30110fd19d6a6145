/*
 * Shared base for debug menu modules. It gives subclasses the application instance, a current map
 * view, the single selected theme or layer, message dialogs and an image preview window. While the
 * view field is null, every lookup goes through the application's currently selected view, so the
 * result can change between calls. Theme and layer lookups both read that view's map model
 * selection, and the text message helpers all show this module's title.
 */
package gis.services.debug.modules;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.map.selection.IThemeSelectionModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;

import gis.gisterm.GisTerm;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.IGisView;
import gis.gisterm.map.model.MapModelSelectionUtilities;
import gis.services.ServiceUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

import net.gallanix.commons.core.message.IMessage;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.util.GuiUtilities;

/**
 * Abstract implementation that provide methods that might be useful for concrete
 * debugging modules.
 */
@Deprecated
public abstract class AbstractDebuggingModule implements IDebuggingModule {

  /**
   * Optional fixed view; null means follow whichever view the application has selected.
   */
  private IGisView gisView;

  public GisTerm getGisTerm() {
    return ServiceUtilities.getGisTerm();
  }

  public void setGisView(IGisView gisView) {
    this.gisView = gisView;
  }

  public IGisView getGisView() {
    return gisView == null
              ? getGisTerm().getSelectedGisView()
              : gisView;
  }

  /**
   * Returns null unless exactly one theme is selected; zero or two selected themes both give null,
   * so callers must check the result.
   */
  public ITheme getSelectedTheme() {
    IThemeSelectionModel selectionModel = getGisView().getMapModel().getSelectionModel();
    if (selectionModel.getSize() != 1) {
      return null;
    }
    return selectionModel.getSelectedThemes()[0];
  }

  public GenericLayer getSelectedLayer() {
    return MapModelSelectionUtilities.getSingleSelectedLayer(getGisView().getMapModel());
  }

  protected IGisView getSelectedGisView() {
    return getGisTerm().getSelectedGisView();
  }

  protected void indicateMessage(final Component parent, String text, MessageType type) {
    SwingMessageIndicator.showMessage(parent, new Message(getMessageTitle(), text, type));
  }

  protected void indicateErrorMessage(final Component parent, String text) {
    indicateMessage(parent, text, MessageType.ERROR);
  }

  /**
   * Unlike the text variants, this uses a fixed title rather than getMessageTitle() and passes the
   * exception as the message content.
   */
  protected void indicateErrorMessage(final Component parent, Exception e) {
    IMessage message = new Message("Fehler", e);
    SwingMessageIndicator.showMessage(parent, message);
  }

  protected void indicateInfoMessage(final Component parent, String text) {
    indicateMessage(parent, text, MessageType.INFORMATION);
  }

  protected String getMessageTitle() {
    return "Debugging module";
  }

  /**
   * Each call opens a separate frame, sized to the image by pack() and centred on screen. The
   * frame is disposed, not merely hidden, when closed.
   */
  protected void show(Image image) {
    ImageIcon icon = new ImageIcon(image);
    JLabel label = new JLabel(icon);

    JFrame frame = new JFrame();
    frame.getContentPane().setLayout(new BorderLayout());
    frame.getContentPane().add(label, BorderLayout.CENTER);
    frame.pack();
    GuiUtilities.centerOnScreen(frame);
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.setVisible(true);
  }

  /**
   * Copies values into columns 0 to values.length-1 of the given row and leaves later columns
   * untouched. The row array must be at least as long as values, or an
   * ArrayIndexOutOfBoundsException is thrown.
   */
  protected static void addRow(Object[][] data, int row, Object[] values) {
    for (int column = 0; column < values.length; column++) {
      data[row][column] = values[column];
    }
  }

}
