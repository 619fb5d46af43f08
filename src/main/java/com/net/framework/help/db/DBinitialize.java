/*
 * Stores plain objects in SQLite by reflection. Each class maps to a table named after its simple
 * name, and each instance field maps to a column. Every public call goes through getTableDatabase,
 * which opens and caches the named database and runs CREATE TABLE IF NOT EXISTS once per database
 * and class. toValues converts field values into column values on the way in, and fromCursor
 * converts them back on the way out. Every entry point is synchronized on the class, which guards
 * the shared database map and table set.
 */
package com.net.framework.help.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.baby.sqlite.orm.db.annotation.Column;
import com.baby.sqlite.orm.db.annotation.PrimaryKey;
import com.google.gson.Gson;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 对象存取的 SQLite 数据库
 * 每个类一张表（表名为类名），每个字段一列（列名为字段名，或 @Column 给出的名字），
 * 带 @PrimaryKey 的字段为主键。数字和布尔存为 INTEGER/REAL，字符串为 TEXT，其他类型存为 Gson JSON 文本。
 */
public class DBinitialize {

    /**
     * Set by init; while it is null, each call uses the application context of the context passed
     * in.
     */
    private static Context appContext;
    /**
     * Open databases keyed by file name, reused across calls and reopened if closed.
     */
    private static final Map<String, SQLiteDatabase> databases = new HashMap<>();
    /**
     * Keys are dbName/className and only cover tables created in this process, so after a restart
     * CREATE TABLE IF NOT EXISTS runs once more and leaves an existing table as it is.
     */
    private static final Set<String> createdTables = new HashSet<>();
    private static final Gson gson = new Gson();

    /**
     * 记住应用的 Context，之后的操作都用它打开数据库
     */
    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * 保存对象，主键相同的行被替换
     */
    public static synchronized void saveObject(Context context, String dbName, Object object) {
        SQLiteDatabase db = getTableDatabase(context, dbName, object.getClass());
        // CONFLICT_REPLACE deletes the row with the same primary key and inserts the new one; for
        // a class without a primary key, every save adds a row.
        db.insertWithOnConflict(tableName(object.getClass()), null, toValues(object), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 按主键更新对象所在的行；类没有主键时更新表中所有行
     */
    public static synchronized void update(Context context, String dbName, Object object) {
        Class<?> clazz = object.getClass();
        SQLiteDatabase db = getTableDatabase(context, dbName, clazz);
        Field key = primaryKey(clazz);
        if (key == null) {
            db.update(tableName(clazz), toValues(object), null, null);
        } else {
            // Double quotes keep column names that are SQL keywords usable. The key is bound as
            // text, e.g. id 7 becomes "7", and the INTEGER affinity of the column converts it back
            // to a number for the comparison.
            db.update(tableName(clazz), toValues(object), "\"" + columnName(key) + "\" = ?",
                    new String[]{String.valueOf(fieldValue(key, object))});
        }
    }

    /**
     * 按主键删除对象所在的行；类没有主键时清空该表
     */
    public static synchronized void deleteObject(Context context, String dbName, Object object) {
        Class<?> clazz = object.getClass();
        SQLiteDatabase db = getTableDatabase(context, dbName, clazz);
        Field key = primaryKey(clazz);
        if (key == null) {
            db.delete(tableName(clazz), null, null);
        } else {
            db.delete(tableName(clazz), "\"" + columnName(key) + "\" = ?",
                    new String[]{String.valueOf(fieldValue(key, object))});
        }
    }

    /**
     * 表中的行数
     */
    public static synchronized long queryCount(Context context, String dbName, Class<?> clazz) {
        SQLiteDatabase db = getTableDatabase(context, dbName, clazz);
        return DatabaseUtils.queryNumEntries(db, tableName(clazz));
    }

    /**
     * 表中第一行对应的对象，没有数据时返回 null
     */
    public static synchronized Object queryObject(Context context, String dbName, Class<?> clazz) {
        SQLiteDatabase db = getTableDatabase(context, dbName, clazz);
        // The limit "1" is given with no ORDER BY, so SQLite decides which row comes first.
        Cursor cursor = db.query(tableName(clazz), null, null, null, null, null, null, "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return fromCursor(cursor, clazz);
        } finally {
            cursor.close();
        }
    }

    // ---------------------------------------------------------------------------------------

    private static SQLiteDatabase getTableDatabase(Context context, String dbName, Class<?> clazz) {
        SQLiteDatabase db = databases.get(dbName);
        if (db == null || !db.isOpen()) {
            Context ctx = appContext != null ? appContext : context.getApplicationContext();
            db = ctx.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
            databases.put(dbName, db);
        }
        String tableKey = dbName + "/" + clazz.getName();
        if (!createdTables.contains(tableKey)) {
            db.execSQL(createTableSql(clazz));
            createdTables.add(tableKey);
        }
        return db;
    }

    private static String tableName(Class<?> clazz) {
        // Uses the simple name only: two classes with the same simple name in different packages
        // get the same table name.
        return clazz.getSimpleName();
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            int mod = field.getModifiers();
            // Static, transient and synthetic fields, such as an inner class's reference to its
            // outer instance, are not columns. getDeclaredFields also leaves out inherited fields.
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            list.add(field);
        }
        return list;
    }

    private static Field primaryKey(Class<?> clazz) {
        // Returns the first field found with @PrimaryKey, or null when no field has it.
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static String columnName(Field field) {
        Column column = field.getAnnotation(Column.class);
        return column != null ? column.value() : field.getName();
    }

    private static String columnType(Class<?> type) {
        // Integer and boolean types share INTEGER, and float types share REAL; everything else,
        // including strings and nested objects, is TEXT.
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private static String createTableSql(Class<?> clazz) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        sql.append('"').append(tableName(clazz)).append("\" (");
        boolean first = true;
        for (Field field : fields(clazz)) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            // For a class User that declares a @PrimaryKey int id and then a String name, this
            // builds CREATE TABLE IF NOT EXISTS "User" ("id" INTEGER PRIMARY KEY, "name" TEXT).
            sql.append('"').append(columnName(field)).append("\" ").append(columnType(field.getType()));
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                sql.append(" PRIMARY KEY");
            }
        }
        sql.append(")");
        return sql.toString();
    }

