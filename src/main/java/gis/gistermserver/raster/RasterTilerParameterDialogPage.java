/*
 * Swing dialog page that collects the settings for a raster tiling run: source directory and theme
 * name, database login and driver, theme/table/geometry/group IDs, scale ranges for the theme and
 * its two planes, and transparency. createContent builds the form through
 * createSourceParameterComponent and createParameterComponent. The ID fields and the transparency
 * chooser only exist after createContent has run, so the getters that read them depend on that
 * order. initFromPropertiesFile can prefill the text fields and scale selectors from a properties
 * file, and it also passes the blob space name to the GUIRasterTiler. The Erzeugen buttons ask
 * that tiler for new IDs, and createCurrentMessage reports an error while the theme, geometry or
 * table ID is blank.
 */
package gis.gistermserver.raster;

import de.gallanix.cadenza.core.gui.color.TransparencyChooser;
import de.gallanix.lib.basics.StringUtilities;
import de.gallanix.lib.gui.component.WholeNumberField;
import de.gallanix.lib.gui.layout.LayoutUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.tools.imaging.transparency.TransparencyProperties;

import gis.gisterm.dialog.ScaleSelector;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.component.Gap;
import net.gallanix.commons.swing.dialog.userdialog.AbstractDialogPage;

public class RasterTilerParameterDialogPage extends AbstractDialogPage {

  private final static Logger logger = Logging.getLogger(RasterTilerParameterDialogPage.class);

  protected final JTextField inputDirectoryTF = new JTextField();
  protected final JTextField themeNameTF = new JTextField();
  protected final JTextField tablePrefixTF = new JTextField();
  protected final JTextField uNameTF = new JTextField();
  /**
   * Declared as JTextField but built as a JPasswordField, so input is masked on screen while
   * getText still returns the plain password.
   */
  protected final JTextField passwdTF = new JPasswordField();
  protected final JTextField dbURLTF = new JTextField();
  protected final JTextField jdbcDriverTF = new JTextField();

  /**
   * Each selector is created with -1 and null; its value is set later by setToDefault in
   * createScaleComponent, by initFromPropertiesFile, or by the listeners that copy one selector
   * into another.
   */
  protected final ScaleSelector themeMinScale = ScaleSelector.createScaleSelector(-1, null);
  protected final ScaleSelector themeMaxScale = ScaleSelector.createScaleSelector(-1, null);
  protected final ScaleSelector themeBaseScale = ScaleSelector.createScaleSelector(-1, null);

  protected final ScaleSelector detailMinScale = ScaleSelector.createScaleSelector(-1, null);
  protected final ScaleSelector detailMaxScale = ScaleSelector.createScaleSelector(-1, null);
  protected final ScaleSelector overviewMinScale = ScaleSelector.createScaleSelector(-1, null);
  protected final ScaleSelector overviewMaxScale = ScaleSelector.createScaleSelector(-1, null);
  /**
   * Stays 0.0 unless initFromPropertiesFile parses a MaxRasterTileSize value; the form has no
   * input field for it.
   */
  protected double maxRasterTileSize;

  /**
   * Null until createParameterComponent creates them. createCurrentMessage treats a null tableIDTF
   * as reason to skip validation, and the ID getters and setters throw NullPointerException before
   * then.
   */
  protected WholeNumberField tableIDTF;
  protected WholeNumberField themeIDTF;
  protected WholeNumberField geometryIDTF;
  protected WholeNumberField groupIDTF;

  protected GUIRasterTiler rasterTiler;
  protected RasterTilerDefaultProperties defaultProperties;
  /**
   * Null until initFromPropertiesFile runs, which replaces it with a new instance on every call.
   */
  protected Properties defaults;

  /**
   * Delegates with a freshly constructed RasterTilerDefaultProperties.
   */
  public RasterTilerParameterDialogPage(final GUIRasterTiler rasterTiler) {
    this(rasterTiler, new RasterTilerDefaultProperties());
  }

  public RasterTilerParameterDialogPage(final GUIRasterTiler rasterTiler, RasterTilerDefaultProperties defaultProperties) {
    super(new BasicMessage("Nehmen Sie bitte die Einstellungen für den Kachelprozess vor."));
    this.rasterTiler = rasterTiler;
    this.defaultProperties = defaultProperties;
  }

  public String getTitle() {
    return "Raster Kachel Parameter";
  }

  public void requestFocus() {
    themeNameTF.requestFocus();
  }

