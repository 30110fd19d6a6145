package gis.gisterm.map.featureview.dialog;

import gis.gisterm.map.featureview.model.IFeatureInfoObject;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

import net.gallanix.commons.swing.util.GuiUtilities;

/**
 * The non modal window of the feature view, listing picked features by layer with their details.
 */
public class FeatureViewDialog extends JDialog {

  private static final long serialVersionUID = 1L;

  private final FeatureViewPanel panel;

  public FeatureViewDialog(Component parentComponent, FeatureViewDialogConfiguration configuration,
      FeatureViewModel viewModel) {
    super(GuiUtilities.getWindowForComponent(parentComponent), "Objektinformation", //$NON-NLS-1$
        Dialog.ModalityType.MODELESS);
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    panel = new FeatureViewPanel(configuration, new IFeatureViewDialogDisposer() {
      @Override
      public void disposeDialog() {
        dispose();
      }
    }, viewModel);
    setContentPane(panel.getContent());
    pack();
    Window owner = getOwner();
    if (owner instanceof Frame || owner instanceof Dialog) {
      GuiUtilities.centerToParent(this);
    }
  }

  /**
   * Adds the item to the view and selects it.
   *
   * @return whether the view shows the item now
   */
  public boolean addItem(IFeatureInfoObject item) {
    return panel.addFeatureInfoViewItem(item);
  }
}
