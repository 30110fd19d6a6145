/*
 * Builds the metadata needed to query a RIPS spatial database: a feature schema of theme groups
 * and themes, database info, and access to legends and symbols, all wrapped in a MetaDataManager.
 * getMetaDataManager first tries a feature-schema cache keyed by connection URL and user. On a
 * miss it calls readSchema, which reads the group hierarchy, starts progress reporting, then reads
 * each regular and each OAC theme row into a PreliminaryFeatureType with joined attribute columns
 * and geometry descriptions. Themes without geometry are dropped, and a failing theme row is
 * logged without stopping the rest. FeatureSchemaConverter turns the preliminary schema into the
 * final FeatureSchema.
 */
package gis.spatialadapter.adapters.jdbcrips;

import de.gallanix.cadenza.core.ICadenzaPlatform;
import de.gallanix.gis.gisterm.featureschemacache.FeatureSchemaCacheModule;
import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisterm.GIStermResources;
import gis.gisterm.GisTerm;
import gis.gisterm.dialog.MessageView;
import gis.gistermserver.ICancellableTray;
import gis.gistermserver.abstraction.Attribute;
import gis.gistermserver.abstraction.AttributeMetaData;
import gis.gistermserver.abstraction.AttributeType;
import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.FeatureTypeId;
import gis.gistermserver.abstraction.GeometryIndexElem;
import gis.gistermserver.abstraction.GisSystemInterface;
import gis.gistermserver.abstraction.ThemeIndexElem;
import gis.gistermserver.abstraction.legend.Legend;
import gis.gistermserver.abstraction.legend.Symbol;
import gis.services.ServiceUtilities;
import gis.services.fscache.FeatureSchemaCache;
import gis.spatialadapter.SpatialConnection;
import gis.spatialadapter.adapters.jdbcrips.featureschema.PreliminaryFeatureSchema;
import gis.spatialadapter.adapters.jdbcrips.featureschema.PreliminaryFeatureType;
import gis.spatialadapter.adapters.jdbcrips.geometry.RipsGeometryTypeReader;
import gis.spatialadapter.adapters.oraspatial.meta.SdoMetaDataDictionary;
import gis.spatialadapter.adapters.oraspatial.meta.SdoMetaDataDictionaryBuilder;
import gis.spatialadapter.management.DatabaseMetaInfo;
import gis.spatialadapter.management.MetaDataManager;
import gis.spatialadapter.management.MetaDataQueryLogic;
import gis.spatialadapter.management.QueryException;
import gis.spatialadapter.management.QueryTranslator;
import gis.spatialadapter.management.SQLStatements;
import gis.spatialadapter.management.postprocessing.FeatureSchemaConverter;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;

/**
 * timeSlider is shared by every call on an instance, and readSchema is synchronized, so two schema
 * reads on one instance do not interleave their progress reporting.
 */
public class RIPSMetaDataQueryLogic implements MetaDataQueryLogic, UISNames {

  private static final Logger logger = Logging.getLogger(RIPSMetaDataQueryLogic.class);

  private static final long serialVersionUID = 1L;

  /**
   * Delegate for legends and symbols; readLegends and readSymbols only wrap its SQLExceptions in
   * QueryException.
   */
  private final RIPSLegendQueryLogic legendQueryLogic;

  /**
   * Progress monitor obtained once at construction and reused by each readSchema call: beginTask
   * in initTimeSlider, worked(1) per theme row in both theme loops, done() in readSchema's finally
   * block.
   */
  private final IProgressMonitor timeSlider;

  /**
   * Handed to each RipsGeometryTypeReader created in readGeometryDescriptions.
   */
  private final IGisFileTypeProvider gisFileTypeRegistry;

  public RIPSMetaDataQueryLogic(final IGisFileTypeProvider gisFileTypeRegistry) {
    super();
    this.timeSlider = ServiceUtilities.getTimeSlider();
    // Rejects a null registry at construction, before any geometry reader can be built with it.
    Ensure.ensureArgumentNotNull(gisFileTypeRegistry);
    this.gisFileTypeRegistry = gisFileTypeRegistry;
    this.legendQueryLogic = new RIPSLegendQueryLogic();
  }

  /**
   * The returned manager combines database info, feature schema and translator; its fourth
   * argument is always null here. SQLExceptions from metadata access, the cache key lookup or the
   * schema read become a QueryException, while initSdoMetaDataDictionary throws QueryException
   * itself.
   */
  @Override
  public MetaDataManager getMetaDataManager(SpatialConnection connection, IProgressMonitor monitor, ICancellableTray queryCancler,
      GisSystemInterface gisSystem, QueryTranslator queryTranslator)
      throws QueryException{
    logger.debug("Reading FeatureSchema");

    try {

        DatabaseMetaInfo dbMetaInf = readDBMetaInfo(connection);
        SQLStatements statements = queryTranslator.getSQLStatements();
        FeatureSchema featureSchema = null;
        // The cache is consulted only when the platform has FeatureSchemaCacheModule installed;
        // otherwise featureSchema stays null and the database path below runs.
        ICadenzaPlatform platform = GisTerm.getModel().getCadenzaModel().getPlatform();
        if(platform.isInstalled(FeatureSchemaCacheModule.class))
        {
            logger.debug("...checking FeatureSchemaCache...");
            FeatureSchemaCacheModule cacheModule = platform.getModule(FeatureSchemaCacheModule.class);
            FeatureSchemaCache cache = new FeatureSchemaCache(cacheModule.getModuleObject());
            // Entries are looked up by JDBC URL plus user name, so the same database under another
            // account is a separate cache entry.
            String userName = connection.getMetaData().getUserName();
            String url      = connection.getMetaData().getURL();
            featureSchema = cache.getFeatureSchema(url, userName);
        }
        
        // Null means either no cache module or a cache miss; both fall through to reading the
        // schema directly from the database.
        if(featureSchema == null)
        {
            logger.debug("...reading FeatureSchema from db...");
            // The message view service is optional; when the lookup returns null the status text
            // is simply not shown.
            MessageView mv = (MessageView) GisTerm.lookupService(MessageView.class.getName()); 
            if(mv != null)
            {
                mv.setText("Kein FeatureSchemaCache vorhanden. Lade FeatureSchemas direkt.");
            }
            statements = queryTranslator.getSQLStatements();
            // The Oracle Spatial dictionary is built before the schema read because every geometry
            // reader created later receives it.
            SdoMetaDataDictionary sdoMetaDataDictionary = initSdoMetaDataDictionary(connection, monitor);
            PreliminaryFeatureSchema preliminaryFeatureSchema = readSchema(connection, dbMetaInf, statements, monitor, queryCancler, sdoMetaDataDictionary);
            featureSchema = FeatureSchemaConverter.convertToFeatureSchema(gisSystem, preliminaryFeatureSchema);
        }

        logger.debug("...reading FeatureSchema done.");

        return new MetaDataManager(dbMetaInf, featureSchema, queryTranslator, null);
    }

    catch(SQLException sqle) {
      throw new QueryException("Error querying Meta-Data", sqle);
    }
  }

