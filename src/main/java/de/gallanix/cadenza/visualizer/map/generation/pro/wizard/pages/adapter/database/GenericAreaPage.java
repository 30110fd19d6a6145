/*
 * Builds a wizard page where the user picks ID attributes and edits one or more database themes,
 * each with a table name and comma-separated join attributes, and stores the result in a
 * GenericDbContent. Input flows one way from widgets into a GenericAreaPageModel through
 * listeners, and every model change flows back through updateFromModel, which rewrites only the
 * widgets whose values differ. createContent must build all widgets before initializeObservers
 * wires them. Validation in createCurrentMessage reads only the model, so a widget's value counts
 * only once its listener has pushed it into the model.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adapter.database;

import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.AbstractSpatialVisualizationWizardPage;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.IdAttributePanel;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.ISpatialVisualizationWizardPageManager;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialContent;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.cadenza.visualizer.spatial.generation.model.genericdb.GenericDbContent;
import de.gallanix.lib.gui.layout.IndentedHeaderPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.model.listener.IChangeListener;
import net.gallanix.commons.core.string.StringConcatenationBuilder;
import net.gallanix.commons.core.util.ObjectUtilities;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.border.TitledPanel;
import net.gallanix.commons.swing.dialog.wizard.IWizardPage;
import net.gallanix.commons.swing.events.AbstractDocumentChangeListener;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.layout.util.ButtonPanelBuilder;
import net.gallanix.commons.swing.layout.util.LayoutDirection;

public abstract class GenericAreaPage extends AbstractSpatialVisualizationWizardPage {

  private JTextArea tfJoinAttributeNames;
  private JTextField tfTableName;
  private IdAttributePanel idAttributePanel;
  /**
   * Single source of truth for the page: widgets never talk to each other, only to this model, and
   * are refreshed from it on each change event.
   */
  private final GenericAreaPageModel model = new GenericAreaPageModel();
  private JList themeList;
  /**
   * Kept as a field so updateFromModel can enable or disable removal after every change to the
   * theme count.
   */
  private SmartAction deleteSelectedGeoThemeButton;
  private JCheckBox hideAttributesFromGeoThemesCheckBox;

  protected GenericAreaPage(ISpatialVisualizationWizardPageManager pageManager, SpatialVisualizationModel data, String name, IBasicMessage defaultMessage) {
    super(pageManager, data, name, defaultMessage);
  }

  /**
   * Helper for subclasses that writes the model's ID attributes, themes and hide flag into the
   * given content.
   */
  protected final void saveDataToModel(GenericDbContent content) {
    model.saveDataTo(content);
  }

  @Override
  public final void initializeFromData() {
    // The template's spatial content must be a GenericDbContent, or the cast below throws
    // ClassCastException.
    final SpatialContent spatialContent = getModel().getTemplate().getSpatialContent();
    model.loadDataFrom((GenericDbContent)spatialContent);
  }

  /**
   * Renders the model's join names for the text area, joined with ", "; a null array gives an
   * empty text.
   */
  private static String createGeoJoinAttributeText(String[] names) {
    if (names == null) {
      return ""; //$NON-NLS-1$
    }
    return StringConcatenationBuilder.createConcatenatedString(", ", names); //$NON-NLS-1$
  }

  /**
   * Splits the text area on spaces, tabs, line breaks, commas, semicolons and colons, so "ID,
   * KEY;NR" gives three names and an empty text gives an empty array, which never matches a
   * non-empty ID list.
   */
  private String[] getGeoJoinAttributeNames() {
    final List names = new ArrayList();
    final StringTokenizer st = new StringTokenizer(tfJoinAttributeNames.getText(), " \t\r\n,;:"); //$NON-NLS-1$
    while (st.hasMoreTokens()) {
      final String token = st.nextToken();
      names.add(token.trim());
    }
    return (String[])names.toArray(new String[names.size()]);
  }

  @Override
  public IWizardPage getPreviousPage() {
    return getPageManager().getSpatialContentTypePage();
  }

  @Override
  public IWizardPage getNextPage() {
    // Stores the page's input before navigating forward.
    saveDataToModel();
    return getPageManager().getDatasourceReferencePage();
  }

  @Override
  protected final JComponent createContent() {

    hideAttributesFromGeoThemesCheckBox = new JCheckBox("Attribute aus Geometrietabelle(n) verbergen");
    final JPanel panel = new JPanel(new GridDialogLayout(1, false));
    panel.add(createIdAttributePanel(), GridDialogLayoutData.FILL_BOTH);
    panel.add(createThemesPanel(), GridDialogLayoutData.FILL_BOTH);
    // The checkbox is created at the top of this method, unlike the other widgets, but like them
    // it must exist before initializeObservers adds its listener.
    panel.add(hideAttributesFromGeoThemesCheckBox);

    // Must run after the panels above are built, since it dereferences every widget field; the
    // updateFromModel call at its end then fills the new widgets from the model.
    initializeObservers();
    return panel;
  }

  private void initializeObservers() {
    tfTableName.getDocument().addDocumentListener(new AbstractDocumentChangeListener() {

      @Override
      protected void documentChanged() {
        // Feeds every keystroke to the model; the model's change event then reaches
        // updateFromModel, which leaves this field alone because its text already matches.
        model.setCurrentGeoTableName(tfTableName.getText());
      }
    });
    idAttributePanel.addListSelectionListener(new ListSelectionListener() {

      @Override
      public void valueChanged(ListSelectionEvent e) {
        // Ignores intermediate events while the user is still dragging a selection, so the model
        // receives only the final set.
        if (!e.getValueIsAdjusting()) {
          model.setIdAttributeNames(idAttributePanel.getSelectedAttributeNames());
        }
      }
    });
    tfJoinAttributeNames.getDocument().addDocumentListener(new AbstractDocumentChangeListener() {

      @Override
      protected void documentChanged() {
        model.setCurrentGeoJoinAttributeNames(getGeoJoinAttributeNames());
      }
    });
    themeList.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

      @Override
      public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting()) {
          // A cleared selection, as when setListData replaces the list in updateFromModel, reports
          // -1, which the model ignores so the current theme stays selected.
          model.setCurrentGeoTableIndex(themeList.getSelectedIndex());
        }
      }
    });
    hideAttributesFromGeoThemesCheckBox.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        model.setHideAttributesFromGeoThemes(hideAttributesFromGeoThemesCheckBox.isSelected());
      }
    });

    model.addChangeListener(new IChangeListener() {

      @Override
      public void stateChanged() {
        updateFromModel();
      }
    });
    // Registered after the refresh listener, so on every model change the widgets are updated
    // first and then this inherited listener is notified.
    model.addChangeListener(getCheckInputValidListener());
    updateFromModel();
  }

  /**
   * Runs on every model change, including changes it causes itself. The guards write a widget only
   * when its value differs from the model; without them, editing a text field would make its own
   * document listener set that field's text during the notification, which Swing rejects, and
   * reformatting would move the caret.
   */
  private void updateFromModel() {
    // Compares parsed names, so typing extra spaces that ObjectUtilities.equals treats as no
    // change keeps the user's exact text.
    if (!ObjectUtilities.equals(getGeoJoinAttributeNames(), model.getCurrentGeoJoinAttributeNames())) {
      final String geoJoinText = createGeoJoinAttributeText(model.getCurrentGeoJoinAttributeNames());
      tfJoinAttributeNames.setText(geoJoinText);
    }
    if (!tfTableName.getText().equals(model.getCurrentGeoTableName())) {
      tfTableName.setText(model.getCurrentGeoTableName());
    }
    if (!ObjectUtilities.equals(idAttributePanel.getSelectedAttributeNames(), model.getIdAttributeNames())) {
      idAttributePanel.setSelectedAttributeNames(model.getIdAttributeNames());
    }

    hideAttributesFromGeoThemesCheckBox.setSelected(model.isHideAttributesFromGeoThemes());

    // Rebuilding the list and reselecting triggers the theme list listener, which hands the model
    // the index it already holds; the model returns early on that unchanged index, which ends the
    // feedback loop.
    themeList.setListData(model.getThemeNames());
    themeList.setSelectedIndex(model.getCurrentGeoThemeIndex());
    deleteSelectedGeoThemeButton.setEnabled(model.isDeleteEnabled());
  }

  private Component createThemesPanel() {
    final JPanel detailsPanel = new JPanel(new GridDialogLayout(1, false));
    detailsPanel.add(createTableNamePanel(), GridDialogLayoutData.FILL_BOTH);
    detailsPanel.add(createGeojoinAttributePanel(), GridDialogLayoutData.FILL_BOTH);

    themeList = new JList();
    themeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // Adding appends an empty theme and selects it, so the detail fields below switch to the new
    // theme.
    final SmartAction newGeoThemeButton = new SmartAction("Hinzuf\u00fcgen") {

      @Override
      protected void execute(Component parentComponent) {
        model.addNewGeoTheme();
      }
    };
    // Enabled only while more than one theme exists; the model throws if asked to remove the last
    // one.
    deleteSelectedGeoThemeButton = new SmartAction("Entfernen") {

      @Override
      protected void execute(Component parentComponent) {
        model.deleteSelectedGeoTheme();
      }
    };
    final ButtonPanelBuilder buttonPanelBuilder = new ButtonPanelBuilder(LayoutDirection.VERTICAL);
    buttonPanelBuilder.add(newGeoThemeButton);
    buttonPanelBuilder.add(deleteSelectedGeoThemeButton);

    final JPanel mainPanel = new JPanel(new BorderLayout());
    mainPanel.add(new JScrollPane(themeList), BorderLayout.CENTER);
    mainPanel.add(buttonPanelBuilder.createPanel(), BorderLayout.EAST);
    // The detail fields edit whichever theme is selected in the list, via the model's current
    // index.
    mainPanel.add(new TitledPanel("Einstellungen des gew\u00e4hlten Themas", detailsPanel), BorderLayout.SOUTH);

    return new IndentedHeaderPanel("Datenbankthemen:", mainPanel);
  }

  private Component createGeojoinAttributePanel() {
    tfJoinAttributeNames = new JTextArea(3, 30);
    return new IndentedHeaderPanel("Geo-Join-Attribute (Komma-separiert):", new JScrollPane(tfJoinAttributeNames));
  }

  private Component createIdAttributePanel() {
    idAttributePanel = new IdAttributePanel(getAttributeDescriptions());
    return idAttributePanel.getContent();
  }

  private JComponent createTableNamePanel() {
    tfTableName = new JTextField();

    final JPanel panel = new JPanel(new GridDialogLayout(2, false));
    panel.add(new JLabel("Tabellenname:"));
    panel.add(tfTableName, GridDialogLayoutData.FILL_HORIZONTAL);
    return panel;
  }

  @Override
  protected final IBasicMessage createCurrentMessage() {

    // Checks run in this order and the first failure wins: with no ID attribute and an empty table
    // name, only the ID message is shown.
    if (!model.hasIdAttributes()) {
      return new BasicMessage("Es muss mindestens ein ID-Attribut selektiert sein.", MessageType.ERROR);
    }
    if (model.hasEmptyGeoTableName()) {
      return new BasicMessage(
          "Bei mindestens einem Thema ist der Tabellenname leer. Geben Sie den korrekten Tabellennamen an.",
          MessageType.ERROR);
    }
    // For example, two selected ID attributes and a theme with one join attribute fails here.
    if (!model.isGeoJoinAttributeCountEqualToIdAttributeCount()) {
      return new BasicMessage(
          "Bei mindestens einem Thema stimmt die Anzahl der ID-Attribute nicht mit der Anzahl der Geo-Join-Attribute \u00fcberein.",
          MessageType.ERROR);
    }
    return getDefaultMessage();
  }

  @Override
  public final void requestFocus() {
    // Requires createContent to have run, since tfTableName is only created there.
    tfTableName.requestFocus();
  }

}
