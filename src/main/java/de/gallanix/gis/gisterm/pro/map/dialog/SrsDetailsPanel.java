/*
 * Shows an HTML description of the coordinate system held in an item model, under a "Details:"
 * label inside a scroll pane. A listener refreshes the text whenever the model changes, and the
 * constructor renders it once so the initial selection is visible.
 */
package de.gallanix.gis.gisterm.pro.map.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.text.TextPaneUtilities;

public class SrsDetailsPanel {

  private final SrsItemModel model;
  private final JComponent content;
  private final JTextPane textPane;

  public SrsDetailsPanel(SrsItemModel model) {
    Ensure.ensureArgumentNotNull(model);
    this.model = model;
    this.textPane = new JTextPane();
    // HTML content type is required because the description helper returns HTML markup.
    textPane.setContentType("text/html");

    JPanel panel = new JPanel(new BorderLayout());

    panel.add(new JLabel("Details:"), BorderLayout.NORTH);
    JScrollPane scrollPane = new JScrollPane(textPane);
    scrollPane.setPreferredSize(new Dimension(200, 120));
    panel.add(scrollPane, BorderLayout.CENTER);

    content = panel;

    model.addChangeListener(new IChangeListener() {
      @Override
      public void stateChanged() {
        updateView();
      }
    });

    // Renders the starting selection without waiting for a change event.
    updateView();
  }

  private void updateView() {
    SrsItem item = model.getValue();
    String description;
    if (item == null) {
      description = "Kein Koordinatensystem ausgew\u00E4hlt.";
      // With no selection the pane shows a placeholder and is disabled.
      textPane.setEnabled(false);
    }
    else {
      description = SrsDialogUtilities.getDetailedHtmlDescription(item.getSrs());
      textPane.setEnabled(true);
    }
    // Resets the scroll position, so each new description is shown from its first line.
    TextPaneUtilities.setTextAndScrollToFirstLine(textPane, description);
  }

  public JComponent getContent() {
    return content;
  }
}
