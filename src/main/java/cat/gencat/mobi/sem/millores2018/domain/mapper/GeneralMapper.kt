/*
 * Wraps an Android Resources instance, which is supplied at construction and can be reassigned.
 */
package cat.gencat.mobi.sem.millores2018.domain.mapper

import android.content.res.Resources

class GeneralMapper(var resources: Resources)
