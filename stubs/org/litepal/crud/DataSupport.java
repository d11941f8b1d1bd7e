/*
 * Stand-in for LitePal's DataSupport (the LitePal library is not served by Maven Central): a small
 * ORM over android.database.sqlite. One table per model class, named by its simple class name, in
 * the database "litepal.db" of LitePalApplication's context. Columns are the model's non-static,
 * non-transient fields of type String, int and long; an automatic "id" column holds the row id.
 * Tables are created, and missing columns added, on first use. Loaded rows are made through the
 * model's constructor with the fewest parameters, given default values, then filled field by field.
 * Conditions are LitePal-style: the clause with '?' first, then its arguments, which are bound as
 * parameters.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataSupport {

	/**
	 * The name is fixed here; LitePal takes the database name and version from assets/litepal.xml,
	 * which this stub never reads.
	 */
	static final String DB_NAME = "litepal.db";
	private static final String ID = "id";

	private static SQLiteDatabase sDb;
	private static Context sDbContext;
	private static final Set<String> sCheckedTables = new HashSet<String>();

	/** Row id of this object, 0 while it is not saved. */
	private transient long baseObjId;

	public boolean isSaved() {
		return baseObjId > 0;
	}

	/**
	 * Inserts this object, or updates its row when it is already saved. Returns false when the
	 * insert fails.
	 */
	public boolean save() {
		Class<?> modelClass = getClass();
		SQLiteDatabase db = getTable(modelClass);
		List<Field> fields = getColumnFields(modelClass);
		List<Object> values = new ArrayList<Object>();
		StringBuilder columns = new StringBuilder();
		for (Field field : fields) {
			if (columns.length() > 0) {
				columns.append(", ");
			}
			columns.append(quote(field.getName()));
			values.add(readField(field, this));
		}
		String table = quote(modelClass.getSimpleName());
		if (isSaved()) {
			if (fields.isEmpty()) {
				return true;
			}
			StringBuilder sets = new StringBuilder();
			for (Field field : fields) {
				if (sets.length() > 0) {
					sets.append(", ");
				}
				sets.append(quote(field.getName())).append(" = ?");
			}
			SQLiteStatement statement = db.compileStatement("UPDATE " + table + " SET " + sets + " WHERE " + ID + " = ?");
			try {
				bindAll(statement, values);
				statement.bindLong(values.size() + 1, baseObjId);
				statement.executeUpdateDelete();
			} finally {
				statement.close();
			}
			return true;
		}
		StringBuilder marks = new StringBuilder();
		for (int i = 0; i < fields.size(); i++) {
			marks.append(i == 0 ? "?" : ", ?");
		}
		String sql = fields.isEmpty() ? "INSERT INTO " + table + " DEFAULT VALUES"
				: "INSERT INTO " + table + " (" + columns + ") VALUES (" + marks + ")";
		SQLiteStatement statement = db.compileStatement(sql);
		long rowId;
		try {
			bindAll(statement, values);
			rowId = statement.executeInsert();
		} finally {
			statement.close();
		}
		if (rowId <= 0) {
			return false;
		}
		baseObjId = rowId;
		return true;
	}

	public static ClusterQuery where(String... conditions) {
		ClusterQuery query = new ClusterQuery();
		query.mConditions = conditions;
		return query;
	}

	public static ClusterQuery order(String column) {
		ClusterQuery query = new ClusterQuery();
		query.mOrderBy = column;
		return query;
	}

	/**
	 * All rows in id order.
	 */
	public static <T> List<T> findAll(Class<T> modelClass) {
		return query(modelClass, null, ID, null, null);
	}

	public static <T> T findFirst(Class<T> modelClass) {
		List<T> list = query(modelClass, null, ID + " ASC", "1", null);
		return list.isEmpty() ? null : list.get(0);
	}

	public static <T> T findLast(Class<T> modelClass) {
		List<T> list = query(modelClass, null, ID + " DESC", "1", null);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Deletes the rows matching the conditions (all rows without conditions); returns how many.
	 */
	public static int deleteAll(Class<?> modelClass, String... conditions) {
		SQLiteDatabase db = getTable(modelClass);
		String sql = "DELETE FROM " + quote(modelClass.getSimpleName()) + whereClause(conditions);
		SQLiteStatement statement = db.compileStatement(sql);
		try {
			bindConditionArgs(statement, conditions, 1);
			return statement.executeUpdateDelete();
		} finally {
			statement.close();
		}
	}

	/**
	 * Sets the given columns on the rows matching the conditions (all rows without conditions);
	 * returns how many rows changed.
	 */
	public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
		SQLiteDatabase db = getTable(modelClass);
		StringBuilder sets = new StringBuilder();
		List<Object> args = new ArrayList<Object>();
		for (Map.Entry<String, Object> entry : values.valueSet()) {
			if (sets.length() > 0) {
				sets.append(", ");
			}
			sets.append(quote(entry.getKey())).append(" = ?");
			args.add(entry.getValue());
		}
		if (args.isEmpty()) {
			return 0;
		}
		String sql = "UPDATE " + quote(modelClass.getSimpleName()) + " SET " + sets + whereClause(conditions);
		SQLiteStatement statement = db.compileStatement(sql);
		try {
			bindAll(statement, args);
			bindConditionArgs(statement, conditions, args.size() + 1);
			return statement.executeUpdateDelete();
		} finally {
			statement.close();
		}
	}

	// ------------------------------------------------------------------ internals

	static <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, String limit, String offset) {
		SQLiteDatabase db = getTable(modelClass);
		StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(modelClass.getSimpleName()));
		sql.append(whereClause(conditions));
		if (orderBy != null) {
			sql.append(" ORDER BY ").append(orderBy);
		}
		if (limit != null) {
			sql.append(" LIMIT ").append(limit);
			if (offset != null) {
				sql.append(" OFFSET ").append(offset);
			}
		} else if (offset != null) {
			sql.append(" LIMIT -1 OFFSET ").append(offset);
		}
		String[] args = conditions != null && conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
		List<T> result = new ArrayList<T>();
		List<Field> fields = getColumnFields(modelClass);
		Cursor cursor = db.rawQuery(sql.toString(), args);
		try {
			while (cursor.moveToNext()) {
				T model = newInstance(modelClass);
				for (Field field : fields) {
					int index = cursor.getColumnIndex(field.getName());
					if (index >= 0 && !cursor.isNull(index)) {
						writeField(field, model, cursor, index);
					}
				}
				((DataSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndex(ID));
				result.add(model);
			}
		} finally {
			cursor.close();
		}
		return result;
	}

	private static String whereClause(String[] conditions) {
		return conditions != null && conditions.length > 0 && conditions[0] != null ? " WHERE " + conditions[0] : "";
	}

	private static void bindConditionArgs(SQLiteStatement statement, String[] conditions, int start) {
		if (conditions == null) {
			return;
		}
		for (int i = 1; i < conditions.length; i++) {
			if (conditions[i] == null) {
				statement.bindNull(start + i - 1);
			} else {
				statement.bindString(start + i - 1, conditions[i]);
			}
		}
	}

	private static void bindAll(SQLiteStatement statement, List<Object> values) {
		for (int i = 0; i < values.size(); i++) {
			Object value = values.get(i);
			int index = i + 1;
			if (value == null) {
				statement.bindNull(index);
			} else if (value instanceof Number) {
				statement.bindLong(index, ((Number) value).longValue());
			} else {
				statement.bindString(index, value.toString());
			}
		}
	}

	private static String quote(String name) {
		return "\"" + name + "\"";
	}

	/**
	 * The database, reopened when the application context changes; tables are checked again then.
	 */
	private static synchronized SQLiteDatabase getDatabase() {
		Context context = LitePalApplication.getContext();
		if (sDb == null || !sDb.isOpen() || sDbContext != context) {
			if (sDb != null && sDb.isOpen()) {
				sDb.close();
			}
			sDb = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
			sDbContext = context;
			sCheckedTables.clear();
		}
		return sDb;
	}

	/**
	 * Creates the model's table when missing and adds the columns it lacks.
	 */
	private static synchronized SQLiteDatabase getTable(Class<?> modelClass) {
		SQLiteDatabase db = getDatabase();
		String name = modelClass.getSimpleName();
		if (sCheckedTables.contains(name)) {
			return db;
		}
		List<Field> fields = getColumnFields(modelClass);
		StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name))
				.append(" (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field field : fields) {
			create.append(", ").append(quote(field.getName())).append(' ').append(columnType(field.getType()));
		}
		db.execSQL(create.append(")").toString());
		Set<String> existing = new HashSet<String>();
		Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(name) + ")", null);
		try {
			int nameIndex = cursor.getColumnIndex("name");
			while (cursor.moveToNext()) {
				existing.add(cursor.getString(nameIndex).toLowerCase());
			}
		} finally {
			cursor.close();
		}
		// Columns are only ever added here: a field dropped from the model keeps its column,
		// whereas LitePal changes the table when the version in litepal.xml goes up.
		for (Field field : fields) {
			if (!existing.contains(field.getName().toLowerCase())) {
				db.execSQL("ALTER TABLE " + quote(name) + " ADD COLUMN " + quote(field.getName()) + " " + columnType(field.getType()));
			}
		}
		sCheckedTables.add(name);
		return db;
	}

	/**
	 * Persistent fields of the model, from the model class up to (not including) DataSupport.
	 */
	private static List<Field> getColumnFields(Class<?> modelClass) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
						|| columnType(field.getType()) == null) {
					continue;
				}
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	/**
	 * Only String, int and long fields become columns in this stub; LitePal also stores boolean,
	 * float, double, Date and other basic types and links associated models, all of which are left
	 * out here.
	 */
	private static String columnType(Class<?> type) {
		if (type == String.class) {
			return "TEXT";
		}
		if (type == int.class || type == long.class) {
			return "INTEGER";
		}
		return null;
	}

	private static Object readField(Field field, Object model) {
		try {
			return field.get(model);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void writeField(Field field, Object model, Cursor cursor, int index) {
		Class<?> type = field.getType();
		try {
			if (type == String.class) {
				field.set(model, cursor.getString(index));
			} else if (type == int.class) {
				field.set(model, cursor.getInt(index));
			} else {
				field.set(model, cursor.getLong(index));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A new model made through its constructor with the fewest parameters, given default values
	 * (null, 0); the row's columns are written into its fields afterwards.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T newInstance(Class<T> modelClass) {
		Constructor<?> fewest = null;
		for (Constructor<?> constructor : modelClass.getDeclaredConstructors()) {
			if (fewest == null || constructor.getParameterCount() < fewest.getParameterCount()) {
				fewest = constructor;
			}
		}
		Class<?>[] types = fewest.getParameterTypes();
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			if (types[i] == int.class) {
				args[i] = 0;
			} else if (types[i] == long.class) {
				args[i] = 0L;
			}
		}
		try {
			fewest.setAccessible(true);
			return (T) fewest.newInstance(args);
		} catch (Exception e) {
			throw new IllegalStateException("cannot create " + modelClass.getName(), e);
		}
	}
}
