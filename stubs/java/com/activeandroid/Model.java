/*
 * Stand-in for ActiveAndroid's Model: each @Table class is a SQLite table (created when first
 * used) with an "Id" row id and one column per @Column field, in the database "activeandroid.db"
 * of the running application (the app calls no ActiveAndroid.initialize). Strings, booleans,
 * ints, longs and enums (by name) are stored as they are, a Model field as the row id of that
 * model (to be saved first), any other Serializable value as a serialized blob.
 */
package com.activeandroid;

import android.app.ActivityThread;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class Model {

    private static final String ID = "Id";

    private static Application application;
    private static SQLiteDatabase database;
    private static final Set<String> createdTables = new HashSet<>();

    private Long id;

    public final Long getId() {
        return id;
    }

    /** Inserts the row, or updates it once it has an id. Returns the id. */
    public final Long save() {
        synchronized (Model.class) {
            SQLiteDatabase db = open(getClass());
            ContentValues values = new ContentValues();
            try {
                for (Field field : columns(getClass())) {
                    put(values, field.getAnnotation(Column.class).name(), field.get(this));
                }
            } catch (IllegalAccessException | IOException e) {
                throw new RuntimeException(e);
            }
            String table = tableName(getClass());
            // A row that has an id but is no longer in the table is inserted again here under that
            // same id; ActiveAndroid's save inserts only when the id is null and otherwise just
            // runs the update.
            if (id == null || db.update(quote(table), values, quote(ID) + " = ?",
                    new String[]{String.valueOf(id)}) == 0) {
                if (id != null) {
                    values.put(ID, id);
                }
                id = db.insertOrThrow(quote(table), null, values);
            }
            return id;
        }
    }

    /** The saved row with that id, or null. */
    public static <T extends Model> T load(Class<T> type, long id) {
        synchronized (Model.class) {
            SQLiteDatabase db = open(type);
            try (Cursor cursor = db.query(quote(tableName(type)), null, quote(ID) + " = ?",
                    new String[]{String.valueOf(id)}, null, null, null)) {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                Constructor<T> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                T model = constructor.newInstance();
                ((Model) model).id = id;
                for (Field field : columns(type)) {
                    int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
                    if (!cursor.isNull(index)) {
                        field.set(model, read(cursor, index, field.getType()));
                    } else if (!field.getType().isPrimitive()) {
                        field.set(model, null);
                    }
                }
                return model;
            } catch (ReflectiveOperationException | IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static SQLiteDatabase open(Class<? extends Model> type) {
        Application current = ActivityThread.currentApplication();
        if (database == null || application != current) {
            application = current;
            database = current.openOrCreateDatabase("activeandroid.db", Context.MODE_PRIVATE, null);
            createdTables.clear();
        }
        String table = tableName(type);
        if (createdTables.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table))
                    .append(" (").append(quote(ID)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(type)) {
                sql.append(", ").append(quote(field.getAnnotation(Column.class).name())).append(' ')
                        .append(sqlType(field.getType()));
            }
            database.execSQL(sql.append(')').toString());
        }
        return database;
    }

    private static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getSimpleName();
    }

    private static String quote(String name) {
        return '"' + name.replace("\"", "\"\"") + '"';
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type.isEnum()) {
            return "TEXT";
        }
        if (Model.class.isAssignableFrom(type) || type == boolean.class || type == Boolean.class
                || type == int.class || type == Integer.class || type == long.class || type == Long.class) {
            return "INTEGER";
        }
        return "BLOB";
    }

    private static void put(ContentValues values, String column, Object value) throws IOException {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Model) {
            values.put(column, ((Model) value).getId());
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value);
        } else if (value instanceof Integer || value instanceof Long) {
            values.put(column, ((Number) value).longValue());
        } else if (value instanceof Enum) {
            values.put(column, ((Enum<?>) value).name());
        } else {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            }
            values.put(column, bytes.toByteArray());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object read(Cursor cursor, int index, Class<?> type)
            throws IOException, ClassNotFoundException {
        if (Model.class.isAssignableFrom(type)) {
            return load((Class<? extends Model>) type, cursor.getLong(index));
        }
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        if (type.isEnum()) {
            return Enum.valueOf((Class<? extends Enum>) type, cursor.getString(index));
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(index)))) {
            return in.readObject();
        }
    }
}