  /**
   * Builds the Oracle Spatial metadata dictionary with the RIPS-specific builder after announcing
   * a subtask on the monitor; an SQLException is rethrown as QueryException. Being protected, it
   * can be overridden to supply a different dictionary.
   */
  protected SdoMetaDataDictionary initSdoMetaDataDictionary(Connection connection, IProgressMonitor monitor)
      throws QueryException {
    monitor.subTask("Lese Oracle Spatial Metadaten");
    SdoMetaDataDictionaryBuilder sdoMetaDictionaryBuilder = new RipsSdoMetaDataDictionaryBuilder();
    try {
      return sdoMetaDictionaryBuilder.createSdoMetaDataDictionary(connection);
    }
    catch (SQLException e) {
      throw new QueryException(e);
    }
  }

  /**
   * Reads the legends of one feature type through the legend logic, converting SQLException into
   * QueryException.
   */
  @Override
  public Legend[] readLegends(Connection connection, ICancellableTray queryCancler, FeatureType featureType,
                              SQLStatements statements) throws QueryException {
    try {
      return legendQueryLogic.getLegends(connection, featureType, statements, queryCancler);
    }
      catch(SQLException sqle) {
      throw new QueryException(sqle);
    }
  }

  /**
   * Loads the symbols for the given ids through the legend logic and copies the list into an array
   * of the same size.
   */
  @Override
  public Symbol[] readSymbols(Connection conn, ICancellableTray queryCancler, SQLStatements sqlStatements, String paletteName,
                              List<Integer> symbolIDs)
      throws QueryException {
    try {
      List<Symbol> symbs = legendQueryLogic.loadSymbols(conn, sqlStatements, symbolIDs, queryCancler);
      return symbs.toArray(new Symbol[symbs.size()]);
    }
    catch(SQLException sqle) {
      throw new QueryException(sqle);
    }
  }

  /**
   * Adds one joined attribute per column of the attribute table and returns whether that worked.
   * joinAttribute is a one-element in/out slot: when it arrives empty the chosen join column is
   * written into it, so the caller can store it in the ThemeIndexElem. Returns false, adding
   * nothing, when there is no table metadata or the join column cannot be found.
   */
  private boolean addAttributeDescriptions(DatabaseMetaData dbMeta, PreliminaryFeatureType featureType,
                                           TableMetaData attrTableMeta, String attrTable, String[] joinAttribute,
                                           DatabaseMetaInfo dbMetaInf, AttributeLabelResolver attributeLabelResolver,
                                           int ffc, int oac)
      throws SQLException {
    // A null table name together with null metadata means the theme has no attribute table at all,
    // so no warning is logged for that case.
    if(attrTableMeta == null) {
      if(attrTable != null) {
        logger.warn("Attribute table \"" + attrTable + "\" not found for theme \"" + featureType.getName() + "\".");
      }
      return false;
    }
    else {
      logger.debug("Getting AttributeDescription for Table: " + attrTableMeta.getTableName());
      // Without a join attribute the primary key is used, or else the first column
      int objIDColIdx = 0;
      String joinAttr = joinAttribute[0];

      if(joinAttr != null) {
        // Column indexes are 1-based as in JDBC; a result of 0 is treated below as "join column
        // not found".
        objIDColIdx = attrTableMeta.getColumnIndex(joinAttr);
      }
      else {
        ResultSet primKeySet = null;
        try
        {
          // Without a table name no primary key lookup is possible, and the first column is used
          // instead.
          if (attrTableMeta.getTableName() != null) {
            primKeySet = dbMeta.getPrimaryKeys(attrTableMeta.getCatalogName(), attrTableMeta.getSchemaName(), attrTableMeta.getTableName());
          }

          if(primKeySet != null && primKeySet.next()) {
            // Column 4 of DatabaseMetaData.getPrimaryKeys is COLUMN_NAME, and rows are ordered by
            // column name, so for a composite key (B_ID, A_ID) only A_ID becomes the join column.
            joinAttribute[0] = primKeySet.getString(4);
            objIDColIdx = attrTableMeta.getColumnIndex(joinAttribute[0]);
          }
          else {
            // The fallback also writes the name of column 1 back into the slot, so the caller
            // learns which column was used.
            objIDColIdx = 1;
            joinAttribute[0] = attrTableMeta.getColumnName(objIDColIdx);
          }
        }
        finally
        {
          // Runs whether or not the lookup threw; primKeySet may still be null here.
          DbUtilities.close(primKeySet);
        }
      }
      // A caller-supplied join name that is missing from the table ends up in the else branch and
      // makes the method return false.
      if(objIDColIdx != 0) {
        int numCols = attrTableMeta.getNumberOfColumns();
        for(int i = 1; i <= numCols; ++i) {
          // Maps the column's JDBC type code to the internal attribute type byte through the
          // database info.
          byte dataType = dbMetaInf.getDataTypeToSQLType(attrTableMeta.getColumnType(i), null);
          String columnName = attrTableMeta.getColumnName(i);
          // The label configuration is looked up per column name, ffc and oac, and supplies both
          // visibility and display name.
          AttributeLabelConfiguration attributeLabelConfiguration = attributeLabelResolver.getAttributeLabelConfiguration(columnName, ffc, oac);
          // The join column is always marked non-nullable whatever the table reports; every other
          // column keeps its own nullability.
          boolean isNullable = (i != objIDColIdx && attrTableMeta.isNullable(i));
          // Attributes of OAC themes are always hidden; for regular themes the label configuration
          // decides.
          boolean attributeVisible = (!featureType.isOacTheme() && attributeLabelConfiguration.isVisible());
          AttributeMetaData attribute = new AttributeMetaData(columnName, null, dataType, null, isNullable, false, attributeVisible, true);
          // Marked as joined, unlike the Objekt_ID attribute added in createFeatureType and
          // addFeatureWideAttributes.
          attribute.setToJoined();
          attribute.setDisplayName(attributeLabelConfiguration.getDisplayName());
          featureType.addAttribute(attribute);
        }
      }
      else {
        logger.warn("Cannot find join attribute \"" + joinAttribute[0] + "\" in \"" + attrTable + "\".");
        return false;
      }
      return true;
    }
  }

