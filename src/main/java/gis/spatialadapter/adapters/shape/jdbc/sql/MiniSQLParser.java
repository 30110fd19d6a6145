/*
 * Parses a small SELECT dialect with two tokens of lookahead, turning tokens into SelectStatement
 * objects while also building an antlr AST. mSqlBlock accepts one or more semicolon-terminated
 * statements and mSingleStatement accepts one statement with an optional semicolon; both descend
 * through mSqlStatement into mSelectStatement, which calls the select-list, FROM, WHERE, GROUP BY
 * and HAVING rules in that order. Each rule method returns its domain object and leaves its
 * subtree in the inherited returnAST field, which the caller attaches right after the call because
 * the next rule overwrites it. WHERE takes either an attribute IN list of integers or an
 * INTERSECTS test against an envelope.
 */
package gis.spatialadapter.adapters.shape.jdbc.sql;

import antlr.ASTPair;
import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.ParserSharedInputState;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenBuffer;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.collections.AST;
import antlr.collections.impl.BitSet;

import java.util.Vector;

/**
 * Token type constants such as SEMI, NAME and LITERAL_select come from MiniSQLTokenTypes.
 */
public class MiniSQLParser extends LLkParser       implements MiniSQLTokenTypes
 {

/**
 * k is the lookahead depth; the public constructors fix it at 2, which the rules need because they
 * test LA(2).
 */
protected MiniSQLParser(TokenBuffer tokenBuf, int k) {
  super(tokenBuf,k);
  // tokenNames lets antlr name tokens in error messages; astFactory creates a node for every
  // matched token.
  tokenNames = _tokenNames;
  astFactory = new antlr.ASTFactory();
}

public MiniSQLParser(TokenBuffer tokenBuf) {
  this(tokenBuf,2);
}

protected MiniSQLParser(TokenStream lexer, int k) {
  super(lexer,k);
  tokenNames = _tokenNames;
  astFactory = new antlr.ASTFactory();
}

public MiniSQLParser(TokenStream lexer) {
  this(lexer,2);
}

/**
 * Parser sharing input state with another parser, again with two tokens of lookahead.
 */
public MiniSQLParser(ParserSharedInputState state) {
  super(state,2);
  tokenNames = _tokenNames;
  astFactory = new antlr.ASTFactory();
}

	/**
	 * Example: "select * from t; select a from u;" returns a Vector of two SelectStatements in
	 * input order.
	 */
	public final Vector  mSqlBlock() throws RecognitionException, TokenStreamException {
		Vector stmts = new Vector();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST mSqlBlock_AST = null;
		SqlStatement stmt=null;
		
		int _cnt3=0;
		// The loop runs only while the next token is select, so each statement must begin with it
		// and end with SEMI.
		while (LA(1)==LITERAL_select) {
			stmt=mSqlStatement();
			astFactory.addASTChild(currentAST, returnAST);
			AST tmp1_AST = null;
			tmp1_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp1_AST);
			match(SEMI);
			stmts.add(stmt);
			_cnt3++;
		}
		// No statement at all throws NoViableAltException.
		if ( _cnt3>=1 ) { }
		else {
			throw new NoViableAltException(LT(1), getFilename());
		}
		
		AST tmp2_AST = null;
		tmp2_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp2_AST);
		// Anything other than end of input after the last semicolon makes match throw.
		match(Token.EOF_TYPE);
		mSqlBlock_AST = currentAST.root;
		returnAST = mSqlBlock_AST;
		return stmts;
	}
	
	public final SqlStatement  mSqlStatement() throws RecognitionException, TokenStreamException {
		SqlStatement stmt=null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST mSqlStatement_AST = null;
		
		stmt=mSelectStatement();
		astFactory.addASTChild(currentAST, returnAST);
		mSqlStatement_AST = currentAST.root;
		returnAST = mSqlStatement_AST;
		return stmt;
	}
	
	/**
	 * Both "select * from t" and "select * from t;" are accepted; any other token after the
	 * statement throws.
	 */
	public final SqlStatement  mSingleStatement() throws RecognitionException, TokenStreamException {
		SqlStatement stmt=null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST mSingleStatement_AST = null;
		
		stmt=mSqlStatement();
		astFactory.addASTChild(currentAST, returnAST);
		switch ( LA(1)) {
		case Token.EOF_TYPE:
		{
			break;
		}
		case SEMI:
		{
			AST tmp3_AST = null;
			tmp3_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp3_AST);
			match(SEMI);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		AST tmp4_AST = null;
		tmp4_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp4_AST);
		match(Token.EOF_TYPE);
		mSingleStatement_AST = currentAST.root;
		returnAST = mSingleStatement_AST;
		return stmt;
	}
	
	public final SelectStatement  mSelectStatement() throws RecognitionException, TokenStreamException {
		SelectStatement stat=null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST mSelectStatement_AST = null;
		
		String type=null;
		SelectList selectList=null;
		FromClause fromClause=null;
		WhereClause whereClause=null;
		GroupByClause groupByClause=null;
		HavingClause havingClause=null;
		
		
		AST tmp5_AST = null;
		tmp5_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp5_AST);
		match(LITERAL_select);
		{
		// ALL or DISTINCT is optional; when neither appears, type stays null and STAR or NAME must
		// follow directly.
		switch ( LA(1)) {
		case LITERAL_all:
		{
			AST tmp6_AST = null;
			tmp6_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp6_AST);
			match(LITERAL_all);
			type="ALL";
			break;
		}
		case LITERAL_distinct:
		{
			AST tmp7_AST = null;
			tmp7_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp7_AST);
			match(LITERAL_distinct);
			type="DISTINCT";
			break;
		}
		case STAR:
		case NAME:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		selectList=mSelectList();
		astFactory.addASTChild(currentAST, returnAST);
		fromClause=mFromClause();
		astFactory.addASTChild(currentAST, returnAST);
		{
		// The WHERE clause is optional; the listed tokens are those allowed to follow FROM without
		// it.
		switch ( LA(1)) {
		case EOF:
		case SEMI:
		case NAME:
		case GROUP:
		{
			break;
		}
		case LITERAL_where:
		{
			whereClause=mWhereClause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		{
		// GROUP BY is optional in the same way.
		switch ( LA(1)) {
		case EOF:
		case SEMI:
		case NAME:
		{
			break;
		}
		case GROUP:
		{
			groupByClause=mGroupByClause();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		{
		// The HAVING rule is chosen by checking the second token against _tokenSet_0; otherwise
		// the statement must end with EOF or SEMI followed by EOF or select, or an exception is
		// thrown.
		if (((LA(1)==EOF||LA(1)==SEMI||LA(1)==NAME) && (_tokenSet_0.member(LA(2))))) {
			havingClause=mHavingClause();
			astFactory.addASTChild(currentAST, returnAST);
		}
		else if ((LA(1)==EOF||LA(1)==SEMI) && (LA(2)==EOF||LA(2)==LITERAL_select)) {
		}
		else {
			throw new NoViableAltException(LT(1), getFilename());
		}
		
		}
		// Clauses that were absent are passed as null.
		stat = new SelectStatement(type, selectList, fromClause, whereClause,
		                                       groupByClause, havingClause);
		mSelectStatement_AST = currentAST.root;
		returnAST = mSelectStatement_AST;
		return stat;
	}
	
	/**
	 * STAR sets selectsAll and records no list; otherwise one or more comma-separated names are
	 * collected in input order.
	 */
	public final SelectList  mSelectList() throws RecognitionException, TokenStreamException {
		SelectList self = new SelectList();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST mSelectList_AST = null;
		Name elem=null;
		Vector list = new Vector();
		
		switch ( LA(1)) {
		case STAR:
		{
			AST tmp8_AST = null;
			tmp8_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp8_AST);
			match(STAR);
			self.setSelectsAll(true);
			mSelectList_AST = currentAST.root;
			break;
		}
		case NAME:
		{
			elem=mNameElement();
			astFactory.addASTChild(currentAST, returnAST);
			list.add(elem);
			{
			_loop10:
			do {
				if ((LA(1)==COMMA)) {
					AST tmp9_AST = null;
					tmp9_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp9_AST);
					match(COMMA);
					elem=mNameElement();
					astFactory.addASTChild(currentAST, returnAST);
					list.add(elem);
				}
				else {
					break _loop10;
				}
				
			} while (true);
			}
			self.setList(list);
			mSelectList_AST = currentAST.root;
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		returnAST = mSelectList_AST;
		return self;
	}
	
	/**
	 * Requires the from keyword and at least one name; further names follow commas and keep their
	 * order.
	 */
	public final FromClause  mFromClause() throws RecognitionException, TokenStreamException {
		FromClause from=null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST mFromClause_AST = null;
		Vector tables = new Vector();
		Name elem=null;
		
		AST tmp10_AST = null;
		tmp10_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp10_AST);
		match(LITERAL_from);
		elem=mNameElement();
		astFactory.addASTChild(currentAST, returnAST);
		tables.add(elem);
		{
		_loop17:
		do {
			if ((LA(1)==COMMA)) {
				AST tmp11_AST = null;
				tmp11_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp11_AST);
				match(COMMA);
				elem=mNameElement();
				astFactory.addASTChild(currentAST, returnAST);
				tables.add(elem);
			}
			else {
				break _loop17;
			}
			
		} while (true);
		}
		from = new FromClause(tables);
		mFromClause_AST = currentAST.root;
		returnAST = mFromClause_AST;
		return from;
	}
	
	public final WhereClause  mWhereClause() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST mWhereClause_AST = null;
		Condition cond=null;
		WhereClause where=new WhereClause();
		
		
		AST tmp12_AST = null;
		tmp12_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp12_AST);
		match(LITERAL_where);
		// A NAME starts an IN-list condition and intersects starts a spatial one; any other token
		// throws.
		switch ( LA(1)) {
		case NAME:
		{
			cond=mCondition();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		case LITERAL_intersects:
		{
			cond=mIntersection();
			astFactory.addASTChild(currentAST, returnAST);
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		where.setCondition(cond);
			
		mWhereClause_AST = currentAST.root;
		returnAST = mWhereClause_AST;
		return where;
	}
	
	/**
	 * Matches GROUP BY and lets mIgnore skip the names that follow; those names are not stored.
	 */
	public final GroupByClause  mGroupByClause() throws RecognitionException, TokenStreamException {
		GroupByClause self=null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST mGroupByClause_AST = null;
		
		AST tmp13_AST = null;
		tmp13_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp13_AST);
		match(GROUP);
		AST tmp14_AST = null;
		tmp14_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp14_AST);
		match(LITERAL_by);
		mIgnore();
		astFactory.addASTChild(currentAST, returnAST);
		mGroupByClause_AST = currentAST.root;
		returnAST = mGroupByClause_AST;
		return self;
	}
	
	/**
	 * Consumes the trailing names through mIgnore and records nothing from them.
	 */
	public final HavingClause  mHavingClause() throws RecognitionException, TokenStreamException {
		HavingClause self=null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST mHavingClause_AST = null;
		
		mIgnore();
		astFactory.addASTChild(currentAST, returnAST);
		mHavingClause_AST = currentAST.root;
		returnAST = mHavingClause_AST;
		return self;
	}
	
	/**
	 * Reads NAME, optional DOT NAME, optional AS NAME; "db.tbl as t" gives dbName db, name tbl and
	 * alias t, while plain "tbl" sets only the name.
	 */
	public final Name  mNameElement() throws RecognitionException, TokenStreamException {
		Name nn = new Name();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST mNameElement_AST = null;
		Token  q = null;
		AST q_AST = null;
		Token  n = null;
		AST n_AST = null;
		Token  a = null;
		AST a_AST = null;
		
		q = LT(1);
		q_AST = astFactory.create(q);
		astFactory.addASTChild(currentAST, q_AST);
		match(NAME);
		nn.setName(q.getText());
		{
		switch ( LA(1)) {
		case EOF:
		case SEMI:
		case COMMA:
		case NAME:
		case LITERAL_as:
		case LITERAL_from:
		case LITERAL_where:
		case GROUP:
		case LITERAL_in:
		{
			break;
		}
		case DOT:
		{
			AST tmp15_AST = null;
			tmp15_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp15_AST);
			match(DOT);
			n = LT(1);
			n_AST = astFactory.create(n);
			astFactory.addASTChild(currentAST, n_AST);
			match(NAME);
			// The first name must be copied into dbName before setName overwrites it with the part
			// after the dot.
			nn.setDbName(nn.getName()); nn.setName(n.getText());
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		{
		switch ( LA(1)) {
		case EOF:
		case SEMI:
		case COMMA:
		case NAME:
		case LITERAL_from:
		case LITERAL_where:
		case GROUP:
		case LITERAL_in:
		{
			break;
		}
		case LITERAL_as:
		{
			AST tmp16_AST = null;
			tmp16_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp16_AST);
			match(LITERAL_as);
			a = LT(1);
			a_AST = astFactory.create(a);
			astFactory.addASTChild(currentAST, a_AST);
			match(NAME);
			nn.setAlias(a.getText());
			break;
		}
		default:
		{
			throw new NoViableAltException(LT(1), getFilename());
		}
		}
		}
		mNameElement_AST = currentAST.root;
		returnAST = mNameElement_AST;
		return nn;
	}
	
	/**
	 * Converts one NUMBER token into an Integer.
	 */
	public final Integer  mInteger() throws RecognitionException, TokenStreamException {
		Integer i = null;
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST mInteger_AST = null;
		Token  value = null;
		AST value_AST = null;
		
		value = LT(1);
		value_AST = astFactory.create(value);
		astFactory.addASTChild(currentAST, value_AST);
		match(NUMBER);
		// Text that is not a whole number within int range, such as "1.5", makes the Integer
		// constructor throw NumberFormatException rather than a RecognitionException.
		i=new Integer(value.getText());
		mInteger_AST = currentAST.root;
		returnAST = mInteger_AST;
		return i;
	}
	
	/**
	 * Parses "attribute IN (n, ...)" with at least one integer; "id in (3, 7)" gives attribute id
	 * and entities [3, 7].
	 */
	public final Condition  mCondition() throws RecognitionException, TokenStreamException {
		Condition cond = new Condition();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST mCondition_AST = null;
		Vector entities = new Vector();
		Integer  value = null;
		Name elem=null;
		
		elem=mNameElement();
		astFactory.addASTChild(currentAST, returnAST);
		// Only the plain name is kept; a db prefix or alias on the attribute is dropped.
		cond.setAttribute(elem.getName());
		AST tmp17_AST = null;
		tmp17_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp17_AST);
		match(LITERAL_in);
		AST tmp18_AST = null;
		tmp18_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp18_AST);
		match(LPAREN);
		value=mInteger();
		astFactory.addASTChild(currentAST, returnAST);
		entities.add(value);
		{
		_loop27:
		do {
			if ((LA(1)==COMMA)) {
				AST tmp19_AST = null;
				tmp19_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp19_AST);
				match(COMMA);
				value=mInteger();
				astFactory.addASTChild(currentAST, returnAST);
				entities.add(value);
			}
			else {
				break _loop27;
			}
			
		} while (true);
		}
		AST tmp20_AST = null;
		tmp20_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp20_AST);
		match(RPAREN);
		cond.setEntities(entities);
		mCondition_AST = currentAST.root;
		returnAST = mCondition_AST;
		return cond;
	}
	
	/**
	 * Parses "INTERSECTS(geom, ENVELOPE(yMin, yMax, xMin, xMax)) = NUMBER", keeping the geometry
	 * name and the four bounds.
	 */
	public final Condition  mIntersection() throws RecognitionException, TokenStreamException {
		Condition cond = new Condition();
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST mIntersection_AST = null;
		Token  geom = null;
		AST geom_AST = null;
		Token  yMin = null;
		AST yMin_AST = null;
		Token  yMax = null;
		AST yMax_AST = null;
		Token  xMin = null;
		AST xMin_AST = null;
		Token  xMax = null;
		AST xMax_AST = null;
		
		AST tmp21_AST = null;
		tmp21_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp21_AST);
		match(LITERAL_intersects);
		AST tmp22_AST = null;
		tmp22_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp22_AST);
		match(LPAREN);
		geom = LT(1);
		geom_AST = astFactory.create(geom);
		astFactory.addASTChild(currentAST, geom_AST);
		match(NAME);
		cond.setGeometryName(geom.getText());
		AST tmp23_AST = null;
		tmp23_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp23_AST);
		match(COMMA);
		AST tmp24_AST = null;
		tmp24_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp24_AST);
		match(LITERAL_envelope);
		AST tmp25_AST = null;
		tmp25_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp25_AST);
		match(LPAREN);
		yMin = LT(1);
		yMin_AST = astFactory.create(yMin);
		astFactory.addASTChild(currentAST, yMin_AST);
		match(NUMBER);
		AST tmp26_AST = null;
		tmp26_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp26_AST);
		match(COMMA);
		yMax = LT(1);
		yMax_AST = astFactory.create(yMax);
		astFactory.addASTChild(currentAST, yMax_AST);
		match(NUMBER);
		AST tmp27_AST = null;
		tmp27_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp27_AST);
		match(COMMA);
		xMin = LT(1);
		xMin_AST = astFactory.create(xMin);
		astFactory.addASTChild(currentAST, xMin_AST);
		match(NUMBER);
		AST tmp28_AST = null;
		tmp28_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp28_AST);
		match(COMMA);
		xMax = LT(1);
		xMax_AST = astFactory.create(xMax);
		astFactory.addASTChild(currentAST, xMax_AST);
		match(NUMBER);
		// The bounds are passed y first, matching Condition.setBoundingBox, so envelope(10, 20, 1,
		// 2) yields minY 10, maxY 20, minX 1, maxX 2; each text is parsed as a double.
		cond.setBoundingBox(new Double(yMin.getText()).doubleValue(),new Double(yMax.getText()).doubleValue(),
		                    new Double(xMin.getText()).doubleValue(),new Double(xMax.getText()).doubleValue());
		AST tmp29_AST = null;
		tmp29_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp29_AST);
		match(RPAREN);
		AST tmp30_AST = null;
		tmp30_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp30_AST);
		match(RPAREN);
		AST tmp31_AST = null;
		tmp31_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp31_AST);
		match(EQUAL);
		AST tmp32_AST = null;
		tmp32_AST = astFactory.create(LT(1));
		astFactory.addASTChild(currentAST, tmp32_AST);
		// The number after EQUAL must be present but its value is not kept.
		match(NUMBER);
		mIntersection_AST = currentAST.root;
		returnAST = mIntersection_AST;
		return cond;
	}
	
	/**
	 * Skips NAME tokens while the token after each is EOF, SEMI or NAME; for "a b;" it consumes a
	 * because b follows, then b because SEMI follows, then stops at SEMI.
	 */
	public final void mIgnore() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST mIgnore_AST = null;
		
		{
		_loop59:
		do {
			if ((LA(1)==NAME) && (LA(2)==EOF||LA(2)==SEMI||LA(2)==NAME)) {
				AST tmp33_AST = null;
				tmp33_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp33_AST);
				match(NAME);
			}
			else {
				break _loop59;
			}
			
		} while (true);
		}
		mIgnore_AST = currentAST.root;
		returnAST = mIgnore_AST;
	}
	
	
	/**
	 * Display names indexed by token type, used by antlr when reporting tokens.
	 */
	public static final String[] _tokenNames = {
		"<0>",
		"EOF",
		"<2>",
		"NULL_TREE_LOOKAHEAD",
		"SEMI",
		"\"select\"",
		"\"all\"",
		"\"distinct\"",
		"STAR",
		"COMMA",
		"NAME",
		"DOT",
		"\"as\"",
		"NUMBER",
		"\"from\"",
		"\"where\"",
		"\"group\"",
		"\"by\"",
		"\"in\"",
		"LPAREN",
		"RPAREN",
		"\"intersects\"",
		"\"envelope\"",
		"EQUAL",
		"WS",
		"EOL",
		"PARAM",
		"COLON",
		"DIV",
		"MOD",
		"GT",
		"LT",
		"BOR",
		"BAND",
		"UNDERLINE",
		"GE",
		"LE",
		"LOR",
		"LBRACK",
		"RBRACK",
		"NOTEQUAL",
		"DIGIT",
		"INT",
		"FLOAT",
		"SIGNED",
		"SL_COMMENT"
	};
	
	private static final long[] mk_tokenSet_0() {
		long[] data = { 1074L, 0L};
		return data;
	}
	/**
	 * Set of token types that mSelectStatement tests LA(2) against when choosing the HAVING rule.
	 */
	public static final BitSet _tokenSet_0 = new BitSet(mk_tokenSet_0());
	
}
