/*
 * Builds a panel holding a text field and a "Variable..." button whose popup menu inserts variable
 * text into the field. The menu has a row-count item first and then one item per attribute, in
 * array order. Each item's listener, made by createInserter, inserts the text that
 * VisualizerTextVariableConverter.createVariable returns for that item's name.
 */
package de.gallanix.cadenza.visualizer.pro.variable;

import de.gallanix.cadenza.visualizer.core.variable.VisualizerTextVariableConverter;
import de.gallanix.lib.attribute.ITableAttributeDescription;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;

/**
 * Adds a button to a text field that inserts variables of the attributes at the caret.
 */
public final class VariablePanelUtilities
{
  /**
   * The class holds only static methods, so it is never instantiated.
   */
  private VariablePanelUtilities()
  {
  }

  /** A panel with the text field and the button. */
  public static JPanel addVariablesButton(final JTextField textField, final ITableAttributeDescription[] attributes)
  {
    // The menu is filled once, from the attributes given now.
    final JPopupMenu menu = new JPopupMenu();
    final JMenuItem rowCount = new JMenuItem("Anzahl Zeilen"); //$NON-NLS-1$
    rowCount.addActionListener(createInserter(textField, VisualizerTextVariableConverter.ROW_COUNT));
    menu.add(rowCount);
    for (final ITableAttributeDescription attribute : attributes)
    {
      final JMenuItem item = new JMenuItem(attribute.getPrintName());
      // The menu shows the print name, but the inserted variable uses the attribute name.
      item.addActionListener(createInserter(textField, attribute.getName()));
      menu.add(item);
    }
    final JButton button = new JButton("Variable..."); //$NON-NLS-1$
    button.addActionListener(new ActionListener()
    {
      public void actionPerformed(final ActionEvent e)
      {
        // The menu opens at the button's left edge, just below it.
        menu.show(button, 0, button.getHeight());
      }
    });
    // The 4 is the horizontal gap in pixels between the field and the button.
    final JPanel panel = new JPanel(new BorderLayout(4, 0));
    // Swing removes a component from any earlier parent when it is added, so the field lives only
    // in this panel.
    panel.add(textField, BorderLayout.CENTER);
    panel.add(button, BorderLayout.EAST);
    return panel;
  }

  private static ActionListener createInserter(final JTextField textField, final String name)
  {
    return new ActionListener()
    {
      public void actionPerformed(final ActionEvent e)
      {
        try
        {
          // The text goes in through the document at the caret, so existing text on both sides is
          // kept.
          textField.getDocument().insertString(textField.getCaretPosition(), VisualizerTextVariableConverter.createVariable(name), null);
        }
        catch (final BadLocationException exception)
        {
          // If the caret position is rejected, the variable is appended to the end instead.
          textField.setText(textField.getText() + VisualizerTextVariableConverter.createVariable(name));
        }
        // Focus returns to the field so the user can keep typing after choosing from the menu.
        textField.requestFocusInWindow();
      }
    };
  }
}
