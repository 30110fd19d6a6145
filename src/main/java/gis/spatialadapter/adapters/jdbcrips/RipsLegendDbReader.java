/*
 * Reads map legends and their drawing symbols from a legend schema over one JDBC connection and
 * turns the rows into Legend, LegendClass and Symbol objects. Legend loading runs in two passes:
 * one query reads every legend header, then each legend gets its classes from the renderer table
 * that matches its classification type. Symbol loading first reads the names and descriptions of
 * the requested symbols into a map, then runs separate marker, line and fill queries that reuse
 * one IN clause and look names up in that map. Legend-list and symbol queries are registered with
 * the caller's cancel tray while they run and are deregistered in a finally block. The scheme
 * version info chooses between query variants that do or do not read the interval type and the
 * character font style.
 */
package gis.spatialadapter.adapters.jdbcrips;

import de.gallanix.cadenza.core.data.DoubleInterval;
import de.gallanix.cadenza.core.data.IntervalType;
import de.gallanix.gis.gisterm.gfx.common.fill.FillStyle;
import de.gallanix.gis.gisterm.gfx.common.line.LineStyle;
import de.gallanix.gis.gisterm.map.layer.feature.FillSignatureType;
import de.gallanix.gis.gisterm.map.layer.feature.FillStyleType;
import de.gallanix.gis.gisterm.map.layer.feature.LineSignatureType;
import de.gallanix.gis.gisterm.map.layer.feature.LineStyleType;
import de.gallanix.gis.gisterm.map.layer.feature.RipsFeatureTypeUtilities;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.db.sql.SqlUtilities;
import de.gallanix.lib.image.ImageResolution;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.tools.ArrayUtilities;

import gis.gisterm.gcore.GraphicsConstants;
import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.legend.CharacterMarker;
import gis.gistermserver.abstraction.legend.ClassificationType;
import gis.gistermserver.abstraction.legend.Legend;
import gis.gistermserver.abstraction.legend.LegendClass;
import gis.gistermserver.abstraction.legend.LegendClassInterval;
import gis.gistermserver.abstraction.legend.LegendClassSingleSymbol;
import gis.gistermserver.abstraction.legend.LegendClassUniqueValue;
import gis.gistermserver.abstraction.legend.SimpleFillSymbol;
import gis.gistermserver.abstraction.legend.SimpleLineSymbol;
import gis.gistermserver.abstraction.legend.SimpleMarker;
import gis.gistermserver.abstraction.legend.Symbol;
import gis.spatialadapter.adapters.jdbcrips.querybyobjects.IDbStatementLimitations;
import gis.spatialadapter.management.SQLStatements;

import gk.util.Str;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.util.StringUtilities;

import org.apache.commons.collections.Transformer;

public class RipsLegendDbReader implements UISNames {

    private static final Logger logger = Logging.getLogger(RipsLegendDbReader.class);

    /**
     * Every query in this class runs on this connection; the reader uses it but never closes it.
     */
    private final Connection connection;
    private final SQLStatements statements;
    /**
     * Decides which SQL variant the interval-class and marker-symbol queries use, and so which
     * column indexes are valid when their rows are read.
     */
    private final RipsLegendSchemeVersionInfo legendSchemeVersionInfo;

    /**
     * Only stores its arguments; no query runs until one of the load methods is called.
     */
    public RipsLegendDbReader(
            Connection connection,
            SQLStatements statements,
            RipsLegendSchemeVersionInfo legendSchemeVersionInfo) {

        this.connection = connection;
        this.statements = statements;
        this.legendSchemeVersionInfo = legendSchemeVersionInfo;
    }

    /**
     * Builds a WHERE fragment that restricts columnName, qualified by tableName when one is given,
     * to the given ids, with the list size capped by statementLimitations.
     */
    private String buildSQLINClauseFromList(String[] ids,
            IDbStatementLimitations statementLimitations, String tableName, String columnName) {

        // An empty id array gives an empty fragment rather than an empty IN list.
        if (ids.length == 0) {
            return "";
        } else {
            String attributeName;
            // With no table name the bare column is used, so "SYMBOL_ID" stays unqualified, while
            // table "B" gives "B.SYMBOL_ID".
            if (StringUtilities.isNullOrEmpty(tableName)) {
                attributeName = columnName.trim();
            } else {
                attributeName = tableName.trim() + "." + columnName.trim();
            }
            // The maximum list size is passed on so that SqlUtilities.createIn can keep each IN
            // list within the database's limit for long id lists.
            return SqlUtilities.createIn(attributeName, ids, statementLimitations
                    .getMaxListSize());
        }
    }

