package gis.gistermserver.abstraction;

import java.io.Serializable;

/** An identification token used for queries.
 *
 */
public class QueryId implements Serializable
{
	/** Special id, which indicates that the
	 * {@link de.gallanix.gis.gisterm.dialog.gislayerlegends.LayerLegendFrame} -query
	 * is running.
	 */
	public static final QueryId LEGEND_QUERY_ID = new QueryId(-2);

	/** The constant used per default.
	 */
	public static final QueryId DEFAULT = new QueryId(-1);

	/** Access the unique id.
	 */
	private final int id;

	/** The index used to always create next free ids.
	 * @see QueryId#QueryId(int)
	 */
	private static int queryIdIndex = 1;

	/** Constructor only to be used internally.
	 */
	private QueryId(final int id)
	{
		// Private, so outside code gets ids only through the constants, createNew and
		// createQueryId.
		this.id = id;
	}

	/** Return a numerical hashcode representating the id of this instance.
	 * @return The id token.
	 *
	 * @see Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		// Uses the raw id, which stays consistent with equals. Ids -2 and -1 are taken by
		// LEGEND_QUERY_ID and DEFAULT.
		return id;
	}

	/** Test for equality the given between this {@link QueryId} and the given
	 * {@link Object}. This will be true iff the internal token forming the id
	 * is equal.
	 * @param obj The other object to compare against.
	 * @return The test result.
	 *
	 * @see Object#equals(java.lang.Object)
	 * @see Integer#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object obj)
	{
		if (!(obj instanceof QueryId))
		{
			return false;
		}
		final QueryId other = (QueryId) obj;
		// Equality rests on the int alone, so createQueryId(-1) equals DEFAULT.
		return id == other.id;
	}

	/** Access the {@link String} representation of this instance.
	 * @return The string representation.
	 *
	 * @see Object#toString()
	 */
	@Override
	public String toString()
	{
		return "QueryId{" + id + '}';
	}

	/** Access a new unique id based on the internally used {@link #queryIdIndex}.
	 * @return The newly generated id.
	 * @see #queryIdIndex
	 */
	public synchronized static QueryId createNew()
	{
		// The counter starts at 1, so generated ids stay clear of the negative constants until the
		// int wraps. Class-level synchronization guards the increment. The counter lives per JVM,
		// so ids repeat after a restart.
		return new QueryId(queryIdIndex++);
	}

	/** Construct a new item based on this given id.
	 * @param id The token to use for this id.
	 * @return The constructed id.
	 * @deprecated Use {@link #createNew()} to create a new unique id.
	 */
	@Deprecated
	public static QueryId createQueryId(final int id)
	{
		// No check is made, so this can return ids equal to reserved ones or to ones from
		// createNew.
		return new QueryId(id);
	}
}
