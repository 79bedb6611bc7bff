/*
 * Implements the SearchHistory Room database. It defines how the single SearchHistory table is
 * created, dropped and checked against the expected schema, and it wires up change tracking for
 * that table. Room calls createOpenDelegate when opening the connection. The delegate creates the
 * tables on first use, validates the schema and starts the invalidation tracker on open.
 * getSearchHistoryDao hands out one lazily created DAO shared by all callers.
 */
package kr.co.pelvanex.atv.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import dao.SearchHistoryDao
import kotlin.reflect.KClass

@Suppress("ClassName")
class SearchHistoryDatabase_Impl : SearchHistoryDatabase() {

    /**
     * Created on first request and then reused, so every caller gets the same DAO bound to this
     * database.
     */
    private val _searchHistoryDao: Lazy<SearchHistoryDao> = lazy { SearchHistoryDaoImpl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // Schema version 1 with its identity hashes, which Room checks against the hash stored in
        // room_master_table to decide whether the schema on disk matches.
        val _openDelegate = object : RoomOpenDelegate(1, "5d6efcc793fb1481a7e4d219932bbf36", "81ed3c68c8f25e9b1cd886cefd89b4a7") {
            override fun createAllTables(db: SQLiteConnection) {
                // label is the primary key, so one search term can never be stored in two rows.
                // date is a non-null integer.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `SearchHistory` (`label` TEXT NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`label`))"
                )
                // room_master_table stores the identity hash so that a later open can tell whether
                // the schema has changed.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL(
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d6efcc793fb1481a7e4d219932bbf36')"
                )
            }

            override fun dropAllTables(db: SQLiteConnection) {
                db.execSQL("DROP TABLE IF EXISTS `SearchHistory`")
            }

            override fun onCreate(db: SQLiteConnection) {
            }

            override fun onOpen(db: SQLiteConnection) {
                // Starts change tracking on this connection so that observers of SearchHistory are
                // notified after writes.
                internalInitInvalidationTracker(db)
            }

            override fun onPostMigrate(db: SQLiteConnection) {
            }

            override fun onPreMigrate(db: SQLiteConnection) {
                // Removes FTS sync triggers before a migration runs. This schema itself declares
                // no FTS tables.
                dropFtsSyncTriggers(db)
            }

            override fun onValidateSchema(db: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsSearchHistory = LinkedHashMap<String, TableInfo.Column>()
                // The Column arguments give name, type, not-null flag, primary key position and
                // default. label is at key position 1, while date is at 0, meaning it is not part
                // of the key.
                _columnsSearchHistory["label"] = TableInfo.Column("label", "TEXT", true, 1, null, 1)
                _columnsSearchHistory["date"] = TableInfo.Column("date", "INTEGER", true, 0, null, 1)
                val _foreignKeysSearchHistory = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesSearchHistory = mutableSetOf<TableInfo.Index>()
                val _infoSearchHistory = TableInfo("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory)
                val _existingSearchHistory = TableInfo.read(db, "SearchHistory")
                // Any difference in columns, keys or indices fails validation. The message prints
                // both the expected and the found table so the mismatch can be read directly.
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    return RoomOpenDelegate.ValidationResult(
                        false, "SearchHistory(kr.co.pelvanex.atv.data.database.SearchHistory).\n" +
                            " Expected:\n" + _infoSearchHistory + "\n" +
                            " Found:\n" + _existingSearchHistory
                    )
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap = mutableMapOf<String, String>()
        val _viewTables = mutableMapOf<String, Set<String>>()
        // There are no shadow tables or views, so only SearchHistory itself is tracked.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "SearchHistory")
    }

    override fun clearAllTables() {
        // false tells performClear that there are no foreign keys to handle. Only SearchHistory is
        // emptied.
        super.performClear(false, "SearchHistory")
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        // The DAO's required converters are reported under the DAO class so Room can check that
        // they were supplied when the database is built.
        _typeConvertersMap[SearchHistoryDao::class] = SearchHistoryDaoImpl.getRequiredConverters()
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        // No auto-migrations are declared, so both the spec set here and the migration list below
        // stay empty.
        val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations = mutableListOf<Migration>()
        return _autoMigrations
    }

    override fun getSearchHistoryDao(): SearchHistoryDao {
        return _searchHistoryDao.value
    }
}
