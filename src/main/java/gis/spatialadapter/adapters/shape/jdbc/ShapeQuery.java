/*
 * Serves one parsed SELECT over a shapefile as a cursor of rows, built from attribute values in
 * the DBF part plus optional GEOMETRY and ENTITY_ID columns. init() must run first: it checks the
 * table, opens the shapefile reader, fixes the column list and, from the WHERE clause, either a
 * list of matching record numbers or the whole file. The inherited cursor then moves through the
 * rows. doNext() turns the cursor into a record number through index() and loads that record into
 * entity. The getters read the columns of that loaded entity, and the typed getters also check the
 * DBF field type.
 */
package gis.spatialadapter.adapters.shape.jdbc;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.cadenza.integration.dbase.DbaseFieldType;
import de.gallanix.gis.gisterm.shapefile.ShapeUtilities;
import de.gallanix.gis.shapefile.ShapeException;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.shared.shapefile.ArcDBEntity;
import gis.shared.shapefile.ArcShapeException;
import gis.shared.shapefile.DBInfo;
import gis.shared.shapefile.ShapefileRandomAccess;
import gis.spatialadapter.adapters.shape.jdbc.sql.Name;
import gis.spatialadapter.adapters.shape.jdbc.sql.SelectList;
import gis.spatialadapter.adapters.shape.jdbc.sql.SelectStatement;

import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * ShapeQuery  realizes the geometry and attribute queries.
 */
public class ShapeQuery extends AbstractShapeQuery {

	private static final Logger logger = Logging.getLogger(ShapeQuery.class);

	protected boolean searchable = false;

	/**
	 * Shared reader for the table's shapefile; getEnvelope and setEntity both read records through
	 * it by record number.
	 */
	private ShapefileRandomAccess shapefile;
	private SelectStatement stmt;
	private ShapeDBManager manager;
	private ShapeMetadata metadata;
	private ArcDBEntity entity;
	private DBInfo info;
	private String table;
	/**
	 * cols holds the selected column names in output order, so a position in it is the 0-based
	 * column index; result holds Integer record numbers matching a spatial or entity query and
	 * stays null when all records are scanned.
	 */
	private Vector cols, result;
	/**
	 * Scratch slot reused by getObject and every typed getter to hold the last value fetched.
	 */
	private Object obj = null;
	private byte coordSys;
	/**
	 * entities stays -1 until init() assigns a count, and isEmpty() treats -1 like 0.
	 */
	private int geomCol = -1, // -1 if no geometry column was selected
			entities = -1;
	/**
	 * getall is true when cursor positions are record numbers themselves; init() sets it false
	 * once result supplies the mapping from cursor position to record number.
	 */
	private boolean debug = false, getall = true;
	private final String SQ = "ShapeQuery: ";
	private final DbaseFieldType IDTYPE = DbaseFieldType.INTEGER;