  /**
   * Runs the geometry metadata query for one ffc/oac pair and hands each row to a
   * RipsGeometryTypeReader, which fills featureType and geomDescrs. Returns true only if at least
   * one geometry type ended up on the feature type; both theme readers drop the theme otherwise.
   */
  private boolean readGeometryDescriptions(Connection conn, int ffc, int oac, PreliminaryFeatureType featureType,
                                           Hashtable<Integer, GeometryIndexElem> geomDescrs, SQLStatements allStats,
                                           ICancellableTray queryCancler, SdoMetaDataDictionary sdoMetaDataDictionary)
      throws SQLException {

    String stStr = allStats.getStatement(RIPSSQLStatements.KEY_VALUE_SELECT_GEOMETRY_METADATA_V2);
    // MessageFormat places ffc into {0} and oac into {1} of the configured statement.
    stStr = MessageFormat.format(stStr, new Integer(ffc), new Integer(oac));

    logger.debug("Geometry metadata query string: " + stStr);

    ResultSet resultSet = null;
    Statement statement = null;

    // The reader receives the connection and the statement set along with the feature type and map
    // it fills.
    RipsGeometryTypeReader reader = new RipsGeometryTypeReader(gisFileTypeRegistry,
                                                               conn, ffc, oac,
                                                               featureType, geomDescrs,
                                                               sdoMetaDataDictionary, allStats);

    try {
      statement = conn.createStatement();
      // Registering lets the cancel tray abort this statement while it runs; the finally block
      // deregisters it before closing.
      queryCancler.registerQuery(statement);
      resultSet = statement.executeQuery(stStr);

      // An empty result returns false at once, before the reader sees any row.
      if(!resultSet.next()) {
        logger.debug("No geometry found to \"" + featureType.getName() + "\".");
        return false;
      }
      // do-while because the first row was already consumed by the emptiness check above.
      do {
        reader.readEntry(resultSet);
      }
      while(resultSet.next());
    }
    catch(SQLException sqle){
      // SQL errors propagate to the caller's per-theme catch; any other exception from the reader
      // is only logged, and the result then depends on what was read so far.
      throw sqle;
    }
    catch(Exception sqle) {
      logger.warn(sqle);
    }
    finally {
      queryCancler.deregisterQuery(statement);
      // Closing the statement also closes its open result set, per JDBC.
      DbUtilities.close(statement);
    }

    return (featureType.getGeometryTypeCount() > 0);
  }

  /**
   * Builds one OAC theme from the current row of the OAC theme query, whose columns 1 to 6 are
   * ffc, oac, theme name, attribute table, join attribute and udk object; the cursor is not moved.
   * The theme is attached under the feature type registered with groupId. Returns null, leaving
   * the theme neither registered nor attached, when no geometry is found.
   */
  private PreliminaryFeatureType readNextOacThemeDescription(
    Connection connection,
    ResultSet originalResultSet,
    int groupId,
    PreliminaryFeatureSchema featureSchema,
    DatabaseMetaInfo databaseMetaInfo,
    SQLStatements     statements, AttributeLabelResolver attributeLabelResolver,
    IProgressMonitor  monitor,
    ICancellableTray  queryCanceler,
    SdoMetaDataDictionary sdoMetaDataDictionary) throws SQLException {

    int          ffc            = originalResultSet.getInt(1);
    int          oac            = originalResultSet.getInt(2);
    String       themeName      = originalResultSet.getString(3);

    monitor.subTask(MessageFormat.format("Lese Themabeschreibung {0}", themeName));

    String       attrTable      = originalResultSet.getString(4);
    // Wrapped in an array so addAttributeDescriptions can fill in or clear the join column.
    String[]     joinAttributes = new String[] { originalResultSet.getString(5) };
    String       udkObject      = originalResultSet.getString(6);
    // OAC themes get a freshly generated id, whereas regular themes use the theme id from the
    // database.
    PreliminaryFeatureType featureType = new PreliminaryFeatureType(FeatureTypeId.createNewId(), themeName, null);
    featureType.setIsOacTheme(true);

    addFeatureWideAttributes(featureType, ffc, oac, udkObject);

    // Quick path through JDBC DatabaseMetaData; it yields null when disabled or failing, which
    // triggers the query fallback below.
    TableMetaData attrTableMeta = readOacTableMetaData(connection, databaseMetaInfo, attrTable);

    if (attrTableMeta == null && attrTable != null) {
      // Only the column description of this result is used, never its rows; with table S.T and
      // join column ID the text is "SELECT * FROM S.T WHERE ID = 0".
      String sqlTableMetaQuery =
        "SELECT * FROM " + attrTable +
        " WHERE " + originalResultSet.getString(5) + " = 0";

      logger.debug("Attribute metadata query string: " + sqlTableMetaQuery);

      Statement statement = null;
      ResultSet resultSet = null;

      try {
        statement = connection.createStatement();
        queryCanceler.registerQuery(statement);
        resultSet = statement.executeQuery(sqlTableMetaQuery);
        if(resultSet != null) {
          attrTableMeta = TableMetaData.readTableMetaData(resultSet, databaseMetaInfo);
        }
      }
      catch(Exception sqle) {
        // Any failure, such as a missing table or join column, downgrades the theme to having no
        // attribute table instead of failing it.
        logger.warn("Error while getting metadata to \"" + attrTable + "\":  " + sqle.getMessage());
        attrTable = null;
        joinAttributes[0] = null;
      }
      finally {
        queryCanceler.deregisterQuery(statement);
        DbUtilities.close(statement);
      }
    }

    // On failure the theme keeps its feature-wide attributes but loses its attribute table and
    // join column, so the ThemeIndexElem below records neither.
    if(!addAttributeDescriptions(connection.getMetaData(), featureType, attrTableMeta, attrTable, joinAttributes, databaseMetaInfo, attributeLabelResolver, ffc, oac)) {
      attrTable = null;
      attrTableMeta = null;
      joinAttributes[0] = null;
    }

    Hashtable<Integer, GeometryIndexElem> geomDescrs = new Hashtable<Integer, GeometryIndexElem>(10);

    // Themes without geometry are discarded before being linked into the hierarchy.
    if (!readGeometryDescriptions(connection, ffc, oac, featureType, geomDescrs, statements, queryCanceler, sdoMetaDataDictionary)) {
      return null;
    }

    // groupId is the id of the parent that createOACThemeGroup registers before its loop starts.
    PreliminaryFeatureType parentFeatureType = featureSchema.getFeatureType(groupId);
    parentFeatureType.addSubType(featureType);
    featureType.setParent(parentFeatureType);

    // OAC themes carry no SQL statement; only the attribute table and join column describe the
    // joined data.
    ThemeIndexElem themeIndex = new ThemeIndexElem(null, attrTable, joinAttributes[0], geomDescrs);

    featureType.setSourceMetaData(themeIndex);

    // register the freshly created FeatureType to the schema
    featureSchema.registerFeatureType(featureType);
    return featureType;
  }

