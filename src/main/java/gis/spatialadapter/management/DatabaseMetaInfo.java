package gis.spatialadapter.management;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.spatialadapter.adapters.jdbcrips.querybyobjects.DefaultDbStatementLimitations;
import gis.spatialadapter.adapters.jdbcrips.querybyobjects.IDbStatementLimitations;

import java.io.Serializable;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Map;

/**
 * DatabaseMetaData holds data about the database structure. For example a map
 * to get the DBms dependent datatype from a GTserver datatype constant. All &
 * available dbms depending data is stored here.
 */
public final class DatabaseMetaInfo implements Serializable
{
  private final IDbStatementLimitations statementLimitations;

  private final Map<Byte, Integer> gt2sql;
  private final Map<Integer, Byte> sql2gt;

  private final Map<String, Integer> db2sql;
  private final Map<Integer, String> sql2db;

  private final int[] numericLength;

  private static final Logger logger = Logging
      .getLogger(DatabaseMetaInfo.class);

  /**
   * Constructs a DatabaseMetaInfo object by reading metadata from the database
   * and generate from there the maps.
   * 
   * @param dbMeta java.sql.DatabaseMetaData
   */
  public DatabaseMetaInfo(DatabaseMetaData dbMeta) throws SQLException
  {
    // Statement limits are derived only from the maximum statement length the driver reports.
    this.statementLimitations = new DefaultDbStatementLimitations(
        dbMeta.getMaxStatementLength());
    logger.debug("maxSQLListSize: " + statementLimitations.getMaxListSize());
    logger.debug("maxSQLStatementSize: "
        + statementLimitations.getMaxStatementLength());

    // Indexed by numeric precision in digits, each slot holds the java.sql.Types code chosen for
    // that precision. Index 0 is never used, and 0 means unset until the backfill below.
    numericLength = new int[256];
    // Seeding the top slot means the downward fill never starts from 0, so every precision from 1
    // to 255 ends up with a non-zero type.
    numericLength[numericLength.length - 1] = 3;

    db2sql = buildDefaultDB2SQLMap();
    sql2db = buildDefaultSQL2DBMap();

    ResultSet dTypes = dbMeta.getTypeInfo();
    String dbType;
    int sqlType;
    String typeParam;

    try
    {
      // getTypeInfo columns: 1 is TYPE_NAME, 2 is DATA_TYPE, 3 is PRECISION and 6 is
      // CREATE_PARAMS.
      while (dTypes.next())
      {
        dbType = dTypes.getString(1);
        sqlType = dTypes.getShort(2);
        typeParam = dTypes.getString(6);

        // The key is the name followed by its create parameters, and a null parameter appends the
        // text "null". Driver rows overwrite defaults that have the same key. In sql2db the last
        // name listed for a SQL type wins.
        db2sql.put(dbType + typeParam, new Integer(sqlType));
        sql2db.put(new Integer(sqlType), dbType);

        // Only integer and floating-point types take part in the precision table. All other types
        // are recorded in the name maps only.
        if (sqlType != Types.BIT
            && sqlType != Types.TINYINT
            && sqlType != Types.SMALLINT
            && sqlType != Types.INTEGER
            && sqlType != Types.BIGINT
            && sqlType != Types.FLOAT
            && sqlType != Types.REAL
            && sqlType != Types.DOUBLE)
        {
          continue;
        }

        int prec = dTypes.getInt(3);

        // Each cap keeps the digits that every value of the type can hold. INTEGER's maximum of
        // 2147483647 has 10 digits, but only 9-digit values always fit, so a reported 10 is stored
        // at 9. In the same way SMALLINT (32767) is capped at 4 and BIGINT (19 digits) at 18.
        switch (sqlType)
        {
          case Types.TINYINT:
            if (prec > 2)
              prec = 2;
            break;
          case Types.BIGINT:
            if (prec > 18)
              prec = 18;
            break;
          case Types.INTEGER:
            if (prec > 9)
              prec = 9;
            break;
          case Types.SMALLINT:
            if (prec > 4)
              prec = 4;
            break;
        }

        // The first type listed for a precision keeps the slot. Precisions of 0 or less, or 256
        // and above, are dropped.
        if (prec > 0 && prec < numericLength.length
            && numericLength[prec] == 0)
        {
          numericLength[prec] = sqlType;
        }
      }
    }
    finally
    {
      dTypes.close();
    }

    // fill unset precisions with the type of the next larger known precision
    sqlType = numericLength[numericLength.length - 1];

    // Walking down from 254, each gap takes the type of the nearest set slot above it. Example: if
    // only 4 maps to SMALLINT and 9 to INTEGER, then slots 5 to 8 get INTEGER and slots 1 to 3 get
    // SMALLINT.
    for (int i = numericLength.length - 2; i > 0; --i)
    {
      if (numericLength[i] == 0)
        numericLength[i] = sqlType;
      else
        sqlType = numericLength[i];
    }

    try
    {
      // Boolean.getBoolean reads a system property. The SecurityException is caught so that a
      // restricted environment does not abort construction.
      if (Boolean.getBoolean("jdbc.numericprecision.debug"))
      {
        for (int i = 0; i < numericLength.length; ++i)
          logger.error("[" + i + "]" + numericLength[i] + " ");
        logger.error("");
      }
    }
    catch (SecurityException ignore)
    {
    }

    // These two tables are fixed and do not depend on the driver. They are not inverses: codes 8
    // and 11 both map to VARCHAR, BIT maps back to 2 and FLOAT maps to 7.
    gt2sql = buildSQLTypeInfo();
    sql2gt = buildDataTypeInfo();
  }