    /**
     * Parses a colour stored as text; any of the characters comma, period, semicolon, colon,
     * slash, bar and space separates the parts.
     */
    private static Color getColorFromString(String name) {
        Color color = null;
        StringTokenizer tokenizer = new StringTokenizer(name, ",.;:/| ");
        int tokenCount = tokenizer.countTokens();

        try {
            // Three parts give an opaque RGB colour, so "255,0,0" yields pure red; four parts add
            // alpha, so "0 128 255 64" yields a mostly transparent blue.
            if (tokenCount == 3) {
                int r = Integer.valueOf(tokenizer.nextToken()).intValue();
                int g = Integer.valueOf(tokenizer.nextToken()).intValue();
                int b = Integer.valueOf(tokenizer.nextToken()).intValue();

                color = new Color(r, g, b);
            }
            if (tokenCount == 4) {
                int r = Integer.valueOf(tokenizer.nextToken()).intValue();
                int g = Integer.valueOf(tokenizer.nextToken()).intValue();
                int b = Integer.valueOf(tokenizer.nextToken()).intValue();
                int a = Integer.valueOf(tokenizer.nextToken()).intValue();

                color = new Color(r, g, b, a);
            }

        } catch (NumberFormatException ex) {
            // A part that is not an integer is only logged; the method then returns null, just as
            // it does for any part count other than three or four.
            logger.warn("wrong color specification");
        }

        // Callers pass a null result straight into their symbols, so an unparsable colour reaches
        // the legend class or symbol as null.
        return color;
    }

    /**
     * Finds the legends attached to a feature type through its UIS theme id; the feature type id
     * is stored on every returned legend.
     */
    public Legend[] getLegends(FeatureType featureType, ICancellableTray queryCancler)
            throws SQLException {
        Legend[] result;
        Integer uisThemesID = RipsFeatureTypeUtilities.getUisThemeId(featureType);
        if (null != uisThemesID) {
            // The theme id goes through the same loader as explicit legend ids, only with the
            // by-theme statement, so the id list here always has exactly one entry.
            result = loadLegends(new Integer[] { uisThemesID }, RIPSSQLStatements.KEY_VALUE_SELECT_LEGENDS_BY_THEMESID, featureType.getID(), queryCancler);
        } else {
            // A feature type without a theme id gives null, not an empty array, so callers must
            // handle both.
            logger.debug("no valid uis themes id, returning NULL");
            result = null;
        }
        return result;
    }

    /**
     * Legends loaded by id belong to no feature type, so Integer.MIN_VALUE is stored as their
     * feature type id.
     */
    public Legend[] getLegends(Integer[] legendIds, ICancellableTray queryCancler)
            throws SQLException {
        return loadLegends(legendIds, RIPSSQLStatements.KEY_VALUE_SELECT_LEGENDS_BY_LEGENDID, Integer.MIN_VALUE, queryCancler);
    }

