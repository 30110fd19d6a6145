/*
 * Exposes shape adapter settings: an enabled flag, a metadata string and anonymous login
 * credentials.
 */
package gis.gistermserver;

public interface IShapeAdapterProperties {

	boolean isShapeAdapterEnabled();

	String getShapeAdapterMetadata();

	String getAnonymousUsername();

	String getAnonymousPassword();

}
