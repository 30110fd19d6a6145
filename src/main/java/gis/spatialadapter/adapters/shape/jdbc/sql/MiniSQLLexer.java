package gis.spatialadapter.adapters.shape.jdbc.sql;

import antlr.CommonToken;
import antlr.Token;
import antlr.TokenStream;
import antlr.TokenStreamException;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Splits the text of a statement of the shape SQL dialect into the tokens of
 * {@link MiniSQLTokenTypes} for {@link MiniSQLParser}: keywords (any case), names, numbers (with
 * sign, fraction and exponent), and operators and punctuation. White space and "--" comments up to
 * the end of the line are skipped.
 */
public class MiniSQLLexer implements TokenStream, MiniSQLTokenTypes {

  private static final Map<String, Integer> KEYWORDS = new HashMap<String, Integer>();

  static {
    KEYWORDS.put("select", LITERAL_select); //$NON-NLS-1$
    KEYWORDS.put("all", LITERAL_all); //$NON-NLS-1$
    KEYWORDS.put("distinct", LITERAL_distinct); //$NON-NLS-1$
    KEYWORDS.put("as", LITERAL_as); //$NON-NLS-1$
    KEYWORDS.put("from", LITERAL_from); //$NON-NLS-1$
    KEYWORDS.put("where", LITERAL_where); //$NON-NLS-1$
    KEYWORDS.put("group", LITERAL_group); //$NON-NLS-1$
    KEYWORDS.put("by", LITERAL_by); //$NON-NLS-1$
    KEYWORDS.put("in", LITERAL_in); //$NON-NLS-1$
    KEYWORDS.put("intersects", LITERAL_intersects); //$NON-NLS-1$
    KEYWORDS.put("envelope", LITERAL_envelope); //$NON-NLS-1$
  }

  private final PushbackReader reader;

  public MiniSQLLexer(Reader reader) {
    this.reader = new PushbackReader(reader, 2);
  }

  /** the next character without consuming it, -1 at the end */
  private int peek() throws IOException {
    int c = reader.read();
    if (c != -1) {
      reader.unread(c);
    }
    return c;
  }

  private int read() throws IOException {
    return reader.read();
  }

  private boolean accept(char c) throws IOException {
    if (peek() == c) {
      read();
      return true;
    }
    return false;
  }

  @Override
  public Token nextToken() throws TokenStreamException {
    try {
      skipWhitespaceAndComments();
      int c = peek();
      if (c == -1) {
        return new CommonToken(Token.EOF_TYPE, ""); //$NON-NLS-1$
      }
      if (Character.isLetter(c)) {
        StringBuilder word = new StringBuilder();
        while (peek() != -1 && (Character.isLetterOrDigit(peek()) || peek() == '_' || peek() == '@')) {
          word.append((char) read());
        }
        Integer keyword = KEYWORDS.get(word.toString().toLowerCase(Locale.ENGLISH));
        return new CommonToken(keyword != null ? keyword.intValue() : NAME, word.toString());
      }
      if (Character.isDigit(c) || c == '-' || c == '+' || c == '.') {
        return number();
      }
      read();
      switch (c) {
        case ';':
          return token(SEMI, ";"); //$NON-NLS-1$
        case '*':
          return token(STAR, "*"); //$NON-NLS-1$
        case ',':
          return token(COMMA, ","); //$NON-NLS-1$
        case '(':
          return token(LPAREN, "("); //$NON-NLS-1$
        case ')':
          return token(RPAREN, ")"); //$NON-NLS-1$
        case '[':
          return token(LBRACK, "["); //$NON-NLS-1$
        case ']':
          return token(RBRACK, "]"); //$NON-NLS-1$
        case '=':
          return token(EQUAL, "="); //$NON-NLS-1$
        case ':':
          return token(COLON, ":"); //$NON-NLS-1$
        case '?':
          return token(PARAM, "?"); //$NON-NLS-1$
        case '/':
          return token(DIV, "/"); //$NON-NLS-1$
        case '%':
          return token(MOD, "%"); //$NON-NLS-1$
        case '_':
          return token(UNDERLINE, "_"); //$NON-NLS-1$
        case '&':
          return token(BAND, "&"); //$NON-NLS-1$
        case '|':
          return accept('|') ? token(LOR, "||") : token(BOR, "|"); //$NON-NLS-1$ //$NON-NLS-2$
        case '>':
          return accept('=') ? token(GE, ">=") : token(GT, ">"); //$NON-NLS-1$ //$NON-NLS-2$
        case '<':
          if (accept('>')) {
            return token(NOTEQUAL, "<>"); //$NON-NLS-1$
          }
          return accept('=') ? token(LE, "<=") : token(LT, "<"); //$NON-NLS-1$ //$NON-NLS-2$
        case '!':
          if (accept('=')) {
            return token(NOTEQUAL, "!="); //$NON-NLS-1$
          }
          break;
        default:
          break;
      }
      throw new TokenStreamException("Unexpected character '" + (char) c + "'"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    catch (IOException e) {
      throw new TokenStreamException(e.getMessage());
    }
  }

  private static Token token(int type, String text) {
    return new CommonToken(type, text);
  }

  /**
   * A number, or DOT if a '.' is not followed by a digit, or an error for a lone sign.
   */
  private Token number() throws IOException, TokenStreamException {
    StringBuilder text = new StringBuilder();
    if (peek() == '-' || peek() == '+') {
      text.append((char) read());
    }
    appendDigits(text);
    if (peek() == '.') {
      read();
      if (text.length() == 0 && !Character.isDigit(peek())) {
        return token(DOT, "."); //$NON-NLS-1$
      }
      text.append('.');
      appendDigits(text);
    }
    if (peek() == 'e' || peek() == 'E') {
      text.append((char) read());
      if (peek() == '-' || peek() == '+') {
        text.append((char) read());
      }
      appendDigits(text);
    }
    if (text.length() == 0 || !Character.isDigit(text.charAt(text.length() - 1))) {
      throw new TokenStreamException("Illegal number '" + text + "'"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return token(NUMBER, text.toString());
  }

  private void appendDigits(StringBuilder text) throws IOException {
    while (peek() != -1 && Character.isDigit(peek())) {
      text.append((char) read());
    }
  }

  private void skipWhitespaceAndComments() throws IOException {
    while (true) {
      while (peek() != -1 && Character.isWhitespace(peek())) {
        read();
      }
      if (peek() != '-') {
        return;
      }
      read();
      if (peek() != '-') {
        // a sign, left for the number that follows
        reader.unread('-');
        return;
      }
      while (peek() != -1 && peek() != '\n') {
        read();
      }
    }
  }
}
