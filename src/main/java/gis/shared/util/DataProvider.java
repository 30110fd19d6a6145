package gis.shared.util;

/**
 * This is a Marker Service that indicates that an Implementation provides Data<br>
 * It should be implemented by all adapters that provide data<br><br>
 *
 * Title: DataProvider<br>
 *
 * @see IDProvider
 */

public interface DataProvider {
}