	/**
	 * Only stores the statement and the debug flag; init() must run before the cursor or any
	 * getter is used.
	 */
	public ShapeQuery(SelectStatement stmt) {
		this.stmt = stmt;
		debug = ShapeDBManager.getInstance().debugMode();
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	/**
	 * init the query
	 */
	@Override
	public boolean init() throws SQLException {

		if (debug) {
			System.out.println(SQ + "init...");
		}

		ShapefileInfo shpInfo;

		table = stmt.getTableName().getName();
		// Holds the name being checked so the #004 message can name the column that failed; it
		// stays "?" if the failure comes before the loop.
		String selcol = "?";

		try {
			manager = ShapeDBManager.getInstance();
			debug = manager.debugMode();
			// get Metadata
			metadata = manager.getMetadata();
			// check table name
			if (!metadata.tableNameIsValid(table)) {
				if (debug)
					metadata.dumpTables();
				throw new SQLException(SQ + "#001 Unknown table: " + table);
			} else if (debug)
				System.out.println(table + " OK.");
			// get Reader for Shapefile
			shapefile = metadata.getShapefileReader(table);
			if (shapefile == null) {
				throw new SQLException(SQ + "#002 no Shapefile reader for " + table);
			}
			shpInfo = metadata.getShapefileInfo(table);
			coordSys = shpInfo.getCoordinateSystem();
			info = shapefile.getDBInfo(); // this is DBF info
		} catch (Exception e) {
			throw new SQLException(SQ + "#003 " + e.getMessage());
		}

		// get columns
		try {
			SelectList sellist = stmt.getSelection();

			int cnum = 0;
			// For select-all, the output is every DBF attribute in DBF order, then GEOMETRY, then
			// ENTITY_ID. For example, attributes A, B, C give cols [A, B, C, GEOMETRY, ENTITY_ID],
			// with geomCol 3 and ENTITY_ID at 4.
			if (sellist.getSelectsAll()) {
				// make output in DBF order for all
				cols = new Vector();
				Enumeration atts = info.getAttribNames();
				while (atts.hasMoreElements()) {
					cols.add(atts.nextElement());
					cnum++;
				}
				cols.add("GEOMETRY"); // geometry after attributes
				cols.add("ENTITY_ID");
				geomCol = cnum; // GEOMETRY follows the attribute columns
			} else {
				int selnum = sellist.size();
				Iterator selnames = sellist.getNames().iterator();
				cols = new Vector(selnum);
				// Keeps the order of the select list; geomCol keeps its -1 unless GEOMETRY is
				// named.
				while (selnames.hasNext()) {
					selcol = ((Name) selnames.next()).getName();
					if (selcol.equals("GEOMETRY")) {
						cols.add("GEOMETRY");
						geomCol = cnum; // remember geoCol
					} else if (selcol.equals("ENTITY_ID")) {
						cols.add("ENTITY_ID");
					} else {
						// throws exception if column does not exists
						info.getAttributeType(selcol);
						cols.add(selcol); // store singe columns
					}
					cnum++;
				}
			}
		} catch (ArcShapeException e) {
			// Any unknown attribute in an explicit select list aborts init() here instead of
			// failing later at read time.
			throw new SQLException(SQ + "#004 '" + selcol + "': no such column in '" + table + "'.");
		}

		// work on where clause
		if (stmt.getQueryType() == SelectStatement.SPATIAL_QUERY) {
			// The spatial index returns the record numbers whose boxes fall in the query envelope.
			// If it returns null, entities stays -1, so last becomes -2 and the query reads as
			// empty.
			try {
				ShapeIndex idx = ShapeDBManager.getInstance().getIndex();
				result = idx.getEntitiesInBoundingBox(shpInfo, stmt.getEnvelope());
				if (result != null) {
					getall = false;
					entities = result.size();
					if (debug)
						System.out.println(SQ + "BBox: " + entities + " entities");
				} else if (debug)
					System.out.println(SQ + "BBox-Abfrage ist null!");
			} catch (ShapeException e) {
				throw new SQLException(SQ + "#005 " + e.getMessage());
			}

		} else if (stmt.getQueryType() == SelectStatement.ENTITY_QUERY) {
			// get attribute name
			String attribute = stmt.getWhereClause().getCondition().getAttribute();
			// Only ENTITY_ID conditions give a row list; any other attribute leaves entities at
			// -1, which yields an empty result rather than an error.
			if (attribute.equals("ENTITY_ID")) {
				result = stmt.getEntities();
				if (result == null)
					throw new SQLException(SQ + "Attribute '" + attribute + "' not valid! Only 'ENTITY_ID' is valid.");
				getall = false;
				entities = result.size();
				// arc index is 0-based, so there can't be mor entities
				// in the query than in the shapfile
				int shapeent = shapefile.getNumEntities();
				if (entities > shapeent)
					throw new SQLException(SQ + "More Entities (" + entities + ")" + "in Query than in Shapefile (" + shapeent + ")!");
			} else if (debug)
				System.out.println(SQ + "ENTITY-Abfrage ist null!");
		} else
			entities = shapefile.getNumEntities();

		if (debug) {
			System.out.println(SQ + "init OK!");
			dump();
		}

		// now set the total number of entities resulting from the query
		last = entities - 1;
		first();

		if (debug)
			System.out.println(SQ + "Coordinate System = " + coordSys);

		return true;
	}

	/**
	 * loads the entity at the current cursor position
	 */
	@Override
	public boolean doNext() {
		// Loads the record for the current cursor position; a read failure in setEntity is
		// reported as false instead of an exception.
		if (!setEntity(index())) {
			return false;
		}
		return true;
	}

	/**
	 * Get the current index of the result.
	 * Depends on the result of the query.
	 * returns 0 if there is a problem
	 */
	private int index() {
		// In the full scan, cursor 7 reads record 7. Otherwise result.get(7) supplies the record
		// number, and any lookup failure falls back to record 0.
		if (getall)
			return cursor;
		try {
			if (cursor < 0) // if -1
				first();
			return ((Integer) result.get(cursor)).intValue();
		} catch (Exception e) {
			if (debug)
				System.out.println(SQ + "Cursor is out of range: cursor=" + cursor);
			return 0;
		}
	}

	/**
	 * Get the entity id at current cursor position
	 */
	private Integer getID() {
		// The ENTITY_ID value is the shapefile record number from index(), not the cursor
		// position, so it matches the numbers used in an ENTITY_ID query.
		return new Integer(index());
	}

	/**
	 * returns if given column index
	 * refers to the ID column
	 */
	private boolean isIDColumn(int colnum) {
		// Compares against the literal name that init() puts into cols; an index outside cols
		// throws from Vector.get.
		return ((String) cols.get(colnum)).equals("ENTITY_ID");
	}

	public int getNumEntities() {
		return entities;
	}

	@Override
	public boolean isEmpty() {
		// Also true for the -1 left by an empty spatial query or a non-ENTITY_ID condition.
		return (entities <= 0);
	}

	@Override
	public int getNumColumns() {
		return cols.size();
	}

	@Override
	public int getColumnIndex(String columnName) {
		return cols.indexOf(columnName);
	}

	@Override
	public String getColumnName(int columnIndex) {
		return (String) cols.get(columnIndex);
	}

	@Override
	public String getTableName(int column) {
		return table;
	}

	/**
	 * Reads the stored bounding box of record i and converts it for coordSys; any failure is
	 * printed and yields null.
	 */
	protected Envelope getEnvelope(int i) {

		Envelope bBox = null;

		try {
			bBox = ShapeUtilities.convertArcBoxToBoundingBox(shapefile.readArcBox(i), coordSys);

		} catch (Exception e) {
			System.out.println(SQ + e.getMessage());
			e.printStackTrace();
		}

		return bBox;
	}

	public Geometry getGeometry() throws SQLException {
		Geometry geo = null;
		validateCursor();

		// Uses the entity loaded by the last doNext(), paired with the bounding box read again for
		// the same record number.
		int idx = index();
		try {
			geo = ShapeConversion.createGeometry(entity.getShape(), getEnvelope(idx), coordSys);
		} catch (ShapeException e) {
			throw new SQLException(SQ + "#006" + " Error in geometry conversion at " + cursor + ".\n" + e.getMessage());
		} catch (Exception ee) {
			if (debug)
				logger.debug(SQ + "#007 Error while getting Geometry. Index=" + idx, ee);
		}

		if (debug) {
			if (geo == null)
				System.out.println("Can't get Geometry at " + index());
		}
		return geo;
	}

	@Override
	public Object getObject(int colnum) throws SQLException {
		validateCursor();

		// The message adds 1 so it reports the column in JDBC's 1-based numbering.
		if (colnum < 0 || colnum >= cols.size()) {
			throw new SQLException(SQ + "#008 bad column number: " + (colnum + 1));
		}

		obj = null;
		// The dispatch order is GEOMETRY first, then ENTITY_ID, then a DBF attribute lookup on the
		// loaded entity.
		if (((String) cols.get(colnum)).equals("GEOMETRY")) {
			obj = getGeometry();
		} else if (isIDColumn(colnum)) {
			obj = getID();
		} else
			try {
				obj = entity.getAttrib().getAttrib(getColumnName(colnum));
			} catch (ArcShapeException e) {
				throw new SQLException(SQ + "#009 " + e.getMessage() + "\nat col=" + colnum + ", cursor=" + cursor);
			}

		if (debug) {
			if (obj == null) {
				System.out.println("Object at col:" + colnum + " cursor:" + cursor + " is null");
			}
		}
		return obj;
	}

	@Override
	public Object getObject(String column) throws SQLException {

		// These two names are answered without calling validateCursor here; getGeometry checks the
		// cursor itself, but getID does not.
		if (column.equals("GEOMETRY")) {
			return getGeometry();
		} else if (column.equals("ENTITY_ID")) {
			return getID();
		}

		// otherwise: this is an attribute
		validateCursor();
		obj = null;
		try {
			obj = entity.getAttrib().getAttrib(column);
		} catch (ArcShapeException e) {
			throw new SQLException(SQ + "#010 " + e.getMessage());
		}
		return obj;
	}

	@Override
	public String getString(String columnName) throws SQLException {
		// Each typed getter follows the same steps: fetch through getObject, check the DBF type of
		// the column, then cast. A GEOMETRY or ENTITY_ID column skips the type check, so the cast
		// alone decides.
		obj = null;
		try {
			obj = getObject(columnName);
		} catch (Exception e) {
			throw new SQLException(SQ + "#011 " + e.getMessage());
		}
		checkType(DbaseFieldType.STRING, columnName); // throws exception if not valid
		return (String) obj;
	}

	@Override
	public String getString(int columnIndex) throws SQLException {
		obj = null;
		try {
			obj = getObject(columnIndex);
		} catch (Exception e) {
			throw new SQLException(SQ + "#013 " + e.getMessage());
		}
		checkType(DbaseFieldType.STRING, columnIndex);
		return (String) obj;
	}

	@Override
	public int getInteger(String columnName) throws SQLException {
		obj = null;
		try {
			obj = getObject(columnName);
		} catch (Exception e) {
			throw new SQLException(SQ + "#015" + e.getMessage());
		}
		checkType(DbaseFieldType.INTEGER, columnName);
		// ENTITY_ID passes here because getID returns an Integer; GEOMETRY would fail the cast.
		return ((Integer) obj).intValue();
	}

	@Override
	public int getInteger(int columnIndex) throws SQLException {
		obj = null;
		try {
			obj = getObject(columnIndex);
		} catch (Exception e) {
			throw new SQLException(SQ + "#017 " + e.getMessage());
		}
		checkType(DbaseFieldType.INTEGER, columnIndex);
		return ((Integer) obj).intValue();
	}

	@Override
	public double getDouble(String columnName) throws SQLException {
		obj = null;
		try {
			obj = getObject(columnName);
		} catch (Exception e) {
			throw new SQLException(SQ + "#019 " + e.getMessage());
		}
		checkType(DbaseFieldType.DOUBLE, columnName);
		return ((Double) obj).doubleValue();
	}

	@Override
	public double getDouble(int columnIndex) throws SQLException {
		obj = null;
		try {
			obj = getObject(columnIndex);
		} catch (Exception e) {
			throw new SQLException(SQ + "#021 " + e.getMessage());
		}
		checkType(DbaseFieldType.DOUBLE, columnIndex);
		return ((Double) obj).doubleValue();
	}

	@Override
	public Date getDate(String columnName) throws SQLException {
		obj = null;
		try {
			obj = getObject(columnName);
		} catch (Exception e) {
			throw new SQLException(SQ + "#023 " + e.getMessage());
		}
		checkType(DbaseFieldType.DATE, columnName);
		return (Date) obj;
	}

	@Override
	public Date getDate(int columnIndex) throws SQLException {
		obj = null;
		try {
			obj = getObject(columnIndex);
		} catch (Exception e) {
			throw new SQLException(SQ + "#025 " + e.getMessage());
		}
		checkType(DbaseFieldType.DATE, columnIndex);
		return (Date) obj;
	}

	/**
	 * getBoolean with column name
	 */
	@Override
	public boolean getBoolean(String columnName) throws SQLException {
		obj = null;
		try {
			obj = getObject(columnName);
		} catch (Exception e) {
			throw new SQLException(SQ + "#027 " + e.getMessage());
		}
		checkType(DbaseFieldType.BOOLEAN, columnName);
		return ((Boolean) obj).booleanValue();
	}

	@Override
	public boolean getBoolean(int columnIndex) throws SQLException {
		obj = null;
		try {
			obj = getObject(columnIndex);
		} catch (Exception e) {
			throw new SQLException(SQ + "#029 " + e.getMessage());
		}
		checkType(DbaseFieldType.BOOLEAN, columnIndex);
		return ((Boolean) obj).booleanValue();
	}

	@Override
	public long getLong(String columnName) throws SQLException {
		obj = null;
		try {
			obj = getObject(columnName);
		} catch (Exception e) {
			throw new SQLException(SQ + "#031 " + e.getMessage());
		}
		checkType(DbaseFieldType.LONG, columnName);
		return ((Long) obj).longValue();
	}

	@Override
	public long getLong(int columnIndex) throws SQLException {
		obj = null;
		try {
			obj = getObject(columnIndex);
		} catch (Exception e) {
			throw new SQLException(SQ + "#033 " + e.getMessage());
		}
		checkType(DbaseFieldType.LONG, columnIndex);
		return ((Long) obj).longValue();
	}

	/**
	 * GEOMETRY reports length 0 and ENTITY_ID reports 10; all other columns take their width from
	 * the DBF field definition.
	 */
	@Override
	public int getColumnLength(int columnIndex) throws SQLException {

		// if geometry
		if (columnIndex == geomCol)
			return 0;

		// if ID column
		if (isIDColumn(columnIndex))
			return 10;

		// else attribute column
		int length = -1;
		try {
			length = info.getAttribLength(getColumnName(columnIndex));
		} catch (ArcShapeException e) {
			throw new SQLException(SQ + "#035 " + e.getMessage());
		}
		return length;
	}

	/**
	 * ENTITY_ID is reported as IDTYPE (INTEGER) through the same DataType mapping used for DBF
	 * fields.
	 */
	@Override
	public int getColumnType(int columnIndex) throws SQLException {

		int sqltype = 0;
		// getColumnTypeName maps JAVA_OBJECT back to "GEOMETRY".
		if (columnIndex == geomCol)
			sqltype = Types.JAVA_OBJECT;
		else if (isIDColumn(columnIndex))
			sqltype = DataType.getSQLType(IDTYPE);
		else
			try {
				sqltype = DataType.getSQLType(info.getAttributeType(getColumnName(columnIndex)));
			} catch (ArcShapeException e) {
				if (debug)
					System.out.println("index=" + columnIndex + " geoCol=" + geomCol);
				throw new SQLException(SQ + "#036 " + e.getMessage());
			}

		return sqltype;
	}

	@Override
	public String getColumnTypeName(int columnIndex) throws SQLException {
		int sqltype = getColumnType(columnIndex);
		if (sqltype == Types.JAVA_OBJECT)
			return "GEOMETRY";

		return DataType.getNameFromSQLType(sqltype);
	}

	/**
	 * Check wether the given columnindex
	 * is really valid and if it contains the
	 * correct type. DbaseFieldType and column index
	 * must be provided.
	 */
	private void checkType(DbaseFieldType checktype, String column) throws SQLException {
		// Resolves the name to its position in cols, because geomCol and the ENTITY_ID test work
		// on column indexes.
		int index = getColumnIndex(column);

		// columns geom and ID are not in DBInfo
		if (index == geomCol || isIDColumn(index))
			return;

		try {
			DbaseFieldType type = info.getAttributeType(column);
			if (!checktype.equals(type))
				throw new SQLException(SQ + " type mismatch. Column '" + index + "' is " + DataType.getDBFTypeName(type));
		} catch (ArcShapeException e) {
			// unknown column: type is not checked
		}
	}

	/**
	 * The index version of the check, used by the getters that take a column index, with the same
	 * exemptions for geometry and ID.
	 */
	private void checkType(DbaseFieldType checktype, int column) throws SQLException {

		// columns geom and ID are not in DBInfo
		if (column == geomCol || isIDColumn(column))
			return;

		try {
			DbaseFieldType type = info.getAttributeType(getColumnName(column));
			if (!checktype.equals(type))
				throw new SQLException(SQ + " type mismatch. Column '" + column + "' is " + DataType.getDBFTypeName(type));
		} catch (ArcShapeException e) {
			// unknown column: type is not checked
		}
	}

	/**
	 * Returns false if the record cannot be read (ArcShapeException or an index beyond the file),
	 * so doNext() can report the end of the data.
	 */
	private boolean setEntity(int i) {
		if (i < 0)
			i = 0; // negative index reads the first entity

		try {
			entity = shapefile.readArcDBEntity(i);
			if (debug)
				if (entity == null)
					System.out.println(SQ + ".setEntity: entity is null for i=" + i);
		} catch (ArcShapeException e) {
			return false;
		} catch (ArrayIndexOutOfBoundsException ie) {
			if (debug)
				System.out.println(SQ + "#037 caught ArrayIndexOutOfBoundsException at " + i);
			return false;

		}
		return true;
	}

	protected byte getCoordSys() {
		return coordSys;
	}

	/**
	 * Drops the references to the manager and the shapefile reader.
	 */
	@Override
	protected void finalize() {
		manager = null;
		shapefile = null;

	}

	/**
	 * Prints the selected column list with its 0-based indexes, then a note if the statement
	 * selects all.
	 */
	public void dump() {
		if (cols != null) {
			System.out.println(SQ + "selected columns from '" + table + "'");
			int c = 0;
			for (Iterator i = cols.iterator(); i.hasNext();) {
				System.out.println(c + " : '" + i.next() + "'");
				c++;
			}
		}

		if (stmt.getSelection().getSelectsAll()) {
			System.out.println(SQ + "selects all from '" + table + "'");
		}
	}

} // END OF CLASS