  private Map<Integer, String> buildDefaultSQL2DBMap()
  {
    Map<Integer, String> sql2dbMap = new Hashtable<Integer, String>(32, 0.7f);

    sql2dbMap.put(new Integer(Types.BIT), "SMALLINT");
    sql2dbMap.put(new Integer(Types.TINYINT), "SMALLINT");
    sql2dbMap.put(new Integer(Types.SMALLINT), "SMALLINT");
    sql2dbMap.put(new Integer(Types.INTEGER), "INTEGER");
    sql2dbMap.put(new Integer(Types.FLOAT), "FLOAT");
    sql2dbMap.put(new Integer(Types.REAL), "REAL");
    sql2dbMap.put(new Integer(Types.DOUBLE), "DOUBLE");
    sql2dbMap.put(new Integer(Types.NUMERIC), "NUMERIC");
    sql2dbMap.put(new Integer(Types.DECIMAL), "DECIMAL");
    sql2dbMap.put(new Integer(Types.CHAR), "CHAR");
    sql2dbMap.put(new Integer(Types.VARCHAR), "VARCHAR");
    sql2dbMap.put(new Integer(Types.BINARY), "BINARY");
    sql2dbMap.put(new Integer(Types.VARBINARY), "VARBINARY");

    return sql2dbMap;
  }

  private Map<String, Integer> buildDefaultDB2SQLMap()
  {
    Map<String, Integer> defaultDB2SQLMap = new Hashtable<String, Integer>(
        32, 0.7f);

    defaultDB2SQLMap.put("VARCHAR", new Integer(Types.VARCHAR));
    defaultDB2SQLMap.put("VARCHAR2", new Integer(Types.VARCHAR));
    defaultDB2SQLMap.put("DATE", new Integer(Types.DATE));
    defaultDB2SQLMap.put("NUMBER", new Integer(Types.NUMERIC));
    defaultDB2SQLMap.put("FLOAT", new Integer(Types.FLOAT));
    defaultDB2SQLMap.put("CHAR", new Integer(Types.CHAR));

    return defaultDB2SQLMap;
  }

  private Map<Byte, Integer> buildSQLTypeInfo()
  {
    Map<Byte, Integer> sqlTypeInfo = new Hashtable<Byte, Integer>(32, 0.7f);

    sqlTypeInfo.put(new Byte((byte) 1), new Integer(Types.BIT));
    sqlTypeInfo.put(new Byte((byte) 2), new Integer(Types.TINYINT));
    sqlTypeInfo.put(new Byte((byte) 3), new Integer(Types.SMALLINT));
    sqlTypeInfo.put(new Byte((byte) 4), new Integer(Types.INTEGER));
    sqlTypeInfo.put(new Byte((byte) 5), new Integer(Types.BIGINT));
    sqlTypeInfo.put(new Byte((byte) 6), new Integer(Types.REAL));
    sqlTypeInfo.put(new Byte((byte) 7), new Integer(Types.DOUBLE));
    sqlTypeInfo.put(new Byte((byte) 8), new Integer(Types.VARCHAR));
    sqlTypeInfo.put(new Byte((byte) 9), new Integer(Types.TIMESTAMP));
    sqlTypeInfo.put(new Byte((byte) 10), new Integer(Types.NUMERIC));
    sqlTypeInfo.put(new Byte((byte) 11), new Integer(Types.VARCHAR));
    sqlTypeInfo.put(new Byte((byte) 100), new Integer(
        Types.LONGVARBINARY));

    return sqlTypeInfo;
  }

  private static Map<Integer, Byte> buildDataTypeInfo()
  {
    Map<Integer, Byte> dataTypeInfo = new Hashtable<Integer, Byte>(32, 0.7f);

    dataTypeInfo.put(new Integer(Types.BIT), new Byte((byte) 2));
    dataTypeInfo.put(new Integer(Types.TINYINT), new Byte((byte) 2));
    dataTypeInfo.put(new Integer(Types.SMALLINT), new Byte((byte) 3));
    dataTypeInfo.put(new Integer(Types.INTEGER), new Byte((byte) 4));
    dataTypeInfo.put(new Integer(Types.BIGINT), new Byte((byte) 5));
    dataTypeInfo.put(new Integer(Types.REAL), new Byte((byte) 6));
    dataTypeInfo.put(new Integer(Types.FLOAT), new Byte((byte) 7));
    dataTypeInfo.put(new Integer(Types.DOUBLE), new Byte((byte) 7));
    dataTypeInfo.put(new Integer(Types.VARCHAR), new Byte((byte) 8));
    dataTypeInfo.put(new Integer(Types.CHAR), new Byte((byte) 8));
    dataTypeInfo.put(new Integer(Types.DATE), new Byte((byte) 9));
    dataTypeInfo.put(new Integer(Types.TIME), new Byte((byte) 9));
    dataTypeInfo.put(new Integer(Types.TIMESTAMP), new Byte((byte) 9));
    dataTypeInfo.put(new Integer(Types.NUMERIC), new Byte((byte) 10));
    dataTypeInfo.put(new Integer(Types.DECIMAL), new Byte((byte) 10));
    dataTypeInfo.put(new Integer(Types.LONGVARBINARY), new Byte(
        (byte) 100));

    return dataTypeInfo;
  }

