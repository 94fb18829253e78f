/*
 * Sets up the app-wide Kodein container and local storage when the process starts. Each singleton
 * binding is built by a creator object defined in this package, and creators pull their
 * dependencies from the same container. In onCreate the instance is stored in the companion, Realm
 * is initialised and checked against a named configuration that then becomes the default, and the
 * app resources are switched to Arabic. Code elsewhere reads the instance and configuration
 * through the companion, so it depends on onCreate having run.
 */
package com.ixratix.mit

import android.app.Application
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import io.realm.Realm
import io.realm.RealmConfiguration
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.androidCoreModule
import org.kodein.di.android.x.androidXModule
import org.kodein.di.generic.bind
import org.kodein.di.generic.singleton
import java.util.Locale

open class MITController : Application(), KodeinAware {

    companion object {

        /**
         * Returns the instance stored by onCreate; reading it before onCreate has run throws,
         * since the backing property is lateinit.
         */
        @Synchronized
        fun getInstance() = mitController

        lateinit var mitController: MITController

        /**
         * Stays null until onCreate builds it, then holds the same configuration given to
         * Realm.setDefaultConfiguration.
         */
        var realmConfig: RealmConfiguration? = null
    }

    /**
     * The container is built on first access to kodein, not when the Application starts. Each
     * bind() takes its type from its creator's return type, and singleton runs each creator at
     * most once per container, on first request.
     */
    override val kodein by Kodein.lazy {

        import(androidCoreModule(this@MITController))
        import(androidXModule(this@MITController))

        // Custom Bindings...
        bind() from singleton(creator = ApiServiceProvider)
        bind() from singleton(creator = RealmInstanceProvider)
        bind() from singleton(creator = UserRepositoryProvider)
        bind() from singleton(creator = SignInViewModelFactoryProvider)
        bind() from singleton(creator = ServiceModuleDefinition)
        bind() from singleton(creator = NetworkConnectivityInterceptorProvider)
        bind() from singleton(creator = SettingsFactory)
        bind() from singleton(creator = PreferencesFactory)
        bind() from singleton(creator = StorageFactory)
        bind() from singleton(creator = RepositoryFactory)
        bind() from singleton(creator = SyncRepositoryFactory)
        bind() from singleton(creator = RemoteRepositoryFactory)
        bind() from singleton(creator = ViewModelFactoryProvider)
        bind() from singleton(creator = DetailsViewModelFactoryProvider)
        bind() from singleton(creator = MainArticlesViewModelFactoryProvider)
        bind() from singleton(creator = CategoriesViewModelFactoryProvider)
        bind() from singleton(creator = PersonalCategoriesRepositoryProvider)
        bind() from singleton(creator = ForYouViewModelFactoryProvider)
        bind() from singleton(creator = NotificationsViewModelFactoryProvider)
        bind() from singleton(creator = PersonalCategoriesViewModelFactoryProvider)
        bind() from singleton(creator = PersonalMainScreensViewModelFactoryProvider)
        bind() from singleton(creator = SettingsRepositoryProvider)
        bind() from singleton(creator = AccountMainScreensViewModelFactoryProvider)
        bind() from singleton(creator = HomeViewModelFactoryProvider)
        bind() from singleton(creator = MainScreenViewModelFactoryProvider)
        bind() from singleton(creator = ProfileViewModelFactoryProvider)
        bind() from singleton(creator = ContactUsViewModelFactoryProvider)
        bind() from singleton(creator = SettingsViewModelFactoryProvider)
        bind() from singleton(creator = MailNewsViewModelFactoryProvider)
    }

    override fun onCreate() {
        super.onCreate()
        // Must be set before the locale step below, which reads the instance back through
        // getInstance().
        mitController = this

        val defaultLocale = Locale.getDefault().language
        // Realm.init must run before RealmConfiguration.Builder is created, which fails without
        // it.
        Realm.init(applicationContext)

        // With deleteRealmIfMigrationNeeded, a stored file whose schema differs from this
        // version-2 schema is deleted and recreated instead of migrated, so its local data is
        // lost.
        realmConfig = RealmConfiguration.Builder()
            .name("MIT.realm")
            .schemaVersion(2)
            .deleteRealmIfMigrationNeeded()
            .build()

        // Opening the Realm here applies the configuration at startup, so a needed deletion
        // happens now rather than at first use; that instance is closed again at once.
        Realm.getInstance(realmConfig!!).close()
        Realm.setDefaultConfiguration(realmConfig!!)

        // Initialize the locale setting...
        val locale = Locale("ar")
        val resources: Resources? = getInstance().resources
        val metrics: DisplayMetrics? = resources?.displayMetrics
        val configuration: Configuration? = resources?.configuration
        // setLocale (locale before API 24) edits the Configuration object; updateConfiguration
        // applies it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration?.setLocale(locale)
        } else {
            configuration?.locale = locale
        }
        resources?.updateConfiguration(configuration, metrics)
    }
}