  /**
   * If tableIDTF is still null, because createParameterComponent has not run, the default message
   * is returned with no check. Otherwise any ID field whose text is null or only whitespace makes
   * the result an ERROR message. For example, theme ID "12", geometry ID "  " and table ID "3"
   * still yield the error.
   */
  public IBasicMessage createCurrentMessage() {
    if (tableIDTF != null) {
      if (StringUtilities.isNullOrTrimmedEmpty(themeIDTF.getText())
          || StringUtilities.isNullOrTrimmedEmpty(geometryIDTF.getText())
          || StringUtilities.isNullOrTrimmedEmpty(tableIDTF.getText())) {
        return new BasicMessage(
          "Bitte stellen Sie Themen-Id, Geometrie-Id und Table-Id für das zu kachelnde Thema ein.",
          MessageType.ERROR);
      }
    }
    return getDefaultMessage();
  }

  public JComponent createContent() {
    final JPanel panel = new JPanel(new BorderLayout());
    panel.add(createSourceParameterComponent(), BorderLayout.NORTH);
    panel.add(createParameterComponent(), BorderLayout.CENTER);
    // The order is required: createParameterComponent, called just above, assigns themeIDTF,
    // geometryIDTF and tableIDTF, so the listeners can only be attached after it. Once attached,
    // every edit to an ID field reaches the page's input-valid listener.
    themeIDTF.getDocument().addDocumentListener(getCheckInputValidListener());
    geometryIDTF.getDocument().addDocumentListener(getCheckInputValidListener());
    if (tableIDTF != null) {
      tableIDTF.getDocument().addDocumentListener(getCheckInputValidListener());
    }
    return panel;
  }

  /**
   * Stacks the heading, the three-row source form and the transparency panel from top to bottom.
   */
  private JComponent createSourceParameterComponent() {
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.add(createHeadingConponent(), BorderLayout.NORTH);
    panel.add(createSourceParameterComponent1(), BorderLayout.CENTER);
    panel.add(createTransparencyParameterComponent(), BorderLayout.SOUTH);
    return panel;
  }

  private TransparencyChooser transparencyChooser;

  /**
   * Keeps the chooser in transparencyChooser, which getTransparency and isTransparentColorSelected
   * read later. Both throw NullPointerException if this has not run.
   */
  private Component createTransparencyParameterComponent() {
    this.transparencyChooser = new TransparencyChooser(new TransparencyProperties());
    transparencyChooser.getContent().setBorder(BorderFactory.createTitledBorder("Transparenz"));
    return transparencyChooser.getContent();
  }

  private JComponent createHeadingConponent() {
    return new JLabel(getHeading(), SwingConstants.CENTER);
  }

  /**
   * Protected, so a subclass can replace the HTML heading that is shown centred above the form.
   */
  protected String getHeading() {
    return "<HTML><b>Raster Tiler</b></HTML>";
  }

  private JComponent createSourceParameterComponent1() {
    final JButton chooseB = new JButton(new SmartAction("Auswählen") {
      protected void execute(Component parentComponent) {
        final JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setDialogTitle("Verzeichnis mit TIF Files");
        final int returnVal = chooser.showOpenDialog(parentComponent);
        // A cancelled or closed chooser leaves the directory field unchanged.
        if (returnVal == JFileChooser.APPROVE_OPTION) {
          inputDirectoryTF.setText(chooser.getSelectedFile().getPath());
        }
      }
    });
    // buildFormColumnLayoutPanel receives three parallel columns, and index i of each array forms
    // one row. This puts the chooser button beside the source directory field, with Gaps filling
    // the other rows.
    return LayoutUtilities.buildFormColumnLayoutPanel(new Component[]{
        new JLabel("Themenname"), new JLabel("Quellverzeichnis"), new JLabel("Tabellenprefix")},
        new Component[]{themeNameTF, inputDirectoryTF, tablePrefixTF}, new Component[]{
            new Gap(), chooseB, new Gap()});
  }

  public void setRasterTilerDefaultProperties(RasterTilerDefaultProperties defaultProperties) {
    this.defaultProperties = defaultProperties;
  }