    /**
     * Runs the header statement for the given ids, builds one Legend per row and then fills in the
     * classes of each; returns null for an empty id array.
     */
    private Legend[] loadLegends(Integer[] legendIDs, int statementID, int featureTypeID,
                                 ICancellableTray queryCancler) throws SQLException {

        if (legendIDs.length == 0) {
            return null;
        }

        // Joins the ids with ", " and no brackets, so {3, 7} becomes "3, 7" for the statement's
        // placeholder.
        String legendIdString = ArrayUtilities.getRepresentation(legendIDs, "",", ", "");
        String strStatement = statements.getStatement(statementID);
        // The ids are put into the SQL text, not bound as parameters, so the statement is prepared
        // fresh for each id list.
        strStatement = Str.getFormatted(strStatement, legendIdString);

        logger.debug("loadLegends: strStatement: " + strStatement);

        PreparedStatement statement = connection.prepareStatement(strStatement);
        // Registering lets another thread cancel this statement while it runs; the finally block
        // deregisters it on every exit, including exceptions.
        queryCancler.registerQuery(statement);
        ResultSet resultSet = null;


        Collection<Legend> legendCollection = new ArrayList<Legend>();

        try {

            resultSet = statement.executeQuery();
            while (resultSet.next()) {

                // The header columns are read by position, so the configured statement must list
                // them in this order; column 8 is not read.
                int id = resultSet.getInt(1);
                String name = resultSet.getString(2);
                String description = resultSet.getString(3);
                String classField = resultSet.getString(4);
                int typeOfLegend = resultSet.getInt(5);
                int scale = resultSet.getInt(6);
                String classSizeField = resultSet.getString(7);
                // Integer.MIN_VALUE marks a missing default symbol
                int markerSymbolID = resultSet.getInt(9);
                if (resultSet.wasNull()) {
                    markerSymbolID = Integer.MIN_VALUE;
                }
                int lineSymbolID = resultSet.getInt(10);
                if (resultSet.wasNull()) {
                    lineSymbolID = Integer.MIN_VALUE;
                }
                int fillSymbolID = resultSet.getInt(11);
                if (resultSet.wasNull()) {
                    fillSymbolID = Integer.MIN_VALUE;
                }

                ClassificationType type = ClassificationType.NONE;

                // The stored legend type code maps 0 to no classification, 1 to intervals and 2 to
                // unique values.
                switch (typeOfLegend) {

                case 0:
                    type = ClassificationType.NONE;
                    break;

                case 1:
                    type = ClassificationType.INTERVALS;
                    break;

                case 2:
                    type = ClassificationType.UNIQUE_VALUES;
                    break;

                // Any other code aborts the whole load with an exception; the finally block still
                // closes the statement and result set.
                default:
                    throw new UnsupportedOperationException("Unsupported legend type: "
                            + typeOfLegend);
                }

                logger.debug("marker: " + markerSymbolID);
                logger.debug("line: " + lineSymbolID);
                logger.debug("fill: " + fillSymbolID);
                logger.debug("type: " + type);

                logger.debug("loadLegends: create legend: " + id);
                // The classification type chosen above decides later which renderer table supplies
                // the classes.
                Legend legend = new Legend(id, name, description, type, classField,
                        featureTypeID, scale);
                logger.debug("loadLegends: new legend: " + legend);

                // The class ordering and the three palette names are the same for every legend
                // read here.
                legend.setClassOrdering(1);
                legend.setSizeAttribute(classSizeField);


                legend.setDefaultMarkerSymbolID(markerSymbolID);
                legend.setDefaultLineSymbolID(lineSymbolID);
                legend.setDefaultFillSymbolID(fillSymbolID);

                legend.setMarkerSymbolPaletteName("WAABIS");
                legend.setLineSymbolPaletteName("WAABIS");
                legend.setFillSymbolPaletteName("WAABIS");

                logger.debug("add legend to legendVector, id: " + legend.getID());

                legendCollection.add(legend);
            }

            // All headers are collected before any class is loaded, so the class queries run only
            // after every header row has been read.
            Legend[] result = legendCollection.toArray(new Legend[legendCollection.size()]);

            // Each legend costs further queries: one or two for its classes plus one for the
            // unmatched-value class when it is classified.
            for (int i = 0; i < result.length; i++) {
                loadLegendClassifications(result[i]);
            }

            return result;

        } finally {
            // Order matters: the statement is deregistered before it is closed, so the tray does
            // not keep a closed statement.
            queryCancler.deregisterQuery(statement);
            DbUtilities.close(resultSet);
            DbUtilities.close(statement);
        }
    }

    /**
     * Loads the classes for one legend according to its classification type, then adds the
     * unmatched-value class for classified legends.
     */
    private void loadLegendClassifications(Legend legend) throws SQLException {
        logger.debug("load sub legend:+ "
                + legend.getClassifiedLegend().getClassificationType());
        ClassificationType legendType = legend.getClassifiedLegend().getClassificationType();

        // A type outside the three handled here loads no classes but still gets the
        // unmatched-value lookup.
        if (legendType.equals(ClassificationType.NONE)) {
            loadLegendClassSingleSymbol(legend);

        } else if (legendType.equals(ClassificationType.UNIQUE_VALUES)) {

            loadLegendClassUniqueValue(legend);

        } else if (legendType.equals(ClassificationType.INTERVALS)) {
            loadLegendClassInterval(legend);
        }

        // classified legends use the simple renderer entry as class for unmatched values
        if (legend.getClassifiedLegend().getClassificationType() != ClassificationType.NONE) {
            LegendClassSingleSymbol undefinedLegendClass = loadSingleSymboldLegendClass(legend
                    .getID());
            // A missing simple-renderer row leaves the legend's unmatched-value class unchanged.
            if (undefinedLegendClass != null) {
                legend.getClassifiedLegend().setUndefinedLegendClass(undefinedLegendClass);
            }
        }
    }

    /**
     * When no simple-renderer row exists, the single-element class array holds null.
     */
    private void loadLegendClassSingleSymbol(Legend legend) throws SQLException {
        legend.getClassifiedLegend().setClassificationLegendClasses(
                new LegendClass[] { loadSingleSymboldLegendClass(legend.getID()) });
    }