  /** if the configuration (System-property gis.jdbcrips.meta.noquickread) does not force the 'long way' to read the metadata
   * the quick way will be used (if the preconditions fullfilled).
   * This is independent from the Database Brand
   */
  private TableMetaData readOacTableMetaData(Connection connection,
    DatabaseMetaInfo databaseMetaInfo,
    String           attrTable) {

    // Splits the name at dots and spaces: "TAB" gives table TAB with no schema, "S.TAB" gives
    // schema S and table TAB, and with three or more tokens only the first two are used. A name
    // made only of separators leaves both null after the logged NoSuchElementException. Returns
    // null when quick read is off or the name is null.
    if (attrTable != null && isQuickRead()) {
      String        dbSchema     = null;
      String        dbTable      = null;
      StringTokenizer strTok       = new StringTokenizer(attrTable, ". ");
      int           tokenCount   = strTok.countTokens();

      if (tokenCount == 1) {
        dbTable = attrTable;
      }
      else {
        try {
          dbSchema = strTok.nextToken();
          dbTable  = strTok.nextToken();
        }
        catch (NoSuchElementException nse) {
          logger.debug(nse);
        }
      }

      try {
        // Any exception from metadata creation is logged and turned into a null result.
        return TableMetaData.createTableMetaData(dbSchema, dbTable, databaseMetaInfo, connection.getMetaData());
      }
      catch(Exception sqle) {
        logger.warn("Error while getting metadata to \"" + attrTable + "\":  " + sqle.getMessage());
      }
    }

    return null;
  }

  /**
   * Adds the fixed attributes of an OAC theme: UIS-OAC from the ffc/oac pair, UIS-ViewID pinned to
   * 0, a per-feature Objekt_ID, and a UDK Theme value when udkObject is present. Unlike
   * createFeatureType, it adds no separate FFC and OAC attributes.
   */
  private void addFeatureWideAttributes(PreliminaryFeatureType featureType, int ffc, int oac, String udkObject) throws IllegalArgumentException {

    // UIS object type attribute
    AttributeMetaData at = new AttributeMetaData("UIS-OAC", "UIS Objektartencode",
                                                 AttributeType.LONG, null, false, false, false, true);
    // The combined code comes from UISOAC built from both parts; regular themes compute theirs
    // inline in readNextThemeDescription.
    Long uisOac = new Long(new UISOAC(ffc, oac).getUISOAC());
    featureType.addFeatureWideAttribute(new Attribute(at, uisOac));

    // viewID attribute has a dummy value
    AttributeMetaData viewIdAttributeType =
      new AttributeMetaData("UIS-ViewID", "UIS View ID", AttributeType.INT,
                            null, false, false, false, true);

    featureType.addFeatureWideAttribute(new Attribute(viewIdAttributeType, new Integer(0)));

    // Object_ID
    AttributeMetaData objectIdAttributeType =
      new AttributeMetaData("Objekt_ID", "Objektnummer",
      AttributeType.LONG, null, false, false, true, true);
    // Objekt_ID is a per-feature attribute, not a feature-wide one, so it gets no fixed value
    // here.
    featureType.addAttribute(objectIdAttributeType);

    if(udkObject != null) {
      // UDK-ID
      AttributeMetaData udkThemeIdAttributeType =
        new AttributeMetaData("UDK Theme", "UDK Theme ID",
                              AttributeType.STRING, null, true, true, false, true);
      featureType.addFeatureWideAttribute(new Attribute(udkThemeIdAttributeType, udkObject));
    }
  }

