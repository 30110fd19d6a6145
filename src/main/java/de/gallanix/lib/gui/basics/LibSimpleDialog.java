package de.gallanix.lib.gui.basics;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.Window;

import de.gallanix.lib.gui.layout.LayoutUtilities;

/**
 * A modal dialog with the content of the subclass and OK / Cancel buttons. OK calls performOk(),
 * Cancel (and closing the window) performCancel(); then the dialog closes.
 */
public abstract class LibSimpleDialog
{
  private final Component parent;
  private final String title;
  private JDialog dialog;

  protected LibSimpleDialog(final Component parent, final String title)
  {
    this.parent = parent;
    this.title = title;
  }

  /** @return the content shown above the buttons */
  protected abstract Component getContent();

  protected abstract void performOk();

  protected abstract void performCancel();

  /** @return whether a Cancel button is shown */
  protected boolean isCancelable()
  {
    return true;
  }

  /** @return the dialog, built on first call; show it with show() or setVisible(true) */
  public JDialog getDialog()
  {
    if (dialog == null)
    {
      final Window owner = parent == null ? null
          : parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent);
      dialog = new JDialog(owner, title, JDialog.DEFAULT_MODALITY_TYPE);
      final JButton okButton = new JButton("OK");
      okButton.addActionListener(e -> {
        performOk();
        close();
      });
      final JButton cancelButton = new JButton("Abbrechen");
      cancelButton.addActionListener(e -> cancel());
      final JPanel panel = new JPanel(new BorderLayout(0, 8));
      panel.setBorder(LayoutUtilities.createEmptyComponentBorder());
      panel.add(getContent(), BorderLayout.CENTER);
      panel.add(isCancelable() ? LayoutUtilities.buildButtonPanel(okButton, cancelButton)
          : LayoutUtilities.buildButtonPanel(okButton), BorderLayout.SOUTH);
      dialog.setContentPane(panel);
      dialog.getRootPane().setDefaultButton(okButton);
      dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      dialog.addWindowListener(new WindowAdapter()
      {
        @Override
        public void windowClosing(final WindowEvent e)
        {
          cancel();
        }
      });
      dialog.pack();
      dialog.setLocationRelativeTo(parent);
    }
    return dialog;
  }

  /** Hides the dialog. */
  public void close()
  {
    if (dialog != null)
    {
      dialog.setVisible(false);
    }
  }

  private void cancel()
  {
    performCancel();
    close();
  }
}