    /**
     * Reads the simple-renderer row of a legend; returns null when there is none, and only the
     * first row is used when there are several.
     */
    private LegendClassSingleSymbol loadSingleSymboldLegendClass(int legendId)
            throws SQLException {
        String strStatement = "SELECT LABEL, DESCRIPTION, COLOR, SYMBOL_SIZE, "
                +
                "MARKER_SYMBOL_ID, LINE_SYMBOL_ID, FILL_SYMBOL_ID " +
                "FROM GEO_RENDERER_SIMPLE " + "WHERE LEGEND_ID = ?";

        logger
                .debug("loadLegendClassSingleSymbol: strStatement: SELECT LABEL, DESCRIPTION, COLOR, SYMBOL_SIZE, "
                                +
                                "MARKER_SYMBOL_ID, LINE_SYMBOL_ID, FILL_SYMBOL_ID " +
                                "FROM GEO_RENDERER_SIMPLE " + "WHERE LEGEND_ID = ?");

        PreparedStatement statement = connection.prepareStatement(strStatement);
        ResultSet resultSet = null;

        // The legend id is bound as a parameter, unlike the id list in loadLegends.
        statement.setInt(1, legendId);

        try {
            resultSet = statement.executeQuery();

            // An empty result is the only case that gives null; callers rely on this to tell
            // whether the row exists.
            if (!resultSet.next()) {
                return null;

            }
            String className = resultSet.getString(1);
            String classDescription = resultSet.getString(2);
            Color classColor = getColorFromString(resultSet.getString(3));
            int classSymbolSize = resultSet.getInt(4);
            int markerSymbolID = resultSet.getInt(5);

            if (resultSet.wasNull()) {
                markerSymbolID = Integer.MIN_VALUE;

            }
            int lineSymbolID = resultSet.getInt(6);

            if (resultSet.wasNull()) {
                lineSymbolID = Integer.MIN_VALUE;

            }
            int fillSymbolID = resultSet.getInt(7);

            if (resultSet.wasNull()) {
                fillSymbolID = Integer.MIN_VALUE;

            }
            // The single class always gets class id 1, whatever the row holds; absent symbol ids
            // arrive as Integer.MIN_VALUE.
            return new LegendClassSingleSymbol(
                    1, className, classDescription, classColor,
                    markerSymbolID, lineSymbolID, fillSymbolID, classSymbolSize);

        } finally {
            DbUtilities.close(resultSet);
            DbUtilities.close(statement);

        }
    }

    /**
     * Builds one class per unique-value row, in CLASS_NUMBER order, and stores them as the
     * legend's classes.
     */
    private void loadLegendClassUniqueValue(Legend legend) throws SQLException {
        logger.debug("loadLegendClassUniqueValue( Legend, Connection, SQLStatements)");
        String strStatement = "SELECT CLASS_NUMBER, LABEL, DESCRIPTION, VALUE, "
                +
                "COLOR, SYMBOL_SIZE, MARKER_SYMBOL_ID, LINE_SYMBOL_ID, FILL_SYMBOL_ID "
                +
                "FROM GEO_RENDERER_UNIQUEVALUE " + "WHERE LEGEND_ID = ? "
                + "ORDER BY CLASS_NUMBER";

        logger
                .debug("loadLegendClassUniqueValue: strStatement: SELECT CLASS_NUMBER, LABEL, DESCRIPTION, VALUE, "
                                +
                                "COLOR, SYMBOL_SIZE, MARKER_SYMBOL_ID, LINE_SYMBOL_ID, FILL_SYMBOL_ID "
                                +
                                "FROM GEO_RENDERER_UNIQUEVALUE " + "WHERE LEGEND_ID = ? "
                                + "ORDER BY CLASS_NUMBER");

        PreparedStatement statement = connection.prepareStatement(strStatement);
        statement.setInt(1, legend.getID());

        try {
            // This result set is not closed in the finally block; only the statement is, which
            // under JDBC closes its current result set as well.
            ResultSet resultSet = statement.executeQuery();

            Vector<LegendClassUniqueValue> legendClassVector 	= new Vector<LegendClassUniqueValue> ();
            // These starting values are overwritten on every row, so they never reach a created
            // class.
            int classID 			= -1;
            String className 		= "";
            String classDescription	= "";

            String classValue 		= "";
            Color classColor 		= null;

            int classSymbolSize 	= 8;
            int markerSymbolID 		= Integer.MIN_VALUE;
            int lineSymbolID 		= Integer.MIN_VALUE;
            int fillSymbolID 		= Integer.MIN_VALUE;

            LegendClassUniqueValue legendClass = null;

            // VALUE is kept as text, so each class matches on the string form of the attribute
            // value.
            while (resultSet.next()) {
                classID = resultSet.getInt(1);
                className = resultSet.getString(2);
                classDescription = resultSet.getString(3);

                classValue = resultSet.getString(4);
                classColor = getColorFromString(resultSet.getString(5));
                classSymbolSize = resultSet.getInt(6);

                markerSymbolID = resultSet.getInt(7);
                if (resultSet.wasNull()) {
                    markerSymbolID = Integer.MIN_VALUE;

                }
                lineSymbolID = resultSet.getInt(8);
                if (resultSet.wasNull()) {
                    lineSymbolID = Integer.MIN_VALUE;

                }
                fillSymbolID = resultSet.getInt(9);
                if (resultSet.wasNull()) {
                    fillSymbolID = Integer.MIN_VALUE;

                }
                legendClass = new LegendClassUniqueValue(classID, className, classDescription,
                        classColor, markerSymbolID, lineSymbolID, fillSymbolID, classSymbolSize,
                        classValue);

                legendClassVector.add(legendClass);
            }

            // No rows give a zero-length class array, not null.
            LegendClass[] legendClasses = new LegendClass[legendClassVector.size()];
            Object legendClassArray = legendClassVector.toArray(legendClasses);
            legend.getClassifiedLegend().setClassificationLegendClasses(
                    (LegendClass[]) legendClassArray);
        } finally {
            DbUtilities.close(statement);
        }
    }

