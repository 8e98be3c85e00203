/*
 * A javax.inject Provider whose get builds one of nine objects, chosen by an index fixed at
 * construction. The four-argument constructor takes three providers and an index from 0 to 7. The
 * three-argument one stores an AppModule and sets index 8, which falls to the default branch and
 * builds the Room database. Each call to get pulls values from the stored providers and constructs
 * a new object, and nothing is cached here.
 */
package app.calls2;

import androidx.room.Room;
import androidx.room.migration.Migration;

import android.content.Context;

import com.lanlenex.oscar.db.AppDatabase;

import app.calls.CallSessionStore;
import app.dao.FavoritePhoneContactDao;
import app.dao.MedicationDao;
import app.dao.RideDao;
import app.dao.SensorMeasurementDao;
import app.dao.TaxiStationDao;
import app.data.MedicationSaver;
import app.data.RepositoryHolder;
import app.data.RideStore;
import app.data.SensorMeasurementMapper;
import app.data.TaxiStationPresenter;
import app.data.UserRepository;
import app.data.WeatherRepository;
import app.di.AppModule;
import app.executor.ExecutorHolder;
import app.launcher.AppPreferences;
import app.launcher.CallErrorHandler;
import app.launcher.ProjectConfigStore;
import app.messaging.ActivityDataResetter;
import app.socket.ApiRepository;

import java.util.Objects;

import javax.inject.Provider;

public final class ServiceFactory implements Provider {

    /**
     * The declared type arguments fit only case 0. Other cases cast to a raw Provider, which
     * erasure allows, so a provider of the wrong type fails only with ClassCastException when its
     * result is cast.
     */
    public final Provider<UserRepository> firstProvider;
    public final Provider<CallErrorHandler> secondProvider;
    public final Object extraProvider;
    /**
     * Values 0 to 7 pick a case, and any other value picks the database branch.
     */
    public final int index;

