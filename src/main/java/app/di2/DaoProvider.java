/*
 * Serves sixteen kinds of DAO through one javax.inject.Provider class, choosing the DAO by an
 * index fixed at construction. Each get() asks the database provider for the database and returns
 * that database's DAO for the index. A null DAO becomes a NullPointerException, with the same
 * message for every case. Both the class and the constructor's provider parameter are raw types,
 * so get() returns Object and each caller must cast it to the DAO type its index produces.
 */
package app.di2;

import com.lanlenex.oscar.db.AppDatabase;

import app.telemetry.ImageCacheEncoder;

import java.util.Objects;

public final class DaoProvider implements javax.inject.Provider {

    /**
     * Index map: 0 user activity, 1 conversation, 2 favorite phone contact, 3 group chat, 4 the
     * second conversation DAO, 5 medication, 6 notification, 7 pending task, 8 phone contact, 9
     * user-to-apps, 10 reminder, 11 ride, 12 sensor measurement, 13 taxi station, 14 user. Index
     * 15 and any other value, negatives included, give the contact DAO.
     */
    public final int index;
    public final ImageCacheEncoder module;
    /**
     * Called on every get(), so no database is held here; whether repeated calls get the same
     * database depends on the provider passed in.
     */
    public final javax.inject.Provider<AppDatabase> databaseProvider;

    /**
     * Accepts any int without a check; an index outside 0 to 15 raises no error and behaves like
     * 15.
     */
    public DaoProvider(ImageCacheEncoder module, javax.inject.Provider databaseProvider, int index) {
        this.index = index;
        // Every branch, default included, stores the same two fields, so the index has no effect
        // at construction and only steers get().
        switch (index){
            case 0:
                this.module = module;
                this.databaseProvider = databaseProvider;
                break;
            case 1:
                this.module = module;
                this.databaseProvider = databaseProvider;
                break;
            case 2:
                this.module = module;
                this.databaseProvider = databaseProvider;
                break;
            case 3:
                this.module = module;
                this.databaseProvider = databaseProvider;
                break;
            case 4:
                this.module = module;
                this.databaseProvider = databaseProvider;
                break;
            case 5:
                this.module = module;
                this.databaseProvider = databaseProvider;
                break;
            case 6:
                this.module = module;
                this.databaseProvider = databaseProvider;
                break;
            case 7:
                this.module = module;
                this.databaseProvider = databaseProvider;
                break;
            case 8:
                this.module = module;
                this.databaseProvider = databaseProvider;
                break;
            case 9:
                this.module = module;
                this.databaseProvider = databaseProvider;
                break;
            case 10:
                this.module = module;
                this.databaseProvider = databaseProvider;
                break;
            case 11:
                this.module = module;
                this.databaseProvider = databaseProvider;
                break;
            case 12:
                this.module = module;
                this.databaseProvider = databaseProvider;
                break;
            case 13:
                this.module = module;
                this.databaseProvider = databaseProvider;
                break;
            case 14:
                this.module = module;
                this.databaseProvider = databaseProvider;
                break;
            case 15:
                this.module = module;
                this.databaseProvider = databaseProvider;
                break;
            default:
                this.module = module;
                this.databaseProvider = databaseProvider;
        }
    }

    /**
     * Each call stands alone: it fetches the database and the DAO anew and caches no result.
     */
    @Override
    public Object get() {
        // Example: new DaoProvider(m, db, 5).get() returns db.get().medicationDao(); with index 15
        // or 99 it returns db.get().contactDao().
        switch (index){
            case 0:
                // Objects.requireNonNull returns the DAO unchanged when present, and throws
                // NullPointerException with the given message when the database returns null.
                return Objects.requireNonNull(databaseProvider.get().userActivityDao(),
                        "Cannot return null from a non-@Nullable @Provides method");
            case 1:
                return Objects.requireNonNull(databaseProvider.get().conversationDao(),
                        "Cannot return null from a non-@Nullable @Provides method");
            case 2:
                return Objects.requireNonNull(databaseProvider.get().favoritePhoneContactDao(),
                        "Cannot return null from a non-@Nullable @Provides method");
            case 3:
                return Objects.requireNonNull(databaseProvider.get().groupChatDao(),
                        "Cannot return null from a non-@Nullable @Provides method");
            case 4:
                return Objects.requireNonNull(databaseProvider.get().conversationDao2(),
                        "Cannot return null from a non-@Nullable @Provides method");
            case 5:
                return Objects.requireNonNull(databaseProvider.get().medicationDao(),
                        "Cannot return null from a non-@Nullable @Provides method");
            case 6:
                return Objects.requireNonNull(databaseProvider.get().notificationDao(),
                        "Cannot return null from a non-@Nullable @Provides method");
            case 7:
                return Objects.requireNonNull(databaseProvider.get().pendingTaskDao(),
                        "Cannot return null from a non-@Nullable @Provides method");
            case 8:
                return Objects.requireNonNull(databaseProvider.get().phoneContactDao(),
                        "Cannot return null from a non-@Nullable @Provides method");
            case 9:
                return Objects.requireNonNull(databaseProvider.get().userToAppsDao(),
                        "Cannot return null from a non-@Nullable @Provides method");
            case 10:
                return Objects.requireNonNull(databaseProvider.get().reminderDao(),
                        "Cannot return null from a non-@Nullable @Provides method");
            case 11:
                return Objects.requireNonNull(databaseProvider.get().rideDao(),
                        "Cannot return null from a non-@Nullable @Provides method");
            case 12:
                return Objects.requireNonNull(databaseProvider.get().sensorMeasurementDao(),
                        "Cannot return null from a non-@Nullable @Provides method");
            case 13:
                return Objects.requireNonNull(databaseProvider.get().taxiStationDao(),
                        "Cannot return null from a non-@Nullable @Provides method");
            case 14:
                return Objects.requireNonNull(databaseProvider.get().userDao(),
                        "Cannot return null from a non-@Nullable @Provides method");
            // The default arm covers 15 as well as every other index, so every index reaches a
            // return.
            default:
                return Objects.requireNonNull(databaseProvider.get().contactDao(),
                        "Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
