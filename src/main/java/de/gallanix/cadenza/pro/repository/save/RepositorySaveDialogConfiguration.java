/*
 * Builds a one-page dialog with a name field prefilled with the suggested name, taking the page
 * title and default message from the visualization properties. Each edit of the field starts the
 * page's input check, which reports an error while the trimmed text is blank. After the dialog
 * closes, the caller reads the trimmed name through getSelectedName.
 */
package de.gallanix.cadenza.pro.repository.save;

import de.gallanix.cadenza.pro.navigator.INavigatorNodeFactoryRegistry;
import de.gallanix.cadenza.pro.repository.filechooser.IRepositoryFileChooserContext;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;
import net.gallanix.commons.swing.dialog.userdialog.DefaultDialogConfiguration;

/**
 * A dialog asking the name under which an item is saved to the repository.
 */
public class RepositorySaveDialogConfiguration extends DefaultDialogConfiguration<AbstractDialogPage>
{
  private final JTextField nameField;

  public RepositorySaveDialogConfiguration(IRepositoryFileChooserContext context,
      INavigatorNodeFactoryRegistry nodeFactoryRegistry, RepositorySaveDialogVisualizationProperties properties)
  {
    // The field is created here and handed to the private constructor because the anonymous page
    // built in the super call cannot yet read this.nameField; 30 is its width in columns.
    this(properties, new JTextField(properties.getSuggestedName(), 30));
  }

  private RepositorySaveDialogConfiguration(final RepositorySaveDialogVisualizationProperties properties,
      final JTextField nameField)
  {
    super(new AbstractDialogPage(new BasicMessage(properties.getDescription()))
    {
      @Override
      public String getTitle()
      {
        return properties.getTitle();
      }

      @Override
      public JComponent createContent()
      {
        // Every insert, removal or attribute change of the text calls checkInputValid, so the
        // message is recomputed while the user types rather than only at the end.
        nameField.getDocument().addDocumentListener(new DocumentListener()
        {
          @Override
          public void insertUpdate(DocumentEvent e)
          {
            checkInputValid();
          }

          @Override
          public void removeUpdate(DocumentEvent e)
          {
            checkInputValid();
          }

          @Override
          public void changedUpdate(DocumentEvent e)
          {
            checkInputValid();
          }
        });
        JPanel panel = new JPanel(new BorderLayout(4, 0));
        panel.add(new JLabel("Name:"), BorderLayout.WEST); //$NON-NLS-1$
        panel.add(nameField, BorderLayout.CENTER);
        return panel;
      }

      @Override
      public IBasicMessage createCurrentMessage()
      {
        // Whitespace-only input counts as empty, which matches the trim in getSelectedName: "  "
        // gives the error, while " Plan " is accepted and later returned as "Plan".
        if (nameField.getText().trim().length() == 0)
        {
          return new BasicMessage("Bitte geben Sie einen Namen ein.", MessageType.ERROR); //$NON-NLS-1$
        }
        return getDefaultMessage();
      }

      @Override
      public void requestFocus()
      {
        nameField.requestFocusInWindow();
      }
    });
    this.nameField = nameField;
  }

  /** @return the name the user entered, trimmed */
  public String getSelectedName()
  {
    return nameField.getText().trim();
  }
}
