/*
 * Reads a line-oriented metadata text from a BufferedReader and turns it into a Vector of
 * ShapeFeatureType theme descriptions. parseMetadata feeds each line into one LexicalTokenizer and
 * demands a version statement before anything else. It hands every theme that starts with a string
 * name to theme, which calls themeFields and attributeFields for the keyword = value entries and
 * the @name { ... } attribute blocks. The private nextToken moves to the next non-empty line
 * whenever the tokenizer reports end of line, counting lines in currentLine; direct tokenizer
 * reads stay on the current line. Each field parser stops at the first token it does not own and
 * pushes it back with unGetToken, so its caller can match the closing brace.
 */
package gis.spatialadapter.adapters.shape.jdbc;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
Parser for shape metadata files
*/
public class MetadataParser {

  /**
   * Highest accepted version in the encoding built by parseMetadata, which is major times 100 plus
   * minor, so 100 is 1.0.
   */
  public static final int VERSION_NUM = 100;

  private final String extraCharsError      = "Extra characters on line.";
  private final String duplicatedField      = "Duplicated field definition.";
  private final String missingBlockStart    = "Missing {.";
  /**
   * Also thrown when the input ends inside a block or list, because nextToken then returns null.
   */
  private final String missingBlockEnd      = "Invalid keyword or symbol.";
  private final String missingEq            = "Missing =.";
  private final String misplacedKeyWord     = "Misplaced keyword.";

  private BufferedReader reader;
  protected LexicalTokenizer tokenizer;
  /**
   * Number of lines read from reader so far, empty ones included; after a syntax error it names
   * the line where parsing stopped.
   */
  protected int currentLine;
  /**
   * Set by parseMetadata from the version statement and left untouched by resetReader.
   */
  protected int version;

  public MetadataParser(BufferedReader is) {
    reader = is;
    currentLine = 0;
  }

  /**
   * Swaps the input and restarts line counting; version and tokenizer keep their old values until
   * the next parseMetadata call replaces them.
   */
  public void resetReader(BufferedReader is) {
    reader = is;
    currentLine = 0;
  }

  /**
  Provides the next token from the reader.
  Skips empty lines.
  @return next token, null if EOF
  */
  private Token nextToken(LexicalTokenizer lt)
    throws IOException {

    // While the current line still has tokens, the first one is returned without touching the
    // reader.
    Token t = lt.nextToken();
    // an EOL token marks the end of the current line
    while (t.typeNum() == Token.EOL) {
      String line;
      // Empty lines are read and counted but never given to the tokenizer; end of input here makes
      // the call return null even in the middle of a construct, and callers turn that into a
      // syntax error.
      do {
        if ((line = reader.readLine()) == null)
          return null;
        currentLine++;
      } while (line.length() == 0);
      lt.reset(line);
      // If the new line yields EOL again, the outer loop keeps reading.
      t = lt.nextToken();
    }
    return t;
  }

  /**
  Reads a file name.
  */
  public String fileName(LexicalTokenizer lt)
    throws ShapeMetadataSyntaxError {

    // Taken from the tokenizer directly, so the file name has to be on the same line as the =
    // before it; an ERROR token's text becomes the exception message.
    Token t = lt.nextSuperToken();
    if (t.typeNum() == Token.STRING)
      return t.stringValue();
    else
      if (t.typeNum() == Token.ERROR)
        throw new ShapeMetadataSyntaxError(t.stringValue());
      else
        throw new ShapeMetadataSyntaxError("Missing file name.");
  }

  /**
  Parses a comma separated list of user names.
  */
  public Vector userList(LexicalTokenizer lt)
    throws ShapeMetadataSyntaxError, IOException {

    Token t;
    Vector sl = new Vector();
    while (true) {
      // Names may run over several lines because nextToken refills; the list is name followed by
      // any number of ", name", so a, b, c gives [a, b, c].
      t = nextToken(lt);
      if (t != null && t.typeNum() == Token.STRING)
        sl.addElement(t.stringValue());
      else
        if (t != null && t.typeNum() == Token.ERROR)
          throw new ShapeMetadataSyntaxError(t.stringValue());
        else
          throw new ShapeMetadataSyntaxError("Missing user name.");
      t = nextToken(lt);
      // End of input right after a name means the enclosing theme block was never closed.
      if (t == null)
        throw new ShapeMetadataSyntaxError(missingBlockEnd);
      else
        if (t.typeNum() != Token.SYMBOL || t.numValue() != ',') {
          // The token after the last name is pushed back for themeFields to read as the next field
          // or the closing brace.
          lt.unGetToken();
          return sl;
        }
    }
  }

