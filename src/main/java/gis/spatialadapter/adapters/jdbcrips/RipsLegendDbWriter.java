/*
 * Writes a Legend, its classes and their symbols into relational tables over one JDBC connection,
 * using SQL held inline or looked up by key in SQLStatements. saveLegend is the only public entry
 * point: it inserts or updates the legend row, clears the legend's class-break and unique-value
 * rows, then saves each class. Each class first saves its marker, line and fill symbols, then
 * copies their IDs into the class before its renderer row is written. A symbol goes in as a
 * GEO_SYMBOL row, then a palette row, then a style row. The scheme version chooses optional
 * columns, and the commit or rollback in saveLegend only groups all writes into one transaction
 * when the connection is not in auto-commit mode.
 */
package gis.spatialadapter.adapters.jdbcrips;

import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gistermserver.abstraction.legend.CharacterMarker;
import gis.gistermserver.abstraction.legend.ClassificationType;
import gis.gistermserver.abstraction.legend.Legend;
import gis.gistermserver.abstraction.legend.LegendClass;
import gis.gistermserver.abstraction.legend.LegendClassInterval;
import gis.gistermserver.abstraction.legend.LegendClassSingleSymbol;
import gis.gistermserver.abstraction.legend.LegendClassUniqueValue;
import gis.gistermserver.abstraction.legend.MarkerSymbol;
import gis.gistermserver.abstraction.legend.SimpleFillSymbol;
import gis.gistermserver.abstraction.legend.SimpleLineSymbol;
import gis.gistermserver.abstraction.legend.SimpleMarker;
import gis.gistermserver.abstraction.legend.Symbol;
import gis.spatialadapter.management.SQLStatements;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

public class RipsLegendDbWriter {

  /**
   * Written as FILL_TYPE for every fill palette row; no other fill type is ever stored.
   */
  private static final int DUMMY_FILL_TYPE = 0;

  /**
   * Written as LINE_TYPE for every line palette row; the visible line style goes into the simple
   * line row instead.
   */
  private static final int DUMMY_LINE_TYPE = 0;

  /**
   * GROUP_ID given to newly inserted legends; an update never changes the stored group.
   */
  private static final int DEFAULT_GROUP_ID = 0;

  /**
   * Every palette and style row is written with this SYMBOL_LAYER_ID, and updates and deletes bind
   * it again as part of the row key, so each symbol has a single layer here.
   */
  private static final int DEFAULT_LAYER_ID = 1;

  /**
   * GROUP_ID given to newly inserted GEO_SYMBOL rows.
   */
  private static final int DEFAULT_SYMBOL_GROUP_ID = 0;

  private static final Logger logger = Logging.getLogger(RipsLegendDbWriter.class);

  private final Connection connection;

  /**
   * Decides whether class-break rows get an INTERVAL_TYPE column and whether character markers
   * store a font style.
   */
  private final RipsLegendSchemeVersionInfo version;

  /**
   * Source of the SQL texts fetched by key; the bind order below must match those texts.
   */
  private final SQLStatements statements;

  /**
   * Only stores its arguments; the caller owns the connection and its auto-commit setting and
   * closes it.
   */
  public RipsLegendDbWriter(
      final Connection connection,
      SQLStatements statements,
      RipsLegendSchemeVersionInfo version) {
    this.connection = connection;
    this.statements = statements;
    this.version = version;
  }

  /**
   * Maps null and "" to a single space so text columns never get an empty value; for example null
   * becomes " " while "Roads" stays "Roads".
   */
  private static String checkString(final String oldValue) {
    if ((oldValue == null) || oldValue.equals("")) return " ";

    return oldValue;
  }

