/*
 * Wraps the single condition of a WHERE clause. The clause counts as empty while no condition is
 * set.
 */
package gis.spatialadapter.adapters.shape.jdbc.sql;

public class WhereClause extends StatementElement
{
	private Condition cond = null;
	
	
	public void setCondition(Condition cond)
	{
		this.cond = cond;
	}

	public Condition getCondition()
	{
		return cond;
	}

	public boolean isEmpty()
	{
		if (cond == null)
			return true;
		else
			return false;
	}

	public String toString()
	{
		// Throws when no condition has been set.
		return cond.toString();
	}
}
