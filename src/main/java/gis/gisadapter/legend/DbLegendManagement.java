/*
 * Runs plain SQL against the legend tables and hands saving and loading of whole legends to
 * StandardLegendMapper. Each public method takes its own connection from the injected
 * IConnectionAware and closes it again through DbUtilities.close, so no connection outlives a
 * call. getAllLegends lists id and name pairs, and isDeletable counts the themes that reference a
 * legend. deleteLegend first asks isDeletable and only then removes the renderer rows and the
 * legend row inside one transaction.
 */
package gis.gisadapter.legend;

import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gisadapter.legend.standardlegend.LegendNotFoundException;
import gis.gisadapter.legend.standardlegend.StandardLegendMapper;
import gis.gistermserver.abstraction.legend.Legend;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * DB legends management is basic operating upon legends in database.
 */
public class DbLegendManagement implements IDbLegendManagement {
	
	private final static Logger logger = Logging.getLogger(DbLegendManagement.class);														 
	
	/**
	 * getAllLegends reads the columns by position, so LEGEND_ID must stay first and the name
	 * second.
	 */
	private final static String allLegendsQuery = "SELECT LEGEND_ID, NAME AS LEGEND_NAME FROM GEO_LEGEND";
	
	/**
	 * A count above zero means at least one theme points at the legend; isDeletable treats only
	 * zero as deletable.
	 */
	private final static String referringThemesCountQuery = "SELECT COUNT(*) AS COUNT FROM GEO_THEME, GEO_LEGEND WHERE GEO_THEME.LEGEND_ID = GEO_LEGEND.LEGEND_ID AND GEO_LEGEND.LEGEND_ID = ?";

	/**
	 * deleteLegend runs the three renderer deletes before deleteLegendStatement, so the rows keyed
	 * by LEGEND_ID go before the legend row itself.
	 */
	private final static String deleteRendererUniqueValuesStatement = 
		"DELETE FROM GEO_RENDERER_UNIQUEVALUE WHERE GEO_RENDERER_UNIQUEVALUE.LEGEND_ID = ?";

	private final static String deleteRendererClassBreaksStatement =  
		"DELETE FROM GEO_RENDERER_CLASSBREAKS WHERE GEO_RENDERER_CLASSBREAKS.LEGEND_ID = ?";

	private final static String deleteRendererSimpleStatement =  
		"DELETE FROM GEO_RENDERER_SIMPLE WHERE GEO_RENDERER_SIMPLE.LEGEND_ID = ?";

	private final static String deleteLegendStatement = 
		"DELETE FROM GEO_LEGEND WHERE GEO_LEGEND.LEGEND_ID = ?";
	
	/**
	 * Expected to hand out a fresh connection per call; every method here closes what it obtained.
	 */
	private final IConnectionAware connectionAware;

	protected IConnectionAware getConnectionAware() {
		return connectionAware;
	}

	public DbLegendManagement(final IConnectionAware connectionAware) {
		this.connectionAware = connectionAware;
	}

	/**
	 * Builds one DbLegend per row in whatever order the database returns, since the query has no
	 * ORDER BY; an empty table gives an empty array, and SQL errors propagate to the caller.
	 */
	@Override
	public IDbLegend[] getAllLegends() throws SQLException {
		Connection c = null;
		try {
			c = getConnectionAware().getConnection();
			final PreparedStatement p = c.prepareStatement(allLegendsQuery);
			final ResultSet rs = p.executeQuery();
			final List<DbLegend> ret = new ArrayList<DbLegend>();
			while(rs.next()){
				final int id = rs.getInt(1);
				final String name = rs.getString(2);
				ret.add(new DbLegend(id, name));
			}
			return ret.toArray(new IDbLegend[ret.size()]);
			
		} finally {
			DbUtilities.close(c);
		}
	}	
	
