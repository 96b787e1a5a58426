/*
 * Gathers EquipmentView items into one mutable list.
 */
package cat.gencat.mobi.sem.millores2018.domain.entity

/**
 * Each instance gets its own new list by default, so groups share storage only when a list is
 * passed in.
 */
class GroupEquipmentView(
        val mutableList: MutableList<EquipmentView> = mutableListOf())
