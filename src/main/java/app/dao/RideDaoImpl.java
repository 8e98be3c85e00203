/*
 * Stores Ride objects in the SQLite table rides through Room and reads them back, either once or
 * as LiveData that re-runs its query after the tables it watches change. Writing flattens each
 * Ride, its passenger with address, two taxi stations with addresses and two driver locations into
 * 46 positional columns. Reading rebuilds the nested objects and treats a passenger, station or
 * location whose columns are all NULL as null. Each write runs inside its own transaction on the
 * shared RoomDatabase. Three of the LiveData queries share one joined column list that takes
 * station names from taxi_stations, and differ only in filter and order.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.ChatItemConverters;
import com.lanlenex.oscar.model.Passenger;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.TaxiStation;
import com.lanlenex.oscar.model.remote.Address;
import com.lanlenex.oscar.model.remote.DriverLocation;
import app.callbacks2.n_2;
import androidx.room.util.CursorUtil;
import q1.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The class keeps no mutable state of its own. The database and the three statement holders are
 * final and set once in the constructor, so every method works through the same database handle
 * and the same statement objects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RideDaoImpl implements RideDao {
    // Every method goes through this handle. Writes use its transaction calls, the LiveData
    // readers register with its invalidation tracker, and getById queries it directly through
    // DBUtil.
    public final RoomDatabase database;

    // Carries the INSERT text from b() and the per-Ride binding from d(). Both insert and
    // insertAll hand their argument to it, so a change to the stored columns has to be made in
    // both overrides together and kept in the same order.
    public final n_2<Ride> rideInsertAdapter;

    // Holds the single-parameter DELETE by id. SharedSQLiteStatement hands out a compiled
    // statement through acquire() and takes it back through release(), so deleteById binds its
    // argument afresh on every call instead of building new SQL.
    public final SharedSQLiteStatement deleteByIdAdapter;

    // Holds the unparameterised DELETE that empties rides. deleteAll acquires it and releases it
    // around each run, and there is nothing to bind.
    public final SharedSQLiteStatement deleteAllAdapter;

    // Assigns the database first and passes that same instance to all three statement holders, so
    // every statement this object runs targets the one database the caller supplied.
    public RideDaoImpl(final RoomDatabase database) {
        this.database = database;
        // Anonymous subclass that supplies the two parts this class defines itself: the SQL text
        // in b() and the mapping from a Ride to bound parameters in d().
        this.rideInsertAdapter = new n_2<Ride>(database) {
            @Override
            public void d(final f_2 statement, final Ride entity) {
                // A null id is written as NULL. The lookups by id use id = ?, and SQL equality is
                // never true for NULL, so such a row shows up in getLiveRides but cannot be
                // fetched by getById or removed by deleteById.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getDriverID() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getDriverID());
                }
                if (entity.getCreatedBy() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCreatedBy());
                }
                // ChatItemConverters.fromDate turns the date into the text stored in the column.
                // When it returns null, as tested here, the column gets NULL, and the readers pass
                // that null back through toDate. The same converter is used for every date column
                // in this class.
                final String _tmp = ChatItemConverters.fromDate(entity.getCreatedAt());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                if (entity.getCurrency() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCurrency());
                }
                // driverRating is bound without a null test, so the column always gets a number.
                // The readers take it back with getInt, also without a null test.
                statement.bindLong(6, entity.getDriverRating());
                // estimatedPrice also goes in unconditionally, as a double. totalPrice below is
                // the ride's nullable price.
                statement.bindDouble(7, entity.getEstimatedPrice());
                // totalPrice is the only nullable numeric field on the ride itself. Null becomes
                // NULL here, and every reader tests isNull before calling getDouble, so a missing
                // total comes back as null and not as a number.
                if (entity.getTotalPrice() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, entity.getTotalPrice());
                }
                final String _tmp_1 = ChatItemConverters.fromDate(entity.getFinishedAt());
                if (_tmp_1 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_1);
                }
                final String _tmp_2 = ChatItemConverters.fromDate(entity.getPlannedStartAt());
                if (_tmp_2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_2);
                }
                final String _tmp_3 = ChatItemConverters.fromDate(entity.getStartedAt());
                if (_tmp_3 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_3);
                }
                // cancelledAt is one of the columns the queries filter on. getLiveRideItems drops
                // rows where it is set, and getLiveRideSummaries keeps them. Writing null here
                // leaves a ride out of the cancelled set.
                final String _tmp_4 = ChatItemConverters.fromDate(entity.getCancelledAt());
                if (_tmp_4 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_4);
                }
                if (entity.getCancelledBy() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getCancelledBy());
                }
                // durationMins is bound unconditionally with bindLong, like driverRating, and read
                // back with getInt.
                statement.bindLong(14, entity.getDurationMins());
                // The passenger is flattened into positions 15 to 26: seven of its own fields
                // first, then the five fields of its address at 22 to 26.
                final Passenger _tmpPassenger = entity.getPassenger();
                if (_tmpPassenger != null) {
                    if (_tmpPassenger.getId() == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, _tmpPassenger.getId());
                    }
                    if (_tmpPassenger.getSeniorCardId() == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, _tmpPassenger.getSeniorCardId());
                    }
                    if (_tmpPassenger.getFirst() == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, _tmpPassenger.getFirst());
                    }
                    if (_tmpPassenger.getLast() == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, _tmpPassenger.getLast());
                    }
                    if (_tmpPassenger.getAvatarUrl() == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmpPassenger.getAvatarUrl());
                    }
                    if (_tmpPassenger.getEmail() == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, _tmpPassenger.getEmail());
                    }
                    if (_tmpPassenger.getRemainingTaxiRides() == null) {
                        statement.bindNull(21);
                    } else {
                        // remainingTaxiRides is a boxed number, and it is unboxed with intValue()
                        // only after the null test above. It is stored as an integer, and only
                        // getLiveRides and getById select it and set it back on the Passenger.
                        statement.bindLong(21, _tmpPassenger.getRemainingTaxiRides().intValue());
                    }
                    // The passenger's address gets its own null test, so a passenger can be stored
                    // without an address and its five columns are then written as NULL.
                    final Address _tmpAddress = _tmpPassenger.getAddress();
                    if (_tmpAddress != null) {
                        if (_tmpAddress.getCity() == null) {
                            statement.bindNull(22);
                        } else {
                            statement.bindString(22, _tmpAddress.getCity());
                        }
                        if (_tmpAddress.getZip() == null) {
                            statement.bindNull(23);
                        } else {
                            statement.bindString(23, _tmpAddress.getZip());
                        }
                        if (_tmpAddress.getCountry() == null) {
                            statement.bindNull(24);
                        } else {
                            statement.bindString(24, _tmpAddress.getCountry());
                        }
                        if (_tmpAddress.getNumber() == null) {
                            statement.bindNull(25);
                        } else {
                            statement.bindString(25, _tmpAddress.getNumber());
                        }
                        if (_tmpAddress.getStreet() == null) {
                            statement.bindNull(26);
                        } else {
                            statement.bindString(26, _tmpAddress.getStreet());
                        }
                    } else {
                        // A passenger without an address writes NULL into all five address
                        // columns. On reading, the passenger is still built as long as one of its
                        // own columns is non-NULL, and the five all-NULL columns give back a null
                        // address. Example: a passenger with only id set is stored with positions
                        // 22 to 26 NULL and comes back with that id and getAddress() null.
                        statement.bindNull(22);
                        statement.bindNull(23);
                        statement.bindNull(24);
                        statement.bindNull(25);
                        statement.bindNull(26);
                    }
                } else {
                    // A null passenger writes NULL into all twelve columns 15 to 26, and each
                    // reader's all-NULL test on those columns turns that back into a null
                    // passenger. The reverse holds too: a non-null Passenger whose fields and
                    // address are all null is stored the same way and reads back as null.
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                }
                // The departure station fills positions 27 to 33: id, name, then its five address
                // fields. Only getLiveRides and getById read back the name stored here. The joined
                // queries replace it with the name of the taxi_stations row whose id matches
                // from_id.
                final TaxiStation _tmpFromStation = entity.getFromStation();
                if (_tmpFromStation != null) {
                    if (_tmpFromStation.getId() == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindString(27, _tmpFromStation.getId());
                    }
                    if (_tmpFromStation.getName() == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindString(28, _tmpFromStation.getName());
                    }
                    final Address _tmpFromStationAddress = _tmpFromStation.getAddress();
                    if (_tmpFromStationAddress != null) {
                        if (_tmpFromStationAddress.getCity() == null) {
                            statement.bindNull(29);
                        } else {
                            statement.bindString(29, _tmpFromStationAddress.getCity());
                        }
                        if (_tmpFromStationAddress.getZip() == null) {
                            statement.bindNull(30);
                        } else {
                            statement.bindString(30, _tmpFromStationAddress.getZip());
                        }
                        if (_tmpFromStationAddress.getCountry() == null) {
                            statement.bindNull(31);
                        } else {
                            statement.bindString(31, _tmpFromStationAddress.getCountry());
                        }
                        if (_tmpFromStationAddress.getNumber() == null) {
                            statement.bindNull(32);
                        } else {
                            statement.bindString(32, _tmpFromStationAddress.getNumber());
                        }
                        if (_tmpFromStationAddress.getStreet() == null) {
                            statement.bindNull(33);
                        } else {
                            statement.bindString(33, _tmpFromStationAddress.getStreet());
                        }
                    } else {
                        // A station without an address stores NULL in its five address columns.
                        // The readers treat a station as present when its id or name is non-NULL,
                        // and then always build an Address. So such a station comes back with an
                        // Address whose five fields are null, not with a null address.
                        statement.bindNull(29);
                        statement.bindNull(30);
                        statement.bindNull(31);
                        statement.bindNull(32);
                        statement.bindNull(33);
                    }
                } else {
                    // A null station writes NULL into all seven of its columns, which every reader
                    // turns back into a null departure station.
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                }
                // The destination station uses positions 34 to 40 with the same layout and null
                // rules as the departure station.
                final TaxiStation _tmpToStation = entity.getToStation();
                if (_tmpToStation != null) {
                    if (_tmpToStation.getId() == null) {
                        statement.bindNull(34);
                    } else {
                        statement.bindString(34, _tmpToStation.getId());
                    }
                    if (_tmpToStation.getName() == null) {
                        statement.bindNull(35);
                    } else {
                        statement.bindString(35, _tmpToStation.getName());
                    }
                    final Address _tmpToStationAddress = _tmpToStation.getAddress();
                    if (_tmpToStationAddress != null) {
                        if (_tmpToStationAddress.getCity() == null) {
                            statement.bindNull(36);
                        } else {
                            statement.bindString(36, _tmpToStationAddress.getCity());
                        }
                        if (_tmpToStationAddress.getZip() == null) {
                            statement.bindNull(37);
                        } else {
                            statement.bindString(37, _tmpToStationAddress.getZip());
                        }
                        if (_tmpToStationAddress.getCountry() == null) {
                            statement.bindNull(38);
                        } else {
                            statement.bindString(38, _tmpToStationAddress.getCountry());
                        }
                        if (_tmpToStationAddress.getNumber() == null) {
                            statement.bindNull(39);
                        } else {
                            statement.bindString(39, _tmpToStationAddress.getNumber());
                        }
                        if (_tmpToStationAddress.getStreet() == null) {
                            statement.bindNull(40);
                        } else {
                            statement.bindString(40, _tmpToStationAddress.getStreet());
                        }
                    } else {
                        statement.bindNull(36);
                        statement.bindNull(37);
                        statement.bindNull(38);
                        statement.bindNull(39);
                        statement.bindNull(40);
                    }
                } else {
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                    statement.bindNull(37);
                    statement.bindNull(38);
                    statement.bindNull(39);
                    statement.bindNull(40);
                }
                // The start location fills positions 41 to 43. Latitude and longitude are bound
                // directly as doubles, while the time goes through the same date converter as the
                // ride's own dates.
                final DriverLocation _tmpStartLocation = entity.getStartLocation();
                if (_tmpStartLocation != null) {
                    // Because both coordinates are bound here whenever a location exists, a
                    // location written by d() never leaves all three of its columns NULL. That is
                    // what lets the readers rebuild it.
                    statement.bindDouble(41, _tmpStartLocation.getLat());
                    statement.bindDouble(42, _tmpStartLocation.getLon());
                    final String _tmp_5 = ChatItemConverters.fromDate(_tmpStartLocation.getTime());
                    if (_tmp_5 == null) {
                        statement.bindNull(43);
                    } else {
                        statement.bindString(43, _tmp_5);
                    }
                } else {
                    // A null start location writes three NULLs. The readers return a null location
                    // only when all three are NULL, so a location whose time converts to null
                    // still comes back as a location, because its coordinates were stored as
                    // numbers.
                    statement.bindNull(41);
                    statement.bindNull(42);
                    statement.bindNull(43);
                }
                // The end location uses positions 44 to 46 with the same rules as the start
                // location.
                final DriverLocation _tmpEndLocation = entity.getEndLocation();
                if (_tmpEndLocation != null) {
                    statement.bindDouble(44, _tmpEndLocation.getLat());
                    statement.bindDouble(45, _tmpEndLocation.getLon());
                    final String _tmp_6 = ChatItemConverters.fromDate(_tmpEndLocation.getTime());
                    if (_tmp_6 == null) {
                        statement.bindNull(46);
                    } else {
                        statement.bindString(46, _tmp_6);
                    }
                } else {
                    statement.bindNull(44);
                    statement.bindNull(45);
                    statement.bindNull(46);
                }
            }

            @Override
            public String b() {
                // Lists the 46 columns in the order d() binds them. OR REPLACE is SQLite's
                // conflict clause: a row that breaks a unique or primary-key constraint replaces
                // the stored row instead of failing. Saving a Ride that collides with a stored row
                // on such a constraint therefore overwrites that row.
                return "INSERT OR REPLACE INTO `rides` (`id`,`driverID`,`createdBy`,`createdAt`,`currency`,`driverRating`,`estimatedPrice`,`totalPrice`,`finishedAt`,`plannedStartAt`,`startedAt`,`cancelledAt`,`cancelledBy`,`durationMins`,`passenger_id`,`passenger_seniorCardId`,`passenger_first`,`passenger_last`,`passenger_avatarUrl`,`passenger_email`,`passenger_remainingTaxiRides`,`passenger_city`,`passenger_zip`,`passenger_country`,`passenger_number`,`passenger_street`,`from_id`,`from_name`,`from_city`,`from_zip`,`from_country`,`from_number`,`from_street`,`to_id`,`to_name`,`to_city`,`to_zip`,`to_country`,`to_number`,`to_street`,`start_lat`,`start_lon`,`start_time`,`end_lat`,`end_lon`,`end_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteByIdAdapter = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // One placeholder, bound by deleteById on each use. Binding NULL deletes nothing,
                // because = is never true against NULL.
                return "DELETE FROM rides WHERE id = ?";
            }
        };
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // There is no WHERE clause, so every row of rides is removed. The taxi_stations
                // table is not touched.
                return "DELETE FROM rides";
            }
        };
    }

    @Override
    public void insert(final Ride rides) {
        // Room's guard against making this blocking call from inside a suspending transaction. It
        // throws instead of going ahead with the write.
        this.database.assertNotSuspendingTransaction();
        // Throws when called on the main thread unless the database was built to allow main-thread
        // queries, so callers must run insert on a background thread.
        this.database.assertNotMainThread();
        // beginTransaction() comes before the try and endTransaction() sits in finally, so every
        // beginTransaction() is matched by an endTransaction(), even when the write throws.
        this.database.beginTransaction();
        try {
            // The single Ride is handed to the adapter, which carries the SQL from b() and the
            // binding from d(). A Ride that collides with a stored row replaces it under OR
            // REPLACE.
            rideInsertAdapter.insert(rides);
            // setTransactionSuccessful() runs only if the write returned normally. A throw skips it
            // and goes straight to the finally.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Same sequence as insert, with the whole list handed to the adapter in one call between
    // beginTransaction() and endTransaction().
    @Override
    public void insertAll(final List<Ride> rides) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // All the elements share one transaction. If the write throws partway through,
            // setTransactionSuccessful is skipped and endTransaction rolls back the rows already
            // written by this call, so the list is committed as a whole or not at all.
            rideInsertAdapter.insert(rides);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Deletes the row or rows whose id equals uuid, inside a transaction of its own. An id that is
    // not stored is not an error: the DELETE simply affects no row.
    @Override
    public void deleteById(final String uuid) {
        //noinspection ConstantConditions
        this.database.assertNotSuspendingTransaction();
        // The statement taken from the adapter here is handed back through release() in the
        // finally block.
        final SupportSQLiteStatement _stmt = deleteByIdAdapter.acquire();
        // A null uuid is bound as NULL. Because id = NULL is never true in SQL, the call removes
        // nothing; it does not remove rows that have a null id.
        if (uuid == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, uuid);
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed. That number is discarded, so
            // the caller cannot tell whether anything matched.
            _stmt.executeUpdateDelete();
            // setTransactionSuccessful() is skipped when the DELETE throws, and endTransaction()
            // still runs in the finally.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // release() follows endTransaction() and runs on every path, so each acquire() on this
            // adapter is paired with exactly one release().
            deleteByIdAdapter.release(_stmt);
        }
    }

    // Empties the rides table in one transaction. It follows the same acquire, execute and release
    // pattern as deleteById, with no argument to bind.
    @Override
    public void deleteAll() {
        //noinspection ConstantConditions
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Once this is committed, the change invalidates rides, so every observed LiveData
            // from this class re-runs its query. getLiveRides and the two other list queries then
            // emit an empty list, and getLiveLatestRide emits null.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Paired with the acquire() above. It runs even if the DELETE throws.
            deleteAllAdapter.release(_stmt);
        }
    }

    // Returns every stored ride as LiveData. No query runs here. Room evaluates the Callable below
    // off the main thread when the LiveData becomes active, and again after each change to rides.
    @Override
    public LiveData<List<Ride>> getLiveRides() {
        // SELECT * with no ORDER BY, so the list comes in whatever order SQLite returns it, and
        // callers that need an order must sort it themselves. Unlike the joined queries, this one
        // fills driverID and remainingTaxiRides and keeps the station names as they are stored in
        // rides.
        final String _sql = "SELECT * FROM rides";
        // Takes a query object with no bind arguments from Room's pool. It is kept for the life of
        // the LiveData and reused on every re-run of call(), which is why it is released in
        // finalize() and not after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

        // Only rides is registered, so a change to taxi_stations does not re-run this query. The
        // false argument means the Callable is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[] {"rides"}, false, new Callable<List<Ride>>() {
            @Override
            public List<Ride> call() throws Exception {
                // Runs the pooled statement against the database. The cursor it returns is closed
                // by the finally below, even if mapping a row throws.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run, before the row loop,
                    // and the lookup throws if a name is absent from the result. The loop then
                    // reads by index, so the mapping does not depend on the column order of the
                    // table.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDriverID = CursorUtil.getColumnIndexOrThrow(_cursor, "driverID");
                    final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
                    final int _cursorIndexOfDriverRating = CursorUtil.getColumnIndexOrThrow(_cursor, "driverRating");
                    final int _cursorIndexOfEstimatedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedPrice");
                    final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
                    final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
                    final int _cursorIndexOfPlannedStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedStartAt");
                    final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
                    final int _cursorIndexOfCancelledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledAt");
                    final int _cursorIndexOfCancelledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledBy");
                    final int _cursorIndexOfDurationMins = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMins");
                    // The suffixes on these index names only tell apart columns with the same
                    // field name inside this method. Here the unsuffixed _City is passenger_city,
                    // _City_1 is from_city and _City_2 is to_city. The joined queries number them
                    // differently: there _City is from_city and _City_2 is passenger_city. Mapping
                    // blocks cannot be copied between methods without re-pointing the indexes.
                    final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_id");
                    final int _cursorIndexOfSeniorCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_seniorCardId");
                    final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_first");
                    final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_last");
                    final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_avatarUrl");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_email");
                    final int _cursorIndexOfRemainingTaxiRides = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_remainingTaxiRides");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_city");
                    final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_zip");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_country");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_number");
                    final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_street");
                    final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_name");
                    final int _cursorIndexOfCity_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_city");
                    final int _cursorIndexOfZip_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_zip");
                    final int _cursorIndexOfCountry_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_country");
                    final int _cursorIndexOfNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_number");
                    final int _cursorIndexOfStreet_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_street");
                    final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_id");
                    final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_name");
                    final int _cursorIndexOfCity_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_city");
                    final int _cursorIndexOfZip_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_zip");
                    final int _cursorIndexOfCountry_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_country");
                    final int _cursorIndexOfNumber_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_number");
                    final int _cursorIndexOfStreet_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_street");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lat");
                    final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lon");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                    final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "end_lat");
                    final int _cursorIndexOfLon_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "end_lon");
                    final int _cursorIndexOfTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
                    // Sized to the cursor's row count, so adding rows never grows the list. With
                    // no rows the method returns an empty list, never null.
                    final List<Ride> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Passenger _tmpPassenger;
                        // A passenger exists only if at least one of its twelve columns is
                        // non-NULL. Example: a ride saved with a null passenger has all twelve
                        // NULL and gets null here. A ride whose passenger has only an email set
                        // passes the test and gets a Passenger whose other fields are null.
                        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfSeniorCardId) && _cursor.isNull(_cursorIndexOfFirst) && _cursor.isNull(_cursorIndexOfLast) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfRemainingTaxiRides) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfStreet)) {
                            _tmpPassenger = null;
                        } else {
                            final Address _tmpAddress;
                            // The address is decided separately on its five columns, so a
                            // passenger stored without an address comes back with a null address
                            // instead of an empty Address.
                            if (_cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfStreet)) {
                                _tmpAddress = null;
                            } else {
                                _tmpAddress = new Address();
                                _tmpAddress.setCity(_cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity));
                                _tmpAddress.setZip(_cursor.isNull(_cursorIndexOfZip) ? null : _cursor.getString(_cursorIndexOfZip));
                                _tmpAddress.setCountry(_cursor.isNull(_cursorIndexOfCountry) ? null : _cursor.getString(_cursorIndexOfCountry));
                                _tmpAddress.setNumber(_cursor.isNull(_cursorIndexOfNumber) ? null : _cursor.getString(_cursorIndexOfNumber));
                                _tmpAddress.setStreet(_cursor.isNull(_cursorIndexOfStreet) ? null : _cursor.getString(_cursorIndexOfStreet));
                            }
                            _tmpPassenger = new Passenger();
                            // Each string field is tested with isNull first, so a NULL column sets
                            // null on the model. getString is only called for columns that hold a
                            // value.
                            _tmpPassenger.setId(_cursor.isNull(_cursorIndexOfId_1) ? null : _cursor.getString(_cursorIndexOfId_1));
                            _tmpPassenger.setSeniorCardId(_cursor.isNull(_cursorIndexOfSeniorCardId) ? null : _cursor.getString(_cursorIndexOfSeniorCardId));
                            _tmpPassenger.setFirst(_cursor.isNull(_cursorIndexOfFirst) ? null : _cursor.getString(_cursorIndexOfFirst));
                            _tmpPassenger.setLast(_cursor.isNull(_cursorIndexOfLast) ? null : _cursor.getString(_cursorIndexOfLast));
                            _tmpPassenger.setAvatarUrl(_cursor.isNull(_cursorIndexOfAvatarUrl) ? null : _cursor.getString(_cursorIndexOfAvatarUrl));
                            _tmpPassenger.setEmail(_cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail));
                            // The boxed setter receives null for a NULL column and the int value
                            // otherwise, which keeps an unknown count apart from zero.
                            _tmpPassenger.setRemainingTaxiRides(_cursor.isNull(_cursorIndexOfRemainingTaxiRides) ? null : _cursor.getInt(_cursorIndexOfRemainingTaxiRides));
                            _tmpPassenger.setAddress(_tmpAddress);
                        }
                        final TaxiStation _tmpFromStation;
                        // The departure station is null only when all seven of its columns are
                        // NULL. A station with just an id, or just a name, is still built.
                        if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCity_1) && _cursor.isNull(_cursorIndexOfZip_1) && _cursor.isNull(_cursorIndexOfCountry_1) && _cursor.isNull(_cursorIndexOfNumber_1) && _cursor.isNull(_cursorIndexOfStreet_1)) {
                            _tmpFromStation = null;
                        } else {
                            final Address _tmpFromAddress;
                            // Unlike the passenger's address, this one gets no NULL test. A
                            // present station always gets an Address object, even when all five
                            // address columns are NULL.
                            _tmpFromAddress = new Address();
                            _tmpFromAddress.setCity(_cursor.isNull(_cursorIndexOfCity_1) ? null : _cursor.getString(_cursorIndexOfCity_1));
                            _tmpFromAddress.setZip(_cursor.isNull(_cursorIndexOfZip_1) ? null : _cursor.getString(_cursorIndexOfZip_1));
                            _tmpFromAddress.setCountry(_cursor.isNull(_cursorIndexOfCountry_1) ? null : _cursor.getString(_cursorIndexOfCountry_1));
                            _tmpFromAddress.setNumber(_cursor.isNull(_cursorIndexOfNumber_1) ? null : _cursor.getString(_cursorIndexOfNumber_1));
                            _tmpFromAddress.setStreet(_cursor.isNull(_cursorIndexOfStreet_1) ? null : _cursor.getString(_cursorIndexOfStreet_1));
                            _tmpFromStation = new TaxiStation();
                            _tmpFromStation.setId(_cursor.isNull(_cursorIndexOfId_2) ? null : _cursor.getString(_cursorIndexOfId_2));
                            _tmpFromStation.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                            _tmpFromStation.setAddress(_tmpFromAddress);
                        }
                        final TaxiStation _tmpToStation;
                        if (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfCity_2) && _cursor.isNull(_cursorIndexOfZip_2) && _cursor.isNull(_cursorIndexOfCountry_2) && _cursor.isNull(_cursorIndexOfNumber_2) && _cursor.isNull(_cursorIndexOfStreet_2)) {
                            _tmpToStation = null;
                        } else {
                            final Address _tmpToAddress;
                            _tmpToAddress = new Address();
                            _tmpToAddress.setCity(_cursor.isNull(_cursorIndexOfCity_2) ? null : _cursor.getString(_cursorIndexOfCity_2));
                            _tmpToAddress.setZip(_cursor.isNull(_cursorIndexOfZip_2) ? null : _cursor.getString(_cursorIndexOfZip_2));
                            _tmpToAddress.setCountry(_cursor.isNull(_cursorIndexOfCountry_2) ? null : _cursor.getString(_cursorIndexOfCountry_2));
                            _tmpToAddress.setNumber(_cursor.isNull(_cursorIndexOfNumber_2) ? null : _cursor.getString(_cursorIndexOfNumber_2));
                            _tmpToAddress.setStreet(_cursor.isNull(_cursorIndexOfStreet_2) ? null : _cursor.getString(_cursorIndexOfStreet_2));
                            _tmpToStation = new TaxiStation();
                            _tmpToStation.setId(_cursor.isNull(_cursorIndexOfId_3) ? null : _cursor.getString(_cursorIndexOfId_3));
                            _tmpToStation.setName(_cursor.isNull(_cursorIndexOfName_1) ? null : _cursor.getString(_cursorIndexOfName_1));
                            _tmpToStation.setAddress(_tmpToAddress);
                        }
                        final DriverLocation _tmpStartLocation;
                        // A location is built if any of its three columns is non-NULL. Example: a
                        // ride saved with a null end location has end_lat, end_lon and end_time
                        // all NULL, and gets null here. Any location written by d() has both
                        // coordinates stored, so it is rebuilt.
                        if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfTime)) {
                            _tmpStartLocation = null;
                        } else {
                            _tmpStartLocation = new DriverLocation();
                            _tmpStartLocation.setLat(_cursor.getDouble(_cursorIndexOfLat));
                            _tmpStartLocation.setLon(_cursor.getDouble(_cursorIndexOfLon));
                            // The stored text goes back through toDate, and a NULL time column
                            // passes null to it, mirroring fromDate on the write side.
                            _tmpStartLocation.setTime(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getString(_cursorIndexOfTime)));
                        }
                        final DriverLocation _tmpEndLocation;
                        if (_cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLon_1) && _cursor.isNull(_cursorIndexOfTime_1)) {
                            _tmpEndLocation = null;
                        } else {
                            _tmpEndLocation = new DriverLocation();
                            _tmpEndLocation.setLat(_cursor.getDouble(_cursorIndexOfLat_1));
                            _tmpEndLocation.setLon(_cursor.getDouble(_cursorIndexOfLon_1));
                            _tmpEndLocation.setTime(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfTime_1) ? null : _cursor.getString(_cursorIndexOfTime_1)));
                        }
                        final Ride _item;
                        // The Ride is built after its nested parts and then given them. Every
                        // nullable column is tested with isNull before it is read, so NULL becomes
                        // null on the model.
                        _item = new Ride();
                        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                        _item.setDriverID(_cursor.isNull(_cursorIndexOfDriverID) ? null : _cursor.getString(_cursorIndexOfDriverID));
                        _item.setCreatedBy(_cursor.isNull(_cursorIndexOfCreatedBy) ? null : _cursor.getString(_cursorIndexOfCreatedBy));
                        // Each date column goes through the same null test and toDate conversion,
                        // so a ride written with a null createdAt reads back with a null
                        // createdAt.
                        _item.setCreatedAt(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt)));
                        _item.setCurrency(_cursor.isNull(_cursorIndexOfCurrency) ? null : _cursor.getString(_cursorIndexOfCurrency));
                        // Read with getInt and no NULL test, matching the unconditional bindLong
                        // in d().
                        _item.setDriverRating(_cursor.getInt(_cursorIndexOfDriverRating));
                        _item.setEstimatedPrice(_cursor.getDouble(_cursorIndexOfEstimatedPrice));
                        if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
                            _item.setTotalPrice(null);
                        } else {
                            _item.setTotalPrice(_cursor.getDouble(_cursorIndexOfTotalPrice));
                        }
                        _item.setFinishedAt(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfFinishedAt) ? null : _cursor.getString(_cursorIndexOfFinishedAt)));
                        _item.setPlannedStartAt(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfPlannedStartAt) ? null : _cursor.getString(_cursorIndexOfPlannedStartAt)));
                        _item.setStartedAt(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfStartedAt) ? null : _cursor.getString(_cursorIndexOfStartedAt)));
                        _item.setCancelledAt(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfCancelledAt) ? null : _cursor.getString(_cursorIndexOfCancelledAt)));
                        _item.setCancelledBy(_cursor.isNull(_cursorIndexOfCancelledBy) ? null : _cursor.getString(_cursorIndexOfCancelledBy));
                        _item.setDurationMins(_cursor.getInt(_cursorIndexOfDurationMins));
                        // The nested objects built above are attached here. Any of them may be
                        // null, following the all-NULL rules above.
                        _item.setPassenger(_tmpPassenger);
                        _item.setFromStation(_tmpFromStation);
                        _item.setToStation(_tmpToStation);
                        _item.setStartLocation(_tmpStartLocation);
                        _item.setEndLocation(_tmpEndLocation);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a lookup or a conversion
                    // throws. The pooled statement itself stays acquired for the next re-run.
                    _cursor.close();
                }
            }

            // Runs when the garbage collector reclaims this Callable, which the LiveData keeps for
            // as long as it exists. Only then is the pooled query handed back, because every
            // re-run of call() needs it.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Returns as LiveData the ride that has started but not finished, or null when there is none.
    // Any change to rides or taxi_stations re-runs the query.
    @Override
    public LiveData<Ride> getLiveLatestRide() {
        // The station names come from LEFT JOINs on taxi_stations matched by from_id and to_id,
        // not from the names stored in rides. Example: a from_id with no taxi_stations row still
        // yields a departure station, but with a null name. The select list has no driverID or
        // passenger_remainingTaxiRides, so those are not set. LIMIT 1 with no ORDER BY does not
        // specify which ride comes back if several match.
        final String _sql = "SELECT ride.id,   ride.passenger_id,    ride.createdBy,    ride.createdAt,    ride.currency,    ride.from_id,    start_station.name as from_name,    ride.from_city,    ride.from_zip,    ride.from_country,    ride.from_number,    ride.from_street,    ride.to_id,    end_station.name as to_name,    ride.to_city,    ride.to_zip,    ride.to_country,    ride.to_number,    ride.to_street,    ride.driverRating,    ride.estimatedPrice,    ride.totalPrice,    ride.finishedAt,    ride.plannedStartAt,    ride.startedAt,    ride.cancelledAt,    ride.cancelledBy,    ride.passenger_seniorCardId,    ride.passenger_first,    ride.passenger_last,    ride.passenger_avatarUrl passenger_avatarUrl,    ride.passenger_email,    ride.passenger_city,    ride.passenger_zip,    ride.passenger_country,    ride.passenger_number,    ride.passenger_street,    ride.durationMins,    ride.start_lat,    ride.start_lon,    ride.start_time,    ride.end_lat,    ride.end_lon,    ride.end_time FROM rides ride    LEFT JOIN taxi_stations start_station ON start_station.id = ride.from_id    LEFT JOIN taxi_stations end_station ON end_station.id = ride.to_id WHERE startedAt IS NOT NULL    AND finishedAt IS NULL LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

        // Both joined tables are registered, so renaming a station in taxi_stations re-runs the
        // query and updates the name that is emitted.
        return this.database.getInvalidationTracker().createLiveData(new String[] {"rides", "taxi_stations"}, false, new Callable<Ride>() {
            @Override
            public Ride call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The joined select lists its columns in its own order, starting id then
                    // passenger_id. Each index is therefore found by the name or alias the select
                    // gives the column, not by position.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_id");
                    final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
                    final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_name");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "from_city");
                    final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "from_zip");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "from_country");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "from_number");
                    final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "from_street");
                    final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_id");
                    final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_name");
                    final int _cursorIndexOfCity_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_city");
                    final int _cursorIndexOfZip_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_zip");
                    final int _cursorIndexOfCountry_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_country");
                    final int _cursorIndexOfNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_number");
                    final int _cursorIndexOfStreet_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_street");
                    final int _cursorIndexOfDriverRating = CursorUtil.getColumnIndexOrThrow(_cursor, "driverRating");
                    final int _cursorIndexOfEstimatedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedPrice");
                    final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
                    final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
                    final int _cursorIndexOfPlannedStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedStartAt");
                    final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
                    final int _cursorIndexOfCancelledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledAt");
                    final int _cursorIndexOfCancelledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledBy");
                    final int _cursorIndexOfSeniorCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_seniorCardId");
                    final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_first");
                    final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_last");
                    final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_avatarUrl");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_email");
                    final int _cursorIndexOfCity_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_city");
                    final int _cursorIndexOfZip_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_zip");
                    final int _cursorIndexOfCountry_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_country");
                    final int _cursorIndexOfNumber_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_number");
                    final int _cursorIndexOfStreet_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_street");
                    final int _cursorIndexOfDurationMins = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMins");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lat");
                    final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lon");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                    final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "end_lat");
                    final int _cursorIndexOfLon_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "end_lon");
                    final int _cursorIndexOfTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
                    final Ride _result;
                    // Only the first row is mapped. With no matching ride the cursor is empty and
                    // the LiveData emits null.
                    if (_cursor.moveToFirst()) {
                        final Passenger _tmpPassenger;
                        // Eleven columns decide the passenger here, because remainingTaxiRides is
                        // not selected. Otherwise the rule is the same as in getLiveRides.
                        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfSeniorCardId) && _cursor.isNull(_cursorIndexOfFirst) && _cursor.isNull(_cursorIndexOfLast) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfCity_2) && _cursor.isNull(_cursorIndexOfZip_2) && _cursor.isNull(_cursorIndexOfCountry_2) && _cursor.isNull(_cursorIndexOfNumber_2) && _cursor.isNull(_cursorIndexOfStreet_2)) {
                            _tmpPassenger = null;
                        } else {
                            final Address _tmpAddress;
                            if (_cursor.isNull(_cursorIndexOfCity_2) && _cursor.isNull(_cursorIndexOfZip_2) && _cursor.isNull(_cursorIndexOfCountry_2) && _cursor.isNull(_cursorIndexOfNumber_2) && _cursor.isNull(_cursorIndexOfStreet_2)) {
                                _tmpAddress = null;
                            } else {
                                _tmpAddress = new Address();
                                _tmpAddress.setCity(_cursor.isNull(_cursorIndexOfCity_2) ? null : _cursor.getString(_cursorIndexOfCity_2));
                                _tmpAddress.setZip(_cursor.isNull(_cursorIndexOfZip_2) ? null : _cursor.getString(_cursorIndexOfZip_2));
                                _tmpAddress.setCountry(_cursor.isNull(_cursorIndexOfCountry_2) ? null : _cursor.getString(_cursorIndexOfCountry_2));
                                _tmpAddress.setNumber(_cursor.isNull(_cursorIndexOfNumber_2) ? null : _cursor.getString(_cursorIndexOfNumber_2));
                                _tmpAddress.setStreet(_cursor.isNull(_cursorIndexOfStreet_2) ? null : _cursor.getString(_cursorIndexOfStreet_2));
                            }
                            _tmpPassenger = new Passenger();
                            _tmpPassenger.setId(_cursor.isNull(_cursorIndexOfId_1) ? null : _cursor.getString(_cursorIndexOfId_1));
                            _tmpPassenger.setSeniorCardId(_cursor.isNull(_cursorIndexOfSeniorCardId) ? null : _cursor.getString(_cursorIndexOfSeniorCardId));
                            _tmpPassenger.setFirst(_cursor.isNull(_cursorIndexOfFirst) ? null : _cursor.getString(_cursorIndexOfFirst));
                            _tmpPassenger.setLast(_cursor.isNull(_cursorIndexOfLast) ? null : _cursor.getString(_cursorIndexOfLast));
                            _tmpPassenger.setAvatarUrl(_cursor.isNull(_cursorIndexOfAvatarUrl) ? null : _cursor.getString(_cursorIndexOfAvatarUrl));
                            _tmpPassenger.setEmail(_cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail));
                            // The passenger is built without setRemainingTaxiRides, since that
                            // column is not in this result.
                            _tmpPassenger.setAddress(_tmpAddress);
                        }
                        final TaxiStation _tmpFromStation;
                        // from_name here is the joined station name. So a ride whose from_id and
                        // address columns are NULL gets a null departure station, whatever name
                        // rides itself stored, because the join finds no row to supply one.
                        if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfStreet)) {
                            _tmpFromStation = null;
                        } else {
                            final Address _tmpFromAddress;
                            _tmpFromAddress = new Address();
                            _tmpFromAddress.setCity(_cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity));
                            _tmpFromAddress.setZip(_cursor.isNull(_cursorIndexOfZip) ? null : _cursor.getString(_cursorIndexOfZip));
                            _tmpFromAddress.setCountry(_cursor.isNull(_cursorIndexOfCountry) ? null : _cursor.getString(_cursorIndexOfCountry));
                            _tmpFromAddress.setNumber(_cursor.isNull(_cursorIndexOfNumber) ? null : _cursor.getString(_cursorIndexOfNumber));
                            _tmpFromAddress.setStreet(_cursor.isNull(_cursorIndexOfStreet) ? null : _cursor.getString(_cursorIndexOfStreet));
                            _tmpFromStation = new TaxiStation();
                            _tmpFromStation.setId(_cursor.isNull(_cursorIndexOfId_2) ? null : _cursor.getString(_cursorIndexOfId_2));
                            _tmpFromStation.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                            _tmpFromStation.setAddress(_tmpFromAddress);
                        }
                        final TaxiStation _tmpToStation;
                        if (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfCity_1) && _cursor.isNull(_cursorIndexOfZip_1) && _cursor.isNull(_cursorIndexOfCountry_1) && _cursor.isNull(_cursorIndexOfNumber_1) && _cursor.isNull(_cursorIndexOfStreet_1)) {
                            _tmpToStation = null;
                        } else {
                            final Address _tmpToAddress;
                            _tmpToAddress = new Address();
                            _tmpToAddress.setCity(_cursor.isNull(_cursorIndexOfCity_1) ? null : _cursor.getString(_cursorIndexOfCity_1));
                            _tmpToAddress.setZip(_cursor.isNull(_cursorIndexOfZip_1) ? null : _cursor.getString(_cursorIndexOfZip_1));
                            _tmpToAddress.setCountry(_cursor.isNull(_cursorIndexOfCountry_1) ? null : _cursor.getString(_cursorIndexOfCountry_1));
                            _tmpToAddress.setNumber(_cursor.isNull(_cursorIndexOfNumber_1) ? null : _cursor.getString(_cursorIndexOfNumber_1));
                            _tmpToAddress.setStreet(_cursor.isNull(_cursorIndexOfStreet_1) ? null : _cursor.getString(_cursorIndexOfStreet_1));
                            _tmpToStation = new TaxiStation();
                            _tmpToStation.setId(_cursor.isNull(_cursorIndexOfId_3) ? null : _cursor.getString(_cursorIndexOfId_3));
                            _tmpToStation.setName(_cursor.isNull(_cursorIndexOfName_1) ? null : _cursor.getString(_cursorIndexOfName_1));
                            _tmpToStation.setAddress(_tmpToAddress);
                        }
                        final DriverLocation _tmpStartLocation;
                        if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfTime)) {
                            _tmpStartLocation = null;
                        } else {
                            // The start location follows the same any-column-non-NULL rule as in
                            // getLiveRides, and the time goes through toDate.
                            _tmpStartLocation = new DriverLocation();
                            _tmpStartLocation.setLat(_cursor.getDouble(_cursorIndexOfLat));
                            _tmpStartLocation.setLon(_cursor.getDouble(_cursorIndexOfLon));
                            _tmpStartLocation.setTime(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getString(_cursorIndexOfTime)));
                        }
                        final DriverLocation _tmpEndLocation;
                        if (_cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLon_1) && _cursor.isNull(_cursorIndexOfTime_1)) {
                            _tmpEndLocation = null;
                        } else {
                            _tmpEndLocation = new DriverLocation();
                            _tmpEndLocation.setLat(_cursor.getDouble(_cursorIndexOfLat_1));
                            _tmpEndLocation.setLon(_cursor.getDouble(_cursorIndexOfLon_1));
                            _tmpEndLocation.setTime(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfTime_1) ? null : _cursor.getString(_cursorIndexOfTime_1)));
                        }
                        // The Ride is built without setDriverID, so the driver id stays at
                        // whatever a newly made Ride holds.
                        _result = new Ride();
                        _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                        _result.setCreatedBy(_cursor.isNull(_cursorIndexOfCreatedBy) ? null : _cursor.getString(_cursorIndexOfCreatedBy));
                        _result.setCreatedAt(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt)));
                        _result.setCurrency(_cursor.isNull(_cursorIndexOfCurrency) ? null : _cursor.getString(_cursorIndexOfCurrency));
                        _result.setDriverRating(_cursor.getInt(_cursorIndexOfDriverRating));
                        _result.setEstimatedPrice(_cursor.getDouble(_cursorIndexOfEstimatedPrice));
                        if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
                            _result.setTotalPrice(null);
                        } else {
                            _result.setTotalPrice(_cursor.getDouble(_cursorIndexOfTotalPrice));
                        }
                        _result.setFinishedAt(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfFinishedAt) ? null : _cursor.getString(_cursorIndexOfFinishedAt)));
                        _result.setPlannedStartAt(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfPlannedStartAt) ? null : _cursor.getString(_cursorIndexOfPlannedStartAt)));
                        _result.setStartedAt(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfStartedAt) ? null : _cursor.getString(_cursorIndexOfStartedAt)));
                        _result.setCancelledAt(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfCancelledAt) ? null : _cursor.getString(_cursorIndexOfCancelledAt)));
                        _result.setCancelledBy(_cursor.isNull(_cursorIndexOfCancelledBy) ? null : _cursor.getString(_cursorIndexOfCancelledBy));
                        _result.setDurationMins(_cursor.getInt(_cursorIndexOfDurationMins));
                        _result.setPassenger(_tmpPassenger);
                        _result.setFromStation(_tmpFromStation);
                        _result.setToStation(_tmpToStation);
                        _result.setStartLocation(_tmpStartLocation);
                        _result.setEndLocation(_tmpEndLocation);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // As in getLiveRides, the pooled query stays acquired across re-runs and is
                // released only when this Callable is collected.
                _statement.release();
            }
        });
    }

    // Returns finished or cancelled rides as LiveData, most recent first by a computed sort date.
    // It re-runs after changes to rides or taxi_stations.
    @Override
    public LiveData<List<Ride>> getLiveRideSummaries() {
        // The inner query adds sort_date: startedAt for a finished ride and plannedStartAt
        // otherwise, which here means a ride that was cancelled and never finished. Example: a
        // finished ride started at S sorts by S, and a cancelled ride sorts by its planned start.
        // Dates are compared as the converter's stored text. In SQLite a NULL sort_date goes last
        // under DESC, and the mapping below never reads sort_date.
        final String _sql = "SELECT * FROM (SELECT ride.id,   ride.passenger_id,    ride.createdBy,    ride.createdAt,    ride.currency,    ride.from_id,    start_station.name as from_name,    ride.from_city,    ride.from_zip,    ride.from_country,    ride.from_number,    ride.from_street,    ride.to_id,    end_station.name as to_name,    ride.to_city,    ride.to_zip,    ride.to_country,    ride.to_number,    ride.to_street,    ride.driverRating,    ride.estimatedPrice,    ride.totalPrice,    ride.finishedAt,    ride.plannedStartAt,    ride.startedAt,    ride.cancelledAt,    ride.cancelledBy,    ride.passenger_seniorCardId,    ride.passenger_first,    ride.passenger_last,    ride.passenger_avatarUrl passenger_avatarUrl,    ride.passenger_email,    ride.passenger_city,    ride.passenger_zip,    ride.passenger_country,    ride.passenger_number,    ride.passenger_street,    ride.durationMins,    ride.start_lat,    ride.start_lon,    ride.start_time,    ride.end_lat,    ride.end_lon,    ride.end_time    , CASE        WHEN finishedAt IS NOT NULL THEN startedAt            ELSE plannedStartAt    END AS sort_date FROM rides ride    LEFT JOIN taxi_stations start_station ON start_station.id = ride.from_id    LEFT JOIN taxi_stations end_station ON end_station.id = ride.to_id WHERE (finishedAt IS NOT NULL        OR cancelledAt IS NOT NULL) ) ORDER BY sort_date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

        return this.database.getInvalidationTracker().createLiveData(new String[] {"rides", "taxi_stations"}, false, new Callable<List<Ride>>() {
            @Override
            public List<Ride> call() throws Exception {
                // Each re-run re-executes the whole nested query, so the order is computed again
                // from the current rows every time.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The result carries the joined column list plus sort_date. Only the names
                    // listed here are looked up, so the extra column is ignored.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_id");
                    final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
                    final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_name");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "from_city");
                    final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "from_zip");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "from_country");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "from_number");
                    final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "from_street");
                    final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_id");
                    final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_name");
                    final int _cursorIndexOfCity_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_city");
                    final int _cursorIndexOfZip_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_zip");
                    final int _cursorIndexOfCountry_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_country");
                    final int _cursorIndexOfNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_number");
                    final int _cursorIndexOfStreet_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_street");
                    final int _cursorIndexOfDriverRating = CursorUtil.getColumnIndexOrThrow(_cursor, "driverRating");
                    final int _cursorIndexOfEstimatedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedPrice");
                    final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
                    final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
                    final int _cursorIndexOfPlannedStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedStartAt");
                    final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
                    final int _cursorIndexOfCancelledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledAt");
                    final int _cursorIndexOfCancelledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledBy");
                    final int _cursorIndexOfSeniorCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_seniorCardId");
                    final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_first");
                    final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_last");
                    final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_avatarUrl");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_email");
                    final int _cursorIndexOfCity_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_city");
                    final int _cursorIndexOfZip_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_zip");
                    final int _cursorIndexOfCountry_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_country");
                    final int _cursorIndexOfNumber_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_number");
                    final int _cursorIndexOfStreet_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_street");
                    final int _cursorIndexOfDurationMins = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMins");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lat");
                    final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lon");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                    final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "end_lat");
                    final int _cursorIndexOfLon_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "end_lon");
                    final int _cursorIndexOfTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
                    // Sized to the row count as in getLiveRides. When no rides are finished or
                    // cancelled the list is empty, not null.
                    final List<Ride> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Passenger _tmpPassenger;
                        // The same eleven-column passenger test as in getLiveLatestRide, because
                        // this select list also leaves out remainingTaxiRides.
                        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfSeniorCardId) && _cursor.isNull(_cursorIndexOfFirst) && _cursor.isNull(_cursorIndexOfLast) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfCity_2) && _cursor.isNull(_cursorIndexOfZip_2) && _cursor.isNull(_cursorIndexOfCountry_2) && _cursor.isNull(_cursorIndexOfNumber_2) && _cursor.isNull(_cursorIndexOfStreet_2)) {
                            _tmpPassenger = null;
                        } else {
                            final Address _tmpAddress;
                            if (_cursor.isNull(_cursorIndexOfCity_2) && _cursor.isNull(_cursorIndexOfZip_2) && _cursor.isNull(_cursorIndexOfCountry_2) && _cursor.isNull(_cursorIndexOfNumber_2) && _cursor.isNull(_cursorIndexOfStreet_2)) {
                                _tmpAddress = null;
                            } else {
                                _tmpAddress = new Address();
                                _tmpAddress.setCity(_cursor.isNull(_cursorIndexOfCity_2) ? null : _cursor.getString(_cursorIndexOfCity_2));
                                _tmpAddress.setZip(_cursor.isNull(_cursorIndexOfZip_2) ? null : _cursor.getString(_cursorIndexOfZip_2));
                                _tmpAddress.setCountry(_cursor.isNull(_cursorIndexOfCountry_2) ? null : _cursor.getString(_cursorIndexOfCountry_2));
                                _tmpAddress.setNumber(_cursor.isNull(_cursorIndexOfNumber_2) ? null : _cursor.getString(_cursorIndexOfNumber_2));
                                _tmpAddress.setStreet(_cursor.isNull(_cursorIndexOfStreet_2) ? null : _cursor.getString(_cursorIndexOfStreet_2));
                            }
                            _tmpPassenger = new Passenger();
                            _tmpPassenger.setId(_cursor.isNull(_cursorIndexOfId_1) ? null : _cursor.getString(_cursorIndexOfId_1));
                            _tmpPassenger.setSeniorCardId(_cursor.isNull(_cursorIndexOfSeniorCardId) ? null : _cursor.getString(_cursorIndexOfSeniorCardId));
                            _tmpPassenger.setFirst(_cursor.isNull(_cursorIndexOfFirst) ? null : _cursor.getString(_cursorIndexOfFirst));
                            _tmpPassenger.setLast(_cursor.isNull(_cursorIndexOfLast) ? null : _cursor.getString(_cursorIndexOfLast));
                            _tmpPassenger.setAvatarUrl(_cursor.isNull(_cursorIndexOfAvatarUrl) ? null : _cursor.getString(_cursorIndexOfAvatarUrl));
                            _tmpPassenger.setEmail(_cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail));
                            _tmpPassenger.setAddress(_tmpAddress);
                        }
                        final TaxiStation _tmpFromStation;
                        // Station presence is judged on the joined name together with the ride's
                        // own id and address columns. If the taxi_stations row for from_id is
                        // deleted, a station still comes back here, with a null name, as long as
                        // from_id is set.
                        if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfStreet)) {
                            _tmpFromStation = null;
                        } else {
                            final Address _tmpFromAddress;
                            _tmpFromAddress = new Address();
                            _tmpFromAddress.setCity(_cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity));
                            _tmpFromAddress.setZip(_cursor.isNull(_cursorIndexOfZip) ? null : _cursor.getString(_cursorIndexOfZip));
                            _tmpFromAddress.setCountry(_cursor.isNull(_cursorIndexOfCountry) ? null : _cursor.getString(_cursorIndexOfCountry));
                            _tmpFromAddress.setNumber(_cursor.isNull(_cursorIndexOfNumber) ? null : _cursor.getString(_cursorIndexOfNumber));
                            _tmpFromAddress.setStreet(_cursor.isNull(_cursorIndexOfStreet) ? null : _cursor.getString(_cursorIndexOfStreet));
                            _tmpFromStation = new TaxiStation();
                            _tmpFromStation.setId(_cursor.isNull(_cursorIndexOfId_2) ? null : _cursor.getString(_cursorIndexOfId_2));
                            _tmpFromStation.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                            _tmpFromStation.setAddress(_tmpFromAddress);
                        }
                        final TaxiStation _tmpToStation;
                        if (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfCity_1) && _cursor.isNull(_cursorIndexOfZip_1) && _cursor.isNull(_cursorIndexOfCountry_1) && _cursor.isNull(_cursorIndexOfNumber_1) && _cursor.isNull(_cursorIndexOfStreet_1)) {
                            _tmpToStation = null;
                        } else {
                            final Address _tmpToAddress;
                            _tmpToAddress = new Address();
                            _tmpToAddress.setCity(_cursor.isNull(_cursorIndexOfCity_1) ? null : _cursor.getString(_cursorIndexOfCity_1));
                            _tmpToAddress.setZip(_cursor.isNull(_cursorIndexOfZip_1) ? null : _cursor.getString(_cursorIndexOfZip_1));
                            _tmpToAddress.setCountry(_cursor.isNull(_cursorIndexOfCountry_1) ? null : _cursor.getString(_cursorIndexOfCountry_1));
                            _tmpToAddress.setNumber(_cursor.isNull(_cursorIndexOfNumber_1) ? null : _cursor.getString(_cursorIndexOfNumber_1));
                            _tmpToAddress.setStreet(_cursor.isNull(_cursorIndexOfStreet_1) ? null : _cursor.getString(_cursorIndexOfStreet_1));
                            _tmpToStation = new TaxiStation();
                            _tmpToStation.setId(_cursor.isNull(_cursorIndexOfId_3) ? null : _cursor.getString(_cursorIndexOfId_3));
                            _tmpToStation.setName(_cursor.isNull(_cursorIndexOfName_1) ? null : _cursor.getString(_cursorIndexOfName_1));
                            _tmpToStation.setAddress(_tmpToAddress);
                        }
                        final DriverLocation _tmpStartLocation;
                        if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfTime)) {
                            _tmpStartLocation = null;
                        } else {
                            // A stored start location is rebuilt here, so a cancelled ride that
                            // never started normally has all three start columns NULL and gets a
                            // null start location.
                            _tmpStartLocation = new DriverLocation();
                            _tmpStartLocation.setLat(_cursor.getDouble(_cursorIndexOfLat));
                            _tmpStartLocation.setLon(_cursor.getDouble(_cursorIndexOfLon));
                            _tmpStartLocation.setTime(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getString(_cursorIndexOfTime)));
                        }
                        final DriverLocation _tmpEndLocation;
                        if (_cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLon_1) && _cursor.isNull(_cursorIndexOfTime_1)) {
                            _tmpEndLocation = null;
                        } else {
                            _tmpEndLocation = new DriverLocation();
                            _tmpEndLocation.setLat(_cursor.getDouble(_cursorIndexOfLat_1));
                            _tmpEndLocation.setLon(_cursor.getDouble(_cursorIndexOfLon_1));
                            _tmpEndLocation.setTime(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfTime_1) ? null : _cursor.getString(_cursorIndexOfTime_1)));
                        }
                        final Ride _item;
                        _item = new Ride();
                        // As in the other joined queries, no driverID is selected, so setDriverID
                        // is not called on the summary items.
                        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                        _item.setCreatedBy(_cursor.isNull(_cursorIndexOfCreatedBy) ? null : _cursor.getString(_cursorIndexOfCreatedBy));
                        _item.setCreatedAt(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt)));
                        _item.setCurrency(_cursor.isNull(_cursorIndexOfCurrency) ? null : _cursor.getString(_cursorIndexOfCurrency));
                        _item.setDriverRating(_cursor.getInt(_cursorIndexOfDriverRating));
                        _item.setEstimatedPrice(_cursor.getDouble(_cursorIndexOfEstimatedPrice));
                        if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
                            _item.setTotalPrice(null);
                        } else {
                            _item.setTotalPrice(_cursor.getDouble(_cursorIndexOfTotalPrice));
                        }
                        // finishedAt and startedAt are read back on every item, which lets a
                        // caller tell finished rides from cancelled ones after the combined
                        // filter.
                        _item.setFinishedAt(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfFinishedAt) ? null : _cursor.getString(_cursorIndexOfFinishedAt)));
                        _item.setPlannedStartAt(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfPlannedStartAt) ? null : _cursor.getString(_cursorIndexOfPlannedStartAt)));
                        _item.setStartedAt(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfStartedAt) ? null : _cursor.getString(_cursorIndexOfStartedAt)));
                        _item.setCancelledAt(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfCancelledAt) ? null : _cursor.getString(_cursorIndexOfCancelledAt)));
                        _item.setCancelledBy(_cursor.isNull(_cursorIndexOfCancelledBy) ? null : _cursor.getString(_cursorIndexOfCancelledBy));
                        _item.setDurationMins(_cursor.getInt(_cursorIndexOfDurationMins));
                        _item.setPassenger(_tmpPassenger);
                        _item.setFromStation(_tmpFromStation);
                        _item.setToStation(_tmpToStation);
                        _item.setStartLocation(_tmpStartLocation);
                        _item.setEndLocation(_tmpEndLocation);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Released only when the Callable is collected, for the same reason as in
                // getLiveRides: each re-run reuses this statement.
                _statement.release();
            }
        });
    }

    // Returns rides that have not started and are not cancelled, earliest planned start first, as
    // LiveData that re-runs after changes to rides or taxi_stations.
    @Override
    public LiveData<List<Ride>> getLiveRideItems() {
        // The filter tests startedAt and cancelledAt only; finishedAt is not tested. ORDER BY
        // plannedStartAt is ascending, so in SQLite rides with a NULL planned start come first,
        // and the other dates are ordered by their stored text.
        final String _sql = "SELECT ride.id,   ride.passenger_id,    ride.createdBy,    ride.createdAt,    ride.currency,    ride.from_id,    start_station.name as from_name,    ride.from_city,    ride.from_zip,    ride.from_country,    ride.from_number,    ride.from_street,    ride.to_id,    end_station.name as to_name,    ride.to_city,    ride.to_zip,    ride.to_country,    ride.to_number,    ride.to_street,    ride.driverRating,    ride.estimatedPrice,    ride.totalPrice,    ride.finishedAt,    ride.plannedStartAt,    ride.startedAt,    ride.cancelledAt,    ride.cancelledBy,    ride.passenger_seniorCardId,    ride.passenger_first,    ride.passenger_last,    ride.passenger_avatarUrl passenger_avatarUrl,    ride.passenger_email,    ride.passenger_city,    ride.passenger_zip,    ride.passenger_country,    ride.passenger_number,    ride.passenger_street,    ride.durationMins,    ride.start_lat,    ride.start_lon,    ride.start_time,    ride.end_lat,    ride.end_lon,    ride.end_time FROM rides ride    LEFT JOIN taxi_stations start_station ON start_station.id = ride.from_id    LEFT JOIN taxi_stations end_station ON end_station.id = ride.to_id WHERE startedAt IS NULL    AND cancelledAt IS NULL ORDER BY plannedStartAt";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

        return this.database.getInvalidationTracker().createLiveData(new String[] {"rides", "taxi_stations"}, false, new Callable<List<Ride>>() {
            @Override
            public List<Ride> call() throws Exception {
                // Runs on each invalidation of either table, while the LiveData is observed, and
                // maps the rows with the same rules as the other joined queries.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Index numbering matches getLiveLatestRide and getLiveRideSummaries:
                    // unsuffixed address names point at from_ columns and _2 at passenger_
                    // columns.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_id");
                    final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
                    final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_name");
                    final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "from_city");
                    final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "from_zip");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "from_country");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "from_number");
                    final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "from_street");
                    final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_id");
                    final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_name");
                    final int _cursorIndexOfCity_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_city");
                    final int _cursorIndexOfZip_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_zip");
                    final int _cursorIndexOfCountry_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_country");
                    final int _cursorIndexOfNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_number");
                    final int _cursorIndexOfStreet_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_street");
                    final int _cursorIndexOfDriverRating = CursorUtil.getColumnIndexOrThrow(_cursor, "driverRating");
                    final int _cursorIndexOfEstimatedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedPrice");
                    final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
                    final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
                    final int _cursorIndexOfPlannedStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedStartAt");
                    final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
                    final int _cursorIndexOfCancelledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledAt");
                    final int _cursorIndexOfCancelledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledBy");
                    final int _cursorIndexOfSeniorCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_seniorCardId");
                    final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_first");
                    final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_last");
                    final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_avatarUrl");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_email");
                    final int _cursorIndexOfCity_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_city");
                    final int _cursorIndexOfZip_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_zip");
                    final int _cursorIndexOfCountry_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_country");
                    final int _cursorIndexOfNumber_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_number");
                    final int _cursorIndexOfStreet_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_street");
                    final int _cursorIndexOfDurationMins = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMins");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lat");
                    final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lon");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                    final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "end_lat");
                    final int _cursorIndexOfLon_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "end_lon");
                    final int _cursorIndexOfTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
                    // When no pending rides exist the list is empty, not null.
                    final List<Ride> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Passenger _tmpPassenger;
                        // The passenger rule matches getLiveRideSummaries: eleven columns, without
                        // remainingTaxiRides.
                        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfSeniorCardId) && _cursor.isNull(_cursorIndexOfFirst) && _cursor.isNull(_cursorIndexOfLast) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfCity_2) && _cursor.isNull(_cursorIndexOfZip_2) && _cursor.isNull(_cursorIndexOfCountry_2) && _cursor.isNull(_cursorIndexOfNumber_2) && _cursor.isNull(_cursorIndexOfStreet_2)) {
                            _tmpPassenger = null;
                        } else {
                            final Address _tmpAddress;
                            if (_cursor.isNull(_cursorIndexOfCity_2) && _cursor.isNull(_cursorIndexOfZip_2) && _cursor.isNull(_cursorIndexOfCountry_2) && _cursor.isNull(_cursorIndexOfNumber_2) && _cursor.isNull(_cursorIndexOfStreet_2)) {
                                _tmpAddress = null;
                            } else {
                                _tmpAddress = new Address();
                                _tmpAddress.setCity(_cursor.isNull(_cursorIndexOfCity_2) ? null : _cursor.getString(_cursorIndexOfCity_2));
                                _tmpAddress.setZip(_cursor.isNull(_cursorIndexOfZip_2) ? null : _cursor.getString(_cursorIndexOfZip_2));
                                _tmpAddress.setCountry(_cursor.isNull(_cursorIndexOfCountry_2) ? null : _cursor.getString(_cursorIndexOfCountry_2));
                                _tmpAddress.setNumber(_cursor.isNull(_cursorIndexOfNumber_2) ? null : _cursor.getString(_cursorIndexOfNumber_2));
                                _tmpAddress.setStreet(_cursor.isNull(_cursorIndexOfStreet_2) ? null : _cursor.getString(_cursorIndexOfStreet_2));
                            }
                            _tmpPassenger = new Passenger();
                            _tmpPassenger.setId(_cursor.isNull(_cursorIndexOfId_1) ? null : _cursor.getString(_cursorIndexOfId_1));
                            _tmpPassenger.setSeniorCardId(_cursor.isNull(_cursorIndexOfSeniorCardId) ? null : _cursor.getString(_cursorIndexOfSeniorCardId));
                            _tmpPassenger.setFirst(_cursor.isNull(_cursorIndexOfFirst) ? null : _cursor.getString(_cursorIndexOfFirst));
                            _tmpPassenger.setLast(_cursor.isNull(_cursorIndexOfLast) ? null : _cursor.getString(_cursorIndexOfLast));
                            _tmpPassenger.setAvatarUrl(_cursor.isNull(_cursorIndexOfAvatarUrl) ? null : _cursor.getString(_cursorIndexOfAvatarUrl));
                            _tmpPassenger.setEmail(_cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail));
                            _tmpPassenger.setAddress(_tmpAddress);
                        }
                        final TaxiStation _tmpFromStation;
                        // The departure station is present when its id, joined name or any address
                        // column is non-NULL, and it then always gets an Address object.
                        if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfStreet)) {
                            _tmpFromStation = null;
                        } else {
                            final Address _tmpFromAddress;
                            _tmpFromAddress = new Address();
                            _tmpFromAddress.setCity(_cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity));
                            _tmpFromAddress.setZip(_cursor.isNull(_cursorIndexOfZip) ? null : _cursor.getString(_cursorIndexOfZip));
                            _tmpFromAddress.setCountry(_cursor.isNull(_cursorIndexOfCountry) ? null : _cursor.getString(_cursorIndexOfCountry));
                            _tmpFromAddress.setNumber(_cursor.isNull(_cursorIndexOfNumber) ? null : _cursor.getString(_cursorIndexOfNumber));
                            _tmpFromAddress.setStreet(_cursor.isNull(_cursorIndexOfStreet) ? null : _cursor.getString(_cursorIndexOfStreet));
                            _tmpFromStation = new TaxiStation();
                            _tmpFromStation.setId(_cursor.isNull(_cursorIndexOfId_2) ? null : _cursor.getString(_cursorIndexOfId_2));
                            _tmpFromStation.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                            _tmpFromStation.setAddress(_tmpFromAddress);
                        }
                        final TaxiStation _tmpToStation;
                        if (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfCity_1) && _cursor.isNull(_cursorIndexOfZip_1) && _cursor.isNull(_cursorIndexOfCountry_1) && _cursor.isNull(_cursorIndexOfNumber_1) && _cursor.isNull(_cursorIndexOfStreet_1)) {
                            _tmpToStation = null;
                        } else {
                            final Address _tmpToAddress;
                            _tmpToAddress = new Address();
                            _tmpToAddress.setCity(_cursor.isNull(_cursorIndexOfCity_1) ? null : _cursor.getString(_cursorIndexOfCity_1));
                            _tmpToAddress.setZip(_cursor.isNull(_cursorIndexOfZip_1) ? null : _cursor.getString(_cursorIndexOfZip_1));
                            _tmpToAddress.setCountry(_cursor.isNull(_cursorIndexOfCountry_1) ? null : _cursor.getString(_cursorIndexOfCountry_1));
                            _tmpToAddress.setNumber(_cursor.isNull(_cursorIndexOfNumber_1) ? null : _cursor.getString(_cursorIndexOfNumber_1));
                            _tmpToAddress.setStreet(_cursor.isNull(_cursorIndexOfStreet_1) ? null : _cursor.getString(_cursorIndexOfStreet_1));
                            _tmpToStation = new TaxiStation();
                            _tmpToStation.setId(_cursor.isNull(_cursorIndexOfId_3) ? null : _cursor.getString(_cursorIndexOfId_3));
                            _tmpToStation.setName(_cursor.isNull(_cursorIndexOfName_1) ? null : _cursor.getString(_cursorIndexOfName_1));
                            _tmpToStation.setAddress(_tmpToAddress);
                        }
                        final DriverLocation _tmpStartLocation;
                        if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfTime)) {
                            _tmpStartLocation = null;
                        } else {
                            // The start location of a pending ride is normally absent, and all
                            // three NULL columns give null here.
                            _tmpStartLocation = new DriverLocation();
                            _tmpStartLocation.setLat(_cursor.getDouble(_cursorIndexOfLat));
                            _tmpStartLocation.setLon(_cursor.getDouble(_cursorIndexOfLon));
                            _tmpStartLocation.setTime(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getString(_cursorIndexOfTime)));
                        }
                        final DriverLocation _tmpEndLocation;
                        if (_cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLon_1) && _cursor.isNull(_cursorIndexOfTime_1)) {
                            _tmpEndLocation = null;
                        } else {
                            _tmpEndLocation = new DriverLocation();
                            _tmpEndLocation.setLat(_cursor.getDouble(_cursorIndexOfLat_1));
                            _tmpEndLocation.setLon(_cursor.getDouble(_cursorIndexOfLon_1));
                            _tmpEndLocation.setTime(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfTime_1) ? null : _cursor.getString(_cursorIndexOfTime_1)));
                        }
                        final Ride _item;
                        // No driverID is selected, so the pending items carry no driver id from
                        // this query.
                        _item = new Ride();
                        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                        _item.setCreatedBy(_cursor.isNull(_cursorIndexOfCreatedBy) ? null : _cursor.getString(_cursorIndexOfCreatedBy));
                        _item.setCreatedAt(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt)));
                        _item.setCurrency(_cursor.isNull(_cursorIndexOfCurrency) ? null : _cursor.getString(_cursorIndexOfCurrency));
                        _item.setDriverRating(_cursor.getInt(_cursorIndexOfDriverRating));
                        _item.setEstimatedPrice(_cursor.getDouble(_cursorIndexOfEstimatedPrice));
                        if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
                            _item.setTotalPrice(null);
                        } else {
                            _item.setTotalPrice(_cursor.getDouble(_cursorIndexOfTotalPrice));
                        }
                        _item.setFinishedAt(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfFinishedAt) ? null : _cursor.getString(_cursorIndexOfFinishedAt)));
                        _item.setPlannedStartAt(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfPlannedStartAt) ? null : _cursor.getString(_cursorIndexOfPlannedStartAt)));
                        _item.setStartedAt(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfStartedAt) ? null : _cursor.getString(_cursorIndexOfStartedAt)));
                        _item.setCancelledAt(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfCancelledAt) ? null : _cursor.getString(_cursorIndexOfCancelledAt)));
                        _item.setCancelledBy(_cursor.isNull(_cursorIndexOfCancelledBy) ? null : _cursor.getString(_cursorIndexOfCancelledBy));
                        _item.setDurationMins(_cursor.getInt(_cursorIndexOfDurationMins));
                        _item.setPassenger(_tmpPassenger);
                        _item.setFromStation(_tmpFromStation);
                        _item.setToStation(_tmpToStation);
                        _item.setStartLocation(_tmpStartLocation);
                        _item.setEndLocation(_tmpEndLocation);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled query goes back to Room's pool only when this Callable is collected,
                // after its last re-run.
                _statement.release();
            }
        });
    }

    // Reads one ride synchronously on the caller's thread and returns null if no row has this id.
    // The result is a snapshot: later writes do not update it.
    @Override
    public Ride getById(final String uuid) {
        // SELECT * reads every column of rides. Unlike the joined queries, this fills driverID and
        // remainingTaxiRides and uses the station names stored in rides.
        final String _sql = "SELECT * FROM rides WHERE id = ?;";
        // Acquired from Room's pool with room for one bind argument, which is bound just below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null uuid is bound as NULL, and id = NULL matches nothing, so the method returns null.
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        // Room's guard against a blocking read inside a suspending transaction. It throws before
        // any query runs.
        this.database.assertNotSuspendingTransaction();
        // The query runs at once. The finally below closes the cursor and returns the query to the
        // pool on every path.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // These names follow the numbering of getLiveRides, since the column order again comes
            // from SELECT * on rides.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDriverID = CursorUtil.getColumnIndexOrThrow(_cursor, "driverID");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
            final int _cursorIndexOfDriverRating = CursorUtil.getColumnIndexOrThrow(_cursor, "driverRating");
            final int _cursorIndexOfEstimatedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedPrice");
            final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
            final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
            final int _cursorIndexOfPlannedStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedStartAt");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
            final int _cursorIndexOfCancelledAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledAt");
            final int _cursorIndexOfCancelledBy = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelledBy");
            final int _cursorIndexOfDurationMins = CursorUtil.getColumnIndexOrThrow(_cursor, "durationMins");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_id");
            final int _cursorIndexOfSeniorCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_seniorCardId");
            final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_first");
            final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_last");
            final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_avatarUrl");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_email");
            final int _cursorIndexOfRemainingTaxiRides = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_remainingTaxiRides");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_city");
            final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_zip");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_country");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_number");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "passenger_street");
            final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_name");
            final int _cursorIndexOfCity_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_city");
            final int _cursorIndexOfZip_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_zip");
            final int _cursorIndexOfCountry_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_country");
            final int _cursorIndexOfNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_number");
            final int _cursorIndexOfStreet_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "from_street");
            final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_id");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_name");
            final int _cursorIndexOfCity_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_city");
            final int _cursorIndexOfZip_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_zip");
            final int _cursorIndexOfCountry_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_country");
            final int _cursorIndexOfNumber_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_number");
            final int _cursorIndexOfStreet_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "to_street");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lat");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lon");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfLat_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "end_lat");
            final int _cursorIndexOfLon_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "end_lon");
            final int _cursorIndexOfTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final Ride _result;
            // Only the first row is read. If several rows share the id, the others are ignored.
            if (_cursor.moveToFirst()) {
                final Passenger _tmpPassenger;
                // A twelve-column passenger test that includes remainingTaxiRides, as in
                // getLiveRides, because SELECT * returns that column.
                if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfSeniorCardId) && _cursor.isNull(_cursorIndexOfFirst) && _cursor.isNull(_cursorIndexOfLast) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfRemainingTaxiRides) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfStreet)) {
                    _tmpPassenger = null;
                } else {
                    final Address _tmpAddress;
                    if (_cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfStreet)) {
                        _tmpAddress = null;
                    } else {
                        // The address is built only when one of its five columns is non-NULL.
                        // Otherwise the passenger keeps a null address.
                        _tmpAddress = new Address();
                        _tmpAddress.setCity(_cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity));
                        _tmpAddress.setZip(_cursor.isNull(_cursorIndexOfZip) ? null : _cursor.getString(_cursorIndexOfZip));
                        _tmpAddress.setCountry(_cursor.isNull(_cursorIndexOfCountry) ? null : _cursor.getString(_cursorIndexOfCountry));
                        _tmpAddress.setNumber(_cursor.isNull(_cursorIndexOfNumber) ? null : _cursor.getString(_cursorIndexOfNumber));
                        _tmpAddress.setStreet(_cursor.isNull(_cursorIndexOfStreet) ? null : _cursor.getString(_cursorIndexOfStreet));
                    }
                    _tmpPassenger = new Passenger();
                    _tmpPassenger.setId(_cursor.isNull(_cursorIndexOfId_1) ? null : _cursor.getString(_cursorIndexOfId_1));
                    _tmpPassenger.setSeniorCardId(_cursor.isNull(_cursorIndexOfSeniorCardId) ? null : _cursor.getString(_cursorIndexOfSeniorCardId));
                    _tmpPassenger.setFirst(_cursor.isNull(_cursorIndexOfFirst) ? null : _cursor.getString(_cursorIndexOfFirst));
                    _tmpPassenger.setLast(_cursor.isNull(_cursorIndexOfLast) ? null : _cursor.getString(_cursorIndexOfLast));
                    _tmpPassenger.setAvatarUrl(_cursor.isNull(_cursorIndexOfAvatarUrl) ? null : _cursor.getString(_cursorIndexOfAvatarUrl));
                    _tmpPassenger.setEmail(_cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail));
                    _tmpPassenger.setRemainingTaxiRides(_cursor.isNull(_cursorIndexOfRemainingTaxiRides) ? null : _cursor.getInt(_cursorIndexOfRemainingTaxiRides));
                    _tmpPassenger.setAddress(_tmpAddress);
                }
                final TaxiStation _tmpFromStation;
                if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCity_1) && _cursor.isNull(_cursorIndexOfZip_1) && _cursor.isNull(_cursorIndexOfCountry_1) && _cursor.isNull(_cursorIndexOfNumber_1) && _cursor.isNull(_cursorIndexOfStreet_1)) {
                    _tmpFromStation = null;
                } else {
                    final Address _tmpFromAddress;
                    _tmpFromAddress = new Address();
                    _tmpFromAddress.setCity(_cursor.isNull(_cursorIndexOfCity_1) ? null : _cursor.getString(_cursorIndexOfCity_1));
                    _tmpFromAddress.setZip(_cursor.isNull(_cursorIndexOfZip_1) ? null : _cursor.getString(_cursorIndexOfZip_1));
                    _tmpFromAddress.setCountry(_cursor.isNull(_cursorIndexOfCountry_1) ? null : _cursor.getString(_cursorIndexOfCountry_1));
                    _tmpFromAddress.setNumber(_cursor.isNull(_cursorIndexOfNumber_1) ? null : _cursor.getString(_cursorIndexOfNumber_1));
                    _tmpFromAddress.setStreet(_cursor.isNull(_cursorIndexOfStreet_1) ? null : _cursor.getString(_cursorIndexOfStreet_1));
                    _tmpFromStation = new TaxiStation();
                    _tmpFromStation.setId(_cursor.isNull(_cursorIndexOfId_2) ? null : _cursor.getString(_cursorIndexOfId_2));
                    _tmpFromStation.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                    _tmpFromStation.setAddress(_tmpFromAddress);
                }
                final TaxiStation _tmpToStation;
                if (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfCity_2) && _cursor.isNull(_cursorIndexOfZip_2) && _cursor.isNull(_cursorIndexOfCountry_2) && _cursor.isNull(_cursorIndexOfNumber_2) && _cursor.isNull(_cursorIndexOfStreet_2)) {
                    _tmpToStation = null;
                } else {
                    final Address _tmpToAddress;
                    _tmpToAddress = new Address();
                    _tmpToAddress.setCity(_cursor.isNull(_cursorIndexOfCity_2) ? null : _cursor.getString(_cursorIndexOfCity_2));
                    _tmpToAddress.setZip(_cursor.isNull(_cursorIndexOfZip_2) ? null : _cursor.getString(_cursorIndexOfZip_2));
                    _tmpToAddress.setCountry(_cursor.isNull(_cursorIndexOfCountry_2) ? null : _cursor.getString(_cursorIndexOfCountry_2));
                    _tmpToAddress.setNumber(_cursor.isNull(_cursorIndexOfNumber_2) ? null : _cursor.getString(_cursorIndexOfNumber_2));
                    _tmpToAddress.setStreet(_cursor.isNull(_cursorIndexOfStreet_2) ? null : _cursor.getString(_cursorIndexOfStreet_2));
                    _tmpToStation = new TaxiStation();
                    _tmpToStation.setId(_cursor.isNull(_cursorIndexOfId_3) ? null : _cursor.getString(_cursorIndexOfId_3));
                    _tmpToStation.setName(_cursor.isNull(_cursorIndexOfName_1) ? null : _cursor.getString(_cursorIndexOfName_1));
                    _tmpToStation.setAddress(_tmpToAddress);
                }
                final DriverLocation _tmpStartLocation;
                if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfTime)) {
                    _tmpStartLocation = null;
                } else {
                    // As in the LiveData readers, a start location is rebuilt whenever any of its
                    // three columns holds a value.
                    _tmpStartLocation = new DriverLocation();
                    _tmpStartLocation.setLat(_cursor.getDouble(_cursorIndexOfLat));
                    _tmpStartLocation.setLon(_cursor.getDouble(_cursorIndexOfLon));
                    _tmpStartLocation.setTime(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getString(_cursorIndexOfTime)));
                }
                final DriverLocation _tmpEndLocation;
                if (_cursor.isNull(_cursorIndexOfLat_1) && _cursor.isNull(_cursorIndexOfLon_1) && _cursor.isNull(_cursorIndexOfTime_1)) {
                    _tmpEndLocation = null;
                } else {
                    _tmpEndLocation = new DriverLocation();
                    _tmpEndLocation.setLat(_cursor.getDouble(_cursorIndexOfLat_1));
                    _tmpEndLocation.setLon(_cursor.getDouble(_cursorIndexOfLon_1));
                    _tmpEndLocation.setTime(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfTime_1) ? null : _cursor.getString(_cursorIndexOfTime_1)));
                }
                _result = new Ride();
                _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
                // driverID is read here because SELECT * includes it, so this is the only
                // single-ride read that returns the driver id.
                _result.setDriverID(_cursor.isNull(_cursorIndexOfDriverID) ? null : _cursor.getString(_cursorIndexOfDriverID));
                _result.setCreatedBy(_cursor.isNull(_cursorIndexOfCreatedBy) ? null : _cursor.getString(_cursorIndexOfCreatedBy));
                _result.setCreatedAt(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt)));
                _result.setCurrency(_cursor.isNull(_cursorIndexOfCurrency) ? null : _cursor.getString(_cursorIndexOfCurrency));
                _result.setDriverRating(_cursor.getInt(_cursorIndexOfDriverRating));
                // The estimated price is read without a NULL test, while totalPrice below keeps
                // NULL as null.
                _result.setEstimatedPrice(_cursor.getDouble(_cursorIndexOfEstimatedPrice));
                if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
                    _result.setTotalPrice(null);
                } else {
                    _result.setTotalPrice(_cursor.getDouble(_cursorIndexOfTotalPrice));
                }
                _result.setFinishedAt(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfFinishedAt) ? null : _cursor.getString(_cursorIndexOfFinishedAt)));
                _result.setPlannedStartAt(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfPlannedStartAt) ? null : _cursor.getString(_cursorIndexOfPlannedStartAt)));
                _result.setStartedAt(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfStartedAt) ? null : _cursor.getString(_cursorIndexOfStartedAt)));
                _result.setCancelledAt(ChatItemConverters.toDate(_cursor.isNull(_cursorIndexOfCancelledAt) ? null : _cursor.getString(_cursorIndexOfCancelledAt)));
                _result.setCancelledBy(_cursor.isNull(_cursorIndexOfCancelledBy) ? null : _cursor.getString(_cursorIndexOfCancelledBy));
                // durationMins comes back through getInt without a NULL test, matching its
                // unconditional binding in d().
                _result.setDurationMins(_cursor.getInt(_cursorIndexOfDurationMins));
                _result.setPassenger(_tmpPassenger);
                _result.setFromStation(_tmpFromStation);
                _result.setToStation(_tmpToStation);
                _result.setStartLocation(_tmpStartLocation);
                _result.setEndLocation(_tmpEndLocation);
            } else {
                // With no matching row the method returns null instead of throwing.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed first and then the query is handed back to the pool. Unlike the
            // LiveData readers, this statement is used only once, so it is released right after
            // use.
            _cursor.close();
            _statement.release();
        }
    }
}
