package gis.gisadapter.legend;

/**
 * The interface of legend in database
 *
 */
public interface IDbLegend {

	/**
	 * DbLegendManagement builds these as DbLegend from the LEGEND_ID and NAME columns.
	 */
	public String getName();

	public int getId();

}