    /**
     * Builds one interval class per class-breaks row, in CLASS_NUMBER order; the query variant
     * depends on the scheme version.
     */
    private void loadLegendClassInterval(Legend legend) throws SQLException {
        logger.debug("loadLegendClassInterval( Legend, Connection, SQLStatements)");
        String strStatement;
        // Only the new scheme has the INTERVAL_TYPE column, which becomes column 11; both variants
        // keep columns 1 to 10 in the same order.
        if(legendSchemeVersionInfo.isNewScheme()){
            strStatement = "SELECT CLASS_NUMBER, LABEL, DESCRIPTION, "
                + "to_char(MIN_VALUE,'9.9999999999999999999999EEEE'), to_char(MAX_VALUE,'9.9999999999999999999999EEEE'), "
                + "COLOR, SYMBOL_SIZE, MARKER_SYMBOL_ID, LINE_SYMBOL_ID, FILL_SYMBOL_ID, INTERVAL_TYPE "
                +
                "FROM GEO_RENDERER_CLASSBREAKS " + "WHERE LEGEND_ID = ? "
                + "ORDER BY CLASS_NUMBER";
        }else{
            // Both variants format the bounds with to_char in scientific notation, so the Java
            // side parses them from text and not through a numeric column getter.
            strStatement = "SELECT CLASS_NUMBER, LABEL, DESCRIPTION, "
                + "to_char(MIN_VALUE,'9.9999999999999999999999EEEE'), to_char(MAX_VALUE,'9.9999999999999999999999EEEE'), "
                + "COLOR, SYMBOL_SIZE, MARKER_SYMBOL_ID, LINE_SYMBOL_ID, FILL_SYMBOL_ID "
                +
                "FROM GEO_RENDERER_CLASSBREAKS " + "WHERE LEGEND_ID = ? "
                + "ORDER BY CLASS_NUMBER";
        }
        logger.debug("loadLegendClassInterval: strStatement: " + strStatement);

        PreparedStatement statement = connection.prepareStatement(strStatement);
        statement.setInt(1, legend.getID());

        ResultSet resultSet = null;

        try {
            resultSet = statement.executeQuery();

            Collection<LegendClassInterval> legendClasses	= new ArrayList<LegendClassInterval>();
            int classID 			= -1;
            String className 		= "";
            String classDescription	= "";

            double classMinValue 	= 0.0;
            double classMaxValue 	= 0.0;
            Color classColor 		= null;

            int classSymbolSize 	= 8;
            int markerSymbolID 		= Integer.MIN_VALUE;
            int lineSymbolID 		= Integer.MIN_VALUE;
            int fillSymbolID 		= Integer.MIN_VALUE;

            DoubleInterval doubleInterval = null;
            LegendClassInterval legendClass = null;

            while (resultSet.next()) {
                classID = resultSet.getInt(1);
                className = resultSet.getString(2);
                classDescription = resultSet.getString(3);

                // The bounds arrive as text such as "1.5000000000000000000000E+02".
                String minValue = resultSet.getString(4);
                String maxValue = resultSet.getString(5);

                // Double.parseDouble accepts the exponent form and ignores surrounding blanks, so
                // the example above gives 150.0.
                classMinValue = Double.parseDouble(minValue);
                classMaxValue = Double.parseDouble(maxValue);
                classColor = getColorFromString(resultSet.getString(6));
                classSymbolSize = resultSet.getInt(7);

                markerSymbolID = resultSet.getInt(8);
                if (resultSet.wasNull()) {
                    markerSymbolID = Integer.MIN_VALUE;

                }
                lineSymbolID = resultSet.getInt(9);
                if (resultSet.wasNull()) {
                    lineSymbolID = Integer.MIN_VALUE;

                }
                fillSymbolID = resultSet.getInt(10);
                if (resultSet.wasNull()) {
                    fillSymbolID = Integer.MIN_VALUE;

                }
                logger.debug("marker symbol id of new legend class: " + markerSymbolID);
                logger.debug("line symbol id of new legend class  : " + lineSymbolID);
                logger.debug("fill symbol id of new legend class  : " + fillSymbolID);

                // only the new scheme stores the interval type
                IntervalType intervalType = IntervalType.LEFT_OPENED_RIGHT_CLOSED;
                if(legendSchemeVersionInfo.isNewScheme()){
                    intervalType = IntervalType.getIntervalType(resultSet.getInt(11));
                }

                // On the old scheme every interval excludes its minimum and includes its maximum,
                // so min 0 and max 10 covers values above 0 up to and including 10.
                doubleInterval = new DoubleInterval(classMinValue, classMaxValue, intervalType);

                legendClass = new LegendClassInterval(classID, className, classDescription,
                        classColor, markerSymbolID, lineSymbolID, fillSymbolID, doubleInterval,
                        classSymbolSize);

                legendClasses.add(legendClass);
            }
            // The classes keep the order of the query's ORDER BY; no rows give an empty array.
            legend.getClassifiedLegend().setClassificationLegendClasses(
                    legendClasses.toArray(new LegendClass[legendClasses.size()]));
        } finally {
            DbUtilities.close(resultSet);
            DbUtilities.close(statement);
        }
    }