  /**
   * Returns the java.sql.Type (integer) that is used to represent a specific
   * GTserverdatatype. If none is available, returns 0.
   * 
   * @param dataType
   *          the data type as a number.
   */
  public int getSQLTypeToDataType(byte dataType)
  {
    Integer sqlType = gt2sql.get(new Byte(dataType));
    if (sqlType != null)
      return sqlType.intValue();
    else
      logger.warn("Unmapped java.sql.Type: " + dataType);
    return 0;
  }

  /**
   * Returns the GTserver datatype for a java.sql.Type. If the type is not
   * mapped, the given type name is used to look it up. If none is available,
   * returns 0.
   * 
   * @param sqlType
   *          the java.sql.Type.
   * @param dbType
   *          the source sql type name.
   * @return the data type as a number.
   */
  public byte getDataTypeToSQLType(int sqlType, String dbType)
  {
    Byte theDataType = sql2gt.get(new Integer(sqlType));
    // The name fallback runs only when the SQL type is unmapped and the name is not blank. The
    // bare name must exactly match a db2sql key, such as the default "VARCHAR2" or "NUMBER".
    if (theDataType == null && null != dbType && dbType.trim().length() > 0)
    {
      theDataType = sql2gt.get(new Integer(
          getSQLTypeToDBType(dbType)));
    }
    if (theDataType != null)
    {
      return theDataType.byteValue();
    }
    else
    {
      logger.warn("Unknown SQL Type (" + sqlType + ") :" + dbType);
      return 0;
    }
  }

  /**
   * Returns the java.sql.Type (integer) that is used to represent a specific
   * DBmsDatatype. If none is available, returns 0.
   * 
   * @param dbType
   *          the source sql type name.
   */
  public int getSQLTypeToDBType(String dbType, int prec,
      Integer decimalDigits)
  {
    // A non-zero scale marks a fractional value, so the precision table is bypassed. The precision
    // path also requires dbType to equal, ignoring case, the name sql2db holds for one of these
    // eight types. Example: "INTEGER" with precision 5 and scale 0 returns numericLength[5].
    final boolean hasDecimalDigits = decimalDigits != null
        && decimalDigits.intValue() != 0;
    if (hasDecimalDigits == false
        && prec > 0
        && prec < numericLength.length
        && (getDBTypeToSQLType(Types.BIT).equalsIgnoreCase(dbType)
            || getDBTypeToSQLType(Types.TINYINT).equalsIgnoreCase(dbType)
            || getDBTypeToSQLType(Types.SMALLINT).equalsIgnoreCase(dbType)
            || getDBTypeToSQLType(Types.INTEGER).equalsIgnoreCase(dbType)
            || dbType.equalsIgnoreCase(getDBTypeToSQLType(Types.BIGINT))
            || getDBTypeToSQLType(Types.FLOAT).equalsIgnoreCase(dbType)
            || getDBTypeToSQLType(Types.REAL).equalsIgnoreCase(dbType) || getDBTypeToSQLType(
            Types.DOUBLE).equalsIgnoreCase(dbType)))
    {
      /*
       * if the decimal digits is null, 0 or there are no digits available, if
       * a numeric precision is possible then use that more specific
       * information.
       */
      return numericLength[prec];
    }

    // Otherwise only an exact name match in db2sql counts, and an unknown name gives 0.
    Integer sqlType = db2sql.get(dbType);
    if (sqlType != null)
    {
      return sqlType.intValue();
    }

    return 0;
  }

  /**
   * Returns the java.sql.Type for a database type name, or 0 if none is
   * available.
   * 
   * @param dbType
   *          the source sql type name.
   */
  public int getSQLTypeToDBType(String dbType)
  {
    Integer sqlType = db2sql.get(dbType);

    if (sqlType != null)
      return sqlType.intValue();
    return 0;
  }

  /**
   * Returns the database type name for a java.sql.Type.
   * 
   * @param sqlType
   *          the java.sql.Type.
   */
  public String getDBTypeToSQLType(int sqlType)
  {
    // Returns null for a type that has no default entry and no driver row.
    return sql2db.get(new Integer(sqlType));
  }

  /**
   * Returns the interface of the database statement limits.
   * @return the interface of the database statement limits.
   */
  public IDbStatementLimitations getStatementLimitations()
  {
    return statementLimitations;
  }
}