  /**
   * Builds one regular theme from the current row of the query in readThemeDescriptions; columns 1
   * to 15 follow that SELECT list in order. Joined attributes come either from a plain table read
   * through quick metadata or from the theme's own select/from/where SQL, whose columns are read
   * from a probe query. Returns null without registering when no geometry is found.
   */
  private PreliminaryFeatureType readNextThemeDescription(Connection conn, ResultSet resultSet,
                                                          PreliminaryFeatureSchema fSchema,
                                                          SdoMetaDataDictionary sdoMetaDataDictionary,
                                                          DatabaseMetaInfo dbMetaInf,
                                                          SQLStatements allStats, AttributeLabelResolver attributeLabelResolver,
                                                          IProgressMonitor monitor, ICancellableTray queryCancler)
    throws SQLException {

    int    ffc         = resultSet.getInt(1);
    int    oac         = resultSet.getInt(2);
    int    viewID      = resultSet.getInt(3);
    Integer uisThemeID = new Integer(resultSet.getInt(4));
    int    groupID     = resultSet.getInt(5);
    String themeName   = resultSet.getString(6);

    monitor.subTask(GIStermResources.getInstance().getString("MetaDataQueryLogic.Progress.LoadingThemeDescription.subTask", new Object[] { themeName }));

    int    sortierung  = resultSet.getInt(7);
    // getInt returns 0 for a NULL SORTIERUNG, so wasNull maps it to Integer.MIN_VALUE, which
    // createFeatureType treats as "no ordering".
    if (resultSet.wasNull()) sortierung = Integer.MIN_VALUE;
    String themeDescr  = resultSet.getString(8);
    String sqlSelect   = resultSet.getString(9);
    String sqlFrom     = resultSet.getString(10);
    String sqlWhere    = resultSet.getString(11);
    String joinAttr    = resultSet.getString(12);
    String udkObject   = resultSet.getString(13);
    String labelAttr   = resultSet.getString(14);
    String labelDesc   = resultSet.getString(15);
    // The (long) cast makes the product 64-bit: ffc 30 gives 3000000000, beyond the int range, and
    // with oac 1200 the result is 3000001200. oac occupies the last eight decimal digits as long
    // as it is below 100000000.
    long   uisOac      = ffc * (long)100000000 + oac;

    PreliminaryFeatureType featureType = createFeatureType(uisThemeID, viewID, themeName, themeDescr, sortierung, udkObject, labelAttr, labelDesc, uisOac);

    TableMetaData attrTableMeta = null;
    String sqlStr = null;
    String attrTable = null;
    String sqlTable = null;
    String attrTableOrig = null;

    // Quick read applies only to an unfiltered SELECT *, where the FROM text can be treated as a
    // single table name; any WHERE clause or column list forces the probe query below.
    if(sqlWhere == null && sqlSelect.equals("*") && isQuickRead()) {
      attrTable = sqlFrom;
      attrTableOrig = attrTable;
      String        dbSchema   = null;
      String        dbTable    = null;
      String        attrTable1 = attrTable;
      StringTokenizer strTok     = new StringTokenizer(attrTable1, ". ");
      int           nTokens    = strTok.countTokens();
      // "TAB" gives no schema and "S.TAB" gives schema and table; any other token count is logged
      // and the whole string is used as table name.
      if(nTokens == 1){
        dbTable = attrTable1;
      }
      else if(nTokens == 2) {
        dbSchema = strTok.nextToken();
        dbTable  = strTok.nextToken();
      }
      else {
        logger.warn("Silly table name: " + attrTable1);
        dbTable = attrTable1;
      }
      try {
        attrTableMeta = TableMetaData.createTableMetaData(dbSchema, dbTable, dbMetaInf, conn.getMetaData());
      }
      catch(Exception sqle) {
        logger.warn("Error while getting metadata to \"" + attrTable + "\":  " + sqle.getMessage());
        attrTable = null;
      }
    }
    // One-element holder so addAttributeDescriptions can replace or fill in the join column.
    String[] joinAttribute = { joinAttr };

    if(attrTableMeta == null) {
      // sqlStr keeps "|" between the clauses and is what the ThemeIndexElem stores; sqlTable is
      // the same text with spaces and is what gets executed. For select "*", from "S.T" and where
      // "X>1", sqlStr is "SELECT|*|FROM|S.T|WHERE|(X>1)".
      sqlStr = "SELECT|" + sqlSelect + "|FROM|" + sqlFrom
                + (sqlWhere != null ? "|WHERE|(" + sqlWhere + ")" : "");
      sqlTable = sqlStr.replace('|', ' ');

      // Adds the join-column condition with AND or WHERE as needed, giving for example "SELECT *
      // FROM S.T WHERE (X>1) AND (ID=0)"; only the column description of the result is used.
      String sqlTableMetaQuery =
          sqlTable + (sqlWhere != null ? " AND (" : " WHERE (") + joinAttr + "=0)";

      logger.debug("Attribute metadata query string: " + sqlTableMetaQuery);

      Statement statement = null;

      ResultSet resultSet2 = null;
      try {
        statement = conn.createStatement();
        queryCancler.registerQuery(statement);
        // Only SQLException is caught here, unlike the OAC variant, which catches every Exception;
        // on failure the SQL text and join column are cleared and the theme continues without
        // joined attributes.
        resultSet2 = statement.executeQuery(sqlTableMetaQuery);
        if(resultSet2 != null) {
          attrTableMeta = TableMetaData.readTableMetaData(resultSet2, dbMetaInf);
        }
      }
      catch(SQLException sqle) {
        logger.warn("Error while getting metadata to \"" + sqlFrom + "\":  " + sqle.getMessage());
        sqlStr = null;
        sqlTable = null;
        attrTableOrig = null;
        joinAttribute[0] = null;
      }
      finally {
        queryCancler.deregisterQuery(statement);
        DbUtilities.close(statement);
      }
    }

    // Without a real table name the generated SQL text is passed, so the warnings inside name what
    // was queried.
    if(!addAttributeDescriptions(conn.getMetaData(), featureType, attrTableMeta, (attrTableOrig != null ? attrTableOrig : sqlTable), joinAttribute, dbMetaInf, attributeLabelResolver, ffc, oac)) {
      // On failure the theme keeps only its feature-wide attributes and gets a ThemeIndexElem
      // without SQL, table or join column.
      attrTable = null;
      attrTableOrig = null;
      attrTableMeta = null;
      sqlStr = null;
      sqlTable = null;
      joinAttribute[0] = null;
    }

    Hashtable<Integer, GeometryIndexElem> geomDescrs = new Hashtable<Integer, GeometryIndexElem>(10);

    if(!readGeometryDescriptions(conn, ffc, oac, featureType, geomDescrs, allStats, queryCancler, sdoMetaDataDictionary)) {
      return null;
    }

    // The parent is looked up by the GROUP_ID column; readSchema builds the group schema before
    // any theme row is read.
    PreliminaryFeatureType parentFeatureType = fSchema.getFeatureType(groupID);
    parentFeatureType.addSubType(featureType);
    featureType.setParent(parentFeatureType);

    // attrTableOrig is set only on the quick-read path, while sqlStr is set only when the SQL path
    // ran and succeeded.
    ThemeIndexElem themeIndex = new ThemeIndexElem(sqlStr, (attrTableOrig), joinAttribute[0], geomDescrs);

    // The database theme id is also kept as an app property under "UIS-ThemeID", besides serving
    // as the feature type id.
    themeIndex.setAppProperty("UIS-ThemeID", uisThemeID);
    featureType.setSourceMetaData(themeIndex);

    // register the freshly created FeatureType to the schema
    fSchema.registerFeatureType(featureType);

    return featureType;
  }

