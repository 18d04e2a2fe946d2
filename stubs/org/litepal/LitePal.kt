// Stand-in for the LitePal library (org.litepal), which no registry here serves. Written from this
// project's callers: a table per model class on Android's SQLite, created on first use.
package org.litepal

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import org.litepal.crud.LitePalSupport
import java.lang.reflect.Field
import java.lang.reflect.Modifier

object LitePal {
    private var helper: SQLiteOpenHelper? = null
    private val createdTables = HashSet<String>()

    /** Opens the database of this app; called once at start-up (see LitePalApplication). */
    @JvmStatic
    fun initialize(context: Context) {
        helper?.close()
        createdTables.clear()
        // The database is named by assets/litepal.xml (<dbname value="..."/>); its model list needs no reading,
        // as each table is made on first use.
        val config = context.assets.open("litepal.xml").bufferedReader().use { it.readText() }
        val dbName = Regex("<dbname\\s+value=\"([^\"]+)\"").find(config)!!.groupValues[1] + ".db"
        // Unlike LitePal, which reads the version and mapping list from litepal.xml and creates or
        // upgrades every mapped table, this stub fixes version 1 with empty hooks, so tables
        // appear on first use and a table made earlier never gains columns for fields added later.
        helper = object : SQLiteOpenHelper(context.applicationContext, dbName, null, 1) {
            override fun onCreate(db: SQLiteDatabase) {}
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
    }

    /** conditions: the where clause with ? first, then its arguments; none deletes every row. */
    @JvmStatic
    fun deleteAll(modelClass: Class<*>, vararg conditions: String?): Int {
        val db = tableFor(modelClass)
        return db.delete(tableName(modelClass), where(conditions), whereArgs(conditions))
    }

    @JvmStatic
    fun updateAll(modelClass: Class<*>, values: ContentValues, vararg conditions: String?): Int {
        val db = tableFor(modelClass)
        return db.update(tableName(modelClass), values, where(conditions), whereArgs(conditions))
    }

    @JvmStatic
    fun <T> findAll(modelClass: Class<T>): List<T> {
        val db = tableFor(modelClass)
        val list = ArrayList<T>()
        db.query(tableName(modelClass), null, null, null, null, null, "id").use { c ->
            while (c.moveToNext()) {
                val ctor = modelClass.getDeclaredConstructor()
                ctor.isAccessible = true
                val model = ctor.newInstance()
                for (f in columns(modelClass)) {
                    val i = c.getColumnIndex(f.name.lowercase())
                    if (i < 0 || c.isNull(i)) continue
                    f.set(model, when (f.type) {
                        String::class.java -> c.getString(i)
                        Int::class.javaPrimitiveType, Int::class.javaObjectType -> c.getInt(i)
                        Long::class.javaPrimitiveType, Long::class.javaObjectType -> c.getLong(i)
                        Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> c.getInt(i) != 0
                        Double::class.javaPrimitiveType, Double::class.javaObjectType -> c.getDouble(i)
                        else -> c.getFloat(i)
                    })
                }
                if (model is LitePalSupport) model.baseObjId = c.getLong(c.getColumnIndexOrThrow("id"))
                list.add(model)
            }
        }
        return list
    }

    /** Inserts the model, or updates its row when it was saved or loaded before. */
    internal fun save(model: LitePalSupport): Boolean {
        val db = tableFor(model.javaClass)
        val values = ContentValues()
        for (f in columns(model.javaClass)) {
            val key = "\"" + f.name.lowercase() + "\""
            when (val v = f.get(model)) {
                null -> values.putNull(key)
                is String -> values.put(key, v)
                is Int -> values.put(key, v)
                is Long -> values.put(key, v)
                is Boolean -> values.put(key, if (v) 1 else 0)
                is Double -> values.put(key, v)
                is Float -> values.put(key, v)
            }
        }
        val table = tableName(model.javaClass)
        if (model.baseObjId > 0 &&
            db.update(table, values, "id = ?", arrayOf(model.baseObjId.toString())) > 0) return true
        val id = db.insert(table, null, values)
        if (id == -1L) return false
        model.baseObjId = id
        return true
    }

    private fun tableName(modelClass: Class<*>) = modelClass.simpleName.lowercase()

    /** Stored fields: declared, non-static, non-transient, of a column type, up to LitePalSupport. */
    private fun columns(modelClass: Class<*>): List<Field> {
        val fields = ArrayList<Field>()
        var c: Class<*>? = modelClass
        while (c != null && c != LitePalSupport::class.java && c != Any::class.java) {
            for (f in c.declaredFields) {
                if (Modifier.isStatic(f.modifiers) || Modifier.isTransient(f.modifiers)) continue
                if (sqlType(f.type) == null) continue
                f.isAccessible = true
                fields.add(f)
            }
            c = c.superclass
        }
        return fields
    }

    /**
     * Only String, int, long, boolean, double and float fields are stored; LitePal also maps
     * short, char, Date and byte[] fields, which this stub silently skips.
     */
    private fun sqlType(type: Class<*>): String? = when (type) {
        String::class.java -> "TEXT"
        Int::class.javaPrimitiveType, Int::class.javaObjectType,
        Long::class.javaPrimitiveType, Long::class.javaObjectType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> "INTEGER"
        Double::class.javaPrimitiveType, Double::class.javaObjectType,
        Float::class.javaPrimitiveType, Float::class.javaObjectType -> "REAL"
        else -> null
    }

    private fun tableFor(modelClass: Class<*>): SQLiteDatabase {
        val db = (helper ?: throw IllegalStateException("LitePal.initialize(context) was not called"))
            .writableDatabase
        val table = tableName(modelClass)
        if (createdTables.add(table)) {
            val cols = columns(modelClass).joinToString("") { ", \"" + it.name.lowercase() + "\" " + sqlType(it.type) }
            db.execSQL("CREATE TABLE IF NOT EXISTS \"$table\" (id INTEGER PRIMARY KEY AUTOINCREMENT$cols)")
        }
        return db
    }

    private fun where(conditions: Array<out String?>) = conditions.firstOrNull()

    private fun whereArgs(conditions: Array<out String?>) =
        if (conditions.size > 1) conditions.copyOfRange(1, conditions.size) else null
}