  /**
   * Speichert eine Legend-Objekt
   * 
   * @return ID der Legende
   */
  public int saveLegend(final Legend legend) throws SQLException {
    // Any exception inside, including the IllegalArgumentException from the length check or an
    // unknown class type, is caught below, rolled back and rethrown as an SQLException.
    try {
      boolean isNewLegend;
      String statementString;
      // A legend ID of -1 marks an unsaved legend, unlike symbols, which use Integer.MIN_VALUE.
      // The new ID is set on the object before the insert runs, so after a rollback the object
      // keeps it and a retry takes the UPDATE path.
      if (legend.getID() == -1) {
        isNewLegend = true;
        legend.setID(getNewID("SELECT GEO_LEGEND_SEQ.NEXTVAL from dual"));
        statementString = "INSERT INTO GEO_LEGEND (LEGEND_ID, NAME, DESCRIPTION, RENDERER_FIELD, RENDERER_TYPE,"
                          + " REFERENCESCALE, SYMBOL_SIZE_FIELD, SYMBOL_ROTATION_FIELD, NULL_MARKER_SYMBOL_ID,"
                          + " NULL_LINE_SYMBOL_ID, NULL_FILL_SYMBOL_ID, GROUP_ID) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
      else {
        isNewLegend = false;
        statementString = "UPDATE GEO_LEGEND SET LEGEND_ID = ?,NAME = ?,DESCRIPTION = ?,RENDERER_FIELD = ?,"
                          + "RENDERER_TYPE = ?,REFERENCESCALE = ?,SYMBOL_SIZE_FIELD = ?,SYMBOL_ROTATION_FIELD = ?,"
                          + "NULL_MARKER_SYMBOL_ID = ?,NULL_LINE_SYMBOL_ID = ?,NULL_FILL_SYMBOL_ID = ?"
                          + "WHERE LEGEND_ID = ?";
      }

      logger.debug("save legend under id: " + legend.getID());
      logger.debug("save legend with statement: " + statementString);

      // Because checkString never returns an empty string, the length check always sees at least
      // one character; a name of 33 or more characters is rejected before the legend row is
      // written.
      final String attributeName = checkString(legend.getClassifiedLegend().getClassificationAttributeName());
      if (attributeName.length() > 32) throw new IllegalArgumentException(
          "Attributname '" + attributeName + "' zu lang fuer DB-Eintrag (32 Zeichen erlaubt)");

      PreparedStatement statement = connection.prepareStatement(statementString);
      statement.setInt(1, legend.getID());
      statement.setString(2, legend.getName());
      statement.setString(3, legend.getDescription());
      statement.setString(4, attributeName);
      statement.setInt(5, legend.getClassifiedLegend().getClassificationType().getId());
      statement.setInt(6, legend.getReferenceScale());
      statement.setString(7, legend.getSizeAttribute());
      // SYMBOL_ROTATION_FIELD is always written as NULL.
      statement.setString(8, null);
      // Integer.MIN_VALUE means no default symbol, so the column is set to NULL instead of that
      // number.
      if (legend.getDefaultMarkerSymbolID() != Integer.MIN_VALUE)
        statement.setInt(9, legend.getDefaultMarkerSymbolID());
      else
        statement.setNull(9, java.sql.Types.NUMERIC);

      if (legend.getDefaultLineSymbolID() != Integer.MIN_VALUE)
        statement.setInt(10, legend.getDefaultLineSymbolID());
      else
        statement.setNull(10, java.sql.Types.NUMERIC);

      if (legend.getDefaultFillSymbolID() != Integer.MIN_VALUE)
        statement.setInt(11, legend.getDefaultFillSymbolID());
      else
        statement.setNull(11, java.sql.Types.NUMERIC);

      // Parameter 12 is GROUP_ID in the INSERT but the WHERE key in the UPDATE, hence the legend
      // ID there.
      if (isNewLegend) {
        statement.setInt(12, DEFAULT_GROUP_ID);
      }
      else {
        statement.setInt(12, legend.getID());
      }

      try {
        statement.executeUpdate();
      }
      finally {
        DbUtilities.close(statement);
      }

      // Class-break rows are only ever inserted, so all of this legend's rows are cleared first.
      // Otherwise a re-save would duplicate them or leave classes that were removed. Unique-value
      // rows are cleared too, so that classes removed since the last save do not stay.
      deleteLegendClassIntervals(legend.getID());
      deleteLegendClassUniqueValues(legend.getID());

      // The array position becomes CLASS_NUMBER, so three classes are stored as 0, 1 and 2.
      final LegendClass[] legendClasses = legend.getLegendClasses();
      for (int i = 0; i < legendClasses.length; i++)
        saveLegendClass(legend, legendClasses[i], i);

      // The class for undefined values is stored with class number -1, and is skipped only when
      // the legend has no classification.
      if (legend.getClassifiedLegend().getClassificationType() != ClassificationType.NONE)
        saveLegendClass(legend, legend.getUndefClass(), -1);

      // Committed only after the legend row, every class row and every symbol row were written
      // without error.
      connection.commit();
      return legend.getID();
    }
    catch (final Exception exception) {
      connection.rollback();

      // The original exception is kept as the cause, so callers see one SQLException type whatever
      // failed.
      final SQLException sqlException = new SQLException("Error writing LegendClass");
      sqlException.initCause(exception);
      throw sqlException;
    }
  }

  /**
   * The symbols are saved first because a new symbol gets its ID from the sequence there, and the
   * class row must refer to that ID. A missing symbol is recorded as Integer.MIN_VALUE, which the
   * class writers turn into a NULL column.
   */
  private void saveLegendClass(final Legend legend, final LegendClass legendClass, final int classIndex)
      throws SQLException {
    saveMarkerSymbol(legendClass.getMarkerSymbol());
    saveLineSymbol(legendClass.getLineSymbol());
    saveFillSymbol(legendClass.getFillSymbol());

    if (legendClass.getMarkerSymbol() != null)
      legendClass.setMarkerSymbolID(legendClass.getMarkerSymbol().getID());
    else
      legendClass.setMarkerSymbolID(Integer.MIN_VALUE);

    if (legendClass.getLineSymbol() != null)
      legendClass.setLineSymbolID(legendClass.getLineSymbol().getID());
    else
      legendClass.setLineSymbolID(Integer.MIN_VALUE);

    if (legendClass.getFillSymbol() != null)
      legendClass.setFillSymbolID(legendClass.getFillSymbol().getID());
    else
      legendClass.setFillSymbolID(Integer.MIN_VALUE);

    saveLegendClass(legendClass, legend.getID(), classIndex);
  }

  /**
   * A fill is stored in order: GEO_SYMBOL metadata, its outline line symbol, the fill palette row,
   * then the simple fill style row. A null fill is only logged and leaves the class without a
   * fill.
   */
  private void saveFillSymbol(final SimpleFillSymbol symbol) throws SQLException {
    if (symbol == null) {
      logger.warn("Found FillSymbol == null in LegendClass");
      return;
    }
    String statementString;
    boolean isNewSymbol;
    if (symbol.getID() == Integer.MIN_VALUE) {
      isNewSymbol = true;
      symbol.setID(getNewID("SELECT GEO_SYMBOL_SEQ.NEXTVAL from dual"));
      statementString = statements.getStatement(RIPSSQLStatements.KEY_VALUE_INSERT_FILL_SYMBOL);
    }
    else {
      isNewSymbol = false;
      statementString = statements.getStatement(RIPSSQLStatements.KEY_VALUE_UPDATE_FILL_SYMBOL);
    }

    saveSymbolMetaData(symbol, isNewSymbol);
    // The outline is saved before the fill row so that a new outline already has its sequence ID
    // when parameter 4 is bound.
    saveLineSymbol(symbol.getOutlineSymbol());

    PreparedStatement statement = connection.prepareStatement(statementString);
    statement.setInt(1, symbol.getID());
    statement.setInt(2, DEFAULT_LAYER_ID);
    statement.setInt(3, DUMMY_FILL_TYPE);
    // The outline ID is written only when the fill is outlined and has an outline symbol; an
    // outline that exists but is switched off is still saved above, yet stored here as NULL.
    if (symbol.isOutlined() && (symbol.getOutlineSymbol() != null))
      statement.setInt(4, symbol.getOutlineSymbol().getID());
    else
      statement.setNull(4, java.sql.Types.NUMERIC);
    statement.setString(5, storeColorToString(symbol.getColor()));

    // The update text takes two more parameters, the symbol ID and layer ID again, at positions 6
    // and 7.
    if (!isNewSymbol) {
      statement.setInt(6, symbol.getID());
      statement.setInt(7, DEFAULT_LAYER_ID);
    }
    try {
      statement.executeUpdate();
    }
    finally {
      DbUtilities.close(statement);
    }

    saveSimpleFillSymbol(symbol, isNewSymbol);
  }

  /**
   * Picks the table by the runtime class of the legend class; classNumber is ignored for
   * single-symbol classes. Any other subtype throws, and saveLegend turns that into a rolled-back
   * SQLException.
   */
  private void saveLegendClass(final LegendClass legendClass, final int legendID, final int classNumber)
      throws SQLException {
    if (legendClass instanceof LegendClassSingleSymbol)
      saveLegendClassSingleSymbol((LegendClassSingleSymbol) legendClass, legendID);
    else if (legendClass instanceof LegendClassUniqueValue)
      saveLegendClassUniqueValue((LegendClassUniqueValue) legendClass, legendID, classNumber);
    else if (legendClass instanceof LegendClassInterval)
      insertLegendClassInterval((LegendClassInterval) legendClass, legendID, classNumber);
    else
      throw new IllegalArgumentException("Unknown legend class: " + legendClass.getClass().getName());
  }

  /**
   * Single-symbol rows are not cleared by saveLegend, so any earlier rows for this legend are
   * deleted here right before the insert.
   */
  private void saveLegendClassSingleSymbol(final LegendClassSingleSymbol singleSymbol, final int legendID)
      throws SQLException {
    deleteLegendClassSingleSymbol(legendID);
    insertLegendClassSingleSymbol(singleSymbol, legendID);
  }

  private void insertLegendClassSingleSymbol(final LegendClassSingleSymbol singleSymbol, final int legendID)
      throws SQLException {
    final PreparedStatement statement = connection
        .prepareStatement("INSERT INTO GEO_RENDERER_SIMPLE (LEGEND_ID, LABEL, DESCRIPTION, SYMBOL_SIZE,"
                          + " COLOR, MARKER_SYMBOL_ID, LINE_SYMBOL_ID, FILL_SYMBOL_ID)"
                          + " VALUES (?,?,?,?,?,?,?,?)");
    statement.setInt(1, legendID);
    statement.setString(2, checkString(singleSymbol.getName()));
    statement.setString(3, checkString(singleSymbol.getDescription()));
    // SYMBOL_SIZE is always NULL in this table, as in the unique-value and class-break tables.
    statement.setNull(4, java.sql.Types.NUMERIC);
    statement.setString(5, checkString(storeColorToString(singleSymbol.getSymbolColor())));
    // Each symbol ID was copied in by saveLegendClass; Integer.MIN_VALUE there means the class has
    // no such symbol.
    if (singleSymbol.getMarkerSymbolID() != Integer.MIN_VALUE)
      statement.setInt(6, singleSymbol.getMarkerSymbolID());
    else
      statement.setNull(6, java.sql.Types.NUMERIC);

    if (singleSymbol.getLineSymbolID() != Integer.MIN_VALUE)
      statement.setInt(7, singleSymbol.getLineSymbolID());
    else
      statement.setNull(7, java.sql.Types.NUMERIC);

    if (singleSymbol.getFillSymbolID() != Integer.MIN_VALUE)
      statement.setInt(8, singleSymbol.getFillSymbolID());
    else
      statement.setNull(8, java.sql.Types.NUMERIC);
    try {
      statement.executeUpdate();
    }
    finally {
      DbUtilities.close(statement);
    }
  }

  /**
   * Only inserted: saveLegend has cleared all of this legend's unique-value rows before.
   */
  private void saveLegendClassUniqueValue(LegendClassUniqueValue uniqueValue, int legendID, int classNumber)
      throws SQLException {
    // Only inserted: saveLegend has cleared all of this legend's unique-value rows before.
    insertLegendClassUniqueValue(uniqueValue, legendID, classNumber);
  }

  /**
   * Writes one GEO_RENDERER_UNIQUEVALUE row; VALUE is the attribute value the class matches, with
   * null or empty turned into a single space.
   */
  private void insertLegendClassUniqueValue(LegendClassUniqueValue uniqueValue, int legendID, int classNumber)
      throws SQLException {
    final PreparedStatement statement = connection.prepareStatement("INSERT INTO GEO_RENDERER_UNIQUEVALUE (LEGEND_ID,"
                                                                    + " CLASS_NUMBER, LABEL, DESCRIPTION, VALUE,"
                                                                    + " SYMBOL_SIZE, COLOR, MARKER_SYMBOL_ID,"
                                                                    + "LINE_SYMBOL_ID, FILL_SYMBOL_ID)"
                                                                    + " VALUES (?,?,?,?,?,?,?,?,?,?)");
    statement.setInt(1, legendID);
    statement.setInt(2, classNumber);
    statement.setString(3, checkString(uniqueValue.getName()));
    statement.setString(4, checkString(uniqueValue.getDescription()));
    statement.setString(5, checkString(uniqueValue.getValue()));
    statement.setNull(6, java.sql.Types.NUMERIC);
    statement.setString(7, checkString(storeColorToString(uniqueValue.getSymbolColor())));
    if (uniqueValue.getMarkerSymbolID() != Integer.MIN_VALUE)
      statement.setInt(8, uniqueValue.getMarkerSymbolID());
    else
      statement.setNull(8, java.sql.Types.NUMERIC);

    if (uniqueValue.getLineSymbolID() != Integer.MIN_VALUE)
      statement.setInt(9, uniqueValue.getLineSymbolID());
    else
      statement.setNull(9, java.sql.Types.NUMERIC);

    if (uniqueValue.getFillSymbolID() != Integer.MIN_VALUE)
      statement.setInt(10, uniqueValue.getFillSymbolID());
    else
      statement.setNull(10, java.sql.Types.NUMERIC);
    try {
      statement.executeUpdate();
    }
    finally {
      DbUtilities.close(statement);
    }
  }

  /**
   * Writes one class-break row; under the new scheme an INTERVAL_TYPE column is appended, giving
   * twelve parameters instead of eleven.
   */
  private void insertLegendClassInterval(LegendClassInterval interval, int legendID, int classNumber)
      throws SQLException {
    final String strStatement;
    if (version.isNewScheme())
      strStatement = "INSERT INTO GEO_RENDERER_CLASSBREAKS (LEGEND_ID, CLASS_NUMBER, LABEL, DESCRIPTION, MIN_VALUE,"
                     + " MAX_VALUE, SYMBOL_SIZE, COLOR, MARKER_SYMBOL_ID, LINE_SYMBOL_ID, FILL_SYMBOL_ID, "
                     + "INTERVAL_TYPE) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    else
      strStatement = "INSERT INTO GEO_RENDERER_CLASSBREAKS (LEGEND_ID, CLASS_NUMBER, LABEL, DESCRIPTION, MIN_VALUE,"
                     + " MAX_VALUE, SYMBOL_SIZE, COLOR, MARKER_SYMBOL_ID, LINE_SYMBOL_ID, FILL_SYMBOL_ID) "
                     + "VALUES (?,?,?,?,?,?,?,?,?,?,?)";

    final double leftDoubleValue = interval.getDoubleInterval().getLeft();
    final double rightDoubleValue = interval.getDoubleInterval().getRight();
    // Going through String.valueOf stores the shortest decimal form of the double: 0.1 becomes
    // 0.1, not the long exact binary value that new BigDecimal(0.1) yields. A bound of NaN or
    // infinity makes the BigDecimal constructor throw NumberFormatException, which saveLegend
    // turns into a rolled-back SQLException.
    final String leftStringValue = String.valueOf(leftDoubleValue);
    final String rightStringValue = String.valueOf(rightDoubleValue);
    final BigDecimal leftBigValue = new BigDecimal(leftStringValue);
    final BigDecimal rightBigValue = new BigDecimal(rightStringValue);

    final PreparedStatement statement = connection.prepareStatement(strStatement);

    // A running index keeps positions right for both column sets, since INTERVAL_TYPE is bound
    // last.
    int statementIndex = 1;
    statement.setInt(statementIndex++, legendID);
    statement.setInt(statementIndex++, classNumber);
    statement.setString(statementIndex++, checkString(interval.getName()));
    statement.setString(statementIndex++, checkString(interval.getDescription()));
    statement.setBigDecimal(statementIndex++, leftBigValue);
    statement.setBigDecimal(statementIndex++, rightBigValue);
    statement.setNull(statementIndex++, java.sql.Types.NUMERIC);
    statement.setString(statementIndex++, checkString(storeColorToString(interval.getSymbolColor())));
    if (interval.getMarkerSymbolID() != Integer.MIN_VALUE)
      statement.setInt(statementIndex++, interval.getMarkerSymbolID());
    else
      statement.setNull(statementIndex++, java.sql.Types.NUMERIC);

    if (interval.getLineSymbolID() != Integer.MIN_VALUE)
      statement.setInt(statementIndex++, interval.getLineSymbolID());
    else
      statement.setNull(statementIndex++, java.sql.Types.NUMERIC);

    if (interval.getFillSymbolID() != Integer.MIN_VALUE)
      statement.setInt(statementIndex++, interval.getFillSymbolID());
    else
      statement.setNull(statementIndex++, java.sql.Types.NUMERIC);

    // Bound only when the new-scheme INSERT, which has this extra placeholder, was chosen above.
    if (version.isNewScheme()) statement.setInt(statementIndex++, interval.getDoubleInterval().getIntervalType()
        .getID());

    try {
      statement.executeUpdate();
    }
    finally {
      DbUtilities.close(statement);
    }
  }

  /**
   * Removes every class-break row of the legend; called by saveLegend before classes are written,
   * because class breaks are only ever inserted.
   */
  private void deleteLegendClassIntervals(final int legendID) throws SQLException {
    final PreparedStatement statement = connection
        .prepareStatement("DELETE FROM GEO_RENDERER_CLASSBREAKS WHERE (LEGEND_ID = ?)");
    statement.setInt(1, legendID);
    try {
      logger.debug("Deleted '" + statement.executeUpdate() + "' rows from ClassInterval");
    }
    finally {
      DbUtilities.close(statement);
    }
  }

  /**
   * Removes every unique-value row of the legend so that classes dropped since the last save do
   * not remain.
   */
  private void deleteLegendClassUniqueValues(final int legendID) throws SQLException {
    final PreparedStatement statement = connection
        .prepareStatement("DELETE FROM GEO_RENDERER_UNIQUEVALUE WHERE (LEGEND_ID = ?)");
    statement.setInt(1, legendID);
    try {
      logger.debug("Deleted '" + statement.executeUpdate() + "' rows from UniqueValue");
    }
    finally {
      DbUtilities.close(statement);
    }
  }

  /**
   * Clears the legend's single-symbol rows; called only from saveLegendClassSingleSymbol just
   * before the new row goes in.
   */
  private void deleteLegendClassSingleSymbol(final int legendID) throws SQLException {
    final PreparedStatement statement = connection
        .prepareStatement("DELETE FROM GEO_RENDERER_SIMPLE WHERE (LEGEND_ID = ?)");
    statement.setInt(1, legendID);
    try {
      logger.debug("Deleted '" + statement.executeUpdate() + "' from SingleSymbol");
    }
    finally {
      DbUtilities.close(statement);
    }
  }

  /**
   * Stores a marker as GEO_SYMBOL metadata, a GEO_PALETTE_MARKER row, then a style row chosen by
   * marker type. Integer.MIN_VALUE as ID marks a new symbol, which takes its ID from
   * GEO_SYMBOL_SEQ, shared by all symbol kinds.
   */
  private void saveMarkerSymbol(final MarkerSymbol symbol) throws SQLException {
    if (symbol == null) {
      logger.warn("Found MarkerSymbol == null in LegendClass");
      return;
    }

    final String statementString;
    final boolean isNewSymbol;
    if (symbol.getID() == Integer.MIN_VALUE) {
      isNewSymbol = true;
      symbol.setID(getNewID("SELECT GEO_SYMBOL_SEQ.NEXTVAL from dual"));
      statementString = "INSERT INTO GEO_PALETTE_MARKER (SYMBOL_ID, SYMBOL_LAYER_ID, MARKER_TYPE,"
                        + " ANGLE, MARKER_SIZE, COLOR) VALUES (?,?,?,?,?,?)";

    }
    else {
      isNewSymbol = false;
      statementString = "UPDATE GEO_PALETTE_MARKER SET SYMBOL_ID = ?,SYMBOL_LAYER_ID = ?," + "MARKER_TYPE = ?,"
                        + "ANGLE = ?,MARKER_SIZE = ?,COLOR = ?" + "WHERE (SYMBOL_ID = ?) AND (SYMBOL_LAYER_ID = ?)";
    }

    saveSymbolMetaData(symbol, isNewSymbol);

    // The marker type code is 0 for SimpleMarker and 1 for CharacterMarker; it is also stored as
    // MARKER_TYPE and drives the switch below. Any other subclass throws after the metadata row is
    // written, which saveLegend's rollback undoes.
    final int markerType;
    if (symbol instanceof SimpleMarker)
      markerType = 0;
    else if (symbol instanceof CharacterMarker)
      markerType = 1;
    else
      throw new UnsupportedOperationException("Unsupported marker type: " + symbol.getClass().getName());

    final PreparedStatement statement = connection.prepareStatement(statementString);
    statement.setInt(1, symbol.getID());
    statement.setInt(2, DEFAULT_LAYER_ID);
    statement.setInt(3, markerType);
    // A NaN rotation is stored as NULL, since NaN cannot be written as a number.
    if (!Double.isNaN(symbol.getRotation()))
      statement.setDouble(4, symbol.getRotation());
    else
      statement.setNull(4, java.sql.Types.NUMERIC);
    statement.setInt(5, symbol.getSize());
    statement.setString(6, storeColorToString(symbol.getColor()));

    // The UPDATE has two further placeholders, the row key of symbol ID and layer ID, at positions
    // 7 and 8.
    if (!isNewSymbol) {
      statement.setInt(7, symbol.getID());
      statement.setInt(8, DEFAULT_LAYER_ID);
    }
    try {
      statement.executeUpdate();
    }
    finally {
      DbUtilities.close(statement);
    }

    // The switch relies on markerType being 0 or 1, which the checks above guarantee, so its
    // default case cannot be reached.
    switch (markerType) {
    case 0:
      saveSimpleMarkerSymbol((SimpleMarker) symbol, isNewSymbol);
      break;

    case 1:
      saveCharacterMarkerSymbol((CharacterMarker) symbol, isNewSymbol);
      break;

    default:
      throw new UnreachableCodeReachedException();
    }
  }

  /**
   * Stores a line as GEO_SYMBOL metadata, a GEO_PALETTE_LINE row with the symbol's size as WIDTH,
   * then the simple line style row. It also saves fill outlines, so a null there is logged the
   * same way.
   */
  private void saveLineSymbol(final SimpleLineSymbol symbol) throws SQLException {
    if (symbol == null) {
      logger.warn("Found LineSymbol == null in LegendClass");
      return;
    }

    final String statementString;
    final boolean isNewSymbol;
    if (symbol.getID() == Integer.MIN_VALUE) {
      isNewSymbol = true;
      symbol.setID(getNewID("SELECT GEO_SYMBOL_SEQ.NEXTVAL from dual"));
      statementString = "INSERT INTO GEO_PALETTE_LINE (SYMBOL_ID, SYMBOL_LAYER_ID, LINE_TYPE, WIDTH,"
                        + " COLOR) VALUES (?,?,?,?,?)";
    }
    else {
      isNewSymbol = false;
      // Unlike the insert, the update text comes from SQLStatements; it is bound with symbol ID
      // and layer ID at positions 6 and 7.
      statementString = statements.getStatement(RIPSSQLStatements.KEY_VALUE_UPDATE_LINE_SYMBOL);
    }

    saveSymbolMetaData(symbol, isNewSymbol);

    final PreparedStatement statement = connection.prepareStatement(statementString);
    statement.setInt(1, symbol.getID());
    statement.setInt(2, DEFAULT_LAYER_ID);
    statement.setInt(3, DUMMY_LINE_TYPE);
    statement.setInt(4, symbol.getSize());
    statement.setString(5, storeColorToString(symbol.getColor()));

    if (!isNewSymbol) {
      statement.setInt(6, symbol.getID());
      statement.setInt(7, DEFAULT_LAYER_ID);
    }
    try {
      statement.executeUpdate();
    }
    finally {
      DbUtilities.close(statement);
    }

    saveSimpleLineSymbol(symbol, isNewSymbol);
  }

  /**
   * Writes the line's style key; insert and update differ only in the trailing symbol ID and layer
   * ID bound for the update.
   */
  private void saveSimpleLineSymbol(SimpleLineSymbol simpleLine, boolean isNewSymbol) throws SQLException {
    final String statementString;
    if (isNewSymbol)
      statementString = statements.getStatement(RIPSSQLStatements.KEY_VALUE_INSERT_LINE_SYMBOL_SIMPLE);
    else
      statementString = statements.getStatement(RIPSSQLStatements.KEY_VALUE_UPDATE_LINE_SYMBOL_SIMPLE);

    final PreparedStatement statement = connection.prepareStatement(statementString);
    statement.setInt(1, simpleLine.getID());
    statement.setInt(2, DEFAULT_LAYER_ID);
    statement.setInt(3, simpleLine.getStyle().getKey());
    if (!isNewSymbol) {
      statement.setInt(4, simpleLine.getID());
      statement.setInt(5, DEFAULT_LAYER_ID);
    }
    try {
      statement.executeUpdate();
    }
    finally {
      DbUtilities.close(statement);
    }
  }

  /**
   * Writes the fill's style key, bound the same way as the simple line style row.
   */
  private void saveSimpleFillSymbol(SimpleFillSymbol simpleFill, boolean isNewSymbol) throws SQLException {
    final String statementString;
    if (isNewSymbol)
      statementString = statements.getStatement(RIPSSQLStatements.KEY_VALUE_INSERT_FILL_SYMBOL_SIMPLE);
    else
      statementString = statements.getStatement(RIPSSQLStatements.KEY_VALUE_UPDATE_FILL_SYMBOL_SIMPLE);

    final PreparedStatement statement = connection.prepareStatement(statementString);
    statement.setInt(1, simpleFill.getID());
    statement.setInt(2, DEFAULT_LAYER_ID);
    statement.setInt(3, simpleFill.getStyle().getKey());
    if (!isNewSymbol) {
      statement.setInt(4, simpleFill.getID());
      statement.setInt(5, DEFAULT_LAYER_ID);
    }
    try {
      statement.executeUpdate();
    }
    finally {
      DbUtilities.close(statement);
    }
  }

  /**
   * Called before each palette row is written. PALETTE_TYPE is stored as the symbol type minus
   * one, so type 1 is stored as 0. Parameter 5 is GROUP_ID on insert but the WHERE key on update,
   * so an update keeps the stored group.
   */
  private void saveSymbolMetaData(final Symbol symbol, boolean isNewSymbol) throws SQLException {
    final String statementString;

    if (isNewSymbol)
      statementString = "INSERT INTO GEO_SYMBOL (SYMBOL_ID, NAME, DESCRIPTION, PALETTE_TYPE, GROUP_ID)"
                        + " VALUES (?,?,?,?,?)";
    else
      statementString = "UPDATE GEO_SYMBOL SET SYMBOL_ID = ?," + "NAME = ?,DESCRIPTION = ?,PALETTE_TYPE = ?"
                        + "WHERE SYMBOL_ID = ?";

    final PreparedStatement statement = connection.prepareStatement(statementString);
    statement.setInt(1, symbol.getID());
    statement.setString(2, checkString(symbol.getName()));
    statement.setString(3, checkString(symbol.getDescription()));
    statement.setInt(4, symbol.getType() - 1);
    if (isNewSymbol)
      statement.setInt(5, DEFAULT_SYMBOL_GROUP_ID);
    else
      statement.setInt(5, symbol.getID());
    try {
      statement.executeUpdate();
    }
    finally {
      DbUtilities.close(statement);
    }
  }

  /**
   * Writes the marker's integer style; for an update the symbol ID and layer ID are bound again at
   * positions 4 and 5.
   */
  private void saveSimpleMarkerSymbol(final SimpleMarker simpleMarker, boolean isNewSymbol) throws SQLException {
    final String statementString;
    if (isNewSymbol)
      statementString = statements.getStatement(RIPSSQLStatements.KEY_VALUE_INSERT_MARKER_SYMBOL_SIMPLE);
    else
      statementString = statements.getStatement(RIPSSQLStatements.KEY_VALUE_UPDATE_MARKER_SYMBOL_SIMPLE);

    final PreparedStatement statement = connection.prepareStatement(statementString);
    statement.setInt(1, simpleMarker.getID());
    statement.setInt(2, DEFAULT_LAYER_ID);
    statement.setInt(3, simpleMarker.getStyle());
    if (!isNewSymbol) {
      statement.setInt(4, simpleMarker.getID());
      statement.setInt(5, DEFAULT_LAYER_ID);
    }
    try {
      statement.executeUpdate();
    }
    finally {
      DbUtilities.close(statement);
    }
  }

  /**
   * Character markers are replaced by delete and insert instead of an update; a new marker has no
   * row yet, so the delete is skipped.
   */
  private void saveCharacterMarkerSymbol(final CharacterMarker characterMarker, boolean isNewSymbol)
      throws SQLException {
    if (!isNewSymbol) deleteCharacterMarkerSymbol(characterMarker);
    insertCharacterMarkerSymbol(characterMarker);
  }

  /**
   * Deletes only the row for this symbol on DEFAULT_LAYER_ID, matching what
   * insertCharacterMarkerSymbol writes.
   */
  private void deleteCharacterMarkerSymbol(final CharacterMarker characterMarker) throws SQLException {
    final PreparedStatement statement = connection
        .prepareStatement("DELETE FROM GEO_MARKER_CHARACTER WHERE (SYMBOL_ID = ?) AND (SYMBOL_LAYER_ID = ?)");
    statement.setInt(1, characterMarker.getID());
    statement.setInt(2, DEFAULT_LAYER_ID);
    try {
      logger.debug("Deleted '" + statement.executeUpdate() + "' rows from CharacterMarker");
    }
    finally {
      DbUtilities.close(statement);
    }
  }

  /**
   * The newer statement has one extra placeholder for the font style, bound fifth after the font
   * name; both the text and that bind depend on the same version flag, so they stay in step.
   */
  private void insertCharacterMarkerSymbol(final CharacterMarker characterMarker) throws SQLException {
    final String statementString;
    if (version.isCharacterSymbolFontStyleSupported())
      statementString = statements.getStatement(RIPSSQLStatements.KEY_VALUE_INSERT_MARKER_SYMBOL_CHARACTER_NEW);
    else
      statementString = statements.getStatement(RIPSSQLStatements.KEY_VALUE_INSERT_MARKER_SYMBOL_CHARACTER);

    final PreparedStatement statement = connection.prepareStatement(statementString);
    int index = 1;
    statement.setInt(index++, characterMarker.getID());
    statement.setInt(index++, DEFAULT_LAYER_ID);
    statement.setInt(index++, characterMarker.getCharacterID());
    statement.setString(index++, checkString(characterMarker.getFontName()));
    if (version.isCharacterSymbolFontStyleSupported()) statement.setInt(index++, characterMarker.getFontStyle());
    try {
      statement.executeUpdate();
    }
    finally {
      DbUtilities.close(statement);
    }
  }

  /**
   * Runs a sequence query and reads the NEXTVAL column of its first row, so each call uses up one
   * sequence value even if the later write is rolled back.
   */
  private int getNewID(final String statementStr) throws SQLException {
    Statement statement = null;
    ResultSet resultSet = null;
    try {
      statement = connection.createStatement();
      resultSet = statement.executeQuery(statementStr);
      resultSet.next();
      return resultSet.getInt("NEXTVAL");
    }
    finally {
      DbUtilities.close(statement);
      DbUtilities.close(resultSet);
    }
  }

  /**
   * Encodes a colour as red, green, blue and alpha joined by commas, with null taken as black. For
   * example new Color(255, 128, 0) has alpha 255 and gives "255,128,0,255", and null gives
   * "0,0,0,255".
   */
  private String storeColorToString(java.awt.Color c) {
    if (c == null) c = java.awt.Color.black;
    StringBuffer colorString = new StringBuffer();
    colorString.append(new Integer(c.getRed()).toString());
    colorString.append(",");
    colorString.append(new Integer(c.getGreen()).toString());
    colorString.append(",");
    colorString.append(new Integer(c.getBlue()).toString());
    colorString.append(",");
    colorString.append(new Integer(c.getAlpha()).toString());
    return colorString.toString();
  }
}
