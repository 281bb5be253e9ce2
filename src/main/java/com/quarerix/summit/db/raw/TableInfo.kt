package com.quarerix.summit.db.raw

/** A table of a database, as the database inspector lists it. */
data class TableInfo(@JvmField val tableName: String, @JvmField val columns: List<ColumnInfo>)
