/*
 * Gives the persisted models in this package a shared ActiveAndroid Model base type.
 */
package cat.gencat.mobi.sem.model;

import com.activeandroid.Model;

public abstract class BaseModel extends Model
{
}