    @Override
    public final Object get() {
        // Index to result: 0 CallNotifier, 1 RepositoryHolder, 2 MedicationSaver, 3 the data-layer
        // ProjectConfigStore, 4 RideStore, 5 SensorMeasurementMapper, 6 TaxiStationPresenter, 7
        // WeatherRepository, and anything else the AppDatabase.
        switch (index) {
            case 0:
                // Each get builds a new CallNotifier, so instances from separate calls do not
                // share their activeNotifications maps.
                UserRepository repo = firstProvider.get();
                CallErrorHandler settings = secondProvider.get();
                CallSessionStore callHistory = ((Provider<CallSessionStore>) extraProvider).get();
                return new CallNotifier(repo, settings, callHistory);
            case 1:
                // Each case depends on the providers' order: here the first, second and third must
                // yield the DAO, the executor holder and the preferences.
                FavoritePhoneContactDao dao = (FavoritePhoneContactDao) ((Provider) firstProvider).get();
                ExecutorHolder executorHolder = (ExecutorHolder) ((Provider) secondProvider).get();
                AppPreferences appPreferences = (AppPreferences) ((Provider) extraProvider).get();
                return new RepositoryHolder(dao, executorHolder, appPreferences);
            case 2:
                MedicationDao medicationDao = (MedicationDao) ((Provider) firstProvider).get();
                ExecutorHolder executorHolder2 = (ExecutorHolder) ((Provider) secondProvider).get();
                // Cases 2, 4 and 6 build the object from the first two providers, then set its
                // executor field from the third after construction.
                MedicationSaver medicationSaver = new MedicationSaver(medicationDao, executorHolder2);
                medicationSaver.executor = (ExecutorHolder) ((Provider) extraProvider).get();
                return medicationSaver;
            case 3:
                ApiRepository api = (ApiRepository) ((Provider) firstProvider).get();
                ProjectConfigStore projectConfig = (ProjectConfigStore) ((Provider) secondProvider).get();
                AppPreferences appPreferences2 = ((Provider<AppPreferences>) extraProvider).get();
                // The fully qualified name builds the data-layer ProjectConfigStore, which takes
                // the imported launcher ProjectConfigStore as a dependency.
                return new app.data.ProjectConfigStore(api, projectConfig, appPreferences2);
            case 4:
                RideDao rideDao = (RideDao) ((Provider) firstProvider).get();
                ExecutorHolder executorHolder3 = (ExecutorHolder) ((Provider) secondProvider).get();
                RideStore rideStore = new RideStore(rideDao, executorHolder3);
                rideStore.executor = (ExecutorHolder) ((Provider) extraProvider).get();
                return rideStore;
            case 5:
                SensorMeasurementDao sensorMeasurementDao = (SensorMeasurementDao) ((Provider) firstProvider).get();
                ExecutorHolder executorHolder4 = (ExecutorHolder) ((Provider) secondProvider).get();
                ApiRepository repository = ((Provider<ApiRepository>) extraProvider).get();
                return new SensorMeasurementMapper(sensorMeasurementDao, executorHolder4, repository);
            case 6:
                TaxiStationDao taxiStationDao = (TaxiStationDao) ((Provider) firstProvider).get();
                ExecutorHolder executorHolder5 = (ExecutorHolder) ((Provider) secondProvider).get();
                TaxiStationPresenter taxiStationPresenter = new TaxiStationPresenter(taxiStationDao, executorHolder5);
                taxiStationPresenter.executor = (ExecutorHolder) ((Provider) extraProvider).get();
                return taxiStationPresenter;
            case 7:
                Context context = (Context) ((Provider) firstProvider).get();
                ApiRepository api2 = (ApiRepository) ((Provider) secondProvider).get();
                AppPreferences appPreferences3 = (AppPreferences) ((Provider) extraProvider).get();
                return new WeatherRepository(context, api2, appPreferences3);
            default:
                // This cast works only when the three-argument constructor was used. From the
                // other constructor, extraProvider is a Provider and the cast throws
                // ClassCastException.
                AppModule module = (AppModule) extraProvider;
                Context context2 = (Context) ((Provider) firstProvider).get();
                AppPreferences appPreferences4 = (AppPreferences) ((Provider) secondProvider).get();

                // The module is only checked for null, and only after both providers have already
                // been asked for their values.
                Objects.requireNonNull(module);
                // This static field is overwritten on every call, before the database is built.
                AppDatabase.session = appPreferences4;

                // Room's builder inlined under renamed names (callbacks, migrations keyed by
                // version, journal mode by RAM, the generated _Impl found by name) is mended to the
                // builder calls themselves.
                // Array order does not matter: migrations are keyed below by start and end
                // version.
                Migration[] migrationsPre = new Migration[]{
                        AppDatabase.migration1To2,
                        AppDatabase.migration2To3,
                        AppDatabase.migration3To4,
                        AppDatabase.migration4To5,
                        AppDatabase.migration5To6,
                        AppDatabase.migration6To7,
                        AppDatabase.migration8To9,
                        AppDatabase.migration9To10,
                        AppDatabase.migration10To11,
                        AppDatabase.migration11To12,
                        AppDatabase.migration12To13,
                        AppDatabase.migration13To14,
                        AppDatabase.migration14To15,
                        AppDatabase.migration15To16,
                        AppDatabase.migration16To17,
                        AppDatabase.migration17To18,
                        AppDatabase.migration18To19,
                        AppDatabase.migration19To20,
                        AppDatabase.migration20To21,
                        AppDatabase.migration21To22,
                        AppDatabase.migration22To23,
                        AppDatabase.migration23To24,
                        AppDatabase.migration24To25,
                        AppDatabase.migration25To26,
                        AppDatabase.migration26To27,
                        AppDatabase.migration27To28,
                        AppDatabase.migration28To29,
                        AppDatabase.migration29To30,
                        AppDatabase.migration30To31,
                        AppDatabase.migration31To32,
                        AppDatabase.migration32To33,
                        AppDatabase.migration33To34,
                        AppDatabase.migration34To35,
                        AppDatabase.migration35To36,
                        AppDatabase.migration36To37,
                        AppDatabase.migration37To38,
                        AppDatabase.migration38To39,
                        AppDatabase.migration39To40,
                        AppDatabase.migration40To41,
                        AppDatabase.migration41To42,
                        AppDatabase.migration42To43,
                        AppDatabase.migration43To44,
                        AppDatabase.migration44To45,
                        AppDatabase.migration45To46,
                        AppDatabase.migration46To47,
                        AppDatabase.migration47To48,
                        AppDatabase.migration48To49,
                        AppDatabase.migration49To50,
                        AppDatabase.migration50To51,
                        AppDatabase.migration51To52,
                        AppDatabase.migration52To53,
                        AppDatabase.migration53To54,
                        AppDatabase.migration54To55,
                        AppDatabase.migration55To56,
                        AppDatabase.migration56To57,
                };

                // Each call builds a new database instance backed by the file oscar_senior_db,
                // with ActivityDataResetter receiving Room's lifecycle callbacks. When an older
                // file is opened, Room chains the registered migrations from its version to the
                // current one and throws if no chain connects them, since no destructive fallback
                // is set.
                return Room.databaseBuilder(context2, AppDatabase.class, "oscar_senior_db")
                        .addCallback(new ActivityDataResetter(context2))
                        .addMigrations(migrationsPre)
                        .build();
        }

    }


    public ServiceFactory(Provider provider, Provider provider2, Provider provider3, int index) {
        this.index = index;
        firstProvider = provider;
        secondProvider = provider2;
        extraProvider = provider3;
    }

    /**
     * Index 8 routes get to the database branch, and the module is kept in extraProvider.
     */
    public ServiceFactory(AppModule module, Provider provider, Provider provider2) {
        index = 8;
        extraProvider = module;
        firstProvider = provider;
        secondProvider = provider2;
    }
}