  /** @return true if the configuration (System-property gis.jdbcrips.meta.noquickread) does not force the 'long way' to read the metadata
   */
  private boolean isQuickRead() {
    // Quick read is the default. Boolean.getBoolean is true only when the property exists and
    // equals "true" ignoring case, so any other value keeps quick read on; a SecurityException
    // while reading the property also keeps it on.
    boolean quickRead = true;
    try {
      quickRead = !Boolean.getBoolean("gis.jdbcrips.meta.noquickread");
    }
    catch(java.lang.SecurityException se) {
      logger.debug(se);
    }
    return quickRead;
  }

  /**
   * Creates a regular theme whose id is the database theme id, with an ordering only when sorting
   * is not the Integer.MIN_VALUE sentinel. It adds feature-wide FFC, OAC, UIS-OAC and UIS-ViewID
   * values, a per-feature Objekt_ID attribute and, when udkObject is set, a UDK Theme value. FFC
   * and OAC are taken back out of uisOac through UISOAC.
   */
  private PreliminaryFeatureType createFeatureType(final int uisThemeId,
                                                   final int viewID,
                                                   final String themeName,
                                                   final String themeDescr,
                                                   final int sorting,
                                                   final String udkObject,
                                                   final String labelAttr,
                                                   final String labelDesc,
                                                   final long uisOac) throws IllegalArgumentException {
    PreliminaryFeatureType featureType = new PreliminaryFeatureType(new FeatureTypeId(uisThemeId, true),
                                                      themeName, themeDescr);
    if(sorting != Integer.MIN_VALUE) {
      featureType.setOrderingElement(new Integer(sorting));
    }
    featureType.setLabelAttribute(labelAttr);
    featureType.setLabelDescription(labelDesc);

    // FFC and OAC pass true in the seventh constructor argument, the position
    // addAttributeDescriptions uses for visibility, whereas UIS-OAC and UIS-ViewID pass false
    // there.
    AttributeMetaData ffcAttributeType =
      new AttributeMetaData("FFC", "FFC",
                            AttributeType.INT, null, false, false, true, true);

    featureType.addFeatureWideAttribute(new Attribute(ffcAttributeType,
      new Integer(new UISOAC(uisOac).getFFC())));

    AttributeMetaData oacAttributeType =
      new AttributeMetaData("OAC", "OAC",
                            AttributeType.INT, null, false, false, true, true);

    featureType.addFeatureWideAttribute(new Attribute(oacAttributeType,
      new Integer(new UISOAC(uisOac).getOac())));

    // UIS object type attribute. See constructor of OAC FeatureTypes.
    AttributeMetaData uisoacAttributeType =
      new AttributeMetaData("UIS-OAC", "UIS Objektartencode",
                            AttributeType.LONG, null, false, false, false, true);

    featureType.addFeatureWideAttribute(new Attribute(uisoacAttributeType,
      new Long(uisOac)));

    AttributeMetaData viewIdAttributeType =
      new AttributeMetaData("UIS-ViewID", "UIS View ID",
                            AttributeType.INT, null, false, false, false, true);

    // For regular themes viewID comes from the VIEW_ID column, whereas OAC themes always get 0.
    featureType.addFeatureWideAttribute(new Attribute(viewIdAttributeType,
                                        new Integer(viewID)));
    // Object_ID
    AttributeMetaData objectIdAttributeType =
      new AttributeMetaData("Objekt_ID", "Objektnummer",
      AttributeType.LONG, null, false, false, true, true);
    featureType.addAttribute(objectIdAttributeType);

    if (udkObject != null) {
      // UDK-ID
      AttributeMetaData udkThemeIdAttributeType =
        new AttributeMetaData("UDK Theme", "UDK Theme ID",
                              AttributeType.STRING, null, true, true, false, true);
      featureType.addFeatureWideAttribute(new Attribute(udkThemeIdAttributeType, udkObject));
    }
    return featureType;
  }

  /**
   * Groups must be in the schema before themes are read, since each theme looks up its parent by
   * id; the OAC parent is registered by createOACThemeGroup itself. Per-theme failures are logged
   * inside the loops, so only failures of the group query, the theme list queries or statement
   * creation propagate.
   */
  private synchronized PreliminaryFeatureSchema readSchema(Connection conn, DatabaseMetaInfo dbMetaInf,
                                                        SQLStatements allStats, IProgressMonitor monitor,
                                                        ICancellableTray queryCancler,
                                                        SdoMetaDataDictionary sdoMetaDataDictionary)
      throws SQLException {
    PreliminaryFeatureSchema fSchema = createFeatureSchema(conn, allStats, queryCancler);
    String taskName = GIStermResources.getInstance().getString("MetaDataQueryLogic.Progress.LoadingFeatureScheme", new Object[] { fSchema.getName() });
    initTimeSlider(conn, monitor, taskName, allStats);
    // One label resolver per schema read, shared by both theme loops.
    AttributeLabelResolver attributeLabelResovler = AttributeLabelResolver.createResolver(conn);
    try
    {
      readThemeDescriptions(conn, dbMetaInf, fSchema, sdoMetaDataDictionary, allStats, attributeLabelResovler, monitor, queryCancler);
      createOACThemeGroup(conn, dbMetaInf, fSchema, sdoMetaDataDictionary, allStats, attributeLabelResovler, monitor, queryCancler);
    }
    finally
    {
      // done() runs even when reading fails, ending the task begun in initTimeSlider; the monitor
      // passed in is not finished here.
      timeSlider.done();
    }
    return fSchema;
  }

