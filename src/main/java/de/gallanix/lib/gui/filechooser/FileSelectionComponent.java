/*
 * Builds a label, a path text field and a chooser button that all edit one shared file model. A
 * model change rewrites the field. Pressing Enter in the field or leaving it sets the model from
 * the typed path. The button opens an open or save chooser depending on the configuration type,
 * lets an optional performer veto the file, stores it and then notifies action listeners. Static
 * factories choose the button text, configuration, suggested name, validator and performer, and
 * fillInto lays the three parts into one grid row.
 */
package de.gallanix.lib.gui.filechooser;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import net.gallanix.commons.core.io.FileModel;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.swing.dialog.input.AbstractSmartDialogPanel;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;
import net.gallanix.commons.swing.dialog.input.NullMessageProducingValidator;
import net.gallanix.commons.swing.filechooser.SmartFileChooser;
import net.gallanix.commons.swing.filechooser.configuration.IFileChooserConfiguration;
import net.gallanix.commons.swing.filechooser.configuration.IFileChooserOpenConfiguration;
import net.gallanix.commons.swing.filechooser.configuration.IFileChooserSaveConfiguration;
import net.gallanix.commons.swing.filechooser.result.IFileChooserOpenResult;
import net.gallanix.commons.swing.filechooser.result.IFileChooserSaveResult;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;

import de.gallanix.lib.gui.filechooser.configuration.AbstractFileChooserOpenConfiguration;

/**
 * A label, a text field with the path of a file and a button that opens a file chooser. The file
 * is kept in a file model; typing a path sets it, too.
 */
public final class FileSelectionComponent extends AbstractSmartDialogPanel
{
  /**
   * Button text used by every factory except the one that takes buttonText.
   */
  private static final String DEFAULT_BUTTON_TEXT = "...";

  /** The text field that shows the path. */
  public static final class FileField
  {
    /**
     * Thirty columns only sets the preferred width; the field accepts paths of any length.
     */
    private final JTextField textField = new JTextField(30);

    public JTextField getContent()
    {
      return textField;
    }
  }

  private final JLabel label;
  private final FileField field = new FileField();
  private final JButton button;
  /**
   * Holds the selected file; the text field only mirrors it.
   */
  private final FileModel model;
  private final IFileChooserConfiguration configuration;
  private final String suggestedFileName;
  private final IMessageProducingValidator validator;
  private final IFileSelectionPerformer performer;
  private final List<ActionListener> actionListeners = new ArrayList<ActionListener>();

  private FileSelectionComponent(final String buttonText, final IFileChooserConfiguration configuration,
      final String labelText, final FileModel model, final String suggestedFileName,
      final IMessageProducingValidator validator, final IFileSelectionPerformer performer)
  {
    this.label = new JLabel(labelText);
    this.button = new JButton(buttonText);
    this.model = model;
    this.configuration = configuration;
    this.suggestedFileName = suggestedFileName;
    // A missing validator is replaced by a null validator, so createOptionalCurrentMessage can
    // call validate unconditionally.
    this.validator = validator == null ? new NullMessageProducingValidator() : validator;
    this.performer = performer;
    // Fills the field from the model once at the start, because the listener below only reacts to
    // later changes.
    updateField();
    model.addChangeListener(new IChangeListener()
    {
      @Override
      public void stateChanged()
      {
        updateField();
      }
    });
    button.addActionListener(e -> choose());
    // Both Enter and focus loss commit the typed path, so leaving the field without pressing Enter
    // still updates the model.
    field.getContent().addActionListener(e -> takeTypedPath());
    field.getContent().addFocusListener(new FocusAdapter()
    {
      @Override
      public void focusLost(final FocusEvent e)
      {
        takeTypedPath();
      }
    });
  }

  /**
   * Uses the default button text, with no validator, performer or suggested name.
   */
  public static FileSelectionComponent createOpenComponent(final IFileChooserOpenConfiguration configuration,
      final String labelText, final FileModel model)
  {
    return new FileSelectionComponent(DEFAULT_BUTTON_TEXT, configuration, labelText, model, null, null, null);
  }

  public static FileSelectionComponent createOpenComponent(final IFileChooserOpenConfiguration configuration,
      final String labelText, final FileModel model, final IMessageProducingValidator validator)
  {
    return new FileSelectionComponent(DEFAULT_BUTTON_TEXT, configuration, labelText, model, null, validator, null);
  }

  /** @param performer checks (and processes) a chosen file before it is taken */
  public static FileSelectionComponent createOpenComponent(final IFileChooserOpenConfiguration configuration,
      final String labelText, final FileModel model, final IFileSelectionPerformer performer)
  {
    return new FileSelectionComponent(DEFAULT_BUTTON_TEXT, configuration, labelText, model, null, null, performer);
  }

  public static FileSelectionComponent createOpenComponent(final String buttonText,
      final IFileChooserOpenConfiguration configuration, final String labelText, final FileModel model)
  {
    return new FileSelectionComponent(buttonText, configuration, labelText, model, null, null, null);
  }

  /**
   * The suggested name is only proposed while the model holds no file; otherwise the chooser
   * proposes the current file's name.
   */
  public static FileSelectionComponent createSaveComponent(final IFileChooserSaveConfiguration configuration,
      final String labelText, final FileModel model, final String suggestedFileName)
  {
    return new FileSelectionComponent(DEFAULT_BUTTON_TEXT, configuration, labelText, model, suggestedFileName, null,
        null);
  }

