/*
 * Builds a "Legende" debug menu whose actions test how a feature layer's legend is stored,
 * reloaded, deleted, reclassified and printed. The save and reload actions open a JDBC connection
 * for either the old or the new legend schema through DbLegendTestUtilities. They pass it to one
 * of three helpers, which take the selected layer's legend, write and/or read it with
 * StandardLegendMapper, and set the loaded legend back on the layer. The two classification
 * actions build a five-class interval classification, assign each class a circle marker colour,
 * and set a number format for the class names. The delete action opens a dialog over a
 * DbLegendManagement that asks for a new-schema connection whenever it needs one.
 */
package de.gallanix.gis.services.pro.debug;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;
import de.gallanix.gis.gisterm.map.layer.feature.point.PointFeatureLayerFactory;
import de.gallanix.gis.gisterm.map.theme.LayerTheme;
import de.gallanix.gisterm.pro.dblegend.DbLegendDialogPage;

import gis.gisadapter.legend.DbLegendManagement;
import gis.gisadapter.legend.IConnectionAware;
import gis.gisadapter.legend.LegendDeletionFailedException;
import gis.gisadapter.legend.standardlegend.StandardLegendMapper;
import gis.gisterm.GIStermModule;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;
import gis.gistermserver.abstraction.legend.ClassificationType;
import gis.gistermserver.abstraction.legend.Legend;
import gis.gistermserver.abstraction.legend.LegendClass;
import gis.gistermserver.abstraction.legend.LegendClassInterval;
import gis.gistermserver.abstraction.legend.SimpleMarker;
import gis.services.debug.TestKeyTableModels;
import gis.services.debug.modules.AbstractFeatureLayerDebuggingModule;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.DecimalFormat;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class LegendDebuggingModule extends AbstractFeatureLayerDebuggingModule {

  /**
   * Built once in the constructor and returned by getDebugMenuItem, so each call hands out the
   * same JMenu instance.
   */
  private JMenu menu;

  public LegendDebuggingModule() {
    buildMenu();
  }

  @Override
  public JMenuItem getDebugMenuItem() {
    return menu;
  }

  /**
   * Separators split the items into groups: the old-schema save pair, then the new-schema save,
   * reload and delete actions, then the two classification actions, then console output.
   */
  private void buildMenu() {
    menu = new JMenu("Legende");
    menu.add(getSaveAsNewAndLoadLegendOldDBAction());
    menu.add(getSaveLoadLegendOldDBAction());
    menu.addSeparator();
    menu.add(getSaveAsNewAndLoadLegendNewDBAction());
    menu.add(getSaveLoadLegendNewDBAction());
    menu.add(getReloadLegendFromNewDBAction());
    menu.add(getDeleteNewLegendAction());
    menu.addSeparator();
    menu.add(getSetClassificationAction());
    menu.add(getSetNewClassificationAction());
    menu.addSeparator();
    menu.add(createPrintLegendClassesAction());
  }

  /**
   * Lets the user pick legends in the new-schema database and deletes them. The selection is
   * deleted only after the dialog returns without cancel, and a LegendDeletionFailedException is
   * shown as a message, not rethrown.
   */
  private Action getDeleteNewLegendAction() {

    return new SmartAction("Legende aus Datenbank löschen") {
      @Override
      protected void execute(final Component parentComponent) {

        // Each getConnection call opens a fresh new-schema connection through
        // createNewDbTestConnection. If the connection fails, it shows a message over the dialog's
        // parent and returns null.
        IConnectionAware connectionAware = new IConnectionAware() {
          @Override
          public Connection getConnection() {
            return createNewDbTestConnection(parentComponent);
          }

        };

        DbLegendManagement management = new DbLegendManagement(connectionAware);

        DbLegendDialogPage dialogPage = new DbLegendDialogPage(management);
        UserDialog userDialog = new UserDialog(parentComponent, dialogPage);
        userDialog.show();

        if (!userDialog.isCanceled()) {

          try {
            dialogPage.deleteSelection();
          }
          catch (LegendDeletionFailedException e) {
            SwingMessageIndicator.showMessage(parentComponent, new Message(
                "Beim Löschen der Legenden ist ein Fehler aufgetreten.", e));
          }
        }
      }
    };

  }

  /**
   * Prints the selected feature layer's legend classes to standard error, one line each, prefixed
   * with the array index. Interval classes print their double interval; any other class prints its
   * toString.
   */
  private Action createPrintLegendClassesAction() {
    return new SmartAction("Legende an Konsole ausgeben") {
      @Override
      protected void execute(Component parentComponent) {

        FeatureLayer layer = getSelectedFeatureLayer(parentComponent);
        LegendClass[] legend = layer.getClassification();
        for (int i = 0; i < legend.length; i++) {
          System.err.print(i + ": ");

          if (legend[i] instanceof LegendClassInterval) {
            LegendClassInterval interval = (LegendClassInterval) legend[i];
            System.err.println("Interval " + interval.getDoubleInterval());
          }
          else {
            System.err.println(legend[i]);
          }
        }

      }

    };
  }

  /**
   * Creates a new point layer from a test key table model, classifies it into five intervals of
   * the test value attribute, and adds it as a new theme to the selected view. As an
   * AbstractAction it has no parent component for dialogs.
   */
  private Action getSetClassificationAction() {

    return new AbstractAction("Create classified point layer DecimalFormat(#0.#E0)") {


      public void actionPerformed(ActionEvent event) {

    	  
    	  DecimalFormat defaultDecimalFormat=new DecimalFormat("#0.#E0");
    	  
          PointFeatureLayerFactory factory = new PointFeatureLayerFactory();

          // The east and north column indices of the test model tell the factory which columns
          // hold the point coordinates.
          FeatureLayer featureLayer = factory.createPointFeatureLayer(TestKeyTableModels.createKeyModel(100),
              TestKeyTableModels.getEastColumnIndex(), TestKeyTableModels.getNorthColumnIndex(), 0)
              .getFeatureLayer();
          
          String classifAttrib=TestKeyTableModels.getValueAttributeName();          
                    
          Color [] farben=new Color[]{
        		  Color.BLACK,
        		  Color.DARK_GRAY,
        		  Color.GRAY,
        		  Color.LIGHT_GRAY,
        		  Color.WHITE
          };
          
          
          // The number of classes comes from the colour array's length, which is five here. The
          // loop below needs setClassification to yield at least that many classes, each a
          // LegendClassInterval; otherwise the indexing or the cast fails.
          featureLayer.getLegendManager().setClassification(ClassificationType.INTERVALS, classifAttrib, farben.length);
          
          // Read after setClassification so the classes are the freshly computed intervals.
          Legend leg=featureLayer.getLegend();
          LegendClass[] cl=leg.getLegendClasses();

          featureLayer.setPointSignature(PointSignatureType.CIRCLE);

          for (int i = 0; i < farben.length; i++) {
        	  // Class i gets colour i, so with INTERVALS the first class is black and the fifth is
        	  // white.
        	  LegendClassInterval cli = (LegendClassInterval) cl[i];
              cli.setMarkerSymbol(new SimpleMarker());
              cli.setSymbolColor(farben[i]);
          }
          // The undefined class, for features without a classifiable value, is painted white like
          // the top interval.
          leg.getUndefClass().setSymbolColor(Color.WHITE);
          
          // The "#0.#E0" pattern writes the interval bounds in the class names in exponent
          // notation, not as plain decimals.
          leg.setDecimalFormatAndUpdateIntervalClassNames(defaultDecimalFormat);
          
          
          // Handed back to the layer only after every class colour, the marker and the format are
          // set.
          featureLayer.setLegend(leg);
          
          LayerTheme theme = new LayerTheme(featureLayer);
          // Adding the theme to the selected view's theme model is what puts the new layer on that
          // map.
          getSelectedGisView().getMapModel().getThemeModel().addTheme(theme);

      }
    };

  }
  
  
  /**
   * Reclassifies the selected existing point layer with five intervals on the attribute it is
   * already classified by. Its palette runs from black through darker, normal and brighter red to
   * white, and its class names use two decimals.
   */
  private Action getSetNewClassificationAction() {
	    return new SmartAction("Create new classification DecimalFormat(#0.00) for existing point layer") {
	      @Override
	      protected void execute(Component parentComponent) {

	          // With "#0.00", a bound of 3.14159 shows as "3.14" and 0.5 as "0.50".
	          DecimalFormat defaultDecimalFormat=new DecimalFormat("#0.00");
	    	  
	          FeatureLayer pointLayer = getSelectedFeatureLayer(parentComponent);
	          // Read before setClassification so the new intervals keep the layer's current
	          // classification attribute. The layer must already have a classified legend for this
	          // chain to yield a name.
	          String classifAttrib=pointLayer.getLayerLegend().getClassifiedLegend().getClassificationAttributeName();          
	                    
	          Color [] farben=new Color[]{
	        		  Color.BLACK,
	        		  Color.RED.darker(),
	        		  Color.RED,
	        		  Color.RED.brighter(),
	        		  Color.WHITE
	          };
	          
	          
	          pointLayer.getLegendManager().setClassification(ClassificationType.INTERVALS, classifAttrib, farben.length);
	          
	          Legend leg=pointLayer.getLegend();
	          LegendClass[] cl=leg.getLegendClasses();

	          pointLayer.setPointSignature(PointSignatureType.CIRCLE);

	          for (int i = 0; i < farben.length; i++) {
	        	  LegendClassInterval cli = (LegendClassInterval) cl[i];
	              cli.setMarkerSymbol(new SimpleMarker());
	              cli.setSymbolColor(farben[i]);
	          }
	          leg.getUndefClass().setSymbolColor(Color.WHITE);
	          
	          leg.setDecimalFormatAndUpdateIntervalClassNames(defaultDecimalFormat);
	          
	          
	          pointLayer.setLegend(leg);
	      }
	    };

	  }


  /**
   * Replaces the selected layer's legend with the copy stored under the same ID in the new-schema
   * database. Nothing is written.
   */
  private Action getReloadLegendFromNewDBAction() {
    return new SmartAction("Reload legend from new DB") {
      @Override
      protected void execute(final Component parentComponent) {
    	  
    	
    	  Connection connection = null;
	      try {
	        connection = DbLegendTestUtilities.createGisTermTestConnectionNewLegendSchema();
	        // A null connection is reported in a dialog here, whereas the save actions only print
	        // it to standard error.
	        if (connection == null) {
	          SwingMessageIndicator.showMessage(parentComponent, new Message("No connection could be established.",
	              MessageType.ERROR));
	        }
	      }
	      catch (SQLException e) {
	    	  SwingMessageIndicator.showMessage(parentComponent, new Message("Legend test", "Error writing/loading legend: ", e));
	      }
	      
        // Called after the connection attempt whether or not it succeeded.
        reloadSelectedLegend(parentComponent, connection);
      }
    };
  }

  /**
   * Saves the selected legend as a new record in the old-schema database and then loads it back
   * under the ID the save returns.
   */
  private Action getSaveAsNewAndLoadLegendOldDBAction() {
    return new SmartAction("Save legend AS NEW to OLD DB and reload") {
      @Override
      protected void execute(final Component parentComponent) {

        Connection connection = null;
	      try {
	    	connection = DbLegendTestUtilities.createGisTermTestConnectionOldLegendSchema();
	        if (connection == null) {
	          // On a null connection this action only writes to standard error and shows no
	          // dialog.
	          System.err.println("No connection could be established.");
	        }
	      }
	      catch (SQLException e) {
	    	  SwingMessageIndicator.showMessage(parentComponent, new Message("Legend test", "Error writing/loading legend: ", e));
	      }
	      
	      saveAsNewAndReloadSelectedLegend(parentComponent, connection);
	    }
	  };
	}

  /**
   * Saves the selected legend under its current ID in the new-schema database, then reloads it.
   */
  private Action getSaveLoadLegendNewDBAction() {
    return new SmartAction("Save legend AS IS to NEW DB and reload") {
      @Override
      protected void execute(final Component parentComponent) {

        Connection connection = null;
	      try {
	    	connection = DbLegendTestUtilities.createGisTermTestConnectionNewLegendSchema();
	        if (connection == null) {
	          System.err.println("No connection could be established.");
	        }
	      }
	      catch (SQLException e) {
	    	  SwingMessageIndicator.showMessage(parentComponent, new Message("Legend test", "Error writing/loading legend: ", e));
	      }
	      
	      saveAndReloadSelectedLegend(parentComponent, connection);
      }
    };
  }

  /**
   * Uses createOldDbTestConnection, which reports its own failures. It stops on a null connection
   * before touching the layer.
   */
  private Action getSaveLoadLegendOldDBAction() {
    return new SmartAction("Save legend AS IS to OLD DB and reload") {
      @Override
      protected void execute(final Component parentComponent) {

        Connection connection = createOldDbTestConnection(parentComponent);
        if (connection == null) {
          return;
        }
        saveAndReloadSelectedLegend(parentComponent, connection);
      }
    };
  }

  /**
   * New-schema counterpart of the old-schema "AS NEW" action; it resets the ID before saving.
   */
  private Action getSaveAsNewAndLoadLegendNewDBAction() {
    return new SmartAction("Save legend AS NEW to NEW DB and reload") {
      @Override
      protected void execute(final Component parentComponent) {

        Connection connection = null;
	      try {
	    	connection = DbLegendTestUtilities.createGisTermTestConnectionNewLegendSchema();
	        if (connection == null) {
	          System.err.println("No connection could be established.");
	        }
	      }
	      catch (SQLException e) {
	    	  SwingMessageIndicator.showMessage(parentComponent, new Message("Legend test", "Error writing/loading legend: ", e));
	         }

        saveAsNewAndReloadSelectedLegend(parentComponent, connection);
      }
    };
  }

 

  
  
  /**
   * Save the legend from the selected feature layer AS NEW to the DB and reload it. The legend of
   * the selected feature layer will be replaced.
   * 
   * @param parentComponent The parent component for modal dialogs.
   * @param connection The connection to use.
   */
  private void saveAsNewAndReloadSelectedLegend(Component parentComponent, Connection connection) {
    // A non-feature layer leaves legend null and so ends at the "unable to get legend" message.
    GenericLayer layer = getSelectedLayer();
    if (layer == null) {
      SwingMessageIndicator.showMessage(parentComponent, new Message("Legend test", "No layer selected." , MessageType.ERROR));
      return;
    }
    Legend legend = null;
    if (layer instanceof FeatureLayer) {
      legend = ((FeatureLayer) layer).getLegend();
    }
    if (legend == null) {
      SwingMessageIndicator.showMessage(parentComponent, new Message("Legend test", "Unable to get legend from selected layer." , MessageType.ERROR));
      return;
    }
    // Setting the ID to -1 is the only difference from saveAndReloadSelectedLegend, which keeps
    // the legend's current ID. The reload uses the ID that saveLegend returns, not -1.
    legend.setID(-1);
    System.out.println("Using id: " + legend.getID());
    try {
      int id = StandardLegendMapper.saveLegend(legend, connection);
      Legend reLegend = StandardLegendMapper.loadLegend(id, connection);
      // True whenever this point is reached, because legend is non-null only for a FeatureLayer.
      if (layer instanceof FeatureLayer) {
        ((FeatureLayer) layer).setLegend(reLegend);
      }
    }
    catch (Exception e) {
      // Any exception from saving or loading skips setLegend, so the layer keeps the legend object
      // it already had.
      SwingMessageIndicator.showMessage(parentComponent, new Message("Legend test", "Error writing/loading legend: ", e));
    }
  }

  /**
   * Save the legend from the selected feature layer to the DB and reload it. The legend of the selected
   * feature layer will be replaced.
   * 
   * @param parentComponent The parent component for modal dialogs.
   * @param connection The connection to use.
   */
  private void saveAndReloadSelectedLegend(Component parentComponent, Connection connection) {
    GenericLayer layer = getSelectedLayer();
    if (layer == null) {
      indicateNoLayerSelected(parentComponent);
      return;
    }
    Legend legend = null;
    if (layer instanceof FeatureLayer) {
      legend = ((FeatureLayer) layer).getLegend();
    }
    if (legend == null) {
      SwingMessageIndicator.showMessage(parentComponent, new Message("Legend test", "Unable to get legend from selected layer" , MessageType.ERROR));
      return;
    }
    // The existing ID is passed on unchanged to saveLegend. The reload uses the ID saveLegend
    // returns.
    System.out.println("Using id: " + legend.getID());
    try {
      int id = StandardLegendMapper.saveLegend(legend, connection);
      Legend reLegend = StandardLegendMapper.loadLegend(id, connection);
      if (layer instanceof FeatureLayer) {
        ((FeatureLayer) layer).setLegend(reLegend);
      }
    }
    catch (Exception e) {
      // Failures here go to the module-wide GIStermModule message indicator, not to a dialog over
      // parentComponent as in the other helpers.
      GIStermModule.getMessageIndicator().showMessage(
        new Message("Legend test", "Error writing/loading legend: ", e));
    }
  }

  /**
   * Called only from saveAndReloadSelectedLegend.
   */
  private void indicateNoLayerSelected(Component parentComponent) {
    SwingMessageIndicator.showMessage(parentComponent, new Message("Legend test", "No layer selected", MessageType.ERROR));
  }

  /**
   * Reload the legend of the selected feature layer from the database. The legend will be replaced by the one
   * loaded.
   * 
   * @param parentComponent The parent component for a modal dialog.
   * @param connection The database to use.
   */
  private void reloadSelectedLegend(Component parentComponent, Connection connection) {
    GenericLayer layer = getSelectedLayer();
    if (layer == null) {
      SwingMessageIndicator.showMessage(parentComponent, new Message("Legend test", "No layer selected." , MessageType.ERROR));
      return;
    }
    Legend legend = null;
    if (layer instanceof FeatureLayer) {
      legend = ((FeatureLayer) layer).getLegend();
    }
    if (legend == null) {
      Message message = new Message("Legend test", "Unable to get legend from selected layer." , MessageType.ERROR);
      SwingMessageIndicator.showMessage(parentComponent, message);
      return;
    }
    try {
      // Loads by the ID of the legend currently on the layer, so a legend whose ID has no stored
      // record reaches the catch below or gets whatever loadLegend returns for it.
      Legend reLegend = StandardLegendMapper.loadLegend(legend.getID(), connection);
      if (layer instanceof FeatureLayer) {
        ((FeatureLayer) layer).setLegend(reLegend);
      }
    }
    catch (Exception e) {
      Message message = new Message("Legend test", "Error writing/loading legend.", e);
      SwingMessageIndicator.showMessage(parentComponent, message);
    }
  }

  /**
   * Returns a new-schema connection, or null after showing a message in the same dialog either
   * when the utility returns null or when it throws SQLException. Callers must check for null.
   */
  private Connection createNewDbTestConnection(Component parentComponent) {
    Connection connection = null;
    try {
      connection = DbLegendTestUtilities.createGisTermTestConnectionNewLegendSchema();
      if (connection == null) {
        Message message = new Message("Legend test", "Could not establish connection.", MessageType.ERROR);
        SwingMessageIndicator.showMessage(parentComponent, message);
      }
    }
    catch (SQLException e) {
      Message message = new Message("Legend test", "Error writing/loading legend: ", e);
      SwingMessageIndicator.showMessage(parentComponent, message);
    }
    return connection;
  }

  /**
   * Old-schema twin of createNewDbTestConnection with the same rule: null after a message on
   * either kind of failure.
   */
  private Connection createOldDbTestConnection(Component parentComponent) {
    Connection connection = null;
    try {
      connection = DbLegendTestUtilities.createGisTermTestConnectionOldLegendSchema();
      if (connection == null) {
        Message message = new Message("Legend test", "Could not establish connection.", MessageType.ERROR);
        SwingMessageIndicator.showMessage(parentComponent, message);
      }
    }
    catch (SQLException e) {
      Message message = new Message("Legend test", "Error writing/loading legend: ", e);
      SwingMessageIndicator.showMessage(parentComponent, message);
    }
    return connection;
  }

}