  /**
   * Reads all theme groups with the configured statement and seeds a new schema with the root
   * groups.
   */
  private PreliminaryFeatureSchema createFeatureSchema(Connection conn, SQLStatements allStats, ICancellableTray queryCancler)
      throws SQLException, NullPointerException {
    String stStr = allStats.getStatement(RIPSSQLStatements.KEY_VALUE_SELECT_ALL_THEMEGROUPS);
    logger.debug("Theme hierarchy query string: " + stStr);

    PreliminaryFeatureType[] baseThemeGroups = getBaseThemeGroups(conn, stStr, queryCancler);

    return createFeatureSchema(baseThemeGroups);
  }

  private PreliminaryFeatureSchema createFeatureSchema(PreliminaryFeatureType[] baseThemeGroups) throws NullPointerException {
    logger.debug("createFeatureSchema ...");
    // Only root groups are registered directly; their subgroups hang off them through addSubType.
    PreliminaryFeatureSchema featureSchema = new PreliminaryFeatureSchema("RIPS datascheme");
    for(PreliminaryFeatureType element : baseThemeGroups) {
      featureSchema.registerFeatureType(element);
    }
    logger.debug("createFeatureSchema finished");
    return featureSchema;
  }

  /**
   * Registers a synthetic parent "OAC Themen" with id -1 and reads every OAC theme under it. The
   * parent must be registered before the loop, since readNextOacThemeDescription looks it up by
   * that id. A failing row is logged and skipped, and progress advances by one per row whether or
   * not a theme was created.
   */
  private void createOACThemeGroup(Connection conn, DatabaseMetaInfo dbMetaInf, PreliminaryFeatureSchema fSchema,
                                   SdoMetaDataDictionary sdoMetaDataDictionary, SQLStatements allStats,
                                   AttributeLabelResolver attributeLabelResovler, IProgressMonitor monitor,
                                   ICancellableTray queryCancler)
      throws NullPointerException, IllegalStateException, SQLException {

    int parentGroupID = -1;
    // The second FeatureTypeId argument is false here, while every group and regular theme built
    // in this class passes true.
    PreliminaryFeatureType parentFt = new PreliminaryFeatureType(new FeatureTypeId(-1, false), parentGroupID, "OAC Themen");
    parentFt.setIsOacTheme(true);
    fSchema.registerFeatureType(parentFt);

    // read OAC theme descriptions
    String stStr = allStats.getStatement(RIPSSQLStatements.KEY_VALUE_SELECT_ALL_OACTHEMES);

    ResultSet resultSet = null;
    Statement statement = null;

    try {
      statement = conn.createStatement();
      queryCancler.registerQuery(statement);
      resultSet = statement.executeQuery(stStr);

      while(resultSet.next()) {
        try {
          readNextOacThemeDescription(conn, resultSet, parentGroupID, fSchema, dbMetaInf, allStats, attributeLabelResovler, monitor, queryCancler, sdoMetaDataDictionary);
        }
        catch(Exception exc) {
          logger.error(exc);
        }
        finally {
          this.timeSlider.worked(1);
          monitor.worked(1);
        }
      }
    }
    finally {
      queryCancler.deregisterQuery(statement);
      DbUtilities.close(statement);
    }
  }

  /**
   * Runs the fixed theme query and turns each row into a regular theme; a failing row is logged
   * and the next row is still processed.
   */
  private void readThemeDescriptions(Connection conn, DatabaseMetaInfo dbMetaInf, PreliminaryFeatureSchema fSchema,
                                     SdoMetaDataDictionary sdoMetaDataDictionary, SQLStatements allStats,
                                     AttributeLabelResolver attributeLabelResolver, IProgressMonitor monitor,
                                     ICancellableTray queryCancler)
      throws IllegalStateException, SQLException {
    // Created outside the try, so if creation fails there is nothing to deregister or close.
    Statement statement = conn.createStatement();
    try {
      queryCancler.registerQuery(statement);
      // Inner joins require matching rows in UIS.UIS_OBJEKTART and GEO_JOINED_TABLES, so themes
      // lacking them are not listed; the Oracle "(+)" makes GEO_LABEL an outer join, so themes
      // without label settings still appear with null in the last two columns.
      String stStr =
        "SELECT T.FFC, T.OAC, T.VIEW_ID, T.THEMES_ID, T.GROUP_ID, T.NAME, T.SORTIERUNG, " +
        "J.DESCRIPTION, J.SQLSELECT, J.SQLFROM, J.SQLWHERE, J.JOIN_ATTRIBUTE, " +
        "O.UDK_NR, L.LABEL_TEXT_ATTRIBUTE, L.LABEL_DESC " +
        "FROM GEO_THEMES T, GEO_JOINED_TABLES J, UIS.UIS_OBJEKTART O, GEO_LABEL L " +
        "WHERE (T.FFC = O.FFC) AND (T.OAC = O.OAC) AND (T.VIEW_ID = J.VIEW_ID) AND (J.VIEW_ID = L.VIEW_ID(+))";
      logger.debug("Theme metadata query string: " + stStr);
      ResultSet resultSet = statement.executeQuery(stStr);

      while(resultSet.next()) {
        try {
          readNextThemeDescription(conn, resultSet, fSchema, sdoMetaDataDictionary, dbMetaInf, allStats, attributeLabelResolver, monitor, queryCancler);
        }
        catch(Exception exc) {
          logger.error(exc);
        }
        finally {
          this.timeSlider.worked(1);
          monitor.worked(1);
        }
      }
    }
    finally {
      queryCancler.deregisterQuery(statement);
      DbUtilities.close(statement);
    }
  }

