/*
 * Placeholder for a HAVING clause: it stores nothing and always reports itself empty.
 */
package gis.spatialadapter.adapters.shape.jdbc.sql;

public class HavingClause extends StatementElement {

    public boolean isEmpty() {
        return true;
    }

    public HavingClause() {
    }

    public String toString() {
        return ("{" + getName() + ":empty}");
    }
}
// end class HavingClause
