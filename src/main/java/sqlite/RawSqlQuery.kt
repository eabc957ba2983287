/*
 * RawSqlQuery returns its stored text as sql, and bindTo leaves the program untouched. ArgBinder
 * separately binds a positional argument array to a SqlProgram, choosing the bind call by each
 * value's runtime type.
 */
package sqlite

import android.annotation.SuppressLint

/**
 * An [SqlQuery] holding a fixed SQL statement; binding it to a program binds nothing.
 */
class RawSqlQuery(
  val query: String
) : SqlQuery {

  override val sql: String
    get() = query

  override fun bindTo(program: SqlProgram) = Unit

  object ArgBinder {

    @SuppressLint("SyntheticAccessor")
    @JvmStatic
    fun bind(program: SqlProgram, bindArgs: Array<Any?>?) {
      // A null array binds nothing, the same as an empty one.
      if (bindArgs == null) {
        return
      }
      val size = bindArgs.size
      var index = 0
      while (index < size) {
        // For ["a", 5], this binds "a" at 1 and 5 at 2.
        val arg = bindArgs[index]
        index++
        // Program indices start at 1
        val column = index
        // Float is widened to double, and Int, Short and Byte to long; Boolean is stored as 1 or
        // 0. An unsupported type throws, and arguments before it stay bound.
        when (arg) {
          null -> program.bindNull(column)
          is Float -> program.bindDouble(arg.toDouble(), column)
          is Double -> program.bindDouble(arg, column)
          is Long -> program.bindLong(column, arg)
          is Int -> program.bindLong(column, arg.toLong())
          is Short -> program.bindLong(column, arg.toLong())
          is Byte -> program.bindLong(column, arg.toLong())
          is ByteArray -> program.bindBlob(arg, column)
          is String -> program.bindString(column, arg)
          is Boolean -> program.bindLong(column, if (arg) 1L else 0L)
          else -> throw IllegalArgumentException(
            "Cannot bind $arg at index $column Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
          )
        }
      }
    }
  }
}
