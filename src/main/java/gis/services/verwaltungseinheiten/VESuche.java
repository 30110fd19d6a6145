/*
 * Declares lookups for VEBundesland, VERegierungsbezirk, VEKreis, VEGemeinde, VEGemarkung and
 * VEFlurstueck records, each through a family of overloads that return arrays. Within a family the
 * overloads vary the same few inputs: a String name or an int key, an optional int nMaxAnz, an
 * optional String szFilter and, from the Kreis family on, an optional boolean bWithoutGeometries.
 * Every method except the two deprecated Bundesland overloads declares SQLException, so callers
 * must handle database failures. The interface holds no state and requires no call order.
 */
package gis.services.verwaltungseinheiten;

import java.sql.SQLException;

public interface VESuche
{
    /**
     * Overload resolution uses the static argument type, so a key held as a String selects the
     * name variant, not the int key variant.
     */
    public VEBundesland[] getBundesland(String szName) throws SQLException;
    public VEBundesland[] getBundesland(int nGkds) throws SQLException;
    public VEBundesland[] getBundesland(int nGkds, int nMaxAnz) throws SQLException;
    /**
     * Unlike its siblings, this and the next deprecated overload declare no SQLException, so an
     * implementation cannot pass a checked database error to the caller through them.
     */
    @Deprecated     public VEBundesland[] getBundesland(String szName, String szFilter);
    @Deprecated     public VEBundesland[] getBundesland(int nGkds, String szFilter);

    /**
     * Here the name-plus-filter and key-plus-filter forms are current and declare SQLException,
     * unlike the Bundesland ones.
     */
    public VERegierungsbezirk[] getRegierungsbezirk(String szName) throws SQLException;
    public VERegierungsbezirk[] getRegierungsbezirk(int nBKey) throws SQLException;
    public VERegierungsbezirk[] getRegierungsbezirk(int nBKey, int nMaxAnz) throws SQLException;
    public VERegierungsbezirk[] getRegierungsbezirk(String szName, String szFilter) throws SQLException;
    public VERegierungsbezirk[] getRegierungsbezirk(int nBkey, String szFilter) throws SQLException;

    /**
     * Only the name lookup has a twin taking bWithoutGeometries; the key, limit and filter forms
     * do not.
     */
    public VEKreis[] getKreis(String szName) throws SQLException;
    public VEKreis[] getKreis(String szName, boolean bWithoutGeometries) throws SQLException;
    public VEKreis[] getKreis(int nGKreis) throws SQLException;
    public VEKreis[] getKreis(int nGKreis, int nMaxAnz) throws SQLException;
    public VEKreis[] getKreis(String szName, String szFilter) throws SQLException;
    public VEKreis[] getKreis(int nGKr, String szFilter) throws SQLException;

    /**
     * Returns VEKreis records rather than VEBundesland ones; each overload requires szFilter, and
     * each input shape exists with and without bWithoutGeometries.
     */
    public VEKreis[] getKreisFromBundesland(String szBName, String szFilter) throws SQLException;
    public VEKreis[] getKreisFromBundesland(String szBName, String szFilter, boolean bWithoutGeometries) throws SQLException;
    public VEKreis[] getKreisFromBundesland(int nGKr, String szFilter) throws SQLException;
    public VEKreis[] getKreisFromBundesland(int nGKr, String szFilter, boolean bWithoutGeometries) throws SQLException;

    /**
     * Each of the five input shapes (name, key, key with nMaxAnz, name with filter, key with
     * filter) has a twin with bWithoutGeometries appended.
     */
    public VEGemeinde[] getGemeinde(String szName) throws SQLException;
    public VEGemeinde[] getGemeinde(String szName, boolean bWithoutGeometries) throws SQLException;
    public VEGemeinde[] getGemeinde(int nGGde) throws SQLException;
    public VEGemeinde[] getGemeinde(int nGGde, boolean bWithoutGeometries) throws SQLException;
    public VEGemeinde[] getGemeinde(int nGGde, int nMaxAnz) throws SQLException;
    public VEGemeinde[] getGemeinde(int nGGde, int nMaxAnz, boolean bWithoutGeometries) throws SQLException;
    public VEGemeinde[] getGemeinde(String szName, String szFilter) throws SQLException;
    public VEGemeinde[] getGemeinde(String szName, String szFilter, boolean bWithoutGeometries) throws SQLException;
    public VEGemeinde[] getGemeinde(int nGGde, String szFilter) throws SQLException;
    public VEGemeinde[] getGemeinde(int nGGde, String szFilter, boolean bWithoutGeometries) throws SQLException;

    /**
     * No overload takes a name alone; a String name lookup always comes with szFilter.
     */
    public VEGemarkung[] getGemarkung(int nGGmkg) throws SQLException;
    public VEGemarkung[] getGemarkung(int nGGmkg, boolean bWithoutGeometries) throws SQLException;
    public VEGemarkung[] getGemarkung(int nGGmkg, int nMaxAnz) throws SQLException;
    public VEGemarkung[] getGemarkung(int nGGmkg, int nMaxAnz, boolean bWithoutGeometries) throws SQLException;
    public VEGemarkung[] getGemarkung(String szName, String szFilter) throws SQLException;
    public VEGemarkung[] getGemarkung(String szName, String szFilter, boolean bWithoutGeometries) throws SQLException;
    public VEGemarkung[] getGemarkung(int nGGmkg, String szFilter) throws SQLException;
    public VEGemarkung[] getGemarkung(int nGGmkg, String szFilter, boolean bWithoutGeometries) throws SQLException;

    /**
     * The first four overloads take a Gemarkung as name or int plus nFlur, nZaehler and nNenner;
     * the last four take a single String or int with a Gemarkung name. None takes nMaxAnz or
     * szFilter.
     */
    public VEFlurstueck[] getFlurstueck(String szGemarkung, int nFlur, int nZaehler, int nNenner) throws SQLException;
    public VEFlurstueck[] getFlurstueck(String szGemarkung, int nFlur, int nZaehler, int nNenner, boolean bWithoutGeometries) throws SQLException;
    public VEFlurstueck[] getFlurstueck(int nGFlst, int nFlur, int nZaehler, int nNenner) throws SQLException;
    public VEFlurstueck[] getFlurstueck(int nGFlst, int nFlur, int nZaehler, int nNenner, boolean bWithoutGeometries) throws SQLException;
    public VEFlurstueck[] getFlurstueck(String szFlst, String szGemarkung) throws SQLException;
    public VEFlurstueck[] getFlurstueck(String szFlst, String szGemarkung, boolean bWithoutGeometries) throws SQLException;
    public VEFlurstueck[] getFlurstueck(int nFlst, String szGemarkung) throws SQLException;
    public VEFlurstueck[] getFlurstueck(int nFlst, String szGemarkung, boolean bWithoutGeometries) throws SQLException;

    /**
     * Single overload with no bWithoutGeometries variant.
     */
    public VEFlurstueck[] getFlurstueckeByGewann(int nGFlst, int nFlur, String szGewann) throws SQLException;

    /**
     * The second overload adds szHsnrZusatz; neither takes bWithoutGeometries.
     */
    public VEFlurstueck[] getFlurstueckeByAdress(int nGde, int nSObjekt, String szHausnr) throws SQLException;
    public VEFlurstueck[] getFlurstueckeByAdress(int nGde, int nSObjekt, String szHausnr, String szHsnrZusatz) throws SQLException;
}