	/**
	 * COUNT(*) without GROUP BY always yields one row, so the single next() call is enough. Any
	 * SQLException is logged and reported as false, so a database failure makes the legend look
	 * undeletable and deleteLegend then refuses it.
	 */
	@Override
	public boolean isDeletable(final int legendId) {
		Connection c = null;
		try {
			c = getConnectionAware().getConnection();
			final String queryString = referringThemesCountQuery;
			final PreparedStatement p = c.prepareStatement(queryString);
			p.setInt(1, legendId);
			final ResultSet rs = p.executeQuery();
			rs.next();
			final int count = rs.getInt(1);
			
			return count == 0;
		} catch (final SQLException sqlex) {
			logger.warn(sqlex);
			return false;
		} finally {
			DbUtilities.close(c);
		}
	}

	@Override
	public void deleteLegend(final int legendId) throws LegendDeletionFailedException {
		// The check runs on its own connection, before the deleting transaction begins.
		if (!isDeletable(legendId)) {
			throw new LegendDeletionFailedException("Tried to delete undeletable legend with id " + legendId);
		}

		Connection c = null;
		boolean autoCommit = true;
		try {
			c = getConnectionAware().getConnection();
			
			// The caller's auto-commit setting is saved and restored after the commit, while
			// turning it off makes the four deletes one unit that commits or rolls back together.
			autoCommit = c.getAutoCommit();
			c.setAutoCommit(false);
			
			final PreparedStatement deleteRendererUniqueValuesPreparedStatement = 
					c.prepareStatement(deleteRendererUniqueValuesStatement); 
			deleteRendererUniqueValuesPreparedStatement.setInt(1, legendId);

			final PreparedStatement deleteRendererClassBreaksPreparedStatement = 
					c.prepareStatement(deleteRendererClassBreaksStatement); 
			deleteRendererClassBreaksPreparedStatement.setInt(1, legendId);

			final PreparedStatement deleteRendererSimplePreparedStatement = 
					c.prepareStatement(deleteRendererSimpleStatement); 
			deleteRendererSimplePreparedStatement.setInt(1, legendId);

			final PreparedStatement deleteLegendPreparedStatement = 
					c.prepareStatement(deleteLegendStatement); 
			deleteLegendPreparedStatement.setInt(1, legendId);
			
			deleteRendererUniqueValuesPreparedStatement.executeUpdate();
			deleteRendererClassBreaksPreparedStatement.executeUpdate();
			deleteRendererSimplePreparedStatement.executeUpdate();
			deleteLegendPreparedStatement.executeUpdate();
			
			c.commit();
			c.setAutoCommit(autoCommit);
		} catch (final SQLException sqlex) {
			// no connection to roll back if obtaining it failed
			if (c != null) {
				try {
					// Rolls back whichever deletes already ran; a failing rollback is only logged,
					// so the original SQLException is still the cause that gets wrapped and
					// thrown.
					c.rollback();
				} catch (final SQLException rollbackException) {
					logger.warn(rollbackException);
				}
			}
			throw new LegendDeletionFailedException("Error deleting legend with id " + legendId, sqlex);
		} finally {
			DbUtilities.close(c);
		}
	}

	/**
	 * Returns whatever int StandardLegendMapper.saveLegend reports. The connection is fetched
	 * before the try, so a failure to obtain one propagates without a close call.
	 */
	@Override
	public int saveLegend(final Legend legend) throws SQLException {
		Connection c;
		c = getConnectionAware().getConnection();
		try {
			return StandardLegendMapper.saveLegend(legend, c);
		} finally {
			DbUtilities.close(c);
		}
	}
	
	/**
	 * LegendNotFoundException comes from the mapper when no legend has this id.
	 */
	@Override
	public Legend getLegend(final int legendId) throws SQLException, LegendNotFoundException {
		Connection c;
		c = getConnectionAware().getConnection();
		try {
			return StandardLegendMapper.loadLegend(legendId, c);
		} finally {
			DbUtilities.close(c);
		}
	}
	

}