  /**
   * The label, suggested name and validator all come from the panel configuration; no performer is
   * set.
   */
  public static FileSelectionComponent createSaveComponent(final ISaveFileSelectionPanelConfiguration configuration,
      final FileModel model)
  {
    return new FileSelectionComponent(DEFAULT_BUTTON_TEXT, configuration.getFileChooserConfiguration(),
        configuration.getLabelText(), model, configuration.getSuggestedFileName(), configuration.getValidator(), null);
  }

  public static FileSelectionComponent createFolderSelectionComponent(final String labelText, final FileModel model,
      final IMessageProducingValidator validator)
  {
    // Folder-only open configuration: no all-files filter, bookmarks on, no default filter and an
    // empty filter list.
    final IFileChooserOpenConfiguration configuration = new AbstractFileChooserOpenConfiguration(false, true)
    {
      @Override
      public FileFilter getDefaultFileFilter()
      {
        return null;
      }

      @Override
      public FileFilter[] getChoosableFileFilters()
      {
        return new FileFilter[0];
      }

      @Override
      public int getFileSelectionMode()
      {
        return JFileChooser.DIRECTORIES_ONLY;
      }
    };
    return new FileSelectionComponent(DEFAULT_BUTTON_TEXT, configuration, labelText, model, null, validator, null);
  }

  public FileField getField()
  {
    return field;
  }

  public JButton getButton()
  {
    return button;
  }

  /** The listener is told each time a file was chosen with the button. */
  public void addActionListener(final ActionListener listener)
  {
    actionListeners.add(listener);
  }

  public void setEnabled(final boolean enabled)
  {
    label.setEnabled(enabled);
    field.getContent().setEnabled(enabled);
    button.setEnabled(enabled);
  }

  /**
   * Listeners go straight onto the file model, so they fire on model changes from typing, the
   * button or other code alike.
   */
  @Override
  public void addChangeListener(final IChangeListener listener)
  {
    model.addChangeListener(listener);
  }

  @Override
  public IBasicMessage createOptionalCurrentMessage()
  {
    return validator.validate();
  }

  @Override
  public void requestFocus()
  {
    field.getContent().requestFocus();
  }

  @Override
  public int getColumnCount()
  {
    // The row needs three columns: label, field and button.
    return 3;
  }

  @Override
  public void fillInto(final JPanel panel, final int columnCount)
  {
    label.setLabelFor(field.getContent());
    panel.add(label);
    final GridDialogLayoutData data = new GridDialogLayoutData(GridDialogLayoutData.FILL_HORIZONTAL);
    // The field spans whatever the label and button leave over, so 5 columns give it a span of 3
    // and 3 columns a span of 1.
    data.setHorizontalSpan(columnCount - 2);
    panel.add(field.getContent(), data);
    panel.add(button);
  }

  private void updateField()
  {
    final File file = model.getValue();
    final String text = file == null ? "" : file.getPath();
    // Writing only when the text differs avoids rewriting the field, and moving its caret, when it
    // already shows the path.
    if (!text.equals(field.getContent().getText()))
    {
      field.getContent().setText(text);
    }
  }

  private void takeTypedPath()
  {
    final String text = field.getContent().getText().trim();
    // Blank or whitespace-only text means no file, and setValue is only called when the value
    // really differs from the model's.
    final File file = text.length() == 0 ? null : new File(text);
    if (file == null ? model.getValue() != null : !file.equals(model.getValue()))
    {
      model.setValue(file);
    }
  }

  private void choose()
  {
    // The button serves as the dialog parent for both the chooser and the performer.
    final Component parent = button;
    final SmartFileChooser chooser = SmartFileChooser.getInstance();
    final File file;
    // The configuration's type picks the dialog: save configurations get a save chooser, and
    // everything else is cast to an open configuration.
    if (configuration instanceof IFileChooserSaveConfiguration)
    {
      final File current = model.getValue();
      // A save chooser starts in the current file's folder with its name proposed. With no file
      // yet, it gets no start folder and the suggested name, which may be null.
      final IFileChooserSaveResult result = chooser.performSaveFileChooser(parent,
          (IFileChooserSaveConfiguration) configuration, current == null ? null : current.getParentFile(),
          current == null ? suggestedFileName : current.getName());
      file = result.isCanceled() ? null : result.getSelectedFile();
    }
    else
    {
      final IFileChooserOpenResult result = chooser.performOpenFileChooser(parent,
          (IFileChooserOpenConfiguration) configuration);
      file = result.isCanceled() ? null : result.getSelectedFile();
    }
    // Canceling leaves the model and the listeners untouched.
    if (file == null)
    {
      return;
    }
    // A rejecting performer also keeps the previous file and skips the listeners.
    if (performer != null && !performer.performSelect(parent, file))
    {
      return;
    }
    model.setValue(file);
    // Listeners are told only after the model holds the new file; iterating over a copy lets a
    // listener add others while being notified.
    final ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "fileSelected");
    for (final ActionListener listener : new ArrayList<ActionListener>(actionListeners))
    {
      listener.actionPerformed(event);
    }
  }

  /** @return the component that shows the label (for layouts of their own) */
  public JComponent getLabel()
  {
    return label;
  }
}
