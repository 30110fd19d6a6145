package gis.spatialadapter.adapters.shape.jdbc;

import java.sql.SQLException;
import java.util.Date;

/**
 * Forward-only cursor over rows 0..last. Subclasses set last and supply row values through doNext
 * and the getters. A cursor of -2 means before first, and -1 means ready for the first next().
 */
public abstract class AbstractShapeQuery
{
	/** cursor to walk through the result */
	protected int cursor = -1;
	
	/** last position of the cursor */
	protected int last = -1;
	
	/** is the query a searchable one */
	protected boolean searchable = false;
	
   // implemented through sundry derived classes
	public abstract boolean init() throws SQLException;
	public abstract boolean doNext( );
	public abstract boolean isEmpty();
	public abstract String getTableName( int column ) throws SQLException;
	public abstract int getColumnIndex( String colHead ); 
	public abstract int getNumColumns( );
	public abstract int getColumnLength( int column ) throws SQLException;
	public abstract int getColumnType( int column ) throws SQLException;
	public abstract String getColumnTypeName( int column ) throws SQLException;
	public abstract String getColumnName( int column ) throws SQLException ;
	public abstract Object getObject( String colHead ) throws SQLException;
	public abstract Object getObject( int column ) throws SQLException;
	public abstract String getString( String colHead ) throws SQLException;
	public abstract String getString( int column ) throws SQLException ;
	public abstract int getInteger( String colHead ) throws SQLException;
	public abstract int getInteger( int column ) throws SQLException ;
	public abstract double getDouble( String colHead) throws SQLException;
	public abstract double getDouble( int column ) throws SQLException;
	public abstract long getLong( String colHead ) throws SQLException;
	public abstract long getLong( int column ) throws SQLException ;
	public abstract boolean getBoolean( String colHead) throws SQLException;
	public abstract boolean getBoolean( int column ) throws SQLException ;
	public abstract java.util.Date getDate( String colHead ) throws SQLException;
	public abstract java.util.Date getDate( int column) throws SQLException;


	/**
	 * Only -2 counts as before first; the initial -1 does not.
	 */
	public boolean isBeforeFirst() { if( cursor == -2 ) return true; else return false; }

	/** canonical behavior: moves the cursor before the first record */
	public void beforeFirst() { cursor = -2; }

	/** canonical behavior: first() call causes cursor to be -1 to signal a fake "first" to any next() statement */
	public void first() { 
		cursor = -1;
 	}

	/** canonical behavior: last() call causes cursor to be last to signal EOF to any subsequent next() statement */
	public void last() { cursor = last; }

	/** canonical behavior: moves out of range cursor AFTER last record */
	public void afterLast() { cursor = last+1; } 
	/**
	 * With no data last is -1, so afterLast() sets the cursor to 0 and this reports true.
	 */
	public boolean isAfterLast() { return (cursor > last) ; };

	/** canonical behavior: isFirst is true only at cursor 0; a cursor of -1 answers FALSE */
	public boolean isFirst() { return ( cursor == 0 ) ; } 

	/** canonical behavior: isLast is a simple check against the last position */
	public boolean isLast() { if( cursor == last ) return true; else return false; }

	/** canonical behavior: move cursor ahead 1 position and call doNext for value (if any)
	 * will return FALSE if there is no data, the cursor is before first or it is at the last record */
	public boolean next() {

		if( last < 0 ) return false;  // no data at all
		// Only first() clears the -2 state; after beforeFirst() alone, next() keeps returning
		// false.
		if( isBeforeFirst() ) return false;  // before first: no advance
		// With last 4 and cursor -1, five calls move the cursor through 0..4 and the sixth stops
		// here.
		if( isLast() ) return false;  // at the end: no advance
		// The cursor moves before doNext runs, so it stays advanced even when doNext returns
		// false.
		cursor++;
		boolean state = true;
		state = doNext();
		return state;  // result of doNext()
	}

	/** canonical behavior: returns 0 if BeforeFirst or AfterLast; returns cursor+1 if in range */
	public int getRow( ) { 
		// Cursor -1 is neither state and gives row 0; cursor 0 gives row 1.
		if( isAfterLast() || isBeforeFirst() ) return 0;
		return (cursor+1); 
	}

	/** canonical behavior: throws if the cursor is before first or after last */
	public void validateCursor( ) throws SQLException {
		// A cursor of -1 passes this check.
		if( isBeforeFirst() ) { 
			throw new SQLException("cursor (" + cursor + ") is before first" );
		} 
		else if( isAfterLast() ) { 
			throw new SQLException("cursor (" + cursor + ") is after last (" + last + ")" );
		}
	}

}