  /**
  Parses the fields of an attribute up to the first token that is no keyword.
  */
  public void attributeFields(LexicalTokenizer lt, ShapeAttributeType attrData)
    throws ShapeMetadataSyntaxError, IOException {

    Token t;
    // Each field may appear only once per attribute; these flags catch a repeat.
    boolean descrSpec = false, unitSpec = false;
    while (true) {
      t = nextToken(lt);
      if (t == null) throw new ShapeMetadataSyntaxError(missingBlockEnd);
      // Any non-keyword token ends the field list, normally the closing brace of the attribute
      // block.
      if (t.typeNum() == Token.KEYWORD)
        switch ((int) t.numValue()) {
          case Token.KW_DESCR:
            if (descrSpec)
              throw new ShapeMetadataSyntaxError(duplicatedField);
            descrSpec = true;
            t = nextToken(lt);
            if (t == null || t.typeNum() != Token.OPERATOR || t.numValue() != Token.OP_EQ)
              throw new ShapeMetadataSyntaxError(missingEq);
            t = nextToken(lt);
            if (t == null || t.typeNum() != Token.STRING)
              if (t != null && t.typeNum() == Token.ERROR)
                throw new ShapeMetadataSyntaxError(t.stringValue());
              else
                throw new ShapeMetadataSyntaxError("Missing description.");
            attrData.setDescription(t.stringValue());
            break;
          case Token.KW_UNIT:
            if (unitSpec)
              throw new ShapeMetadataSyntaxError(duplicatedField);
            unitSpec = true;
            t = nextToken(lt);
            if (t == null || t.typeNum() != Token.OPERATOR || t.numValue() != Token.OP_EQ)
              throw new ShapeMetadataSyntaxError(missingEq);
            t = nextToken(lt);
            if (t == null || t.typeNum() != Token.STRING)
              if (t != null && t.typeNum() == Token.ERROR)
                throw new ShapeMetadataSyntaxError(t.stringValue());
              else
                throw new ShapeMetadataSyntaxError("Missing unit.");
            attrData.setUnit(t.stringValue());
            break;
          default:
            throw new ShapeMetadataSyntaxError(misplacedKeyWord);
        }
      else
        break;
    }
    // Returns the terminating token to the tokenizer so themeFields can check it for the brace.
    lt.unGetToken();
  }

