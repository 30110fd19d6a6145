/*
 * Immutable pair of flags for a RIPS legend scheme: whether it is the new scheme, and whether
 * character symbols support a font style.
 */
package gis.spatialadapter.adapters.jdbcrips;

public class RipsLegendSchemeVersionInfo {

    private final boolean characterSymbolFontStyleSupported;
    private final boolean newScheme;

    /**
     * The newScheme flag comes first and the font-style flag second, the reverse of the field
     * declaration order.
     */
    public RipsLegendSchemeVersionInfo(
            boolean newScheme,
            boolean characterSymbolFontStyleSupported) {
        this.newScheme = newScheme;
        this.characterSymbolFontStyleSupported = characterSymbolFontStyleSupported;
    }

    /**{@inheritDoc}*/
    @Override
    public String toString() {
        return "RipsLegendDbVersionInfo{" +
                "newScheme=" + isNewScheme() + ", " +
                "characterSymbolFontStyleSupported=" + isCharacterSymbolFontStyleSupported()
                + "}";
    }

    public boolean isCharacterSymbolFontStyleSupported() {
        return characterSymbolFontStyleSupported;
    }

    public boolean isNewScheme() {
        return newScheme;
    }
}
