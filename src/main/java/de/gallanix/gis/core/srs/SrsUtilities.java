/*
 * Static helpers between Srs values and the GeoTools referencing registry. They list every code
 * that each registered authority supports, describe a system, build its CoordinateReferenceSystem,
 * and parse authority:code strings. Listing goes authority by authority, stripping authority
 * prefixes from the codes before each code becomes an Srs.
 */
package de.gallanix.gis.core.srs;

import de.gallanix.lib.tools.number.NumericStringComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.core.util.StringUtilities;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Transformer;
import org.geotools.referencing.CRS;
import org.geotools.referencing.FactoryFinder;
import org.opengis.metadata.Identifier;
import org.opengis.util.FactoryException;
import org.opengis.referencing.crs.CRSAuthorityFactory;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

public class SrsUtilities {

  public static Srs[] getAvailableSrses() {
    List<Srs> srses = new ArrayList<Srs>();
    String[] authorities = getAuthorityNames();
    // Authorities sort alphabetically and codes within each authority by NumericStringComparator.
    // Every code must parse as an int, because the Srs constructor parses it.
    Arrays.sort(authorities);
    for (int autorityIndex = 0; autorityIndex < authorities.length; autorityIndex++) {
      String[] codes = getSupportedCodes(authorities[autorityIndex]);
      for (int codeIndex = 0; codeIndex < codes.length; codeIndex++) {
        srses.add(new Srs(authorities[autorityIndex], codes[codeIndex]));
      }
    }
    return srses.toArray(new Srs[srses.size()]);
  }

  private static String[] getAuthorityNames() {
    return FactoryFinder.getAuthorityNames().toArray(new String[0]);
  }

  private static Collection<String> getAuthorityCodes(String authority) {
    // Copied because CollectionUtils.transform replaces elements in place; the copy leaves the
    // collection returned by CRS untouched.
    return new ArrayList<String>(CRS.getSupportedCodes(authority));
  }

  private static String[] getSupportedCodes(String authority) {
    Collection<String> codes = getAuthorityCodes(authority);
    CollectionUtils.transform(codes, new Transformer() {
      @Override
      public Object transform(Object object) {
        String code = (String)object;
        // Only the text after the first colon is kept: "EPSG:4326" becomes "4326", while a bare
        // "4326" is returned as is.
        int seperatorPosition = code.indexOf(':');
        if (seperatorPosition == -1) {
          return code;
        }
        return code.substring(seperatorPosition + 1);
      }
    });
    String[] srses = codes.toArray(new String[codes.size()]);
    Arrays.sort(srses, new NumericStringComparator());
    return srses;
  }

  public static String getDescription(ISrs srs) {
    try {
      // Decodes the authority:code name, such as EPSG:4326, and returns the system's own name
      // identifier as text.
      CoordinateReferenceSystem decode = CRS.decode(srs.getName());
      Identifier descriptiveName = decode.getName();
      return descriptiveName.toString();
    }
    catch (FactoryException e) {
      // An unknown or undecodable code gives an empty description instead of an error.
      return ""; //$NON-NLS-1$
    }
  }

  public static synchronized CoordinateReferenceSystem createCoordinateReferenceSystem(ISrs srs)
      throws FactoryException {
    String authority = srs.getAuthority();
    // Null hints select the default authority factory registered for that authority name.
    CRSAuthorityFactory authorityFactory = FactoryFinder.getCRSAuthorityFactory(authority, null);
    try {
      return authorityFactory.createCoordinateReferenceSystem(String.valueOf(srs.getCode()));
    }
    catch (FactoryException e) {
      // Rethrown with authority and code in the message, keeping the original exception as the
      // cause.
      throw new FactoryException("Unable to retrieve CRS from SRS {authority=" + srs.getAuthority() + ";code=" + srs.getCode() + "}", e); //$NON-NLS-1$
    }
  }

  public static Srs createFromStringRepresentation(String stringRepresentation) {
    boolean isEmpty = StringUtilities.isNullOrTrimmedEmpty(stringRepresentation);
    Ensure.ensureArgumentFalse("Empty SRS not allowed.", isEmpty); //$NON-NLS-1$
    // split drops trailing empty tokens, so "EPSG:" yields one token and then fails in parseInt.
    String[] tokens = stringRepresentation.split(":"); //$NON-NLS-1$
    Ensure.ensureArgumentTrue("Illegal SRS description " + stringRepresentation, tokens.length < 3); //$NON-NLS-1$
    // A lone token is taken as a code under EPSG: "4326" becomes EPSG:4326, while "CRS:84" keeps
    // authority CRS.
    if (tokens.length == 1) {
      return new Srs("EPSG", Integer.parseInt(tokens[0])); //$NON-NLS-1$
    }
    return new Srs(tokens[0], Integer.parseInt(tokens[1]));
  }
}
