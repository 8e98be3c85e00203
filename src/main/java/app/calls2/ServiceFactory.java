package app.calls2;

import android.app.ActivityManager;
import android.content.Context;

import com.lanlenex.oscar.db.AppDatabase;

import app.calls.CallSessionStore;
import app.dao.FavoritePhoneContactDao;
import app.dao.MedicationDao;
import app.dao.RideDao;
import app.dao.SensorMeasurementDao;
import app.dao.TaxiStationDao;
import app.data.ChangePasswordArgs;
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

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * One Provider class building nine kinds of object; index selects which. What the three provider
 * fields hold depends on the index.
 */
public final class ServiceFactory implements Provider {

    public final Provider<UserRepository> firstProvider;
    public final Provider<CallErrorHandler> secondProvider;
    public final Object extraProvider;
    public final int index;

    @Override
    public final Object get() {
        // Indexes 0 to 7 come from the four-argument constructor. Any other index reaches default,
        // which treats extraProvider as an AppModule.
        switch (index) {
            case 0:
                UserRepository repo = firstProvider.get();
                CallErrorHandler settings = secondProvider.get();
                CallSessionStore callHistory = ((Provider<CallSessionStore>) extraProvider).get();
                return new CallNotifier(repo, settings, callHistory);
            case 1:
                FavoritePhoneContactDao dao = (FavoritePhoneContactDao) ((Provider) firstProvider).get();
                ExecutorHolder executorHolder = (ExecutorHolder) ((Provider) secondProvider).get();
                AppPreferences appPreferences = (AppPreferences) ((Provider) extraProvider).get();
                return new RepositoryHolder(dao, executorHolder, appPreferences);
            case 2:
                MedicationDao medicationDao = (MedicationDao) ((Provider) firstProvider).get();
                ExecutorHolder executorHolder2 = (ExecutorHolder) ((Provider) secondProvider).get();
                MedicationSaver medicationSaver = new MedicationSaver(medicationDao, executorHolder2);
                // Cases 2, 4 and 6 receive their second ExecutorHolder by field assignment after
                // construction.
                medicationSaver.executor = (ExecutorHolder) ((Provider) extraProvider).get();
                return medicationSaver;
            case 3:
                ApiRepository api = (ApiRepository) ((Provider) firstProvider).get();
                ProjectConfigStore projectConfig = (ProjectConfigStore) ((Provider) secondProvider).get();
                AppPreferences appPreferences2 = ((Provider<AppPreferences>) extraProvider).get();
                return new ChangePasswordArgs(api, projectConfig, appPreferences2);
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
                AppModule module = (AppModule) extraProvider;
                Context context2 = (Context) ((Provider) firstProvider).get();
                AppPreferences appPreferences4 = (AppPreferences) ((Provider) secondProvider).get();

                Objects.requireNonNull(module);
                // Static assignment, repeated on every get() and shared by all database users.
                AppDatabase.session = appPreferences4;

                List<l1.v_2.a_2> callbacks = new ArrayList<>();
                callbacks.add(new ActivityDataResetter(context2));

                // Array order does not matter: migrations are keyed below by start and end
                // version.
                m1.a_2[] migrationsPre = new m1.a_2[]{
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

                l1.v_2.b_2 builder = new l1.v_2.b_2();
                HashSet<Integer> migrationVersions = new HashSet<>();
                for (m1.a_2 migration : migrationsPre) {
                    migrationVersions.add(migration.a);
                    migrationVersions.add(migration.b_4);
                }
                // Builds start version → (end version → migration). The TreeMap keeps end versions
                // sorted.
                for (m1.a_2 migration : migrationsPre) {
                    int start = migration.a;
                    int end = migration.b_4;
                    TreeMap<Integer, m1.a_2> map = builder.a.get(start);
                    if (map == null) {
                        map = new TreeMap<>();
                        builder.a.put(start, map);
                    }
                    m1.a_2 prioritySmallestVersions = map.get(end);
                    if (prioritySmallestVersions != null) {
                        prioritySmallestVersions.toString();
                        migration.toString();
                    }
                    // A later migration with the same start and end replaces the earlier one.
                    map.put(end, migration);
                }

                if (context2 == null) {
                    throw new IllegalArgumentException("Cannot provide null context for the database.");
                }
                Executor ioExecutor = n.a_2.e;
                r1.c_2 factory = new r1.c_2();
                // A null ActivityManager is treated like a low-RAM device.
                ActivityManager activityManager = (ActivityManager) context2.getSystemService("activity");
                // 3 enables write-ahead logging, 2 truncates the journal
                int journalMode = activityManager != null && !activityManager.isLowRamDevice() ? 3 : 2;
                l1.k_2 configuration = new l1.k_2(context2, "oscar_senior_db", factory, builder, callbacks, false, journalMode, ioExecutor, ioExecutor, false, false, true, null, null, null, null, null);
                String fullPackage = (AppDatabase.class).getPackage().getName();
                String canonicalName = AppDatabase.class.getCanonicalName();
                // Derives the generated class name: strip the package, turn nested-class dots into
                // underscores, append "_Impl". Example: AppDatabase in com.lanlenex.oscar.db
                // gives com.lanlenex.oscar.db.AppDatabase_Impl.
                String postPackageName = !fullPackage.isEmpty() ? canonicalName.substring(fullPackage.length() + 1) : canonicalName;
                String implName = postPackageName.replace('.', '_') + "_Impl";
                Class<?> cls;
                try {
                    if (fullPackage.isEmpty()) {
                        cls = Class.forName(implName, true, AppDatabase.class.getClassLoader());
                    } else {
                        cls = Class.forName(fullPackage + "." + implName, true, AppDatabase.class.getClassLoader());
                    }
                    // Needs an accessible no-argument constructor. Failures surface as the
                    // RuntimeExceptions below.
                    l1.v_2 appDatabase = (l1.v_2) cls.newInstance();
                    q1.c_2 openHelper = appDatabase.f(configuration);
                    appDatabase.d = openHelper;
                    androidx.room.c_2 copyOpenHelper = (androidx.room.c_2) appDatabase.n(androidx.room.c_2.class, openHelper);
                    if (copyOpenHelper != null) {
                        copyOpenHelper.p = configuration;
                    }
                    if (((l1.j_2) appDatabase.n(l1.j_2.class, appDatabase.d)) != null) {
                        Objects.requireNonNull(appDatabase.e);
                        throw null;
                    }
                    // Mirrors the journal mode chosen above, so low-RAM devices get write-ahead
                    // logging off.
                    boolean walEnabled = journalMode == 3;
                    appDatabase.d.setWriteAheadLoggingEnabled(walEnabled);
                    appDatabase.h = callbacks;
                    appDatabase.b_4 = ioExecutor;
                    l1.c0_2 serialExecutor = new l1.c0_2(ioExecutor);
                    appDatabase.c = serialExecutor;
                    appDatabase.f_4 = false;
                    appDatabase.g = walEnabled;
                    Map<Class<?>, List<Class<?>>> map2 = appDatabase.g();
                    BitSet bitSet = new BitSet();
                    // Each required converter class is matched against the provided converters,
                    // searching from the last. The first assignable one is used and marked. No
                    // match throws, naming the converter and the class needing it.
                    for (Map.Entry<Class<?>, List<Class<?>>> next : map2.entrySet()) {
                        Class<?> key = next.getKey();
                        for (Class<?> cls2 : next.getValue()) {
                            int size = configuration.f.size() - 1;
                            while (true) {
                                if (size >= 0) {
                                    if (cls2.isAssignableFrom(configuration.f.get(size).getClass())) {
                                        bitSet.set(size);
                                        break;
                                    }
                                    size--;
                                } else {
                                    // -1 marks "not found" for the check below.
                                    size = -1;
                                    break;
                                }
                            }
                            if (size >= 0) {
                                appDatabase.m.put(cls2, configuration.f.get(size));
                            } else {
                                throw new IllegalArgumentException("A required type converter (" + cls2 + ") for " + key.getCanonicalName() + " is missing in the database configuration.");
                            }
                        }
                    }
                    // Every provided converter must have been matched. An extra or unused one is
                    // rejected, as is an earlier duplicate, since only the last match is marked.
                    for (int size2 = configuration.f.size() - 1; size2 >= 0; size2--) {
                        if (!bitSet.get(size2)) {
                            Object obj2 = configuration.f.get(size2);
                            throw new IllegalArgumentException("Unexpected type converter " + obj2 + ". Annotate TypeConverter" + " class with @ProvidedTypeConverter annotation or remove this converter from the builder.");
                        }
                    }
                    return (AppDatabase) appDatabase;
                } catch (ClassNotFoundException unused) {
                    throw new RuntimeException("cannot find implementation for " + AppDatabase.class.getCanonicalName() + ". " + implName + " does not exist");
                } catch (IllegalAccessException unused2) {
                    throw new RuntimeException("Cannot access the constructor" + AppDatabase.class.getCanonicalName());
                } catch (InstantiationException unused3) {
                    throw new RuntimeException("Failed to create an instance of " + AppDatabase.class.getCanonicalName());
                }
        }

    }


    /**
     * index selects the case in get(). Only 0 to 7 suit this constructor, since the default case
     * expects an AppModule in extraProvider.
     */
    public ServiceFactory(Provider provider, Provider provider2, Provider provider3, int index) {
        this.index = index;
        firstProvider = provider;
        secondProvider = provider2;
        extraProvider = provider3;
    }

    /**
     * Index 8 reaches the default case, which builds the Room database.
     */
    public ServiceFactory(AppModule module, Provider provider, Provider provider2) {
        index = 8;
        extraProvider = module;
        firstProvider = provider;
        secondProvider = provider2;
    }
}
