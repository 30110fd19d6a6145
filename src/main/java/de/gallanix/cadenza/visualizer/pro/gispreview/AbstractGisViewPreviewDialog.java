package de.gallanix.cadenza.visualizer.pro.gispreview;

import de.gallanix.cadenza.core.businessobject.processing.ExecutionFailedException;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayToolConfiguration;

import gis.gisterm.map.DisplayToolbar;
import gis.gisterm.map.IGisView;
import gis.gisterm.map.ModifiableDisplayToolbarConfiguration;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * A modal dialog that previews a map view: toolbar on top, view in the middle, buttons below.
 */
public abstract class AbstractGisViewPreviewDialog
{
  private final Component parentComponent;
  private JDialog dialog;

  protected AbstractGisViewPreviewDialog(final Component parentComponent)
  {
    this.parentComponent = parentComponent;
  }

  protected abstract IGisView createGisView(Component parent, IDisplayToolConfiguration toolConfiguration)
      throws ExecutionFailedException;

  protected abstract DisplayToolbar createToolBar(IGisView gisView);

  protected abstract Component createButtonPanel();

  /** The button pressed by the enter key, or null. */
  protected abstract JButton getDefaultButton();

  /** Builds the dialog; the view is created here, so this may take a while. */
  public void create(final String title) throws ExecutionFailedException
  {
    final Window owner = parentComponent == null ? null : SwingUtilities.getWindowAncestor(parentComponent);
    dialog = new JDialog(owner, title);
    dialog.setModal(true);
    dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    final IGisView gisView = createGisView(parentComponent, new ModifiableDisplayToolbarConfiguration());
    dialog.getContentPane().setLayout(new BorderLayout());
    dialog.getContentPane().add(createToolBar(gisView), BorderLayout.NORTH);
    dialog.getContentPane().add(gisView.getContent(), BorderLayout.CENTER);
    dialog.getContentPane().add(createButtonPanel(), BorderLayout.SOUTH);
    dialog.getRootPane().setDefaultButton(getDefaultButton());
    dialog.setSize(new Dimension(800, 600));
    dialog.setLocationRelativeTo(parentComponent);
  }

  /** Shows the dialog created by {@link #create(String)} and returns when it is closed. */
  public void show()
  {
    dialog.setVisible(true);
  }

  protected void performClose()
  {
    if (dialog != null)
    {
      dialog.dispose();
    }
  }
}
