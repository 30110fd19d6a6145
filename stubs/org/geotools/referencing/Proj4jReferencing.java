/*
 * Part of the stand-in for GeoTools' referencing (not served by Maven Central): coordinate
 * reference systems and transformations handed on to org.locationtech.proj4j. Systems are found
 * by EPSG code (the EPSG list of org.locationtech.proj4j:proj4j-epsg) or read from WKT; a WKT with
 * an EPSG authority is taken by its code, other WKT is converted to proj4 parameters.
 */
package org.geotools.referencing;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.measure.unit.NonSI;
import javax.measure.unit.SI;

import org.geotools.referencing.datum.DefaultGeodeticDatum;
import org.geotools.referencing.operation.transform.AbstractMathTransform;
import org.locationtech.proj4j.BasicCoordinateTransform;
import org.locationtech.proj4j.Proj4jException;
import org.locationtech.proj4j.ProjCoordinate;
import org.opengis.referencing.NoSuchAuthorityCodeException;
import org.opengis.referencing.ReferenceIdentifier;
import org.opengis.referencing.crs.CRSAuthorityFactory;
import org.opengis.referencing.crs.CRSFactory;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.crs.SingleCRS;
import org.opengis.referencing.cs.CoordinateSystem;
import org.opengis.referencing.cs.CoordinateSystemAxis;
import org.opengis.referencing.datum.Ellipsoid;
import org.opengis.referencing.datum.PrimeMeridian;
import org.opengis.referencing.operation.CoordinateOperation;
import org.opengis.referencing.operation.CoordinateOperationFactory;
import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.OperationNotFoundException;
import org.opengis.referencing.operation.TransformException;
import org.opengis.util.FactoryException;

public final class Proj4jReferencing {

  public static final String EPSG = "EPSG";

  private static final String EPSG_LIST = "/proj4/nad/epsg";

  private static final org.locationtech.proj4j.CRSFactory FACTORY = new org.locationtech.proj4j.CRSFactory();

  private static Map<String, String> epsgNames;

  private Proj4jReferencing() {
  }