    /**
     * Each group is ordered by symbol id and layer id. A symbol with several layer rows gives one
     * Symbol per row, all sharing the same id. A null or empty symbolIDs list yields an empty
     * result.
     */
    public List<Symbol> loadSymbols(List<?> symbolIDs,
            IDbStatementLimitations statementLimitations, ICancellableTray queryCancler)
            throws SQLException {

        String[] ids;

        // Returns before any query runs, so an empty id list touches no table.
        if (symbolIDs == null || symbolIDs.size() == 0) {
            return new Vector<Symbol>();
        } else {
            // Ids of any type are turned into strings with toString, so Integer 42 becomes "42"
            // for the IN clause.
            Object[] symbolIds = symbolIDs.toArray(new Object[symbolIDs.size()]);
            ids = ArrayUtilities.transform(symbolIds, String.class,
                    new Transformer() {
                        @Override
                        public Object transform(Object input) {
                            return input.toString();
                        }
                    });
        }
        // The clause is qualified with alias B because the name query and every palette query
        // below alias their main table as B, which lets one clause serve all four queries.
        String symbolIDsINClause = buildSQLINClauseFromList(ids, statementLimitations, "B",
                "SYMBOL_ID");

        logger.debug("loadSymbols( Connection, List, DatabaseMetaInfo)");

        Vector<Symbol> symbolVector = new Vector<Symbol>();

        // symbol id -> { name, description }
        Hashtable<Integer, Object[]> symbolHash = new Hashtable<Integer, Object[]>();
        // PALETTE_TYPE is selected but not read; only id, name and description go into the map.
        String strStatement = "SELECT B.SYMBOL_ID, B.NAME, B.DESCRIPTION, B.PALETTE_TYPE "
                + "FROM GEO_SYMBOL B " + "WHERE (%s)";

        // Str.getFormatted puts the IN clause into the %s placeholder of the WHERE condition.
        strStatement = Str.getFormatted(strStatement, symbolIDsINClause);

        logger.debug("loadSymbols: strStatement: " + strStatement);
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        try {

            statement = connection.prepareStatement(strStatement);
            queryCancler.registerQuery(statement);

            resultSet = statement.executeQuery();

            while (resultSet.next()) {

                int symbolID = resultSet.getInt(1);
                String symbolName = resultSet.getString(2);
                String symbolDescription = resultSet.getString(3);

                // A later row with the same symbol id replaces the earlier name and description.
                symbolHash.put(new Integer(symbolID), new Object[] { symbolName,
                    symbolDescription });
            }

            // The three loaders append to the same list in this order, so all markers come first,
            // then all lines, then all fills.
            loadMarkerSymbols(symbolVector, symbolHash, symbolIDsINClause, queryCancler);

            loadLineSymbols(symbolVector, symbolHash, symbolIDsINClause, queryCancler);

            loadFillSymbols(symbolVector, symbolHash, symbolIDsINClause, queryCancler);

        } finally {
            queryCancler.deregisterQuery(statement);
            DbUtilities.close(statement);
        }
        return symbolVector;
    }

