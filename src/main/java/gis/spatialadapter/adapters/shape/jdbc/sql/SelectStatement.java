/*
 * Holds a parsed SELECT: its type string, select list, FROM, WHERE, GROUP BY and HAVING clauses,
 * all set only by the constructor. getQueryType classifies the query from the WHERE condition, and
 * getEntities and getEnvelope read from that same condition. toString prints only the optional
 * clauses that are present.
 */
package gis.spatialadapter.adapters.shape.jdbc.sql;

import com.vividsolutions.jts.geom.Envelope;

import java.util.Vector;

public class SelectStatement extends SqlStatement
{
	/**
	 * Return codes of getQueryType, separate from the SqlStatement.SELECT code that getType
	 * returns.
	 */
	public static final int NO_JOIN = 0;
	public static final int SPATIAL_QUERY = 1;
	public static final int ATTRIBUTE_QUERY = 2;
	public static final int ENTITY_QUERY = 3;
	private String type = "";
	private SelectList selectList = null;
	private FromClause from = null;
	private WhereClause where = null;
	private GroupByClause groupBy = null;
	private HavingClause having = null;

	
	/**
	 * where, groupBy and having may be null, and the methods below check for that.
	 */
	protected SelectStatement(String type, SelectList selectList, FromClause from, WhereClause where, GroupByClause groupBy, HavingClause having)
	{
		this.type = type;
		this.selectList = selectList;
		this.from = from;
		this.where = where;
		this.groupBy = groupBy;
		this.having = having;
	}

	
	public String getSelectType() {
		return type;
	}
	
	public int getType() {
		return SqlStatement.SELECT; // SelectStatement
	}

	public SelectList getSelection() {
		return selectList;
	}

	public FromClause getFromClause() {
		return from;
	}

	public WhereClause getWhereClause() {
		return where;
	}

    public Name getTableName() {
    	// from must not be null. A FROM clause that reports itself empty gives a null table.
    	if (!from.isEmpty())
    		return from.getTable();
        else
			return null;
    }
    
    
	/**
	 * Checks if this is a join and if so of which type.
	 * 
     * @return int The type of join as defined by the <code>NO_JOIN</code>,
     * <code>SPATIAL_QUERY</code>, <code>ATTRIBUTE_QUERY</code> or
     * <code>ENTITY_QUERY</code> constants.
     */
    public int getQueryType() {	
		if(where == null)
			return NO_JOIN;
		
		// Spatial is tested first, so a spatial condition that also has entities is still
		// SPATIAL_QUERY. A non-null entity vector, even an empty one, gives ENTITY_QUERY.
		if(where.getCondition().isSpatial())
			return SPATIAL_QUERY;
        
        else if (where.getCondition().getEntities() != null)
            return ENTITY_QUERY;
        else
            return ATTRIBUTE_QUERY;
    }
    
	public Vector getEntities()
	{
		// Has no null check on where, so a statement without a WHERE clause throws here. Check
		// getQueryType first.
		return where.getCondition().getEntities();
	}
	
	public Envelope getEnvelope()
	{
		return where.getCondition().getEnvelope();
	}
	
	public String toString()
	{
		String out = "{SELECT ";
		
		// A null type prints nothing after SELECT except the line break.
		if (type == null)
			out += "\n";
		else
			out += type + "\n";
		
		out +=	 selectList + "\n" +
		  "FROM\n" +
		     from + "\n";
		if (where != null)
			out += "WHERE\n" +
			where + "\n";
		if (groupBy != null)
			out += "GROUP BY\n" +
			groupBy + "\n";
		if (having != null)
			out += "HAVING\n" +
			having + "\n";
		out += "}";
		return out;
	}
}