  /** the codes of the EPSG list and the names given there */
  private static synchronized Map<String, String> getEpsgNames() {
    if (epsgNames == null) {
      Map<String, String> names = new LinkedHashMap<String, String>();
      InputStream stream = Proj4jReferencing.class.getResourceAsStream(EPSG_LIST);
      if (stream != null) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
          String name = null;
          String line;
          while ((line = reader.readLine()) != null) {
            if (line.startsWith("#")) {
              name = line.substring(1).trim();
            }
            else if (line.startsWith("<")) {
              names.put(line.substring(1, line.indexOf('>')), name);
              name = null;
            }
          }
        }
        catch (IOException e) {
          throw new IllegalStateException("Cannot read the EPSG list", e);
        }
      }
      epsgNames = Collections.unmodifiableMap(names);
    }
    return epsgNames;
  }

  /**
   * @return "EPSG:code" for each code of the EPSG list, empty for other authorities
   */
  public static Set<String> getSupportedCodes(String authority) {
    Set<String> codes = new java.util.LinkedHashSet<String>();
    // Only EPSG is known here, with the codes of proj4j's EPSG list; other authorities that
    // GeoTools serves, such as AUTO, give an empty set, as does EPSG when the list is not on the
    // class path.
    if (EPSG.equalsIgnoreCase(authority)) {
      for (String code : getEpsgNames().keySet()) {
        codes.add(EPSG + ':' + code);
      }
    }
    return codes;
  }

  /**
   * @param code an EPSG code, with or without "EPSG:"
   */
  public static CoordinateReferenceSystem decode(String code) throws NoSuchAuthorityCodeException {
    // A bare code such as "4326" is taken as EPSG here, whereas GeoTools' CRS.decode rejects a
    // code without its authority prefix.
    String number = code.trim();
    int colon = number.indexOf(':');
    if (colon >= 0) {
      if (!EPSG.equalsIgnoreCase(number.substring(0, colon).trim())) {
        throw new NoSuchAuthorityCodeException("Unknown authority", number.substring(0, colon), code);
      }
      number = number.substring(colon + 1).trim();
    }
    try {
      org.locationtech.proj4j.CoordinateReferenceSystem crs = FACTORY.createFromName(EPSG + ':' + number);
      String name = getEpsgNames().get(number);
      return wrap(crs, name != null ? name : EPSG + ':' + number, number);
    }
    catch (Proj4jException e) {
      NoSuchAuthorityCodeException exception = new NoSuchAuthorityCodeException("Unknown code", EPSG, number);
      exception.initCause(e);
      throw exception;
    }
  }

  public static CoordinateReferenceSystem parseWKT(String wkt) throws FactoryException {
    WktNode root = WktNode.parse(wkt);
    String code = root.getEpsgCode();
    // A top-level EPSG AUTHORITY makes the WKT stand for proj4j's definition of that code, and its
    // other elements are ignored, whereas GeoTools' WKT parser builds the system from the
    // elements; only a code missing from the list falls back on converting the parameters.
    if (code != null) {
      try {
        return decode(code);
      }
      catch (NoSuchAuthorityCodeException e) {
        // not in the list: fall back on the parameters
      }
    }
    try {
      String name = root.getText(0);
      return wrap(FACTORY.createFromParameters(name, root.toProj4()), name, null);
    }
    catch (Proj4jException e) {
      throw new FactoryException("Unsupported WKT: " + wkt, e);
    }
  }

  /**
   * @return the proj4j system of a system made here
   */
  public static org.locationtech.proj4j.CoordinateReferenceSystem unwrap(CoordinateReferenceSystem crs)
      throws OperationNotFoundException {
    // Only systems made by wrap hold a proj4j system, so any other implementation cannot be
    // transformed here and gets OperationNotFoundException.
    if (crs != null && Proxy.isProxyClass(crs.getClass())
        && Proxy.getInvocationHandler(crs) instanceof Properties) {
      Object wrapped = ((Properties) Proxy.getInvocationHandler(crs)).values.get("proj4j");
      if (wrapped instanceof org.locationtech.proj4j.CoordinateReferenceSystem) {
        return (org.locationtech.proj4j.CoordinateReferenceSystem) wrapped;
      }
    }
    throw new OperationNotFoundException("Not a supported coordinate reference system: " + crs);
  }

  public static MathTransform createTransform(CoordinateReferenceSystem source, CoordinateReferenceSystem target)
      throws OperationNotFoundException {
    return new Proj4jTransform(unwrap(source), unwrap(target));
  }

  /** transforms between two proj4j systems */
  private static final class Proj4jTransform extends AbstractMathTransform {

    private final org.locationtech.proj4j.CoordinateReferenceSystem source;

    private final org.locationtech.proj4j.CoordinateReferenceSystem target;

    private final BasicCoordinateTransform transform;

    Proj4jTransform(org.locationtech.proj4j.CoordinateReferenceSystem source,
        org.locationtech.proj4j.CoordinateReferenceSystem target) {
      this.source = source;
      this.target = target;
      this.transform = new BasicCoordinateTransform(source, target);
    }

    @Override
    public void transform(double[] srcPts, int srcOff, double[] dstPts, int dstOff, int numPts)
        throws TransformException {
      ProjCoordinate from = new ProjCoordinate();
      ProjCoordinate to = new ProjCoordinate();
      for (int i = 0; i < numPts; i++) {
        from.setValue(srcPts[srcOff + 2 * i], srcPts[srcOff + 2 * i + 1]);
        try {
          transform.transform(from, to);
        }
        catch (Proj4jException e) {
          throw new TransformException("Cannot transform " + from, e);
        }
        dstPts[dstOff + 2 * i] = to.x;
        dstPts[dstOff + 2 * i + 1] = to.y;
      }
    }

    @Override
    public boolean isIdentity() {
      return source.equals(target);
    }

    @Override
    public MathTransform inverse() {
      return new Proj4jTransform(target, source);
    }
  }

  /**
   * Answers the getters of a GeoAPI interface from a map by method name; an array value answers a
   * getter with an index. Other methods are not supported.
   */
  private static final class Properties implements InvocationHandler {

    final Map<String, Object> values;

    Properties(Map<String, Object> values) {
      this.values = values;
    }

    /**
     * A method with no map entry throws UnsupportedOperationException, whereas GeoTools'
     * referencing objects implement all methods of their interfaces; an entry stored as null
     * answers null.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
      String name = method.getName();
      if (name.equals("equals") && args != null && args.length == 1) {
        return proxy == args[0] || (args[0] != null && Proxy.isProxyClass(args[0].getClass())
            && Proxy.getInvocationHandler(args[0]) instanceof Properties
            && values.equals(((Properties) Proxy.getInvocationHandler(args[0])).values));
      }
      if (name.equals("hashCode")) {
        return values.hashCode();
      }
      // toString gives the stored name, where GeoTools' referencing objects print WKT.
      if (name.equals("toString")) {
        return String.valueOf(values.get("toString"));
      }
      if (!values.containsKey(name)) {
        throw new UnsupportedOperationException(name + " not supported");
      }
      Object value = values.get(name);
      if (value instanceof Object[] && args != null && args.length == 1 && args[0] instanceof Integer) {
        return ((Object[]) value)[(Integer) args[0]];
      }
      return value;
    }
  }

  private static <T> T create(Class<T> type, Map<String, Object> values) {
    return type.cast(Proxy.newProxyInstance(Proj4jReferencing.class.getClassLoader(), new Class<?>[] {type},
        new Properties(values)));
  }

  /** properties every identified object has */
  private static Map<String, Object> identified(String name) {
    Map<String, Object> values = new HashMap<String, Object>();
    values.put("getName", identifier(name, null));
    values.put("getAlias", Collections.emptySet());
    values.put("getIdentifiers", Collections.emptySet());
    values.put("getRemarks", null);
    values.put("toString", name);
    return values;
  }

  public static ReferenceIdentifier identifier(String code, String codeSpace) {
    Map<String, Object> values = new HashMap<String, Object>();
    values.put("getCode", code);
    values.put("getCodeSpace", codeSpace);
    values.put("getAuthority", null);
    values.put("getVersion", null);
    values.put("toString", code);
    return create(ReferenceIdentifier.class, values);
  }

  private static CoordinateReferenceSystem wrap(org.locationtech.proj4j.CoordinateReferenceSystem crs, String name,
      String epsgCode) {
    boolean geographic = Boolean.TRUE.equals(crs.isGeographic());
    Object[] axes = new Object[2];
    // Axes are always two, longitude-latitude or easting-northing, in degrees or metres whatever
    // proj4j's definition says, so a system in feet still reports metres, unlike GeoTools.
    String[] axisNames = geographic ? new String[] {"Longitude", "Latitude"} : new String[] {"Easting", "Northing"};
    for (int i = 0; i < 2; i++) {
      Map<String, Object> axis = identified(axisNames[i]);
      axis.put("getUnit", geographic ? NonSI.DEGREE_ANGLE : SI.METRE);
      axis.put("getAbbreviation", geographic ? (i == 0 ? "λ" : "φ") : (i == 0 ? "E" : "N"));
      axes[i] = create(CoordinateSystemAxis.class, axis);
    }
    Map<String, Object> cs = identified(geographic ? "Ellipsoidal 2D" : "Cartesian 2D");
    cs.put("getDimension", 2);
    cs.put("getAxis", axes);

    org.locationtech.proj4j.datum.Datum datum = crs.getDatum();
    Map<String, Object> ellipsoid = identified(datum.getEllipsoid().name);
    ellipsoid.put("getSemiMajorAxis", datum.getEllipsoid().equatorRadius);
    ellipsoid.put("getSemiMinorAxis", datum.getEllipsoid().poleRadius);
    // The prime meridian is always Greenwich at 0 here, even where the definition uses another
    // meridian, which GeoTools would report.
    Map<String, Object> meridian = identified("Greenwich");
    meridian.put("getGreenwichLongitude", 0.0);

    Map<String, Object> values = identified(name);
    if (epsgCode != null) {
      values.put("getIdentifiers", Collections.singleton(identifier(epsgCode, EPSG)));
    }
    values.put("getCoordinateSystem", create(CoordinateSystem.class, cs));
    values.put("getDatum", new DefaultGeodeticDatum(identifier(datum.getName(), null),
        create(Ellipsoid.class, ellipsoid), create(PrimeMeridian.class, meridian)));
    values.put("getDomainOfValidity", null);
    values.put("getScope", null);
    // toWKT gives proj4j's parameter string rather than WKT, so passing it to parseWKT ends in
    // FactoryException.
    values.put("toWKT", crs.getParameterString());
    values.put("proj4j", crs);
    return create(SingleCRS.class, values);
  }

  public static CRSFactory crsFactory() {
    return (CRSFactory) Proxy.newProxyInstance(Proj4jReferencing.class.getClassLoader(),
        new Class<?>[] {CRSFactory.class}, new InvocationHandler() {
          @Override
          public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Only createFromWKT answers; the other CRSFactory methods, which GeoTools implements,
            // throw UnsupportedOperationException.
            if (method.getName().equals("createFromWKT")) {
              return parseWKT((String) args[0]);
            }
            return objectMethod(proxy, method, args, "CRSFactory");
          }
        });
  }

  public static CRSAuthorityFactory authorityFactory(final String authority) {
    return (CRSAuthorityFactory) Proxy.newProxyInstance(Proj4jReferencing.class.getClassLoader(),
        new Class<?>[] {CRSAuthorityFactory.class}, new InvocationHandler() {
          @Override
          public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String name = method.getName();
            // Only these creators and getAuthorityCodes answer here; other methods of the
            // authority factory throw UnsupportedOperationException.
            if (name.equals("createCoordinateReferenceSystem") || name.equals("createObject")) {
              return decode(authority + ':' + args[0]);
            }
            if (name.equals("getAuthorityCodes")) {
              return getSupportedCodes(authority);
            }
            return objectMethod(proxy, method, args, "CRSAuthorityFactory " + authority);
          }
        });
  }

  public static CoordinateOperationFactory operationFactory() {
    return (CoordinateOperationFactory) Proxy.newProxyInstance(Proj4jReferencing.class.getClassLoader(),
        new Class<?>[] {CoordinateOperationFactory.class}, new InvocationHandler() {
          @Override
          public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Only createOperation answers, and its operation serves just the identity getters,
            // its two systems and its transform; its other getters throw
            // UnsupportedOperationException, unlike GeoTools.
            if (method.getName().equals("createOperation")) {
              CoordinateReferenceSystem source = (CoordinateReferenceSystem) args[0];
              CoordinateReferenceSystem target = (CoordinateReferenceSystem) args[1];
              Map<String, Object> values = identified(source + " -> " + target);
              values.put("getSourceCRS", source);
              values.put("getTargetCRS", target);
              values.put("getMathTransform", createTransform(source, target));
              return create(CoordinateOperation.class, values);
            }
            return objectMethod(proxy, method, args, "CoordinateOperationFactory");
          }
        });
  }

  private static Object objectMethod(Object proxy, Method method, Object[] args, String name) {
    switch (method.getName()) {
      case "equals":
        return proxy == args[0];
      case "hashCode":
        return System.identityHashCode(proxy);
      case "toString":
        return name;
      default:
        throw new UnsupportedOperationException(method.getName() + " not supported");
    }
  }

  /** a node of a WKT text: keyword and arguments (texts, numbers, nodes) */
  private static final class WktNode {

    final String keyword;

    final List<Object> arguments = new ArrayList<Object>();

    private WktNode(String keyword) {
      this.keyword = keyword.toUpperCase(Locale.ENGLISH);
    }

    static WktNode parse(String wkt) throws FactoryException {
      int[] position = {0};
      return parseNode(wkt, position);
    }

    private static WktNode parseNode(String wkt, int[] position) throws FactoryException {
      int start = position[0];
      while (position[0] < wkt.length() && "[(".indexOf(wkt.charAt(position[0])) < 0) {
        position[0]++;
      }
      if (position[0] >= wkt.length()) {
        throw new FactoryException("Illegal WKT: " + wkt);
      }
      WktNode node = new WktNode(wkt.substring(start, position[0]).trim());
      position[0]++;
      while (true) {
        while (position[0] < wkt.length() && Character.isWhitespace(wkt.charAt(position[0]))) {
          position[0]++;
        }
        if (position[0] >= wkt.length()) {
          throw new FactoryException("Unclosed WKT: " + wkt);
        }
        char c = wkt.charAt(position[0]);
        if (c == ']' || c == ')') {
          position[0]++;
          return node;
        }
        if (c == ',') {
          position[0]++;
        }
        else if (c == '"') {
          int end = wkt.indexOf('"', position[0] + 1);
          if (end < 0) {
            throw new FactoryException("Unclosed text in WKT: " + wkt);
          }
          node.arguments.add(wkt.substring(position[0] + 1, end));
          position[0] = end + 1;
        }
        else if (Character.isDigit(c) || c == '-' || c == '+' || c == '.') {
          int end = position[0];
          while (end < wkt.length() && "0123456789+-.eE".indexOf(wkt.charAt(end)) >= 0) {
            end++;
          }
          node.arguments.add(Double.valueOf(wkt.substring(position[0], end)));
          position[0] = end;
        }
        else {
          node.arguments.add(parseNode(wkt, position));
        }
      }
    }

    String getText(int index) {
      Object argument = arguments.size() > index ? arguments.get(index) : null;
      return argument instanceof String ? (String) argument : keyword;
    }

    double getNumber(int index) {
      return ((Double) arguments.get(index)).doubleValue();
    }

    WktNode child(String name) {
      for (Object argument : arguments) {
        if (argument instanceof WktNode && ((WktNode) argument).keyword.equals(name)) {
          return (WktNode) argument;
        }
      }
      return null;
    }

    /** the EPSG code of this node's own AUTHORITY, or null */
    String getEpsgCode() {
      WktNode authority = child("AUTHORITY");
      if (authority != null && authority.arguments.size() == 2
          && EPSG.equalsIgnoreCase(authority.getText(0))) {
        Object code = authority.arguments.get(1);
        return code instanceof Double ? String.valueOf(((Double) code).intValue()) : String.valueOf(code);
      }
      return null;
    }

    String[] toProj4() throws FactoryException {
      List<String> parameters = new ArrayList<String>();
      WktNode geogcs = keyword.equals("GEOGCS") ? this : child("GEOGCS");
      if (geogcs == null) {
        throw new FactoryException("No GEOGCS in WKT");
      }
      if (keyword.equals("PROJCS")) {
        // Projections missing from proj4Projection, such as Krovak, which GeoTools supports, throw
        // FactoryException here.
        String projection = child("PROJECTION").getText(0).toLowerCase(Locale.ENGLISH).replace('-', '_');
        parameters.add("+proj=" + proj4Projection(projection));
        for (Object argument : arguments) {
          if (argument instanceof WktNode && ((WktNode) argument).keyword.equals("PARAMETER")) {
            WktNode parameter = (WktNode) argument;
            String key = proj4Parameter(parameter.getText(0).toLowerCase(Locale.ENGLISH));
            if (key != null) {
              parameters.add("+" + key + "=" + parameter.getNumber(1));
            }
          }
        }
        WktNode unit = child("UNIT");
        if (unit != null && unit.getNumber(1) != 1.0) {
          parameters.add("+to_meter=" + unit.getNumber(1));
        }
      }
      else {
        parameters.add("+proj=longlat");
      }
      WktNode datum = geogcs.child("DATUM");
      WktNode spheroid = datum == null ? null : datum.child("SPHEROID");
      if (spheroid != null) {
        double a = spheroid.getNumber(1);
        double rf = spheroid.getNumber(2);
        parameters.add("+a=" + a);
        parameters.add("+b=" + (rf == 0 ? a : a * (1 - 1 / rf)));
      }
      WktNode toWgs84 = datum == null ? null : datum.child("TOWGS84");
      if (toWgs84 != null) {
        StringBuilder shift = new StringBuilder("+towgs84=");
        for (int i = 0; i < toWgs84.arguments.size(); i++) {
          shift.append(i == 0 ? "" : ",").append(toWgs84.getNumber(i));
        }
        parameters.add(shift.toString());
      }
      else if (datum != null) {
        // Without TOWGS84 the shift is guessed from the datum name: WGS 84 and ETRS names get an
        // explicit zero shift, DHDN and Potsdam names a fixed seven-parameter shift, other names
        // no towgs84 parameter, whereas GeoTools' WKT parser takes a shift only from TOWGS84.
        String datumName = datum.getText(0).toLowerCase(Locale.ENGLISH);
        if (datumName.contains("wgs_1984") || datumName.contains("wgs84") || datumName.contains("etrs")) {
          parameters.add("+towgs84=0,0,0");
        }
        else if (datumName.contains("dhdn") || datumName.contains("deutsches_hauptdreiecksnetz")
            || datumName.contains("potsdam")) {
          parameters.add("+towgs84=598.1,73.7,418.2,0.202,0.045,-2.455,6.7");
        }
      }
      WktNode primem = geogcs.child("PRIMEM");
      if (primem != null && primem.getNumber(1) != 0) {
        parameters.add("+pm=" + primem.getNumber(1));
      }
      parameters.add("+no_defs");
      return parameters.toArray(new String[parameters.size()]);
    }

    private static String proj4Projection(String name) throws FactoryException {
      if (name.contains("transverse_mercator") || name.contains("gauss_kruger")) {
        return "tmerc";
      }
      if (name.startsWith("mercator")) {
        return "merc";
      }
      if (name.startsWith("lambert_conformal_conic")) {
        return "lcc";
      }
      if (name.startsWith("albers")) {
        return "aea";
      }
      if (name.contains("oblique_stereographic") || name.contains("double_stereographic")) {
        return "sterea";
      }
      if (name.contains("polar_stereographic") || name.equals("stereographic")) {
        return "stere";
      }
      if (name.startsWith("lambert_azimuthal_equal_area")) {
        return "laea";
      }
      if (name.equals("equirectangular") || name.equals("plate_carree")) {
        return "eqc";
      }
      if (name.startsWith("hotine_oblique_mercator") || name.startsWith("oblique_mercator")) {
        return "omerc";
      }
      throw new FactoryException("Unsupported projection " + name);
    }

    private static String proj4Parameter(String name) {
      switch (name) {
        case "false_easting":
          return "x_0";
        case "false_northing":
          return "y_0";
        case "central_meridian":
        case "longitude_of_center":
        case "longitude_of_origin":
          return "lon_0";
        case "latitude_of_origin":
        case "latitude_of_center":
          return "lat_0";
        case "scale_factor":
          return "k_0";
        case "standard_parallel_1":
          return "lat_1";
        case "standard_parallel_2":
          return "lat_2";
        case "azimuth":
          return "alpha";
        default:
          return null;
      }
    }
  }
}
