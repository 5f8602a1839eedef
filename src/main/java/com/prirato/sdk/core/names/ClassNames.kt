/*
 * Caches the canonical names of PrimaryTarget and SecondaryTarget once, when the object is first
 * initialized, and returns them through two getters.
 */
package com.prirato.sdk.core.names

import com.prirato.sdk.core.targets.PrimaryTarget
import com.prirato.sdk.core.targets.SecondaryTarget

object ClassNames {
    private val firstClassName = PrimaryTarget::class.java.getCanonicalName() as String
    private val secondClassName = SecondaryTarget::class.java.getCanonicalName() as String

    fun getFirstClassName(): String {
        return firstClassName
    }

    fun getSecondClassName(): String {
        return secondClassName
    }
}
