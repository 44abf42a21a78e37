/*
 * Stand-in for afinal's net.tsz.afinal.FinalDb (the afinal library is on no registry here).
 * Reads a bean class's table from an SQLite file (opened for each query and closed after it):
 * SELECT * FROM the @Table(name) table, one new object per row, each column copied into the
 * String or int field of the same name (the @Id field's column is Id.column).
 */
package net.tsz.afinal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FinalDb {

	private final File file;

	private FinalDb(File file) {
		this.file = file;
	}

	public static FinalDb create(Context context, String targetDirectory, String dbName) {
		return new FinalDb(new File(targetDirectory, dbName));
	}

	public <T> List<T> findAll(Class<T> clazz) {
		return query(clazz, null, null);
	}

	public <T> List<T> findAll(Class<T> clazz, String orderBy) {
		return query(clazz, null, orderBy);
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
		return query(clazz, strWhere, null);
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere, String orderBy) {
		return query(clazz, strWhere, orderBy);
	}

	private <T> List<T> query(Class<T> clazz, String where, String orderBy) {
		Table table = clazz.getAnnotation(Table.class);
		String sql = "SELECT * FROM " + table.name();
		if (where != null && where.length() > 0) {
			sql += " WHERE " + where;
		}
		if (orderBy != null && orderBy.length() > 0) {
			sql += " ORDER BY " + orderBy;
		}
		Map<String, Field> fields = new HashMap<String, Field>();
		for (Field f : clazz.getDeclaredFields()) {
			Id id = f.getAnnotation(Id.class);
			f.setAccessible(true);
			fields.put(id != null ? id.column() : f.getName(), f);
		}
		List<T> list = new ArrayList<T>();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, null);
			String[] columns = cursor.getColumnNames();
			while (cursor.moveToNext()) {
				T item = clazz.newInstance();
				for (int i = 0; i < columns.length; i++) {
					Field f = fields.get(columns[i]);
					if (f != null) {
						set(item, f, cursor, i);
					}
				}
				list.add(item);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return list;
	}

	private static void set(Object item, Field f, Cursor cursor, int i) throws IllegalAccessException {
		// Only String and int fields are filled in this stub; other field types keep their
		// defaults, while afinal also fills long, float, double and boolean fields.
		if (f.getType() == String.class) {
			f.set(item, cursor.getString(i));
		} else if (f.getType() == int.class) {
			f.setInt(item, cursor.getInt(i));
		}
	}
}
