package de.gallanix.gis.services.pro.debug;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import gis.gisterm.gcore.WorldBox;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringToWorldBoxConverter {

  public static IWorldBox getWorldBox(final String string) {

    // Keys must appear in this order, comma separated and unspaced. Only an optional leading minus,
    // digits and dots are captured, e.g. "ulx=1.5,uly=4,lrx=3,lry=2" gives WorldBox(1.5, 4, 3, 2).
    final Pattern p = Pattern.compile("ulx=(-?[0-9.]+),uly=(-?[0-9.]+),lrx=(-?[0-9.]+),lry=(-?[0-9.]+)");
    final Matcher m = p.matcher(string);
    if (!m.find()) {
      throw new IllegalArgumentException("Not a world box string: " + string);
    }
    final String ulxStr = m.group(1);
    final String ulyStr = m.group(2);
    final String lrxStr = m.group(3);
    final String lryStr = m.group(4);

    final double ulx = Double.parseDouble(ulxStr);
    final double uly = Double.parseDouble(ulyStr);
    final double lrx = Double.parseDouble(lrxStr);
    final double lry = Double.parseDouble(lryStr);

    final IWorldBox worldBox = new WorldBox(ulx, uly, lrx, lry);

    return worldBox;

  }

}
