/*
 * Each bind call sets one positional argument of a compiled program.
 */
package sqlite

/**
 * A compiled program whose arguments bind by position from 1.
 */
interface SqlProgram {

  fun bindNull(index: Int)

  fun bindLong(index: Int, value: Long)

  /**
   * bindDouble and bindBlob take the value before the index, unlike the other bind methods.
   */
  fun bindDouble(value: Double, index: Int)

  fun bindString(index: Int, value: String)

  fun bindBlob(value: ByteArray, index: Int)
}