    /**
     * Appends one marker symbol per palette-marker row; the outer joins bring in the matching
     * simple, character and picture details for the same symbol and layer.
     */
    private void loadMarkerSymbols(List<Symbol> symbolList,
            Hashtable<Integer, Object[]> symbolHash, String symbolSQLClause,
            ICancellableTray queryCancler) throws SQLException {
        logger.debug("loadMakerSymbols( Connection, String)");
        String strStatement;
        // The font-style variant adds C.FONT_STYLE as column 10 and moves the picture columns one
        // place to the right.
        if(legendSchemeVersionInfo.isCharacterSymbolFontStyleSupported()){
            strStatement = "SELECT B.SYMBOL_ID, B.SYMBOL_LAYER_ID, B.MARKER_TYPE, "
                        + "B.COLOR, B.MARKER_SIZE, B.ANGLE, "
                        + "S.MARKER_SIMPLE_STYLE, "
                        + "C.CHARACTER_INDEX, C.FONT_NAME, C.FONT_STYLE, "
                        + "I.MARKER_PICTURE_TYPE, I.PICTURE "
                        + "FROM GEO_PALETTE_MARKER B, GEO_MARKER_SIMPLE S, GEO_MARKER_CHARACTER C, GEO_MARKER_PICTURE I "
                        + "WHERE (%s) AND ((B.SYMBOL_ID = S.SYMBOL_ID(+)) AND "
                        + "(B.SYMBOL_LAYER_ID = S.SYMBOL_LAYER_ID(+)) AND "
                        + "(B.SYMBOL_ID = C.SYMBOL_ID(+)) AND "
                        + "(B.SYMBOL_LAYER_ID = C.SYMBOL_LAYER_ID(+)) AND "
                        + "(B.SYMBOL_ID = I.SYMBOL_ID(+)) AND "
                        + "(B.SYMBOL_LAYER_ID = I.SYMBOL_LAYER_ID(+))) "
                        + "ORDER BY B.SYMBOL_ID, B.SYMBOL_LAYER_ID";
        } else {
           // Without FONT_STYLE, column 10 is MARKER_PICTURE_TYPE, which is why the character
           // branch reads column 10 only when font style is supported.
           strStatement = "SELECT B.SYMBOL_ID, B.SYMBOL_LAYER_ID, B.MARKER_TYPE, "
                            + "B.COLOR, B.MARKER_SIZE, B.ANGLE, "
                            + "S.MARKER_SIMPLE_STYLE, "
                            + "C.CHARACTER_INDEX, C.FONT_NAME, "
                            + "I.MARKER_PICTURE_TYPE, I.PICTURE "
                            + "FROM GEO_PALETTE_MARKER B, GEO_MARKER_SIMPLE S, GEO_MARKER_CHARACTER C, GEO_MARKER_PICTURE I "
                            + "WHERE (%s) AND ((B.SYMBOL_ID = S.SYMBOL_ID(+)) AND "
                            + "(B.SYMBOL_LAYER_ID = S.SYMBOL_LAYER_ID(+)) AND "
                            + "(B.SYMBOL_ID = C.SYMBOL_ID(+)) AND "
                            + "(B.SYMBOL_LAYER_ID = C.SYMBOL_LAYER_ID(+)) AND "
                            + "(B.SYMBOL_ID = I.SYMBOL_ID(+)) AND "
                            + "(B.SYMBOL_LAYER_ID = I.SYMBOL_LAYER_ID(+))) "
                            + "ORDER BY B.SYMBOL_ID, B.SYMBOL_LAYER_ID";
        }

        // The (+) outer joins keep every palette row, so a column from a detail table with no
        // match is read as null, or as 0 through getInt.
        strStatement = Str.getFormatted(strStatement, symbolSQLClause);

        logger.debug("loadMarkerSymbols: strStatement: " + strStatement);
        PreparedStatement statement = null;

        try {

            statement = connection.prepareStatement(strStatement);
            queryCancler.registerQuery(statement);
            ResultSet resultSet = statement.executeQuery();

            while (resultSet.next()) {

                int symbolID = resultSet.getInt(1);
                // Each palette row's symbol id must have a name row from the first query, because
                // the looked-up array is read without a null check.
                Object[] symbolData = symbolHash.get(new Integer(symbolID));
                String symbolName = (String) symbolData[0];
                String symbolDescription = (String) symbolData[1];


                int markerType = resultSet.getInt(3);
                Color symbolColor = getColorFromString(resultSet.getString(4));
                int markerSize = resultSet.getInt(5);
                int markerRotation = resultSet.getInt(6);
                // MARKER_TYPE selects which detail columns are used: 0 reads the simple style, 1
                // reads the character index and font, 2 reads nothing.
                switch (markerType) {

                case 0:
                    int markerStyle = resultSet.getInt(7);

                    SimpleMarker simpleMarker = new SimpleMarker(symbolID, symbolName,
                        symbolDescription, markerStyle, symbolColor, markerSize, markerRotation);

                    symbolList.add(simpleMarker);
                    break;
                // The character index is taken from column 8 and the font name from column 9; both
                // columns are in the same place in either query variant.
                case 1:
                    int characterID = resultSet.getInt(8);
                    String characterFont = resultSet.getString(9);

                    CharacterMarker characterMarker = new CharacterMarker(symbolID, symbolName,
                        symbolDescription, symbolColor, markerSize, markerRotation, characterID,
                        characterFont);
                    if (legendSchemeVersionInfo.isCharacterSymbolFontStyleSupported()) {
                        characterMarker.setFontStyle(resultSet.getInt(10));
                    }
                    symbolList.add(characterMarker);
                    break;
                // Picture markers give no Symbol at all, so a picture symbol is missing from the
                // result and only a warning is logged.
                case 2:
                    logger.warn("IMAGE_MARKER load DISABLED !!!!");
                    break;
                default:
                    // Any marker type other than 0, 1 or 2 aborts the load; the finally block
                    // still deregisters and closes the statement.
                    throw new UnreachableCodeReachedException();
                }

            }

        } finally {
            queryCancler.deregisterQuery(statement);
            DbUtilities.close(statement);
        }
    }

