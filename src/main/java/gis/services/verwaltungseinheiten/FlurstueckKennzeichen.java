/*
 * Holds the four numeric parts of a parcel identifier and converts them to and from the text form
 * gemarkung-flur-stamm/unter. toString pads flur to 3 digits, stammnummer to 5 and unternummer to
 * 3, and leaves gemarkung unpadded. createFrom parses that form back and returns null when the
 * dash or slash count is wrong.
 */
package gis.services.verwaltungseinheiten;

public class FlurstueckKennzeichen {
    
    private final int gemarkungID, flurID, stammnummer, unternummer;
    
    /**
     * each parameter represents an Element from the FLSKZ
     * @param gemarkungID
     * @param flurID
     * @param stammnummer
     * @param unternummer
     */
    public FlurstueckKennzeichen(int gemarkungID, int flurID, int stammnummer, int unternummer)
    {
       this.gemarkungID = gemarkungID;
       this.flurID = flurID;
       this.stammnummer = stammnummer;
       this.unternummer = unternummer;
    }
    
    @Override
    public String toString()
    {
      // Gemarkung is not padded. For example, parts 12345, 1, 12441 and 421 give
      // "12345-001-12441/421".
      String gemarkung = String.valueOf(gemarkungID);
      String flur = convertToStringWithLeadingZeros(flurID, 3);
      String stammNr = convertToStringWithLeadingZeros(stammnummer,5);
      String unterNr = convertToStringWithLeadingZeros(unternummer,3);
      
      return gemarkung+"-"+flur+"-"+stammNr+"/"+unterNr;
    }

    /**
     * prepends 0 until the String has at least minimalStringLength digits e.g. 1 -> 001
     * @param value
     * @param minimalStringLength
     */
    private String convertToStringWithLeadingZeros(int value, int minimalStringLength) {
      String stringValue = String.valueOf(value);
      // Only pads: a value already at or above the length is left as is, so 123456 with length 5
      // stays "123456".
      while(stringValue.length() < minimalStringLength)
      {
          stringValue = "0" + stringValue;
      }
      return stringValue;
    }
    
    /**
     * creates a new FLSKZ from a passed String if it has the FLSKZ-Style
     * e.g. 12345-001-12441/421
     * @param flurstueckKennzeichen
     */
    public static FlurstueckKennzeichen createFrom(String flurstueckKennzeichen)
    {
      // split drops trailing empty strings, so "1-2-" yields two parts and is rejected; exactly
      // three dash-separated parts are needed.
      String[] splittedString = flurstueckKennzeichen.split("-");
      if (splittedString.length == 3) 
      {
            String gemarkung = splittedString[0];
            String flur = splittedString[1];
            String[] stammAndUnternummer = splittedString[2].split("/");
            if(stammAndUnternummer.length == 2) 
            {
                String stammNr = stammAndUnternummer[0];
                String unterNr = stammAndUnternummer[1];

                // Integer.valueOf throws NumberFormatException on a non-numeric part instead of
                // returning null. Leading zeros are accepted, so "12345-001-12441/421" round-trips
                // through toString.
                return new FlurstueckKennzeichen(Integer.valueOf(gemarkung), Integer.valueOf(flur), Integer.valueOf(stammNr), Integer.valueOf(unterNr));
            }
      }
      // Reached when the text has a wrong number of '-' or '/' separated parts.
      return null;
    }
    
    public int getGemarkungID()
    {
        return gemarkungID;
    }
    
    public int getFlurID()
    {
        return flurID;
    }
    
    public int getStammnummer()
    {
        return stammnummer;
    }
    
    public int getUnternummer()
    {
        return unternummer;
    }
}
