package cat.gencat.mobi.sem.millores2018.di.module

import dagger.Module

/**
 * Module of the cache scope. It binds nothing itself: the cached DAOs are provided by DaoModule,
 * so the generated component keeps no instance of it.
 */
@Module
class CacheModule
