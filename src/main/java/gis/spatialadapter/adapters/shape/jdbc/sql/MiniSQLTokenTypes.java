/*
 * Integer codes for the token kinds of a small SQL dialect: keywords such as select, from, where,
 * group, by, in, intersects and envelope, plus punctuation, comparison and logical operators,
 * number forms, parameters, whitespace and line comments. Code that uses this interface compares
 * token types against these values.
 */
package gis.spatialadapter.adapters.shape.jdbc.sql;

public interface MiniSQLTokenTypes
{
	/**
	 * Apart from EOF at 1, the codes run without gaps from 3 to 45, and only GROUP repeats a
	 * value, sharing LITERAL_group's 16.
	 */
	final int EOF = 1;
	final int NULL_TREE_LOOKAHEAD = 3;
	final int SEMI = 4;
	final int LITERAL_select = 5;
	final int LITERAL_all = 6;
	final int LITERAL_distinct = 7;
	final int STAR = 8;
	final int COMMA = 9;
	final int NAME = 10;
	final int DOT = 11;
	final int LITERAL_as = 12;
	final int NUMBER = 13;
	final int LITERAL_from = 14;
	final int LITERAL_where = 15;
	final int LITERAL_group = 16;
	/** the keyword "group" as the parser names it */
	final int GROUP = LITERAL_group;
	final int LITERAL_by = 17;
	final int LITERAL_in = 18;
	final int LPAREN = 19;
	final int RPAREN = 20;
	final int LITERAL_intersects = 21;
	final int LITERAL_envelope = 22;
	final int EQUAL = 23;
	final int WS = 24;
	final int EOL = 25;
	final int PARAM = 26;
	final int COLON = 27;
	final int DIV = 28;
	final int MOD = 29;
	final int GT = 30;
	final int LT = 31;
	final int BOR = 32;
	final int BAND = 33;
	final int UNDERLINE = 34;
	final int GE = 35;
	final int LE = 36;
	final int LOR = 37;
	final int LBRACK = 38;
	final int RBRACK = 39;
	final int NOTEQUAL = 40;
	final int DIGIT = 41;
	final int INT = 42;
	final int FLOAT = 43;
	final int SIGNED = 44;
	final int SL_COMMENT = 45;
}
