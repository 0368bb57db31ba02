/*
 * Maps the integer look_with attribute code to the axis that PercentView measures from.
 */
package com.cyvofen.percentlayout.type

enum class LookType(val code : Int) {
    WIDTH(1),
    HEIGHT(2);

    companion object {
        fun toLookType(code: Int) : LookType {
            for (lookType in LookType.values()) {
                if (lookType.code == code) {
                    return lookType
                }
            }

            // Any code other than 1 or 2 falls back to WIDTH.
            return WIDTH
        }
    }
}
