/*
 * Swing panel with two exclusive radio buttons and a repository selection for an MML map file.
 * initializeFromData and saveDataToModel copy the choice and the file between the widgets and
 * BackgroundMapOptions. addChangeListener forwards file changes and radio clicks to a validity
 * listener, and isEmptyFileName gives the case that needs a map file.
 */
package de.gallanix.cadenza.visualizer.pro.backgroundmap;

import de.gallanix.cadenza.core.file.PrintNamedFilePathModel;
import de.gallanix.cadenza.core.repository.repositories.ICadenzaRepositoryMap;
import de.gallanix.cadenza.pro.repository.filechooser.IRepositoryFileChooserContext;
import de.gallanix.cadenza.pro.repository.filechooser.RepositoryFileSelectionComponent;
import de.gallanix.cadenza.visualizer.core.backgroundmap.BackgroundMapOptions;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import net.gallanix.commons.swing.events.ICheckInputValidListener;
import net.gallanix.commons.swing.layout.grid.GridDialogPanelBuilder;

/**
 * Chooses where the generated layers are shown: in the current map view, or in a new view over a
 * map file of the repository.
 */
public class BackgroundMapPanel
{
  private final JRadioButton currentMapButton = new JRadioButton("In der aktuellen Kartenansicht"); //$NON-NLS-1$
  private final JRadioButton newMapButton = new JRadioButton("In einer neuen Kartenansicht mit Hintergrundkarte"); //$NON-NLS-1$
  private final PrintNamedFilePathModel filePathModel = new PrintNamedFilePathModel();
  private final JPanel content = new JPanel(new BorderLayout());

  public BackgroundMapPanel(final IRepositoryFileChooserContext fileChooserContext)
  {
    // The group makes the two buttons exclusive; the new view is preselected until
    // initializeFromData says otherwise.
    final ButtonGroup group = new ButtonGroup();
    group.add(currentMapButton);
    group.add(newMapButton);
    newMapButton.setSelected(true);
    final GridDialogPanelBuilder builder = new GridDialogPanelBuilder(false);
    // The file selection is not disabled when the current map is chosen, so a file can be set and
    // saved in either case.
    builder.add(new RepositoryFileSelectionComponent(
        "Hintergrundkarte ausw\u00e4hlen", //$NON-NLS-1$
        "Hintergrundkarte", //$NON-NLS-1$
        "MML", //$NON-NLS-1$
        fileChooserContext,
        ICadenzaRepositoryMap.ROOT_REPOSITORY_NAME,
        filePathModel));
    final JPanel buttons = new JPanel(new GridLayout(2, 1));
    buttons.add(currentMapButton);
    buttons.add(newMapButton);
    content.add(buttons, BorderLayout.NORTH);
    content.add(builder.createPanel(), BorderLayout.CENTER);
  }

  public JComponent getContent()
  {
    return content;
  }

  /** The listener hears of changes of the choice and of the map file. */
  public void addChangeListener(final ICheckInputValidListener listener)
  {
    // Each call registers new listeners, so adding the same listener twice notifies it twice.
    filePathModel.addChangeListener(listener);
    final ActionListener actionListener = new ActionListener()
    {
      public void actionPerformed(final ActionEvent e)
      {
        // Action events come from user clicks; setSelected in initializeFromData fires none.
        listener.stateChanged();
      }
    };
    currentMapButton.addActionListener(actionListener);
    newMapButton.addActionListener(actionListener);
  }

  public void initializeFromData(final BackgroundMapOptions options)
  {
    (options.isUseCurrentMap() ? currentMapButton : newMapButton).setSelected(true);
    filePathModel.setFilePath(options.getMapFilePath());
  }

  public void saveDataToModel(final BackgroundMapOptions options)
  {
    options.setUseCurrentMap(currentMapButton.isSelected());
    // The file path is saved even when the current map is chosen, so it is kept in the options.
    options.setMapFilePath(filePathModel.getFilePath());
  }

  /** Whether a new view is chosen but no map file. */
  public boolean isEmptyFileName()
  {
    // When the current map is chosen this is always false, whatever the file.
    return newMapButton.isSelected() && filePathModel.getFilePath() == null;
  }

  public void requestFocus()
  {
    (currentMapButton.isSelected() ? currentMapButton : newMapButton).requestFocusInWindow();
  }
}
