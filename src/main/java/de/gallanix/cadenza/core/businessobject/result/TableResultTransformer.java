/*
 * Wraps a table result in an anonymous ITableResult that forwards the table model, the columns and
 * the metadata to the wrapped result, but reports the transformer's object type. Before wrapping,
 * the named data source is checked against the data source registry when both are given. The
 * separator is stored and returned by getSeparator.
 */
package de.gallanix.cadenza.core.businessobject.result;

import de.gallanix.cadenza.core.businessobject.ICadenzaObjectType;
import de.gallanix.cadenza.core.extensions.IExtensionProvider;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.cadenza.core.repository.datasource.ICadenzaDataSources;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.cadenza.core.result.ITableMetaData;
import de.gallanix.cadenza.core.result.ITableResult;

import javax.swing.table.TableModel;

import net.gallanix.commons.core.util.Ensure;

/**
 * Makes a table result the result of a business object type: the rows stay, the result reports
 * the type. Qualified attribute names use the separator.
 */
public class TableResultTransformer
{
  private final ICadenzaDataSources dataSources;
  private final ICadenzaObjectType objectType;
  private final IExtensionProvider<?> extensionProvider;
  private final char separator;

  public TableResultTransformer(
      final ICadenzaDataSources dataSources,
      final ICadenzaObjectType objectType,
      final IExtensionProvider<?> extensionProvider,
      final char separator)
  {
    // The object type must not be null because the wrapper returns it as its type; the other
    // arguments are not checked.
    Ensure.ensureArgumentNotNull(objectType);
    this.dataSources = dataSources;
    this.objectType = objectType;
    this.extensionProvider = extensionProvider;
    this.separator = separator;
  }

  public char getSeparator()
  {
    return separator;
  }

  /** The result as a result of the type; the data source must be known in the category. */
  public ITableResult transformTableResult(final ITableResult result, final String dataSourceName, final DataSourceCategory category)
  {
    Ensure.ensureArgumentNotNull(result);
    // The check is skipped when there is no registry or no name, so with a null name or null
    // dataSources any result is wrapped; the category only appears in the error message.
    if (dataSources != null && dataSourceName != null && !dataSources.isDataSourceAvailable(dataSourceName))
    {
      throw new IllegalArgumentException("Unknown data source " + dataSourceName + " in category " + category); //$NON-NLS-1$ //$NON-NLS-2$
    }
    // Each call is forwarded to the wrapped result when it is made, so the wrapper holds no rows
    // of its own.
    return new ITableResult()
    {
      public TableModel getTableModel()
      {
        return result.getTableModel();
      }

      public int getColumnCount()
      {
        return result.getColumnCount();
      }

      public IColumnAttribute getColumnAttribute(final int column)
      {
        return result.getColumnAttribute(column);
      }

      public IColumnAttribute[] getColumnAttributes()
      {
        return result.getColumnAttributes();
      }

      public ITableMetaData getMetaData()
      {
        return result.getMetaData();
      }

      // This method is not forwarded: it returns the transformer's type, whatever type the wrapped
      // result reports.
      public ICadenzaObjectType getCadenzaObjectType()
      {
        return objectType;
      }
    };
  }
}
