/*
 * Maps owner-qualified column names to SdoMetaData, filled by SdoMetaDataDictionaryBuilder. Both
 * lookups go through an Ensure check on the initialized flag, which the builder sets once filling
 * ends; adding entries has no such check. Adding a second entry for the same owner, table and
 * column replaces the first. The builder relies on this to overwrite bounding boxes in a second
 * pass.
 */
package gis.spatialadapter.adapters.oraspatial.meta;

import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.table.QualifiedColumnName;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import net.gallanix.commons.core.util.Ensure;

public class SdoMetaDataDictionary implements Serializable {

  private static final String DICTIONARY_IS_NOT_INITIALIZED = "Dictionary is not initialized";

  private final Map<QualifiedColumnName, SdoMetaData> sdoMetaDataContainer = new HashMap<QualifiedColumnName, SdoMetaData>();

  private boolean initialized;

  public SdoMetaData getSdoMetaData(String ownerName, String tableName, String columnName) {
    Ensure.ensureTrue(DICTIONARY_IS_NOT_INITIALIZED, initialized); //$NON-NLS-1$

    return getSdoMetaData(new QualifiedColumnName(ownerName, tableName, columnName));
  }

  /**
   * This returns null for a column with no entry, even once the dictionary is initialized.
   */
  public SdoMetaData getSdoMetaData(QualifiedColumnName columnName) {
    Ensure.ensureTrue(DICTIONARY_IS_NOT_INITIALIZED, initialized); //$NON-NLS-1$

    return sdoMetaDataContainer.get(columnName);
  }

  /**
   * The key comes from the entry's own owner, table and column names, so callers cannot file an
   * entry under a different name.
   */
  public void addMetaDataEntry(SdoMetaData sdoMetaData) {
    sdoMetaDataContainer.put(
        new QualifiedColumnName(sdoMetaData.getOwnerName(), sdoMetaData.getTableName(), sdoMetaData.getColumnName()),
        sdoMetaData);
  }

  /**
   * Reads OWNER when the result set has that column. Otherwise it falls back to the user name of
   * the connection that produced the result set.
   */
  public static String getOwner(final ResultSet resultSet) throws SQLException {
    if (DbUtilities.hasColumn(resultSet, "OWNER")) //$NON-NLS-1$
      return resultSet.getString("OWNER"); //$NON-NLS-1$
    else
      return resultSet.getStatement().getConnection().getMetaData().getUserName();
  }

  public void setInitialized(boolean initialized) {
    this.initialized = initialized;
  }

  public boolean isInitialized() {
    return initialized;
  }
}
