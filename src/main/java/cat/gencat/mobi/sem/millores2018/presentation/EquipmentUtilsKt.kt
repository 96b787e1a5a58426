/*
 * Reports whether a TextView's last line is cut off by an ellipsis.
 */
@file:JvmName("EquipmentUtilsKt")

package cat.gencat.mobi.sem.millores2018.presentation

import android.widget.TextView

fun TextView.isEllipsized() = layout != null
        && lineCount > 0
        && layout.getEllipsisCount(lineCount - 1) > 0