  /**
   * All groups are read first and linked afterwards, so parent rows need not come before their
   * children in the result.
   */
  private PreliminaryFeatureType[] getBaseThemeGroups(Connection conn, String stStr, ICancellableTray queryCancler) throws SQLException {
    Hashtable<Integer, Integer>                parentGroups = new Hashtable<Integer, Integer>();
    Hashtable<Integer, PreliminaryFeatureType> groups       = new Hashtable<Integer, PreliminaryFeatureType>();

    readThemeGroup(conn, stStr, parentGroups, groups, queryCancler);

    return buildThemeGroupHierarchy(parentGroups, groups);
  }

  /**
   * A group whose parent id matches no read group becomes a root. Rows (1, parent 0) and (2,
   * parent 1) give root 1 with subtype 2, because no group 0 exists. Roots come out in Hashtable
   * enumeration order, not by id or ordering.
   */
  private PreliminaryFeatureType[] buildThemeGroupHierarchy(
    Hashtable<Integer,Integer> parentGroups, Hashtable<Integer,PreliminaryFeatureType> groups
    ) {
    Vector<PreliminaryFeatureType> baseGroups = new Vector<PreliminaryFeatureType>();

    Enumeration<PreliminaryFeatureType> eg = groups.elements();

    while(eg.hasMoreElements()) {
      PreliminaryFeatureType featureType = eg.nextElement();

      // readThemeGroup fills parentGroups and groups with the same keys, so fTypeID is never null
      // here.
      Integer fTypeID             = parentGroups.get(new Integer(featureType.getID()));
      PreliminaryFeatureType parentFeatureType = groups.get(fTypeID);

      if(parentFeatureType == null) {
        baseGroups.addElement(featureType);
      }
      else {
        parentFeatureType.addSubType(featureType);
        featureType.setParent(parentFeatureType);
      }
    }
    return baseGroups.toArray(new PreliminaryFeatureType[baseGroups.size()]);
  }

  /**
   * Result columns are group id, parent group id, name and ordering. A NULL parent id reads as 0
   * through getInt, and a repeated group id replaces the earlier group and parent entries.
   */
  private void readThemeGroup(Connection conn, String stStr, Hashtable<Integer, Integer> parentGroups,
                              Hashtable<Integer, PreliminaryFeatureType> groups, ICancellableTray queryCancler)
      throws SQLException {

    ResultSet resultSet = null;
    Statement statement = null;

    try{
      statement = conn.createStatement();
      queryCancler.registerQuery(statement);
      logger.debug("Theme group query string: " + stStr);
      resultSet = statement.executeQuery(stStr);

      while(resultSet.next()) {

        int    groupID       = resultSet.getInt(1);
        int    parentGroupID = resultSet.getInt(2);
        String groupName     = resultSet.getString(3);
        int    sortierung    = resultSet.getInt(4);

        // sortierung can be NULL
        if (resultSet.wasNull()) sortierung = Integer.MIN_VALUE;

        logger.debug("Sortierung: " + sortierung);
        PreliminaryFeatureType featureType =
          new PreliminaryFeatureType(new FeatureTypeId(groupID, true), groupID, groupName);

        if(sortierung != Integer.MIN_VALUE) {
          featureType.setOrderingElement(new Integer(sortierung));
        }
        Integer fTypeID = new Integer(groupID);
        groups.put(fTypeID, featureType);
        parentGroups.put(fTypeID, new Integer(parentGroupID));
      }
    }
    finally {
      queryCancler.deregisterQuery(statement);
      DbUtilities.close(statement);
    }
  }

  /**
   * Starts the caller's monitor and the shared time slider with the same task name and total; if
   * counting fails the error is logged and -1 is passed as the total.
   */
  private void initTimeSlider(Connection conn, IProgressMonitor monitor, String taskName, SQLStatements allStats)
  {
    int themeCount = -1;
    try {
      // allStats must be a RIPSSQLStatements instance, or this cast throws ClassCastException,
      // which the catch below does not handle.
      themeCount = getGlobalThemeCount(conn, (RIPSSQLStatements) allStats);
    }
    catch(QueryException e) {
      logger.error(e);
    }
    monitor.beginTask(taskName, themeCount);
    timeSlider.beginTask(taskName, themeCount);
  }

  /**
   * Wraps the connection's JDBC DatabaseMetaData; getMetaDataManager calls it before checking the
   * cache.
   */
  public DatabaseMetaInfo readDBMetaInfo(Connection conn) throws SQLException {
    DatabaseMetaData dbMeta = conn.getMetaData();
    return new DatabaseMetaInfo(dbMeta);
  }

  /**
   * Sums the GEO_THEMES rows with a non-null NAME (COUNT(NAME) skips NULLs) and the
   * UIS.UIS_OBJEKTART rows that have a GEODATENTAB, for example 40 + 12 = 52 progress units.
   */
  private int getGlobalThemeCount(Connection connection, RIPSSQLStatements statements) throws QueryException {
    Statement st = null;
    ResultSet rSet = null;
    String statement = null;
    try {
      st = connection.createStatement();
      statement = "SELECT COUNT(NAME) FROM GEO_THEMES";
      rSet = st.executeQuery(statement);
      int number = 0;
      if (rSet.next()) {
        number = rSet.getInt(1);
      }
      statement = "SELECT COUNT(*) FROM UIS.UIS_OBJEKTART WHERE GEODATENTAB is not null";
      // Reusing the statement closes the previous result set, per JDBC, so only the statement is
      // closed in finally.
      rSet = st.executeQuery(statement);
      if (rSet.next()) {
        number += rSet.getInt(1);
      }
      return number;
    }
    catch(SQLException e) {
      // statement holds the SQL text last started, which shows which of the two queries failed.
      if(statement != null) {
        logger.debug("Last SQL-Statement: " + statement);
      }
      throw new QueryException("Cannot determine theme count.", e);
    }
    finally {
      DbUtilities.close(st);
    }
  }
}
