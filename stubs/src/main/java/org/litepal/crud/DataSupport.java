// Stand-in for LitePal (not served): DataSupport, the base of a model stored in SQLite. Each model
// class gets a table named after it, with an id and one column for each of its fields (found by
// reflection); save() inserts or updates the row, findAll() reads the rows back in id order and
// deleteAll() removes the rows that match a where clause.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {
    private static final Set<String> sCreatedTables = new HashSet<>();

    protected long baseObjId;

    /** Tables are made again in a newly opened database. */
    public static synchronized void forgetTables() {
        sCreatedTables.clear();
    }

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts this model (or updates its row once saved); false when the database refuses it. */
    public synchronized boolean save() {
        try {
            SQLiteDatabase db = open(getClass());
            ContentValues values = new ContentValues();
            for (Field field : fields(getClass())) {
                put(values, field.getName(), field.get(this));
            }
            String table = tableName(getClass());
            if (isSaved()) {
                db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                baseObjId = db.insertOrThrow(table, null, values);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** conditions: a where clause with ? placeholders, then its values; none deletes every row. */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = open(modelClass);
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return db.delete(tableName(modelClass), where, args);
    }

    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        SQLiteDatabase db = open(modelClass);
        List<T> result = new ArrayList<>();
        List<Field> fields = fields(modelClass);
        try (Cursor cursor = db.query(tableName(modelClass), null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                T model = newInstance(modelClass);
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(model, read(cursor, index, field.getType()));
                    }
                }
                ((DataSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        }
        return result;
    }

    /** The row saved last, or null when the table is empty. */
    public static synchronized <T> T findLast(Class<T> modelClass) {
        // Reads every row to return the last one; LitePal queries only that one row.
        List<T> all = findAll(modelClass);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field.getType()) == null || field.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) return "TEXT";
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) return "REAL";
        if (type == int.class || type == long.class || type == short.class || type == byte.class
                || type == boolean.class || type == Integer.class || type == Long.class || type == Short.class
                || type == Byte.class || type == Boolean.class) return "INTEGER";
        // Fields of any other type, java.util.Date and byte[] among them, get no column and are
        // left out of save() and findAll(); LitePal stores both.
        return null;
    }

    private static SQLiteDatabase open(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = tableName(modelClass);
        // Each table is made at most once per opened database and is never altered, so a field
        // added to a model later has no column; that model's save() then throws inside and returns
        // false. LitePal instead upgrades its tables when litepal.xml's version rises.
        if (sCreatedTables.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields(modelClass)) {
                sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
                Column column = field.getAnnotation(Column.class);
                if (column != null && column.unique()) {
                    sql.append(" UNIQUE");
                }
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(key, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(key, ((Number) value).longValue());
        } else {
            values.put(key, value.toString());
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) return cursor.getString(index);
        if (type == char.class || type == Character.class) return cursor.getString(index).charAt(0);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == byte.class || type == Byte.class) return (byte) cursor.getInt(index);
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        return cursor.getDouble(index);
    }

    /** Models need no empty constructor: the one with fewest parameters gets default values. */
    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<?> best = null;
        for (Constructor<?> c : modelClass.getDeclaredConstructors()) {
            if (best == null || c.getParameterTypes().length < best.getParameterTypes().length) {
                best = c;
            }
        }
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            args[i] = !t.isPrimitive() ? null : t == boolean.class ? (Object) false : t == char.class ? (Object) '\0'
                    : t == byte.class ? (Object) (byte) 0 : t == short.class ? (Object) (short) 0 : (Object) 0;
        }
        best.setAccessible(true);
        return (T) best.newInstance(args);
    }
}