  /**
   * The file only prefills the form. A missing file is logged as a warning, but the assignments
   * below still run against empty properties. That clears the text fields to "", sets the JDBC
   * driver to the tiler's default and passes null as the blob space name.
   */
  public void initFromPropertiesFile(File file) {
    // Properties whose values are returned trimmed
    defaults = new Properties() {
      @Override
      public String getProperty(String key) {
        String prop = super.getProperty(key);
        return (prop == null ? null : prop.trim());
      }

      @Override
      public String getProperty(String key, String def) {
        String prop = super.getProperty(key, def);
        return (prop == null ? null : prop.trim());
      }
    };
    // Any exception other than the number-format case is logged and ends the method, so fields
    // already set keep their new values.
    try {
      if (file.exists()) {
        logger.info("Reading properties from file: " + file.getAbsolutePath());
        try (InputStream is = new BufferedInputStream(new FileInputStream(file))) {
          defaults.load(is);
        }
      }
      else {
        logger.warn("Property file not found: " + file.getAbsolutePath());
      }
      this.themeNameTF.setText(defaults.getProperty("ThemeName", ""));
      // The table prefix field is filled from the key TablePostfix.
      this.tablePrefixTF.setText(defaults.getProperty("TablePostfix", ""));
      this.inputDirectoryTF.setText(defaults.getProperty("SourcePath", ""));

      this.themeMinScale.setText(defaults.getProperty("ThemeMinScale", ""));
      this.themeMaxScale.setText(defaults.getProperty("ThemeMaxScale", ""));
      this.themeBaseScale.setText(defaults.getProperty("ThemeBaseScale", ""));

      try {
        // The one-argument getProperty returns null for an absent key, which leaves
        // maxRasterTileSize at its previous value. An unparsable value such as "512px" is reported
        // on stderr and also leaves the value unchanged.
        String rasterTileSizeProperty = defaults.getProperty("MaxRasterTileSize");
        if (rasterTileSizeProperty != null) {
          maxRasterTileSize = Double.parseDouble(rasterTileSizeProperty);
        }
      }
      catch (NumberFormatException e) {
        System.err.println("Error reading parameter 'MaxRasterTileSize' from properties file, not a number: "
            + e.getMessage());
      }

      this.detailMinScale.setText(defaults.getProperty("UncompressedMinScale", ""));
      this.detailMaxScale.setText(defaults.getProperty("UncompressedMaxScale", ""));
      this.overviewMinScale.setText(defaults.getProperty("CompressedMinScale", ""));
      this.overviewMaxScale.setText(defaults.getProperty("CompressedMaxScale", ""));
      uNameTF.setText(defaults.getProperty("Username", ""));
      passwdTF.setText(defaults.getProperty("Password", ""));
      dbURLTF.setText(defaults.getProperty("DB-URL", ""));
      // Unlike the fields above, an absent BlobspaceName reaches the tiler as null rather than "".
      rasterTiler.setBlobSpaceName(defaults.getProperty("BlobspaceName"));
      // The tiler's default driver is used only when the key is absent; a key that is present but
      // empty in the file yields an empty field.
      this.jdbcDriverTF.setText(defaults.getProperty("Jdbc-Driver", rasterTiler.getDefaultJdbcDriver()));
    }
    catch (Exception e) {
      logger.error("Error reading Properties file", e);
    }
  }