  /**
  Parses the fields and attributes of a theme up to the first token that
  belongs to neither.
  */
  public void themeFields(LexicalTokenizer lt, ShapeFeatureType themeData)
    throws ShapeMetadataSyntaxError, IOException {

    Token t;
    // One flag per keyword, so a second occurrence of the same field in a theme is rejected.
    boolean fileSpec = false, shapeSpec = false, coordSysSpec = false,
            oacSpec = false, accessSpec = false;
    while (true) {
      t = nextToken(lt);
      if (t == null) throw new ShapeMetadataSyntaxError(missingBlockEnd);
      if (t.typeNum() == Token.KEYWORD)
        switch ((int)t.numValue()) {
          case Token.KW_ACCESS:
            if (accessSpec)
              throw new ShapeMetadataSyntaxError(duplicatedField);
            accessSpec = true;
            t = nextToken(lt);
            if (t == null || t.typeNum() != Token.OPERATOR || t.numValue() != Token.OP_EQ)
              throw new ShapeMetadataSyntaxError(missingEq);
            // userList consumes the names and leaves the token after them pending.
            themeData.setAccess(userList(lt));
            break;
          case Token.KW_COORDS:
            if (coordSysSpec)
              throw new ShapeMetadataSyntaxError(
                      "Multiple coordinate system specification.");
            coordSysSpec = true;
            t = nextToken(lt);
            if (t == null || t.typeNum() != Token.OPERATOR || t.numValue() != Token.OP_EQ)
              throw new ShapeMetadataSyntaxError(missingEq);
            t = nextToken(lt);
            boolean valid = false;
            if (t != null && t.typeNum() == Token.STRING) {
              // The name is lowercased and must equal an entry exactly, so only lowercase entries
              // can match; the matching index becomes the stored code, so a match with entry 2
              // stores (byte) 2 and reordering coordSystems changes the codes.
              for (int i = 0; i < ShapeFeatureType.coordSystems.length; i++)
                if (t.stringValue().toLowerCase().compareTo(ShapeFeatureType.coordSystems[i]) == 0) {
                  themeData.setCoordinateSystem((byte) i);
                  valid = true;
                  break;
                }
            }
            if (!valid)
              throw new ShapeMetadataSyntaxError("Invalid coordinate system.");
            break;
          case Token.KW_FILE:
            if (fileSpec)
              throw new ShapeMetadataSyntaxError(duplicatedField);
            fileSpec = true;
            t = nextToken(lt);
            if (t == null || t.typeNum() != Token.OPERATOR || t.numValue() != Token.OP_EQ)
              throw new ShapeMetadataSyntaxError(missingEq);
            themeData.setDescriptionFile(fileName(lt));
            break;
          case Token.KW_SHAPE:
            if (shapeSpec)
              throw new ShapeMetadataSyntaxError(duplicatedField);
            shapeSpec = true;
            t = nextToken(lt);
            if (t == null || t.typeNum() != Token.OPERATOR || t.numValue() != Token.OP_EQ)
              throw new ShapeMetadataSyntaxError(missingEq);
            themeData.setShapeFile(fileName(lt));
            break;
          case Token.KW_RIPSOAC:
            if (oacSpec)
              throw new ShapeMetadataSyntaxError(duplicatedField);
            oacSpec = true;
            t = nextToken(lt);
            if (t == null || t.typeNum() != Token.OPERATOR || t.numValue() != Token.OP_EQ)
              throw new ShapeMetadataSyntaxError(missingEq);
            t = nextToken(lt);
            // Only a CONSTANT token is accepted; the long cast drops any fractional part.
            if (t == null || t.typeNum() != Token.CONSTANT)
              throw new ShapeMetadataSyntaxError("Missing RIPS-OAC.");
            themeData.setRipsOAC((long) t.numValue());
            break;
          default:
            throw new ShapeMetadataSyntaxError(misplacedKeyWord);
        }
      else
        if (t.typeNum() == Token.SYMBOL && t.numValue() == '@') {
          // attribute
          t = lt.nextToken();
          // The name is read from the tokenizer directly, so it must follow @ on the same line,
          // while the brace after it may be on a later line.
          if (t == null || t.typeNum() != Token.STRING) {
            if (t != null && t.typeNum() == Token.ERROR)
              throw new ShapeMetadataSyntaxError(t.stringValue());
            else
              throw new ShapeMetadataSyntaxError("Invalid attribute name.");
          }
          ShapeAttributeType attrData = new ShapeAttributeType(t.stringValue());
          t = nextToken(lt);
          if (t == null || t.typeNum() != Token.SYMBOL || t.numValue() != '{')
            throw new ShapeMetadataSyntaxError(missingBlockStart);
          attributeFields(lt, attrData);
          // The table is created lazily, so a theme without attributes keeps attributes null,
          // which theme relies on.
          if (themeData.attributes == null)
            themeData.attributes = new Hashtable();
          // Hashtable keys are unique, so a later attribute with the same name replaces the
          // earlier one.
          try { themeData.attributes.put(attrData.getName(), attrData); }
          catch (NullPointerException npe) {}
          t = nextToken(lt);
          if (t == null || t.typeNum() != Token.SYMBOL || t.numValue() != '}')
            throw new ShapeMetadataSyntaxError(missingBlockEnd);
        }
        else
          break;
    }
    // The token that ended the field list is returned so theme can check it for the closing brace.
    lt.unGetToken();
  }

  /**
  Parses a theme description enclosed by curly brackets:
  Name { fields @attribute { attribute_fields } ... }
  */
  public ShapeFeatureType theme(LexicalTokenizer lt)
    throws ShapeMetadataSyntaxError, IOException {

    // parseMetadata has pushed the name string back, so it is read again here from the current
    // line.
    Token t = lt.nextToken();
    ShapeFeatureType themeData = new ShapeFeatureType(t.stringValue());
    t = nextToken(lt);
    if (t == null || t.typeNum() != Token.SYMBOL || t.numValue() != '{')
      throw new ShapeMetadataSyntaxError(missingBlockStart);
    themeFields(lt, themeData);
    t = nextToken(lt);
    if (t == null || t.typeNum() != Token.SYMBOL || t.numValue() != '}')
      throw new ShapeMetadataSyntaxError(missingBlockEnd);
    // A theme is rejected when it is abstract without a description file, non-abstract without a
    // coordinate system, or has a RIPS-OAC of 0.
    if ((!themeData.hasDescriptionFile() && themeData.isAbstract()) ||
          (!themeData.isAbstract() && themeData.getCoordinateSystem() == ShapeFeatureType.COORDSYS_NO) ||
          themeData.getRipsOAC() == 0)
      throw new ShapeMetadataSyntaxError("Incomplete theme description.");
    // Abstract themes may carry neither a coordinate system nor attributes.
    if (themeData.isAbstract() && themeData.getCoordinateSystem() != ShapeFeatureType.COORDSYS_NO)
      throw new ShapeMetadataSyntaxError("Keyword 'coordinates' must be used with 'shape'.");
    if (themeData.attributes != null && themeData.isAbstract())
      throw new ShapeMetadataSyntaxError("No shapefile specified.");
    return themeData;
  }

