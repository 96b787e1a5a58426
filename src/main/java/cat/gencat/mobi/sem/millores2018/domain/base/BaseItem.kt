/*
 * Serializable base that carries an integer type or a centre-type string. Each constructor sets at
 * most one of them and leaves the other at 0 or empty.
 */
package cat.gencat.mobi.sem.millores2018.domain.base

import java.io.Serializable

abstract class BaseItem : Serializable {
  var type: Int = 0
  var centerType: String = ""

  constructor() {}
  constructor(type: Int) {
    this.type = type
  }

  constructor(centerType: String) {
    this.centerType = centerType
  }

  companion object
}
