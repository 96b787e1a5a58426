package cat.gencat.mobi.sem.millores2018.di

import javax.inject.Scope

/**
 * Objects with this scope live as long as the application component: one instance each.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope
