package cat.gencat.mobi.sem.millores2018.di

import javax.inject.Scope

/**
 * Scope of the local caches (the DAOs): one instance each per application component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CacheScope
