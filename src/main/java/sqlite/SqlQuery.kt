/*
 * Pairs the SQL text with a bindTo step that fills a program's arguments.
 */
package sqlite

/**
 * A query's SQL and the way its arguments bind to a compiled program.
 */
interface SqlQuery {

  val sql: String

  fun bindTo(program: SqlProgram)
}
