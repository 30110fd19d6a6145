package gis.gistermserver.management;

import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.QueryId;

import java.util.Vector;

/**
 * Metadata query for the entries below a named parent. The result, schema and child count are
 * filled in through the setters.
 */
public class MetadataQuery extends ServerQuery {
    
	private int nChildren;
	private final String parentName;
	private final boolean recursively;
	private Vector result;
	private FeatureSchema resultSchema;
	
	
	/**
	 * Creates a new <code>MetadataQuery</code> instance.
	 *
	 * @param qID a <code>QueryId</code> value
	 * @param parentName a <code>String</code> value
     * @param recursive a <code>boolean</code> value
	 */
	public MetadataQuery(QueryId qID, String parentName, boolean recursive) { 
		// The parent name is stored as given, without a null check.
		super(qID, null);
		this.parentName = parentName;
		this.recursively = recursive;
		this.result = null;
		this.resultSchema = null;
	}


	/**
	 * Get the number of Children
	 *
	 * @return an <code>int</code> value
	 */
	public int getNChildren() {
		return this.nChildren;
	}
	/**
	 * Set the number of Children
	 *
	 * @param nChildren an <code>int</code> value
	 */
	public void setNChildren(int nChildren) {
		this.nChildren = nChildren;
	}
	
	/**
	 * Tells if this is a recursive Metadataquery.
	 *
	 * @return a <code>boolean</code> value
	 */
	public boolean isRecursive() {
		return recursively;
	}
	/**
	 * The name of the parent-folder of this query
	 *
	 * @return a <code>String</code> value
	 */
	public String getParentName() {
		return this.parentName;
	}
	
	
	/**
	 * The result-Vector of this Metadataquery.
	 *
	 * @return a <code>Vector</code> value
	 */
	public Vector getResult() {
		return this.result;
	}
	
	/**
	 * Sets the result-Vector of this Metadataquery.
	 *
	 * @param result a <code>Vector</code> value
	 */
	public void setResult(Vector result) {
		this.result = result;
	}
	
	
	/**
	 * The schema of the attributes
	 * @return a <code>FeatureSchema</code> value
	 */
	public FeatureSchema getResultSchema() {
		return resultSchema;
	}
	
	
	/**
	 * Sets the schema of the attributes
	 * @param resultSchema a <code>FeatureSchema</code> value
	 */
	public void setResultSchema(FeatureSchema resultSchema) {
		this.resultSchema = resultSchema;
	}
	
}