  /**
   * Builds the login and ID rows beneath the scale panel. It also creates the four
   * WholeNumberField instances, so it must run before anything reads the ID fields.
   */
  protected JComponent createParameterComponent() {
    final JLabel uNameL = new JLabel("Username");

    final JLabel passwdL = new JLabel("Passwort");

    final JLabel dbURLL = new JLabel("DB-URL");

    final JLabel jdbcDriverL = new JLabel("jdbc-Driver");

    final JButton createB1 = new JButton("Erzeugen");
    // The tiler is asked for a new ID only when username and password are non-empty. Otherwise the
    // click only prints to stderr.
    createB1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (isCredentialMissing()) {
          System.err.println("Username or Password missing");
          return;
        }
        themeIDTF.setValue(rasterTiler.createThemeID());
      }
    });

    final JLabel thout = new JLabel("ThemeID");

    final JLabel tabout = new JLabel("TableID");

    final JButton createB2 = new JButton("Erzeugen");
    // Same credential guard as the ThemeID button; this button and the GeometryID button below
    // fill the table and geometry IDs from the tiler.
    createB2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (isCredentialMissing()) {
          System.err.println("Username or Password missing");
          return;
        }
        tableIDTF.setValue(rasterTiler.createTableID());
      }
    });

    final JLabel geout = new JLabel("GeometryID");

    final JButton createB3 = new JButton("Erzeugen");
    createB3.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (isCredentialMissing()) {
          System.err.println("Username or Password missing");
          return;
        }
        geometryIDTF.setValue(rasterTiler.createGeometryID());
      }
    });

    final JLabel group = new JLabel("Group ID");

    // The three arrays are parallel columns of eight rows: a label, an input, and either an
    // Erzeugen button or a Gap. This lines the buttons up with ThemeID, TableID and GeometryID.
    Component[] comps1 = new Component[]{uNameL, passwdL, dbURLL, jdbcDriverL, thout, tabout,
        geout, group};
    // The ID fields are assigned inside this array initializer, which is where they are first
    // created.
    Component[] comps2 = new Component[]{
        uNameTF, passwdTF, dbURLTF, jdbcDriverTF,
        themeIDTF = new WholeNumberField(2), tableIDTF = new WholeNumberField(2),
        geometryIDTF = new WholeNumberField(2), groupIDTF = new WholeNumberField(1)

    };
    Component[] comps3 = new Component[]{new Gap(), new Gap(), new Gap(), new Gap(), createB1,
        createB2, createB3, new Gap()};

    final JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    panel.add(createScaleComponent(), BorderLayout.NORTH);
    panel.add(LayoutUtilities.buildFormColumnLayoutPanel(comps1, comps2, comps3),
      BorderLayout.SOUTH);

    return panel;
  }

  /**
   * Resets all seven selectors to their defaults and then links them. Picking a theme min scale
   * copies it to the detail min, the theme max copies to the overview max, and the detail max
   * copies to the overview min. With a theme range of 1000 to 50000 and a detail max of 5000, the
   * detail plane starts at 1000 and the overview plane spans 5000 to 50000. The copies go one way
   * only; changing the detail min does not touch the theme min.
   */
  protected JComponent createScaleComponent() {
    themeMinScale.setToDefault();
    themeMaxScale.setToDefault();
    themeBaseScale.setToDefault();
    overviewMinScale.setToDefault();
    overviewMaxScale.setToDefault();
    detailMinScale.setToDefault();
    detailMaxScale.setToDefault();

    themeMinScale.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        detailMinScale.setValue(themeMinScale.getSelectedScale());
      }
    });
    themeMaxScale.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        overviewMaxScale.setValue(themeMaxScale.getSelectedScale());
      }
    });
    detailMaxScale.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        overviewMinScale.setValue(detailMaxScale.getSelectedScale());
      }
    });

    JComponent themeC = createScaleSubComponent("Thema", themeMinScale, themeMaxScale,
      themeBaseScale);

    JComponent detailPlaneC = createScaleSubComponent("Unkomprimierte Ebene", detailMinScale,
      detailMaxScale, null);

    JComponent overviewPlaneC = createScaleSubComponent("Komprimierte Ebene", overviewMinScale,
      overviewMaxScale, null);

    JPanel panel = new JPanel();
    // One row with any number of columns, so the three titled panels sit side by side with 2-pixel
    // gaps.
    panel.setLayout(new GridLayout(1, 0, 2, 2));
    panel.add(themeC);
    panel.add(detailPlaneC);
    panel.add(overviewPlaneC);
    return panel;
  }

  /**
   * When baseScaleCB is null, only the MinScale and MaxScale rows are built. In
   * createScaleComponent, only the theme panel passes a base selector.
   */
  protected JComponent createScaleSubComponent(String title, ScaleSelector minScaleCB,
      ScaleSelector maxScaleCB, ScaleSelector baseScaleCB) {
    JComponent[] leftColumn = null;
    JComponent[] rightColumn = null;

    if (baseScaleCB == null) {
      leftColumn = new JComponent[]{new JLabel("MinScale"), new JLabel("MaxScale")};
      rightColumn = new JComponent[]{minScaleCB.getContent(), maxScaleCB.getContent()};
    }
    else {
      leftColumn = new JComponent[]{new JLabel("MinScale"), new JLabel("MaxScale"),
          new JLabel("BaseScale")};
      rightColumn = new JComponent[]{minScaleCB.getContent(), maxScaleCB.getContent(),
          baseScaleCB.getContent()};
    }

    JPanel panel = LayoutUtilities.buildFormColumnLayoutPanel(leftColumn, rightColumn);
    panel.setBorder(BorderFactory.createTitledBorder(title));
    return panel;
  }

  public String getUserName() {
    return uNameTF.getText();
  }

  public String getPassword() {
    return passwdTF.getText();
  }

  /** True when the user name is blank or the password is empty; the ID buttons then do nothing. */
  protected boolean isCredentialMissing() {
    return StringUtilities.isNullOrTrimmedEmpty(getUserName()) || StringUtilities.isNullOrEmpty(getPassword());
  }

  public String getDBURL() {
    return dbURLTF.getText();
  }

  /**
   * An empty field gives new File(""), an empty relative path rather than null.
   */
  public File getInputDirectory() {
    return new File(inputDirectoryTF.getText());
  }

  /**
   * Only the theme name is trimmed; the user name, URL, driver and table prefix are returned as
   * typed.
   */
  public String getThemeName() {
    return themeNameTF.getText().trim();
  }

  public int getThemeID() {
    return themeIDTF.getValue();
  }

  public void setThemeID(int themeID) {
    themeIDTF.setValue(themeID);
  }

  public int getFFC() {
    return -1;
  }

  public int getOAC() {
    return -1;
  }

  public String getJdbcDriver() {
    return jdbcDriverTF.getText();
  }

  public int getTableID() {
    return tableIDTF.getValue();
  }

  public void setTableID(int tableID) {
    tableIDTF.setValue(tableID);
  }

  public String getGeometryName() {
    return getGeoTableName();
  }

  /**
   * The field value is narrowed with a cast, so values above 32767 wrap around; for example, 40000
   * becomes -25536.
   */
  public final short getGeometryID() {
    return (short) geometryIDTF.getValue();
  }

  public void setGeometryID(int geometryID) {
    geometryIDTF.setValue(geometryID);
  }

  /**
   * Only exactly empty text maps to -1; any other text, including whitespace, goes through the
   * field's getValue.
   */
  public int getGroupID() {
    if ("".equals(groupIDTF.getText())) {
      return -1;
    }
    return groupIDTF.getValue();
  }

  /**
   * A prefix of "DOP" yields GEO_TILE_DOP, and an empty prefix yields GEO_TILE_. getGeometryName
   * returns the same string.
   */
  public String getGeoTableName() {
    return "GEO_TILE_" + tablePrefixTF.getText();
  }

  /**
   * Each scale getter narrows the selector's selected scale to int with a plain cast.
   */
  public int getThemeMinScale() {
    return (int) themeMinScale.getSelectedScale();
  }

  public int getThemeMaxScale() {
    return (int) themeMaxScale.getSelectedScale();
  }

  public int getThemeBaseScale() {
    return (int) themeBaseScale.getSelectedScale();
  }

  public int getDetailMinScale() {
    return (int) detailMinScale.getSelectedScale();
  }

  public int getDetailMaxScale() {
    return (int) detailMaxScale.getSelectedScale();
  }

  public int getOverviewMinScale() {
    return (int) overviewMinScale.getSelectedScale();
  }

  public int getOverviewMaxScale() {
    return (int) overviewMaxScale.getSelectedScale();
  }

  public boolean isTransparentColorSelected() {
    return getTransparency().isEnabled();
  }

  public TransparencyProperties getTransparency() {
    return transparencyChooser.getTransparency();
  }

  public double getMaxRasterTileSize() {
    return this.maxRasterTileSize;
  }

  /**
   * Lists every parameter one per line. Because it reads the ID fields, it needs createContent to
   * have run.
   */
  public String toString() {
    StringBuilder linebreak = new StringBuilder("\n");
    final StringBuilder sb = new StringBuilder("RasterTiler Parameter:");
    sb.append(linebreak).append("User: ").append(getUserName()).append(linebreak).append(
      "Passwd: ").append(getPassword()).append(linebreak).append("DB-URL: ").append(getDBURL()).append(
      linebreak).append("JdbcDriver: ").append(getJdbcDriver()).append(linebreak).append(
      "Inputdir: ").append(getInputDirectory()).append(linebreak).append("Theme: ").append(
      getThemeName()).append(linebreak).append("ThemeID: ").append(getThemeID()).append(linebreak).append(
      "FFC: ").append(getFFC()).append(linebreak).append("OAC: ").append(getOAC()).append(linebreak).append(
      "GeometryName: ").append(getGeometryName()).append(linebreak).append("GeometryID:").append(
      getGeometryID()).append(linebreak).append("GroupID: ").append(getGroupID()).append(linebreak).append(
      "GeoTable:").append(getGeoTableName()).append(linebreak).append("MinT: ").append(
      getThemeMinScale()).append(linebreak).append("MaxT: ").append(getThemeMaxScale()).append(linebreak).append(
      "BaseT: ").append(getThemeBaseScale()).append(linebreak).append("MinD: ").append(
      getDetailMinScale()).append(linebreak).append("MaxD: ").append(getDetailMaxScale()).append(linebreak).append(
      "MinO: ").append(getOverviewMinScale()).append(linebreak).append("MaxO: ").append(
      getOverviewMaxScale()).append(linebreak).append("MaxRasterTileSize: ").append(
      getMaxRasterTileSize());
    return sb.toString();
  }
}
