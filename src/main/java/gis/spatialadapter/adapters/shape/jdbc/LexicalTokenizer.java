package gis.spatialadapter.adapters.shape.jdbc;

/**
 * Splits one line of a shape metadata file into {@link Token}s: numbers (digits only), quoted or
 * plain strings, keywords (see {@link Token#keywords}, any case), the operators '=', '+', '-', and
 * other characters as symbols. At the end of the line an end-of-line token is returned.
 */
public class LexicalTokenizer {

  private char[] buffer;

  private int length;

  private int position;

  private int tokenStart;

  private Token lastToken;

  private boolean pushedBack;

  /**
   * @param buffer working buffer for the characters of a line; replaced by a larger one if needed
   */
  public LexicalTokenizer(char[] buffer) {
    this.buffer = buffer;
  }

  /**
   * Starts on a new line.
   */
  public void reset(String line) {
    if (line.length() > buffer.length) {
      buffer = new char[line.length()];
    }
    line.getChars(0, line.length(), buffer, 0);
    length = line.length();
    position = 0;
    tokenStart = 0;
    lastToken = null;
    pushedBack = false;
  }

  /**
   * The next token returns the last one again.
   */
  public void unGetToken() {
    if (lastToken != null) {
      pushedBack = true;
    }
  }

  private Token remember(Token token) {
    lastToken = token;
    return token;
  }

  private void skipWhitespace() {
    while (position < length && Character.isWhitespace(buffer[position])) {
      position++;
    }
    tokenStart = position;
  }

  public Token nextToken() {
    if (pushedBack) {
      pushedBack = false;
      return lastToken;
    }
    skipWhitespace();
    if (position >= length) {
      return remember(new Token(Token.EOL, 0));
    }
    char c = buffer[position];
    if (c == '"') {
      return remember(quotedString());
    }
    if (Character.isDigit(c)) {
      while (position < length && Character.isDigit(buffer[position])) {
        position++;
      }
      return remember(new Token(Token.CONSTANT, Double.parseDouble(new String(buffer, tokenStart,
          position - tokenStart))));
    }
    if (Character.isLetter(c) || c == '_') {
      while (position < length && (Character.isLetterOrDigit(buffer[position]) || buffer[position] == '_')) {
        position++;
      }
      String word = new String(buffer, tokenStart, position - tokenStart);
      for (int i = 0; i < Token.keywords.length; i++) {
        if (Token.keywords[i].equalsIgnoreCase(word)) {
          return remember(new Token(Token.KEYWORD, word, i));
        }
      }
      return remember(new Token(Token.STRING, word));
    }
    position++;
    switch (c) {
      case '=':
        return remember(new Token(Token.OPERATOR, Token.OP_EQ));
      case '+':
        return remember(new Token(Token.OPERATOR, Token.OP_ADD));
      case '-':
        return remember(new Token(Token.OPERATOR, Token.OP_SUB));
      default:
        return remember(new Token(Token.SYMBOL, (int) c));
    }
  }

  /**
   * Reads a file name: a quoted string or everything up to the next white space (so that paths
   * with '/', '\\', ':' and '.' stay one token).
   */
  public Token nextSuperToken() {
    if (pushedBack) {
      pushedBack = false;
      return lastToken;
    }
    skipWhitespace();
    if (position >= length) {
      return remember(new Token(Token.EOL, 0));
    }
    if (buffer[position] == '"') {
      return remember(quotedString());
    }
    while (position < length && !Character.isWhitespace(buffer[position])) {
      position++;
    }
    return remember(new Token(Token.STRING, new String(buffer, tokenStart, position - tokenStart)));
  }

  private Token quotedString() {
    int start = ++position;
    while (position < length && buffer[position] != '"') {
      position++;
    }
    if (position >= length) {
      return new Token(Token.ERROR, "Missing closing quote."); //$NON-NLS-1$
    }
    String text = new String(buffer, start, position - start);
    position++;
    return new Token(Token.STRING, text);
  }

  /**
   * The current line with a mark under the token read last.
   */
  public String showError() {
    StringBuilder text = new StringBuilder(new String(buffer, 0, length)).append('\n');
    for (int i = 0; i < tokenStart; i++) {
      text.append(buffer[i] == '\t' ? '\t' : ' ');
    }
    return text.append('^').toString();
  }
}
