package gis.gisadapter.legend;

import gis.gisadapter.legend.standardlegend.LegendNotFoundException;
import gis.gistermserver.abstraction.legend.Legend;

import java.sql.SQLException;

/**
 * Interface to make some basic legend operations in database.
 */
public interface IDbLegendManagement {
	/**
	 * @return all legends registered to that database
	 */
	public IDbLegend[] getAllLegends() throws SQLException;	
	
	/**
	 * @param legendId id of the legend
	 * @return true, iff this is legend is not used by any theme
	 */
	public boolean isDeletable(int legendId);
	
	
	/**
	 * Deletes given legend and its renderers.
	 * @param legendId
	 * @throws LegendDeletionFailedException if legend cannot be deleted, e.g. it is used by some themes
	 */
	public void deleteLegend(int legendId) throws LegendDeletionFailedException;
	
	
	/**
	 * Persists the legend and returns the int produced by StandardLegendMapper.saveLegend.
	 */
	public int saveLegend(final Legend legend) throws SQLException;

	/**
	 * Throws LegendNotFoundException when the database returns no legend for the id.
	 */
	public Legend getLegend(final int legendId) throws SQLException, LegendNotFoundException;
	

}
