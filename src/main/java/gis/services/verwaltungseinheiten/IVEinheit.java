/*
 * Common interface giving a long id and a name.
 */
package gis.services.verwaltungseinheiten;

public interface IVEinheit {

    public long getID();

    public String getName();
}
