/*
 * Builds a scrollable panel with one row per model component and an add button below it. The panel
 * listens to the model and rebuilds every row from scratch on each change. Both buttons only
 * change the model, and the model's change event then triggers the redraw.
 */
package de.gallanix.lib.gui.container;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.IDialogComponent;

import de.gallanix.lib.gui.layout.LayoutUtilities;

/**
 * Shows the rows of its model, each with a button that removes it, and a button that adds one.
 */
public class DefaultDialogComponentContainer
{
  private final DefaultDialogComponentContainerModel model;
  private final JPanel rowsPanel = new JPanel();
  private final JPanel content = new JPanel(new BorderLayout(0, 4));

  public DefaultDialogComponentContainer(final DefaultDialogComponentContainerModel model,
      final Dimension preferredSize)
  {
    this.model = model;
    final JScrollPane scrollPane = new JScrollPane(rowsPanel);
    scrollPane.setPreferredSize(preferredSize);
    final JButton addButton = new JButton("Hinzufügen");
    addButton.addActionListener(e -> model.addComponent());
    content.add(scrollPane, BorderLayout.CENTER);
    content.add(LayoutUtilities.buildButtonPanel(addButton), BorderLayout.SOUTH);
    model.addChangeListener(e -> updateRows());
    updateRows();
  }

  public JComponent getContent()
  {
    return content;
  }

  private void updateRows()
  {
    rowsPanel.removeAll();
    final IDialogComponentFactory factory = model.getFactory();
    if (factory != null)
    {
      final int columns = factory.getLayoutColumnCount();
      // Each row takes the factory's columns plus one for its remove button, so 2 factory columns
      // give a 3-column grid.
      rowsPanel.setLayout(new GridDialogLayout(columns + 1, false));
      final String[] headers = factory.getColumnHeaders();
      if (headers != null)
      {
        // Missing headers are padded with empty labels so the header row fills exactly the
        // factory's columns, and the extra empty label stands above the remove buttons.
        for (int i = 0; i < columns; i++)
        {
          rowsPanel.add(new JLabel(i < headers.length ? headers[i] : ""));
        }
        rowsPanel.add(new JLabel());
      }
      for (final IDialogComponent component : model.getComponents())
      {
        component.fillInto(rowsPanel, columns);
        final JButton removeButton = new JButton("Entfernen");
        removeButton.addActionListener(e -> model.removeComponent(component));
        rowsPanel.add(removeButton);
      }
    }
    // After removeAll and re-adding, revalidate and repaint are needed, or the old rows stay on
    // screen.
    rowsPanel.revalidate();
    rowsPanel.repaint();
  }
}
