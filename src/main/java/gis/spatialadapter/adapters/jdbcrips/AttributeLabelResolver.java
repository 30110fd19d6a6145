/*
 * Resolves the display name and visibility of an attribute from the UIS_OBJEKTART_ATTRIBUT table.
 * The table is loaded once into a table model and narrowed by three equality filters on ffc, oac
 * and column name. createResolver runs the query; if the query fails, the resolver has no model
 * and every lookup returns the attribute name as the label and visible as true. Each lookup resets
 * the shared filters, which is why it is synchronized. When no row matches exactly, it falls back
 * to rows whose oac, and then also ffc, equals 0.
 */
package gis.spatialadapter.adapters.jdbcrips;

import de.gallanix.lib.common.model.table.FilterTableModel;
import de.gallanix.lib.common.model.table.filter.EqualsTableFilter;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;
import de.gallanix.lib.server.db.DefaultJDBCAdapter;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.table.TableModel;

public class AttributeLabelResolver {

  private static Logger logger = Logging
      .getLogger(AttributeLabelResolver.class);
  /**
   * The value 0 marks an unspecified code. It is built with createComparee, the same way as the
   * ffc and oac values in lookups.
   */
  private static Number UNSPECIFIED_COMPAREE = createComparee(0);

  private static final String SELECT_STATEMENT_STRING = "SELECT ffc, oac, spaltenname, klarname, sichtbar FROM UIS_OBJEKTART_ATTRIBUT";
  
  private FilterTableModel filterTableModel;
  private EqualsTableFilter ffcFilter;
  private EqualsTableFilter oacFilter;
  private EqualsTableFilter attributeNameFilter;

  public static AttributeLabelResolver createResolver(Connection connection) {
    Statement statement = null;
    try {
      statement = connection.createStatement();
      // The model is built from the result set inside the try block. The finally block closes the
      // statement on both the success and the failure path.
      ResultSet resultSet = statement.executeQuery(SELECT_STATEMENT_STRING);
      return new AttributeLabelResolver(new DefaultJDBCAdapter(resultSet));
    } catch (SQLException e) {
      logger.debug(e);
      logger.warn("Cannot execute Statement: " + SELECT_STATEMENT_STRING);
      logger.warn("AttributeLabelResolving disabled!");
      // A null table leaves filterTableModel null, which switches every lookup to the default
      // label.
      return new AttributeLabelResolver(null);
    } finally {
      DbUtilities.close(statement);
    }
  }

  public AttributeLabelResolver(TableModel attributeMetaTable) {
    if (attributeMetaTable != null) {
      initFilterTable(attributeMetaTable);
    }
  }

  private void initFilterTable(TableModel attributeMetaTable) {

    // Filter columns 0, 1 and 2 follow the SELECT order ffc, oac, spaltenname; lookups later read
    // klarname and sichtbar from columns 3 and 4. Reordering the SELECT breaks all five indices.
    ffcFilter = new EqualsTableFilter(
        0,
        null);
    oacFilter = new EqualsTableFilter(
        1,
        null);
    attributeNameFilter = new EqualsTableFilter(
        2,
        null);

    ffcFilter.setActive(true);
    oacFilter.setActive(true);
    attributeNameFilter.setActive(true);

    this.filterTableModel = new FilterTableModel(attributeMetaTable);
    filterTableModel.addFilter(ffcFilter);
    filterTableModel.addFilter(oacFilter);
    filterTableModel.addFilter(attributeNameFilter);
  }

  public synchronized AttributeLabelConfiguration getAttributeLabelConfiguration(
      String attributeName,
      int ffc,
      int oac) {

    if (filterTableModel == null) {
      return new AttributeLabelConfiguration(
          attributeName,
          true);
    }

    // Example: for ffc 5, oac 7 and name X, the filters first match (5, 7, X). If nothing matches,
    // they try (5, 0, X), and then (0, 0, X). All three filters are set again at the start of the
    // next call, so no fallback state carries over.
    ffcFilter.setRowSetup(createComparee(ffc));
    oacFilter.setRowSetup(createComparee(oac));
    attributeNameFilter.setRowSetup(attributeName);

    // DisplayName oder Visibility nicht gefunden
    if (filterTableModel.getRowCount() == 0) {
      // Entweder OAC unspecified oder ganz fehlend
      oacFilter.setRowSetup(UNSPECIFIED_COMPAREE);
      if (filterTableModel.getRowCount() == 0) {
        // FFC muß fehlen (kann nicht unspecified sein, da entsprechende
        // metaInfo-Rows mit OAC unspecified nicht vorhanden sind)!
        ffcFilter.setRowSetup(UNSPECIFIED_COMPAREE);
      }
    }

    // Only the first matching row is used. A null klarname falls back to the attribute name, and a
    // null sichtbar means visible. Otherwise the value is cast to Number, so 0 hides the attribute
    // and any other number shows it.
    if (filterTableModel.getRowCount() != 0) {
      Object displayNameValue = filterTableModel.getValueAt(
          0,
          3);
      Object visibilityValue = filterTableModel.getValueAt(
          0,
          4);
      String displayName = (displayNameValue != null) ? displayNameValue.toString() : attributeName;
      boolean visible = (visibilityValue != null) ? (((Number) visibilityValue).intValue() != 0) : true;
      return new AttributeLabelConfiguration(
          displayName,
          visible);
    }
    return new AttributeLabelConfiguration(
        attributeName,
        true);
  }

 

  private static Number createComparee(int value) {
    return BigDecimal.valueOf(value);
  }

}
