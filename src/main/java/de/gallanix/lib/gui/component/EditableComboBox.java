/*
 * Makes an editable string combo box whose editor is a caller-supplied text field. The anonymous
 * editor reads, writes, selects and forwards action events straight to that field, and
 * getSelectedItem returns the field's text, so typed text counts as the value even when it matches
 * no item.
 */
package de.gallanix.lib.gui.component;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Combo box with the given choices in which any text can be typed, in the given text field.
 */
public class EditableComboBox extends JComboBox<String>
{
  private static final long serialVersionUID = 1L;

  private final JTextField textField;

  public EditableComboBox(final String[] items, final JTextField textField)
  {
    super(items);
    this.textField = textField;
    setEditable(true);
    setEditor(new ComboBoxEditor()
    {
      @Override
      public Component getEditorComponent()
      {
        return textField;
      }

      @Override
      public void setItem(final Object item)
      {
        textField.setText(item == null ? "" : item.toString());
      }

      @Override
      public Object getItem()
      {
        return textField.getText();
      }

      @Override
      public void selectAll()
      {
        textField.selectAll();
      }

      @Override
      public void addActionListener(final ActionListener listener)
      {
        textField.addActionListener(listener);
      }

      @Override
      public void removeActionListener(final ActionListener listener)
      {
        textField.removeActionListener(listener);
      }
    });
  }

  /** Shows the text as the value. */
  public void setText(final String text)
  {
    // Setting the field after the selection makes it show the text whatever the selection step did
    // to the editor.
    setSelectedItem(text);
    textField.setText(text);
  }

  /** @return the text typed or chosen */
  @Override
  public Object getSelectedItem()
  {
    // While the JComboBox constructor runs, textField is still null, so any call made then falls
    // back to the model's selection.
    return textField == null ? super.getSelectedItem() : textField.getText();
  }
}