    /**
     * Appends one simple line symbol per palette-line row, with its style taken from the
     * outer-joined simple-line details.
     */
    private void loadLineSymbols(List<Symbol> symbolList, Hashtable<Integer, Object[]> symbolHash,
            String symbolSQLClause, ICancellableTray queryCancler) throws SQLException {

        // LINE_TYPE and SYMBOL_LAYER_ID are selected but not read; every line symbol is built as a
        // simple line.
        String strStatement = "SELECT B.SYMBOL_ID, B.SYMBOL_LAYER_ID, B.LINE_TYPE, "
                + "B.COLOR, B.WIDTH, S.LINE_SIMPLE_STYLE "
                + "FROM GEO_PALETTE_LINE B, GEO_LINE_SIMPLE S "
                + "WHERE (%s) AND ((B.SYMBOL_ID = S.SYMBOL_ID(+)) AND (B.SYMBOL_LAYER_ID = S.SYMBOL_LAYER_ID(+))) "
                + "ORDER BY B.SYMBOL_ID, B.SYMBOL_LAYER_ID";

        strStatement = Str.getFormatted(strStatement, symbolSQLClause);

        logger.debug("loadLineSymbols: strStatement: " + strStatement);
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        try {

            statement = connection.prepareStatement(strStatement);
            queryCancler.registerQuery(statement);
            resultSet = statement.executeQuery();

            while (resultSet.next()) {
                int symbolID = resultSet.getInt(1);
                Object[] symbolData = symbolHash.get(new Integer(symbolID));
                String symbolName = (String) symbolData[0];
                String symbolDescription = (String) symbolData[1];

                Color symbolColor = getColorFromString(resultSet.getString(4));
                int lineWidth = resultSet.getInt(5);
                int lineStyle = resultSet.getInt(6);

                // The numeric style key is mapped through LineStyle.getByKey, and the symbol is
                // built for screen resolution with null passed in the argument after the width.
                SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(symbolID, symbolName,
                        symbolDescription, new LineStyleType(LineSignatureType.NORMAL,
                                LineStyle.getByKey(lineStyle)), symbolColor, lineWidth, null,
                        ImageResolution.SCREEN.getDpi());

                symbolList.add(simpleLineSymbol);
            }

        } finally {
            queryCancler.deregisterQuery(statement);
            DbUtilities.close(statement);
        }
    }

    /**
     * Appends one simple fill symbol per row of the configured fill statement, which must use
     * alias B and the column order read below.
     */
    private void loadFillSymbols(List<Symbol> symbolList, Hashtable<Integer, Object[]> symbolHash,
            String symbolSQLClause, ICancellableTray queryCancler) throws SQLException {
        // Unlike the marker and line queries, this SQL comes from the statement catalogue, so only
        // its %s placeholder and column positions are fixed by this method.
        String strStatement = statements
                .getStatement(RIPSSQLStatements.KEY_VALUE_SELECT_FILL_SYMBOLS_BY_SYMBOLID);
        strStatement = Str.getFormatted(strStatement, symbolSQLClause);

        logger.debug("loadFillSymbols: strStatement: " + strStatement);
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        try {
            statement = connection.prepareStatement(strStatement);
            queryCancler.registerQuery(statement);

            resultSet = statement.executeQuery();
            while (resultSet.next()) {
                int symbolID = resultSet.getInt(1);
                Object[] symbolData = symbolHash.get(new Integer(symbolID));
                String symbolName = (String) symbolData[0];
                String symbolDescription = (String) symbolData[1];

                Color symbolColor = getColorFromString(resultSet.getString(4));
                // An absent outline id becomes Integer.MIN_VALUE, the same marker used for absent
                // symbol ids on legends and classes.
                int outlineSymbolID = resultSet.getInt(5);
                if (resultSet.wasNull()) {
                    outlineSymbolID = Integer.MIN_VALUE;
                }
                int fillStyle = resultSet.getInt(6);

                // The background colour is always the shared default, and the palette name is the
                // same fixed name that loadLegends gives every legend.
                SimpleFillSymbol simpleFillSymbol = new SimpleFillSymbol(symbolID, symbolName,
                        symbolDescription, new FillStyleType(FillSignatureType.NORMAL,
                                FillStyle.getByKey(fillStyle)), symbolColor,
                        GraphicsConstants.DEFAULT_SYMBOL_BACKGROUND_COLOR, outlineSymbolID,
                        "WAABIS", null, ImageResolution.SCREEN.getDpi());
                symbolList.add(simpleFillSymbol);
            }
        } finally {
            queryCancler.deregisterQuery(statement);
            DbUtilities.close(statement);
        }
    }

}
