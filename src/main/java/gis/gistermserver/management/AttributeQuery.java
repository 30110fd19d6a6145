package gis.gistermserver.management;

import gis.gistermserver.abstraction.AttributeTable;
import gis.gistermserver.abstraction.AttributeType;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.QueryId;

import java.util.Vector;

/**
 * Holds the request for selected attribute columns of one FeatureType, and later its
 * AttributeTable result.
 */
public class AttributeQuery extends ServerQuery {
    // attribute types we are asked to deliver
    private Vector columnAttributeTypes;

    // result from query stored here
    private AttributeTable result;

    // Featuretype
    private FeatureType featureType;

    /**
     * create a new Attribute Query for retrieving attributes of a specific FeatureType specified through
     * its queryId and we want to retrieve the attributetypes which are specified by the Vector resultsAttributes
     * 
     * @param queryId the queryId to store with this query
     * @param oneShot if the query should be re-executed after delivering or if it can be removed
     * @param maxNRows maximum number of rows to retrieve from the query
     * @param fType the FeatureType in which to search for the attributes
     * @param resultsAttributes a vector of AttributeType Objects denoting the attributes to query
     * @param cond a geometric condition to subjoin to the query, can be used to filter the query spatially
     */
    public AttributeQuery(QueryId queryId, boolean oneShot, int maxNRows, FeatureType fType, Vector resultsAttributes,
            GeometricCondition cond) {
        super(queryId, cond);
        this.featureType = fType;
        // The vector is stored as passed, not copied, so later changes by the caller change the
        // columns. It may be null.
        this.columnAttributeTypes = resultsAttributes;
    }

    /**
     * get the featuretype of which the attributes are retrieved.
     * 
     * @return FeatureType
     */
    public FeatureType getFeatureType() {
        return featureType;
    }

    /**
     * the featuretype can be set to a new one
     * 
     * @param ft FeatureType
     */
    public void setFeatureType(FeatureType ft) {
        featureType = ft;
    }

    /**
     * getNumberOfColums returns the number of columns for the result table
     * 
     * @return int
     */
    public int getNumberOfColumns() {
        // A null column vector counts as zero columns.
        if (this.columnAttributeTypes != null) {
            return this.columnAttributeTypes.size();
        } else {
            return 0;
        }
    }

    /**
     * returns the attribute type of column 'columnNumber'
     * 
     * @param columnNumber int the number of the column for which the attribute type should be supplied
     * @return AttributeType the attribute type of the column
     */
    public AttributeType getColumnAttributeType(int columnNumber) throws java.lang.ArrayIndexOutOfBoundsException {
        // Throws ArrayIndexOutOfBoundsException outside 0..size-1, NullPointerException when no
        // vector was given, and ClassCastException if an element is not an AttributeType.
        return (AttributeType) this.columnAttributeTypes.elementAt(columnNumber);
    }

    /**
     * get all attributetypes in the model of the result bundled up in a Vector of AttributeType-objects
     * 
     * @return
     */
    public Vector getColumnAttributeTypes() {
        // Returns the stored vector itself, which may be null.
        return this.columnAttributeTypes;
    }

    /**
     * Returns the result
     * 
     * @return AttributeTable
     */
    public AttributeTable getResult() {
        // Null until setResult is called.
        return result;
    }

    /**
     * Sets the result to store the result of the query
     * 
     * @param result AttributeTable
     */
    public void setResult(AttributeTable result) {
        this.result = result;
    }

}