    private static Object fieldValue(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            // fields() made every field accessible, so this is wrapped as unchecked and callers
            // need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    private static ContentValues toValues(Object object) {
        ContentValues values = new ContentValues();
        for (Field field : fields(object.getClass())) {
            String name = columnName(field);
            Object value = fieldValue(field, object);
            Class<?> type = field.getType();
            // Null becomes SQL NULL, which fromCursor skips, so the field keeps the value its
            // constructor gives it.
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Boolean) {
                // Booleans are stored as 1 or 0 and read back as "not 0".
                values.put(name, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                values.put(name, ((Number) value).intValue());
            } else if (value instanceof Long) {
                values.put(name, (Long) value);
            } else if (value instanceof Float || value instanceof Double) {
                values.put(name, ((Number) value).doubleValue());
            } else if (type == String.class) {
                // The String branch goes by the declared field type, so values in other field
                // types go through Gson; e.g. a List<String> field holding a and b is stored as
                // ["a","b"].
                values.put(name, (String) value);
            } else {
                values.put(name, gson.toJson(value));
            }
        }
        return values;
    }

    private static Object fromCursor(Cursor cursor, Class<?> clazz) {
        try {
            // A no-argument constructor is required (it may be private); without one, the read
            // ends in IllegalStateException.
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object object = constructor.newInstance();
            for (Field field : fields(clazz)) {
                int index = cursor.getColumnIndex(columnName(field));
                // A missing column or a NULL leaves whatever the constructor set.
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == int.class || type == Integer.class) {
                    field.set(object, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(object, cursor.getLong(index));
                } else if (type == short.class || type == Short.class) {
                    field.set(object, cursor.getShort(index));
                } else if (type == byte.class || type == Byte.class) {
                    // There is no byte getter, so the int is narrowed: a stored 300 comes back as
                    // 44.
                    field.set(object, (byte) cursor.getInt(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(object, cursor.getInt(index) != 0);
                } else if (type == float.class || type == Float.class) {
                    field.set(object, cursor.getFloat(index));
                } else if (type == double.class || type == Double.class) {
                    field.set(object, cursor.getDouble(index));
                } else if (type == String.class) {
                    field.set(object, cursor.getString(index));
                } else {
                    // getGenericType keeps type arguments, so Gson rebuilds a List<Foo> field with
                    // Foo elements rather than maps.
                    field.set(object, gson.fromJson(cursor.getString(index), field.getGenericType()));
                }
            }
            return object;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + clazz.getName(), e);
        }
    }
}