  /**
  Parses the metadata file from the reader specified at creation time.
  The version (version = major.minor) must be specified first,
  followed by the theme descriptions.
  If no errors, returns a vector of theme descriptions
  */
  public Vector parseMetadata()
    throws ShapeMetadataSyntaxError, IOException {

    boolean versionRead = false;
    Vector themes = new Vector();
    // One tokenizer, built on a 256-char array, serves the whole parse and is published in
    // tokenizer for error reporting.
    char[] ca = new char[256];
    LexicalTokenizer lt = new LexicalTokenizer(ca);
    tokenizer = lt;
    String line;
    // An input with no lines yields an empty Vector rather than an error, so the version check
    // never runs.
    if ((line = reader.readLine()) == null)
      return themes;
    currentLine++;
    lt.reset(line);
    Token t;
    while (true) {
      t = nextToken(lt);
      if (t == null) break;
      // Until a version statement has been read, any other token fails with the version-first
      // error.
      if (versionRead || t.typeNum() == Token.KEYWORD && t.numValue() == Token.KW_VERSION)
        if (t.typeNum() == Token.KEYWORD)
          switch ((int) t.numValue()) {
            case Token.KW_VERSION:
              if (versionRead)
                throw new ShapeMetadataSyntaxError("Multiple version specification.");
              versionRead = true;
              t = nextToken(lt);
              if (t == null || t.typeNum() != Token.OPERATOR || t.numValue() != Token.OP_EQ)
                throw new ShapeMetadataSyntaxError(missingEq);
              t = nextToken(lt);
              if (t == null || t.typeNum() != Token.CONSTANT)
                throw new ShapeMetadataSyntaxError("Invalid version.");
              // Builds major*100 + minor: for 1.0 the constant 1 gives (int)(10.0*1)*10 = 100,
              // plus 0 is 100, which equals VERSION_NUM and is accepted; 1.1 gives 101 and is
              // refused.
              version = (int) (10.0 * t.numValue()) * 10;
              // The dot, the minor part and the end of line are read without refilling, so the
              // version must fit on one line with nothing after it.
              t = lt.nextToken();
              if (t.typeNum() == Token.SYMBOL && t.numValue() == '.') {
                t = lt.nextToken();
                if (t.typeNum() != Token.CONSTANT)
                  throw new ShapeMetadataSyntaxError("Invalid version.");
                version += (int) t.numValue();
			          t = lt.nextToken();
			          // The EOL is pushed back so the next nextToken call moves on to the next
			          // line.
			          if (t.typeNum() != Token.EOL)
    				    throw new ShapeMetadataSyntaxError("Invalid version.");
    	          else
    			        lt.unGetToken();
              }
              else
                throw new ShapeMetadataSyntaxError("Invalid version.");
              if (version > VERSION_NUM)
                throw new ShapeMetadataSyntaxError("This version is not supported.");
              break;
            // A theme = name statement is checked for its form only; nothing from it enters the
            // result.
            case Token.KW_THEME:
              t = nextToken(lt);
              if (t == null || t.typeNum() != Token.OPERATOR || t.numValue() != Token.OP_EQ)
                throw new ShapeMetadataSyntaxError(missingEq);
              t = nextToken(lt);
              if (t == null || t.typeNum() != Token.STRING)
                throw new ShapeMetadataSyntaxError("Invalid theme name.");
              break;
            default:
              throw new ShapeMetadataSyntaxError(misplacedKeyWord);
          }
        else
          if (t.typeNum() == Token.STRING) {
            // A string starts a theme block; it is pushed back so theme can read it as the name.
            lt.unGetToken();
            ShapeFeatureType sft = theme(lt);
            themes.addElement(sft);
          }
          else
            if (t.typeNum() == Token.ERROR)
              throw new ShapeMetadataSyntaxError(t.stringValue());
            else
              throw new ShapeMetadataSyntaxError("Bad theme description.");
      else
        throw new ShapeMetadataSyntaxError("Version info must be specified first.");
    }
    return themes;
  }

}
