/*
 * Builds a modal dialog from an about model: the image on top, then a read-only scrolling text of
 * versions, license splash text, services and contact link, and an OK button that disposes the
 * dialog. The layout is packed and placed once in the constructor. Because the dialog is modal,
 * show blocks until it is closed.
 */
package de.gallanix.cadenza.pro.view.about;

import de.gallanix.cadenza.core.license.ICadenzaProLicense;
import de.gallanix.cadenza.core.model.IAboutModel;
import de.gallanix.cadenza.core.model.VersionItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Modal dialog showing the about image, versions, license, services and contact of the
 * application as given by an {@link IAboutModel}.
 */
public class AboutDialog
{
  private final JDialog dialog;

  public AboutDialog(Component parentComponent, IAboutModel model)
  {
    // Without a parent component the dialog has no owner window.
    Window owner = parentComponent == null ? null : SwingUtilities.getWindowAncestor(parentComponent);
    dialog = new JDialog(owner, model.getTitle());
    dialog.setModal(true);
    JPanel content = new JPanel(new BorderLayout(8, 8));
    content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    content.add(new JLabel(model.getAboutImage()), BorderLayout.NORTH);
    JTextArea text = new JTextArea(createText(model), 12, 40);
    text.setEditable(false);
    content.add(new JScrollPane(text), BorderLayout.CENTER);
    JButton close = new JButton("OK"); //$NON-NLS-1$
    close.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        dialog.dispose();
      }
    });
    JPanel buttons = new JPanel();
    buttons.add(close);
    content.add(buttons, BorderLayout.SOUTH);
    dialog.setContentPane(content);
    dialog.pack();
    // Called after pack so that the final size is used for centering over the parent, or on the
    // screen when the parent is null.
    dialog.setLocationRelativeTo(parentComponent);
  }

  private static String createText(IAboutModel model)
  {
    StringBuilder text = new StringBuilder();
    VersionItem[] items = model.getVersionItems();
    for (int i = 0; items != null && i < items.length; i++)
    {
      // Each version item is written through its toString, one per line.
      text.append(items[i]).append('\n');
    }
    ICadenzaProLicense license = model.getLicense();
    if (license != null && license.getSplashText() != null)
    {
      // Each later section starts after a blank line and is skipped when its value is null or, for
      // services, empty; two versions and a contact give "v1\nv2\n\nurl\n".
      text.append('\n').append(license.getSplashText()).append('\n');
    }
    String[] services = model.getServiceNames();
    if (services != null && services.length > 0)
    {
      text.append('\n');
      for (String service : services)
      {
        text.append(service).append('\n');
      }
    }
    URL contact = model.getContactUrl();
    if (contact != null)
    {
      text.append('\n').append(contact.toExternalForm()).append('\n');
    }
    return text.toString();
  }

  public JDialog getDialog()
  {
    return dialog;
  }

  public void show()
  {
    dialog.setVisible(true);
  }
}
