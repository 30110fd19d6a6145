package gis.spatialadapter.adapters.shape.jdbc;

/**
  * Token is the main container class for lexical tokens created
  * by the Parser. Each Token object contains the type
  * of the Token being held as well as it's value.
  */
  public class Token {
    /** No-argument constuctor. */
    protected Token() {
    }
    
    /**
    * Create a token with a numeric value.
    *
    * @param  t   Token type
    * @param  nv  Numeric value of token
    */
    Token( int t, double nv ) { type = t; nValue = nv; }

    /**
    * Create a Token with a string value.
    *
    * @param  t   Token type
    * @param  sv  String value of token
    */
    Token( int t, String sv ) { type = t; sValue = sv; }

    /**
    * Create a Token with a numeric value, passed as int.
    *
    * @param  t   Token type
    * @param  v   Numeric value of token
    */ 
    Token( int t, int v ) { type = t; nValue = v; }

    /**
    * Create a Token with both a String and a numeric value.
    *
    * @param  t   Token type
    * @param  sv  String value of token
    * @param  iv  Numeric value of token
    */
    Token( int t, String sv, int iv ) { type = t; sValue = sv; nValue = iv; }

    /**
    * Return the numeric value, cast to a double.
    *
    * @return   Numeric value of token
    */
    double 	numValue() { return nValue; }

    /**
    * Return the String value of a Token.
    *
    * @return  String value of token
    */
    String 	stringValue() { return sValue; }

    /**
    * Return the type of this Token.
    *
    * @return   The type of this Token
    */
    int		typeNum() { return type; }

    /**
    * Return a String describing the type of this Token.
    *
    * @return   The type of this Token.
    */
    String 	typeString() { return names[type]; }

    /**
    * Test if a Token matches a given symbolic (single-char) value.
    *
    * @param  t    Token to examine
    * @param  s    Symbolic value to match
    * @return      True if a match, false if not
    */
    final static boolean isSymbol( Token t, char s ) {
      // A symbol is stored as its char code in nValue. For example, '=' matches a SYMBOL token
      // whose numeric value is 61.0. A null token never matches.
      return ( ( t != null ) && ( t.typeNum() == SYMBOL ) && ( t.numValue() == ( double ) s ) );
    }

    /**
    * Test if this Token matches a given symbolic (single-char) value.
    *
    * @param  c    symbolic value to match
    * @return      True if a match, false if not
    */
    final boolean isSymbol( char c ) { return isSymbol( this, c ); }

    /**
    * Test if this Token matches a given operator value
    *
    * @param  op   operator value
    * @return      True if a match, false if not
    */
    final boolean isOp( int op ) {
      // nValue is truncated to int before it is compared with an operator code such as OP_EQ,
      // OP_ADD or OP_SUB.
      return  ( type == OPERATOR ) && ( ( int ) nValue == op );
    }

    /**
    * Return a String description of this Token.
    *
    * @return   String describing this Token
    */
    public String toString() {
      // names is indexed by type, so type must lie between SYMBOL (0) and ERROR (6).
      return "TOKEN: Type=" + names[type] + ", Numeric Value = " + nValue + ", String Value = '" + sValue + "'";
    }

    /**
     * The order must match the type constants: index 0 is SYMBOL and index 6 is ERROR. Reordering
     * either list breaks typeString and toString.
     */
    protected static final String[] names =
      { "symbol", "operator", "constant", "string", "keyword", "eol", "error" };
    protected int type;
    /**
     * Besides numeric constants, this carries the char code of SYMBOL tokens and the operator code
     * of OPERATOR tokens.
     */
    protected double nValue;
    /**
     * This stays null for tokens built with a numeric value only, and toString then prints 'null'.
     */
    protected String sValue;

    /** Type definition for symbol tokens.  */
    protected static final int SYMBOL = 0;
    /** Type definition for operator tokens.  */
    protected static final int OPERATOR = 1;
    /** Type definition for constants.  */
    protected static final int CONSTANT = 2;
    /** Type definition for strings.  */
    protected static final int STRING = 3;
    /** Type definition for keywords.  */
    protected static final int KEYWORD = 4;
    /** Type definition for end-of-line tokens. */
    protected static final int EOL = 5;
    /** Type definition for error tokens.  */
    protected static final int ERROR = 6;

    /** Unique type definition for symbol ['='] */
    protected static final int  OP_EQ = 0,
    // Unique type definition for symbol ['+']
	OP_ADD = 1,
	// Unique type definition for symbol ['-']
	OP_SUB = 2;


    /**
     * Positions must match the KW_* constants. For example, "rips_oac" at index 8 is KW_RIPSOAC.
     */
    protected static final String[] keywords =
	   { "version", "theme", "coordinates", "file", "shape",
	     "access", "description", "unit", "rips_oac" };

	 /**
	    Unique type definition for keyword [version].
	*/
    protected static final int
      KW_VERSION = 0,
      /**
         Unique type definition for keyword [theme].
      */
      KW_THEME = 1,
      /**
         Unique type definition for keyword [coordinates].
      */
      KW_COORDS = 2,
      /**
         Unique type definition for keyword [file].
      */
      KW_FILE = 3,
      /**
         Unique type definition for keyword [shape].
      */
      KW_SHAPE = 4,
      /**
         Unique type definition for keyword [access].
      */
      KW_ACCESS = 5,
      /**
         Unique type definition for keyword [description].
      */
      KW_DESCR = 6,
      /**
         Unique type definition for keyword [unit].
      */
      KW_UNIT = 7,
      /**
         Unique type definition for keyword [rips_oac].
      */
      KW_RIPSOAC = 8;
}
