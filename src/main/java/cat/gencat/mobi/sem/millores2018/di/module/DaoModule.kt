package cat.gencat.mobi.sem.millores2018.di.module

import cat.gencat.mobi.sem.millores2018.data.dao.DEAsDAO
import cat.gencat.mobi.sem.millores2018.data.dao.DEAsDAOImpl
import cat.gencat.mobi.sem.millores2018.data.dao.FaqsDAO
import cat.gencat.mobi.sem.millores2018.data.dao.FaqsDaoImpl
import cat.gencat.mobi.sem.millores2018.di.CacheScope

import dagger.Module
import dagger.Provides

/**
 * Provide DAO dependencies.
 */
@Module
class DaoModule {

    //DEAs
    @Provides
    @CacheScope
    fun provideDeaDao(deAsDAOImpl: DEAsDAOImpl): DEAsDAO = deAsDAOImpl

    //Faqs
    @Provides
    @CacheScope
    fun provideFaqs(faqsDaoImpl: FaqsDaoImpl) : FaqsDAO = faqsDaoImpl
}
